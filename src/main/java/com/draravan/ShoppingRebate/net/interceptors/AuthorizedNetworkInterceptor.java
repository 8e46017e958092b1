/*
 * Stamps each outgoing OkHttp request with a token header read from App.getSp(), then passes the
 * rebuilt request down the chain.
 */
package com.draravan.ShoppingRebate.net.interceptors;

import com.draravan.ShoppingRebate.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc:在这里为每个Request添加请求头
 */
public class AuthorizedNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain != null) {
            Request request = chain.request();
            //OkHttp is immutable. request.newBuilder()用于创建一个Request.Builder,该Builder创建的对象与request对象有相同的属性(url,body,header等)
            String token = App.getSp().getString("token", "");
            Request newRequest = request.newBuilder()
                    .header("ShoppingRebateToken", token)
                    .method(request.method(), request.body())
                    .build();
            return chain.proceed(newRequest);
        } else {
            return null;
        }
    }
}
