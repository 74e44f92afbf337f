package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.telvovex.moneyback.MainActivity;

import app.banner.UserProfileUtils;
import app.core.BaseActivity;
import app.util2.DeepLinkHandler;
import app.util2.Utils;

/**
 * Target of push and location notifications and of moneyback:// and moneybackuat:// links. It
 * hands the notification's extras (isPush, action, actionType) to MainActivity. A showQRCode link
 * parks "showQRcode" for MainActivity, after a login if needed; other moneyback links go to
 * Utils.handleUrlIntent (evoucheractivation?code=).
 */
public class DeepLinkActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        Uri data = getIntent().getData();
        if (data != null && data.getScheme() != null && data.getScheme().startsWith("moneyback")) {
            if ("showQRCode".equals(data.getHost())) {
                UserProfileUtils.requireLogin(this);
                DeepLinkHandler.setDeepLink(new Pair<>("showQRcode", true));
            } else {
                Utils.handleUrlIntent(this, data.toString());
            }
        }
        finish();
    }
}
