/*
 * Lets the user link an Octopus card by typing a card number and a check digit, and lets them
 * remove a card that is already linked. Text watchers and focus listeners check the input as it is
 * typed and turn the link button on or off. A tap on the button calls ApiClient, and the reply
 * comes back through an EventBus handler for the event type. On a link success the handler fetches
 * the linked cards and sets the shared AppState.linkedOctopusCardNumber. On an unlink success it
 * clears that value and replaces this screen with LinkCardsFragment.
 */
package app.linkcard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.OctopusCheckDigit;
import com.telvovex.moneyback.rest.event.OctopusDelinkResponseEvent;
import com.telvovex.moneyback.rest.event.OctopusLinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.LinkedCardsResponse;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for linking and removing an Octopus card. Linked state is taken from
 * AppState.linkedOctopusCardNumber, and requestInProgress allows one request at a time.
 */
public class OctopusLinkFragment extends BaseFragment {
    /**
     * Set by onCreateView, and bindViews reads it, so it must be inflated before any view lookup.
     */
    public View rootView;
    /**
     * Two animations that chain into each other to show the notification bar and then hide it
     * again; see setupListeners.
     */
    public Animation slideUpAnimation, slideDownAnimation;

    public TextView titleText;
    public ImageView backButton;
    public RelativeLayout notificationBar;
    public TextView notificationText;
    public ImageView octopusCardImage;
    public TextView octopusCardNoText;
    public TextView removeCardButton;
    public LinearLayout linkCardLayout;
    public EditText octopusNumberInput;
    public EditText checkDigitInput;
    public TextView linkNowButton;
    public TextView errorMessageText;
    public View invalidRedLine;

    /**
     * Mirrors the link button's look; setLinkEnabled changes the background only when this flag
     * flips.
     */
    public boolean linkEnabled = false;
    /**
     * Cleared while an unlink request is pending, so the remove dialog cannot be opened again; the
     * delink event handler sets it back.
     */
    public boolean removeAllowed = true;
    /**
     * Set just before linkOctopus or unlinkOctopus is called, and cleared on every path of the
     * response handlers, so a second tap while a call is pending is ignored.
     */
    public boolean requestInProgress = false;

