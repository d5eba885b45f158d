package com.fenlerex.thbao.webview.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.widget.TitleLayout;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

/**
 * A screen that shows a web page in a container of its layout, exposes Java objects to the page's
 * script, answers it by calling its functions and receives its calls as Messages (WebHandler).
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected TitleLayout mTitleLayout;
    protected WebAgent mAgentWeb;

    @Override
    public void initView() {
        mTitleLayout = findViewById(R.id.title_layout);
        setUnBinder(ButterKnife.bind(this));
    }

    /**
     * Puts a web view into the container and loads url; the title shows until the page has one.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void setParamsAndInitWeb(int containerId, String url, String title) {
        WebView webView = new WebView(this);
        ((ViewGroup) findViewById(containerId)).addView(webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                BaseWebActivity.this.onPageFinished();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (onWebPermissionRequest(request)) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        mAgentWeb = new WebAgent(webView);
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        webView.loadUrl(url);
    }

    /**
     * Makes jsObject's @JavascriptInterface methods callable from the page as window.name.
     */
    @SuppressLint("JavascriptInterface")
    protected void injectJsObjectToBrowser(String name, Object jsObject) {
        mAgentWeb.getWebView().addJavascriptInterface(jsObject, name);
    }

    /**
     * Calls the page's function with json as its one (string) argument.
     */
    public void nativeCallJs(String jsFunction, String json) {
        if (mAgentWeb != null) {
            mAgentWeb.getWebView().evaluateJavascript(jsFunction + "(" + JSONObject.quote(json) + ")", null);
        }
    }

    protected void onPageFinished() {
    }

    /**
     * Whether the page may use the device resources it asks for (camera, microphone).
     */
    protected boolean onWebPermissionRequest(PermissionRequest request) {
        return false;
    }

    /**
     * A call from the page, sent through WebHandler.
     */
    public void handleMessage(Message msg) {
    }

    @Override
    public void onBackPressed() {
        if (mAgentWeb == null || !mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            WebView webView = mAgentWeb.getWebView();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Holds the page's web view.
     */
    public static class WebAgent {
        private final WebView webView;

        WebAgent(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }

        /**
         * Goes back in the page's history; false when there is none.
         */
        public boolean back() {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }
    }

    /**
     * Hands the page's calls (made on a binder thread) to the activity on the main thread.
     */
    public static class WebHandler extends Handler {
        private final WeakReference<BaseWebActivity> activity;

        public WebHandler(BaseWebActivity activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseWebActivity target = activity.get();
            if (target != null && !target.isFinishing()) {
                target.handleMessage(msg);
            }
        }
    }
}
