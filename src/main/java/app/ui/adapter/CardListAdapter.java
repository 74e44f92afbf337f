/*
 * Shows a list of cards in a RecyclerView with one extra footer row at the end, which holds a
 * search button and a no-card message. getItemCount adds that footer row to the card count.
 * isFooterPosition, getItemViewType and onCreateViewHolder all rely on it being the last row when
 * they choose between the card layout and the footer layout. setCards swaps in a new list and
 * redraws every row. Tapping the footer's search button posts an event on the application event
 * bus instead of calling anything directly.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.CardListItem;
import com.telvovex.moneyback.updateEvent.LinkCardListSearchCardBtnOnClickEvent;
import com.telvovex.moneyback.view.GeneralButton;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to show, set only through setCards; while it is null only the footer row exists.
     */
    public List<CardListItem> cards;
    /**
     * Used in onBindViewHolder to look up the localized card-type labels.
     */
    public Context context;

    public CardListAdapter(Context context){
        this.context = context;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView cardNumberText;

        public CardViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.tv_header);
            cardNumberText = (TextView) view.findViewById(R.id.tv_card);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView noCardText;
        public GeneralButton searchButton;

        public FooterViewHolder(View view) {
            super(view);

            noCardText = (TextView) view.findViewById(R.id.txtNoCardFound);
            searchButton = (GeneralButton) view.findViewById(R.id.btnSearchCard);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * The footer is the last row, which is the only row when the list is null.
     */
    public boolean isFooterPosition(int position){
        // Depends on getItemCount, so any change to how many footer rows are added must be matched
        // here.
        return position == getItemCount() - 1;
    }

    @Override
    public long getItemId(int position) {
        // The adapter position is used as the id, so an id belongs to a position, not to a
        // particular card.
        return position;
    }

    // The footer has view type 1 and card rows have view type 0
    @Override
    public int getItemViewType(int position) {
        // A row view is only recycled for a row of the same kind.
        return isFooterPosition(position) ? 1 : 0;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every row, the footer included,
     * is bound again; passing null leaves only the footer.
     */
    public void setCards(List<CardListItem> cards){
        this.cards = cards;
        notifyDataSetChanged();
    }

	@Override
    public int getItemCount() {
        // Adds one row for the footer: 3 cards give 4 rows, and an empty or null list gives 1.
        return this.cards != null ? this.cards.size() + 1 : 1;
    }

	@Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer branch returns early so the card code below never indexes cards at the footer
        // position, which is one past the end of the list.
        if(isFooterPosition(position)){
            final FooterViewHolder footerView = (FooterViewHolder) holder;
            // The listener is attached on every footer bind; the event it posts carries no data,
            // so the receiver on the bus decides what the search does.
            footerView.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getInstance().eventBus.post(new LinkCardListSearchCardBtnOnClickEvent());
                }
            });

            // A count of 1 means there are no cards (null or empty list), so the no-card message
            // shows; with any cards it is hidden.
            if(getItemCount() <= 1){
                footerView.noCardText.setVisibility(View.VISIBLE);
            }
            else{
                footerView.noCardText.setVisibility(View.GONE);
            }

            return;
        }

		CardViewHolder cardView;
		cardView = ((CardViewHolder) holder);


		// The card type is compared with fixed names, some through a lowercase equals and some
		// through equalsIgnoreCase; a type that matches none leaves the title empty.
		String cardtype = "";
		if(cards.get(position).getCardType().toLowerCase().equals("telvovex") || cards.get(position).getCardType().toLowerCase().equals("telvovex 2.0")){
			cardtype = context.getString(R.string.account_profile_page_telvovex);
		}else if(cards.get(position).getCardType().toLowerCase().equals("watsons") || cards.get(position).getCardType().toLowerCase().equals("watsons 2.0")){
			cardtype = context.getString(R.string.account_profile_page_watsons);
		}else if(cards.get(position).getCardType().toLowerCase().equals("fortress") || cards.get(position).getCardType().toLowerCase().equals("fortress 2.0")){
				cardtype = context.getString(R.string.account_profile_page_fortress);
		}else if(cards.get(position).getCardType().equalsIgnoreCase("PNSChina") || cards.get(position).getCardType().equalsIgnoreCase("telvovexChina")) {
			cardtype = context.getString(R.string.account_profile_page_pnschina);
		}else if(cards.get(position).getCardType().equalsIgnoreCase("WatsonsChina") || cards.get(position).getCardType().equalsIgnoreCase("WTCChina")) {
			cardtype = context.getString(R.string.account_profile_page_watsonschina);
		}

        cardView.titleText.setText(cardtype);
        // The card number comes from getVisibleCardNumber and is shown as returned.
        cardView.cardNumberText.setText(cards.get(position).getVisibleCardNumber());
    }

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RecyclerView.ViewHolder holder;
        // The footer is created for view type 1.
        if(viewType == 1) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            View view = inflater.inflate(R.layout.list_item_link_card_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        else{
            View view = inflater.inflate(R.layout.list_item_link_card_profiles, parent, false);
            holder = new CardViewHolder(view);
        }

        return holder;
    }
}
