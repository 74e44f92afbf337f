/*
 * Shows the used or expired vouchers in a RecyclerView through UsedExpiredVoucherAdapter, with a
 * total count above the list. onCreateView inflates the layout, then initViews finds the views,
 * wires the buttons and writes the count from the vouchers field, and then setupRecyclerView
 * attaches the adapter. The vouchers field is read at view creation, so a list assigned later is
 * not reflected on screen. A back press first leaves the adapter's selection mode if it is active,
 * and only otherwise pops the fragment back stack.
 */
package app.dranoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.core.BaseFragment;
import app.voucher.adapter.UsedExpiredVoucherAdapter;
import app.util2.AnalyticsEvents;

import java.util.ArrayList;

public class ExpiredVoucherFragment extends BaseFragment implements CustomOnBackPressedListener {
    public View rootView;
    public ArrayList<MB_dranoTo_list_response.Dranoto> vouchers;
    public Button leftButton;
    public RecyclerView recyclerView;
    public Button rightButton;
    public TextView countText;
    /**
     * Declared as the base Adapter type but created in setupRecyclerView as a
     * UsedExpiredVoucherAdapter. onBackPressed and ToggleClickListener cast it back, so they rely
     * on setupRecyclerView having already run.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    public void setupRecyclerView() {
        adapter = new UsedExpiredVoucherAdapter(getContext(), vouchers);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void initViews() {
        leftButton = (Button) rootView.findViewById(R.id.btn_left);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_history);
        rightButton = (Button) rootView.findViewById(R.id.btn_right_1);
        countText = (TextView) rootView.findViewById(R.id.tv_count);

        leftButton.setOnClickListener(new BackClickListener());
        rightButton.setOnClickListener(new ToggleClickListener());

        rightButton.setVisibility(View.GONE);

        // For a non-null list the size check always passes, so the count shown is the list's size.
        // A null list shows 0.
        if( vouchers != null && vouchers.size() >= 0 ) {
            countText.setText(String.format(getString(R.string.e_voucher_page_1_total_voucher), "" + vouchers.size()));
        } else {
            countText.setText(String.format(getString(R.string.e_voucher_page_1_total_voucher), "0"));
        }
    }

    @Override
    public void onBackPressed() {
        // While selecting, the first back press only clears selection mode and redraws all rows. A
        // second back press leaves the screen.
        if( ((UsedExpiredVoucherAdapter)adapter).isSelectionMode() ) {
            ((UsedExpiredVoucherAdapter)adapter).setSelectionMode(false);
            adapter.notifyDataSetChanged();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_voucher_expired_voucher_fragment, container, false);
        initViews();
        setupRecyclerView();
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/expired");
        return rootView;
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    public class ToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Flips selection mode, then calls notifyDataSetChanged so every row redraws in the
            // new mode.
            if( ((UsedExpiredVoucherAdapter)adapter).isSelectionMode() ) {
                ((UsedExpiredVoucherAdapter)adapter).setSelectionMode(false);
            } else {
                ((UsedExpiredVoucherAdapter)adapter).setSelectionMode(true);
            }

            adapter.notifyDataSetChanged();
        }
    }

}
