/*
 * Shows the first stored splash banner full screen, once. onCreate inflates the layout, binds the
 * views and then calls showSplashAd, which reads the banner list saved under the Hawk key
 * "SPLASH", logs every entry and loads the first banner's colour and image. Tapping the image
 * records the click in AppPreferences and stores that banner under CLICKED_SPLASH_BANNER before
 * closing. The close button and Back only finish the activity.
 */
package com.telvovex.moneyback.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import app.core.BaseActivity;
import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.utils.AppPreferences;
import app.util2.DebugLog;

import java.util.ArrayList;

public class FullScreenADActivity extends BaseActivity {

    @BindView(R.id.img_fullscreen)
    ImageView img_fullscreen;

    @BindView(R.id.rl_fullscreen_close)
    ImageView rl_fullscreen_close;

    public void showSplashAd() {


        // Null when nothing is stored under "SPLASH". The list is captured here, so the click
        // handler below still sees it after onCreate clears the key.
        final ArrayList<Banner> banners = (ArrayList<Banner>) Hawk.get("SPLASH");



        if (banners != null){
            for (int i = 0 ; i < banners.size(); i++) {
                DebugLog.log("ADV", "ADV["+ i + "]:" + new Gson().toJson(banners.get(i)));
            }
            // The colour code must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            img_fullscreen.setBackgroundColor(Color.parseColor(banners.get(0).getColorCode()));
            Glide.with(FullScreenADActivity.this).load(banners.get(0).getImage()).into(img_fullscreen);
        }
        rl_fullscreen_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenADActivity.this.finish();
            }
        });

        img_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banners != null) {
                    AppPreferences.setSplashAdClicked(true);
                    Hawk.put(AppPreferences.CLICKED_SPLASH_BANNER,banners.get(0));
                }
                FullScreenADActivity.this.finish();
            }
        });

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_ad);
        // Binding has to come before showSplashAd, which uses both bound fields.
        ButterKnife.bind(this);
        showSplashAd();
        // Clear the stored splash banners once they have been shown
        Hawk.put("SPLASH",null);

    }

    @Override
    public void onResume(){
        super.onResume();


    }
}
