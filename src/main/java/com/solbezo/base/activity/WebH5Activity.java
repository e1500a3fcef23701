/*
 * Web page screen that needs a url extra, or it finishes at once; an optional title extra is shown
 * until the page's own title replaces it. loadPage shrinks the web view to one pixel below the top
 * bar, loads with cache before network, and installs the chrome and page clients plus a JavaScript
 * bridge. The view returns to full height 600 ms after each page finishes. While loading, injected
 * scripts hide the page header and footer, and at full progress the body markup comes back through
 * the bridge into pageSource. Payment links open in external apps, and host, connection or timeout
 * errors swap in a refresh panel.
 */
package com.solbezo.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbezo.base.BaseApplication;
import com.solbezo.base.R;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.swipeactivity.BaseSwipeBackActivity;
import com.solbezo.base.util.ToastTool;
import com.solbezo.base.x6.X5WebView;
import com.umeng.analytics.MobclickAgent;

/**
 * WebView 网页浏览页面
 */
public class WebH5Activity extends BaseSwipeBackActivity{
    private X5WebView webView;
    private TextView titleView;
    private TextView rightText;
    private ImageView menuImage;
    private ImageView backImage;

    private String url;
    private String title;

    private LinearLayout errorLayout;
    private Button refreshButton;

    //页面文本内容
    private String pageSource = "";

    private ProgressBar progressBar;

    /**
     * Shared by the back and menu images; only a back tap does anything.
     */
    private BackClickListener clickListener = new BackClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url");
        // Returning here stops the rest of setup from touching views that were never inflated.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        title = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_h5);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        webView = findViewById(R.id.x5StarsDetailwebView);
        titleView = findViewById(R.id.tvTitle);
        backImage = findViewById(R.id.imgBack);

        rightText = findViewById(R.id.right);
        rightText.setVisibility(View.GONE);

        menuImage = findViewById(R.id.imgMenu);
        menuImage.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progressBar);

        errorLayout = findViewById(R.id.detail_webview_error);
        refreshButton = findViewById(R.id.detail_error_refresh);
    }

    private void initData() {
        backImage.setVisibility(View.VISIBLE);
        titleView.setText(title);
        // The app marker is appended to the existing user agent, or used alone when that is empty.
        // Example: "Foo" becomes "Foo quavatra".
        String userAgent = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "quavatra";
        } else {
            userAgent +=" quavatra";
        }
        webView.getSettings().setUserAgentString(userAgent);

        // Returning true consumes long presses, so the web view's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        loadPage();
    }

    /**
     * Each script hides only the first element with that class; on a page without one, the script
     * fails inside the page and nothing changes. It is called on every progress update, not once.
     */
    protected void hideHeaderAndFooter() {
        webView.loadUrl("javascript:(function(){"
                + "document.getElementsByClassName(\"header\")[0].style.display = 'none'" + "})()");

        webView.loadUrl("javascript:(function(){"
                + "document.getElementsByClassName(\"footer\")[0].style.display = 'none'" + "})()");
    }

    private void initListeners() {
        backImage.setOnClickListener(clickListener);
        menuImage.setOnClickListener(clickListener);
    }

    private class BackClickListener extends NoDoubleClickListener {
        @Override
        public void onNoDoubleClick(View v) {
            if (v == backImage) {
                onBackPressed();
            }
        }
    }

    private void loadPage() {
        webView.setVisibility(View.VISIBLE);
        // A height of one pixel keeps the page out of sight while it loads; onPageFinished
        // restores full height later.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layoutTop);
        webView.setLayoutParams(layoutParams);

        errorLayout.setVisibility(View.GONE);

        // Cached copies are used whenever present, even if expired, and the network is used only
        // when no cache exists.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) return;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);

                hideHeaderAndFooter();

                // The three scripts must run in this order. The first declares a global content,
                // the second fills it with the body's inner HTML, and the third passes it to
                // LocalJsBridge.showSource under the local_obj name registered below.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);

                    view.loadUrl("javascript:var content = '';");
                    view.loadUrl("javascript:(function(){var classobj= new Array();var classint=0;var tags=document.body;content=tags.innerHTML;})()");
                    view.loadUrl("javascript:window.local_obj.showSource(content);");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (isFinishing()) return;
                titleView.setText(title);
                super.onReceivedTitle(view, title);
            }
        });

        // Clients and the bridge are installed again on each loadPage call, so a refresh reuses
        // the same view with new instances.
        webView.setWebViewClient(new PageWebViewClient());

        /*
            js调用本地方法
         */
        webView.addJavascriptInterface(new LocalJsBridge(), "local_obj");
    }

    /**
     * Reached only for host lookup, connect and timeout errors. The refresh button reruns
     * loadPage, which hides this panel, collapses the view again and reloads the url.
     */
    private void showError() {
        webView.setVisibility(View.GONE);

        errorLayout.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage();
            }
        });
    }

    /**
     * js调用本地方法
     */
    final class LocalJsBridge {
        /**
         * Strips tags with the first pattern, trims, then removes every whitespace character; for
         * example, <p>Hi there</p> becomes Hi there, then Hithere. The second line drops one fixed
         * script fragment, already written without spaces to match the stripped text.
         */
        @JavascriptInterface
        public void showSource(String html) {
            pageSource = html.replaceAll("</?[^<]+>", "").trim().replaceAll("\\s*|\t", "");
            pageSource = pageSource.replace("varwrite_sceen_time=(+newDate());", "");
        }
    }

    private class PageWebViewClient extends WebViewClient {

        /**
         * The framework default for this overload forwards the URL to the String overload below,
         * so payment links are handled there on this path too.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default implementation cancels the load on certificate errors.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //进行处理网页加载链接跳转
            if (url.startsWith("https://mclient.alipay.com/h") || url.startsWith("alipays://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastTool.showToast("支付失败：" + e.getMessage());
                }
                return true;
            } else if (url.contains("weixin://wap/pay")) {
                try {
                    // prepareWechatPay runs before the WeChat pay link is launched; an exception
                    // from either step is reported by the same toast.
                    prepareWechatPay();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastTool.showToast("支付失败：" + e.getMessage());
                }
                return true;
            }

            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Full height returns 600 ms after the page finishes, and only if the activity is
            // still open.
            BaseApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.layoutTop);
                    webView.setLayoutParams(layoutParams);
                }
            }, 600);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isFinishing()) return;
            // Starts of this one page skip both the default handling and the collapse, so the view
            // keeps its current size.
            if (url.startsWith("http://a.koudaionline.com/lucky.htm")) return;
            super.onPageStarted(view, url, favicon);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.layoutTop);
            webView.setLayoutParams(layoutParams);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (isFinishing()) return;
            // Other error codes leave whatever the web view shows in place.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                showError();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics pairs these resume and pause calls to track visits to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back steps through the page history, except on one fixed page, where it falls through to
        // the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()
                && !webView.getUrl().equals("https://fuli.bianxianmao.com/product/mall/AINDEX/index.html")) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
