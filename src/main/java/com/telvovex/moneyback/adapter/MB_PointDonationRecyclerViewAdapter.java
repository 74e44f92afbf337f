/*
 * Shows charity entries in a grid, each as a logo loaded through Glide with center crop and
 * rounded corners of 16. An entry with id -100 is a blank cell with an invisible picture and no
 * click behaviour. Tapping a logo toggles its isSelected flag. Selecting also stores the id in
 * fragment.charityId and selectedId, clears isSelected on every entry with another id, and rebinds
 * the whole list, so the white or orange backgrounds follow the flags. items is the list the
 * caller passed in, so changes to isSelected are visible to the caller.
 */
package com.telvovex.moneyback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.fragment.pedometer.MB_DonatePointFragment;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MB_PointDonationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PointDonationResponse.Data> items;
    public Context context;
    public MB_DonatePointFragment fragment;
    public LayoutInflater inflater;
    /**
     * Stays 0 until the first selection. Deselecting an entry leaves it unchanged, and
     * fragment.charityId keeps the last selected id too.
     */
    public int selectedId = 0;  // Default

    public MB_PointDonationRecyclerViewAdapter(  Context context,
                                                 ArrayList<PointDonationResponse.Data> dataList, MB_DonatePointFragment fragment ) {
        items = dataList;
        this.context = context;
        this.inflater = LayoutInflater.from( context );
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The default drawable is set first and then replaced by the Glide result, or by
        // btn_donation_white if loading fails.
        vh.siv_picture.setImageDrawable( ContextCompat.getDrawable( context,  R.drawable.default_discover) );
        if( items.get( position ).getId() == -100){  // for blank
            // INVISIBLE keeps the cell's space in the grid. Only id -100 gets this.
            vh.siv_picture.setVisibility( View.INVISIBLE );
        }else {
            String url = items.get( position ).getLogoImage();
            RequestOptions requestOptions = new RequestOptions()
                    .error( (R.drawable.btn_donation_white) ).transform(new CenterCrop(), new RoundedCorners(16));
            Glide.with( context )
                    .load( url )
                    .apply( requestOptions )
                    .into( vh.siv_picture );
        }
        vh.text.setText( items.get( position ).getName() );
        // The name is set but the text view is always hidden.
        vh.text.setVisibility( View.GONE );  // no name.
        if( !items.get( position ).isSelected ) vh.siv_picture.setBackground( ContextCompat.getDrawable(context, R.drawable.donate_bg_white  ) );
        else vh.siv_picture.setBackground( ContextCompat.getDrawable(context, R.drawable.donate_bg_orange  ) );

        vh.siv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if( items.get( position ).getId() != -100){  // for blank, do nothing...

                    if( items.get( position ).isSelected ){
                        items.get( position ).isSelected = false;
                        ((ViewHolder) holder).siv_picture.setBackground( ContextCompat.getDrawable(context, R.drawable.donate_bg_white  ) );
                    }else{
                        items.get( position ).isSelected = true;
                        ((ViewHolder) holder).siv_picture.setBackground( ContextCompat.getDrawable(context, R.drawable.donate_bg_orange  ) );

                        // The fragment receives the id as a decimal string, for example id 42
                        // becomes "42".
                        fragment.charityId = String.valueOf(items.get(position).getId());

                        selectedId = items.get( position ).getId();
                    }

                    // Every other id is cleared, so selecting B after A leaves only B selected.
                    // Entries that share the selected id keep their flags.
                    for( int q = 0; q < items.size(); q++  ){
                        if(items.get( q ).getId() != selectedId) items.get( q ).isSelected = false;
                    }

                    // A full rebind is needed because other cells' backgrounds may have changed
                    // through the loop above.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder( inflater.inflate(R.layout.mb_point_donation_gridview_item, parent, false) );
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever rebound to the position it
        // was created for. A hidden blank picture therefore never shows up in another cell.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        public TextView text;
        @BindView(R.id.siv_picture)
        public ImageView siv_picture;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind( this, itemView );
            // The empty listener only makes the cell clickable. Taps on the logo are handled in
            // onBindViewHolder.
            itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
