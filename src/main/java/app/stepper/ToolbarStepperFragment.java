/*
 * Acts as a base fragment that drives a toolbar and a step-progress bar held in the host
 * activity's layout rather than in the fragment's own view. Every method looks its views up by id
 * through getActivity(), so calls need the fragment attached to an activity whose layout has these
 * ids. Two stepper rows exist: ll_stepper with four icon/dot pairs, and ll_stepper4 with three.
 * The AppState flags isRetrying and isPaymentLinked pick between them. updateStepper records the
 * current step in the step field, and the back button set by setLeftButtonBack reads that field
 * when clicked to choose between going back and closing the activity.
 */
package app.stepper;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.telvovex.moneyback.activity.MemberBaseActivity;

import app.core.BaseFragment;
import app.util2.AppState;

public class ToolbarStepperFragment extends BaseFragment {
    /**
     * Current stepper position, written only by updateStepper when it is given a step its switch
     * handles. It stays 0 until then and is read at click time by the listener from
     * setLeftButtonBack.
     */
    public int step;

    /**
     * The argument goes straight to setBackgroundColor, so it must already be a packed ARGB color
     * (for example from ContextCompat.getColor), not an R.color id that still needs resolving.
     */
    public void setAppBarColor(int colorResourceId) {
        AppBarLayout v = getActivity().findViewById(R.id.appbar);
        v.setBackgroundColor(colorResourceId);
    }

    public void showStepper() {
        // This is the same test updateStepper uses to pick a layout, so the row shown here is the
        // row that updateStepper colors. If the two conditions are changed, they must be changed
        // together.
        if (AppState.isRetrying || AppState.isPaymentLinked) {
            LinearLayout v = getActivity().findViewById(R.id.ll_stepper4);
            v.setVisibility(View.VISIBLE);
        } else {
            LinearLayout v = getActivity().findViewById(R.id.ll_stepper);
            v.setVisibility(View.VISIBLE);
        }
    }

    public void hideLeftButton() {
        Button v = getActivity().findViewById(R.id.btn_left);
        v.setVisibility(View.GONE);
    }

    public void hideRightButton() {
        Button v = getActivity().findViewById(R.id.btn_right);
        v.setVisibility(View.GONE);
    }

    /**
     * Both rows are hidden because which one is visible depends on the AppState flags at the time
     * it was shown.
     */
    public void hideStepper() {
        LinearLayout v = getActivity().findViewById(R.id.ll_stepper);
        v.setVisibility(View.GONE);
        LinearLayout stepper4 = getActivity().findViewById(R.id.ll_stepper4);
        stepper4.setVisibility(View.GONE);
    }

    public void hideToolbar() {
        Toolbar toolbar = getActivity().findViewById(R.id.tbTop);
        toolbar.setVisibility(View.GONE);
    }


