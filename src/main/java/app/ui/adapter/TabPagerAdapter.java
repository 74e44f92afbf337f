/*
 * Supplies three pages to a ViewPager; position 1 is a new RedemptionSwipeFragment, and positions
 * 0 and 2 get an empty Fragment.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.redemption.RedemptionSwipeFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for pages its FragmentManager does not already
        // hold.
        switch(position)
        {
            case 1:
                return new RedemptionSwipeFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
