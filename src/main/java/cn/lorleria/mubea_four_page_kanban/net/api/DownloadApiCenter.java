/*
 * Retrofit interface that streams a file from any full URL, so a large APK is read from the
 * response body instead of being buffered whole.
 */
package cn.lorleria.mubea_four_page_kanban.net.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApiCenter {

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

}
