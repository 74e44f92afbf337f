/*
 * Shows a title and an HTML body on a simple page with a back button, and keeps both strings
 * across recreation through the saved-instance Bundle.
 */
package com.telvovex.moneyback.fragment.myAccount.pointTransfer;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.core.AccountTabContainerFragment;

public class PointTransferTandCFragment extends AccountTabContainerFragment {
  /**
   * title and content are read only by showContent. Apart from the restore in onCreate, nothing
   * here assigns them, so they must be set before the view is created.
   */
  public String title;
  public String content;
  @BindView(R.id.btn_right) public Button btn_right;
  @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;
  @BindView(R.id.tv_content) public TextView tv_content;


  @OnClick(R.id.btn_back) public void btn_back() {
    getActivity().onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A Bundle is passed only on recreation. It then overwrites both fields with the values that
    // onSaveInstanceState stored under the same keys.
    if (savedInstanceState != null) {
      title = savedInstanceState.getString("title");
      content = savedInstanceState.getString("content");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("title", title);
    outState.putString("content", content);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_point_transfer_tandc, container, false);
    // Binding must come before showContent, which uses the bound views; calling showContent
    // earlier would hit null fields.
    ButterKnife.bind(this, view);
    showContent();
    return view;
  }

  public final void showContent(){
    btn_right.setVisibility(View.GONE);
    txtInToolBarTitle.setText(title);
    // content is parsed as HTML, so its markup is rendered as styled text rather than shown
    // literally.
    tv_content.setText(Html.fromHtml(content));
  }
}
