/*
 * Passes the adapter's finish callback on to the activity: when the last slide's button reports
 * the end, SlideActivity.proceed runs.
 */
package app.web;

import com.zalberix.hotgirls.jscnd.SlideActivity;

/**
 * Handles the end of the slides.
 */
public final class SlideEndHandler implements SlidePagerAdapter.OnSlidesFinishedListener {

    public final SlideActivity activity;

    public SlideEndHandler(SlideActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onSlidesFinished() {
        activity.proceed();
    }
}
