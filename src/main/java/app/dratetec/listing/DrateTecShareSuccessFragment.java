/*
 * Shows the thank-you screen after a share succeeds, with the shared e-stamp id formatted into its
 * message. The caller sets the id as a field before the view is built. It is saved to and restored
 * from the instance state bundle, so the message survives recreation. Done finishes the host
 * activity, while back only pops the fragment back stack.
 */
package app.dratetec.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.BaseFragment;

/**
 * Confirmation shown after a share succeeds. drateTecId must be assigned before the view is created,
 * as openSuccessScreen does.
 */
public class DrateTecShareSuccessFragment extends BaseFragment implements CustomOnBackPressedListener{

    public Button backButton;

    public GeneralButton doneButton;

    public TextView thanksText;

    /**
     * Must be set before onCreateView runs; onCreate restores it from saved state under the key
     * drateTecId.
     */
    public String drateTecId;

    public View rootView;

    public class FinishClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            // Finishes the host activity instead of going back to the share form.
            getActivity().finish();
        }
    }

    // Start: ClickActions
    public class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
    // End: ClickActions

    public final void bindViews()
    {
        backButton = rootView.findViewById(R.id.btn_left);
        doneButton = rootView.findViewById(R.id.btn_done);
        thanksText = rootView.findViewById(R.id.tv_thanks);
        setListeners();
        // drateTecId fills the formatted success message.
        thanksText.setText(String.format(getString(R.string.e_stamp_share_successful_msg), drateTecId));
    }

    public final void setListeners()
    {
        backButton.setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new FinishClickListener());
    }

    @Override
    public void onBackPressed() {
        // Unlike the done button, this leaves the host activity open.
        getFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.mb_e_stamp_successful_fragment, container, false);
        // ButterKnife.bind runs before bindViews, which looks up its views itself with
        // findViewById.
        ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored only when the fragment is recreated; a fresh instance keeps the value its
        // creator assigned.
        if (savedInstanceState != null) {
            drateTecId = savedInstanceState.getString("drateTecId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("drateTecId", drateTecId);
    }



}
