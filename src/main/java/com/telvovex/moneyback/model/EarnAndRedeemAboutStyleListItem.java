/*
 * Compound list row that inflates a layout holding a title, a detail line and a checkbox, and
 * forwards every touch on the row to the checkbox. All three constructors call init. init finds
 * the child views and, when XML attributes are given, applies their title, detail and checked
 * values. The setters then write straight through to the child views, and the check listener is
 * attached to the checkbox itself.
 */
package com.telvovex.moneyback.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asw.moneyback.R;


public class EarnAndRedeemAboutStyleListItem extends LinearLayout{

	public TextView title;
	public TextView detail;
	public CheckBox checkBox;
	public Rect hitRect;

	public EarnAndRedeemAboutStyleListItem(Context context) {
		super(context);
		init(context, null);
	}
	
	public EarnAndRedeemAboutStyleListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EarnAndRedeemAboutStyleListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		View.inflate(context, R.layout.earn_and_redeem_about_style_list_item, this);
		
		// Blocks focus for the children so that the row itself, not the checkbox, takes focus.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

		title = (TextView) findViewById(R.id.txt_checkBox_title);
		detail = (TextView) findViewById(R.id.txt_checkBox_detail);
		checkBox = (CheckBox) findViewById(R.id.chk_checkBox);
		// Returning true consumes every event, so the row's own click handling never runs; the
		// checkbox receives the same MotionEvent, with coordinates still relative to the row.
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				checkBox.dispatchTouchEvent(motionEvent);
				return true;
			}
		});
		//parse attrs
		if(attrs != null) {
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attrs,
					R.styleable.EarnAndRedeemAboutStyleListItem,
					0, 0);
			
			// These defaults are applied if reading the attributes throws; the exception is
			// swallowed, and recycle still runs in finally.
			String titleText = "";
			String detailText = "";
			boolean chk = false;
			
			try{
				// indices: 2 = title text, 1 = detail text, 0 = checked
				titleText = a.getString(2);
				detailText = a.getString(1);
				chk = a.getBoolean(0, false);
			} catch(Exception e) {
				
			} finally {
				a.recycle();
			}
			
			setTitleText(titleText);
			setDetailText(detailText);
			setChecked(chk);
		}
	}
	
	public void setTitleText(String text)
	{
		title.setText(text);
	}
	public void setDetailText(String text)
	{
		detail.setText(text);
	}
	
	public void setChecked(boolean chk)
	{
		checkBox.setChecked(chk);
	}
	
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l)
	{
		checkBox.setOnCheckedChangeListener(l);
	}
}
