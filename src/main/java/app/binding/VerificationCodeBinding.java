/*
 * Binds a layout to the fields of AbstractVerificationBinding. The layout has six EditTexts, etNo1
 * to etNo6, each beside an ImageView ivNoBg1 to ivNoBg6, plus further layouts, text views and a
 * toolbar. mapBindings fills a 37-entry array: the root LinearLayout at 0, a FrameLayout at 1, and
 * 35 id-mapped views at 2 to 36 from sViewsWithIds. The constructor casts those slots into the
 * superclass fields and keeps the first two as mboundView0 and mboundView1. With no binding
 * variables, the rest of the class only tracks mDirtyFlags for pending-rebind checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asw.moneyback.R;

public class VerificationCodeBinding extends AbstractVerificationBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * sViewsWithIds has no entry for index 1, so this FrameLayout reaches slot 1 through the
     * layout's own binding tag rather than through an id.
     */
    @NonNull
    public final FrameLayout mboundView1;

    // state
    public long mDirtyFlags = -1L;

    public VerificationCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 covers slots 0 and 1 plus the ids mapped to 2 through 36; the last of these is
        // R.id.tvTryAgainBtn at 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    public VerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The EditTexts come from bindings[12], [14] and so on up to [22], which are R.id.etNo1 to
        // R.id.etNo6, and their background ImageViews from bindings[11], [13] up to [21]. Swapping
        // two same-typed arguments compiles but wires the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[32]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[14]
                , (android.widget.EditText) bindings[16]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[20]
                , (android.widget.EditText) bindings[22]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.LinearLayout) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Both bound views have their mapping tags cleared; then setRootTag attaches this binding
        // to root, and invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                // mDirtyFlags starts at -1, with all bits set, so any nonzero value counts as
                // pending: -1 before the first invalidateAll, or 1 after it.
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
            // No view updates happen here; the rebind only clears the flag, making
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change schedules a rebind.
        return false;
    }

    static {
        sIncludes = null;
        // Indices must stay unique and below 37. Slots 0 and 1 are left out because they are
        // filled from layout tags.
        sViewsWithIds = new SparseIntArray();
        //set our view id here
        sViewsWithIds.put(R.id.tbTop,2);
        sViewsWithIds.put(R.id.ivBack,3);
        sViewsWithIds.put(R.id.tvTitle,4);
        sViewsWithIds.put(R.id.rlNotificationBar,5);
        sViewsWithIds.put(R.id.tvNotificationText,6);
        sViewsWithIds.put(R.id.llSmsFlow,7);
        sViewsWithIds.put(R.id.tvVerificationMsg,8);
        sViewsWithIds.put(R.id.tvPhoneNo,9);
        sViewsWithIds.put(R.id.llVerificationCode,10);
        sViewsWithIds.put(R.id.ivNoBg1,11);
        sViewsWithIds.put(R.id.etNo1,12);
        sViewsWithIds.put(R.id.ivNoBg2,13);
        sViewsWithIds.put(R.id.etNo2,14);
        sViewsWithIds.put(R.id.ivNoBg3,15);
        sViewsWithIds.put(R.id.etNo3,16);
        sViewsWithIds.put(R.id.ivNoBg4,17);
        sViewsWithIds.put(R.id.etNo4,18);
        sViewsWithIds.put(R.id.ivNoBg5,19);
        sViewsWithIds.put(R.id.etNo5,20);
        sViewsWithIds.put(R.id.ivNoBg6,21);
        sViewsWithIds.put(R.id.etNo6,22);
        sViewsWithIds.put(R.id.tvCodeExpire,23);
        sViewsWithIds.put(R.id.tvDidNotReceiveCode,24);
        sViewsWithIds.put(R.id.tvSendAgain,25);
        sViewsWithIds.put(R.id.tvSubmitBtn,26);
        sViewsWithIds.put(R.id.llProcessingFlow,27);
        sViewsWithIds.put(R.id.ivProcessingPaymentIcon,28);
        sViewsWithIds.put(R.id.tvProcessingMsg,29);
        sViewsWithIds.put(R.id.llErrorFlow,30);
        sViewsWithIds.put(R.id.llErrorFlowConstraint,31);
        sViewsWithIds.put(R.id.errorIcon,32);
        sViewsWithIds.put(R.id.ivTransparentBg,33);
        sViewsWithIds.put(R.id.tvContentTitle,34);
        sViewsWithIds.put(R.id.tvContentDescription,35);
        sViewsWithIds.put(R.id.tvTryAgainBtn,36);
    }



}
