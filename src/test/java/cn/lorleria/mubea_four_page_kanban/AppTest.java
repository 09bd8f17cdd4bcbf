/*
 * Checks the default uncaught-exception handler that the app installs. Given an exception, it must
 * write exactly one crash file whose name has a timestamp and whose text has the message. It must
 * also schedule an alarm that reopens LunchActivity. The handler is called directly on the test
 * thread, so no thread actually dies.
 */
package cn.lorleria.mubea_four_page_kanban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;

import cn.lorleria.mubea_four_page_kanban.utils.Constant;
import cn.lorleria.mubea_four_page_kanban.view.LunchActivity;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void uncaughtExceptionIsWrittenAndLunchActivityScheduled() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Emptying the crash folder first makes the single-file count hold across repeated runs.
        FileUtils.deleteAllInDir(Constant.CrashFilePath);
        // Taken before the crash, so the alarm time can be bounded from both sides.
        long before = System.currentTimeMillis();

        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("board crashed"));

        File[] crashes = new File(Constant.CrashFilePath).listFiles();
        assertEquals(1, crashes.length);
        // The name must be the prefix, then a date and time of day in two-digit fields joined by
        // underscores with a hyphen between date and time, then .txt.
        assertTrue(crashes[0].getName().matches("KanBan：\\d{4}_\\d{2}_\\d{2}-\\d{2}_\\d{2}_\\d{2}\\.txt"));
        assertTrue(FileIOUtils.readFile2String(crashes[0]).contains("board crashed"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
        // The restart is expected about one second after the crash: no earlier than before + 1000
        // ms and no later than now + 1000 ms.
        assertTrue(restart.triggerAtTime >= before + 1000 && restart.triggerAtTime <= System.currentTimeMillis() + 1000);
        assertEquals(LunchActivity.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
        // The alarm's pending intent must be created immutable.
        assertTrue(shadowOf(restart.operation).isImmutable());
    }
}
