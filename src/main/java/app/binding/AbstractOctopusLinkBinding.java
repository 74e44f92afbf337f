/*
 * Holds the sixteen non-null views of a card-linking layout as final fields that screen code can
 * read directly. Among them are two EditTexts, a Toolbar, a notification bar, an error TextView
 * and a plain View. OctopusLinkBinding builds it by casting entries of the array that mapBindings
 * fills and passing them here. The constructor forwards root and localFieldCount to
 * ViewDataBinding before assigning the fields, and each field is set exactly once.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractOctopusLinkBinding extends ViewDataBinding {

    @NonNull
    public final EditText checkDigitInput;
    @NonNull
    public final EditText octopusNumberInput;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView octopusCardImage;
    @NonNull
    public final LinearLayout linkCardLayout;
    @NonNull
    public final RelativeLayout linkButtonLayout;
    @NonNull
    public final RelativeLayout notificationBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final TextView linkNowButton;
    @NonNull
    public final TextView linkDescription;
    @NonNull
    public final TextView notificationText;
    @NonNull
    public final TextView cardNumberText;
    @NonNull
    public final TextView removeCardText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View invalidRedLine;

    /**
     * Arguments are positional and several share a type, so swapping two TextView or EditText
     * arguments still compiles but wires the wrong view. For example, OctopusLinkBinding passes
     * bindings[10], mapped from R.id.etOctopusCheckDigit, as checkDigitInput, and bindings[9],
     * mapped from R.id.etOctopusNumber, as octopusNumberInput.
     */
    public AbstractOctopusLinkBinding(Object bindingComponent, View root, int localFieldCount
            , EditText checkDigitInput
            , EditText octopusNumberInput
            , ImageView backButton
            , ImageView octopusCardImage
            , LinearLayout linkCardLayout
            , RelativeLayout linkButtonLayout
            , RelativeLayout notificationBar
            , Toolbar toolbar
            , TextView errorMessage
            , TextView linkNowButton
            , TextView linkDescription
            , TextView notificationText
            , TextView cardNumberText
            , TextView removeCardText
            , TextView titleText
            , View invalidRedLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkDigitInput = checkDigitInput;
        this.octopusNumberInput = octopusNumberInput;
        this.backButton = backButton;
        this.octopusCardImage = octopusCardImage;
        this.linkCardLayout = linkCardLayout;
        this.linkButtonLayout = linkButtonLayout;
        this.notificationBar = notificationBar;
        this.toolbar = toolbar;
        this.errorMessage = errorMessage;
        this.linkNowButton = linkNowButton;
        this.linkDescription = linkDescription;
        this.notificationText = notificationText;
        this.cardNumberText = cardNumberText;
        this.removeCardText = removeCardText;
        this.titleText = titleText;
        this.invalidRedLine = invalidRedLine;
    }
}
