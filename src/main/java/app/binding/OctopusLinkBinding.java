/*
 * Binds the card-linking layout to the sixteen views of AbstractOctopusLinkBinding without any
 * binding variables. The static sViewsWithIds table gives each view id its slot. mapBindings fills
 * a 17-entry array, with the root LinearLayout at 0 and the ids at 1 to 16, and the constructor
 * casts the slots into the superclass fields. After that the class only keeps mDirtyFlags:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asw.moneyback.R;

public class OctopusLinkBinding extends AbstractOctopusLinkBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final LinearLayout mboundView0;

    // state
    public long mDirtyFlags = -1L;

    public OctopusLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest index, which is 16 for R.id.tvNotificationText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public OctopusLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from sViewsWithIds; for example, R.id.tbTop maps to 1, so bindings[1]
        // is cast to the Toolbar. A cast that does not match the layout's view type throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root, before setRootTag
        // attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the instance lock so that hasPendingBindings, which reads it under the
            // same lock, sees the value from any thread.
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        //set our view id here
        sViewsWithIds.put(R.id.tbTop,1);
        sViewsWithIds.put(R.id.ivBack,2);
        sViewsWithIds.put(R.id.tvTitle,3);
        sViewsWithIds.put(R.id.ivOctopusCard,4);
        sViewsWithIds.put(R.id.tvOctopusCardNo,5);
        sViewsWithIds.put(R.id.tvRemoveCard,6);
        sViewsWithIds.put(R.id.llLinkCard,7);
        sViewsWithIds.put(R.id.tvLinkOctopusDescription,8);
        sViewsWithIds.put(R.id.etOctopusNumber,9);
        sViewsWithIds.put(R.id.etOctopusCheckDigit,10);
        sViewsWithIds.put(R.id.vInvalidRedLine,11);
        sViewsWithIds.put(R.id.tvErrorMsg,12);
        sViewsWithIds.put(R.id.rlLinkBtn,13);
        sViewsWithIds.put(R.id.tvLinkNow,14);
        sViewsWithIds.put(R.id.rlNotificationBar,15);
        sViewsWithIds.put(R.id.tvNotificationText,16);
    }



}
