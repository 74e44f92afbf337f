/*
 * Holds five non-null view references for one layout: a back button, an icon, a container, a title
 * and a description. The constructor passes root and localFieldCount to ViewDataBinding and then
 * stores each view once in a final field, so a subclass must pass the views in this exact
 * parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractNoticeBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;

    public AbstractNoticeBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton backButton
            , ImageView iconImage
            , LinearLayout containerLayout
            , TextView titleText
            , TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
