/*
 * Shows a stamp card page: a toolbar with the back button hidden and a title, over a grid of
 * stamps from StampGridAdapter where tapping certain cells opens a redemption-offer dialog. The
 * right toolbar button leaves the page through the activity's back handling.
 */
package com.telvovex.moneyback.fragment.myAccount.dratetec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import app.stepper.ToolbarStepperFragment;
import com.telvovex.moneyback.adapter.StampGridAdapter;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;

public class DrateTecCardFragment extends ToolbarStepperFragment {

    @BindView(R.id.btn_back)
    public Button btn_back;
    @BindView(R.id.txtInToolBarTitle)
    TextView txtInToolBarTitle;
    @BindView(R.id.gridview_stamp)
    GridView gridview_stamp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dratetec_card, container, false);
        ButterKnife.bind(this, view);
        // setupViews uses the fields ButterKnife.bind has just filled, so it must run after
        // binding.
        setupViews(view);
        return view;
    }
    public void setupViews(View view) {
        btn_back.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.dratetec_card_title);
        StampGridAdapter adapter = new StampGridAdapter(getContext(), 102,11);
        gridview_stamp.setAdapter(adapter);

        gridview_stamp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions start at 0, so the dialog appears for cells 9, 19, 29 and so on, the
            // tenth, twentieth and thirtieth stamps; other taps do nothing.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Every tenth stamp shows the redemption offer
                if (position%10 == 9) {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setTitle("Redemption Offer");
                    dialog.setMessage("Lorem ipsum dolor sit amet, consectet ur adipiscing elit. Fusce urna libero, aliquam id mi, efficitur viverra est. Aliquam sagittis dui et dolor sagittis tempor. Maecenas dolor justo, tincidunt at tellus quis, semper imper.");
                    dialog.setDialogType(1);
                    dialog.setExtraButtonLabel("Dismiss");
                    dialog.show(getHostFragmentManager(), "");
                }
            }
        });

    }
    @OnClick(R.id.btn_right)
    public void btn_right() {
        // Hands the tap to the activity's back handling, so leaving follows whatever back-stack
        // rules the activity applies.
        getActivity().onBackPressed();
    }

}
