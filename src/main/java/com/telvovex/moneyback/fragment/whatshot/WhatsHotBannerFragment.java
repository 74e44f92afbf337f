/*
 * Shows one banner image in a tappable container, filling the image when the view is created.
 * Tapping the container posts an event on the application's event bus.
 */
package com.telvovex.moneyback.fragment.whatshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.updateEvent.WhatsHotBannerOnItemClickEvent;

import app.core.BaseFragment;

public class WhatsHotBannerFragment extends BaseFragment {

    @BindView(R.id.rl_whats_hot_banner_root)
    public RelativeLayout rl_whats_hot_banner_root;

    @BindView(R.id.img_whatshot_banner_bg)
    public ImageView img_whatshot_banner_bg;


    public Context context;

    public Banner banner;

    public View rootView;

    /**
     * Does nothing when banner or its image is null, so the view keeps whatever the layout
     * supplies. It depends on context and the bound image view, which onCreateView sets.
     */
    public void loadBannerImage() {
        if (banner != null) {
            if (banner.getImage() != null) {
                Glide.with(context).load(banner.getImage()).into(img_whatshot_banner_bg);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whats_hot_banner, container, false);
        ButterKnife.bind(this, rootView);

        // Captured after binding so loadBannerImage, called below, has a context for Glide.
        context = getContext();

        rl_whats_hot_banner_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is built fresh with no banner data attached, so subscribers only learn
                // that a banner was tapped.
                WhatsHotBannerOnItemClickEvent event = new WhatsHotBannerOnItemClickEvent();
                MyApplication.getInstance().eventBus.post(event);
            }
        });

        // Runs after binding and context capture, so banner must already be assigned for the image
        // to load during view creation.
        loadBannerImage();
        return rootView;
    }
}
