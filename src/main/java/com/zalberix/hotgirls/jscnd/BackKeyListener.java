/*
 * Turns a Back press on a WebView into a step back in page history while there is one, and
 * otherwise leaves the key unhandled.
 */
package com.zalberix.hotgirls.jscnd;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class BackKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        WebView webView = (WebView) v;
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }
}
