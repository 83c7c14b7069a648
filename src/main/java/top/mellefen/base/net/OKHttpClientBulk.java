/*
 * Builds the shared OkHttp clients: BASE with connection-failure retry, and API from BASE's
 * builder so it inherits BASE's settings. Each builder passes through every BuilderDecorator found
 * by ServiceLoader. It gets MyDNS if its type is enabled, then each preset interceptor whose
 * predicate accepts that type. init must run before BASE or API is read.
 */
package top.mellefen.base.net;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import java8.util.Maps;
import java8.util.Sets;
import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OKHttpClientBulk {

    public static OkHttpClient BASE;
    public static OkHttpClient API;

    public interface BuilderDecorator {
        /**
         * 进行额外的{@code builder}配置.
         */
        void decorate(OkHttpClient.Builder builder);
    }

    public enum ClientType {
        /**
         * 基础的OKHttpClient.
         */
        BASE,
        /**
         * 用于API访问的OKHttpClient.
         */
        API,
        /**
         * 用于图片配置的OKHttpClient.
         */
        IMAGE,
        /**
         * 用于网页配置的OKHttpClient.
         */
        WEB,
        /**
         * 用于协议升级的OkHttpClient.
         */
        WEB_SOCKET,
        /**
         * 用于下载的OkHttpClient.
         */
        FILE_DOWNLOAD,
    }

    /**
     * Insertion-ordered, so interceptors are added in declaration order; the exception-trap
     * interceptor is attached only to API clients.
     */
    static final Map<Interceptor, Predicate<ClientType>> preAddInterceptors = new LinkedHashMap<>(
            Maps.of(InternelInterceptor.EXCEPTION_TRAP_INTERCEPTOR,
                    clientType -> clientType == ClientType.API
    ));

    /**
     * Only client types listed here get MyDNS as their resolver; the others keep OkHttp's default.
     */
    private static final Set<ClientType> enableHttpDnsClients = Sets.of(

    );

    public static void init(Context context) {
        BASE = inflateBuilder(context, new OkHttpClient.Builder(), ClientType.BASE)
                .retryOnConnectionFailure(true)
                .build();
        // BASE.newBuilder() starts from BASE's configuration, so API also keeps retry and anything
        // decorators added to BASE, and the decorators then run a second time on this builder.
        API = inflateBuilder(context, BASE.newBuilder(), ClientType.API).build();
    }

    private static OkHttpClient.Builder inflateBuilder(Context context, OkHttpClient.Builder builder, ClientType clientType){
        // A fresh ServiceLoader is created on each call, so providers are looked up again for
        // every client type.
        Iterator<BuilderDecorator> iterator = ServiceLoader.load(BuilderDecorator.class).iterator();
        while (iterator.hasNext()){
            iterator.next().decorate(builder);
        }
        if (enableHttpDnsClients.contains(clientType)) {
            builder.dns(new MyDNS());
        }

        // Added after the decorators run, so preset interceptors come after any interceptors a
        // decorator adds.
        StreamSupport.stream(preAddInterceptors.entrySet())
                .filter(it->it.getValue().test(clientType))
                .map(Map.Entry::getKey)
                .forEach(builder::addInterceptor);
        return builder;
    }
}
