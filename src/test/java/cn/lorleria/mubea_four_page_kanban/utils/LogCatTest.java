/*
 * Checks that LogCat.eException writes to the LOG tag both the exception's message, after "msg: ",
 * and its frames in the "at Class.method(File:line)" form. The top frame is read before logging so
 * the expected text names this test method. The log items are joined because the output may span
 * several entries.
 */
package cn.lorleria.mubea_four_page_kanban.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogCatTest {

    @Test
    public void exceptionIsLoggedWithItsMessageAndFrames() {
        Exception boom = new IllegalStateException("boom");
        StackTraceElement top = boom.getStackTrace()[0];

        LogCat.eException(boom);

        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOG")) {
            logged.append(item.msg);
        }
        assertTrue(logged.toString().contains("msg: boom"));
        assertTrue(logged.toString().contains("at " + top.getClassName() + "." + top.getMethodName()
                + "(" + top.getFileName() + ":" + top.getLineNumber() + ")"));
    }
}
