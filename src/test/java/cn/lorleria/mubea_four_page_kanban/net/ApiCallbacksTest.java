/*
 * Feeds ApiWcfCallback and ApiCallback hand-made responses and errors, recording in one list what
 * reaches onSuccess, onFailure and onFinish. The list is compared and cleared after each batch.
 * Every call uses a fresh callback instance built on a view whose loading methods do nothing.
 * Constant.isUpdate is reset before each test because it changes how the WCF callback treats what
 * it receives.
 */
package cn.lorleria.mubea_four_page_kanban.net;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import cn.lorleria.mubea_four_page_kanban.entity.BaseEntity;
import cn.lorleria.mubea_four_page_kanban.entity.BaseWcfEntity;
import cn.lorleria.mubea_four_page_kanban.mvp.BaseView;
import cn.lorleria.mubea_four_page_kanban.utils.Constant;

import com.blankj.utilcode.util.GsonUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

/** ApiWcfCallback and ApiCallback: what each response or error hands on. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbacksTest {
    /**
     * The callbacks need a view for their loading calls, but these tests have nothing to show.
     */
    private static final BaseView VIEW = new BaseView() {
        @Override
        public void showLoading(String message) {
        }

        @Override
        public void hideLoading() {
        }
    };

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // isUpdate is a shared static; resetting it stops the download mode from one test leaking
        // into the next.
        Constant.isUpdate = false;
    }

    private ApiWcfCallback<Object> wcf() {
        return new ApiWcfCallback<Object>(VIEW) {
            @Override
            public void onSuccess(Object model) {
                events.add("success");
            }

            @Override
            public void onFailure(String msg) {
                events.add(msg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    private ApiCallback<Object> api() {
        return new ApiCallback<Object>(VIEW) {
            @Override
            public void onSuccess(Object model) {
                events.add("success");
            }

            @Override
            public void onFailure(String msg) {
                events.add(msg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    private static HttpException http(int code, String body) {
        // Builds a Retrofit error response whose body is the given JSON. This lets ApiCallback
        // read a message from it, as in the 400 case below.
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    private void assertEvents(String... expected) {
        // The order matters: the recorded sequence must equal the expected one entry for entry.
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void wcfResponseGoesByStatusAndData() {
        // One answer per rule. Status 1 with Data succeeds. Status 0 with Msg fails with that Msg.
        // Status 0 without Msg gives the server-error text. A missing Data or a missing d gives
        // the maintenance text.
        String[] answers = {
                "{\"d\":{\"Status\":1,\"Data\":{}}}",
                "{\"d\":{\"Status\":0,\"Msg\":\"版本代码不存在\",\"Data\":{}}}",
                "{\"d\":{\"Status\":0,\"Data\":{}}}",
                "{\"d\":{\"Status\":1}}",
                "{}"};
        for (String answer : answers) {
            wcf().onNext(GsonUtils.fromJson(answer, BaseWcfEntity.class));
        }
        // No onNext case records finish; only the onError paths below end with it.
        assertEvents("success", "版本代码不存在", "服务器异常", "请维护更新", "请维护更新");

        // With isUpdate set, a raw ResponseBody (a download) counts as success without any d to
        // inspect.
        Constant.isUpdate = true;
        wcf().onNext(ResponseBody.create(null, "apk"));
        assertEvents("success");
    }

    @Test
    public void wcfErrorsBecomeMessagesThenFinish() {
        // 504 maps to the weak-network text and other codes such as 404 to the server-error text.
        // An IOException passes on its own message. Each failure is followed by finish.
        wcf().onError(http(504, ""));
        wcf().onError(http(404, ""));
        wcf().onError(new IOException("连接已断开"));
        assertEvents("网络不给力", "finish", "服务器异常", "finish", "连接已断开", "finish");
    }

    @Test
    public void apiResponseGoesBySuccessAndError() {
        // details is appended to message unchanged, so the colon in the expected text comes from
        // details itself. Without details, only the message is left.
        String[] answers = {
                "{\"success\":true}",
                "{\"success\":false,\"error\":{\"message\":\"保存失败\",\"details\":\"：编号重复\"}}",
                "{\"success\":false,\"error\":{\"message\":\"保存失败\"}}"};
        for (String answer : answers) {
            api().onNext(GsonUtils.fromJson(answer, BaseEntity.class));
        }
        assertEvents("success", "保存失败：编号重复", "保存失败");
    }

    @Test
    public void apiErrorsBecomeMessagesThenFinish() {
        // A 400 body supplies message plus details, as in onNext. 401 maps to the no-permission
        // text and a socket timeout to the timeout text; every case ends with finish.
        api().onError(http(400, "{\"error\":{\"message\":\"参数错误\",\"details\":\"：缺少Code\"}}"));
        api().onError(http(504, ""));
        api().onError(http(404, ""));
        api().onError(http(401, ""));
        api().onError(new SocketTimeoutException());
        assertEvents("参数错误：缺少Code", "finish", "网络不给力", "finish", "服务器异常", "finish",
                "无权限", "finish", "请求超时", "finish");
    }
}
