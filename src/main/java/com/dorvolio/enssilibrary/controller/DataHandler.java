/*
 * Loads page data from a file cached per account, from a POST request, or from both, depending on
 * mode, and reports each outcome through a RequestListener. The local read runs first and
 * synchronously, and the mode then decides whether the network request follows.
 */
package com.dorvolio.enssilibrary.controller;

import android.content.Context;
import android.util.Log;

import com.dorvolio.enssilibrary.http.HTTPException;
import com.dorvolio.enssilibrary.http.HttpParameters;
import com.dorvolio.enssilibrary.http.HttpUtil;
import com.dorvolio.enssilibrary.http.IHttpResponseListener;
import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.util.StrUtil;

/**
 * 数据获取封装器
 * 统一管理页面数据
 * 可调整模式 { ONLY_LOCAL、ONLY_NET、BOTH_ALWAYS、BOTH_NEED }
 * 在以下情况时回调
 * 网络有数据返回
 * 本地有数据返回
 * 网络报错(无网络)
 * 本地查不到数据
 */
public class DataHandler {

    private static final String TAG = "DataHandler";

    /**取本地数据**/
    public static final int MODE_ONLY_LOCAL = 0 ;

    /**只取网络数据**/
    public static final int MODE_ONLY_NET = 1 ;

    /**无论网络状态，本地数据都会先回调**/
    public static final int MODE_BOTH_ALWAYS = 2 ;

    /**只有在网络不给力时，才调用本地数据**/
    public static final int MODE_BOTH_NEED = 3 ;


    /**
     * Any mode value other than the four constants reads the local file and also posts, like
     * MODE_BOTH_ALWAYS. An empty url ends the call with no network callback at all, even in modes
     * that expect one.
     */
    public static void getData(Context context,long accountId , String fileName , String url, HttpParameters httpParameters, int mode, final RequestListener listener ){

        Log.v(TAG,"getData fileName = "+fileName+",url="+url+",mode="+mode);

        if(StrUtil.isNotEmpty(fileName) && mode != MODE_ONLY_NET){

            Object t = FileUtil.getFileByAccountId(context,fileName,accountId);
            if(t != null){
                listener.onLocalSuccess(t);

                // MODE_BOTH_NEED skips the network only when a local object was found, so a miss
                // falls through to the request.
                if(mode == MODE_BOTH_NEED)
                    return ;

            }else {
                listener.onLocalFail(null);
            }
        }else {
            Log.e("error","DataHandler getData fileName is null");
        }

        Log.v(TAG,"getData getLoal finish");
        if(mode == MODE_ONLY_LOCAL)
            return ;

        if(StrUtil.isEmpty(url)) {
            Log.e("error", "DataHandler getData url is null");
            return;
        }

        HttpUtil.doPost(url, httpParameters, new IHttpResponseListener() {
            @Override
            public void onError(Object responseData, HTTPException e) {
                // Network failures report an empty message, not the exception.
                listener.onGetFailed("");
            }

            @Override
            public void onComplete(Object responseData,String response) {
                listener.onGetOk(response);

            }
        });

    }


    public interface RequestListener{
        void onLocalSuccess(Object t);
        void onLocalFail(String msg);
        void onGetOk(String response);
        void onGetFailed(String msg);
    }

}
