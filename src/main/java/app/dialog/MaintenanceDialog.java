/*
 * Shows a blocking maintenance screen as soon as it is built. The constructor inflates the page
 * into a full-screen dialog that cannot be cancelled, shows it and posts LightEvent(true) on the
 * application's event bus. It then binds the views, attaches the QR listener and fills in the
 * content from the MaintenanceEvent. That order matters: bindListeners() and populate() use the
 * fields that bindViews() sets. Texts and the icon fall back to bundled resources when the event
 * leaves them empty. The icon is downloaded on a separate thread.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.updateEvent.LightEvent;
import com.telvovex.moneyback.updateEvent.MaintenanceEvent;
import com.telvovex.moneyback.updateEvent.UpdatePointAfterRecievedPushEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.AppState;
import app.banner.UserProfileUtils;

import java.io.IOException;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintenanceDialog {
    public Context context;
    public View view;
    public Dialog dialog;
    public MaintenanceEvent event;

    public boolean vipUser = false;

    public LinearLayout sectionLayout;
    public ImageView iconView;
    public TextView headerText;
    public TextView bodyText;
    public ImageButton qrCodeButton;

    public MaintenanceDialog(Context context, MaintenanceEvent event){
        this.context = context;
        this.event = event;

        LayoutInflater layoutInflater
                = (LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view = layoutInflater.inflate(R.layout.maintenance_page, null);
        this.dialog = new Dialog(this.context, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams layoutParams = this.dialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.DialogAnimation;
        this.dialog.setContentView(this.view);
        // Back presses and outside taps do not close the screen; only dismiss() does.
        this.dialog.setCancelable(false);
        // The dialog is visible before its views are filled, and the content is set right after
        // within the same constructor call.
        this.dialog.show();

        MyApplication.getInstance().eventBus.post(new LightEvent(true));

        bindViews();
        bindListeners();
        populate();
    }

    public final void bindViews(){
        this.sectionLayout = this.view.findViewById(R.id.llMaintenanceSection);
        this.iconView = this.view.findViewById(R.id.ivMaintenanceIcon);
        this.headerText = this.view.findViewById(R.id.tvMaintenanceHeader);
        this.bodyText = this.view.findViewById(R.id.tvMaintenanceBody);
        this.qrCodeButton = this.view.findViewById(R.id.ibQRCode);
    }

    private void onQrButtonClick(View v){
        openQrCode();
    }

    public void dismiss(){
        this.dialog.dismiss();
    }

    /**
     * The VIP status is read first because the fallback icon depends on it.
     */
    public final void populate() {
        this.vipUser = UserProfileUtils.isVipUser();

        if(!TextUtils.isEmpty(this.event.getImageUrl())){
            final String imageUrl = this.event.getImageUrl();
            // The download runs on a new thread to keep network I/O off the calling thread. The
            // result is posted to iconView so the view is only changed on the UI thread.
            new Thread(() -> {
                try {
                    URL url = new URL(imageUrl);
                    Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                    this.iconView.post(() -> this.iconView.setImageBitmap(bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                    this.iconView.post(() -> this.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, this.vipUser ? R.drawable.icon_maintenance_vip_3x : R.drawable.icon_maintenance_3x)));
                }
            }).start();
        }else{
            this.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, this.vipUser ? R.drawable.icon_maintenance_vip_3x : R.drawable.icon_maintenance_3x));
        }


        if(!TextUtils.isEmpty(this.event.getMessageTitle())){
            this.headerText.setText(this.event.getMessageTitle());
        }else{
            this.headerText.setText(this.context.getString(R.string.maintenance_header));
        }

        if(!TextUtils.isEmpty(this.event.getMessageBody())){
            this.bodyText.setText(this.event.getMessageBody());
        }else{
            this.bodyText.setText(this.context.getString(R.string.maintenance_body));
        }

        // The QR code button is only offered to a logged-in user.
        if(UserProfileUtils.isLoggedIn()){
            this.qrCodeButton.setVisibility(View.VISIBLE);
        }else{
            this.qrCodeButton.setVisibility(View.GONE);
        }
    }

    public final void bindListeners(){
        this.qrCodeButton.setOnClickListener(v -> {
            onQrButtonClick(v);
        });
    }

    public final void openQrCode(){
        // Each tap creates a new QrCodeDialog; none is kept for reuse.
        new QrCodeDialog(context, true).show(true);
    }

    /**
     * Runs on the posting thread. Does nothing when Hawk.get returns no profile for
     * "ENTIRE_USER_PROFILE". Otherwise it submits a points transfer using the current language
     * code and the member ID and login token from that profile.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdatePointAfterRecievedPushEvent event) {
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if (entireUserProfile == null) return;

        // The profile is read from Hawk again on every event, so each refresh uses the member ID
        // and token stored at that moment.
        String moneyBackId = entireUserProfile.getUserProfile().getMoneyBackId().toString();
        String loginToken = entireUserProfile.getLoginToken().getLoginToken().toString();
        ApiClient.getInstance(this.context).fetchUserProfile(
            AppState.languageCode,
            moneyBackId,
            loginToken
        );
    }
}
