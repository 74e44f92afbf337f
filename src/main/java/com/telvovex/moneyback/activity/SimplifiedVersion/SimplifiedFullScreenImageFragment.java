/*
 * Shows one image full screen on black, and a tap closes it by popping the back stack. imageUrl
 * must be set before the view is built.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.core.BaseFragment;

/**
 * Shows imageUrl over the whole screen; a tap closes it.
 */
public class SimplifiedFullScreenImageFragment extends BaseFragment {
    public String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Popping only closes this screen if it was added with a back stack entry.
        image.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        // Glide.with(this) ties the load to the fragment's lifecycle.
        Glide.with(this).load(imageUrl).into(image);
        return image;
    }
}