    /**
     * Shows btn_left and replaces any listener set earlier, including one from
     * setLeftButtonListener.
     */
    public void setLeftButtonBack() {
        Button v = getActivity().findViewById(R.id.btn_left);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the step field are read when the button is clicked, not when the
                // listener is attached. A later updateStepper call therefore changes what a click
                // does without calling this method again.
                if (AppState.isPaymentLinked) {
                    // With isPaymentLinked set, steps 1 and 2 delegate to onBackPressed, step 3
                    // finishes the activity outright, and any other value (for example the initial
                    // 0) makes the click do nothing. Every branch casts the host to
                    // MemberBaseActivity, so another host type fails at click time.
                    if (step == 1) {
                        ((MemberBaseActivity)getActivity()).onBackPressed();
                    } else if (step == 2) {
                        ((MemberBaseActivity)getActivity()).onBackPressed();
                    } else if (step == 3) {
                        ((MemberBaseActivity)getActivity()).finish();
                    }
                } else {
                    ((MemberBaseActivity)getActivity()).onBackPressed();
                }
            }
        });
    }
    /**
     * Shows btn_left with the caller's listener, replacing whatever setLeftButtonBack installed.
     */
    public void setLeftButtonListener(View.OnClickListener listener) {
        Button v = getActivity().findViewById(R.id.btn_left);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(listener);
    }

    /**
     * Uses a separate view, btn_left2, as a close button and hides btn_left. Later calls that show
     * btn_left do not hide btn_left2 again.
     */
    public void setLeftButtonClose() {
        Button btnClose = getActivity().findViewById(R.id.btn_left2);
        Button btnLeft = getActivity().findViewById(R.id.btn_left);

        btnClose.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.icn_close));
        // SRC_ATOP paints gray only where the icon has pixels and keeps its alpha, so the close
        // glyph turns gray while its transparent areas stay clear.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        btnClose.getBackground().setColorFilter(filter);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just the current step.
                getActivity().finish();

            }
        });
        btnClose.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
    }

    /**
     * Unlike the other button methods, this one checks for a missing view or context and does
     * nothing in that case. It also leaves visibility unchanged, so the button must be shown by
     * another call.
     */
    public void setLeftButtonIcon(int iconId) {
        Button v = getActivity().findViewById(R.id.btn_left);
        if (v != null && getContext() != null) {
            v.setBackground(ContextCompat.getDrawable(getContext(), iconId));
        }
    }

    /**
     * Shows btn_right and replaces any earlier listener.
     */
    public void setRightButtonListener(View.OnClickListener listener) {
        Button v = getActivity().findViewById(R.id.btn_right);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(listener);
    }

    /**
     * The step parameter shadows the field, and each handled case copies it into this.step. Each
     * call recolors every indicator for the chosen step, so calls do not depend on earlier state.
     * A step out of range still switches row visibility but recolors nothing and leaves the field
     * unchanged.
     */
    public void updateStepper(int step) {
       
        // Views of both rows are looked up on every call even though only one row is recolored.
        // Each lookup returns null if the host layout lacks that id, and the matching branch would
        // then throw.
        LinearLayout stepper = getActivity().findViewById(R.id.ll_stepper);
        ImageView imgIcon1 = getActivity().findViewById(R.id.imgIcon1);
        ImageView imgDot1 = getActivity().findViewById(R.id.imgDot1);
        View line1 = getActivity().findViewById(R.id.line1);
        ImageView imgIcon2 = getActivity().findViewById(R.id.imgIcon2);
        ImageView imgDot2 = getActivity().findViewById(R.id.imgDot2);
        View line2 = getActivity().findViewById(R.id.line2);
        ImageView imgIcon3 = getActivity().findViewById(R.id.imgIcon3);
        ImageView imgDot3 = getActivity().findViewById(R.id.imgDot3);
        View line3 = getActivity().findViewById(R.id.line3);
        ImageView imgIcon4 = getActivity().findViewById(R.id.imgIcon4);
        ImageView imgDot4 = getActivity().findViewById(R.id.imgDot4);

        LinearLayout stepper4 = getActivity().findViewById(R.id.ll_stepper4);
        ImageView imgIcon12 = getActivity().findViewById(R.id.imgIcon12);
        ImageView imgDot12 = getActivity().findViewById(R.id.imgDot12);
        View line12 = getActivity().findViewById(R.id.line12);
        ImageView imgIcon22 = getActivity().findViewById(R.id.imgIcon22);
        ImageView imgDot22 = getActivity().findViewById(R.id.imgDot22);
        final View line22 = getActivity().findViewById(R.id.line22);
        ImageView imgIcon32 = getActivity().findViewById(R.id.imgIcon32);
        ImageView imgDot32 = getActivity().findViewById(R.id.imgDot32);


        // Same condition as showStepper. The chosen row is made visible and the other one hidden,
        // so only one stepper shows at a time.
        if (AppState.isRetrying || AppState.isPaymentLinked) {
            stepper.setVisibility(View.GONE);
            stepper4.setVisibility(View.VISIBLE);
            // Three-step row: icons and dots up to the current step get color_primary and the
            // later ones get grey. Only steps 1 to 3 are handled here.
            switch(step){
                case 1:
                    this.step = step;
                    imgIcon12.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot12.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    // At step 1 the connector after the first icon stays grey because the next
                    // step has not been reached.
                    line12.setBackgroundColor(getContext().getResources().getColor(R.color.grey));

                    imgIcon22.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot22.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgIcon32.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot32.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    break;
                case 2:

                    this.step = step;
                    imgIcon12.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot12.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    // Reaching step 2 turns the first connector primary, and icon and dot 3 stay
                    // grey.
                    line12.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));

                    imgDot22.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgIcon22.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot22.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgIcon32.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot32.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    break;
                case 3:
                    this.step = step;
                    imgIcon12.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot12.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line12.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));

                    imgIcon22.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot22.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    // Step 3 is the last step of this row, so both connectors and all three
                    // icon/dot pairs become primary.
                    line22.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));
                    imgIcon32.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot32.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    break;
            }
        } else {
            stepper.setVisibility(View.VISIBLE);
            stepper4.setVisibility(View.GONE);
            // Four-step row, same rule: icon k and dot k are primary when k ≤ step, and connector
            // k is primary when step > k. For example, step 3 gives icons 1–3 primary, line1 and
            // line2 primary, line3 primary because it leads to the current step, and icon 4 grey.
            switch(step){
                case 1:
                    this.step = step;
                    imgIcon1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    // Connectors are colored through getResources().getColor, while icons use
                    // ContextCompat.getColor. Both resolve the same R.color entries.
                    line1.setBackgroundColor(getContext().getResources().getColor(R.color.grey));

                    imgIcon2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    line2.setBackgroundColor(getContext().getResources().getColor(R.color.grey));
                    imgIcon3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    line3.setBackgroundColor(getContext().getResources().getColor(R.color.grey));
                    imgIcon4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    break;
                case 2:

                    this.step = step;
                    imgIcon1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line1.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));

                    imgDot2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgIcon2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    // At step 2 the connector from step 2 to step 3 stays grey, and only line1 is
                    // primary.
                    line2.setBackgroundColor(getContext().getResources().getColor(R.color.grey));
                    imgIcon3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    line3.setBackgroundColor(getContext().getResources().getColor(R.color.grey));
                    imgIcon4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    break;
                case 3:
                    this.step = step;
                    imgIcon1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line1.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));

                    imgIcon2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line2.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));
                    imgIcon3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line3.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));
                    imgIcon4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    imgDot4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.grey));
                    break;
                // Step 4 completes the row, so every icon, dot and connector is primary.
                case 4:
                    this.step = step;
                    imgIcon1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot1.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line1.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));

                    imgIcon2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot2.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line2.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));
                    imgIcon3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot3.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    line3.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));
                    imgIcon4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    imgDot4.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_primary));
                    break;
            }
            // Swaps the drawable of the second icon instead of only tinting it. It runs after the
            // switch, and the tint set above still applies to the new drawable.
            if (AppState.isPaymentLinked) {
                imgIcon2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.profilepreference_grey));
            }
        }
    }

    /**
     * As with setAppBarColor, the value is applied directly by setTextColor and must be a resolved
     * color int, not a resource id.
     */
    public void setToolbarTitleColor(int resourceId) {
        TextView v = getActivity().findViewById(R.id.txtInToolBarTitle);
        v.setTextColor(resourceId);
    }

    /**
     * Makes the toolbar visible again, which undoes hideToolbar, before setting the title text.
     */
    public void setToolbarTitle(String title) {
        Toolbar toolbar = getActivity().findViewById(R.id.tbTop);
        TextView txTitle = getActivity().findViewById(R.id.txtInToolBarTitle);
        toolbar.setVisibility(View.VISIBLE);
        txTitle.setText(title);
    }

    /**
     * Supplies BaseFragment with the id of the container view lvFragmentContainer6 from the host
     * layout.
     */
    @Override
    public int getContainerId() {
        return R.id.lvFragmentContainer6;
    }
}
