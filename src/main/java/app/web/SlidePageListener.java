/*
 * Treats a drag that cannot move the pager off its last slide as finishing the slides.
 */
package app.web;

import androidx.viewpager.widget.ViewPager;

import com.zalberix.hotgirls.jscnd.SlideActivity;

/**
 * Slide finished handler on swipe on last slide.
 */
public final class SlidePageListener implements ViewPager.OnPageChangeListener {

    public final SlideActivity activity;
    public final SlidePagerAdapter adapter;
    /**
     * Previous positionOffset, set to -1 when the pager goes idle, so a new drag needs two still
     * callbacks before proceed runs.
     */
    public float offset;
    public int scrollState;

    public SlidePageListener(SlideActivity activity, SlidePagerAdapter adapter) {
        super();

        this.activity = activity;
        this.adapter = adapter;
        scrollState = -1;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On the last slide while dragging, two offsets of 0 in a row mean the page did not move,
        // as when pulling past the end.
        if ((position == adapter.getCount() - 1) && (scrollState == ViewPager.SCROLL_STATE_DRAGGING)
                && offset == 0.0f
                && positionOffset == 0.0f) {
            activity.proceed();
            return;
        }
        offset = positionOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            offset = -1.0f;
        }
    }
}
