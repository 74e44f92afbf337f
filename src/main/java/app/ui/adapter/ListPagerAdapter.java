/*
 * Base PagerAdapter whose pages come from the list returned by getItems(). A subclass supplies
 * that list and builds each page in createPage. A null list gives a count of 0. isViewFromObject
 * compares by identity, and destroyItem casts the page object to View and removes it. createPage
 * must therefore add a View to the container and return that same View.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class ListPagerAdapter<T> extends PagerAdapter {

    public abstract List<T> getItems();

    @Override
    public int getCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With a null list, getCount already reports 0, and this returns null instead of indexing
        // into it.
        if (getItems() == null) {
            return null;
        } else {
            T item = getItems().get(position);
            return createPage(container, position, item);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object here is whatever createPage returned, so it must be a View for this cast to
        // succeed.
        container.removeView((View) object);
    }

    public abstract Object createPage(@NonNull ViewGroup container, int position, T item);
}
