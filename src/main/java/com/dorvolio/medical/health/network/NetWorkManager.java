/*
 * Builds one shared HTTP stack for the app: a single OkHttpClient with 5-second connect and read
 * timeouts and request-line logging, a Retrofit instance over it that adapts calls to RxJava 2 and
 * converts JSON with Gson, and the two API service proxies created from that Retrofit. Callers
 * reach everything through getInstance, so all requests share one connection pool, one set of
 * timeouts and one set of interceptors.
 */
package com.dorvolio.medical.health.network;

import com.dorvolio.medical.health.network.api.HealthApiService;
import com.dorvolio.medical.health.network.api.WearApiService;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 管理框架类
 * <p>
 * 提供获取 ApiService Retrofit OkHttpClient 等方法
 */
public class NetWorkManager {

    private HealthApiService mHealthApiService;
    private WearApiService mWearApiService;
    private OkHttpClient mOkHttpClient;//获取okhttp
    private Retrofit mRetrofit;//获取retrofit

    /**
     * Holder-class idiom: the JVM loads this class, and so runs the private constructor, only on
     * the first getInstance call, which gives lazy, thread-safe creation without explicit locking.
     */
    private static class NetWorkManagerHolder {
        private static final NetWorkManager INSTANCE = new NetWorkManager();
    }

    public static final NetWorkManager getInstance() {
        return NetWorkManagerHolder.INSTANCE;
    }

    /**
     * Order matters here: the client must exist before Retrofit is built, and Retrofit before the
     * services are created. Passing the builder through RetrofitUrlManager lets its interceptor
     * change request base URLs at run time.
     */
    private NetWorkManager() {
        // Log 信息拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        //设置 Log 打印等级为 Basic：只打印请求行和响应行，不打印请求和响应的内容
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //构建 okhttpClient 对象
        mOkHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(5, TimeUnit.SECONDS)//设置请求超时时间
                .addInterceptor(interceptor)      //添加日志拦截器
                .build();

        //构建 Retrofit 对象
        mRetrofit = new Retrofit.Builder().baseUrl("http://service.example:8899")//设置网络请求的Url地址
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置 RxJava 调用适配器
                .addConverterFactory(GsonConverterFactory.create())//设置数据转换器
                .client(mOkHttpClient).build();

        //由 Retrofit 对象创建 ApiService 对象
        mWearApiService = mRetrofit.create(WearApiService.class);
        mHealthApiService = mRetrofit.create(HealthApiService.class);
    }

    /**
     * 获取 OkHttpClient
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 获取 HealthApiService 对象
     */
    public HealthApiService getHealthApiService() {
        return mHealthApiService;
    }

    /**
     * 获取 Retrofit 对象
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public WearApiService getWearApiService() {
        return mWearApiService;
    }
}
