/*
 * Hosts a horizontal ViewPager of voucher pages, one DranoToItemFragment per entry in evouchers,
 * with a scrolling indicator attached. The caller must set evouchers before the view is created.
 * onCreateView inflates the layout, binds the views, builds a VoucherPagesAdapter on the child
 * fragment manager, and then refreshes the page at the current index. Each later page selection
 * refreshes the newly selected page through pageAt, which gets the page fragment from the adapter.
 */
package app.dranoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;
import com.telvovex.moneyback.view.AnimationPage.MB_ScrollingPagerIndicator;

import app.core.BaseFragment;
import app.dranoto.pager.VoucherPagesAdapter;

import java.util.ArrayList;

public class DranoToPagerFragment extends BaseFragment {

    public View rootView;

    public ViewPager viewPager;
    public MB_ScrollingPagerIndicator pagerIndicator;
    public VoucherPagesAdapter pagerAdapter;

    /**
     * Assigned by DranoToPagerAdapter.getItem before the fragment is attached, and read in
     * setupPager when the page adapter is built.
     */
    public ArrayList<MB_dranoTo_list_response.Dranoto> evouchers;
    public String filterType;

    /**
     * Static entry point used by the page-change listener; it only forwards to instantiatePage.
     */
    public static DranoToItemFragment pageAt(DranoToPagerFragment f, int i) {
        return f.instantiatePage(i);
    }

    public final DranoToItemFragment instantiatePage(int i) {
        // instantiateItem returns the fragment the child FragmentManager already holds for this
        // position, and calls getItem only when it holds none. The cast holds because
        // VoucherPagesAdapter.getItem returns an DranoToItemFragment.
        return (DranoToItemFragment) pagerAdapter.instantiateItem(viewPager, i);
    }

    /**
     * Must run after rootView is inflated and before setupPager, which uses both views.
     */
    public final void bindViews() {
        viewPager = rootView.findViewById(R.id.vp_content);

        pagerIndicator = rootView.findViewById(R.id.mspi_pager);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_voucher_inside_viewpager_fragment, container, false);

        bindViews();

        setupPager();

        // The page shown when the view is created gets its refresh here. Pages selected later are
        // refreshed by the listener that setupPager adds.
        DranoToItemFragment currentVoucherSlide = instantiatePage(viewPager.getCurrentItem());
        currentVoucherSlide.refresh();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void setupPager() {
        pagerAdapter = new VoucherPagesAdapter(getChildFragmentManager(), getContext(), evouchers);

        // With clipToPadding off, 48 px of side padding lets neighbouring pages show at the edges,
        // and a 24 px margin separates them. All three values are raw pixels, not dp.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(48, 0, 48, 0);
        viewPager.setPageMargin(24);

        viewPager.setAdapter(pagerAdapter);

        pagerIndicator.attachToPager(viewPager);

        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is the newly selected index. The fragment already held by the child
                // manager is reused when present, so refresh runs on the live page.
                DranoToPagerFragment.pageAt(DranoToPagerFragment.this, position).refresh();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };

        viewPager.addOnPageChangeListener(pageListener);
    }
}
