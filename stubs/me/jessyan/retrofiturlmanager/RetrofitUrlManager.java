// Stand-in for retrofit-url-manager (me.jessyan.retrofiturlmanager): the app registers no alternative base URLs, so
// with() hands the OkHttp builder on unchanged and every request goes to the Retrofit base URL.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
