/*
 * First page of a flow, which inflates its layout and then wires two buttons. Pressing next while
 * logged in shows the second page in this fragment's container; otherwise it finishes the host
 * activity and starts the login screen. The left button finishes the host activity.
 */
package app.screens.mgm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.asw.moneyback.R;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.MGM.MB_MGM_activity;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.BaseFragment;
import app.util2.AppState;

public class MgmPage1Fragment extends BaseFragment {

    public Button leftButton;
    public GeneralButton nextButton;
    public View rootView;

    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (AppState.isLoggedIn()) {
                MgmPage2Fragment nextComponent = new MgmPage2Fragment();
                showFragment(nextComponent, getId());
            } else {
                ((MB_MGM_activity) getActivity()).finish();
                Intent intent = new Intent(requireContext(), SimplifiedLoginActivity.class);
                startActivity(intent);
            }
        }
    }
    public class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    }

    public void initViews() {
        nextButton = (GeneralButton) rootView.findViewById(R.id.gb_next);
        leftButton = (Button) rootView.findViewById(R.id.btn_left) ;
        // The label reflects login state when the views are built, while the click handler checks
        // it again at tap time, so the two can differ if the state changes in between.
        nextButton.setText(getString(AppState.isLoggedIn() ? R.string.mgm_login_txt : R.string.mgm_non_login_txt));
        leftButton.setOnClickListener(new MgmPage1Fragment.CloseClickListener());
        nextButton.setOnClickListener(new NextClickListener());
    }



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.mb_mgm_page_1, container, false);
        initViews();
        return rootView;
    }
}
