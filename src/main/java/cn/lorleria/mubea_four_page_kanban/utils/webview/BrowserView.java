/*
 * WebView set up for board pages when it is inflated. Scripts and DOM storage are on, and a plain
 * WebViewClient keeps link navigation inside this view.
 */
package cn.lorleria.mubea_four_page_kanban.utils.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 看板网页：开启JavaScript与DOM存储，链接在本视图内打开
 */
public class BrowserView extends WebView {
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
