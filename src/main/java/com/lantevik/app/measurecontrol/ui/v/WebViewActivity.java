/*
 * The two start helpers put the URL, and optionally a title, into the intent. On a fresh start,
 * onCreate adds a new WebViewFragment in android.R.id.content; after recreation it looks up the
 * fragment the manager restored. Of the fragment's page callbacks, only page finish does anything:
 * it fills in a missing title.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;

/**
 * Shows the web page in "_url" through WebViewFragment. The title is "_title" when given, else
 * the page's own title once it has loaded. Back steps through the page history first.
 */
public class WebViewActivity extends AbstractActivity implements WebViewFragment.WebPageListener {
    /**
     * Held so back can reach the WebView; after recreation it refers to the restored fragment.
     */
    private WebViewFragment fragment;
    /**
     * The "_title" extra; null or empty means the page's own title is used.
     */
    private String title;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("_url", url));
    }

    public static void startWithTitle(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("_url", url)
                .putExtra("_title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("_title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Only a fresh start creates the fragment. On recreation the manager has already restored
        // it, and replacing it again would discard that fragment and its page.
        if (savedInstanceState == null) {
            fragment = WebViewFragment.newInstance(getIntent().getStringExtra("_url"));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        } else {
            fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        // Set on both paths, since after recreation this is a new activity instance the fragment
        // must report to.
        fragment.setListener(this);
    }

    @Override
    public void onBackPressed() {
        WebView webView = fragment.getWebView();
        // A null WebView, or one with no history, falls through to the normal back, which closes
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        // A given title always wins. The page title is used only when it is non-empty, so a page
        // without one keeps the current label.
        if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
            setTitle(view.getTitle());
        }
    }

    @Override
    public void onProgressChanged2(WebView view, int progress) {
    }
}
