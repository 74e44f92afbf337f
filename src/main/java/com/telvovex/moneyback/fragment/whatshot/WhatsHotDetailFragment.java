/*
 * A detail screen whose only behaviour is a top-left image that acts as a back control. Its click
 * is wired through the generated binding.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.core.BaseFragment;

public class WhatsHotDetailFragment extends BaseFragment {

    @BindView(R.id.img_whatshot_topleft) public ImageView img_whatshot_topleft;

    /**
     * Forwards the tap to the host activity's back handling; the generated binding calls this
     * through a debounced listener.
     */
    @OnClick(R.id.img_whatshot_topleft) public void img_whatshot_topleft() {
        getActivity().onBackPressed();
    }

    @Override public void onResume() {
        super.onResume();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_whats_hot_detail, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
