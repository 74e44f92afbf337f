/*
 * Keeps a scrolling pager indicator in step with a ViewPager. attach takes the pager's adapter,
 * sets the initial dot count and position, and registers a data-set observer and a page-change
 * listener. detach unregisters both. detach relies on the fields attach sets, so it must come
 * after attach, and attach throws if the pager has no adapter yet.
 */
package app.pager.indicator;

import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.moneyback.view.AnimationPage.MB_ScrollingPagerIndicator;

public class PagerIndicatorAttacher implements MB_ScrollingPagerIndicator.PagerAttacher<ViewPager> {
    public ViewPager viewPager;
    public PagerAdapter adapter;
    public DataSetObserver dataSetObserver;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public PagerIndicatorAttacher() {}

    @Override
    public void detach() {
        adapter.unregisterDataSetObserver(dataSetObserver);
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void attach(@NonNull final MB_ScrollingPagerIndicator indicator, @NonNull final ViewPager pager) {
        adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }

        viewPager = pager;

        // Initial sync, so the indicator is correct before any scroll or data change arrives.
        indicator.setDotCount(adapter.getCount());
        indicator.setCurrentPosition(pager.getCurrentItem());

        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                indicator.refresh();
            }

            @Override
            public void onInvalidated() {
                // An invalidated data set is handled the same way as a change, by refreshing the
                // indicator.
                onChanged();
            }
        };
        adapter.registerDataSetObserver(dataSetObserver);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            private boolean isIdle = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Clamps the offset to the range 0 to 1 before passing it on; for example, -0.2
                // becomes 0 and 1.3 becomes 1.
                if (positionOffset < 0) positionOffset = 0f;
                else if (positionOffset > 1) positionOffset = 1f;
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Count and position are only re-read when the selection is reported while idle.
                // During dragging or settling, onPageScrolled already moves the indicator. isIdle
                // starts true, so a selection before any scroll also resyncs.
                if (isIdle) {
                    indicator.setDotCount(adapter.getCount());
                    indicator.setCurrentPosition(pager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging and settling both set the flag to false; only SCROLL_STATE_IDLE sets it
                // back to true.
                isIdle = (state == ViewPager.SCROLL_STATE_IDLE);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }
}
