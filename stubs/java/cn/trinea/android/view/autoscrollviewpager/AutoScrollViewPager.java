// Stand-in for trinea's AutoScrollViewPager: a ViewPager that moves to the next page every interval while scrolling is on.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Touching the pager does not pause scrolling here, unlike trinea's class, which by default stops
 * auto scroll while a finger is down and restarts it on release.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final int DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) return;
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) setCurrentItem((getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    public void startAutoScroll(int delayTimeInMills) {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, delayTimeInMills);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
