// Stand-in for Trinea's android-auto-scroll-view-pager: a ViewPager that turns to the next page every interval.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean borderAnimation = true;
    private int scrollDurationFactor = 1;
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int item = getCurrentItem() + 1;
                setCurrentItem(item >= count ? 0 : item, borderAnimation || item < count);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        stopAutoScroll();
        running = true;
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(next);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    /**
     * Only stores the factor; unlike the library, which uses it to slow its scroller, page turns
     * keep ViewPager's own duration.
     */
    public void setScrollDurationFactor(int scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }
}
