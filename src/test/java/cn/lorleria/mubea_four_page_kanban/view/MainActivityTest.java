/*
 * Drives MainActivity against a local update server that serves APKs from a temp folder, with
 * config.txt written or removed per test. It checks board loading, row rotation, config errors,
 * self-update and the nightly restart. setUp resets UpdateHost, isUpdate and the config file,
 * since these are process-wide and would otherwise carry over between tests. Waits on network work
 * combine real sleeps, which let the IO threads run, with idling the main looper, which delivers
 * their results. Time-driven behaviour such as rotation is stepped on the looper's fake clock
 * instead.
 */
package cn.lorleria.mubea_four_page_kanban.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lorleria.mubea_four_page_kanban.R;
import cn.lorleria.mubea_four_page_kanban.utils.ConfigLocal;
import cn.lorleria.mubea_four_page_kanban.utils.Constant;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

/**
 * MainActivity as the app opens it (kept resumed: pausing it ends the process), with the update
 * server in stubs/ on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Six boards fill all three rows of two; with fewer, the later views stay unloaded.
     */
    private static final String[] SIX = {"http://localhost/1", "http://localhost/2", "http://localhost/3",
            "http://localhost/4", "http://localhost/5", "http://localhost/6"};

    private File published;
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        published = Files.createTempDirectory("published").toFile();
        server = UpdateServer.start(published);
        Constant.UpdateHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Shared static; newerVersionIsDownloadedAndInstalled expects it to end false, so every
        // test starts from false.
        Constant.isUpdate = false;
        // Removing config.txt lets the missing-config test see the default file being created, and
        // stops tests from inheriting an earlier config.
        FileUtils.delete(Constant.ConfigFilePath);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void publish(String ver, String content) throws Exception {
        // The server offers each version under the name AppCode_version.apk; "1.0" is the version
        // of the build under test.
        Files.write(new File(published, Constant.AppCode + "_" + ver + ".apk").toPath(), content.getBytes());
    }

    private void writeConfig(String[] urls, int isReboot) {
        ConfigLocal config = new ConfigLocal();
        config.Urls = urls;
        config.isReboot = isReboot;
        // A 1000 ms interval, so rotation is stepped below in one-second looper advances.
        config.refreshApiIntervalTime = 1000;
        FileIOUtils.writeFileFromString(Constant.ConfigFilePath, GsonUtils.toJson(config));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 750 rounds of 20 ms sleeps give about 15 s of real time before failing; each round also
        // runs any main-looper work that is due.
        for (int i = 0; i < 750; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("timed out");
    }

    private MainActivity openAndWaitForBoards() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the first board has loaded a URL.
        waitFor(() -> url(main.findViewById(R.id.wv1)) != null);
        return main;
    }

    private static String url(View board) {
        return shadowOf((WebView) board).getLastLoadedUrl();
    }

    /**
     * Encodes row visibility as three digits. For example, "110" means rows 1 and 2 are shown and
     * row 3 is hidden.
     */
    private static String rows(MainActivity main) {
        return "" + (main.findViewById(R.id.ll_1).getVisibility() == View.VISIBLE ? 1 : 0)
                + (main.findViewById(R.id.ll_2).getVisibility() == View.VISIBLE ? 1 : 0)
                + (main.findViewById(R.id.ll_3).getVisibility() == View.VISIBLE ? 1 : 0);
    }

    // Kanban screen

    @Test
    public void sixBoardsLoadInOrderAndTheRowsRotate() throws Exception {
        publish("1.0", "this build");
        writeConfig(SIX, 0);
        MainActivity main = openAndWaitForBoards();
        int[] boards = {R.id.wv1, R.id.wv2, R.id.wv3, R.id.wv4, R.id.wv5, R.id.wv6};
        for (int i = 0; i < boards.length; i++) {
            assertEquals(SIX[i], url(main.findViewById(boards[i])));
        }
        assertEquals("110", rows(main));
        // With a 1000 ms interval, the rows are unchanged after one second and switch to rows 2
        // and 3 after two.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("110", rows(main));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("011", rows(main));
    }

    @Test
    public void missingConfigIsWrittenWithTheDefaults() throws Exception {
        // No waiting is needed: the default file already exists once setup returns.
        Robolectric.buildActivity(MainActivity.class).setup();
        ConfigLocal written = GsonUtils.fromJson(FileIOUtils.readFile2String(Constant.ConfigFilePath), ConfigLocal.class);
        ConfigLocal defaults = new ConfigLocal();
        assertArrayEquals(defaults.Urls, written.Urls);
        assertEquals(defaults.isReboot, written.isReboot);
        assertEquals(defaults.refreshApiIntervalTime, written.refreshApiIntervalTime);
    }

    @Test
    public void unparsableConfigShowsTheDialog() throws Exception {
        // An empty file and truncated JSON must each show the unreadable-config dialog. The count
        // covers every dialog shown in this test.
        for (String config : new String[]{"", "{\"Urls\": [\"http://localhost/1\""}) {
            FileIOUtils.writeFileFromString(Constant.ConfigFilePath, config);
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog
                && "配置文件不可读取".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))).count());
    }

    @Test
    public void threeBoardsLoadWithoutRotation() throws Exception {
        publish("1.0", "this build");
        writeConfig(new String[]{SIX[0], SIX[1], SIX[2]}, 0);
        MainActivity main = openAndWaitForBoards();
        assertEquals(SIX[2], url(main.findViewById(R.id.wv3)));
        // wv4 stays unloaded and no handler exists, so three boards neither reach the third row
        // nor rotate.
        assertNull(url(main.findViewById(R.id.wv4)));
        assertNull(main.handler);
    }

    // Update check and self-update

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        publish("1.0", "this build");
        // 1.10 must count as newer than 1.0; the downloaded file keeps the published name.
        publish("1.10", "the newer build");
        writeConfig(SIX, 0);
        MainActivity main = openAndWaitForBoards();
        File apk = new File(PathUtils.getExternalAppDataPath() + "/download/" + Constant.AppCode + "_1.10.apk");
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda hand back the intent it found.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("the newer build", FileIOUtils.readFile2String(apk));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent's URI must end in the download folder and the APK's name.
        assertTrue(install[0].getData().toString().endsWith("/download/" + apk.getName()));
        // isUpdate is back to false once the install intent has been sent.
        assertFalse(Constant.isUpdate);
        assertEquals(SIX[0], url(main.findViewById(R.id.wv1)));
    }

    @Test
    public void recheckAfterFailedDownloadKeepsOneRotation() throws Exception {
        publish("1.0", "this build");
        writeConfig(SIX, 0);
        MainActivity main = openAndWaitForBoards();
        // Reports a failed download directly. The activity then checks for updates again, and the
        // latest dialog (the loading one) must close before the asserts.
        main.DownloadProgressFail("下载失败");
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // Six entries, and a single 2 s step reaching "011", show the recheck added no boards and
        // started no second rotation. A second rotation would move the rows faster.
        assertEquals(SIX.length, main.bvMapList.size());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("011", rows(main));
    }

    @Test
    public void newestVersionDownloadsNothing() throws Exception {
        // Only 0.9 and 1.0 are published, so nothing is newer than the build under test.
        publish("0.9", "an older build");
        publish("1.0", "this build");
        writeConfig(SIX, 0);
        openAndWaitForBoards();
        // Not even the download folder is created when there is nothing newer.
        assertFalse(new File(PathUtils.getExternalAppDataPath() + "/download/").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsTheFailureAndLoadsTheBoards() throws Exception {
        // Stopping the server before the activity opens makes the update request fail. The port
        // can still be read afterwards and must appear in the failure toast.
        server.stop(0);
        writeConfig(SIX, 0);
        openAndWaitForBoards();
        // The toast's text is read from the message view inside its layout.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertTrue(toast.getText().toString().contains(":" + server.getAddress().getPort()));
    }

    // Nightly restart

    private static boolean inRebootWindow() {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight. The window runs from 23:10 up to but not including 23:30, that
        // is 1390 to 1409.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minute >= 23 * 60 + 10 && minute < 23 * 60 + 30;
    }

    @Test
    public void rebootCheckFollowsTheNightWindow() throws Exception {
        boolean inWindow = inRebootWindow();
        // The flag starts at the opposite of the expected outcome, so seeing it flip proves the
        // activity wrote it.
        SPStaticUtils.put("IsReBoot", !inWindow);
        // isReboot 1 turns the nightly check on.
        writeConfig(SIX, 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> SPStaticUtils.getBoolean("IsReBoot") == inWindow);
        // Only inside the window is an alarm expected; it must restart MainActivity through an
        // immutable pending intent.
        if (inWindow) {
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            ShadowPendingIntent restart = shadowOf(alarms.getNextScheduledAlarm().operation);
            assertEquals(MainActivity.class.getName(), restart.getSavedIntent().getComponent().getClassName());
            assertTrue(restart.isImmutable());
        }
    }

    @Test
    public void noRebootCheckWhenTurnedOff() throws Exception {
        boolean inWindow = inRebootWindow();
        SPStaticUtils.put("IsReBoot", !inWindow);
        writeConfig(SIX, 0);
        openAndWaitForBoards();
        // A short real pause gives any background check time to run before the flag is shown to be
        // untouched.
        Thread.sleep(300);
        assertEquals(!inWindow, SPStaticUtils.getBoolean("IsReBoot"));
    }
}
