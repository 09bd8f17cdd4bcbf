/*
 * Logging helper that sends debug builds to Logcat under one tag and release builds to a log file
 * through LogUtils. eException formats a throwable into a crash-style report and logs it as an
 * error.
 */
package cn.lorleria.mubea_four_page_kanban.utils;

import android.util.Log;

import cn.lorleria.mubea_four_page_kanban.BuildConfig;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;

public class LogCat {

    private static final String TAG = "LOG";

    public static void d(Object... contents) {
        // Debug output joins the varargs with Arrays.toString, so d("a", 1) logs "[a, 1]". Release
        // builds pass the raw array to the file logger instead.
        if (BuildConfig.DEBUG) {
            Log.d(TAG, Arrays.toString(contents));
        } else {
            LogUtils.file(Log.DEBUG, contents);
        }
    }

    public static void e(Object... contents) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, Arrays.toString(contents));
        } else {
            LogUtils.file(Log.ERROR, contents);
        }
    }

    /**
     * 记录异常信息
     */
    public static void eException(Throwable ex) {
        StringBuilder msg = new StringBuilder();
        msg.append(" EXCEPTION");
        msg.append(", PID: " + android.os.Process.myPid());
        msg.append("\n");
        msg.append("Process：" + AppUtils.getAppPackageName());
        msg.append("\n");
        msg.append("msg: " + ex.getMessage());
        msg.append("\n");

        // Each frame is written as a Java-style stack line, for example "at
        // pkg.Foo.bar(Foo.java:42)". Only this throwable's own frames are included, not those of
        // its cause chain.
        for (StackTraceElement element : ex.getStackTrace()) {
            msg.append("      at ");
            msg.append(element.getClassName());
            msg.append(".");
            msg.append(element.getMethodName());
            msg.append("(");
            msg.append(element.getFileName());
            msg.append(":");
            msg.append(element.getLineNumber());
            msg.append(")\n");
        }

        LogCat.e("******************************" + "CrashHandler" + "******************************");
        LogCat.e(msg.toString());
        LogCat.e("******************************" + "CrashHandler" + "******************************");
    }
}
