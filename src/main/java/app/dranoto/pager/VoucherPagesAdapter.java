/*
 * Turns a list of vouchers into DranoToItemFragment pages, one per voucher, each built around a
 * DranoToQrController. Controllers are created on first request and kept in itemCache. A page
 * fragment recreated for the same position therefore receives the same controller.
 */
package app.dranoto.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.dranoto.DranoToItemFragment;
import app.dranoto.DranoToQrController;

import java.util.ArrayList;

public class VoucherPagesAdapter extends FragmentPagerAdapter {
    public int pageCount;
    public Context context;

    public ArrayList<MB_dranoTo_list_response.Dranoto> vouchers;
    /**
     * Indexed by page position. Its length is fixed at construction from the voucher count at that
     * time.
     */
    public DranoToQrController[] itemCache;

    public VoucherPagesAdapter(FragmentManager fm, Context context, ArrayList<MB_dranoTo_list_response.Dranoto> vouchers) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.pageCount = pageCount;
        this.vouchers = vouchers;

        // One controller slot per voucher, filled lazily by itemAt
        itemCache = new DranoToQrController[vouchers.size()];
    }

    /**
     * Builds the controller from the voucher and its position on first use, then returns the
     * cached one. position must lie within 0 to itemCache.length minus 1.
     */
    public final DranoToQrController itemAt(int position) {
        DranoToQrController item = itemCache[position];

        if (item == null) {
            item = new DranoToQrController(vouchers.get(position), position);
            itemCache[position] = item;
        }

        return itemCache[position];
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Fragment getItem(int position) {
        return DranoToItemFragment.newInstance(itemAt(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are the zero-based index as text, so the first page is titled "0".
        return String.valueOf(position);
    }
}
