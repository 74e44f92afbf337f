/*
 * Shows up to twelve BrandListItem entries in a RecyclerView as square tiles inflated from
 * list_item_brand. setBrands swaps in a new list and rebinds everything, and getItemCount caps the
 * row count and records it in shownCount. Binding either loads the default_merchants drawable for
 * temp items or loads the brand image. For other items it also sets a tap handler that opens
 * BrandItemDetailFragment in containerId through the hosting MainActivity. That cast means the
 * context passed to the constructor must be a MainActivity for taps to work.
 */
package app.brand.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.view.SquareImageView;

import app.util2.Utils;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference rather than copied. It is null until setBrands is called, and getItemCount
     * treats null as an empty list.
     */
    public List<BrandListItem> brands;
    public Context context;
    /**
     * Written as a side effect of getItemCount: 12 when the list has 12 or more items, otherwise
     * the list size. It is left unchanged while brands is null.
     */
    public int shownCount = 0;
    public int containerId;
    public boolean compact;

    public BrandListAdapter(Context context, boolean compact, int containerId) {
        this.context = context;
        this.containerId = containerId;
        this.compact = compact;
    }

    /**
     * Passing null makes the adapter report zero rows. notifyDataSetChanged rebinds every visible
     * row, because no finer-grained change is reported.
     */
    public void setBrands(List<BrandListItem> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
            if (brands == null) {
                return 0;
            }
            else if(brands.size() >= 12) {
                shownCount = 12;
                return 12;
            }else {
                shownCount = brands.size();
                return brands.size();
            }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BrandViewHolder brandHolder = (BrandViewHolder)holder;

        // Width and height both use 100 converted by Utils.toPixelsByXdpi, so the root layout of
        // every row is forced to the same square size.
        int imgSizeDp = 100;
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams((int) Utils.toPixelsByXdpi(imgSizeDp, context), (int) Utils.toPixelsByXdpi(imgSizeDp, context));
        brandHolder.rootLayout.setLayoutParams(imageViewParams);

        // Temp items get the bundled default_merchants drawable through Glide instead of a remote
        // image.
        if(brands.get(position).isTemp()){
            brandHolder.newBadge.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.default_merchants).into(brandHolder.pictureView);
        }else{
            Utils.loadImageWithPlaceholder(false, brands.get(position).getBrandImage(), brandHolder.pictureView);
            // The listener captures the bound position and reads brands.get(position) only when
            // tapped. The detail fragment receives the item object directly through its brandItem
            // field rather than through arguments.
            brandHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    BrandItemDetailFragment fragment = new BrandItemDetailFragment();
                    fragment.brandItem = brands.get(position);
                    ((MainActivity)context).replaceFragmentWithBackStack(fragment, containerId);
                }
            });

            brandHolder.newBadge.setVisibility(View.GONE);
            brandHolder.viewMoreCard.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        View inflatedView = vi.inflate(R.layout.list_item_brand, parent, false);
        return new BrandViewHolder(inflatedView);
    }

    /**
     * IDs follow the row position, not brand identity, so moving a brand in the list changes its
     * ID.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them without
     * further findViewById calls.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public LinearLayout rootLayout;
        public ImageView pictureView;
        public TextView newBadge;
        public TextView viewAllText;
        public SquareImageView viewAllImage;
        public CardView viewMoreCard;

        public BrandViewHolder(View view) {
            super(view);
            itemView = view;

            rootLayout = view.findViewById(R.id.brandRootLayout);
            pictureView =  view.findViewById(R.id.picture);
            newBadge = view.findViewById(R.id.tv_new);
            viewAllText =  view.findViewById(R.id.tv_viewall);
            viewAllImage = view.findViewById(R.id.im_viewall);
            viewMoreCard = view.findViewById(R.id.cvViewMore);
        }
    }
}
