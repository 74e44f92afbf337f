/*
 * Shows the transaction history screen. It reads an optional "actionType" extra from the launching
 * intent, inflates the layout, wires the back arrow to normal back navigation, and adds a
 * TransactionHistoryMainFragment into the fTransactionHistoryParent container. When the extra is
 * present, the fragment receives it under the same key.
 */
package com.telvovex.moneyback.activity.TransactionHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.TransactionHistoryMainFragment;

import app.core.BaseActivity;

public class TransactionHistoryActivity extends BaseActivity{

    @BindView(R.id.ivBack)
    public ImageView ivBack;

    public String actionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            actionType = extras.getString("actionType");
        }

        // The layout must be inflated before ButterKnife.bind, because binding looks up ivBack in
        // this content view.
        setContentView(R.layout.activity_transaction_history);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this::onBackClicked);
        addHistoryFragment();
    }

    public final void addHistoryFragment() {
        Fragment fragment = new TransactionHistoryMainFragment();

        // With no actionType, the fragment gets no arguments bundle at all, not an empty one.
        if (actionType != null) {
            Bundle bundle = new Bundle();
            bundle.putString("actionType", actionType);
            fragment.setArguments(bundle);
        }

        replaceFragmentWithBackStack(fragment, R.id.fTransactionHistoryParent);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
