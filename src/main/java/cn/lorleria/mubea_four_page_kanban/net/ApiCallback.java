/*
 * Turns RxJava events for non-WCF API calls into onSuccess, onFailure and onFinish. onNext checks
 * BaseEntity success unless Constant.isUpdate is set. onError maps HTTP errors, timeouts and other
 * throwables to a single message. onFinish follows every error, and every normal completion when a
 * view is attached.
 */
package cn.lorleria.mubea_four_page_kanban.net;

import cn.lorleria.mubea_four_page_kanban.entity.BaseEntity;
import cn.lorleria.mubea_four_page_kanban.entity.ErrorBaseEntity;
import cn.lorleria.mubea_four_page_kanban.mvp.BaseView;
import cn.lorleria.mubea_four_page_kanban.utils.Constant;
import cn.lorleria.mubea_four_page_kanban.utils.LogCat;

import com.blankj.utilcode.util.GsonUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class ApiCallback<M> extends DisposableObserver<M> {
    private BaseView mvpView;

    protected ApiCallback(BaseView mvpView) {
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
            ResponseBody errorResponse = httpException.response().errorBody();
            // contentLength is -1 when the length is unknown, so only an explicitly empty body
            // skips parsing. A body that does not parse as ErrorBaseEntity falls back to the HTTP
            // exception message.
            if (errorResponse != null && errorResponse.contentLength() != 0) {
                try {
                    ErrorBaseEntity baseResponse = GsonUtils.fromJson(errorResponse.charStream(), ErrorBaseEntity.class);
                    if (baseResponse.getError().getDetails() != null) {
                        // The details are appended directly after the message, with no separator.
                        onFailure(baseResponse.getError().getMessage() + baseResponse.getError().getDetails());
                    } else {
                        onFailure(baseResponse.getError().getMessage());
                    }
                } catch (Exception x) {
                    onFailure(msg);
                }
            } else {
                // Without a usable error body, 504, 502/404 and 401 get fixed texts, and other
                // codes keep the exception message.
                if (code == 504) {
                    msg = "网络不给力";
                }
                if (code == 502 || code == 404) {
                    msg = "服务器异常";
                }
                if (code == 401) {
                    msg = "无权限";
                }
                // This branch reports only when a view is attached. The error-body branch above
                // calls onFailure regardless.
                if (mvpView != null) {
                    onFailure(msg);
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            onFailure("请求超时");
        } else {
            if (mvpView != null) {
                LogCat.e(e.toString());
                onFailure(e.toString());
            } else {
                onFailure("服务器异常");
            }
        }
        // onFinish runs after every error, whether or not a view is attached.
        onFinish();
    }

    @Override
    public void onNext(M m) {
        if (mvpView != null) {
            // When Constant.isUpdate is true, the payload passes through unchecked. Otherwise M
            // must be a BaseEntity or the cast throws ClassCastException.
            if (Constant.isUpdate) {
                onSuccess(m);
            } else {
                BaseEntity<Object> baseEntity = (BaseEntity<Object>) m;
                if (baseEntity.isSuccess()) {
                    onSuccess(m);
                } else {
                    if (baseEntity.getError().getDetails() != null) {
                        onFailure(baseEntity.getError().getMessage() + baseEntity.getError().getDetails());
                    } else {
                        onFailure(baseEntity.getError().getMessage());
                    }
                }
            }
        } else {
            // With no view, even a successful emission is reported as a failure.
            onFailure("服务器异常");
        }

    }

    @Override
    public void onComplete() {
        if (mvpView != null) {
            onFinish();
        }
    }
}
