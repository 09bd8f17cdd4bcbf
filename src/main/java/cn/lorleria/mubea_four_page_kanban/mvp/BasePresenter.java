/*
 * Presenter base that holds the attached view and the shared ApiClient and runs requests through
 * RxJava. attachView must come before any request, because that is where the client is fetched;
 * detachView drops the view and disposes every subscription still running. Both subscribe helpers
 * run the upstream on the IO scheduler and deliver to the observer on the Android main thread. The
 * download helper first writes the body to the given file on the IO thread.
 */
package cn.lorleria.mubea_four_page_kanban.mvp;

import cn.lorleria.mubea_four_page_kanban.net.ApiClient;

import com.blankj.utilcode.util.FileIOUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Presenter基类：持有View与ApiClient，管理订阅
 */
public class BasePresenter<V> {
    public V mvpView;
    protected ApiClient apiClient;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        apiClient = ApiClient.getInstance();
    }

    public void detachView() {
        this.mvpView = null;
        // clear disposes the pending observers but leaves the container usable, so a later
        // attachView can start new requests on the same presenter.
        compositeDisposable.clear();
    }

    /**
     * 在IO线程请求，在主线程回调
     */
    public <M> void addSubscription(Observable<M> observable, DisposableObserver<M> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * 在IO线程把下载内容写入file，在主线程回调
     */
    public void addDownloadSubscription(File file, Observable<ResponseBody> observable, DisposableObserver<File> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .map(body -> {
                    // A failed write is turned into an IOException. The observer's onError then
                    // receives it, and onNext is never called with a file that wasn't written.
                    if (!FileIOUtils.writeFileFromIS(file, body.byteStream())) {
                        throw new IOException("写入失败：" + file);
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
