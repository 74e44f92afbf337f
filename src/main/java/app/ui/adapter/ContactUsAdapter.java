/*
 * Shows contact rows grouped by shop, each row either a phone entry with a call button or an email
 * entry that opens a mail chooser. setItems supplies both the list and the Context that sendEmail
 * needs, so it must run before any email row is tapped. During binding, findPosition decides
 * whether a row is the first of its shop and should show the shop header. A non-empty email field
 * decides which of the two row layouts is shown. Call taps go to the ContactClickListener with the
 * row's value; email taps are handled inside the adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ContactItem> items;
    public ContactClickListener listener;
    public Context context;

    public ContactUsAdapter(ContactClickListener contactClickListener) {
        listener = contactClickListener;
    }

    /**
     * Replaces the list and redraws every row. Passing null leaves the list empty, because
     * getItemCount returns 0.
     */
    public void setItems(Context context, List<ContactItem> mList) {
        this.context = context;
        items = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemLayoutView = inflater.inflate(R.layout.list_item_contact_us, parent, false);
        ContactViewHolder vh = new ContactViewHolder(itemLayoutView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, final int position) {

        final ContactViewHolder holder = (ContactViewHolder) mHolder;
        // the shop header is shown only on the first item of each shop
        if(position == findPosition(items.get(position).shopName)){
            holder.shopLayout.setVisibility(View.VISIBLE);
            holder.shopNameView.setText(items.get(position).shopName);
        } else {
            holder.shopLayout.setVisibility(View.GONE);
        }

        // The "label: value" text is set on every row, including email rows where it is then
        // hidden.
        holder.phoneView.setText(String.format("%s: %s", items.get(position).label, items.get(position).value));

        if (!TextUtils.isEmpty(items.get(position).email)) {
            // Every visibility is set in both branches, because a recycled holder may still show
            // the other layout.
            holder.phoneView.setVisibility(View.GONE);
            holder.callButton.setVisibility(View.GONE);
            holder.emailView.setVisibility(View.VISIBLE);
            String text = items.get(position).email;
            String emailAddress = "support@mail.example";
            // The item's email text serves as a lead-in, followed by a fixed address, and only the
            // address is underlined. With a 7-character lead-in, the span runs from index 7 to the
            // end.
            SpannableString spannableString = new SpannableString(text + emailAddress);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            int startIndex = text.length();
            spannableString.setSpan(underlineSpan, startIndex, spannableString.length(), 0);
            holder.emailView.setText(spannableString);
            // The tap always mails the fixed address, not the item's email text.
            holder.emailView.setOnClickListener(view -> sendEmail(emailAddress, view));
        } else {
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.callButton.setVisibility(View.VISIBLE);
            holder.emailView.setVisibility(View.GONE);
            // The number travels in the view tag and is read back on click, so a recycled holder
            // always sends the value of the row it currently shows. Taps do nothing while listener
            // is null.
            holder.callButton.setTag(items.get(position).value);
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onContactClick((String) view.getTag());
                    }
                }
            });
        }

    }

    /**
     * Wraps an ACTION_SENDTO mailto intent in a chooser. It starts from the adapter's context,
     * which only setItems assigns.
     */
    private void sendEmail(String emailAddress, View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto: " + emailAddress));
        context.startActivity(Intent.createChooser(emailIntent, "Send email"));
    }

    /**
     * Linear scan that returns the first index whose non-empty shopName equals the argument, or -1
     * when none does. Rows with a null or empty shopName are skipped.
     */
    public final int findPosition(String shopName){
        for(int i = 0 ; i < items.size(); i++){
            if(items.get(i).shopName != null && !TextUtils.isEmpty(items.get(i).shopName)){
                if(items.get(i).shopName.equals(shopName)){
                    return i;
                }
            }
        }
        return -1;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout shopLayout;
        public TextView shopNameView;
        public TextView phoneView;
        public TextView emailView;
        public GeneralButton callButton;

        public ContactViewHolder(View view) {
            super(view);
            shopLayout = view.findViewById(R.id.ll_shop);
            shopNameView = view.findViewById(R.id.tv_shop);
            phoneView = view.findViewById(R.id.tv_phone);
            emailView = view.findViewById(R.id.tv_email_address);
            callButton = view.findViewById(R.id.tv_call);
        }
    }

    /**
     * Plain holder of one contact row's data. A non-empty email makes the row an email row instead
     * of a phone row.
     */
    public static class ContactItem {
        public String shopName;
        public String label;
        public String value;
        public String email;

        public ContactItem(String shopName, String label, String value, String email) {
            this.shopName = shopName;
            this.label = label;
            this.value = value;
            this.email = email;
        }
    }

    /**
     * Receives the value field of the row whose call button was tapped.
     */
    public interface ContactClickListener {
        public void onContactClick(String phone);
    }
}
