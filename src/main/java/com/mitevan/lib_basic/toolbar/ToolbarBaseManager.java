/*
 * Base for classes that set up a CustomToolbar. showToolbar runs three hooks in a fixed order:
 * onCreate, then initView, then initListener. Subclasses also supply show and hide by item id and
 * the onClick handling. The toolbar and an optional click callback sit in public fields for
 * subclasses to use.
 */
package com.mitevan.lib_basic.toolbar;

import android.view.View;

public abstract class ToolbarBaseManager implements View.OnClickListener {

    public CustomToolbar mCustomToolbar;
    public ICustomToolbarOnClick mICustomToolbarOnClick;


    public ToolbarBaseManager(CustomToolbar customToolbar) {
        this.mCustomToolbar = customToolbar;
    }

    public ToolbarBaseManager(CustomToolbar customToolbar, ICustomToolbarOnClick customToolbarOnClick) {
        this.mCustomToolbar = customToolbar;
        this.mICustomToolbarOnClick = customToolbarOnClick;
    }

    public abstract void onCreate();

    public abstract void initView();

    public abstract void initListener();

    public abstract void showView(int itemId);

    public abstract void hideView(int itemId);

    public void showToolbar() {
        onCreate();
        initView();
        initListener();
    }

}
