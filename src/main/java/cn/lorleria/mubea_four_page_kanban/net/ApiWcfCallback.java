/*
 * Adapts RxJava events for WCF-style responses into onSuccess, onFailure and onFinish. A reply
 * succeeds only if its d wrapper has non-null Data and Status 1, unless Constant.isUpdate skips
 * that check. Errors are reduced to a single message and always followed by onFinish.
 */
package cn.lorleria.mubea_four_page_kanban.net;

import cn.lorleria.mubea_four_page_kanban.entity.BaseWcfEntity;
import cn.lorleria.mubea_four_page_kanban.mvp.BaseView;
import cn.lorleria.mubea_four_page_kanban.utils.Constant;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class ApiWcfCallback<M> extends DisposableObserver<M> {
    private BaseView mvpView;

    protected ApiWcfCallback(BaseView mvpView) {
        this.mvpView = mvpView;
    }

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();

            // Only 504, 502 and 404 get fixed texts; 401 and other codes keep the exception
            // message.
            if (code == 504) {
                msg = "网络不给力";
            }
            if (code == 502 || code == 404) {
                msg = "服务器异常";
            }
            if (mvpView != null) {
                onFailure(msg);
            }
        } else {
            if (mvpView != null) {
                // Throwable.getMessage can be null, so onFailure may receive null here.
                onFailure(e.getMessage());
            }
        }
        if (mvpView != null) {
            LogUtils.e(e.toString());
        }
        onFinish();
    }

    @Override
    public void onNext(M m) {
        if (mvpView != null) {
            if (Constant.isUpdate) {
                onSuccess(m);
            } else {
                BaseWcfEntity<Object> baseEntity = (BaseWcfEntity<Object>) m;
                // A missing d or null Data fails with a fixed text before Status is read, so a
                // Status-1 reply with no Data still counts as failure.
                if (baseEntity.getD() != null && baseEntity.getD().getData() != null) {
                    if (baseEntity.getD().getStatus() == 1) {
                        onSuccess(m);
                    } else {
                        if (baseEntity.getD().getMsg() != null) {
                            onFailure(baseEntity.getD().getMsg());
                        } else {
                            onFailure("服务器异常");
                        }
                    }
                } else {
                    onFailure("请维护更新");
                }


            }
        }
    }

    @Override
    public void onComplete() {
        if (mvpView != null) {
            onFinish();
        }
    }
}
