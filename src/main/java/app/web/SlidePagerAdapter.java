/*
 * Pager adapter with five fixed slide images whose page views are built on demand. Only the last
 * page gets a Next button, and its click calls the listener that SlideActivity sets. The object
 * returned to the pager is the page view itself, which isViewFromObject and destroyItem rely on.
 */
package app.web;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

    /**
     * Must be set before the Next button is clicked, because onNextClick calls it without a null
     * check.
     */
    public OnSlidesFinishedListener listener;

    public ArrayList<Integer> slides;

    public SlidePagerAdapter() {
        super();

        // Runs before slides exists and while no observer is registered, so only the empty
        // DataSetObservable is notified.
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

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each page shows its slide; the last one also carries the button that finishes the slides.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        ImageView image = new ImageView(container.getContext());
        image.setImageResource(slides.get(position));
        page.addView(image);
        // With five slides getCount() - 1 is index 4, so only that page gets the button.
        if (position == getCount() - 1) {
            Button button = new Button(container.getContext());
            button.setText("Next");
            button.setOnClickListener(this::onNextClick);
            // The button sits at the bottom centre, over the image.
            page.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void onNextClick(View view) {
        listener.onSlidesFinished();
    }
}
