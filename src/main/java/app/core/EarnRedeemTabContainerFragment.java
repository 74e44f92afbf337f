package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.earnAndRedeem.EarnAndRedeemHomeVersionTwo;
import com.telvovex.moneyback.fragment.offerRedesign.EarnAndRedeemOfferFragment;
import com.telvovex.moneyback.updateEvent.BottomMenuDoubleClickEvent;

import app.util2.AppState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Container for bottom tab 4, matched as page 3 by BottomMenuDoubleClickEvent.
 */
public class EarnRedeemTabContainerFragment extends BaseFragment {

    public int getContainerId() {
        return R.id.lvFragmentContainer4;
    }


    public Fragment childFragment;

    public Fragment getChildFragment() {
        return childFragment;
    }

    public final int tabIndex = 4;
    public int position;

    public EarnRedeemTabContainerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_container4_layout, container, false);
        String positionLog = "positionposition:" + position;
        // Runs only when a child was set before view creation. This container's child manager is registered, then the
        // child is added on top in the same container id.
        if (getChildFragment() != null) {
            registerChildFragmentManager(EarnRedeemTabContainerFragment.this, getContainerId());
            addFragment(getChildFragment(), getContainerId());
        }
        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BottomMenuDoubleClickEvent event) {
        // When isContainerEmpty returns false on a double tap of page 3, the root is rebuilt. App code
        // CKC gets EarnAndRedeemHomeVersionTwo, every other code the offer fragment.
        if (event.getCurrentPage() == tabIndex - 1) {
            if (!isContainerEmpty(getContainerId())) {
                if (AppState.getAppCode().equals("CKC")) {
                    resetAndReplaceFragment(new EarnAndRedeemHomeVersionTwo(), getContainerId());
                } else {
                    resetAndReplaceFragment(new EarnAndRedeemOfferFragment(), getContainerId());
                }
            }
        }
    }


    /** Called once a screen of this tab has bound its views: the tab's own top bar gives way to the screen's. */
    public void hideTab() {
        resetContainerMargin(tabIndex);
    }

    public void showFragment(Fragment showFragment) {
        // The host activity must be a BaseActivity. The new fragment replaces this tab's container
        // and goes on the back stack.
        BaseActivity baseActivity = (BaseActivity) this.getActivity();
        baseActivity.replaceFragmentWithBackStack(showFragment, getContainerId());
    }

    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }
}
