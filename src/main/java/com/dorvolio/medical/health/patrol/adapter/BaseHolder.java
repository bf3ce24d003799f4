/*
 * ViewHolder that keeps a data-binding object and uses the binding's root view as its item view,
 * so an adapter can reach the bound views through getBinding.
 */
package com.dorvolio.medical.health.patrol.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 持有数据绑定的 ViewHolder
 */
public class BaseHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final T binding;

    public BaseHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}
