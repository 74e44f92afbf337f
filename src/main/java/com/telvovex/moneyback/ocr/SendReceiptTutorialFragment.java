/*
 * Shows a four-page swipeable receipt tutorial with a dot indicator, then leads either to the
 * amount-input screen or back. onCreateView binds views, logs a screen view and calls initViews,
 * which rebuilds the step list and installs the adapter and listeners. The inner adapter reads the
 * fragment's steps list directly. The page change listener keeps currentPage matched to the pager,
 * so the auto-scroll runnable advances from the page actually shown. entryMode, receiptNumber and
 * amount must be set before the view is created or next is clicked.
 */
package com.telvovex.moneyback.ocr;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.TutorialStep;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.core.BaseFragment;
import app.ui.adapter.ListPagerAdapter;
import app.util2.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class SendReceiptTutorialFragment extends BaseFragment {

    /**
     * Index of the page on screen, written by onPageSelected and by the auto-scroll wrap back to
     * 0.
     */
    public int currentPage = 0;
    public List<TutorialStep> steps = new ArrayList<>();
    /**
     * Delay in milliseconds between auto-scroll steps (3000 ms is 3 seconds); it is static, so
     * every instance of this fragment shares it.
     */
    public static int autoScrollDelay = 3000;
    public Handler handler;
    public Runnable autoScrollRunnable;

    public String receiptNumber;
    public double amount;
    public int entryMode = 0;

    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.dots_indicator)
    public DotsIndicator dotsIndicator;

    @BindView(R.id.tv_next)
    public TextView tv_next;

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // In entry modes 1 and 2 back pops the fragment back stack, and only when the manager
        // holds at least one fragment; any other mode finishes the hosting activity.
        if (entryMode == 1 || entryMode == 2) {
            if (getFragmentManager().getFragments().size() >= 1) {
                getFragmentManager().popBackStack();
            }
        } else {
            getActivity().finish();
        }
    }

    @OnClick(R.id.tv_next)
    public void next() {
        //go to receipt input screen
        SendReceiptInputAmountFragment f = new SendReceiptInputAmountFragment();
        // receiptNumber and amount pass unchanged to the next screen as its offerId and threshold.
        f.offerId = receiptNumber;
        f.threshold = amount;
        addFragment(f, android.R.id.content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_send_receipt_tutorial, container, false);
        ButterKnife.bind(this, v);

        AnalyticsEvents.logScreenView(getActivity(),"hk_dratetec_promo/send_receipt_tutorial");
        initViews(v);

        return v;
    }

    public final void initViews(View view) {
        if (entryMode == 1 || entryMode == 2) {
            tv_next.setVisibility(View.INVISIBLE);
        }

        handler = new Handler();

        // onCreateView runs again when the view is recreated, but the fragment and its steps field
        // survive, so clearing first keeps exactly four steps.
        steps.clear();
        steps.add(new TutorialStep(1, R.drawable.ocr_tutorial_p1, getString(R.string.dratetecPromotion_title_tutorial1),
                getString(R.string.dratetecPromotion_label_tutorial1)));
        steps.add(new TutorialStep(2, R.drawable.ocr_tutorial_p2, getString(R.string.dratetecPromotion_title_tutorial2),
                getString(R.string.dratetecPromotion_label_tutorial2)));
        steps.add(new TutorialStep(3, R.drawable.ocr_tutorial_p3, getString(R.string.dratetecPromotion_title_tutorial3),
                getString(R.string.dratetecPromotion_label_tutorial3)));
        steps.add(new TutorialStep(4, R.drawable.ocr_tutorial_p4, getString(R.string.tutorial_title_4),
                getString(R.string.dratetecPromotion_label_tutorial4)));
        // Each run moves one page forward and reposts itself after autoScrollDelay, wrapping from
        // the last page. With four steps, currentPage 3 fails 3 < 3 and resets to 0, while
        // currentPage 1 moves to page 2.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (currentPage < steps.size() - 1) {
                    // currentPage itself is updated by the page change listener
                    viewpager.setCurrentItem(currentPage + 1);
                    handler.postDelayed(autoScrollRunnable, autoScrollDelay);
                } else {
                    currentPage = 0;
                    viewpager.setCurrentItem(currentPage);
                    handler.postDelayed(autoScrollRunnable, autoScrollDelay);
                }
            }
        };

        TutorialPagerAdapter adapter = new TutorialPagerAdapter();
        viewpager.setAdapter(adapter);

        dotsIndicator.setViewPager(viewpager);

        // Any touch drops every pending callback on the handler, which stops auto-scrolling;
        // returning false leaves the event to the pager so swiping still works.
        viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handler.removeCallbacksAndMessages(null);
                return false;
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Pages come straight from the fragment's live steps list, and each page view is added to the
     * container by hand and returned as its key.
     */
    public class TutorialPagerAdapter extends ListPagerAdapter<TutorialStep> {

        @Override
        public List<TutorialStep> getItems() {
            return steps;
        }

        @Override
        public Object createPage(ViewGroup container, int position, TutorialStep item) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.ocr_tutorial_item, container, false);
            ImageView imageView = view.findViewById(R.id.iv_photo);
            imageView.setImageResource(steps.get(position).getRes());

            TextView titleView = view.findViewById(R.id.tv_title);
            TextView subTitleView = view.findViewById(R.id.tv_sub_title);

            titleView.setText(steps.get(position).getTitle());
            subTitleView.setText(steps.get(position).getSubTitle());

            container.addView(view);
            return view;
        }
    }
}
