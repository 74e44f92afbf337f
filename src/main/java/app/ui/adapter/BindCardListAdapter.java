/*
 * Shows card profiles as one text row each in a RecyclerView. The list is handed in through
 * setCards, which replaces it and redraws all rows; until then the adapter reports zero items.
 * Each CardProfile carries a key and a text, and only the text is shown.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;

import java.util.List;

public class BindCardListAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {
    // region variables
    public Context context;
    public List < BindCardListAdapter.CardProfile > cards;
    // endregion

    // region constructor
    public BindCardListAdapter(Context context) {
        this.context = context;
    }
    // endregion

    // region overwrite method
    @Override
    public int getItemCount () {
        // A null list, as before the first setCards call, counts as empty, so the RecyclerView
        // asks for no rows.
        if (cards == null)
            return 0;
        return cards.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindCardViewHolder vh = (BindCardViewHolder) holder;
        vh.cardText.setText(cards.get(position).text);
    }

    @Override
    public long getItemId (int position) {
        // The row position doubles as its ID, so IDs follow the current list order rather than the
        // card key.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_bind_card_profiles, parent, false);
        return new BindCardListAdapter.BindCardViewHolder(view);
    }
    // endregion

    // region setter
    public void setCards (List < BindCardListAdapter.CardProfile > cards) {
        // The list reference is kept as given, not copied, so later changes to it show only after
        // another notify call.
        this.cards = cards;
        notifyDataSetChanged();
    }
    // endregion

    // region view holder
    public class BindCardViewHolder extends RecyclerView.ViewHolder {
        public TextView cardText;

        public BindCardViewHolder(View itemView) {
            super(itemView);

            cardText = itemView.findViewById(R.id.tv_card);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    // endregion

    // region card profile data class
    public static class CardProfile {
        public String key;
        public String text;

        public CardProfile( String key, String text ) {
            this.key = key;
            this.text = text;
        }
    }
    // endregion
}
