/*
 * Turns unchecked failures in the rest of an OkHttp chain into IOExceptions.
 */
package top.mellefen.base.net;

import java.io.IOException;

import okhttp3.Interceptor;

public class InternelInterceptor {

    /**
     * Hands a RuntimeException from further down the chain to the caller as an IOException, so it
     * reaches the caller's error path instead of killing OkHttp's dispatcher thread.
     */
    public static final Interceptor EXCEPTION_TRAP_INTERCEPTOR = chain -> {
        try {
            return chain.proceed(chain.request());
        } catch (RuntimeException e) {
            // getCause() returns the original exception, which NetTest checks with assertSame.
            throw new IOException(e);
        }
    };
}
