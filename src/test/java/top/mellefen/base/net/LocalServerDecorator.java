/*
 * Keeps each request's path and query, swapping only scheme, host and port for those of server.
 */
package top.mellefen.base.net;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Points every client at the tests' local server, through the project's own extension point.
 */
public class LocalServerDecorator implements OKHttpClientBulk.BuilderDecorator {

    /**
     * Read on every request, so it must be set before a call runs.
     */
    public static HttpUrl server;

    @Override
    public void decorate(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build())
                .build()));
    }
}
