/*
 * Drives SlideActivity the way a launcher would, then checks each way onward: the slides and
 * hidden progress view, the last slide's button, a swipe past the last slide, proceed() with and
 * without a saved URL, and the adapter's observers. The saved URL is read from default shared
 * preferences under MYURL, so saveUrl must run before launch; ViewActivityTest reuses both helpers
 * to reach ViewActivity.
 */
package com.zalberix.hotgirls.jscnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.web.SlidePagerAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SlideActivityTest {

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    static SlideActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails here, before the activity is built, if the manifest's launcher entry names another
        // activity; a missing entry gives a NullPointerException instead.
        assertEquals(SlideActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        return Robolectric.buildActivity(SlideActivity.class, launcher).setup().get();
    }

    /** Stores MYURL as an earlier visit to the page would have. */
    static void saveUrl(String url) {
        // commit() writes synchronously, so the value can be read as soon as the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("MYURL", url).commit();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs every task due within that span; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertViewActivityStarted(SlideActivity activity) {
        // getNextStartedActivity removes the intent from the recorded queue, so each start is
        // checked once; the slides must also finish themselves.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchShowsFiveSlidesWithProgressHidden() {
        SlideActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);

        assertEquals(5, pager.getAdapter().getCount());
        ImageView first = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.slide1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void lastSlideButtonProceeds() {
        saveUrl("https://example.com/");
        SlideActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        // Jumps straight to index 4, the fifth and last slide, without scrolling.
        pager.setCurrentItem(4, false);

        Button next = null;
        // Pages are scanned in child order and the last one with two children wins, since only a
        // page with a second child is taken to hold the button; finding none leaves null and fails
        // on the next line.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            next = page.getChildCount() == 2 ? (Button) page.getChildAt(1) : next;
        }
        assertFalse(next.getText().toString().isEmpty());
        next.performClick();

        assertViewActivityStarted(activity);
    }

    @Test
    public void swipePastTheLastSlideProceedsAndOnOtherSlidesDoesNot() {
        saveUrl("https://example.com/");
        SlideActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);

        // A positive drag pulls toward a slide before the first, and nothing may start from that.
        pager.beginFakeDrag();
        pager.fakeDragBy(50);
        pager.fakeDragBy(50);
        pager.endFakeDrag();
        assertNull(shadowOf(activity).getNextStartedActivity());

        pager.setCurrentItem(4, false);
        pager.beginFakeDrag();
        pager.fakeDragBy(-50);
        pager.fakeDragBy(-50);
        // No endFakeDrag here: the start must come from the drag itself, not from the pager
        // settling afterwards.
        assertViewActivityStarted(activity);
    }

    @Test
    public void noSavedUrlShowsProgressThenOneSorryDialog() {
        // An int rather than a string under MYURL means no URL string can be read, and the test
        // expects the sorry path rather than a crash.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("MYURL", 1).commit();
        SlideActivity activity = launch();
        View progress = activity.findViewById(R.id.progress);

        activity.proceed();
        // The progress view shows at once and is gone within 500 ms of looper time, by which point
        // the dialog is up.
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(500);
        assertEquals(View.GONE, progress.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle))
                .getText().toString());
        assertEquals("The servers are temporarily unavailable",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        activity.proceed();
        idle(500);
        // A second proceed() while the dialog is showing adds no dialog, so the count stays 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal the click posted without moving the clock; once the dialog is gone,
        // proceed() shows a new one, making the count 2.
        idle(0);
        assertFalse(dialog.isShowing());
        activity.proceed();
        idle(500);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void savedUrlOpensTheWebView() {
        saveUrl("https://example.com/");
        SlideActivity activity = launch();

        activity.proceed();

        assertViewActivityStarted(activity);
    }

    @Test
    public void adapterTellsOnlyTheLatestObserverThenTheObservable() {
        ViewPager pager = launch().findViewById(R.id.main_view_pager);
        SlidePagerAdapter adapter = (SlidePagerAdapter) pager.getAdapter();
        StringBuilder told = new StringBuilder();
        // Of two registerObserver calls only the second is told, so a later call replaces the
        // earlier one; the public observable field is told after it.
        adapter.registerObserver(observer(told, "first "));
        adapter.registerObserver(observer(told, "latest "));
        adapter.observable.registerObserver(observer(told, "observable "));

        adapter.notifyDataSetChanged();

        assertEquals("latest observable ", told.toString());
    }

    /**
     * Each observer appends its name, so the string records who was told and in what order.
     */
    private static DataSetObserver observer(StringBuilder told, String name) {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                told.append(name);
            }
        };
    }
}
