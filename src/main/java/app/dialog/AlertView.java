/*
 * Shows a custom alert dialog with a header, body text, an extra content line, an underlined
 * clickable message and up to four buttons. The constructor inflates the layout, finds the views
 * and attaches click handlers that dismiss the dialog and then call one of three listeners.
 * Callers set the text fields, listeners and mode flags (directly or through the setters), then
 * call show, which runs updateViews to fill or hide each view before displaying it. The flags
 * decide which button group is filled and which is hidden.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class AlertView {

    public Context context;
    public Dialog dialog;
    public TextView headerView;
    public TextView contentView;
    public TextView specialContentView;
    public TextView specialMessageView;
    public GeneralButton btn1;
    public GeneralButton btn2;
    public GeneralButton btn3;
    public GeneralButton btn4;

    /**
     * The two button containers; updateViews hides the vertical one in the default, single and
     * two-button cases, and the horizontal one in horizontalButtonMode.
     */
    public LinearLayout horizontalButtonsLayout;
    public LinearLayout verticalButtonsLayout;
    /**
     * The flags are checked separately, so several can be true at once. When none is set, the
     * default branch runs, which does the same as singleButtonMode.
     */
    public boolean singleButtonMode = false;
    public boolean twoButtonMode = false;
    public boolean horizontalButtonMode = false;

    /**
     * Only specialListener has a setter, so the other two are assigned directly. A null listener
     * makes its buttons just dismiss the dialog.
     */
    public ClickListener secondaryListener;
    public ClickListener primaryListener;
    public ClickListener specialListener;

    public String headerText;
    public String contentText;
    public String specialContentText;
    public String specialMessage;
    /**
     * These default to "" so a shown button with unset text gets empty text rather than null.
     */
    public String secondaryButtonText = "";
    public String primaryButtonText = "";

    public String btn4Text = "";
    public String btn3Text = "";

    public AlertView(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the layout is inflated without a root and then becomes the
        // dialog's content view.
        final View view = inflater.inflate(R.layout.ui_alert_view, null);

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(view);

        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        btn3 = view.findViewById(R.id.btn3);
        btn4 = view.findViewById(R.id.btn4);
        headerView = (TextView) view.findViewById(R.id.alert_header);
        contentView = (TextView) view.findViewById(R.id.alert_content);
        specialContentView = (TextView) view.findViewById(R.id.alert_special_content);
        specialMessageView = (TextView) view.findViewById(R.id.alert_special_msg);

        horizontalButtonsLayout = (LinearLayout) view.findViewById(R.id.alert_buttons_horizontal);
        verticalButtonsLayout = (LinearLayout) view.findViewById(R.id.alert_buttons_container_vertical);

        // btn1 and btn3 both call primaryListener, while btn2 and btn4 both call
        // secondaryListener. Every handler dismisses first, so the listener runs after the dialog
        // has been asked to close.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
                if (primaryListener != null) {
                    primaryListener.onClick(v);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
                if (secondaryListener != null) {
                    secondaryListener.onClick(v);
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
                if (primaryListener != null) {
                    primaryListener.onClick(v);
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
                if (secondaryListener != null) {
                    secondaryListener.onClick(v);
                }
            }
        });

        specialMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog();
                if (specialListener != null) {
                    specialListener.onClick(v);
                }
            }
        });

    }

    public void hideDialog() {
        dialog.dismiss();
    }

    /**
     * updateViews must run before dialog.show so that values set after construction reach the
     * views; each show applies the current values again.
     */
    public void show() {
        updateViews();
        dialog.show();
    }

    public final void updateViews() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the header.
        // Nothing in this class sets a hidden view back to visible.
        if (!TextUtils.isEmpty(headerText)) {
            headerView.setText(headerText);
        } else {
            hide(headerView);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        } else {
            hide(contentView);
        }

        if (!TextUtils.isEmpty(specialContentText)) {
            specialContentView.setText(specialContentText);
        } else {
            hide(specialContentView);
        }

        if (!TextUtils.isEmpty(specialMessage)) {
            specialMessageView.setText(specialMessage);
            // Paint.setFlags replaces the paint's flags with only the underline flag; it does not
            // add it to the existing ones.
            specialMessageView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            hide(specialMessageView);
        }

        //Default Behavior is one normal button in bottom
        if (!singleButtonMode && !twoButtonMode && !horizontalButtonMode) {
            // Only btn1 gets text here; btn2 and the vertical container are removed.
            btn1.setText(primaryButtonText);
            hide(btn2);
            hide(verticalButtonsLayout);
        }

        //Single button render in bottom
        if (singleButtonMode) {
            btn1.setText(primaryButtonText);

            hide(btn2);
            hide(verticalButtonsLayout);
        }

        if (twoButtonMode) {
            btn1.setText(primaryButtonText);
            btn2.setText(secondaryButtonText);
            hide(verticalButtonsLayout);
        }

        // This block runs after the others. For example, if singleButtonMode and
        // horizontalButtonMode are both true, btn2, the vertical container and the horizontal
        // container all end up GONE.
        if (horizontalButtonMode) {
            btn3.setText(btn3Text);
            btn4.setText(btn4Text);
            hide(horizontalButtonsLayout);
        }

    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Setting the primary text also turns on singleButtonMode. That branch renders the same as the
     * default one.
     */
    public void setPrimaryButtonText(String primaryButtonText) {
        this.singleButtonMode = true;
        this.primaryButtonText = primaryButtonText;
    }

    public void setSpecialMessage(String specialMessage, ClickListener listener) {
        this.specialMessage = specialMessage;
        this.specialListener = listener;
    }

    public void setSpecialContentText(String specialContentText) {
        this.specialContentText = specialContentText;
    }

    /**
     * GONE removes the view from the layout, so it takes no space.
     */
    public final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public interface ClickListener {
        void onClick(View view);
    }

}
