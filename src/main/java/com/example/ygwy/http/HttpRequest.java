package com.example.ygwy.http;

import com.example.ygwy.api.Global;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Creates the one Retrofit service the whole app sends its requests through.
 */
public class HttpRequest {

    private static HttpInterface sHttpInterface;

    /**
     * Built on first use. The base address is Global.BaseUrl unless the system property
     * "ygwy.base_url" is set: that property points the app at the replacement server running on
     * this machine (it must end with a slash too). Every call returns a raw ResponseBody, so no
     * converter is added; the RxJava adapter turns each call into an Observable.
     */
    public static synchronized HttpInterface getHttpInstance() {
        if (sHttpInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("ygwy.base_url", Global.BaseUrl))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            sHttpInterface = retrofit.create(HttpInterface.class);
        }
        return sHttpInterface;
    }
}
