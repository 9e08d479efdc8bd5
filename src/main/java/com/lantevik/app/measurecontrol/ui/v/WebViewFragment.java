/*
 * Hosts a WebView that loads the URL given to newInstance and lets the page call back through a
 * JavaScript bridge named "nativeapp". The page can call onShareInit with share details, which
 * reveals a share menu item, and onClicked("cmd_share"), which opens the share dialog. The menu
 * item opens the same dialog. The share fields are set by bridge calls and read when the dialog is
 * built. Page start, finish and progress events are passed on to an optional WebPageListener.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.ShareDialogs;

import me.shaohui.shareutil.share.ShareListener;

import org.json.JSONObject;

public class WebViewFragment extends Fragment {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Hidden in onCreateOptionsMenu and shown only after onShareInit finds a "share" object.
     */
    private MenuItem shareMenuItem;
    private WebView webView;

    /**
     * Optional; every forwarding site checks it for null, so it may be set before or after the
     * page starts loading.
     */
    private WebPageListener listener;

    /**
     * Mirrors three WebView callbacks under names ending in 2, each called after the default
     * WebViewClient or WebChromeClient handling has run.
     */
    public interface WebPageListener {
        void onPageStarted2(WebView view, String url, Bitmap favicon);

        void onPageFinished2(WebView view, String url);

        void onProgressChanged2(WebView view, int progress);
    }

    public static WebViewFragment newInstance(String url) {
        WebViewFragment f = new WebViewFragment();
        Bundle b = new Bundle();
        b.putString("_url", url);
        f.setArguments(b);
        return f;
    }

    /**
     * Copies the share fields as they are at call time; if onShareInit never ran, all three are
     * still null.
     */
    private void showShareDialog() {
        ShareDialogs.ShareData data = new ShareDialogs.ShareData();

        data.title = shareTitle;
        data.content = shareContent;
        data.targetUrl = shareUrl;

        ShareListener shareListener = new ShareListener() {
            @Override
            public void shareCancel() {
            }

            @Override
            public void shareFailure(Exception e) {
            }

            @Override
            public void shareSuccess() {
            }
        };

        ShareDialogs.createShareDialog(getActivity(), shareListener, data).show();
    }

    /**
     * Called by page script through the bridge; any command other than "cmd_share" is ignored.
     */
    @JavascriptInterface
    public void onClicked(String cmd) {
        if ("cmd_share".equals(cmd)) {
            // The dialog is made on the main looper, as onShareInit does for its menu item.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        }
    }

    /**
     * Expects JSON such as {"share":{"title":..,"content":..,"url":..}}. Missing keys become empty
     * strings through optString, a missing "share" object changes nothing, and malformed JSON is
     * only logged.
     */
    @JavascriptInterface
    public void onShareInit(String json) {
        try {
            JSONObject share = new JSONObject(json).optJSONObject("share");
            if (share != null) {
                shareTitle = share.optString("title");
                shareContent = share.optString("content");
                shareUrl = share.optString("url");

                // Bridge methods run off the main thread, so the menu change is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shareMenuItem.setVisible(true);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's menu, and with it the share item, would never be
        // created.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is the whole fragment view, so onViewCreated can cast the view straight back
        // to WebView.
        return new WebView(getActivity());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag applies to the host activity's whole window, not only to this fragment.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        webView = (WebView) view;

        // Must use the same "_url" key that newInstance wrote.
        String url = getArguments().getString("_url");

        Uri uri = Uri.parse(url);
        if (uri == null || uri.getScheme() == null || !uri.getScheme().startsWith("http")) {
            Toast.makeText(getActivity(), getString(R.string.wrong_url, url), Toast.LENGTH_SHORT).show();
            return;
        }

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Exposes this fragment's @JavascriptInterface methods to page script as window.nativeapp.
        webView.addJavascriptInterface(this, "nativeapp");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        final WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                if (listener != null) {
                    listener.onPageStarted2(webView, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageFinished2(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 拒绝证书无效的网站
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Phone and messaging links go to whatever app handles ACTION_VIEW, and every
                // other URL loads in this same WebView. Returning true in both branches stops the
                // WebView's own handling.
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
                        || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    //使用WebView加载显示url
                    webView.loadUrl(url);
                    return true;
                }
            }
        };

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (listener != null)
                    listener.onProgressChanged2(webView, newProgress);
            }
        };

        webView.setWebChromeClient(webChromeClient);


        webView.setWebViewClient(webViewClient);
        webView.getSettings().setAllowFileAccess(true);
        //加载需要显示的网页
        webView.loadUrl(url);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_web, menu);
        // The activity_web menu must contain action_share for this lookup to find the item.
        shareMenuItem = menu.findItem(R.id.action_share);
        shareMenuItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                showShareDialog();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Null until onViewCreated has run.
     */
    public WebView getWebView() {
        return webView;
    }

    public void setListener(WebPageListener listener) {
        this.listener = listener;
    }
}
