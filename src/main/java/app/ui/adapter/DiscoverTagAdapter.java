/*
 * Shows tag tiles in a RecyclerView. Each bind either loads the tag's remote image into the tile
 * background, or, for tags without an image, picks a bundled background, icon, title and text
 * color by the tag id and resolves the background drawable by name at run time. Clicking a tile
 * posts two events on the application's event bus. The first asks the main pager to show page 3
 * with its bar off, and the second carries the tag id and the fromWhatshot flag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoTagListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.util.List;

public class DiscoverTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Context context;
	public List<TagList> tags;
	/**
	 * Read inside the click handler, so its value at click time is what the posted tag event
	 * carries.
	 */
	public boolean fromWhatshot;

	public DiscoverTagAdapter(Context context) {

		this.context = context;
	}

	/**
	 * Replaces the list and rebinds every row; a null list shows nothing because getItemCount
	 * treats it as empty.
	 */
	public void setTags(List<TagList> tags) {

		this.tags = tags;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if (tags == null) {
			return 0;
		}
		return tags.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		TagViewHolder tagViewHolder = (TagViewHolder) holder;

		// A tag with an image uses only the remote load; the icon and title views are not set on
		// this path.
		if (tags.get(position).getImage() != null){
			RequestOptions options = new RequestOptions().placeholder(R.drawable.default_offer);
			Glide.with(context)
					.load(tags.get(position).getImage())
					.apply(options).into(new DrawableImageViewTarget(tagViewHolder.background));
		} else {
			String src = "";
			// Ids "1" to "4" and "vip" each get their own background name, icon and text color;
			// the vip tile shows the fixed text VIP instead of the tag title.
			switch (tags.get(position).getId()) {
				case "1":
					src = "discover_fun_item_bg";
					tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_fun_icon));
					tagViewHolder.text.setText(tags.get(position).getTitle());
					tagViewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
					break;
				case "2":
					src = "discover_tourism_item_bg";
					tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_tourism_icon));
					tagViewHolder.text.setText(tags.get(position).getTitle());
					tagViewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
					break;
				case "3":
					src = "discover_shopping_item_bg";
					tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_shopping_icon));
					tagViewHolder.text.setText(tags.get(position).getTitle());
					tagViewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
					break;
				case "4":
					src = "discover_dining_item_bg";
					tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_dinning_icon));
					tagViewHolder.text.setText(tags.get(position).getTitle());
					tagViewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.white));
					break;
				case "vip":
					src = "discover_vip_banner_bg";
					tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_vip_icon));
					tagViewHolder.text.setText("VIP");
					tagViewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.vip_code_text));
					break;
			}
			// Looks the background up by name in this app's package, so the names chosen above
			// must match drawable resource names exactly.
			int imageId = context.getResources().getIdentifier(src, "drawable", context.getPackageName());
			Glide.with(context).load(imageId).into(new DrawableImageViewTarget(tagViewHolder.background));
		}

		tagViewHolder.background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
				// This page-change event is posted first, ahead of the tag event below.
				mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(3);
				mainActivityViewPagerAdapterSetSelectedPageEvent.setBar_off(true);
				MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
				EarnAndRedeemVersionTwoTagListAdapterOnClickEvent earnAndRedeemVersionTwoTagListAdapterOnClickEvent = new EarnAndRedeemVersionTwoTagListAdapterOnClickEvent();
				// The id is read from the list at click time, using the position this holder was
				// bound to.
				earnAndRedeemVersionTwoTagListAdapterOnClickEvent.setId(tags.get(position).getId());
				earnAndRedeemVersionTwoTagListAdapterOnClickEvent.setFromWhatshot(fromWhatshot);
				MyApplication.getInstance().eventBus.post(earnAndRedeemVersionTwoTagListAdapterOnClickEvent);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {

		LayoutInflater inflater = (LayoutInflater)vg.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.list_item_discover_tag, vg, false);

		return new TagViewHolder(root);
	}

	@Override
	public long getItemId(final int position) {

		// The adapter position doubles as the item id, so ids follow position rather than the tag
		// itself.
		return position;
	}

	public class TagViewHolder extends RecyclerView.ViewHolder {

		public View root;
		public ImageView icon;
		public ImageView background;
		public TextView text;
		public CardView card;

		public TagViewHolder(final View root) {
			super(root);
			this.root = root;

			icon = (ImageView) root.findViewById(R.id.img_icon);
			background = (ImageView) root.findViewById(R.id.img_background);
			text = (TextView) root.findViewById(R.id.tv_text);
			card = (CardView) root.findViewById(R.id.cv_round);
		}
	}

}
