/*
 * Second page of the flow, offering four ways to share: a Facebook link share, WhatsApp, a
 * clipboard copy and email, plus a button that goes back. onCreateView inflates the layout, then
 * initViews finds the views, loads the share image when mgmConfig is set and attaches one listener
 * per option. shareText and shareQuote are read each time an option is tapped, so the latest
 * assigned values are what gets shared. The Facebook and WhatsApp options show the same error
 * dialog when the app is missing or cannot take the share.
 */
package app.screens.mgm;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.BaseFragment;
import app.util2.AppConfig;
import app.util2.AppState;

public class MgmPage2Fragment extends BaseFragment {

    public GeneralButton nextButton;
    public LinearLayout facebookLayout;
    public LinearLayout whatsappLayout;
    public LinearLayout copyLayout;
    public LinearLayout emailLayout;
    public ImageView shareImage;
    public View rootView;
    /**
     * Text sent by the WhatsApp, copy and email options.
     */
    public String shareText = "";
    /**
     * Quote attached to the Facebook link share.
     */
    public String shareQuote = "";


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.mb_mgm_page_2_fragment, container, false);

        initViews();
        return rootView;
    }

    public class FacebookShareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The Facebook app's package is checked before any share is tried; when it is absent,
            // an error dialog with a retry label appears instead.
            if(isAppInstalled(MgmPage2Fragment.this, "com.facebook.katana")) {
                AppConfig appConfig = new AppConfig();

                // The link address comes from app config under the shared key and is parsed into
                // the content Uri below.
                String shareUrl = appConfig.getConfigValue(AppState.shareWebsiteUrlKey);

                new com.facebook.share.widget.ShareDialog(MgmPage2Fragment.this);

                // When the SDK reports that link content cannot be shown, the tap does nothing and
                // no dialog appears.
                if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

                    ShareLinkContent link = builder.setContentUrl(Uri.parse(shareUrl))
                            .setQuote(shareQuote)
                            .build();

                    com.facebook.share.widget.ShareDialog.show(MgmPage2Fragment.this, link);
                }

            } else {
                // Same dialog as the WhatsApp failure path, shown through the host fragment
                // manager.
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setTitle(getString(R.string.mgm_oops));
                dialog.setMessage(getString(R.string.mgm_not_install_alert));
                dialog.setExtraButtonLabel(getString(R.string.general_try_again));
                dialog.show(getHostFragmentManager(), "");
            }
        }
    }

    /**
     * A package counts as installed when the package manager returns its info;
     * NameNotFoundException means it is absent. getActivity() is dereferenced, so the fragment
     * must be attached.
     */
    public final boolean isPackageInstalled(String pckgName) {
        boolean result = false;
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(pckgName, PackageManager.GET_ACTIVITIES);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Static form that delegates to the given fragment's isPackageInstalled.
     */
    public static boolean isAppInstalled(MgmPage2Fragment fragment, String pckgName) {
        return fragment.isPackageInstalled(pckgName);
    }

    public class WhatsappShareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Aims the plain-text send straight at the WhatsApp package; if no activity on the
            // device handles it, startActivity throws ActivityNotFoundException and the catch
            // shows the error dialog.
            Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
            whatsAppIntent.setType("text/plain");
            whatsAppIntent.setPackage("com.whatsapp");
            whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            try {
                getActivity().startActivity(whatsAppIntent);

            } catch (ActivityNotFoundException ex) {
                SimpleDialogFragment dialog = new SimpleDialogFragment();
                dialog.setDialogType(1);
                dialog.setTitle(getString(R.string.mgm_oops));
                dialog.setMessage(getString(R.string.mgm_not_install_alert));
                dialog.setExtraButtonLabel(getString(R.string.general_try_again));
                dialog.show(getHostFragmentManager(), "");
            }
        }
    }

    public class CopyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Below API level 11 only the older text clipboard exists; from 11 on, the text is
            // wrapped in a plain-text ClipData and set as the primary clip. A short toast confirms
            // the copy either way.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(shareText);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("", shareText);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getActivity(), getString(R.string.mgm_copied), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Must be set before onCreateView, because initViews reads it to load the share image and
     * loads no image if it is null.
     */
    public MGMConfigResponseEvent mgmConfig;

    public class EmailShareListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // ACTION_SENDTO with a mailto Uri limits matching apps to those that handle mailto
            // links; the share text goes in EXTRA_TEXT and a chooser lets the user pick the app.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            startActivity(Intent.createChooser(emailIntent, ""));
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Pops the latest back stack transaction, so what reappears depends on how this page
            // was added.
            getFragmentManager().popBackStack();
        }
    }

    public void initViews() {

        nextButton = (GeneralButton) rootView.findViewById(R.id.gb_next);
        facebookLayout = (LinearLayout) rootView.findViewById(R.id.ll_facebook);
        whatsappLayout = (LinearLayout) rootView.findViewById(R.id.ll_whatsapp);
        copyLayout = (LinearLayout) rootView.findViewById(R.id.ll_copy);
        emailLayout = (LinearLayout) rootView.findViewById(R.id.ll_email);
        shareImage = (ImageView)rootView.findViewById(R.id.iv_img);

        nextButton.disableAllCaps();

        if (mgmConfig != null) {
            // Glide loads the image address from the config's response data into shareImage
            // asynchronously; it uses getContext(), so this must run while the fragment is
            // attached.
            Glide.with(getContext()).load(mgmConfig.getResponse().getData().getImage()).into(shareImage);
        }

        // The next button acts as back, popping the back stack rather than moving forward.
        nextButton.setOnClickListener(new BackClickListener());
        facebookLayout.setOnClickListener(new FacebookShareListener());
        whatsappLayout.setOnClickListener(new WhatsappShareListener());
        copyLayout.setOnClickListener(new CopyClickListener());
        emailLayout.setOnClickListener(new EmailShareListener());
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
