/*
 * Fragment that only inflates the redemption swipe layout and returns it, binding no views or
 * data; the container attaches the view, which is why attachToRoot is false.
 */
package app.ui.redemption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;

public class RedemptionSwipeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_redemption_swipe_layout,container,false);


        return rootView;
    }


}
