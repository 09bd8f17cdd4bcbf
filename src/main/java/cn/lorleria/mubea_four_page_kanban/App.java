/*
 * Sets up a process-wide crash handler when the application starts. Each uncaught crash is
 * appended to a timestamped text file. The launch screen is then scheduled to reopen one second
 * later through the alarm service, and after that every activity is finished and the process is
 * killed.
 */
package cn.lorleria.mubea_four_page_kanban;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.lorleria.mubea_four_page_kanban.utils.Constant;
import cn.lorleria.mubea_four_page_kanban.view.LunchActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // 注册处理崩溃
        CrashUtils.init(crashInfo -> {
            // 捕获全局异常，如果崩溃了，重新启动app
            String str = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy_MM_dd-HH_mm_ss");
            // The timestamp only goes down to the second, so two crashes in the same second share
            // one file name; the append flag (true) on the next line then adds the second report
            // to the same file instead of replacing it.
            String crashFile = Constant.CrashFilePath + "KanBan：" + str + ".txt";
            FileIOUtils.writeFileFromString(crashFile, crashInfo.toString(), true);
            crashInfo.getThrowable().printStackTrace();
            // NEW_TASK is needed because this intent fires from the alarm service, outside any
            // activity.
            Intent intent = new Intent(this, LunchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // A wall-clock alarm one second ahead; it must be set before the process is killed
            // below, since nothing else brings the app back.
            mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }

}
