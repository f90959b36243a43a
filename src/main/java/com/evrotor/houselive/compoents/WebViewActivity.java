/*
 * Shows one page in a WebView. launch puts the URL and title in the intent. initTitleBar reads the
 * title and shows it through BaseActivity's centered view, and initComponents loads the URL with
 * JavaScript on. Both values come only from the intent, so the screen should be opened through
 * launch.
 */
package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrotor.houselive.R;

/**
 * Shows one web page (agreements, help, the payment gateway) under a toolbar with its title.
 */
public class WebViewActivity extends BaseActivity {
    private static final String URL = "url";
    private static final String TITLE = "title";

    public static void launch(Activity from, String url, String title) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void initTitleBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar's own title is hidden so only BaseActivity's centered title shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setTitle reaches BaseActivity.onTitleChanged, which puts the text in the toolbar's
        // centered view.
        setTitle(getIntent().getStringExtra(TITLE));
    }

    @Override
    protected void initComponents() {
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
