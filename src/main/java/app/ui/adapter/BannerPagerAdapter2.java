/*
 * Supplies ViewPager pages that each show one banner image loaded with Glide, and reports a tapped
 * banner to the listener. instantiateItem inflates a page, adds it to the container and returns
 * the same view as the page key; isViewFromObject and destroyItem cast that key to LinearLayout,
 * so the page layout's root has to be a LinearLayout or they throw ClassCastException. The banner
 * list is kept by reference, and getCount reads its size on every call.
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
public class BannerPagerAdapter2 extends PagerAdapter {

	private LayoutInflater inflater;
	private BannerListener listener;
	
	private ArrayList<Banner> banners;
	private Context context;
	public BannerPagerAdapter2(Context context, ArrayList<Banner> banners, BannerListener listener) {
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
		View pagerView = inflater.inflate(R.layout.vp_item_whatshot_home, container, false);
		ImageView image = (ImageView) pagerView.findViewById(R.id.img_image);
		// Default banners show the bundled default_offer drawable and get no click listener, so
		// tapping them does nothing.
		if (banners != null && banners.get(position).isDefault()) {
			Glide.with(context).load(R.drawable.default_offer).into(image);
		} else  { 
			if (banners != null && banners.size() > position) {
				// The placeholder shows while the remote image loads, and the same drawable
				// replaces it if the load fails.
				RequestOptions requestOptions = new RequestOptions().error(R.drawable.default_offer).placeholder(R.drawable.default_offer);
				Glide.with(context).load(banners.get(position).getImage()).apply(requestOptions).into(image);
				image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if (listener != null) {
							// The index is fixed when the page is created, but the banner is
							// looked up in the current list at click time, so a list changed
							// afterwards reports whatever banner now sits at that index.
							listener.onBannerClick((Banner) getBanners(BannerPagerAdapter2.this).get(position));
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
	 * Static accessor used by the anonymous click listener to reach the adapter's list.
	 */
	static ArrayList getBanners(BannerPagerAdapter2 adapter) {
		return adapter.banners;
	}

}
