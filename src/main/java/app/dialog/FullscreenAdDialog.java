/*
 * Shows a banner as a full-screen translucent dialog, with its image loaded by Glide over a solid
 * color taken from the banner. show(banner) must be called before the image can be tapped, because
 * the tap handler reads the stored banner to log an analytics click and to pass it to the optional
 * listener. Both the image tap and the close button end in close(). close() also updates shared
 * state on the host activity: it clears its splash-banner flag, advances its banner index and
 * saves that index as a string.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.model.Banner;

import app.core.BaseActivity;
import app.util2.AnalyticsEvents;

public class FullscreenAdDialog {
    public Dialog dialog;
    public ImageView imageView;
    public Context context;
    public ImageView closeButton;
    public BannerClickListener bannerClickListener;
    public Banner banner;
    public BaseActivity host;

    public FullscreenAdDialog(Context context,BaseActivity host) {
        this.context = context;
        this.host = host;
        LayoutInflater layoutInflater
                = (LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_fullscreen_ad, null);
        // The translucent, title-less theme lets the layout cover the whole window while the
        // content behind stays visible through it.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(view);
        imageView = (ImageView) dialog.findViewById(R.id.img_fullscreen);
        closeButton = (ImageView) dialog.findViewById(R.id.rl_fullscreen_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to BaseActivity, so a tap only works when the dialog was built
                // with an activity of that type. It reads the banner stored by show().
                AnalyticsEvents.logClickFullPageAd((BaseActivity) context, banner.getBrandId(), banner.getOfferId(), banner.getTitle());
                // The listener is optional; without one a tap still logs the click and closes the
                // dialog.
                if(bannerClickListener != null){
                    bannerClickListener.onBannerClick(v, banner);
                }
                close();
            }
        });
    }

    public void close() {
        // The host flag is cleared and the index incremented before it is saved, so saving index 2
        // stores "3".
        host.splashBannerShown = false;
        host.splashBannerIndex++;
        host.saveSplashBannerIndex(String.valueOf(host.splashBannerIndex));
        dialog.dismiss();

    }

    public void show(Banner banner){
        this.banner = banner;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The color
        // fills the view while Glide loads the image.
        imageView.setBackgroundColor(Color.parseColor(banner.getColorCode()));
        Glide.with(context)
                .load(banner.getImage())
                .into(imageView);
        dialog.show();
    }
    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public interface BannerClickListener{
        void onBannerClick(View view, Banner banner);
    }
}
