package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.homeRedesign.HomeFragment;
import com.telvovex.moneyback.fragment.whatshot.WhatsHotMainVersionTwoFragment;
import com.telvovex.moneyback.updateEvent.BottomMenuDoubleClickEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotMainRefreshEvent;

import app.util2.AppState;
import app.util2.DebugLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Container for bottom tab 1. tabIndex counts from 1, while BottomMenuDoubleClickEvent pages count
 * from 0, so this tab matches page 0.
 */
public class HomeTabContainerFragment extends BaseFragment {

    public int getContainerId() {
        return R.id.lvFragmentContainer1;
    }

    public Fragment childFragment;

    @Override
    public void replaceFragmentWithBackStack(Fragment fragment, int containerId) {
        BaseActivity baseActivity = (BaseActivity) this.getActivity();
        baseActivity.replaceFragmentWithBackStack(fragment, getContainerId());
    }

    public Fragment getChildFragment() {
        return childFragment;
    }

    public final int tabIndex = 1;
    public int position;

    public HomeTabContainerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_container1_layout, container, false);
        String positionLog = "positionposition:" + position;
        // A child set before the view exists is placed after this container's child manager is registered. Both go
        // into the same container id.
        if (getChildFragment() != null) {
            registerChildFragmentManager(HomeTabContainerFragment.this, getContainerId());
            addFragment(getChildFragment(), getContainerId());
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BottomMenuDoubleClickEvent event) {
        // Reacts only to a double tap on its own page. When isContainerEmpty returns false, a new root
        // is pushed, chosen by app code.
        if (event.getCurrentPage() == tabIndex - 1) {
            if (!isContainerEmpty(getContainerId())) {
                DebugLog.logError("getCurrentAppmode2", "" + AppState.getAppCode());
                if (AppState.getAppCode().equals("CKC")) {
                    resetAndReplaceFragment(new WhatsHotMainVersionTwoFragment(), getContainerId());
                } else {
                    resetAndReplaceFragment(new HomeFragment(), getContainerId());
                }
            }
            // Runs on every double tap of this tab, whatever isContainerEmpty returned.
            MyApplication.getInstance().eventBus.post(new WhatsHotMainRefreshEvent());
        }
    }

    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }

}
