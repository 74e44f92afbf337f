/*
 * Shows one entry's shop page: image, title, date range, the user's stamp count, description, and
 * a stamp card that slides up over the page. The entry comes from setDratetec, and setupViews
 * fills the views from it and hides the card below the screen. btn_view slides the card in,
 * iv_close_dratetec_card slides it out, and onBackPressed closes a visible card before leaving the
 * page. A tap on a stamp cell shows a dialog for each rule whose place matches that cell.
 */
package com.telvovex.moneyback.fragment.myAccount.dratetec;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MainActivity;
import app.stepper.ToolbarStepperFragment;
import com.telvovex.moneyback.adapter.DrateTecRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.model.response.DrateTecResponse;
import com.telvovex.moneyback.updateEvent.DrateTecRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.utils.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrateTecShopFragment extends ToolbarStepperFragment implements CustomOnBackPressedListener {
    /**
     * Entry the page shows; null until setDratetec is called.
     */
    DrateTecResponse.Data dratetec;

    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    TextView txtInToolBarTitle;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_stamp_string)
    TextView tv_stamp_string;
    @BindView(R.id.tv_stamp)
    TextView tv_stamp;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rv_dratetec_grid)
    RecyclerView rv_dratetec_grid;
    @BindView(R.id.rl_dratetec_card_root)
    RelativeLayout rl_dratetec_card_root;
    DrateTecRecyclerViewAdapter stampAdapter;

    /**
     * setDratetec must be called before the view is created, because every line here reads dratetec.
     */
    public void setupViews(View view) {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.dratetec_main_title);
        // Glide shows the logo placeholder while the image loads.
        Glide.with(this).load(dratetec.getImage()).placeholder(R.drawable.mb_logo).into(iv_shop);
        tv_shop.setText(dratetec.getTitle());
        tv_date.setText(getString(R.string.dratetec_date_duration) + CommonUtils.formatDate(getActivity(), dratetec.getStartDate()) + " - " + CommonUtils.formatDate(getActivity(), dratetec.getEndDate()));
        tv_stamp_string.setText(getString(R.string.dratetec_total_stamp_string));
        // The empty-string prefix turns the stamp count into a String, so setText shows it as
        // text.
        tv_stamp.setText("" + dratetec.getStampsOfUser());
        tv_content.setText(dratetec.getDescription());
        // The stamp card starts hidden below the screen
        rl_dratetec_card_root.setVisibility(View.GONE);
        // Moving the card down by the full display height puts it wholly off screen, the same
        // distance iv_close_dratetec_card uses.
        rl_dratetec_card_root.animate().translationY(getActivity().getWindowManager().getDefaultDisplay().getHeight());
        // Five stamp cells per row; the adapter is built from the whole entry.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        stampAdapter = new DrateTecRecyclerViewAdapter(getActivity(), dratetec);
        rv_dratetec_grid.setNestedScrollingEnabled(false);
        rv_dratetec_grid.setHasFixedSize(true);
        rv_dratetec_grid.setLayoutManager(layoutManager);
        rv_dratetec_grid.setAdapter(stampAdapter);
    }

    public void setDratetec(DrateTecResponse.Data dratetec) {
        this.dratetec = dratetec;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dratetec_shop, container, false);
        ButterKnife.bind(this, view);
        // Rebuilt by the system (rotation, restore), the page has lost the campaign that
        // setDratetec gave it, so it closes.
        if (dratetec == null) {
            getFragmentManager().popBackStack();
            return view;
        }
        setupViews(view);
        return view;
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_right)
    public void btn_view() {
        // Made visible before the slide so the card is seen moving up to its resting place at
        // translationY 0.
        rl_dratetec_card_root.setVisibility(View.VISIBLE);
        rl_dratetec_card_root.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rl_dratetec_card_root.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.iv_close_dratetec_card)
    public void iv_close_dratetec_card() {
        // The card stays visible while it slides down and becomes GONE only when the animation
        // ends, so onBackPressed still treats it as visible during the slide.
        rl_dratetec_card_root.animate().translationY(getActivity().getWindowManager().getDefaultDisplay().getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rl_dratetec_card_root.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the card is visible, back closes it and the page stays; otherwise back goes to the
        // MainActivity handler, so the host must be a MainActivity.
        if (rl_dratetec_card_root.getVisibility() == View.VISIBLE) {
            iv_close_dratetec_card();
        } else {
            ((MainActivity) getActivity()).onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DrateTecRecyclerViewAdapterOnItemClickEvent e) {
        // Rule places count from 1 and grid positions from 0, so tapping position 4 matches the
        // rule with place 5. Every matching rule opens its own dialog, and a cell with no rule
        // shows nothing.
        for (int i = 0; i < dratetec.getRuleList().size(); i++) {
            if (dratetec.getRuleList().get(i).getPlace() == e.getPosition() + 1) {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setExtraButtonLabel(getString(R.string.general_ok));
                dialog.setTitle(dratetec.getRuleList().get(i).getTitle());
                dialog.setMessage(dratetec.getRuleList().get(i).getDescription());
                dialog.show(getHostFragmentManager(), "");
            }
        }

    }
}
