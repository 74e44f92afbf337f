/*
 * Custom LinearLayout that shows an in-app notification from the mb_in_app_notification layout.
 * Every constructor chains to the three-argument one, which inflates the layout, keeps its
 * background and message views and adds it as a full-width child. setMsg() puts text into the
 * message view, and the getter exposes the background layout to callers.
 */
package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.asw.moneyback.R;

public class InAppNotificationView extends LinearLayout {
    public LayoutInflater inflater;
    public LinearLayout rootLayout;
    public RelativeLayout backgroundLayout;
    public TextView messageText;
    public Context context;
    public int pushId;

    public InAppNotificationView(Context context) {
        this(context, null);
    }

    /**
     * Exposes the background layout so callers can change it without reaching into the inflated
     * hierarchy.
     */
    public RelativeLayout getRl_in_app_notification_bg() {
        return backgroundLayout;
    }

    public void setMsg(String msg){
        this.pushId = pushId;
        messageText.setText(msg);
    }

    public InAppNotificationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InAppNotificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root's XML layout parameters are not
        // applied, and explicit parameters are given when it is added below.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.mb_in_app_notification, null);
        backgroundLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_in_app_notification_bg);
        messageText = (TextView) rootLayout.findViewById(R.id.tv_push_txt);
        // Setting any click listener makes the TextView clickable, so a tap on the message is
        // taken here and does not reach parent views.
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks on the message text
            }
        });
        // Full width and height to fit the content, so the banner spans the parent and grows with
        // the message.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(rootLayout, layoutParams);
    }
}
