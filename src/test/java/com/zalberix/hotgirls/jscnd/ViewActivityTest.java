/*
 * Reaches ViewActivity along the app's own route, a saved URL and the slides' proceed(), then
 * checks the WebView it sets up: the loaded URL and settings, links kept in the WebView and saved
 * back to MYURL, the back key, and the file chooser's callback. The configured shadow lets
 * FileChooserParams.parseResult turn a chosen file into Uris under Robolectric. Tests share MYURL
 * in default shared preferences, so each one saves its URL first through open.
 */
package com.zalberix.hotgirls.jscnd;

import static com.zalberix.hotgirls.jscnd.SlideActivityTest.launch;
import static com.zalberix.hotgirls.jscnd.SlideActivityTest.saveUrl;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.web.ShadowFileChooserParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileChooserParams.class)
public class ViewActivityTest {

    /** Opens the page the way the app does: the slides proceed with a saved URL. */
    private static ViewActivity open(String url) {
        // Order matters: the URL must be saved before the slides launch, and ViewActivity is built
        // with the exact intent the slides started.
        saveUrl(url);
        SlideActivity slides = launch();
        slides.proceed();
        Intent started = shadowOf(slides).getNextStartedActivity();
        return Robolectric.buildActivity(ViewActivity.class, started).setup().get();
    }

    /** The engine's parameters of a file input: a chooser that gets any content. */
    private static final WebChromeClient.FileChooserParams PARAMS =
            new WebChromeClient.FileChooserParams() {
                @Override public int getMode() { return MODE_OPEN; }
                @Override public String[] getAcceptTypes() { return new String[] {"*/*"}; }
                @Override public boolean isCaptureEnabled() { return false; }
                @Override public CharSequence getTitle() { return null; }
                @Override public String getFilenameHint() { return null; }
                // The chooser intent recorded below is compared with the GET_CONTENT action given
                // here.
                @Override public Intent createIntent() {
                    return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
                }
            };

    @Test
    public void loadsTheSavedUrlWithItsSettings() {
        WebView webView = open("https://example.com/").webView;

        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getLoadsImagesAutomatically());
    }

    @Test
    public void navigationStaysInTheWebViewAndIsReopenedNextTime() {
        WebView webView = open("https://example.com/").webView;

        // A true return means the client loads the link itself, which the next checks see as the
        // WebView's last URL and the new MYURL.
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "https://example.com/next"));

        assertEquals("https://example.com/next", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://example.com/next", PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("MYURL", ""));
        // Built with no intent, so the page it loads can come only from MYURL.
        WebView next = Robolectric.buildActivity(ViewActivity.class).setup().get().webView;
        assertEquals("https://example.com/next", shadowOf(next).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackOnlyOnBackKeyDownWithHistory() {
        ViewActivity activity = open("https://example.com/");
        WebView webView = activity.webView;
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With no history, the back key-down is not consumed.
        assertFalse(activity.backKeyListener.onKey(webView, KeyEvent.KEYCODE_BACK, down));
        shadowOf(webView).setCanGoBack(true);
        // Key-up and other keys stay unconsumed even with history, and goBack is never called for
        // them.
        assertFalse(activity.backKeyListener.onKey(webView, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.backKeyListener.onKey(webView, KeyEvent.KEYCODE_ENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());

        assertTrue(activity.backKeyListener.onKey(webView, KeyEvent.KEYCODE_BACK, down));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void fileInputAnswersTheCallbackWithTheChosenFile() {
        ViewActivity activity = open("https://example.com/");
        WebView webView = activity.webView;
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> earlier = answers::add;
        ValueCallback<Uri[]> chosen = answers::add;
        Uri file = Uri.parse("content://files/1");

        // A second chooser while one is pending answers the earlier callback with null and keeps
        // the new one, so answers holds a single null.
        assertTrue(client.onShowFileChooser(webView, earlier, PARAMS));
        assertTrue(client.onShowFileChooser(webView, chosen, PARAMS));
        assertArrayEquals(new Object[] {null}, answers.toArray());
        assertSame(chosen, activity.filePathCallback);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser must be started for a result under request code 100.
        assertEquals(100, started.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());

        // With RESULT_OK, the data Uri comes back through parseResult as a one-element array, and
        // the pending callback is dropped.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, answers.get(1));
        assertNull(activity.filePathCallback);

        client.onShowFileChooser(webView, answers::add, PARAMS);
        // A cancel with no data answers the callback with null and clears it as well.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, answers.size());
        assertNull(answers.get(2));
        assertNull(activity.filePathCallback);

        // From here, startActivity throws when no activity resolves the intent; onShowFileChooser
        // must then return false and keep no callback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(client.onShowFileChooser(webView, answers::add, PARAMS));
        assertNull(activity.filePathCallback);
    }
}
