/*
 * Binds a list of TagList items to tag cards that show a background image and, for known ids, an
 * icon and a caption. setTags replaces the list and redraws every row. onBindViewHolder takes one
 * of three paths: a default drawable with no click handling for temp items, a remote image when
 * the item has one, or an icon, caption colour and banner drawable chosen by the item's id.
 * Tapping a non-temp card posts two events on the application event bus: first one selecting page
 * 3 of the main pager, then one carrying the tag id and the fromWhatshot flag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoTagListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import java.util.List;

public class DiscoverTagAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    /**
     * Null until setTags is called; getItemCount reports a null list as zero rows.
     */
    public List<TagList> tags;

    /**
     * Passed unchanged into every tag click event posted from onBindViewHolder.
     */
    public boolean fromWhatshot;


    public DiscoverTagAdapter2(Context context) {
        this.context = context;
    }

    public List<TagList> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list object rather than a copy, then redraws all rows.
     */
    public void setTags(List<TagList> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(tags == null) {
            return 0;
        }

        return tags.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only TagViewHolder instances.
        TagViewHolder tagViewHolder = (TagViewHolder) holder;

        // Temp items get the default drawable, and their listener is cleared because a recycled
        // holder may still carry one from an earlier non-temp bind.
        if (tags.get(position).isTemp()) {

            Glide.with(context).load(R.drawable.default_discover).into(tagViewHolder.background);
            tagViewHolder.background.setOnClickListener(null);

        } else {

            // A non-null image takes priority over the id-based layout; only the background is set
            // on this path.
            if (tags.get(position).getImage() != null) {

                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_offer);
                Glide.with(context).load(tags.get(position).getImage()).apply(requestOptions).into(new DrawableImageViewTarget(tagViewHolder.background));

            } else {

                // Stays empty for ids that match no case; the default branch also leaves icon and
                // caption untouched.
                String imageName = "";

                // Ids 1 to 4 show the item title in white; vip shows the fixed caption VIP in the
                // vip colour. Each case names its banner by drawable name, e.g. id 2 picks
                // discover_tourism_banner_bg.
                switch (tags.get(position).getId()) {
                    case "1":
                        tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_fun_icon));
                        tagViewHolder.text.setText(tags.get(position).getTitle());
                        tagViewHolder.text.setTextColor(ContextCompat.getColor(context,R.color.white));
                        imageName = "discover_fun_banner_bg";
                        break;
                    case "2":
                        tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_tourism_icon));
                        tagViewHolder.text.setText(tags.get(position).getTitle());
                        tagViewHolder.text.setTextColor(ContextCompat.getColor(context,R.color.white));
                        imageName = "discover_tourism_banner_bg";
                        break;
                    case "3":
                        tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_shopping_icon));
                        tagViewHolder.text.setText(tags.get(position).getTitle());
                        tagViewHolder.text.setTextColor(ContextCompat.getColor(context,R.color.white));
                        imageName = "discover_shopping_banner_bg";
                        break;
                    case "4":
                        tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_dinning_icon));
                        tagViewHolder.text.setText(tags.get(position).getTitle());
                        tagViewHolder.text.setTextColor(ContextCompat.getColor(context,R.color.white));
                        imageName = "discover_dinning_banner_bg";
                        break;
                    case "vip":
                        tagViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.discover_vip_icon));
                        tagViewHolder.text.setText("VIP");
                        tagViewHolder.text.setTextColor(ContextCompat.getColor(context,R.color.vip_code_text));
                        imageName = "discover_vip_banner_bg";
                        break;
                    default:
                        break;
                }

                // banner background is looked up by its drawable name
                int imgResource = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

                // The resolved resource id goes through the same DrawableImageViewTarget kind of
                // target as the remote-image path.
                Glide.with(context).load(imgResource).into(new DrawableImageViewTarget(tagViewHolder.background));

            }

            // Shared by both image paths. position is captured at bind time, so the click reads
            // the id of whatever item sits at that index in tags when tapped.
            tagViewHolder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The page-select event is posted before the tag event.
                    BaseAdapterEvent baseEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    baseEvent.setPosition(3);

                    MyApplication.getInstance().eventBus.post(baseEvent);

                    EarnAndRedeemVersionTwoTagListAdapterOnClickEvent event = new EarnAndRedeemVersionTwoTagListAdapterOnClickEvent();
                    event.setId(tags.get(position).getId());
                    event.setFromWhatshot(fromWhatshot);
                    MyApplication.getInstance().eventBus.post(event);

                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot false lets RecyclerView attach the row itself while the parent still
        // supplies layout params.
        View mainGroup = mInflater.inflate(R.layout.list_item_eandr_tag, parent, false);
        RecyclerView.ViewHolder viewHolder = new TagViewHolder(mainGroup);

        return viewHolder;
    }

    //return position by get item index
    @Override
    public long getItemId(int position) {
        // Ids equal the adapter position, so they change whenever items move.
        return position;
    }

    /**
     * Holds the three views the bind step writes to, looked up once per inflated row.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {

        public ImageView background;
        public ImageView icon;
        public View itemView;
        public TextView text;

        public TagViewHolder(View mainGroup) {
            super(mainGroup);

            itemView = mainGroup;
            background = mainGroup.findViewById(R.id.img_background);
            icon = mainGroup.findViewById(R.id.img_icon);
            text = mainGroup.findViewById(R.id.tv_text);
        }

    }
}
