/*
 * Starts LunchActivity with both storage permissions already granted, so no request screen comes
 * up. It must show the version text, then, after one second of main-looper time, start
 * MainActivity and finish itself.
 */
package cn.lorleria.mubea_four_page_kanban.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.lorleria.mubea_four_page_kanban.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LunchActivityTest {

    @Test
    public void grantedShowsVersionThenOpensMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting up front skips the request screen that Start walks through.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LunchActivity> lunch = Robolectric.buildActivity(LunchActivity.class).setup();

        TextView version = lunch.get().findViewById(R.id.tv_version);
        assertEquals("V1.0", version.getText().toString());

        // Nothing is started until the looper's clock moves; one second is enough for the switch.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lunch.get().isFinishing());
    }
}
