/*
 * Opens a URL in an in-app WebView. loadUrl packs the url and title into a Bundle and starts this
 * activity through UIHelper, and initView reads them back from the intent. A given title is shown
 * at once; without one, the page's own title is shown each time a page finishes loading. Back
 * steps through the WebView's history before it leaves the activity.
 */
package com.fenlerex.thbao.modules.webview.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.utils.UIHelper;

/**
 * A plain web page with a title bar.
 */
public class WebViewActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    private WebView webView;

    public static void loadUrl(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        UIHelper.jumpActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        setBack();
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // title is the extra captured once in initView, so an explicit title is never
                // replaced by the titles of later pages.
                if (TextUtils.isEmpty(title)) {
                    setTitleText(view.getTitle());
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
