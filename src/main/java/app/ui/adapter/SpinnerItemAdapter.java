/*
 * Feeds a string array to a CustomizeSpinner, with one row per string. Every getView call inflates
 * a new row and sets its label. Its click handler either closes the open spinner and selects that
 * row's position, or opens the spinner by performClick. getItem returns null and every item id is
 * 0, so selection rests on the position captured by each row's handler. items must be non-null,
 * because getCount reads its length.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomizeSpinner;

import app.util2.DebugLog;

public class SpinnerItemAdapter extends BaseAdapter {
    public String[] items;
    public LayoutInflater inflater;
    public Context context;
    public CustomizeSpinner spinner;

    public SpinnerItemAdapter(Context context, String[] items,CustomizeSpinner spinner) {
        this.context = context;
        this.items = items;
        this.spinner = spinner;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    /**
     * Callers asking for the item always get null and must index items themselves.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored, so each call inflates a new row with no parent.
        View v = inflater.inflate(R.layout.simple_spinner_item1, null);
        TextView textView = (TextView) v.findViewById(R.id.text1);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logError("itemonCLLLL","itemonCLLLL:"+position);
                // The same tap closes the list and selects this position when it is open, and only
                // opens the list when it is closed.
                if(spinner.isOpened()){
                    spinner.close();
                    spinner.setSelection(position);
                } else{
                    spinner.performClick();
                }
            }
        });
        textView.setText(items[position]);
        return v;
    }
}
