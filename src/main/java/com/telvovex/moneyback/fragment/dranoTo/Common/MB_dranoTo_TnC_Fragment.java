/*
 * Shows a page with a title and HTML-rendered body text inside an account tab container. The title
 * and html fields must be set before the view is created, because onCreateView binds the views and
 * then at once calls updateViews, which reads both fields. Tapping the cancel icon sends the host
 * activity back.
 */
package com.telvovex.moneyback.fragment.dranoTo.Common;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.core.AccountTabContainerFragment;

public class MB_dranoTo_TnC_Fragment extends AccountTabContainerFragment {

	public String html;
	public String title;

	@BindView(R.id.iv_cancel) public ImageView iv_cancel;
	@BindView(R.id.tv_ToolBarTitle) public TextView tv_ToolBarTitle;
	@BindView(R.id.tv_content) public TextView tv_content;
	/**
	 * Runs through the click listener set up in the generated binding, which debounces repeated
	 * taps.
	 */
	@OnClick(R.id.iv_cancel) public void btn_back(){
		getActivity().onBackPressed();
	}
	
	public MB_dranoTo_TnC_Fragment() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.mb_e_voucher_tandc, container, false);
		ButterKnife.bind(this, view);
		updateViews();
		return view;
	}
	
	/**
	 * Only safe after onCreateView has bound the views, since the TextView fields are null before
	 * that. Calling it again after changing title or html redraws the page with the new values.
	 */
	public final void updateViews(){
		tv_ToolBarTitle.setText(title);
		tv_content.setText(Html.fromHtml(html));
	}

}
