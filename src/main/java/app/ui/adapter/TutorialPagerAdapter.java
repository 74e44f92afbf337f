/*
 * Feeds a tutorial ViewPager with one TutorialItemFragment per tutorial entry, built from the
 * entry's data and its index. Being a FragmentStatePagerAdapter, it may destroy and later recreate
 * page fragments while the user swipes, so getItem must return a new fragment on every call. The
 * page count follows the size of the list given to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telvovex.moneyback.fragment.firstTimeEnterApp.TutorialItemFragment;
import com.telvovex.moneyback.model.TutorialDataObject;

import java.util.List;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<TutorialDataObject> tutorials;

	public TutorialPagerAdapter(FragmentManager fm, Context context, List<TutorialDataObject> tutorials) {
		super(fm);
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.tutorials = tutorials;
	}

	@Override
	public int getCount() {
		return tutorials.size();
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is created each time because the pager may ask for the same position
		// again after destroying its fragment.
		TutorialItemFragment fragment = new TutorialItemFragment();
		fragment.setData(tutorials.get(position));
		// The index is written straight to the fragment's public field after setData.
		fragment.position = position;
		return fragment;
	}

}
