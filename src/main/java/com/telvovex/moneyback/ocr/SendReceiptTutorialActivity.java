package com.telvovex.moneyback.ocr;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.TutorialStep;

import com.orhanobut.hawk.Hawk;
import app.util2.AppState;
import app.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starting point for sending a receipt. It shows the tutorial on first use and the amount input
 * after that.
 */
public class SendReceiptTutorialActivity extends BaseActivity {
    @BindView(R.id.fl_main)
    public FrameLayout fl_main;
    public String offerId;
    public double earnThreshold;
    public List<TutorialStep> steps = new ArrayList<>();
    public int stepIndex = 0;
    public int inType = 0;

    /**
     * Back closes the whole flow instead of popping the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_receipt_tutorial);
        ButterKnife.bind(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                inType = b.getInt("in_type", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no extras, offerId stays null and earnThreshold stays 0. With extras but missing
        // keys, they become "" and 0.
        if(getIntent().getExtras() != null) {
            offerId = getIntent().getExtras().getString("offerId", "");
            earnThreshold = getIntent().getExtras().getDouble("watsBagEarnThreshold", 0);
        }
        if (savedInstanceState != null) {
            // A recreated activity gets its screens back without their fields, so they are given
            // the offer again instead of a new screen being added.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof SendReceiptTutorialFragment) {
                    ((SendReceiptTutorialFragment) restored).receiptNumber = offerId;
                    ((SendReceiptTutorialFragment) restored).amount = earnThreshold;
                } else if (restored instanceof SendReceiptInputAmountFragment) {
                    ((SendReceiptInputAmountFragment) restored).offerId = offerId;
                    ((SendReceiptInputAmountFragment) restored).threshold = earnThreshold;
                }
            }
        } else if(!Hawk.get(AppState.ocrTutorialKey, false)){
            // The tutorial is shown only the first time; afterwards go straight to amount input
            // The flag is saved before the tutorial shows, so the tutorial is skipped next time
            // even if the user leaves this one early.
            Hawk.put(AppState.ocrTutorialKey, true);
            SendReceiptTutorialFragment f = new SendReceiptTutorialFragment();
            f.receiptNumber = offerId;
            f.amount = earnThreshold;
            replaceFragmentWithBackStack(f, R.id.fl_main);
        }else{
            SendReceiptInputAmountFragment f = new SendReceiptInputAmountFragment();
            f.offerId = offerId;
            f.threshold = earnThreshold;
            replaceFragmentWithBackStack(f, R.id.fl_main);
        }

    }
}
