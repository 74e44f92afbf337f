/*
 * Lists the app modes a user can pick from. Each row shows the "CKC" logo or the default logo,
 * depending on the item's code. Only the row whose code equals the current AppState app code shows
 * the selection background. A tap posts a ChangeModeUpdateEvent on the application event bus, with
 * setSameModeSelected(true) when the tapped mode is already the current one. The adapter changes
 * no state itself; it only reports the tap.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.ChangeModeRowRecyclerViewAdapterData;
import com.telvovex.moneyback.updateEvent.ChangeModeUpdateEvent;

import app.util2.AppState;

import java.util.ArrayList;

public class ChangeModeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public ArrayList<ChangeModeRowRecyclerViewAdapterData> items;
    public Context context;

    public ChangeModeRecyclerViewAdapter(Context mContext, ArrayList<ChangeModeRowRecyclerViewAdapterData> data) {
        items = data;
        this.context = mContext;
    }

    /**
     * Static accessor the anonymous click listener uses to reach the raw list.
     */
    public static ArrayList getItems(ChangeModeRecyclerViewAdapter adapter) {
        return adapter.items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder mHolder = (ViewHolder)holder;

        // Any code other than "CKC" gets mb_logo. The code must be non-null, since equals is
        // called on it.
        if(items.get(position).getCode().equals("CKC")){
            mHolder.iv_mode_image.setImageDrawable(context.getDrawable(R.drawable.ckc18_logo_black));
        }else{
            mHolder.iv_mode_image.setImageDrawable(context.getDrawable(R.drawable.mb_logo));
        }

        // Both branches set visibility explicitly, so a reused row never keeps the highlight from
        // an earlier item.
        if(AppState.getAppCode().equals(items.get(position).getCode())){
            mHolder.iv_selected_bg.setVisibility(View.VISIBLE);
        }else{
            mHolder.iv_selected_bg.setVisibility(View.GONE);
        }

        mHolder.ll_for_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ChangeModeUpdateEvent mAdapterEvent;
                mAdapterEvent = new ChangeModeUpdateEvent();
                // The comparison runs again at click time against the current app code, so a mode
                // change between binding and tapping is taken into account. position is the value
                // captured when the row was bound.
                if(AppState.getAppCode().equals(((ChangeModeRowRecyclerViewAdapterData) getItems(ChangeModeRecyclerViewAdapter.this).get(position)).getCode())){
                    mAdapterEvent.setSameModeSelected(true);
                }
                // The event is posted in both cases; only the same-mode flag differs.
                MyApplication.getInstance().eventBus.post(mAdapterEvent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.change_mode_row_recyclerview_adapter_item, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // never reuses one row's holder for another position.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_mode_image)
        public ImageView iv_mode_image;
        @BindView(R.id.iv_selected_bg)
        public ImageView iv_selected_bg;
        @BindView(R.id.ll_for_click)
        public RelativeLayout ll_for_click;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
