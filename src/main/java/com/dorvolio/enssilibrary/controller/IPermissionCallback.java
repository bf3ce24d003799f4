package com.dorvolio.enssilibrary.controller;

/**
 * Extends IPermissionEnum so implementers can use PERMISSION and the request codes without
 * qualifying them.
 */
public interface IPermissionCallback extends IPermissionEnum
{

    /**
     * 若对这些权限弹窗事件感兴趣，需实现这个接口，并在同一个Activity的 onRequestPermissionsResult中调用
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @return true 可拦截权限提示；false 不拦截权限提示
     */
    boolean dealPermissionsRequest(int requestCode, final PERMISSION[] permissions, boolean[] grantResults);

}
