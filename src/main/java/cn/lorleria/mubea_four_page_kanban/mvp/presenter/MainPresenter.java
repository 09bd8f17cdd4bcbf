/*
 * Drives the main screen's update flow. CheckUpdate asks the server for update info using
 * Constant.AppCode and the installed version name, then routes the reply to MainView. DownloadApk
 * fetches an APK into the app's external download folder, reports progress, and hands the finished
 * file to InstallApk. Both go through ApiWcfCallback, so the view's callbacks fire from its
 * onNext, onError and onComplete handling. The view is attached in the constructor and must be
 * present before either method runs.
 */
package cn.lorleria.mubea_four_page_kanban.mvp.presenter;

import cn.lorleria.mubea_four_page_kanban.entity.BaseWcfEntity;
import cn.lorleria.mubea_four_page_kanban.entity.UpdateEntity;
import cn.lorleria.mubea_four_page_kanban.mvp.BasePresenter;
import cn.lorleria.mubea_four_page_kanban.mvp.view.MainView;
import cn.lorleria.mubea_four_page_kanban.net.ApiWcfCallback;
import cn.lorleria.mubea_four_page_kanban.net.DownloadListener;
import cn.lorleria.mubea_four_page_kanban.net.api.ApiCenter;
import cn.lorleria.mubea_four_page_kanban.net.api.DownloadApiCenter;
import cn.lorleria.mubea_four_page_kanban.utils.Constant;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.IOException;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mvpView) {
        super();
        this.attachView(mvpView);
    }

    /**
     * 检测更新
     */
    public void CheckUpdate() {
        // Loading is hidden only in onFinish, which ApiWcfCallback calls after any error or on
        // completion with a view, so each path ends by hiding it.
        mvpView.showLoading("检查更新...");
        final ApiCenter mApiWcfCenter = apiClient.getService(ApiCenter.class);

        addSubscription(mApiWcfCenter.CheckUpdate(Constant.AppCode, AppUtils.getAppVersionName()), new ApiWcfCallback<BaseWcfEntity<UpdateEntity>>(mvpView) {

            @Override
            public void onSuccess(BaseWcfEntity<UpdateEntity> o) {
                mvpView.CheckUpdateCallback(o);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.CheckUpdateFailCallback(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
                mvpView.CheckUpdateFinishCallback();
            }
        });
    }

    public void DownloadApk(String Url, final String fileName) {
        final File downloadDir = new File(PathUtils.getExternalAppDataPath() + "/download/");
        final File file = new File(downloadDir, fileName);
        // A name that climbs out of the folder is rejected with a fixed message before any request
        // is made, e.g. "../x.apk" resolves beside download/.
        if (!isInsideDir(downloadDir, file)) {
            mvpView.DownloadProgressFail("文件名无效");
            return;
        }
        DownloadListener downloadListener = progress -> mvpView.DownloadProgress(progress);

        addDownloadSubscription(file, apiClient.getDownloadService(DownloadApiCenter.class, downloadListener).downloadFile(Url), new ApiWcfCallback(mvpView) {
            @Override
            public void onSuccess(Object o) {
                mvpView.InstallApk(file);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.DownloadProgressFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Appending the separator stops a sibling such as download2/a.apk from matching the prefix of
     * download. An IOException while resolving either path counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }
}
