// Stand-in for the Facebook SDK's ShareDialog (facebook-share): hands the link to the Facebook app with a plain send intent.
package com.facebook.share.widget;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public static void show(Fragment fragment, ShareLinkContent content) {
        new ShareDialog(fragment).show(content);
    }

    /**
     * startActivity throws when the Facebook app is absent, where the SDK's dialog falls back to a
     * web share.
     */
    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        if (content.getQuote() != null) intent.putExtra(Intent.EXTRA_SUBJECT, content.getQuote());
        fragment.startActivity(intent);
    }
}
