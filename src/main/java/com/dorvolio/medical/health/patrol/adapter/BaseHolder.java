package com.dorvolio.medical.health.patrol.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 持有数据绑定的 ViewHolder
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public BaseHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
