/*
 * Receives the view id of an item clicked in a CustomToolbar.
 */
package com.mitevan.lib_basic.toolbar;

/**
 * 菜单Item点击监听接口
 */

public interface ICustomToolbarOnClick {
    void customToolbarOnClick(int itemId);
}
