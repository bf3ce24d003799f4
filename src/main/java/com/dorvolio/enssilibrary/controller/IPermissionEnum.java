/*
 * Maps a fixed set of Android runtime permissions to a request code, the manifest permission
 * string, and a message to show when the user refuses. Each request code is a distinct single bit,
 * and findTargetPermissions turns manifest strings back into these enum values.
 */
package com.dorvolio.enssilibrary.controller;

import android.Manifest;
import android.support.annotation.NonNull;

import java.util.ArrayList;

public interface IPermissionEnum {


    /**
     * Codes are powers of two from 1 (1<<0) to 64 (1<<6), so no two share a bit and several can be
     * OR-ed into one int, e.g. camera | location = 2 | 16 = 18.
     */
    static final int CODE_FOR_WRITE_EXTERNAL_STORAGE_PERMISSION = 1<<0;

    static final int CODE_FOR_CAMERA_PERMISSION = 1<<1;

    static final int CODE_FOR_RECORD_AUDIO_PERMISSION = 1<<2;

    static final int CODE_FOR_READ_CONTACTS_PERMISSION = 1<<3;

    static final int CODE_FOR_LOCATION_PERMISSION = 1<<4;

    static final int CODE_FOR_CALENDAR_PERMISSION = 1<<5;

    static final int CODE_FOR_READ_PHONE_STATE = 1<<6;

    /**
     * 框架内将常用的权限封装起来，方便直接请求权限。
     *
     */
    static enum PERMISSION{
        /**
         * LOCATION is keyed on ACCESS_FINE_LOCATION and CALENDAR on WRITE_CALENDAR, so lookups by
         * other location or calendar strings find nothing.
         */
        WRITE_EXTERNAL_STORAGE(CODE_FOR_WRITE_EXTERNAL_STORAGE_PERMISSION,Manifest.permission.WRITE_EXTERNAL_STORAGE,"如果您禁止“读写手机存储”权限，将无法获取本机中的图片。")
        ,CAMERA(CODE_FOR_CAMERA_PERMISSION,Manifest.permission.CAMERA,"如果您禁止“相机”权限，摄像头将无法开启。")
        ,RECORD_AUDIO(CODE_FOR_RECORD_AUDIO_PERMISSION,Manifest.permission.RECORD_AUDIO,"如果您禁止“录音”权限，将无法进行语音聊天。")
        ,READ_CONTACTS(CODE_FOR_READ_CONTACTS_PERMISSION,Manifest.permission.READ_CONTACTS,"如果您禁止“读取联系人”权限，将会影响体验。")
        ,LOCATION(CODE_FOR_LOCATION_PERMISSION,Manifest.permission.ACCESS_FINE_LOCATION,"如果您禁止“定位”权限，将会影响体验。")
        ,CALENDAR(CODE_FOR_CALENDAR_PERMISSION,Manifest.permission.WRITE_CALENDAR,"如果您禁止“访问日历”权限，将无法使用提醒功能。")
        ,READ_PHONE_STATE(CODE_FOR_READ_PHONE_STATE,Manifest.permission.READ_PHONE_STATE,"如果您禁止“访问电话状态”权限，将无法获取到手机型号信息。")
        ;

        int requestCode;
        String menifestStr;
        String tipsWhenUserDeny;

        static final String TAIL_MSG = "请在设置中开启权限。";

        private PERMISSION(int requestCode,String menifestStr,String tipsWhenUserDeny)
        {
            this.requestCode = requestCode;
            this.menifestStr = menifestStr;
            this.tipsWhenUserDeny = tipsWhenUserDeny;
        }

        /**
         * Scans the input in order and, for each string, adds every constant with an equal
         * manifest string. Unknown strings are skipped, and a repeated string yields a repeated
         * constant, so the CAMERA, RECORD_AUDIO and CAMERA strings give [CAMERA, RECORD_AUDIO,
         * CAMERA]. Returns null, not an empty array, when nothing matches.
         */
        static PERMISSION[] findTargetPermissions(@NonNull String[] menifestStrs)
        {

            ArrayList<PERMISSION> targetPermissions = new ArrayList<>();

            for(int i=0;i<menifestStrs.length;i++)
            {
                for (PERMISSION permission : PERMISSION.values())
                {
                    if(permission.menifestStr.equals(menifestStrs[i]))
                    {
                        targetPermissions.add(permission);
                    }
                }
            }
            if(targetPermissions.isEmpty())
            {
                return null;
            }

            PERMISSION[] permissions = new PERMISSION[targetPermissions.size()];
            for(int i=0;i<targetPermissions.size();i++)
            {
                permissions[i] = targetPermissions.get(i);
            }
            return permissions;
        }

        public int getRequestCode()
        {
            return requestCode;
        }

        public String getMenifestStr()
        {
            return menifestStr;
        }

        public String getTipsWhenUserDeny()
        {
            return tipsWhenUserDeny;
        }
    }

}
