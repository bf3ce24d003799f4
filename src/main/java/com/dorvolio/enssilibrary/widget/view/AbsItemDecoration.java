/*
 * Abstract RecyclerView item decoration whose subclasses must accept and expose a keys object and
 * a title height.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.support.v7.widget.RecyclerView;

public abstract class AbsItemDecoration extends RecyclerView.ItemDecoration {

    public abstract void  setKeys(Object object);

    public abstract Object getKeys();

    public abstract void setmTitleHeight(int mTitleHeight);
}
