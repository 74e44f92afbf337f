/*
 * Supplies the five main tab pages to a ViewPager and turns page changes into event-bus posts.
 * Each tab is a container fragment held in a final field; getItem hands it a newly built child
 * fragment, and tabs 0 and 3 choose their child by app code. onPageSelected posts events that
 * depend on the selected index, and setPrimaryItem records the fragment currently in front so
 * getCurrentFragment can return it.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.earnAndRedeem.EarnAndRedeemHomeVersionTwo;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myWallet.MyFavouriteMainFragment;
import com.telvovex.moneyback.fragment.offerRedesign.EarnAndRedeemOfferFragment;
import com.telvovex.moneyback.fragment.others.OthersMainFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent;
import com.telvovex.moneyback.updateEvent.BrandListResponseFromMainActivityEvent;
import com.telvovex.moneyback.updateEvent.Page1SelectedEvent;
import com.telvovex.moneyback.updateEvent.Page2SelectedEvent;
import com.telvovex.moneyback.updateEvent.Page4SelectedEvent;
import com.telvovex.moneyback.updateEvent.UpdateBottomBarLayoutEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotMainRefreshEvent;

import app.core.HomeTabContainerFragment;
import app.core.AccountTabContainerFragment;
import app.core.WalletTabContainerFragment;
import app.core.EarnRedeemTabContainerFragment;
import app.core.OthersTabContainerFragment;
import app.screens.SplashFragment;
import app.util2.AppState;

public class MainPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener{

    /**
     * Each container is created once with the adapter, and the same instance is returned on every
     * getItem call for its position.
     */
    public final HomeTabContainerFragment whatsHotPage = new HomeTabContainerFragment();
    public final AccountTabContainerFragment accountPage = new AccountTabContainerFragment();
    public final WalletTabContainerFragment favouritePage = new WalletTabContainerFragment();
    public final EarnRedeemTabContainerFragment offersPage = new EarnRedeemTabContainerFragment();
    public final OthersTabContainerFragment othersPage = new OthersTabContainerFragment();

    /**
     * Set by setPrimaryItem; it stays null until the pager has made a page primary.
     */
    public Fragment currentFragment;

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public MainPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }


    /**
     * Every call builds a new child fragment and sets it on the container before returning the
     * container.
     */
    public Fragment getItem(int position){
        String message = "getItem:"+position;
        switch (position){
            case 0:
                String appCodeMessage = "a:"+ AppState.getAppCode();
                // An app code of "CKC" gives the first tab WhatsHotMainVersionTwoFragment, and any
                // other code gives it HomeFragment; getAppCode() must be non-null, since equals is
                // called on it.
                if(AppState.getAppCode().equals("CKC")){
                    whatsHotPage.setChildFragment(new WhatsHotMainVersionTwoFragment());
                }else{
                    whatsHotPage.setChildFragment(new HomeFragment());
                }
                return whatsHotPage;
            case 1:
                accountPage.setChildFragment(new MyAccountMainFragment());
                return accountPage;
            case 2:
                favouritePage.setChildFragment(new MyFavouriteMainFragment());
                return favouritePage;
            case 3:
                // The same app-code switch for the fourth tab: "CKC" gets
                // EarnAndRedeemHomeVersionTwo, any other code gets EarnAndRedeemOfferFragment.
                if(AppState.getAppCode().equals("CKC"))
                    offersPage.setChildFragment(new EarnAndRedeemHomeVersionTwo());
                else
                    offersPage.setChildFragment(new EarnAndRedeemOfferFragment());
                return offersPage;

            case 4:
                othersPage.setChildFragment(new OthersMainFragment());
                return othersPage;
            default:
                return new SplashFragment();
        }
    }

    @Override
    public int getCount() {
        // Fixed at five, matching cases 0 to 4 in getItem.
        return 5;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        String message;
        switch (position){
            case 0:
                message = "position "+position+" - What's Hot page"; break;
            case 1:
                message = "position "+position+" - Account page"; break;
            case 2:
                message = "position "+position+" - Favourite page"; break;
            case 3:
                message = "position "+position+" - Offers page"; break;
            default:
                message = "position "+position+" - Cannot identify page"; break;

        }
        // The selected position is handed to eventBus.post only while AppState.isCouponsLoaded is
        // false.
        if (!AppState.isCouponsLoaded){
            BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent pos =
                    new BaseActivityViewPagerAdapterOnPageSelectUpdatePosEvent();
            pos.setPosition(position);
            MyApplication.getInstance().eventBus.post(pos);
        }

        // Selecting the first tab posts a refresh event and then Page1SelectedEvent, in that
        // order, on the same bus.
        if(position==0) {
            WhatsHotMainRefreshEvent whatsHotMainRefreshEvent = new WhatsHotMainRefreshEvent();
            MyApplication.getInstance().eventBus.post(whatsHotMainRefreshEvent);

            Page1SelectedEvent page1Selected = new Page1SelectedEvent();
            MyApplication.getInstance().eventBus.post(page1Selected);
        }

        // Selecting index 3 posts a brand-list event followed by Page4SelectedEvent; the page
        // events count from one, so index 1 below maps to Page2SelectedEvent.
        if(position==3){

            BrandListResponseFromMainActivityEvent brandListResponseFromMainActivityEvent = new BrandListResponseFromMainActivityEvent();
            MyApplication.getInstance().eventBus.post(brandListResponseFromMainActivityEvent);

            Page4SelectedEvent page4Selected = new Page4SelectedEvent();
            MyApplication.getInstance().eventBus.post(page4Selected);


        }
        if(position==1){
            Page2SelectedEvent page2Selected = new Page2SelectedEvent();
            MyApplication.getInstance().eventBus.post(page2Selected);
        }

        // Posted on every selection, after any page-specific events, carrying the new index.
        UpdateBottomBarLayoutEvent updateBottomBarLayoutEvent = new UpdateBottomBarLayoutEvent();
        updateBottomBarLayoutEvent.setSelectedPageNumber(position);
        MyApplication.getInstance().eventBus.post(updateBottomBarLayoutEvent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // currentFragment is reassigned only when the primary object changes, while the superclass
        // call runs every time.
        if (getCurrentFragment() != object){
            currentFragment = ((Fragment) object);
        }

        super.setPrimaryItem(container, position, object);
    }
}
