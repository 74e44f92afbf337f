/*
 * Shows one charity's details before the donation amount is entered: a banner, a description and,
 * when the charity has media, a swipeable pager of images or videos with dot indicators.
 * onCreateView builds the pager from donationData. onResume requests the detail through ApiClient
 * or replays the cached reply, and the reply event fills in the text and the banner. The next
 * button passes the same donationData on to the amount screen, so donationData has to be set,
 * through the constructor or the field, before the view is created.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.rest.event.PointDonationDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import com.telvovex.moneyback.view.MB_YoutubeImageView;

import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.ui.viewpager.ViewListPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PointDonationCommChestFragment extends AccountTabContainerFragment {
    /**
     * Tag used for the pager's scroll-state log lines.
     */
    public final String className = this.getClass().getSimpleName();
    @BindView(R.id.imgToolbar)
    public ImageView imgToolbar;
    @BindView(R.id.imgToolbarSmall)
    public ImageView imgToolbarSmall;
    @BindView(R.id.vp_video)
    public ViewPager vp_video;
    @BindView(R.id.txtDetails)
    public TextView txtDetails;
    @BindView(R.id.tabDots)
    public TabLayout tabDots;
    @BindView(R.id.rl_vp_content)
    public RelativeLayout rl_vp_content;
    public PointDonationResponse.Data donationData;
    /**
     * Last successful detail response, kept so a later onResume can redraw without a second
     * request.
     */
    public PointDonationDetailResponseEvent detailEvent;

    public PointDonationCommChestFragment(){
        super();
    }

    /**
     * Takes the charity directly; the lint suppression is for an argument constructor, which the
     * platform does not call when it recreates a fragment.
     */
    @SuppressLint("ValidFragment")
    public PointDonationCommChestFragment(PointDonationResponse.Data string) {
        super();
        this.donationData = string;
    }

    @OnClick
    public void btn_back() {
        getActivity().onBackPressed();
    }


    @OnClick
    public void btn_next() {
        PointDonationAmountFragment fragment = new PointDonationAmountFragment();
        fragment.donationData = donationData;
        showFragment(fragment, getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen-view log is wrapped so that any exception it raises, such as from a null
        // donationData, does not stop the view from being built.
        try {
            AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation/" + donationData.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        View rootView = inflater.inflate(R.layout.fragment_point_donation_comm_chest, container, false);
        ButterKnife.bind(this, rootView);
        setupViewPager();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(final PointDonationDetailResponseEvent event) {
        // Hide the loading indicator now and once more after a short delay
        hideLoading(); new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1500);
        // On success the event is cached and the layout depends on whether the charity has media.
        // With media the small banner and the pager area show; without it the large banner shows
        // and the pager area is hidden. Both cases load the response's banner image with a
        // placeholder drawable.
        if (event.isSuccess()) {
            detailEvent = event;
            String mDetail = event.getResponse().getData().getDescription();
            txtDetails.setText(mDetail);
            donationData.getMediaList();
            if (donationData.getMediaList() != null && donationData.getMediaList().size() > 0) {
                imgToolbarSmall.setVisibility(View.VISIBLE);
                imgToolbar.setVisibility(View.GONE);
                rl_vp_content.setVisibility(View.VISIBLE);
                Utils.loadImage(event.getResponse().getData().getBannerImage(), imgToolbarSmall, R.drawable.male_outline);
            } else {
                imgToolbarSmall.setVisibility(View.GONE);
                imgToolbar.setVisibility(View.VISIBLE);
                rl_vp_content.setVisibility(View.GONE);
                Utils.loadImage(event.getResponse().getData().getBannerImage(), imgToolbar, R.drawable.male_outline);
            }
        } else {
            // Failed replies are not cached, so the next onResume sends the request again.
            showErrorDialog(event.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showMainBottomBar(false);
        // Request the details once, then reuse the cached response
        if (detailEvent == null) {
            ApiClient.getInstance(getActivity()).fetchDonationDetail(donationData.getId() + "");
        } else {
            // Replaying the cached event also hides the loading indicator and redraws the text and
            // banner on the newly bound views.
            onMessageEvent(detailEvent);
        }
    }

    /**
     * Builds one page per media item. When the list is null or empty nothing is built, so the
     * pager gets no adapter and no dots.
     */
    public void setupViewPager() {
        hideLoading();
        if (donationData.getMediaList() != null && donationData.getMediaList().size() > 0) {
            ArrayList<MB_YoutubeImageView> viewForViewPager = new ArrayList<>();
            for (PointDonationResponse.MediaList media : donationData.getMediaList()) {
                MB_YoutubeImageView mediaView = new MB_YoutubeImageView(getContext());
                // An item with an empty image is loaded as a video by its YouTube id; an item with
                // an image shows the image even if it also has a video id.
                if(TextUtils.isEmpty(media.getImage())) {
                    mediaView.setUpWv(media.getYouTubeId());
                }else{
                    mediaView.setImage(media.getImage());
                }
                viewForViewPager.add(mediaView);
            }

            ViewListPagerAdapter adapter = new ViewListPagerAdapter(viewForViewPager);
            vp_video.setAdapter(adapter);
            vp_video.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public int currentPage = 0;

                @Override
                public void onPageSelected(int position) {
                    // Reload every video so playback stops when the page changes
                    for (int i = 0; i < viewForViewPager.size(); i++) {
                        viewForViewPager.get(i).getWv_video().reload();
                    }
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Scroll states are only logged; the settling case goes through logClassName
                    // rather than DebugLog.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        DebugLog.logError(className, "View pager viewPager state idle");
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        DebugLog.logError(className, "View pager viewPager state dragging");
                    } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        logClassName("View pager viewPager state settling");
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
            // The dots are tied to the pager after its adapter is set, giving one dot per media
            // page.
            tabDots.setupWithViewPager(vp_video);
        }


    }
}
