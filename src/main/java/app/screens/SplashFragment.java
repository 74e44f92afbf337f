/*
 * Fragment whose only work is inflating the splash layout without attaching it to the container;
 * its Handler is bound to the looper of the thread that constructs the fragment.
 */
package app.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asw.moneyback.R;

import app.core.BaseFragment;

public class SplashFragment extends BaseFragment {

    public Handler handler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
