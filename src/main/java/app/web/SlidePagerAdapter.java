package app.web;

import android.view.View;

import app.adapter.ObservablePagerAdapter;

import com.zalberix.hotgirls.jscnd.R;

import java.util.ArrayList;

/**
 * Pager adapter holding the slide images.
 */
public class SlidePagerAdapter extends ObservablePagerAdapter {

    public interface OnSlidesFinishedListener {
        void onSlidesFinished();
    }

    public OnSlidesFinishedListener listener;

    public ArrayList<Integer> slides;

    public SlidePagerAdapter() {
        super();

        // Runs before slides is assigned, so an observer calling getCount here would throw
        // NullPointerException; none can be registered yet inside the constructor.
        notifyDataSetChanged();

        slides = new ArrayList<Integer>();
        slides.add(R.drawable.slide1);
        slides.add(R.drawable.slide2);
        slides.add(R.drawable.slide3);
        slides.add(R.drawable.slide4);
        slides.add(R.drawable.slide5);
    }

    /**
     * Gets the number of slides in the pager.
     *
     * @return number of pages in the view pager
     */
    @Override
    public int getCount() {
        return slides.size();
    }

    /**
     * listener must be set before any click, or this throws NullPointerException.
     */
    public void onNextClick(View view) {
        listener.onSlidesFinished();
    }
}
