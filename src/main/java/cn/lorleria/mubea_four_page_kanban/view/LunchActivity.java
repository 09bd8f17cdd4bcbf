/*
 * Startup screen that shows the app version and requests storage permission, exiting the app if it
 * is refused. Once permission is granted, it runs root shell commands to set the display density
 * and resolution, then after one second finishes itself and opens MainActivity.
 */
package cn.lorleria.mubea_four_page_kanban.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lorleria.mubea_four_page_kanban.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.lxj.xpopup.impl.LoadingPopupView;

public class LunchActivity extends AppCompatActivity {

    private LoadingPopupView loadingPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));
        init();
    }

    private void init() {
        // The callback runs after the user answers; isAllGranted is false if any storage
        // permission is refused, including permanently denied ones.
        PermissionUtils.permission("STORAGE").callback((isAllGranted, granted, deniedForever, denied) -> {
            if (!isAllGranted) {
                AppUtils.exitApp();
            } else {
                //修改分辨率为 3840*2160   density=160
                ShellUtils.execCmd("wm density 160", true);
                ShellUtils.execCmd("wm size 3840x2160", true);
                // The one-second delay is posted to the main looper after both commands have been
                // issued. Calling finish before starting MainActivity keeps this screen out of the
                // back stack.
                Handler handler = new Handler(getMainLooper());
                handler.postDelayed(() -> {
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                }, 1000);
            }
        }).request();
    }
}
