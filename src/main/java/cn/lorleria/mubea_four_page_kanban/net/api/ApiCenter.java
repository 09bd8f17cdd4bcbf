/*
 * Retrofit interface for the update check: a GET to Srv/Base.svc/CheckUpdate that sends the app
 * code and version as query parameters and returns an RxJava Observable.
 */
package cn.lorleria.mubea_four_page_kanban.net.api;

import cn.lorleria.mubea_four_page_kanban.entity.BaseWcfEntity;
import cn.lorleria.mubea_four_page_kanban.entity.UpdateEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiCenter {
    /**
     * 调用 Base.svc WCF服务 【CheckUpdate】
     */
    @GET("Srv/Base.svc/CheckUpdate")
    Observable<BaseWcfEntity<UpdateEntity>> CheckUpdate(@Query("Code") String Code, @Query("Ver") String Ver);
}
