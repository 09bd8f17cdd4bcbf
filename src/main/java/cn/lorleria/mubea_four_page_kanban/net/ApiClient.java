/*
 * Process-wide factory for Retrofit services bound to Constant.UpdateHost. Each service gets an
 * OkHttp client with the logging interceptor. A download service also wraps response bodies so
 * that progress reaches the supplied listener. The interface is then created through Retrofit with
 * Gson conversion and RxJava2 call adapters, and each created service is recorded under its class
 * name.
 */
package cn.lorleria.mubea_four_page_kanban.net;

import cn.lorleria.mubea_four_page_kanban.utils.Constant;
import cn.lorleria.mubea_four_page_kanban.utils.LogHttpCat;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

public class ApiClient {
    private static ApiClient mApiClient;
    /**
     * alwaysCreate is true and never reassigned, so getService never takes its cache branch and
     * every call builds a new client and service.
     */
    private boolean alwaysCreate = true;
    //日志拦截器
    private LogHttpCat logInterceptor = new LogHttpCat();
    private final Interceptor defaultParameterInterceptor = chain -> {
        Request originalRequest = chain.request();
        return chain.proceed(originalRequest);
    };

    private HashMap<String, Object> mServiceMap;


    private ApiClient() {
        mServiceMap = new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls share one instance. mServiceMap itself has no
     * synchronization.
     */
    public static synchronized ApiClient getInstance() {
        if (mApiClient == null) {
            mApiClient = new ApiClient();
        }
        return mApiClient;
    }


    public <S> S getService(Class<S> service) {
        return getService(service, false, null);
    }

    public <S> S getDownloadService(Class<S> service, DownloadListener downloadListener) {
        return getService(service, true, downloadListener);
    }

    private <S> S getService(Class<S> service, boolean isDownloadTask, DownloadListener downloadListener) {
        // A cached service is reused only for non-download requests while alwaysCreate is false.
        // Download services always need a fresh client because the listener is built into that
        // client's interceptor.
        if (mServiceMap.containsKey(service.getName()) && !isDownloadTask && !alwaysCreate) {
            return (S) mServiceMap.get(service.getName());
        } else {
            S retService = createService(service, isDownloadTask, downloadListener);

            // Every newly built service, download ones included, replaces the previous entry for
            // that class name.
            mServiceMap.put(service.getName(), retService);
            return retService;
        }

    }


    private <S> S createService(Class<S> service, boolean isDownloadTask, DownloadListener downloadListener) {
        //创建okHttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置拦截器
        builder.addInterceptor(logInterceptor);

        if (isDownloadTask) {
            builder.addInterceptor(new Interceptor() {
                @EverythingIsNonNull
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request original = chain.request();
                    Response response = chain.proceed(original);
                    // The response keeps its status and headers, but its body is swapped for a
                    // DownloadResponseBody built from the original body and this client's
                    // listener.
                    return response.newBuilder().body(new DownloadResponseBody(response.body(), downloadListener)).build();
                }
            });
        }

        // Only the connect timeout is raised to 30 seconds. Read and write timeouts stay at
        // OkHttp's 10-second defaults.
        builder.retryOnConnectionFailure(true).connectTimeout(30, TimeUnit.SECONDS);


        return createService(service, builder.build());
    }


    private <S> S createService(Class<S> service, OkHttpClient okHttpClient) {
        Retrofit retrofit;
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.UpdateHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        } catch (Exception e) {
            // The fallback shows a toast and rebuilds with identical settings, so a second failure
            // propagates to the caller.
            ToastUtils.showShort("域名解析错误");
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.UpdateHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }


        return retrofit.create(service);
    }

}
