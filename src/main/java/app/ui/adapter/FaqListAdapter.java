/*
 * Drives an expandable FAQ list in which each group is one FaqItem shown as a question row, and
 * each group has a single child row holding the answer text. setItems must be called before the
 * list shows anything; until then there are zero groups and zero children. A group row also shows
 * a section header when it is the first item carrying that section name. Items without an answer
 * show a play button instead of the expand icon, and tapping it posts a FaqListAdapterOnItemEvent
 * with the group position on the application event bus. Row layouts switch between simplified and
 * normal versions according to AppState.isSimplifiedMode.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.FaqListAdapterOnItemEvent;
import com.telvovex.moneyback.view.GeneralButton;

import app.util2.AppState;

import java.util.List;

public class FaqListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<FaqItem> items;


	public FaqListAdapter(Context context) {
		this.context = context;
	}
	
	public List<FaqItem> getItems() {
		return items;
	}

	/**
	 * Linear scan for the first index whose section equals the name, or -1 when none does; called
	 * once per group bind, so each bind costs time proportional to the list size.
	 */
	private int findSectionIndex(String sectionName) {
		for(int g = 0; g < items.size(); g++) {
			FaqItem i = items.get(g);
			if (i.section.equals(sectionName)) {
				return g;
			}
		}

		return -1;
	}
	public void setItems(List<FaqItem> items) {
		this.items = items;
	}
	



	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// childPosition is ignored because every group has exactly one child, the item's
		// FaqAnswer.
		return items.get(groupPosition).answer;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		FaqChildHolder holder = null;

		// The layout is chosen only when a new view is inflated, so a recycled view keeps the
		// layout of the mode that was active when it was created.
		if (convertView == null) {
			if (AppState.isSimplifiedMode()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.simplified_list_item_faqs_child, parent, false);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.list_item_faqs_child, parent, false);
			}

			holder = new FaqChildHolder();
			
			holder.answerView = (TextView) convertView.findViewById(R.id.tv_answer);

			convertView.setTag(holder);
		} else {
			holder = (FaqChildHolder) convertView.getTag();
		}

		// getChildrenCount reports one child even for items without an answer, so the text is only
		// set when an answer exists.
		if (items.get(groupPosition).answer != null) {

			holder.answerView.setText(items.get(groupPosition).answer.answer);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Once items are set, every group has exactly one child, whether or not it has an answer.
		if (items == null) return 0;
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		if (items == null) return 0;
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		FaqGroupHolder holder;
		if (convertView == null) {
			holder = new FaqGroupHolder();
			if (AppState.isSimplifiedMode()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.simplified_list_item_faqs_parent, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.list_item_faqs_parent, null);
			}

			holder.sectionLayout = (RelativeLayout) convertView.findViewById(R.id.ll_section);
			holder.questionLayout = (RelativeLayout) convertView.findViewById(R.id.rl_question);
			holder.sectionView = (TextView) convertView.findViewById(R.id.tv_section);
			holder.questionView = (TextView) convertView.findViewById(R.id.tv_question);
			holder.expandToggle = (ImageView) convertView.findViewById(R.id.btn_expand_toggle);
			holder.playButton = (GeneralButton) convertView.findViewById(R.id.btn_playvideo);

			convertView.setTag(holder);
		} else {
			holder = (FaqGroupHolder) convertView.getTag();
		}

		// Example: sections [A, A, B] give a header at index 0 (first A), none at index 1
		// (findSectionIndex returns 0), and one at index 2 (first B). Items sharing a section
		// should therefore be adjacent, or the later ones appear under another header.
		if (groupPosition == findSectionIndex(items.get(groupPosition).section)) {
			holder.sectionLayout.setVisibility(View.VISIBLE);
			holder.sectionView.setText(items.get(groupPosition).section);
			holder.sectionLayout.setOnClickListener(null);
		}
		else {
			holder.sectionLayout.setVisibility(View.GONE);
		}

		holder.questionView.setText(items.get(groupPosition).question);
		if (items.get(groupPosition).answer == null) {
			holder.questionLayout.setOnClickListener(null);

		} else {
			holder.questionLayout.setClickable(false);
		}

		// Answered items show the expand or collapse icon and a bold question while expanded;
		// unanswered items show the play button instead.
		if (items.get(groupPosition).answer != null) {

			holder.expandToggle.setVisibility(View.VISIBLE);
			holder.playButton.setVisibility(View.GONE);
			if (isExpanded) {

				holder.questionView.setTypeface(null, Typeface.BOLD);
				holder.expandToggle.setImageResource(R.drawable.icn_collapse);
			} else {
				holder.questionView.setTypeface(null, Typeface.NORMAL);
				holder.expandToggle.setImageResource(R.drawable.icn_expand);
			}
		} else {
			holder.expandToggle.setVisibility(View.GONE);
			holder.playButton.setVisibility(View.VISIBLE);
			// A new listener is set on every bind, so a recycled row posts the position it is
			// currently showing, not the one it first showed.
			holder.playButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					BaseAdapterEvent event = new FaqListAdapterOnItemEvent();
					event.setPosition(groupPosition);
					MyApplication.getInstance().eventBus.post(event);


				}
			});
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they change when the item list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answer rows cannot be selected or clicked as list items.
		return false;
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		
	}



	/* Data model */
	public static class FaqItem {
		/**
		 * Consecutive items with equal section names are grouped under one header; see
		 * getGroupView.
		 */
		public String section;
		public String question;
		public int order;

		/**
		 * A null answer makes the item show a play button and post an event instead of expanding.
		 */
		public FaqAnswer answer;

		public FaqItem(String section, String question, FaqAnswer answer, int order) {
			this.order = order;
			this.section = section;
			this.question = question;
			this.answer = answer;

		}
	}

	public static class FaqAnswer {
		public String answer;

		public FaqAnswer(String answer) {
			this.answer = answer;
		}
	}

	/* Items holder */
	private class FaqGroupHolder {
		/**
		 * View references cached once per inflated group row so rebinding skips findViewById.
		 */
		public RelativeLayout sectionLayout, questionLayout;
		public TextView sectionView, questionView;
		public ImageView expandToggle;
		public GeneralButton playButton;
	}

	private class FaqChildHolder {
		public TextView answerView;
	}


}
