/*
 * Walks the app from its launcher activity, through the permission screen, into MainActivity,
 * printing each screen on the way. Constant.UpdateHost and config.txt are set before any activity
 * exists, because the app reads them as it starts. After MainActivity opens, the main looper is
 * pumped with real sleeps until an install intent appears or 30 s pass. The fake clock is then
 * advanced four refresh intervals so the printout shows the rows rotating.
 */
package cn.lorleria.mubea_four_page_kanban;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lorleria.mubea_four_page_kanban.utils.ConfigLocal;
import cn.lorleria.mubea_four_page_kanban.utils.Constant;
import cn.lorleria.mubea_four_page_kanban.view.MainActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import updateserver.UpdateServer;

/**
 * Starts the app as a phone would, with Robolectric as its host, and prints what the screen shows
 * after each step. The host's part: the update server (stubs/server) with a newer APK published,
 * a config.txt whose boards are on this machine, and the user allowing storage.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File published = Files.createTempDirectory("published").toFile();
        // The file name carries the version. 1.1 is above the 1.0 shown on the launch screen, so
        // the app should find an update.
        Files.write(new File(published, Constant.AppCode + "_1.1.apk").toPath(), "the newer build".getBytes());
        HttpServer server = UpdateServer.start(published);
        // The port is whichever one the server bound. The app takes its update address from this
        // static, so it is set before anything starts.
        Constant.UpdateHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        ConfigLocal config = new ConfigLocal();
        // Every slot of the default Urls array gets a distinct page, so the printout shows which
        // slot went to which web view.
        for (int i = 0; i < config.Urls.length; i++) {
            config.Urls[i] = "http://localhost/board" + (i + 1) + ".html";
        }
        // 5000 ms sets both the app's rotation interval and the four clock steps at the end.
        config.refreshApiIntervalTime = 5000;
        FileIOUtils.writeFileFromString(Constant.ConfigFilePath, GsonUtils.toJson(config));
        System.out.println("update server " + Constant.UpdateHost + ", config.txt " + Constant.ConfigFilePath);

        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is resolved from the manifest, so this follows whichever activity the
        // app declares as its entry point.
        Activity lunch = Robolectric.buildActivity(launchedClass(launcher), launcher).setup().get();
        TextView version = lunch.findViewById(R.id.tv_version);
        System.out.println("launch screen: " + version.getText());

        // Robolectric records started activities but does not create them; each one is taken from
        // the shadow and built by hand.
        Intent ask = shadowOf(app).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(launchedClass(ask), ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        System.out.println("asked for: " + String.join(", ", request.requestedPermissions) + "; the user allows");
        // Granting in the shadow alone doesn't notify the activity, so its result callback is
        // called directly with every permission granted.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        // Lets the launch screen's delay pass so it starts the next activity; LunchActivityTest
        // shows one second is enough.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show(main, "opened, while the update is checked");
        long end = System.currentTimeMillis() + 30000;
        Intent install = null;
        // Only an ACTION_VIEW intent counts as the installer; other started intents are skipped.
        // The real sleeps let the download's IO threads run, while idle() delivers their
        // main-thread callbacks.
        while ((install == null || !Intent.ACTION_VIEW.equals(install.getAction())) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("update: " + (install == null ? "none" : install.getAction() + " " + install.getData()));
        show(main, "after the update check");
        for (int i = 1; i <= 4; i++) {
            // Each pass moves the fake clock one interval. For example, i = 2 prints "after 10 s".
            ShadowLooper.idleMainLooper(config.refreshApiIntervalTime, TimeUnit.MILLISECONDS);
            show(main, "after " + i * config.refreshApiIntervalTime / 1000 + " s");
        }
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchedClass(Intent intent) throws ClassNotFoundException {
        // A started intent without a component would throw NullPointerException here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(Activity main, String when) {
        // Three rows of two boards each: row r holds boards 2r and 2r+1, so row 1 (ll_2) holds wv3
        // and wv4.
        int[] rows = {R.id.ll_1, R.id.ll_2, R.id.ll_3};
        int[] boards = {R.id.wv1, R.id.wv2, R.id.wv3, R.id.wv4, R.id.wv5, R.id.wv6};
        StringBuilder screen = new StringBuilder("kanban screen " + when + ":");
        for (int row = 0; row < rows.length; row++) {
            screen.append("\n  ll_").append(row + 1)
                    .append(main.findViewById(rows[row]).getVisibility() == View.VISIBLE ? " shown:" : " hidden:");
            for (int board = 2 * row; board < 2 * row + 2; board++) {
                WebView wv = main.findViewById(boards[board]);
                // getLastLoadedUrl gives null for a board that never loaded anything.
                screen.append(" wv").append(board + 1).append("=").append(shadowOf(wv).getLastLoadedUrl());
            }
        }
        System.out.println(screen);
    }
}
