/*
 * Introductory screen for linking a card, with back, next and an optional video button. Next opens
 * LinkCardMainFragment; only on the first press ever does it clear a Hawk flag and ask that screen
 * to show the matched-card step. The video button opens WebViewActivity with an address taken from
 * AppState according to the language, and it is visible only when both AppState values are
 * non-empty. Back, handled through CustomOnBackPressedListener, pops the stack and can also ask
 * the main pager to return to page 0.
 */
package com.telvovex.moneyback.fragment.myAccount.linkCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import com.orhanobut.hawk.Hawk;
import app.util2.AppState;
import app.core.BaseFragment;

public class LinkCardIntroductionFragment extends BaseFragment implements CustomOnBackPressedListener {

    @BindView(R.id.btnPlayHowToVideo)
    public TextView tvBtnPlayHowToVideo;

    /**
     * Set by the caller before showing this fragment; when true, back also selects pager page 0.
     */
    public boolean returnToHomeOnBack = false;

    @OnClick
    public void btnPlayHowToVideo() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // English uses currentPromoCode and any other language uses currentCouponCode, passed as
        // the "URL" extra.
        if (AppState.languageCode.equals("en")) {
            intent.putExtra("URL", AppState.currentPromoCode);
        } else {
            intent.putExtra("URL", AppState.currentCouponCode);
        }

        startActivity(intent);
    }

    @OnClick
    public void btn_back() {
        if (getActivity() instanceof SimplifiedActivity) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().onBackPressed();
        }
    }

    @OnClick
    public void btn_next() {
        // Hawk returns true while the key has never been stored. Storing false makes every later
        // press skip the matched-card step, and Hawk keeps that value across app restarts.
        boolean show = (boolean) Hawk.get("firstTimeLinkCard", true);
        LinkCardMainFragment linkCardMainFragment = new LinkCardMainFragment();
        if (show) {
            Hawk.put("firstTimeLinkCard", false);
            linkCardMainFragment.showMatchedCardFragment = true;
        }

        showFragment(linkCardMainFragment, getId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_link_card_introduction, container, false);
        ButterKnife.bind(this, rootView);
        // Visibility is decided once per view creation from the current AppState; later changes to
        // those values need another call.
        updateHowToVideoButton();

        return rootView;
    }

    public void updateHowToVideoButton() {
        if (!TextUtils.isEmpty(AppState.currentPromoCode) && !TextUtils.isEmpty(AppState.currentCouponCode)) {
            tvBtnPlayHowToVideo.setVisibility(View.VISIBLE);
        } else {
            tvBtnPlayHowToVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // popBackStack is asynchronous, so the pager event is posted before the pop has actually
        // run.
        getFragmentManager().popBackStack();
        if (returnToHomeOnBack) {
            BaseAdapterEvent baseAdapterEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            baseAdapterEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(baseAdapterEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume hides the main bottom bar and clears any loading indicator still showing.
        setMainBottomBarVisible(false);
        hideLoading();
    }
}
