/*
 * Clip data, when present, is read instead of the single data Uri, and an item without a Uri
 * leaves a null entry.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the WebView engine's part of WebChromeClient.FileChooserParams.parseResult, which
 * throws under Robolectric because it has no WebView provider: gives the Uris that a RESULT_OK
 * Intent carries, else null.
 */
@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {

    @Implementation
    public static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        if (data.getClipData() == null) {
            return data.getData() == null ? null : new Uri[] {data.getData()};
        }
        Uri[] uris = new Uri[data.getClipData().getItemCount()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = data.getClipData().getItemAt(i).getUri();
        }
        return uris;
    }
}
