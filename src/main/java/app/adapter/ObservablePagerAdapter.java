/*
 * Pager adapter base whose notifyDataSetChanged calls onChanged on one stored observer, under a
 * lock on the adapter, and then on each observer in its own DataSetObservable.
 */
package app.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ObservablePagerAdapter extends PagerAdapter {

    public final DataSetObservable observable;
    public DataSetObserver observer;

    public ObservablePagerAdapter() {
        observable = new DataSetObservable();
    }

    public abstract int getCount();

    /**
     * Replaces any earlier observer; passing null clears it.
     */
    public void registerObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

    public void notifyDataSetChanged() {
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }
}
