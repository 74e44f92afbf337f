/*
 * Shows banners as pages of a ViewPager, one inflated image page per banner. instantiateItem
 * inflates a page, adds it to the container and returns the page view itself as the key;
 * isViewFromObject compares against that key by identity, and destroyItem removes it. Each image
 * waits for its first global layout to learn its width. It then sets its height to 290/375 of that
 * width and only after that asks Glide to load at that size. Default banners show a bundled
 * drawable and take no clicks, while other banners load their own image and report clicks to the
 * listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.model.Banner;

import app.ui.home.listener.BannerListener;

import java.util.ArrayList;

// this is for banners in home page
public class BannerPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<Banner> banners;
    public BannerListener listener;

    public BannerPagerAdapter(Context context, ArrayList<Banner> banners, BannerListener listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.banners = banners;
        this.listener = listener;
    }

    /**
     * Replaces the list reference only; the page count comes from this list, and the pager picks
     * up the new count once notifyDataSetChanged is called on the adapter.
     */
    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the page root inflated in instantiateItem to be a LinearLayout, and
        // isViewFromObject makes the same cast.
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.vp_item_whatshot_home, container, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.img_image);

        if (banners.get(position).isDefault()) {
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on its first call so the sizing and the load happen once per page,
                    // not on every later layout pass.
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = imageView.getWidth();
                    // Integer math: a width of 750 gives 750*290/375 = 580. A width of 1 gives 0,
                    // so the check below falls back to 1x1 and Glide is never handed a
                    // non-positive size.
                    int height = (width * 290) / 375;
                    if(width <= 0 || height <= 0){
                        width = 1;
                        height = 1;
                    }
                    imageView.getLayoutParams().height = height;
                    RequestOptions options = new RequestOptions()
                            .override(width, height);
                    Glide.with(context)
                            .load(R.drawable.default_offer)
                            .apply(options)
                            .into(imageView);
                }
            });
        } else {
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = imageView.getWidth();
                    int height = (width * 290) / 375;
                    if(width <= 0 || height <= 0){
                        width = 1;
                        height = 1;
                    }
                    imageView.getLayoutParams().height = height;
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.default_offer)
                            .placeholder(R.drawable.default_offer)
                            .override(width, height);
                    Glide.with(context)
                            .load(banners.get(position).getImage())
                            .apply(options)
                            .into(imageView);
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads banners at click time, so after setBanners the click reports whatever
                    // entry now sits at this page's position.
                    listener.onBannerClick(banners.get(position));
                }
            });
        }
        container.addView(itemView);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }
}
