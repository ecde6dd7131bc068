package com.zalberix.hotgirls.jscnd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideActivityTest {

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    static SlideActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SlideActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        return Robolectric.buildActivity(SlideActivity.class, launcher).setup().get();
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
}
