/*
 * Builds a reusable alert whose header, message, button texts and listeners are set through fields
 * or setters and only reach the views when show() calls applyState(). There are four buttons and
 * two listeners: btn1 and btn3 call the first listener, and btn2 and btn4 call the second. Each
 * button dismisses the dialog before it calls its listener. The two setters turn on their button
 * flag and clear useUpdateLayout. The update button container appears only when useUpdateLayout is
 * set directly and no setter runs after that.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButtonV2;

public class GeneralAlert {
    public Dialog dialog;
    public Context context;

    /**
     * Only ever set to false, by the two button setters.
     */
    public boolean pending;
    public String content_msg = "";
    public String header = "";
    public ButtonListener firstButtonListener;
    public String firstButtonText = "";

    public ButtonListener secondButtonListener;
    public String secondButtonText = "";

    public String thirdButtonText = "";
    public String fourthButtonText = "";

    public boolean cancelable = true;
    public boolean showFirstButton;
    public boolean showSecondButton;
    public boolean useUpdateLayout;
    public GeneralButtonV2 button1;
    public GeneralButtonV2 button2;
    public GeneralButtonV2 button3;
    public GeneralButtonV2 button4;
    public TextView contentText;
    public TextView headerText;
    public LinearLayout buttons;
    public LinearLayout updateButtons;


    /**
     * The layout is inflated with no parent and used as the dialog's whole content. All views are
     * looked up once here and kept for applyState().
     */
    public GeneralAlert(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.general_alert_view, null);
        this.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(view);
        button1 = (GeneralButtonV2) view.findViewById(R.id.btn1);
        button2 = (GeneralButtonV2) view.findViewById(R.id.btn2);
        button3 = (GeneralButtonV2) view.findViewById(R.id.btn3);
        button4 = (GeneralButtonV2) view.findViewById(R.id.btn4);
        contentText = (TextView) view.findViewById(R.id.alert_content);
        headerText = (TextView) view.findViewById(R.id.alert_header);
        buttons = (LinearLayout) view.findViewById(R.id.alert_buttons_container);
        updateButtons = (LinearLayout) view.findViewById(R.id.alert_buttons_container_update);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(firstButtonListener != null){
                    firstButtonListener.onClick2(v);
                }
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(secondButtonListener != null){
                    secondButtonListener.onClick2(v);
                }
            }
        });

        // Shares the first button's listener, so a tap here and a tap on btn1 run the same
        // callback.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(firstButtonListener != null){
                    firstButtonListener.onClick2(v);
                }
            }
        });

        // Shares the second button's listener, in the same way as btn3 shares the first one's.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(secondButtonListener != null){
                    secondButtonListener.onClick2(v);
                }
            }
        });
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void show(){
        applyState();
        this.dialog.show();
    }

    /**
     * Applies text first and then layout, so the later style and visibility choices win. An empty
     * text leaves the text from the layout on buttons 1 to 3, but hides button 4, and nothing here
     * shows button 4 again.
     */
    public final void applyState(){
        dialog.setCancelable(cancelable);
        if(!TextUtils.isEmpty(firstButtonText)){
            button1.setText(firstButtonText);
        }

        if(!TextUtils.isEmpty(secondButtonText)){
            button2.setText(secondButtonText);
        }

        if(!TextUtils.isEmpty(thirdButtonText)){
            button3.setText(thirdButtonText);
        }

        if(!TextUtils.isEmpty(fourthButtonText)){
            button4.setText(fourthButtonText);
        }else{
            button4.setVisibility(View.GONE);
        }
        // First button only: btn1 is green and btn2 is hidden. First and second buttons: btn1
        // turns white and btn2 turns green and is shown. Second button only: neither branch runs,
        // so the buttons keep their current look.
        if(showFirstButton){
            button1.setGreenStyle();
            button2.setVisibility(View.GONE);
            updateButtons.setVisibility(View.GONE);
            if(showSecondButton){
                button1.setWhiteStyle();
                button2.setGreenStyle();
                button2.setVisibility(View.VISIBLE);
            }
        }
        // With no buttons configured, the alert falls back to a single green btn1, just as when
        // only the first button is set.
        if(!showFirstButton && !showSecondButton){
            button1.setGreenStyle();
            button2.setVisibility(View.GONE);
            updateButtons.setVisibility(View.GONE);
        }
        // Runs last so it overrides the container visibility set above, swapping the normal button
        // row for the update row.
        if(useUpdateLayout){
            updateButtons.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.GONE);
        }
        // A null or empty message clears any text left from an earlier show.
        if(!TextUtils.isEmpty(content_msg)){
            contentText.setText(content_msg);
        }else{
            contentText.setText("");
        }
        // The header is hidden entirely when empty, so the view takes no space.
        if(!TextUtils.isEmpty(header)){
            headerText.setText(header);
            headerText.setVisibility(View.VISIBLE);
        }else{
            headerText.setText("");
            headerText.setVisibility(View.GONE);
        }
    }

    public void setContent(String msg) {
        content_msg = msg;
    }

    public void setHeader(String header) {
        this.header = header;

    }

    /**
     * Also hides the update row at once, not only when the alert is next shown. The text is
     * applied by applyState().
     */
    public void setSecondButton(String text, ButtonListener buttonListener) {
        showSecondButton = true;
        pending = false;
        useUpdateLayout = false;
        secondButtonText = text;
        secondButtonListener = buttonListener;
        updateButtons.setVisibility(View.GONE);
    }

    public void setFirstButton(String buttonText, ButtonListener buttonListener) {
        showFirstButton = true;
        pending = false;
        useUpdateLayout = false;
        firstButtonText = buttonText;
        firstButtonListener = buttonListener;
        updateButtons.setVisibility(View.GONE);

    }
    public interface ButtonListener {
        void onClick2(View v);
    }


}
