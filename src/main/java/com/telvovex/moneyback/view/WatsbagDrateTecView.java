/*
 * Shows a stamp type, a stamp count and a three-column vertical grid of stamps served by a
 * StampCountAdapter. The constructor inflates and binds, reads the type from attribute 0 and calls
 * refreshStampViews, which writes both texts and builds a fresh adapter from stampCount and
 * stampCategory, at first 0 and "". updateStamps then changes the count and category and pushes
 * them into that existing adapter without rebuilding it. It therefore relies on setupStampList
 * having run, as the constructor ensures.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

import app.dratetec.StampCountAdapter;

public class WatsbagDrateTecView extends FrameLayout {

    @BindView(R.id.rvStamps)
    public RecyclerView rvStamps;

    @BindView(R.id.tvStampType)
    public TextView tvStampType;

    @BindView(R.id.tvStampCount)
    public TextView tvStampCount;

    /**
     * These three values are the state that the texts and the adapter are built from.
     * refreshStampViews and updateStamps read and write them.
     */
    public String stampCategory = "";
    public String stampType = "";
    public int stampCount = 0;

    public StampCountAdapter stampAdapter;

    public Context context;

    public WatsbagDrateTecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setupStampList() {
        // Each call creates a new layout manager and adapter, replacing the previous ones, so any
        // state held in the old adapter is lost.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        stampAdapter = new StampCountAdapter(context, stampCount, stampCategory);
        rvStamps.setLayoutManager(manager);
        rvStamps.setAdapter(stampAdapter);
    }

    public final void refreshStampViews() {
        tvStampType.setText(stampType);
        tvStampCount.setText(String.valueOf(stampCount));
        setupStampList();
    }

    /**
     * The count and category are stored before the adapter update, so a later refreshStampViews
     * rebuilds with the same values. totalStamp may be null and is passed through unchanged.
     */
    public void updateStamps(int count, @Nullable Integer totalStamp, String category) {
        stampCount = count;
        stampCategory = category;
        tvStampCount.setText(String.valueOf(stampCount));
        stampAdapter.update(stampCount, totalStamp, stampCategory);
    }

    public WatsbagDrateTecView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.dratetec_watsbag_view, this);

        ButterKnife.bind(this);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WatsbagDrateTecView);

        // If the attribute is absent, stampType is null and the type text shows empty.
        stampType = typedArray.getString(0);

        // This must follow bind, because it writes to the bound TextViews and the RecyclerView.
        refreshStampViews();
    }
}
