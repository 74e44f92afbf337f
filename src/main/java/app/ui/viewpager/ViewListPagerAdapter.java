/*
 * Pages a ViewPager through a fixed list of views built beforehand. Each page's key object is the
 * view itself, which is added to the container when the page is created and removed when it is
 * destroyed.
 */
package app.ui.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * for viewpager's view
 *
 */
public class ViewListPagerAdapter extends PagerAdapter {

    public List<? extends View> views;

    public ViewListPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // Return the number of views available.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough here because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Remove the view at "position".
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Add the view for "position".
        View view = views.get(position);
        // A view can have only one parent, so the same view must not be attached anywhere else
        // while this page is shown.
        container.addView(view);
        return view;
    }
}
