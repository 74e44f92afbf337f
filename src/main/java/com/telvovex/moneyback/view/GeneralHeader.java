/*
 * Collapsible section header. The constructor inflates general_header, binds its views with
 * ButterKnife and applies styled attributes for the title text, the title color and whether the
 * bottom line shows. configure() decides whether the expand button is visible and, when it is,
 * keeps the expanded flag, picks the icon and posts each state to the application's event bus as a
 * GeneralHeaderExpandEvent tagged with reqCode, so listeners can tell which header sent it. The
 * constructor sets no click listener; only configure() with show true adds one.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.GeneralHeaderExpandEvent;


public class GeneralHeader extends LinearLayout{

    /**
     * Built without a Looper argument, so it posts to the thread that created the view; here it
     * delays the icon swap.
     */
    public Handler handler;

    public String reqCode;
    /**
     * Current toggle state, set by configure() and flipped on each click while the button is
     * shown.
     */
    public boolean expanded;

    @BindView(R.id.rlHeader)
    public RelativeLayout rlHeader;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.btnExpand)
    public ImageView btnExpand;
    @BindView(R.id.vBottomLine)
    public View vBottomLine;

    public GeneralHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handler = new Handler();

        LayoutInflater.from(context).inflate(R.layout.general_header, this);
        ButterKnife.bind(this);

        // Values are read by raw index from the TextViewWithHeader styleable; an unset string
        // comes back null and is handled at the end.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithHeader );
        String headerText = a.getString(17);

        // When set, the bottom line is hidden
        Boolean show = a.getBoolean(5, false);
        if(show){
            vBottomLine.setVisibility(GONE);
        }else{
            vBottomLine.setVisibility(VISIBLE);
        }

        // Falls back to color_primary when index 18 is unset.
        @ColorInt final int color = a.getColor( 18, getResources().getColor(R.color.color_primary) );
        txtTitle.setTextColor(color);

        txtTitle.setText( !TextUtils.isEmpty(headerText) ?  headerText.toString():"");
    }

    public void configure(String reqCode, final boolean show, boolean expanded){
        this.reqCode = reqCode;
        if(show){
            btnExpand.setVisibility(VISIBLE);
            this.expanded = expanded;
            if(this.expanded)
                btnExpand.setImageResource(R.drawable.icn_collapse);
            else
                btnExpand.setImageResource(R.drawable.icn_expand);

            // Posted right away so listeners learn the initial state before any click.
            GeneralHeaderExpandEvent e = new GeneralHeaderExpandEvent();
            e.setReqCode(reqCode);
            e.setExpand(this.expanded);
            MyApplication.getInstance().eventBus.post(e);

            rlHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!show)   return;

                    if(GeneralHeader.this.expanded){
                        // The flag and the event change at once; only the icon swap waits 300 ms
                        // on handler.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btnExpand.setImageResource(R.drawable.icn_expand);
                            }
                        }, 300);
                        GeneralHeader.this.expanded = false;
                    }else{
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btnExpand.setImageResource(R.drawable.icn_collapse);
                            }
                        }, 300);
                        GeneralHeader.this.expanded = true;
                    }

                    // The event carries the reqCode passed to this configure() call and the state
                    // after the flip: a header that was expanded posts false.
                    GeneralHeaderExpandEvent e = new GeneralHeaderExpandEvent();
                    e.setReqCode(reqCode);
                    e.setExpand(GeneralHeader.this.expanded);
                    MyApplication.getInstance().eventBus.post(e);
                }
            });
        }else{
            // No event is posted and no listener is set on this path.
            btnExpand.setVisibility(GONE);
        }
    }

    public void setTextColor(int color){
        txtTitle.setTextColor(color);
    }

    /**
     * Replaces the text applied from attributes in the constructor.
     */
    public void setTitle( String title ) {
        txtTitle.setText(title);
    }
}
