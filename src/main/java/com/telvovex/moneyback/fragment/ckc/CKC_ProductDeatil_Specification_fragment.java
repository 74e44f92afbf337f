/*
 * Shows a product's specifications as a vertical list of key/value rows under a toolbar that
 * carries the product name. The caller sets specificationList, productName, productId,
 * productGroup, the two paths and showDivider before the view is created. onCreateView inflates
 * the layout, binds its views, and logs a screen view. It then calls setupContent, which sets the
 * title and connects the RecyclerView to the inner ItemAdapter. The back button and onBackPressed
 * both pop the fragment back stack.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.KeyValueClass;

import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.core.BaseFragment;

import java.util.ArrayList;

public class CKC_ProductDeatil_Specification_fragment extends BaseFragment implements CustomOnBackPressedListener {
    public View rootView;
    @BindView(R.id.btn_left)
    public Button btn_left;
    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;
    @BindView(R.id.rv_specification)
    public RecyclerView rv_specification;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * The adapter reads this field directly on every call rather than copying it.
     */
    public ArrayList<KeyValueClass> specificationList;
    /**
     * Must be non-null before onCreateView, because it is lowercased there for the analytics path.
     */
    public String productName;
    public String productId;
    /**
     * When true, a vertical divider decoration is drawn between rows.
     */
    public boolean showDivider;
    public String productGroup;

    public String categoryPath;
    public String subCategoryPath;

    @OnClick(R.id.btn_left)
    public void back_event() {
        onBackPressed();
    }

    /**
     * Requires bound views, so it must run after ButterKnife.bind.
     */
    public void setupContent() {
        tv_ToolBarTitle.setText(productName);
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        // A null list becomes empty, so getItemCount returns 0 instead of throwing.
        if (null == specificationList) {
            specificationList = new ArrayList<>();
        }
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new ItemAdapter();

        if (showDivider)
            rv_specification.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv_specification.setLayoutManager(layoutManager);
        rv_specification.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.ckc_production_detail_specification_fragment, container, false);
        // Binding must come before setupContent, because that step uses tv_ToolBarTitle and
        // rv_specification.
        ButterKnife.bind(this, rootView);
        // Screen path for analytics; the CKC app also includes the product group
        if (AppState.getAppCode().equals("CKC")) {
          // Example: group "tv", paths "audio" and "speakers", id "42" and name "Bar X" give
          // "ckc/recommended/product-tv/audio/speakers/p/42/bar x"; a null field is written as
          // "null".
          AnalyticsEvents.logScreenView(getActivity(), "ckc/recommended/product-" + productGroup + "/" + categoryPath + "/" + subCategoryPath + "/p/" + productId + "/" + productName.toLowerCase());
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "recommended/product-" + categoryPath + "/" + subCategoryPath + "/p/" + productId + "/" + productName.toLowerCase());
        }
        setupContent();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A non-static inner class, so it reads the enclosing fragment's specificationList.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ListItemViewHolder> {

        @Override
        public void onBindViewHolder(ListItemViewHolder holder, int i) {
            holder.tv_title.setText(specificationList.get(i).getKey());
            // The value is parsed as HTML, so its tags render as formatting; the key is shown as
            // plain text.
            holder.tv_content.setText(Html.fromHtml(specificationList.get(i).getValue()));
        }

        @Override
        public ListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing viewGroup supplies layout params, and attachToRoot is false because
            // RecyclerView attaches the row itself.
            View view = layoutInflater.
                    inflate(R.layout.ckc_specification_list_item, viewGroup, false);
            return new ListItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return specificationList.size();
        }

        public class ListItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            public TextView tv_title;
            @BindView(R.id.tv_content)
            public TextView tv_content;
            public ListItemViewHolder(View itemView) {
                super(itemView);
                // Binds against itemView, so tv_title and tv_content point at this row's views and
                // not the fragment's.
                ButterKnife.bind(this,itemView);
            }
        }
    }
}
