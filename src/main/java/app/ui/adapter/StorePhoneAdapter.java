/*
 * Lists store phone numbers in a RecyclerView, each row showing the number and a call button.
 * Tapping the button starts a dial intent with a tel: URI built from that number, which opens the
 * dialer with the number filled in rather than placing the call.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

import java.util.List;

public class StorePhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	public List<String> phoneNumbers;

	public StorePhoneAdapter(Context context) {

		this.context = context;
	}

	/**
	 * Replaces the list and rebinds all rows; getItemCount treats a null list as empty.
	 */
	public void setPhoneNumbers(List<String> phoneNumbers) {

		this.phoneNumbers = phoneNumbers;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {

		if (phoneNumbers == null) return 0;
		return phoneNumbers.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


		PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;

		phoneViewHolder.phoneText.setText(phoneNumbers.get(position));

		phoneViewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number is read at click time by the bound position, so it reflects the list
                // current when the button is tapped.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(position)));
                context.startActivity(intent);
            }
        });
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {

		LayoutInflater inflater = (LayoutInflater)vg.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.list_item_store_locator_phone, vg, false);

		return new PhoneViewHolder(root);
	}

	@Override
	public long getItemId(final int position) {

		// Ids follow position, not the number.
		return position;
	}

	public class PhoneViewHolder extends RecyclerView.ViewHolder {

		public TextView phoneText;
		public GeneralButton callButton;

		public PhoneViewHolder(final View root) {
			super(root);

			phoneText = (TextView) root.findViewById(R.id.tv_phone);
			callButton = (GeneralButton) root.findViewById(R.id.tv_call);
		}
	}

}
