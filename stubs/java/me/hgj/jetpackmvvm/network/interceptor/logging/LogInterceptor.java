// Stand-in for JetpackMvvm's LogInterceptor (the library is not served): hands each call to
// okhttp's HttpLoggingInterceptor at level BODY.
package me.hgj.jetpackmvvm.network.interceptor.logging;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LogInterceptor implements Interceptor {
    private final HttpLoggingInterceptor logging =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logging.intercept(chain);
    }
}
