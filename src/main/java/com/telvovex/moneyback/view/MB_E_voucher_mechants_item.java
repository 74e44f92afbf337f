/*
 * FrameLayout for a merchant entry, with a merchant image and an all-merchants label. It does not
 * bind its own fields; tv_all_merchants and iv_merchants are set only by
 * MB_E_voucher_mechants_item_ViewBinding.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.asw.moneyback.R;

public class MB_E_voucher_mechants_item extends FrameLayout {

    public Context context;
    @BindView(R.id.tv_all_merchants)
    public TextView tv_all_merchants;
    @BindView(R.id.iv_merchants)
    public ImageView iv_merchants;

    /**
     * Needs iv_merchants bound first; the listener replaces any earlier one on the image.
     */
    public void setImageClickEvent(View.OnClickListener onClickListener) {
        iv_merchants.setOnClickListener(onClickListener);
    }

    public void setMechantsImagelocal(int ResId) {
        // Relies on the stored context, which only the constructors that take a Context set.
        iv_merchants.setImageDrawable(ContextCompat.getDrawable(context, ResId));
    }

    protected MB_E_voucher_mechants_item() {
        super(null);
    }

    public MB_E_voucher_mechants_item(Context context) {
        super(context);
        this.context = context;
    }

    public MB_E_voucher_mechants_item(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
