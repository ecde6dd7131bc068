package com.zalberix.hotgirls.jscnd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.web.FileChooserClient;
import app.web.SavingWebViewClient;

public final class ViewActivity extends AppCompatActivity {
    public final BackKeyListener backKeyListener = new BackKeyListener();
    /**
     * Set by FileChooserClient while a chooser is open; answered and cleared in onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        // URL saved under MYURL; stays "" when missing or not a string.
        String str = "";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            str = sharedPreferences.getString("MYURL", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        View findViewById2 = findViewById(R.id.web_view);
        this.webView = (WebView) findViewById2;
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebSettings settings2 = this.webView.getSettings();
        settings2.setDomStorageEnabled(true);
        WebSettings settings3 = this.webView.getSettings();
        settings3.setUseWideViewPort(true);
        WebSettings settings4 = this.webView.getSettings();
        settings4.setLoadsImagesAutomatically(true);
        // The chrome client serves file inputs; the view client keeps navigation in this WebView
        // and records each URL.
        this.webView.setWebChromeClient(new FileChooserClient(this));
        this.webView.setWebViewClient(new SavingWebViewClient(this));
        this.webView.setOnKeyListener(this.backKeyListener);
        this.webView.loadUrl(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 matches FileChooserClient. parseResult yields null on cancel, telling WebView
        // no file was chosen.
        if (requestCode == 100) {
            ValueCallback<Uri[]> valueCallback = this.filePathCallback;
            if (valueCallback == null) {
                return;
            }
            valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so a later result cannot answer the same callback twice.
            this.filePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
