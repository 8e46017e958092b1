/*
 * Builds Retrofit proxies for service interfaces on top of one shared OkHttp client. Each
 * createService call derives its own client from that shared one and pairs it with a Gson
 * converter and an RxJava2 call adapter. The two-argument form reads its base URL from a system
 * property with a built-in fallback. The three-argument form takes the base URL from the caller.
 */
package com.draravan.ShoppingRebate.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draravan.ShoppingRebate.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>描述：网络请求的Service.class代理类</p>
 */

public class ServiceGenerator {

    /**
     * Built once when the class loads. If getCache returns null, the client simply runs without a
     * disk cache.
     */
    private static OkHttpClient defaultOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(getHttpLoggingInterceptor())
            .cache(getCache())
            .connectTimeout(60, TimeUnit.SECONDS)//设置超时
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();


    /**
     * Private so the class is used only through its static methods.
     */
    private ServiceGenerator() {
    }

    /*
     * 创建service 示例
     */
    public static <S> S createService(Class<S> serviceClass) {
        // A null interceptor means no extra network interceptor is added.
        return createService(serviceClass, null);
    }

    /*
     * 创建service 示例
     */
    public static <S> S createService(
            Class<S> serviceClass, Interceptor interceptor) {
        // newBuilder copies the shared client's interceptor, cache and timeouts and shares its
        // connection pool, so additions here never alter defaultOkHttpClient.
        OkHttpClient.Builder okHttpClientBuilder = defaultOkHttpClient.newBuilder();
        if (interceptor != null) {
            // A network interceptor sees only requests that actually go to the network, not
            // responses served from the cache.
            okHttpClientBuilder.addNetworkInterceptor(interceptor);
        }
        OkHttpClient client = okHttpClientBuilder.build();
        // Because Z is quoted, it is matched as a literal character, so parsed dates use the JVM's
        // default time zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
        // Lets ApiService methods return Observable; requests run on the subscribing thread unless
        // the caller chooses a scheduler.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(client);
        // Retrofit requires the base URL to end with a slash and throws otherwise.
        retrofitBuilder.baseUrl(System.getProperty("shoppingrebate.baseUrl", "https://www.rebate-shop.example:12000/"));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = retrofitBuilder.build();
        // Each call builds a fresh client and Retrofit, so every returned proxy is a separate
        // instance.
        return retrofit.create(serviceClass);
    }

    /*
     * 创建service 示例
     */
    public static <S> S createService(
            Class<S> serviceClass, Interceptor interceptor, String url) {
        OkHttpClient.Builder okHttpClientBuilder = defaultOkHttpClient.newBuilder();
        if (interceptor != null) {
            okHttpClientBuilder.addNetworkInterceptor(interceptor);
        }
        OkHttpClient client = okHttpClientBuilder.build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(client);
        // Unlike the two-argument form, the URL comes straight from the caller; it must be an
        // absolute URL ending in a slash or baseUrl throws.
        retrofitBuilder.baseUrl(url);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the upper bound before OkHttp evicts cached responses.
     */
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Returns null instead of throwing, so class initialization cannot fail here.
     */
    private static Cache getCache() {
        Cache cache = null;
        try {
            cache = new Cache(new File(App.getCacheDirectory(), "http"),
                    DISK_CACHE_SIZE);
        } catch (Exception e) {
            // The failure is only logged; the client is then built without a cache.
            Log.e("e", "Unable to install disk cache.");
        }
        return cache;

    }

    /**
     * 设置日志拦截器
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor;
        loggingInterceptor = new HttpLoggingInterceptor();
        // NONE keeps the interceptor in the chain but logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return loggingInterceptor;
    }
}
