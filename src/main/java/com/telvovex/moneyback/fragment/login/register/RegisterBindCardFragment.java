/*
 * Shows a register step that lists bind-card entries in a vertical RecyclerView with dividers,
 * then moves on to verification when confirm is pressed. onCreateView inflates the layout and lets
 * ButterKnife fill rv_bind_card. It then calls setupView, which sets the toolbar, hides the back
 * button and the stepper, and gives the adapter a list built in place with two entries. The
 * confirm handler asks RegisterVerificationFragment.newInstance for type 3 with an empty
 * description and replaces the container content with it.
 */
package com.telvovex.moneyback.fragment.login.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.ui.adapter.BindCardListAdapter;
import app.stepper.ToolbarStepperFragment;

import java.util.ArrayList;
import java.util.List;

public class RegisterBindCardFragment extends ToolbarStepperFragment {
    @BindView(R.id.rv_bind_card)
    public RecyclerView rv_bind_card;

    public BindCardListAdapter bindCardAdapter;

    public final void setupView(View view) {
        setToolbarTitle(getString(R.string.register_bind_card_main_title));
        hideLeftButton();
        setRightButtonListener(null);
        hideStepper();

        // setupView must run after ButterKnife.bind, because rv_bind_card is null until then and
        // this call would throw NullPointerException.
        rv_bind_card.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_bind_card.getContext(),
                DividerItemDecoration.VERTICAL);
        rv_bind_card.addItemDecoration(dividerItemDecoration);
        bindCardAdapter = new BindCardListAdapter(getContext());
        rv_bind_card.setAdapter(bindCardAdapter);

        List<BindCardListAdapter.CardProfile>cards = new ArrayList<>();
        cards.add(new BindCardListAdapter.CardProfile("1","123456789"));
        cards.add(new BindCardListAdapter.CardProfile("2","234567890"));
        bindCardAdapter.setCards(cards);
    }

    @OnClick(R.id.btn_confirm)
    public void btn_confirm() {
        RegisterVerificationFragment fragment = new RegisterVerificationFragment();
        // The preference step picks type 2 for an EMAIL OTP channel and 1 otherwise, and passes
        // the matching address as the description; this path always passes 3 and an empty string.
        replaceFragment(RegisterVerificationFragment.newInstance(3,""), getContainerId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_bind_card, container, false);
        ButterKnife.bind(this, view);
        setupView(view);
        return view;
    }
}
