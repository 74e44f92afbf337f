/*
 * Shows a vertical RecyclerView backed by a PlaceholderAdapter inside the fragment_recycleview
 * layout. onCreateView inflates the layout and passes it to setupRecyclerView. That method finds
 * the rvTest list, marks its size as fixed, sets a linear layout manager and the default item
 * animator, attaches the adapter and returns the same root view.
 */
package app.ui.recyclerdemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;

import app.ui.adapter.PlaceholderAdapter;
import app.core.BaseFragment;

public class RecyclerDemoFragment extends BaseFragment {
    public RecyclerView recyclerView;

    public View setupRecyclerView(View rootView){
        recyclerView = (RecyclerView)rootView.findViewById(R.id.rvTest);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        PlaceholderAdapter adapter = new PlaceholderAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        return rootView;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_recycleview, container,false);
        rootView = setupRecyclerView(rootView);
        return rootView;
    }


}
