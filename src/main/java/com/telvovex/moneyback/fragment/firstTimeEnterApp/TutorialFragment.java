/*
 * Runs a four-page tutorial in a ViewPager with dot indicators and cross-fades full-screen
 * backgrounds behind the pages. Two stacked image views share the work: img_tutorial_bg_2 shows
 * the selected page's background, and img_tutorial_bg_1 is loaded at the start of each swipe with
 * the neighbouring page's background. During the swipe the two alphas are traded by
 * fadeBackgrounds, and onPageSelected resets them. The next button advances pages and, on the last
 * page, leaves through btn_tutorial_skip. Leaving either pops the back stack or starts
 * MainActivity and records completion.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.TutorialDataObject;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.ui.adapter.TutorialPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TutorialFragment extends BaseFragment implements CustomOnBackPressedListener {

    @BindView(R.id.txt_tutorial_next)
    public GeneralButton txt_tutorial_next;
    @BindView(R.id.img_tutorial_bg_1)
    public ImageView img_tutorial_bg_1;
    @BindView(R.id.img_tutorial_bg_2)
    public ImageView img_tutorial_bg_2;
    @BindView(R.id.img_tutorial_bg_3)
    public ImageView img_tutorial_bg_3;
    @BindView(R.id.img_tutorial_bg_4)
    public ImageView img_tutorial_bg_4;
    /**
     * These four are assigned in setupViews, not by the view binding, so they stay null until
     * onCreateView has run.
     */
    public ViewPager viewPager;
    public TabLayout tabDots;
    public TutorialPagerAdapter pagerAdapter;
    public List<TutorialDataObject> tutorialData;
    /**
     * This is set once the first onPageScrolled of a swipe has loaded the neighbouring background,
     * and cleared when the offset returns to 0.
     */
    public boolean scrollHandled = false;
    /**
     * This is chosen on the first callback of a swipe and decides which direction fadeBackgrounds
     * trades the alphas.
     */
    public boolean scrollingBack = false;

    @OnClick(R.id.btn_tutorial_skip)
    @Optional()
    public void btn_tutorial_skip() {
        // This is an exact class match, so a MainActivity subclass takes the else branch. When the
        // host is MainActivity, the tutorial is simply removed from its stack.
        if (getActivity().getClass() == MainActivity.class) {
            getFragmentManager().popBackStack();
        } else {
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            // Hawk persists the completion flag across launches.
            Hawk.put("IS_FINISH_TUTORIAL", true);
            AppState.isTouchIdAvailable = false;
            getActivity().finish();
        }
    }

    @OnClick(R.id.txt_tutorial_next)
    @Optional()
    public void txt_tutorial_next() {
        // On page 1 of 4, this moves to page 2 and keeps the "next" label; moving to page 3 (the
        // last) changes the label to tutorial_start. On the last page, the click leaves the
        // tutorial the same way skip does.
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                txt_tutorial_next.setText(getString(R.string.tutorial_start));
            } else {
                txt_tutorial_next.setText(getString(R.string.tutorial_next));
            }
        } else {
            btn_tutorial_skip();
        }
    }

    public void fadeBackgrounds(boolean fromAlpha, float distance) {
        // Only offsets strictly between 0.25 and 0.75 change the alphas. Before 0.25, bg_1 stays
        // at the 0 set at swipe start; after 0.75, the last values set here remain.
        if (distance > 0.25 && distance < 0.75) {
            // With fromAlpha true, bg_1 fades in as the offset grows. For example, at 0.4 bg_2 is
            // 0.6 and bg_1 is 0.4. Page 3 is skipped because no image was loaded for it at the
            // swipe start.
            if (fromAlpha) {
                if (viewPager.getCurrentItem() != 3) {
                    img_tutorial_bg_2.setAlpha(1 - distance);
                    img_tutorial_bg_1.setAlpha(distance);
                }
            } else {
                // Here the offset shrinks toward 0 and bg_1 gains as it does. For example, at 0.3
                // bg_1 is 0.7 and bg_2 is 0.3. Page 0 is skipped for the same reason as page 3
                // above.
                if (viewPager.getCurrentItem() != 0) {
                    img_tutorial_bg_1.setAlpha(1 - distance);
                    img_tutorial_bg_2.setAlpha(distance);
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.tutorial_fragment_layout, container, false);

        AnalyticsEvents.logScreenView(getActivity(), "tutorial");
        ButterKnife.bind(this, rootview);

        setupViews(rootview);
        return rootview;
    }

    public void setupViews(View view) {
        viewPager = view.findViewById(R.id.vp_tutorial);
        tabDots = view.findViewById(R.id.tabDots);
        tutorialData = new ArrayList<>();
        // The list order is the page order. The position switches below and the literals 0 and 3
        // in fadeBackgrounds assume exactly these four entries.
        tutorialData.add(new TutorialDataObject(R.drawable.icon_tutorial1, getString(R.string.tutorial_title_1), getString(R.string.tutorial_string_1)));
        tutorialData.add(new TutorialDataObject(R.drawable.icon_tutorial2, getString(R.string.tutorial_title_2), getString(R.string.tutorial_string_2)));
        tutorialData.add(new TutorialDataObject(R.drawable.icon_tutorial3, getString(R.string.tutorial_title_3), getString(R.string.tutorial_string_3)));
        tutorialData.add(new TutorialDataObject(R.drawable.icon_tutorial4, getString(R.string.tutorial_title_4), getString(R.string.tutorial_string_4)));

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager(), getContext(), tutorialData);
        // onPageSelected does not fire for the initial page, so page 0's background is set here by
        // hand.
        img_tutorial_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p1));
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // At the start of a swipe, load the neighbouring background; later callbacks cross-fade to it.
                if (!scrollHandled) {
                    // ViewPager reports the left page's position. An offset above 0.5 at swipe
                    // start therefore means the previous page is coming into view, and bg_1 gets
                    // its background: for example, current item 2 loads tutorial_p2, which is page
                    // 1's.
                    if (positionOffset > 0.5) {
                        scrollingBack = false;
                        switch (viewPager.getCurrentItem()) {
                            case 1:
                                img_tutorial_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p1));
                                break;
                            case 2:
                                img_tutorial_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p2));
                                break;
                            case 3:
                                img_tutorial_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p3));
                                break;
                        }
                    } else {
                        // Otherwise the following page is coming in, so for example current item 1
                        // loads tutorial_p3, which is page 2's.
                        scrollingBack = true;
                        switch (viewPager.getCurrentItem()) {
                            case 0:
                                img_tutorial_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p2));
                                break;
                            case 1:
                                img_tutorial_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p3));
                                break;
                            case 2:
                                img_tutorial_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p4));
                                break;
                        }
                    }

                    // bg_1 starts hidden so the newly loaded image appears only through the fade.
                    img_tutorial_bg_2.setAlpha(1);
                    img_tutorial_bg_1.setAlpha(0);
                    scrollHandled = true;
                } else if (positionOffset != 0) {
                    if (scrollingBack)
                        fadeBackgrounds(true, positionOffset);
                    else
                        fadeBackgrounds(false, positionOffset);
                } else {
                    // A zero offset means the pager is resting on a page, so the next swipe loads
                    // a fresh neighbour.
                    scrollHandled = false;
                }

            }

            @Override
            public void onPageSelected(int position) {

                // The next button shows only on the last page, where it replaces the dots; on
                // earlier pages only the dots show.
                if (position == viewPager.getAdapter().getCount() - 1) {
                    txt_tutorial_next.setVisibility(View.VISIBLE);
                    tabDots.setVisibility(View.GONE);
                } else {
                    txt_tutorial_next.setVisibility(View.GONE);
                    tabDots.setVisibility(View.VISIBLE);
                }

                // The fade can stop at any alpha, so the new page's image is shown at full opacity
                // and bg_1 is hidden again.
                img_tutorial_bg_2.setAlpha(1);
                img_tutorial_bg_1.setAlpha(0);

                switch (position) {
                    case 0:
                        img_tutorial_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p1));
                        break;
                    case 1:
                        img_tutorial_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p2));
                        break;
                    case 2:
                        img_tutorial_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p3));
                        break;
                    case 3:
                        img_tutorial_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.tutorial_p4));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabDots.setupWithViewPager(viewPager, true);
        // This relies on TabLayout's first child being the LinearLayout that holds one view per
        // dot.
        LinearLayout tabStrip = ((LinearLayout) tabDots.getChildAt(0));
        // The dots only indicate the page; touches on them are consumed and ignored.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps one page backwards and leaves the tutorial only from page 0.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            getFragmentManager().popBackStack();
        }

    }
}
