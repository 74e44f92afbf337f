/*
 * Hosts the account tab's screens in one container view and hands navigation, toolbar and
 * tab-visibility calls to BaseFragment and BaseActivity helpers keyed by tabIndex 2. A child
 * fragment set through setChildFragment before onCreateView runs is placed into that container,
 * and onCreateView also caches the app bar, toolbar, title and right-action views in public
 * fields. The EventBus handlers run on the posting thread. A bottom-menu double tap on page 1
 * calls resetAndReplaceFragment with a new MyAccountMainFragment.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.testingElement.viewPageFragment;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;
import com.telvovex.moneyback.updateEvent.BottomMenuDoubleClickEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountTabContainerFragment extends BaseFragment {

    public RelativeLayout containerLayout;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView rightActionText;
    
    /**
     * The same id is used to register the child manager, add the preset child and target every
     * replace call, so all of them act on one view.
     */
    public int getContainerId() {
        return R.id.lvFragmentContainer2;
    }

    public Fragment childFragment;

    public Fragment getChildFragment() {
        return childFragment;
    }

    /**
     * Passed to the BaseFragment toolbar helpers, and event pages are compared with tabIndex - 1,
     * so this tab answers to page 1 (2 - 1).
     */
    public final int tabIndex = 2;

    public AccountTabContainerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_container2_layout, container, false);
        // findViewById returns null for an id that is not in the layout, and each cast throws
        // ClassCastException if the view has another type.
        containerLayout = (RelativeLayout) rootView.findViewById(getContainerId());
        appBar = (AppBarLayout) rootView.findViewById(R.id.appbar);
        toolbar = (Toolbar) rootView.findViewById(R.id.tbTop);
        toolbarTitle = (TextView) rootView.findViewById(R.id.txtInToolBarTitle);
        rightActionText = (TextView) rootView.findViewById(R.id.btnRight);
        // Same order as the other containers: register this container's child manager first, then add the preset child
        // into the same container id.
        if (getChildFragment() != null) {
            registerChildFragmentManager(AccountTabContainerFragment.this, getContainerId());
            addFragment(getChildFragment(), getContainerId());
        }
        return rootView;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectEvent event) {
        String pageLog = "onMessageEvent1:" + event.getPosition() + ", ";
        viewPageFragment tmpView = new viewPageFragment();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BottomMenuDoubleClickEvent event) {
        // Only a double tap on page 1 is handled. When isContainerEmpty returns false, a new
        // MyAccountMainFragment is pushed to the activity.
        if (event.getCurrentPage() == tabIndex - 1) {
            if (!isContainerEmpty(getContainerId())) {
                resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
            }
        }
    }


    public void showTab() {
        showTabToolbar(tabIndex);
    }

    /**
     * Hiding only resets this tab's container margin through BaseFragment.
     */
    public void hideTab() {
        resetContainerMargin(tabIndex);
    }

    public void showFragment(Fragment showFragment) {
        // Throws ClassCastException if the host is not a BaseActivity, and NullPointerException if
        // the fragment is detached, because nothing here catches it.
        BaseActivity baseActivity = (BaseActivity) this.getActivity();
        baseActivity.replaceFragmentWithBackStack(showFragment, getContainerId());
    }

    public void showFragmentWithTransition(Fragment showFragment, View sharedElement, String transitionName) {
        // A NullPointerException from this block, for example when getActivity returns null, is
        // caught, and the call then does nothing.
        try {
            BaseActivity baseActivity = (BaseActivity) this.getActivity();
            baseActivity.replaceFragmentWithSharedElement(showFragment, getContainerId(), sharedElement, transitionName);
        } catch (NullPointerException ex) {

        }
    }

    /**
     * Read only in onCreateView, so a child set after the view exists is not added by this
     * container.
     */
    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }

    /**
     * Each toolbar setter forwards tabIndex so the change lands on this tab's toolbar.
     */
    public void setLeftButtonClickListener(int drawableId, View.OnClickListener l) {
        setLeftButtonImage(tabIndex, drawableId, l);
    }

    public void setToolbarTitle(String title, boolean isNeedBackButton) {
        setToolbarTitle(tabIndex, title, isNeedBackButton);
    }

    public void setTabToolbarColor(int color) {
        setToolbarColor(tabIndex, color);
    }
}
