/*
 * Handles web file-upload requests by parking the page's callback on the ViewActivity and
 * launching the chooser intent with request code 100. ViewActivity.onActivityResult later hands
 * the picked files to that callback.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalberix.hotgirls.jscnd.ViewActivity;

public final class FileChooserClient extends WebChromeClient {

    public final ViewActivity activity;

    public FileChooserClient(ViewActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // A callback left from an unfinished earlier request gets null first, so that request ends
        // before the new one takes its place.
        ValueCallback<Uri[]> callback =
                (activity != null ? activity.filePathCallback : null);
        if (callback != null) {
            callback.onReceiveValue(null);
            activity.filePathCallback = null;
        }

        ViewActivity parent = this.activity;
        if (parent != null) {
            parent.filePathCallback = filePathCallback;
        }

        try {
            if (activity != null) {
                activity.startActivityForResult(fileChooserParams.createIntent(), 100);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            // With no app able to pick files, the stored callback is dropped and false is
            // returned, leaving the request to the WebView.
            if (activity != null) {
                activity.filePathCallback = null;
            }
            return false;
        }
    }
}
