/*
 * Holds the wallet tab (tabIndex 3) in its own container view. When the view is built, it adds a
 * child fragment that was set beforehand through setChildFragment. On a bottom-menu double tap of
 * page 2, it calls resetAndReplaceFragment with a new MyFavouriteMainFragment when
 * isContainerEmpty returns false.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myWallet.MyFavouriteMainFragment;
import com.telvovex.moneyback.updateEvent.BottomMenuDoubleClickEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletTabContainerFragment extends BaseFragment {

    public int getContainerId() {
        return R.id.lvFragmentContainer3;
    }
    
    public Fragment childFragment;

    public Fragment getChildFragment() {
        return childFragment;
    }

    /**
     * Page match uses 3 - 1 = 2, and the same value keys resetContainerMargin in hideTab.
     */
    public final int tabIndex = 3;
    public int position;

    public WalletTabContainerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_container3_layout, container, false);
        // Without a preset child, nothing is registered or added and the container stays empty.
        if (getChildFragment() != null) {
            registerChildFragmentManager(WalletTabContainerFragment.this, getContainerId());
            addFragment(getChildFragment(), getContainerId());
        }
        String positionLog = "positionposition:" + position;
        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BottomMenuDoubleClickEvent event) {
        // Only a double tap on page 2 is handled. When isContainerEmpty returns false, a new
        // MyFavouriteMainFragment is pushed into this container.
        if (event.getCurrentPage() == tabIndex - 1) {
            if (!isContainerEmpty(getContainerId())) {
                resetAndReplaceFragment(new MyFavouriteMainFragment(), getContainerId());
            }
        }
    }

    public void hideTab() {
        resetContainerMargin(tabIndex);
    }

    /**
     * Read only in onCreateView, so it must be called before the view is created to take effect.
     */
    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }

}
