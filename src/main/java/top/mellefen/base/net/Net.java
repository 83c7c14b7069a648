/*
 * Builds one shared Retrofit instance over the API OkHttp client, with Jackson JSON conversion and
 * RxJava 2 call adapters. It then caches one service proxy per interface, so init must run before
 * createService.
 */
package top.mellefen.base.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import java8.util.Maps;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import top.mellefen.base.util.JsonUtils;

public class Net {

    private static Retrofit mRetrofit;
    private static final Map<Class<?>, Object> sServiceMap = new ConcurrentHashMap<>();

    private static String baseUrl = "https://api.github.com/";

    /**
     * computeIfAbsent on the concurrent map creates each interface's proxy once, and later calls
     * with the same class return the cached object.
     */
    public static <T> T createService(@NonNull Class<T> clazz) {
        // The bound reference mRetrofit::create throws NullPointerException when evaluated if init
        // has not yet run.
        return clazz.cast(Maps.computeIfAbsent(sServiceMap,
                clazz, mRetrofit::create));
    }

    public static void init(Context context){
        OKHttpClientBulk.init(context);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(OKHttpClientBulk.API);
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(JacksonConverterFactory.create(JsonUtils
                .getDefaultObjectMapper()));
        // add rx adapter
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        mRetrofit =  builder.build();
    }
}
