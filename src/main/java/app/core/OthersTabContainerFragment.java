package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.others.OthersMainFragment;
import com.telvovex.moneyback.updateEvent.BottomMenuDoubleClickEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Container for bottom tab 5, matched as page 4 by BottomMenuDoubleClickEvent.
 */
public class OthersTabContainerFragment extends BaseFragment {

    public int getContainerId() {
        return R.id.lvFragmentContainer5;
    }
    
    public Fragment childFragment;

    public Fragment getChildFragment() {
        return childFragment;
    }

    public final int tabIndex = 5;
    public int position;

    public OthersTabContainerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_container5_layout, container, false);
        String positionLog = "positionposition:" + position;
        // Runs only when a child was set before view creation. This container's child manager is registered, then the
        // child is added into the same container id.
        if (getChildFragment() != null) {
            registerChildFragmentManager(OthersTabContainerFragment.this, getContainerId());
            addFragment(getChildFragment(), getContainerId());
        }
        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BottomMenuDoubleClickEvent event) {
        // Only a double tap on page 4 is handled. When isContainerEmpty returns false, a new
        // OthersMainFragment is pushed into this container.
        if (event.getCurrentPage() == tabIndex - 1) {
            if (!isContainerEmpty(getContainerId())) {
                resetAndReplaceFragment(new OthersMainFragment(), getContainerId());
            }
        }
    }


    public void hideTab() {
        resetContainerMargin(tabIndex);
    }

    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }


    public void setLeftButtonClickListener(int drawableId, View.OnClickListener l) {
        setLeftButtonImage(tabIndex, drawableId, l);
    }

    /**
     * Forwards to the base overload with tabIndex, so the title and back button apply only to this
     * tab's toolbar.
     */
    public void setToolbarTitle(String title, boolean isNeedBackButton) {
        setToolbarTitle(tabIndex, title, isNeedBackButton);
    }
}
