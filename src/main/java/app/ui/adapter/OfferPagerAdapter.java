/*
 * Supplies the pages of a fragment pager. Positions 0 to 2 each get a new RecyclerDemoFragment
 * with an empty Bundle as its arguments, and every page is titled "test".
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.recyclerdemo.RecyclerDemoFragment;

public class OfferPagerAdapter extends FragmentStatePagerAdapter{

    public final int pageCount = 3;

    public int[] pageIds = {0, 1, 2};
    public Context context;


    public OfferPagerAdapter(FragmentManager fm, Context context){
        super(fm);
        this.context = context;

    }

    @Override
    public int getCount() {
        // The page count is the length of pageIds, which has three entries.
        return pageIds.length;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // The Bundle is empty. setArguments still gives each fragment a non-null arguments object.
        Bundle bundle = new Bundle();

        switch (position){

            case 0:
                fragment = new RecyclerDemoFragment();
                break;

            case 1:
                fragment = new RecyclerDemoFragment();
                break;

            case 2:
                fragment = new RecyclerDemoFragment();
                break;

        }

        fragment.setArguments(bundle);


        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {


        return "test";
    }
}
