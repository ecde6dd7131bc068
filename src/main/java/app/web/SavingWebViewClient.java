/*
 * Saves each URL passed to shouldOverrideUrlLoading under the MYURL preference key and then loads
 * it in the same view. ViewActivity.onCreate and SlideActivity.proceed read that key, so the last
 * page visited is where the next launch starts.
 */
package app.web;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public final class SavingWebViewClient extends WebViewClient {

    public final AppCompatActivity activity;

    public SavingWebViewClient(AppCompatActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity != null) {
            SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putString("MYURL", url);
            editor.apply();
        }
        view.loadUrl(url);
        return true;
    }
}
