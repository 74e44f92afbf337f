/*
 * Shows the linked-card landing screen with member, visaCard and octopusCard tiles, and opens the
 * matching link flow inside flLinkCardParent when one is tapped. onCreateView inflates the layout,
 * loads the two slide animations, binds views, installs listeners, and starts the linked-card
 * request. It then reads one-shot arguments that can show a notification bar and set actionType.
 * When the response arrives, card numbers flagged isShown are stored in AppState and displayed,
 * and dispatchAction may jump straight into a link flow. The two animations are shared fields, so
 * animateNotification must run before slideDownAnimation starts to choose which bar they drive.
 */
package app.linkcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.linkCards.LinkYourVisaFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardIntroductionFragment;
import com.telvovex.moneyback.rest.model.response.LinkedCardsResponse;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkCardsFragment extends BaseFragment {

    public View rootView;

    // Basic Views...
    public ImageView backButton;
    /**
     * These two bars are the ones slideDownAnimation and slideUpAnimation move, chosen by the card
     * argument of animateNotification.
     */
    public RelativeLayout octopusNotificationBar;
    public RelativeLayout visaNotificationBar;
    public TextView notificationText;
    public TextView visaNotificationText;


    // Cards
    public CardView memberCard;
    public ImageView memberCardAddIcon;

    public CardView visaCard;
    public TextView visaCardNumber;
    public ImageView visaCardAddIcon;

    public CardView octopusCard;
    public TextView octopusCardNumber;
    public ImageView octopusAddIcon;

    /**
     * Single shared instances loaded in onCreateView. Their listeners are replaced on every
     * animateNotification call, so the most recent call decides which bar they act on.
     */
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;

    /**
     * Set from the actionType argument. Bundle.getString gives null when the key is absent, and
     * dispatchAction treats null like empty and does nothing.
     */
    public String actionType = "";

    /**
     * Restarts at the home screen with NEW_TASK and CLEAR_TASK, which clears the current task's
     * activities. AppState.isSimplifiedMode decides whether SimplifiedActivity or MainActivity is
     * started.
     */
    private void openHome(View v) {
        if (AppState.isSimplifiedMode())
        {
            Intent intent = new Intent(getContext(), SimplifiedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else{
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void openLinkCardIntro(View v) {

        LinkCardIntroductionFragment memberCardIntro = new LinkCardIntroductionFragment();


        memberCardIntro.returnToHomeOnBack = false;
        showFragment(memberCardIntro, R.id.flLinkCardParent);

        refreshOctopusNumber();

    }

    private void openLinkVisa(View v) {
        Fragment fragment = new LinkYourVisaFragment();
        fragment.setArguments(new Bundle());
        showFragment(fragment, R.id.flLinkCardParent);
    }

    private void openLinkOctopus(View v) {
        Fragment fragment = new OctopusLinkFragment();
        fragment.setArguments(new Bundle());
        showFragment(fragment, R.id.flLinkCardParent);
    }

    /**
     * card 1 targets the octopus bar, and any other value targets the visa bar. Starting the
     * slide-down makes the bar visible. Its end queues the slide-up with a 3000 ms start offset,
     * so the bar stays for about three seconds before the slide-up end hides it.
     */
    public final void animateNotification(int card){

        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(card==1)
                    octopusNotificationBar.setVisibility(View.VISIBLE);
                else
                    visaNotificationBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The offset is set on the shared slide-up animation, so it stays in place for
                // every later run.
                slideUpAnimation.setStartOffset(3000);
                if(card==1)
                    octopusNotificationBar.startAnimation(slideUpAnimation);
                else
                    visaNotificationBar.startAnimation(slideUpAnimation);
            }
        };
        slideDownAnimation.setAnimationListener(listener);

        Animation.AnimationListener listenerUp = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(card==1)
                    octopusNotificationBar.setVisibility(View.GONE);
                else
                    visaNotificationBar.setVisibility(View.GONE);
            }
        };
        slideUpAnimation.setAnimationListener(listenerUp);
    }

    public final void setupListeners() {

        backButton.setOnClickListener(this::openHome);
        memberCard.setOnClickListener(this::openLinkCardIntro);
        visaCard.setOnClickListener(this::openLinkVisa);
        octopusCard.setOnClickListener(this::openLinkOctopus);

        // Passing 0 aims both listeners at the visa bar, so the animations have listeners before
        // any notification is shown.
        animateNotification(0);
    }

    /**
     * Shows a non-cancelable dialog with a single dismiss button. Any exception while building or
     * showing it is caught and ignored, leaving no dialog.
     */
    public void showErrorDialog(String title, String message) {
        try {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setCancelable(false);
            dialog.setDialogType(1);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            dialog.show(getHostFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    /**
     * animateNotification(2) runs before startAnimation so the slide listeners already point at
     * the visa bar when it starts.
     */
    public final void showVisaNotification() {
        animateNotification(2);
        visaNotificationBar.setVisibility(View.VISIBLE);
        visaNotificationBar.startAnimation(slideDownAnimation);

        visaNotificationText.setText(R.string.my_account_link_cards_landing_visa_notification);
    }

    public final void showOctopusNotification() {
        animateNotification(1);
        octopusNotificationBar.setVisibility(View.VISIBLE);
        octopusNotificationBar.startAnimation(slideDownAnimation);

        notificationText.setText(R.string.my_account_link_cards_landing_octopus_notification);
    }

    /**
     * masked true shows the number text and hides the add icon; false does the reverse.
     */
    public final void setOctopusCardVisible(boolean masked) {
        if (masked) {
            octopusCardNumber.setVisibility(View.VISIBLE);
            octopusAddIcon.setVisibility(View.GONE);
        } else {
            octopusCardNumber.setVisibility(View.GONE);
            octopusAddIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void setVisaCardVisible(boolean masked) {
        if (masked) {
            visaCardNumber.setVisibility(View.VISIBLE);
            visaCardAddIcon.setVisibility(View.GONE);
        } else {
            visaCardNumber.setVisibility(View.GONE);
            visaCardAddIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * AppState.linkedOctopusCardNumber holds the Octopus card number set in loadLinkedCards. Null or
     * empty shows the add icon instead.
     */
    public final void refreshOctopusNumber() {
        if (!TextUtils.isEmpty(AppState.linkedOctopusCardNumber)) {
            octopusCardNumber.setText(AppState.linkedOctopusCardNumber);
            setOctopusCardVisible(true);
        }
        else {
            setOctopusCardVisible(false);
        }
    }

    public final void refreshVisaNumber() {
        if (!TextUtils.isEmpty(AppState.linkedVisaCardNumber)) {
            // Only the stored value is appended after a fixed masked prefix, so "1234" displays as
            // "**** **** **** 1234".
            visaCardNumber.setText("**** **** **** " + AppState.linkedVisaCardNumber);
            setVisaCardVisible(true);
        }
        else {
            setVisaCardVisible(false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_link_cards_landing, container,false);

        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        bindViews();
        setupListeners();

        // The request starts before actionType is read from the arguments below. The response
        // callback uses whatever actionType holds at the moment it runs.
        loadLinkedCards();

        // The arguments act as one-shot flags. Each notification key is removed after use and the
        // whole bundle is cleared, so a later onCreateView on this fragment finds no flags.
        Bundle args = getArguments();
        if (args != null) {
            actionType = args.getString("actionType");
            String fromLinkOctopus = args.getString("fromLinkOctopus");
            String fromLinkVisa = args.getString("fromLinkHsbcVisa");

            // Only presence matters: any non-null string under this key shows the bar.
            if (fromLinkOctopus != null) {
                showOctopusNotification();
                args.remove("fromLinkOctopus");
            }
            if (fromLinkVisa != null) {
                showVisaNotification();

                args.remove("fromLinkHsbcVisa");
            }

            getArguments().clear();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * After starting the request, both cards are immediately redrawn from AppState. Numbers from
     * an earlier load therefore show until the response updates them.
     */
    public final void loadLinkedCards() {
        ApiClient.getInstance(getActivity()).fetchLinkedCards(new Callback<LinkedCardsResponse>() {
            @Override
            public void onFailure(Call<LinkedCardsResponse> call, Throwable t) {
                // Transport failures show the throwable's message, passed through
                // Utils.localizeErrorMessage, with an empty title.
                showErrorDialog("", Utils.localizeErrorMessage(t.getMessage()));
            }

            @Override
            public void onResponse(Call<LinkedCardsResponse> call, Response<LinkedCardsResponse> response) {
                LinkedCardsResponse info = response.body();
                // An unsuccessful status, a missing body or missing data all count as errors. With
                // no body, the HTTP status message is shown; otherwise the body's own status title
                // and message are shown.
                if (!(response.isSuccessful() && info != null && info.getData() != null)) {
                    if (info == null) {
                        showErrorDialog("", Utils.localizeErrorMessage(response.message()));
                        return;
                    }
                    showErrorDialog(response.body().status.getMessageTitle(), Utils.localizeErrorMessage(response.body().status.getMessage()));
                    return;
                }

                // info is non-null at this point, so only the maintenance flag is tested. In
                // maintenance mode nothing is updated and no dialog appears.
                if (info == null || !info.isMaintenance()) {
                    for (LinkedCardsResponse.LinkedCardInfo c : response.body().getData()) {
                        // Card types other than the two strings below are ignored, as are entries
                        // whose isShown is false.
                        switch (c.cardType) {
                            case "OCTOPUS":
                                if (c.isShown) {
                                    // The number goes into AppState first, because
                                    // refreshOctopusNumber reads it from there to choose between
                                    // the number and the add icon.
                                    AppState.linkedOctopusCardNumber = c.cardNumber;
                                    octopusCardNumber.setText(c.cardNumber);
                                    refreshOctopusNumber();

                                    octopusCard.setVisibility(View.VISIBLE);

                                    // dispatchAction runs once per shown card. A response with
                                    // both card types shown therefore calls it twice with the same
                                    // actionType.
                                    dispatchAction(actionType);
                                }

                                break;

                            case "VISA PLATINUM":
                                if (c.isShown) {
                                    AppState.linkedVisaCardNumber = c.cardNumber;
                                    visaCardNumber.setText("**** **** **** " + AppState.linkedVisaCardNumber);
                                    refreshVisaNumber();

                                    visaCard.setVisibility(View.VISIBLE);

                                    dispatchAction(actionType);
                                }

                                break;
                        }
                    }
                }
            }
        });

        // Refresh visible state of cards...
        refreshOctopusNumber();
        refreshVisaNumber();
    }

    /**
     * LINKCARD_OCTOPUS and LINK_CARD_OCTOPUS both open OctopusLinkFragment, and LINK_VISA_PLATINUM
     * opens LinkYourVisaFragment. Any other value does nothing.
     */
    public final void dispatchAction(String actionType) {
        if (TextUtils.isEmpty(actionType)) {
            return;
        }

        switch(actionType){
            case "LINKCARD_OCTOPUS":
            case "LINK_CARD_OCTOPUS":
                Fragment fragment = new OctopusLinkFragment();
                fragment.setArguments(new Bundle());
                showFragment(fragment, R.id.flLinkCardParent);
                break;
            case "LINK_VISA_PLATINUM":
                Fragment visaFragment = new LinkYourVisaFragment();
                visaFragment.setArguments(new Bundle());
                showFragment(visaFragment, R.id.flLinkCardParent);
                break;

        }
    }

    /**
     * Must run right after rootView is inflated, because the listener, animation and refresh
     * methods all read these fields.
     */
    public final void bindViews() {
        backButton = rootView.findViewById(R.id.ivBack);
        octopusNotificationBar = rootView.findViewById(R.id.rlNotificationBar);
        notificationText = rootView.findViewById(R.id.tvNotificationText);
        visaNotificationBar = rootView.findViewById(R.id.rlVisaNotificationBar);
        visaNotificationText = rootView.findViewById(R.id.tvVisaNotificationText);

        memberCard = rootView.findViewById(R.id.cvMemberCard);
        memberCardAddIcon = rootView.findViewById(R.id.ivMemberCardAddIcon);

        visaCard = rootView.findViewById(R.id.cvVisaCard);
        visaCardNumber = rootView.findViewById(R.id.tvVisaCardNumber);
        visaCardAddIcon = rootView.findViewById(R.id.ivVisaCardAddIcon);

        octopusCard = rootView.findViewById(R.id.cvOctopusCard);
        octopusCardNumber = rootView.findViewById(R.id.tvOctopusCardNumber);
        octopusAddIcon = rootView.findViewById(R.id.ivOctopusAddIcon);
    }
}
