/*
 * Supplies the two history pages of a view pager and creates a new fragment whenever the pager
 * asks for a position, handing it type as drateTecId. The page count is fixed when the adapter is
 * built, so any position past the two handled ones gets null from getItem.
 */
package app.dratetec;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import moneyback.dratetec.history.DrateTecInHistoryFragment;
import moneyback.dratetec.history.DrateTecOutHistoryFragment;

/**
 * Page 0 is the in-history list and page 1 the out-history list. Both receive type as drateTecId.
 */
public class StampPagerAdapter extends FragmentStatePagerAdapter {

    public String type;

    /**
     * This is taken as given by the caller, while getItem only builds pages for positions 0 and 1.
     */
    public int pageCount = 0;

    public StampPagerAdapter(FragmentManager fm, int pageCount, String type) {
        super(fm);
        this.pageCount = pageCount;
        this.type = type;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                DrateTecInHistoryFragment drateTecInHistoryFragment = new DrateTecInHistoryFragment();
                drateTecInHistoryFragment.drateTecId = type;
                return drateTecInHistoryFragment;

            case 1:
                DrateTecOutHistoryFragment drateTecOutHistoryFragment = new DrateTecOutHistoryFragment();
                drateTecOutHistoryFragment.drateTecId = type;
                return drateTecOutHistoryFragment;

            default:
                // Any position other than 0 or 1 yields no fragment.
                return null;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof DrateTecInHistoryFragment) {

        } else if (object instanceof DrateTecOutHistoryFragment) {

        }
        // The result comes from FragmentStatePagerAdapter, whose default keeps existing pages in
        // place when notifyDataSetChanged is called.
        return super.getItemPosition(object);
    }


}
