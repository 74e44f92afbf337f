/*
 * Supplies ViewPager pages for the redesigned banner layout, each showing one banner image loaded
 * with Glide; tapping a non-default banner reports it to the listener. Each page is inflated,
 * added to the container and returned as its own key; isViewFromObject and destroyItem cast that
 * key to LinearLayout, so the layout root has to be one. Glide is started from the image view's
 * context, and IllegalArgumentException from Glide is caught, so the page is still added with an
 * empty image. The banner list is kept by reference, and getCount reads its size each time.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.model.Banner;

import com.bumptech.glide.request.RequestOptions;

import app.ui.home.listener.BannerListener;

import java.util.ArrayList;

/**
 * Banner pager adapter
 */
public class RedesignBannerPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private BannerListener listener;
	
	private ArrayList<Banner> banners;
	private Context context;
	public RedesignBannerPagerAdapter(Context context, ArrayList<Banner> banners, BannerListener listener) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		this.banners = banners;
		this.listener= listener;
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((LinearLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View pagerView = inflater.inflate(R.layout.vp_item_whatshot_home_redesign, container, false);
		ImageView image = (ImageView) pagerView.findViewById(R.id.img_image);
		// Default banners load the bundled default_offer drawable and get no click listener.
		if (banners != null && banners.get(position).isDefault()) {
			try {
				// Glide.with throws IllegalArgumentException when asked to load for a destroyed
				// activity; catching it lets page creation finish with no image.
				Glide.with(image.getContext()).load(R.drawable.default_offer).into(image);
			}
			catch(IllegalArgumentException ex) {}
		} else  {
			if (banners != null && banners.size() > position) {
				// The placeholder shows during loading, and the same drawable is used when the
				// load fails.
				RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_offer).placeholder(R.drawable.default_offer);
				try {
					Glide.with(image.getContext()).load(banners.get(position).getImage()).apply(requestOptions).into(image);
				}
				catch(IllegalArgumentException ex) {}

				// The listener is attached even when the Glide call threw, so the banner can still
				// be tapped with no image shown.
				image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if (listener != null) {
							// The position is fixed at creation, while the list is read at click
							// time, so a changed list yields whatever banner is now at that index.
							listener.onBannerClick((Banner) getBanners(RedesignBannerPagerAdapter.this).get(position));
						}
					}
				});
			}
		}

		container.addView(pagerView);
		return pagerView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((LinearLayout) object));
	}

	/**
	 * Static accessor used by the anonymous click listener to read the list.
	 */
	static ArrayList getBanners(RedesignBannerPagerAdapter adapter) {
		return adapter.banners;
	}

}
