/*
 * Supplies one DranoToPagerFragment page per FaceValueGroup in vouchers, giving each page that
 * group's voucher list and the shared filterType. fragmentsByPosition follows the pages the pager
 * currently holds: instantiateItem records each fragment and destroyItem removes it. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page is resumed.
 */
package app.dranoto.pager;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvovex.moneyback.fragment.dranoTo.Page2.MB_dranoTo_Page_2_Fragment;

import app.dranoto.DranoToPagerFragment;

import java.util.ArrayList;

/**
 * Each page is an DranoToPagerFragment holding the vouchers of one face-value group.
 */
public class DranoToPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds only pages that are currently instantiated; a lookup for a destroyed or never-created
     * position returns null.
     */
    public SparseArray<DranoToPagerFragment> fragmentsByPosition = new SparseArray<>();

    public final Context context;
    public final ArrayList<MB_dranoTo_Page_2_Fragment.FaceValueGroup> vouchers;
    public final String filterType;

    public DranoToPagerAdapter(FragmentManager fm, Context context, ArrayList<MB_dranoTo_Page_2_Fragment.FaceValueGroup> vouchers, String filterType) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.vouchers = vouchers;
        this.filterType = filterType;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The map entry is dropped as the pager discards the page, so a stale fragment is not
        // handed out later.
        fragmentsByPosition.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Fragment getItem(int position) {
        DranoToPagerFragment f = new DranoToPagerFragment();

        f.evouchers = vouchers.get(position).vouchers;
        f.filterType = this.filterType;

        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the currency code of the group's first voucher followed by its face value.
        // For example, code "USD" and value 100 give "USD100".
        return vouchers.get(position).firstVoucher.currencyCode + vouchers.get(position).faceValue;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the manager already holds for this position, or the one from
        // getItem if it holds none. The map entry may therefore be rewritten with the same
        // instance.
        DranoToPagerFragment fragment = (DranoToPagerFragment) super.instantiateItem(container, position);
        fragmentsByPosition.put(position, fragment);

        return fragment;
    }
}
