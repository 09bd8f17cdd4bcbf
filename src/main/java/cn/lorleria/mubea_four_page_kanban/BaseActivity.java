/*
 * Base for screens that share a presenter, a loading popup and confirm dialogs. onCreate fixes the
 * order of setup: the subclass's presenter is created first, then the window feature is requested,
 * then the subclass's root view is installed. Only after that does initViewAndData run, so
 * subclasses can use both the presenter and the views there. onDestroy dismisses the popup and
 * detaches the presenter's view.
 */
package cn.lorleria.mubea_four_page_kanban;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import cn.lorleria.mubea_four_page_kanban.mvp.BasePresenter;
import cn.lorleria.mubea_four_page_kanban.mvp.BaseView;
import cn.lorleria.mubea_four_page_kanban.utils.LogCat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * MVP基类Activity，子类通过createPresenter()提供具体的presenter
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P mvpPresenter;
    private LoadingPopupView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        // requestFeature must come before any content is added, so it sits ahead of
        // setContentView; calling it later throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutID());
        LogCat.e("进入*************" + this.getClass().getName() + "*************");
        loading = new XPopup.Builder(this).dismissOnTouchOutside(false).asLoading();
        initViewAndData();
    }

    protected abstract P createPresenter();

    /**
     * Returns the root View to install, such as a binding's getRoot(), not a numeric layout ID.
     */
    protected abstract View getContentViewLayoutID();

    protected abstract void initViewAndData();

    @Override
    public void showLoading(String msg) {
        // The popup built in onCreate is reused and only retitled; a new one is built only after
        // onDestroy has cleared the field.
        if (loading != null) {
            loading.setTitle(msg);
        } else{
            loading = new XPopup.Builder(this).dismissOnTouchOutside(false).asLoading(msg);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.smartDismiss();
        }
    }

    protected void showDialog(String content) {
        showDialog(content, null);
    }
    protected void showDialog(String content, OnConfirmListener confirm) {
        showDialog(content, confirm, "确定");
    }
    /**
     * The cancel text is empty, the cancel listener is null and the final true hides the cancel
     * button, so the dialog offers only the confirm button.
     */
    protected void showDialog(String content, OnConfirmListener confirm, String confirmTxt) {
        new XPopup.Builder(this)
                .asConfirm("提示", content,
                        "", confirmTxt, confirm, null, true).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dismiss();
            loading=null;
        }
        // Assumes createPresenter returned a non-null presenter; otherwise this throws during
        // destroy.
        mvpPresenter.detachView();
    }
}
