/*
 * OkHttp interceptor that logs the method and URL before passing the request on, then the status
 * code and URL once the response returns. It never reads either body.
 */
package cn.lorleria.mubea_four_page_kanban.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP日志拦截器：记录请求与响应，不读取内容
 */
public class LogHttpCat implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogCat.d("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // This line uses the response's own request, which may differ from the one sent, for
        // example after a redirect.
        LogCat.d("<-- " + response.code() + " " + response.request().url());
        return response;
    }
}
