/*
 * Binds a card list layout that has no binding variables. The static sViewsWithIds table tells
 * mapBindings at which array index to place each view id, and the constructor casts those entries
 * into the fields of AbstractCardListBinding. The rest of the class only tracks whether a rebind
 * is pending. The root RelativeLayout sits at index 0 and the 23 id-mapped views at 1 to 23, which
 * gives an array size of 24. After construction, mDirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each time under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.asw.moneyback.R;

public class CardListBinding extends AbstractCardListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    // state
    public long mDirtyFlags = -1L;

    public CardListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 must be greater than every index in sViewsWithIds, or mapBindings has no slot for
        // that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public CardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched. The casts follow the
        // superclass parameter order, not index order: bindings[1] is the AppBarLayout for
        // R.id.appBar, then bindings[5], bindings[14] and bindings[9] are the three CardViews.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[21]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[11]
        );
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that let mapBindings find the root view; setRootTag then links this
        // binding to root.
        mboundView0.setTag(null);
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
            // mDirtyFlags starts at -1, so this is true from construction; it is 1 after
            // invalidateAll and 0 after executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        // No view is updated here, so a rebind only clears the pending flag that invalidateAll
        // set.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        //set our view id here
        sViewsWithIds.put(R.id.appBar,1);
        sViewsWithIds.put(R.id.tbTop,2);
        sViewsWithIds.put(R.id.ivBack,3);
        sViewsWithIds.put(R.id.tvTitle,4);
        sViewsWithIds.put(R.id.cvMemberCard,5);
        sViewsWithIds.put(R.id.ivMemberCardIcon,6);
        sViewsWithIds.put(R.id.tvMemberCardTitle,7);
        sViewsWithIds.put(R.id.ivMemberCardAddIcon,8);
        sViewsWithIds.put(R.id.cvVisaCard,9);
        sViewsWithIds.put(R.id.ivVisaIcon,10);
        sViewsWithIds.put(R.id.tvVisaTitle,11);
        sViewsWithIds.put(R.id.tvVisaCardNumber,12);
        sViewsWithIds.put(R.id.ivVisaCardAddIcon,13);
        sViewsWithIds.put(R.id.cvOctopusCard,14);
        sViewsWithIds.put(R.id.ivOctopusIcon,15);
        sViewsWithIds.put(R.id.tvOctopusTitle,16);
        sViewsWithIds.put(R.id.tvOctopusCardNumber,17);
        sViewsWithIds.put(R.id.ivOctopusAddIcon,18);
        sViewsWithIds.put(R.id.rlNotificationBar,19);
        sViewsWithIds.put(R.id.tvNotificationText,20);
        sViewsWithIds.put(R.id.rlVisaNotificationBar,21);
        sViewsWithIds.put(R.id.tvVisaNotificationIcon,22);
        sViewsWithIds.put(R.id.tvVisaNotificationText,23);
    }



}
