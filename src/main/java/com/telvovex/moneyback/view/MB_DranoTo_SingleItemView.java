/*
 * CardView with view fields for a QR code, a bar code, a merchant logo, a price, a merchant name
 * and validity text. It neither inflates a layout nor calls ButterKnife.bind, so the fields stay
 * null until MB_DranoTo_SingleItemView_ViewBinding is built against a view tree that holds these
 * ids.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.asw.moneyback.R;

public class MB_DranoTo_SingleItemView extends CardView {

    @BindView(R.id.imgQRCode)
    public ImageView imgQRCode;
    @BindView(R.id.imgBarCode)
    public ImageView imgBarCode;
    @BindView(R.id.iv_merchants_logo)
    public ImageView iv_merchants_logo;

    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_merchants_name)
    public TextView tv_merchants_name;

    @BindView(R.id.tv_valid)
    public TextView tv_valid;

    /**
     * Passes a null Context to CardView.
     */
    protected MB_DranoTo_SingleItemView() {
        super(null);
    }

    public MB_DranoTo_SingleItemView(Context context) {
        super(context);
    }

    public MB_DranoTo_SingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
