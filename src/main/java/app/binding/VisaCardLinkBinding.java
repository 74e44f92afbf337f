/*
 * Binds a layout to the fields of AbstractVisaCardLinkBinding. The layout holds a WebView, several
 * nested layouts, a toolbar and a notification bar. mapBindings fills a 27-entry array: the root
 * RelativeLayout at 0, a FrameLayout at 1 and 25 id-mapped views at 2 to 26. The constructor casts
 * each slot into the matching superclass field in parameter order and keeps slots 0 and 1 as
 * mboundView0 and mboundView1. Afterwards only mDirtyFlags changes: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asw.moneyback.R;

public class VisaCardLinkBinding extends AbstractVisaCardLinkBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Slot 1 has no entry in sViewsWithIds; mapBindings fills it from the layout's binding tag, as
     * it does the root at slot 0.
     */
    @NonNull
    public final FrameLayout mboundView1;

    // state
    public long mDirtyFlags = -1L;

    public VisaCardLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one past the highest mapped index, which is 26 for R.id.tvNotificationText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public VisaCardLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. bindings[15],
        // R.id.wvEnterCardNumber, is the WebView passed last, and bindings[25],
        // R.id.tvNotificationIcon, is passed as an ImageView.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[24]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[9]
                , (android.webkit.WebView) bindings[15]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        // Both bound views lose the tag used for mapping; setRootTag then attaches this binding to
        // root, and invalidateAll schedules the first rebind.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the instance lock so that hasPendingBindings, which reads it under the
            // same lock, sees the write from any thread.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as accepted.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flag is the whole rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means field changes never schedule a rebind.
        return false;
    }

    static {
        sIncludes = null;
        // Each id maps to a unique slot from 2 to 26; a new view id needs a free slot and a
        // matching rise in the array size of 27.
        sViewsWithIds = new SparseIntArray();
        //set our view id here
        sViewsWithIds.put(R.id.appBar,2);
        sViewsWithIds.put(R.id.tbTop,3);
        sViewsWithIds.put(R.id.ivBack,4);
        sViewsWithIds.put(R.id.tvTitle,5);
        sViewsWithIds.put(R.id.llCardFlow,6);
        sViewsWithIds.put(R.id.llCardFlowImageContainer,7);
        sViewsWithIds.put(R.id.ivVisaCard,8);
        sViewsWithIds.put(R.id.tvVisaCardNo,9);
        sViewsWithIds.put(R.id.tvRemoveCard,10);
        sViewsWithIds.put(R.id.llCardFlowTextContainer,11);
        sViewsWithIds.put(R.id.tvLinkVisaDescription,12);
        sViewsWithIds.put(R.id.tvAcceptTnC,13);
        sViewsWithIds.put(R.id.llLinkCard,14);
        sViewsWithIds.put(R.id.wvEnterCardNumber,15);
        sViewsWithIds.put(R.id.llProcessingFlow,16);
        sViewsWithIds.put(R.id.ivProcessingPaymentIcon,17);
        sViewsWithIds.put(R.id.tvProcessingMsg,18);
        sViewsWithIds.put(R.id.llErrorFlow,19);
        sViewsWithIds.put(R.id.ivTransparentBg,20);
        sViewsWithIds.put(R.id.tvContentTitle,21);
        sViewsWithIds.put(R.id.tvContentDescription,22);
        sViewsWithIds.put(R.id.tvTryAgainBtn,23);
        sViewsWithIds.put(R.id.rlNotificationBar,24);
        sViewsWithIds.put(R.id.tvNotificationIcon,25);
        sViewsWithIds.put(R.id.tvNotificationText,26);
    }

}
