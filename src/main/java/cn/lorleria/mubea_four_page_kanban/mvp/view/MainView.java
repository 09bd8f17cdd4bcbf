/*
 * Callbacks that MainPresenter drives: the update-check result, failure and finish, then download
 * progress, the finished APK to install, and download failure.
 */
package cn.lorleria.mubea_four_page_kanban.mvp.view;

import cn.lorleria.mubea_four_page_kanban.entity.BaseWcfEntity;
import cn.lorleria.mubea_four_page_kanban.entity.UpdateEntity;
import cn.lorleria.mubea_four_page_kanban.mvp.BaseView;

import java.io.File;

public interface MainView extends BaseView {

    void CheckUpdateCallback(BaseWcfEntity<UpdateEntity> o);

    void CheckUpdateFailCallback(String msg);

    //检查更新对话框隐藏的回调
    void CheckUpdateFinishCallback();

    void DownloadProgress(int progress);

    void InstallApk(File file);

    void DownloadProgressFail(String msg);
}
