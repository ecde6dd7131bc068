/*
 * Full-screen web view that opens the URL saved under MYURL, with JavaScript and DOM storage on.
 * SavingWebViewClient keeps that key current while browsing. FileChooserClient parks the page's
 * upload callback in filePathCallback and launches a picker with request code 100, and
 * onActivityResult hands the result back. The Back key walks the page history.
 */
package com.zalberix.hotgirls.jscnd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
     * Set by FileChooserClient while a file chooser is open, and cleared once a result is
     * delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        String url = "";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            url = sharedPreferences.getString("MYURL", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.webView = findViewById(R.id.web_view);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        this.webView.setWebChromeClient(new FileChooserClient(this));
        this.webView.setWebViewClient(new SavingWebViewClient(this));
        this.webView.setOnKeyListener(this.backKeyListener);
        this.webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            ValueCallback<Uri[]> valueCallback = this.filePathCallback;
            if (valueCallback == null) {
                return;
            }
            // parseResult turns the result code and returned intent into the Uri array, or null
            // when the pick was cancelled.
            valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so the next chooser request does not send null to a callback that has
            // already been answered.
            this.filePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
