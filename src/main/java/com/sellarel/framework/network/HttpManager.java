/*
 * Builds Retrofit services for the backend. createService makes or reuses one Retrofit instance
 * with Gson conversion and RxJava Observable calls. defaultTransformer passes on
 * SchedulerProvider's transformer for those Observables.
 */
package com.sellarel.framework.network;

import com.sellarel.framework.util.SchedulerProvider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The one Retrofit client of the app, at ServerConfig.getBaseUrl(). It is built on first use and
 * built again when the base URL setting changes.
 */
public class HttpManager {

    private static Retrofit retrofit;

    public static synchronized <T> T createService(Class<T> service) {
        // Retrofit rejects a base URL without a trailing slash, so one is always appended to the
        // kidney.server value.
        String baseUrl = ServerConfig.getBaseUrl() + "/";
        // The base URL is compared on every call, so a changed kidney.server setting takes effect
        // on the next service made. The method is synchronized so two threads never build the
        // client at once.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public static <T> Observable.Transformer<T, T> defaultTransformer() {
        return SchedulerProvider.applySchedulers();
    }
}
