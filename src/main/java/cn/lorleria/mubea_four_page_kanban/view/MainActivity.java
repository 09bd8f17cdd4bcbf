/*
 * Shows up to six web dashboards in fixed WebViews and on a timer rotates which layout containers
 * are visible. On start it loads settings from a JSON file on external storage, writing defaults
 * if the file is absent, starts a nightly restart thread, and asks the presenter to check for an
 * update. Both the success and failure callbacks then call init, which loads the pages once. When
 * a newer version is reported, the presenter downloads an APK and InstallApk passes it to the
 * installer, while a failed download restarts the check. The index field and MainHandler drive the
 * rotation on the main thread.
 */
package cn.lorleria.mubea_four_page_kanban.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lorleria.mubea_four_page_kanban.BaseActivity;
import cn.lorleria.mubea_four_page_kanban.databinding.ActivityMainBinding;
import cn.lorleria.mubea_four_page_kanban.entity.BaseWcfEntity;
import cn.lorleria.mubea_four_page_kanban.entity.UpdateEntity;
import cn.lorleria.mubea_four_page_kanban.mvp.presenter.MainPresenter;
import cn.lorleria.mubea_four_page_kanban.mvp.view.MainView;
import cn.lorleria.mubea_four_page_kanban.utils.BvMapList;
import cn.lorleria.mubea_four_page_kanban.utils.ConfigLocal;
import cn.lorleria.mubea_four_page_kanban.utils.Constant;
import cn.lorleria.mubea_four_page_kanban.utils.LogCat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    private ActivityMainBinding binding;
    /**
     * Created only when at least five URLs are configured; otherwise it stays null, which
     * onDestroy checks for.
     */
    MainHandler handler;
    private ConfigLocal local;
    /**
     * Filled once by init; a non-empty list is what stops init from reloading pages or starting a
     * second rotation.
     */
    List<BvMapList> bvMapList = new ArrayList<>();
    final int HandlerWhat = 1111;
    /**
     * Rotation step read and advanced by MainHandler: 0 shows ll1 and ll2, 1 shows ll2 and ll3,
     * and 2 only resets the step to 0.
     */
    int index = 0;


    @Override
    protected void initViewAndData() {
        // 读取配置文件
        local = new ConfigLocal();
        // The defaults created above stay in use if the file cannot be read or parsed; in that
        // case the dialog's action closes all activities.
        if (FileUtils.isFileExists(Constant.ConfigFilePath)) {
            File file = FileUtils.getFileByPath(Constant.ConfigFilePath);
            if (file.canRead()) {
                String result = FileIOUtils.readFile2String(file);
                try {
                    // requireNonNull turns a null parse result, such as one from an empty file,
                    // into an exception that the catch below handles.
                    local = Objects.requireNonNull(GsonUtils.fromJson(result, ConfigLocal.class));
                } catch (JsonParseException | NullPointerException e) {
                    showDialog("配置文件不可读取", ActivityUtils::finishAllActivities);
                }
            } else {
                showDialog("配置文件不可读取", ActivityUtils::finishAllActivities);
            }
        } else {
            // A missing file is created and filled with the defaults as JSON, giving a template to
            // edit; this run uses the defaults.
            FileUtils.createOrExistsFile(Constant.ConfigFilePath);
            FileIOUtils.writeFileFromString(Constant.ConfigFilePath, GsonUtils.toJson(local));
        }
        // Both of these run even after a failed config read, using the default settings.
        initReBoot();
        mvpPresenter.CheckUpdate();
    }

    /**
     * Nothing starts when isReboot is 0; any other value turns on the nightly restart.
     */
    public void initReBoot() {
        if (local.isReboot == 0) {
            return;
        }
        // The background thread loops every five minutes for the life of the process and stops
        // only if it is interrupted during its sleep.
        new Thread(() -> {
            while (true) {
                try {
                    // date1 and date2 are today's 23:10:00 and 23:30:00. Milliseconds are not
                    // reset, so both keep the current millisecond value.
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(new Date());
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 10);
                    cal.set(Calendar.SECOND, 0);
                    final long date1 = cal.getTimeInMillis();

                    Calendar cal2 = new GregorianCalendar();
                    cal2.setTime(new Date());
                    cal2.set(Calendar.HOUR_OF_DAY, 23);
                    cal2.set(Calendar.MINUTE, 30);
                    cal2.set(Calendar.SECOND, 0);
                    final long date2 = cal2.getTimeInMillis();

                    // The restart happens only strictly between those two times. With a 20-minute
                    // window and a 5-minute poll, at least three polls fall inside it.
                    if (TimeUtils.getNowMills() > date1 && TimeUtils.getNowMills() < date2) {
                        // The stored flag survives the restart, so the relaunched process sees
                        // true inside the same window and only logs, which gives one restart per
                        // night.
                        if (SPStaticUtils.getBoolean("IsReBoot")) {
                            LogCat.e("已重启");
                        } else {
                            SPStaticUtils.put("IsReBoot", true);
                            LogCat.e("重启");
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            AlarmManager mAlarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                            // The alarm is registered before the activities are finished, so the
                            // system already holds the relaunch three seconds ahead when the app
                            // closes.
                            PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            mAlarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + 3000, restartIntent); // 3秒钟后重启应用
                            ActivityUtils.finishAllActivities();
                        }
                    } else {
                        LogCat.e("未到重启时间");
                        // Clearing the flag outside the window re-arms the restart for the next
                        // night.
                        SPStaticUtils.put("IsReBoot", false);
                    }
                    Thread.sleep(5 * 60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }).start();
    }

    /**
     * This runs from both update-check callbacks and again after every retry, so the guard keeps
     * the pages from reloading.
     */
    private void init() {
        if (!bvMapList.isEmpty()) {
            return;
        }
        try {
            // Each WebView gets the URL at its position; with fewer than six URLs, the remaining
            // views load nothing.
            if (local.Urls.length > 0) {
                binding.wv1.loadUrl(local.Urls[0]);
            }
            if (local.Urls.length > 1) {
                binding.wv2.loadUrl(local.Urls[1]);
            }
            if (local.Urls.length > 2) {
                binding.wv3.loadUrl(local.Urls[2]);
            }
            if (local.Urls.length > 3) {
                binding.wv4.loadUrl(local.Urls[3]);
            }
            if (local.Urls.length > 4) {
                binding.wv5.loadUrl(local.Urls[4]);
            }
            if (local.Urls.length > 5) {
                binding.wv6.loadUrl(local.Urls[5]);
            }
            for (int i = 0; i < local.Urls.length; i++) {
                BvMapList bvMapEn = new BvMapList();
                bvMapEn.setIndex(i);
                bvMapEn.setUrl(local.Urls[i]);
                bvMapList.add(bvMapEn);
            }
            // Rotation starts only with at least five URLs, and the first switch comes after
            // refreshApiIntervalTime, for example 30 seconds with the default.
            if (local.Urls.length > 4) {
                handler = new MainHandler(getMainLooper());
                handler.sendEmptyMessageDelayed(HandlerWhat, local.refreshApiIntervalTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void CheckUpdateCallback(BaseWcfEntity<UpdateEntity> e) {
        // Pages load before the result is examined, so the boards appear whether or not an update
        // follows.
        init();
        // A null payload means the server has no entry for this app code.
        if (e.getD() != null) {
            // getLast false means the running version is not the newest, so a download starts;
            // true does nothing.
            if (!e.getD().getData().getLast()) {
                UpdateEntity entity = e.getD().getData();
                Constant.isUpdate = true;
                ToastUtils.showLong("正在更新...");
                // With no direct link, the relative FileUrl is joined to the update host. The file
                // is named after the version, so Ver 2.1 gives MubeaFPKanBan_2.1.apk.
                if (ObjectUtils.isEmpty(entity.getFileOSS())) {
                    mvpPresenter.DownloadApk(Constant.UpdateHost + entity.getFileUrl(), "MubeaFPKanBan_" + entity.getVer() + ".apk");
                } else {
                    mvpPresenter.DownloadApk(entity.getFileOSS(), "MubeaFPKanBan_" + entity.getVer() + ".apk");
                }
            }
        } else {
            ToastUtils.showShort("请在更新平台填写MubeaFPKanBan更新代码");
        }
    }

    @Override
    public void CheckUpdateFailCallback(String msg) {
        ToastUtils.showShort(msg);
        // A failed check still shows the boards.
        init();
    }

    @Override
    public void CheckUpdateFinishCallback() {

    }

    @Override
    public void DownloadProgress(int progress) {}

    @Override
    public void DownloadProgressFail(String msg) {
        Constant.isUpdate = false;
        ToastUtils.showLong("下载失败，正在重试...");
        // This repeats the whole check, which starts a new download if the server still reports a
        // newer version; the guard in init leaves the loaded pages alone.
        mvpPresenter.CheckUpdate();
    }

    @Override
    public void InstallApk(File file) {
        // The flag is cleared before the file is handed to the system installer.
        Constant.isUpdate = false;
        ToastUtils.showLong("安装中...");
        AppUtils.installApp(file.getAbsolutePath());
        LogCat.e(file.getAbsolutePath());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exits the whole app whenever this screen loses the foreground.
        AppUtils.exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending rotation from touching views after the activity
        // is gone.
        if (handler != null) {
            handler.removeMessages(HandlerWhat);
            handler = null;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs on the main looper, so view changes happen on the UI thread. Each handled message
     * queues the next one, which forms the repeating cycle.
     */
    private class MainHandler extends Handler {

        public MainHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerWhat) {
                // The URL count is checked again, so a config with four or fewer URLs never
                // rotates.
                if (local != null && local.Urls.length > 4) {
                    if (index == 0) {
                        binding.ll3.setVisibility(View.GONE);
                        binding.ll1.setVisibility(View.VISIBLE);
                        binding.ll2.setVisibility(View.VISIBLE);
                    }
                    if (index == 1) {
                        binding.ll1.setVisibility(View.GONE);
                        binding.ll2.setVisibility(View.VISIBLE);
                        binding.ll3.setVisibility(View.VISIBLE);
                    }
                    // Trace: index 0 shows ll1 and ll2 and becomes 1; index 1 shows ll2 and ll3
                    // and becomes 2; index 2 changes no views and resets to 0, so ll2 and ll3 stay
                    // shown for two intervals.
                    if (index > 1) {
                        index = 0;
                    } else {
                        index++;
                    }
                    // Rescheduling goes through the outer field, which onDestroy sets to null
                    // after it removes pending messages.
                    handler.sendEmptyMessageDelayed(HandlerWhat, local.refreshApiIntervalTime);
                }
            }
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected View getContentViewLayoutID() {
        // The binding is inflated here and kept, and all later view access goes through it.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

}
