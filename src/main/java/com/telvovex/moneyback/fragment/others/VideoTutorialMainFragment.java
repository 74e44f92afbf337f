/*
 * Shows the video tutorial screen of the more tab with three play buttons. One opens an online
 * video in the YouTube app, or in a browser when no app handles that scheme. The other two start
 * VideoPlayActivity with the isHor extra set and a resource URI inside this app's package. Each
 * resume sets the toolbar title and a left button that triggers the activity's back action, and
 * this fragment's own back callback hands off to MainActivity.handleBackPressed.
 */
package com.telvovex.moneyback.fragment.others;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.VideoPlayActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.util2.AppState;
import app.core.OthersTabContainerFragment;

public class VideoTutorialMainFragment extends OthersTabContainerFragment implements CustomOnBackPressedListener {
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_tutorial_main, container, false);
        ButterKnife.bind(this, rootView);
        this.context = getContext();
        return rootView;
    }

    @OnClick
    public void btn_playvideo() {
        String id = "eHJanHuQZcs";
        Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(webIntent);
        }
    }

    @OnClick
    public void btn_playvideo1() {
        // Both bundled-video buttons pass the same extras and differ only in the resource number
        // in the path. They call getActivity without a null check, so they rely on the fragment
        // being attached.
        Intent videoPlayIntent = new Intent(getActivity(), VideoPlayActivity.class);
        videoPlayIntent.putExtra("isHor", true);
        videoPlayIntent.putExtra(AppState.videoPathKey, "android.resource://" + getActivity().getPackageName() + "/2131755011");
        getActivity().startActivity(videoPlayIntent);
    }

    @OnClick
    public void btn_playvideo3() {
        Intent videoPlayIntent = new Intent(getActivity(), VideoPlayActivity.class);
        videoPlayIntent.putExtra("isHor", true);
        videoPlayIntent.putExtra(AppState.videoPathKey, "android.resource://" + getActivity().getPackageName() + "/2131755010");
        getActivity().startActivity(videoPlayIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and left button are set on every resume, so returning to this screen restores
        // them.
        setToolbarTitle(getString(R.string.others_video_tutorial), false);
        // The left toolbar slot shows the left-arrow icon and acts as back.
        setLeftButtonClickListener(R.drawable.arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoTutorialMainFragment.this.getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        ((MainActivity) getActivity()).handleBackPressed();
    }
}