    public OctopusCheckDigit checkDigitVerifier = new OctopusCheckDigit();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_link_your_octopus, container, false);

        // Animations are loaded before setupListeners, because that method attaches listeners to
        // both of them.
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        bindViews();
        setupListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-empty linkedOctopusCardNumber means a card is linked. The same value is shown as the card
        // number.
        if (!TextUtils.isEmpty(AppState.linkedOctopusCardNumber)) {
            setTitleLinked(true);
            linkCardLayout.setVisibility(View.GONE);
            removeCardButton.setVisibility(View.VISIBLE);
            linkNowButton.setVisibility(View.GONE);
            setCardImage(true);
        } else {
            setTitleLinked(false);
            linkCardLayout.setVisibility(View.VISIBLE);
            removeCardButton.setVisibility(View.GONE);
            setCardImage(false);
        }
    }

    /**
     * EventBus delivers this on the thread that posted the event, because the mode is POSTING.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OctopusLinkResponseEvent event){
        if (event.getResponse() != null) {
            // A maintenance reply only releases the request lock and leaves the screen as it is.
            if (event.getResponse().isMaintenance()) {
                requestInProgress = false;
                return;
            } else if (event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                ApiClient.getInstance(getActivity()).fetchLinkedCards(new Callback<LinkedCardsResponse>() {
                    @Override
                    public void onResponse(Call<LinkedCardsResponse> call, retrofit2.Response<LinkedCardsResponse> response) {
                        // The lock is released before the detach check, so it resets even when the
                        // fragment is gone by the time the reply arrives.
                        requestInProgress = false;
                        // The callback can run after the fragment has left its activity or lost
                        // its view, and then no view may be touched.
                        if (getActivity() == null || getView() == null) {
                            return;
                        }

                        if (response != null && response.isSuccessful()) {
                            for(LinkedCardsResponse.LinkedCardInfo linkedCardInfo: response.body().getData()){
                                // Only "OCTOPUS" entries change the screen; other card types are
                                // skipped. If several Octopus entries come back, each one
                                // overwrites linkedOctopusCardNumber, so the last entry's number is
                                // shown.
                                switch (linkedCardInfo.cardType) {
                                    case "OCTOPUS":
                                        Bundle bundle = new Bundle();
                                        bundle.putString("eventCategory", "Interaction");
                                        bundle.putString("eventAction", "LinkCardEvent");
                                        bundle.putString("eventLabel", "octopus");
                                        bundle.putString("cardType", linkedCardInfo.cardType);
                                        AnalyticsEvents.logEvent(getActivity(), "LinkCardEvent", bundle);

                                        setTitleLinked(true);
                                        // The number must be stored before setCardImage(true),
                                        // because that method reads it from AppState to fill the
                                        // card number text.
                                        AppState.linkedOctopusCardNumber = linkedCardInfo.cardNumber;
                                        setCardImage(true);
                                        linkCardLayout.setVisibility(View.GONE);
                                        linkNowButton.setVisibility(View.GONE);
                                        removeCardButton.setVisibility(View.VISIBLE);
                                        // Shows the success bar, which slides down and then slides
                                        // away on its own.
                                        showNotificationBar();
                                        break;
                                }
                            }
                        } else {
                            requestInProgress = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<LinkedCardsResponse> call, Throwable t) {
                        requestInProgress = false;
                    }
                });
            } else {
                // A failure reply with no message text shows nothing and only releases the lock.
                if (event.getMessage() != null) {
                    SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
                    simpleDialogFragment.setDialogType(1);
                    simpleDialogFragment.setTitle(event.getMessageTitle());
                    simpleDialogFragment.setMessage(event.getMessage());
                    simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_confirm2));
                    simpleDialogFragment.setExtraListener(v -> simpleDialogFragment.dismiss());
                    simpleDialogFragment.setCancelable(false);
                    // The dialog has no tag, and it is closed only by its confirm button, because
                    // it cannot be cancelled.
                    simpleDialogFragment.show(getActivity().getSupportFragmentManager(), "");
                }
                requestInProgress = false;
            }
        } else {
            requestInProgress = false;
        }
    }

    /**
     * Looks up every view once; all later methods use these fields and expect them to be set.
     */
    public final void bindViews() {
        titleText = rootView.findViewById(R.id.tvTitle);
        backButton = rootView.findViewById(R.id.ivBack);
        notificationBar = rootView.findViewById(R.id.rlNotificationBar);
        notificationText = rootView.findViewById(R.id.tvNotificationText);
        octopusCardImage = rootView.findViewById(R.id.ivOctopusCard);
        octopusCardNoText = rootView.findViewById(R.id.tvOctopusCardNo);
        removeCardButton = rootView.findViewById(R.id.tvRemoveCard);
        linkCardLayout = rootView.findViewById(R.id.llLinkCard);
        octopusNumberInput = rootView.findViewById(R.id.etOctopusNumber);
        checkDigitInput = rootView.findViewById(R.id.etOctopusCheckDigit);
        linkNowButton = rootView.findViewById(R.id.tvLinkNow);
        errorMessageText = rootView.findViewById(R.id.tvErrorMsg);
        invalidRedLine = rootView.findViewById(R.id.vInvalidRedLine);
    }

    public final void setupListeners() {
        octopusNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input counts as complete at 8 or more number characters with a check digit. The
                // keyboard is hidden only when the number reaches exactly 9 characters.
                if (isInputComplete()) {
                    // A full-length card number needs no more typing
                    if (octopusNumberInput.getText().length() == 9) {
                        hideKeyboard();
                    }
                } else {
                    setLinkEnabled(false);
                }
                // Clears any earlier error on every keystroke. Its grey tint is then replaced by
                // teal in afterTextChanged, so the field being edited shows teal.
                showError(false, "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                octopusNumberInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.tealBlue));
            }
        });

        checkDigitInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isInputComplete()) {
                    setLinkEnabled(false);
                }

                showError(false, "");

                // If the number field is empty, focus moves back to it from the check digit field.
                if (octopusNumberInput.getText().length() == 0) {
                    octopusNumberInput.requestFocus();
                } else if (checkDigitInput.getText().length() == 1) {
                    hideKeyboard();
                    if (isValidOctopusNumber(octopusNumberInput.getText().toString(), checkDigitInput.getText().toString())) {
                        setLinkEnabled(true);
                    } else {
                        showError(true, getString(R.string.my_account_link_cards_octopus_process_invalid_octopus_number));
                        setLinkEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkDigitInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.tealBlue));
            }
        });

        checkDigitInput.setOnFocusChangeListener((view, hasFocus) -> {
            onCheckDigitFocusChange(view, hasFocus);
        });

        octopusNumberInput.setOnFocusChangeListener((view, hasFocus) -> {
            onOctopusNumberFocusChange(view, hasFocus);
        });

        backButton.setOnClickListener(v -> {
            onBackClicked(v);
        });

        linkNowButton.setOnClickListener(v -> {
            onLinkNowClicked(v);
        });

        removeCardButton.setOnClickListener(v -> {
            onRemoveCardClicked(v);
        });

        // Once the bar has slid down, slide it back up after a delay
        Animation.AnimationListener slideUpAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                notificationBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The offset is set each time before starting, and it delays only the slide up.
                slideUpAnimation.setStartOffset(3000);
                notificationBar.startAnimation(slideUpAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        slideDownAnimation.setAnimationListener(slideUpAnimationListener);

        // Attached to slideUpAnimation; it hides the bar once it has slid away, which completes
        // the show and hide cycle started by showNotificationBar.
        Animation.AnimationListener slideDownAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notificationBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        slideUpAnimation.setAnimationListener(slideDownAnimationListener);
    }

    /**
     * Losing focus greys the field and, if input is complete but invalid, shows the error and
     * disables linking. Unlike the number field handler, it never enables the button.
     */
    private void onCheckDigitFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            checkDigitInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.brownishGrey_30));

            if (isInputComplete() && !isValidOctopusNumber(octopusNumberInput.getText().toString(), checkDigitInput.getText().toString())) {
                showError(true, getString(R.string.my_account_link_cards_octopus_process_invalid_octopus_number));
                setLinkEnabled(false);
            }
        } else {
            checkDigitInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.tealBlue));
        }
    }

    /**
     * Losing focus greys the field and validates complete input, turning the button on or off.
     * Incomplete input changes nothing here.
     */
    private void onOctopusNumberFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            octopusNumberInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.brownishGrey_30));

            if (isInputComplete()) {
                if (isValidOctopusNumber(octopusNumberInput.getText().toString(), checkDigitInput.getText().toString())) {
                    setLinkEnabled(true);
                } else {
                    showError(true, getString(R.string.my_account_link_cards_octopus_process_invalid_octopus_number));
                    setLinkEnabled(false);
                }
            }
        } else {
            octopusNumberInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.tealBlue));
        }
    }

    private void onBackClicked(View view) {
        // Pops only when the back stack has entries; with an empty stack the tap does nothing.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Checks the pair again before sending the request, even though linkEnabled is already set. An
     * invalid pair shows the error and sends no request.
     */
    private void onLinkNowClicked(View view) {
        if (!linkEnabled) {
            return;
        }

        if (isValidOctopusNumber(octopusNumberInput.getText().toString(), checkDigitInput.getText().toString())) {
            // Drops the tap while an earlier link or unlink call is still waiting for its response
            // event.
            if (requestInProgress) return;
            requestInProgress = true;
            ApiClient.getInstance(getContext()).linkOctopus(octopusNumberInput.getText().toString(), checkDigitInput.getText().toString());
        } else {
            showError(true, getString(R.string.my_account_link_cards_octopus_process_invalid_octopus_number));
        }
    }

    private void onRemoveCardClicked(View view) {
        // While an unlink is pending, taps on remove open no dialog.
        if (!removeAllowed) return;
        final SimpleDialogFragment dialog = new SimpleDialogFragment();

        dialog.setDialogType(2);

        dialog.setTitle(getString(R.string.my_account_link_cards_octopus_overview_dialog_title));
        dialog.setMessage(context.getString(R.string.my_account_link_cards_octopus_overview_dialog_content));
        dialog.setExtraButtonText(context.getString(R.string.my_account_link_cards_octopus_overview_dialog_content));
        dialog.setCancelText(context.getString(R.string.my_account_link_cards_octopus_overview_dialog_cancel_btn));
        dialog.setConfirmTextAlt(context.getString(R.string.my_account_link_cards_octopus_overview_dialog_remove_btn));

        dialog.setCancelListener(v -> {
            dialog.dismiss();
        });
        dialog.setConfirmListener(v -> {
            onRemoveConfirmed(dialog, v);
        });
        // Shown through the BaseActivity fragment manager, so context must be that activity.
        dialog.show(((BaseActivity) context).defaultFragmentManager, "");
    }

    /**
     * Takes the lock and blocks further remove taps before calling unlinkOctopus; the delink event
     * handler releases both.
     */
    private void onRemoveConfirmed(final SimpleDialogFragment dialog, View view) {
        if (requestInProgress) return;
        requestInProgress = true;
        dialog.dismiss();
        removeAllowed = false;
        ApiClient.getInstance(getContext()).unlinkOctopus();
    }

    /**
     * Resets both flags first, so the lock is released whatever the outcome. Only a successful
     * event with status code exactly 1000 clears the card; any other code, for example 1001,
     * leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OctopusDelinkResponseEvent event) {
        requestInProgress = false;
        removeAllowed = true;
        if (event.isSuccess()) {
            if (event.getResponse().isMaintenance()) {
                return;
            } else if (event.getResponse().getStatus().code == 1000) {
                // An empty value is what onResume reads as no linked card.
                AppState.linkedOctopusCardNumber = "";
                setCardImage(false);

                // LinkCardsFragment gets the "fromLinkOctopus" argument set to "true" and replaces
                // this screen in the flLinkCardParent container.
                Fragment fragment = new LinkCardsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("fromLinkOctopus", "true");
                fragment.setArguments(bundle);

                replaceFragment(fragment, R.id.flLinkCardParent);
            }
        }
    }

    /**
     * Checks length only. A complete pair can still fail isValidOctopusNumber.
     */
    public final boolean isInputComplete() {
        return (octopusNumberInput.getText().length() >= 8 && checkDigitInput.getText().length() > 0);
    }

    /**
     * An empty or null number returns false without calling the verifier; otherwise the result is
     * whatever verifyCheckDigit returns for the pair.
     */
    public final boolean isValidOctopusNumber(String octopusNumber, String checkDigit) {
        return octopusNumber != null && !TextUtils.isEmpty(octopusNumber) && this.checkDigitVerifier.verifyCheckDigit(octopusNumber, checkDigit);
    }

    /**
     * The show path sets the message, shows the red line and tints both fields rose. The hide path
     * empties the message, hides the line and tints both fields grey.
     */
    public final void showError(boolean show, String text) {
        if (show) {
            errorMessageText.setText(text);
            invalidRedLine.setVisibility(View.VISIBLE);
            octopusNumberInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.middle_washed_rose));
            checkDigitInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.middle_washed_rose));
        } else {
            errorMessageText.setText("");
            invalidRedLine.setVisibility(View.GONE);
            octopusNumberInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.brownishGrey));
            checkDigitInput.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.brownishGrey));
        }
    }

    /**
     * Calling it with the state it already has does nothing, so it can be called on every
     * keystroke without resetting the drawable.
     */
    public final void setLinkEnabled(boolean enable) {
        if (enable && !linkEnabled) {
            linkEnabled = true;
            linkNowButton.setBackgroundResource(R.drawable.button_ripple_effect_button_green);
        } else if (!enable && linkEnabled) {
            linkEnabled = false;
            linkNowButton.setBackgroundResource(R.drawable.button_ripple_effect_button_unclick);
        }
    }

    /**
     * The linked state shows the card number stored in AppState. The unlinked state shows the
     * other card image and an empty number.
     */
    public final void setCardImage(boolean isConnected) {
        if (isConnected) {
            octopusCardImage.setImageDrawable(getActivity().getDrawable(R.drawable.octopus_wo_no_3x));
            octopusCardNoText.setText(AppState.linkedOctopusCardNumber);
        } else {
            octopusCardImage.setImageDrawable(getActivity().getDrawable(R.drawable.octopus_w_no_3x));
            octopusCardNoText.setText("");
        }

    }

    public final void setTitleLinked(boolean isLinked) {
        if (isLinked) {
            titleText.setText(R.string.my_account_link_cards_octopus_process_title_card_linked);
        } else {
            titleText.setText(R.string.my_account_link_cards_octopus_process_title_link_octopus);
        }
    }

    /**
     * Starts the slide down; the listeners set up in setupListeners then slide the bar back up and
     * hide it.
     */
    public final void showNotificationBar() {
        notificationBar.setVisibility(View.VISIBLE);
        notificationBar.startAnimation(slideDownAnimation);
    }
}
