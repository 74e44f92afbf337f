/*
 * Shows a photo that was saved earlier as temp.jpg in photoDirPath inside a crop view, and on Use
 * Photo writes the cropped area back over that same file as a JPEG. After the write, it either
 * leaves the file in AppState for the previous screen or uploads it with the whole stored user
 * profile through ApiClient. The upload's outcome returns as EventBus events, handled by the two
 * onMessageEvent methods. photoDirPath must be set before the view is created, because
 * onCreateView builds the file path from it.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.lyft.android.scissors.CropView;
import com.orhanobut.hawk.Hawk;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.UpdateUserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;

import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.AccountTabContainerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberAccountProfilePicEditFragment extends AccountTabContainerFragment {

    /**
     * The same file is the image loaded into the crop view and the target of the crop, so Use
     * Photo overwrites the photo it started from.
     */
    public File tempPhotoFile;
    public Uri photoUri;
    /**
     * Read only in onCreateView, so a value assigned after the view exists has no effect on the
     * file used.
     */
    public String photoDirPath;
    @BindView(R.id.crop_view)
    public CropView crop_view;
    public Bitmap croppedBitmap;

    /**
     * Tied to the looper of the thread that builds the fragment; onDestroyView removes every
     * callback still queued on it, including the Use Photo poll.
     */
    public Handler uiHandler = new Handler();
    /**
     * When true, Use Photo stores the file in AppState.profilePicTempFile and goes back instead of calling
     * updateProfile.
     */
    public boolean returnToCamera;

    @OnClick(R.id.btn_back)
    public void btnBackOnClick(){
        getActivity().onBackPressed();
    }

    @OnClick(R.id.txtRetake)
    public void clickTxtRetake(){
        getActivity().onBackPressed();
    }

    @OnClick(R.id.txtUsePhoto)
    public void clickTxtUsePhoto(){
        DebugLog.logError("clickTxtUsePhoto", "clickTxtUsePhoto:");
        // Scissors encodes the crop at JPEG quality 50 in the background and returns a Future; the
        // code polls that Future instead of calling get(), so the main thread never blocks.
        final Future<Void> cropWritten = crop_view.extensions().crop().quality(50).format(Bitmap.CompressFormat.JPEG).into(tempPhotoFile);
        showLoading();
        // The work below runs on the main thread once the crop above is written to tempPhotoFile,
        // and no sooner than 1500 ms after it, with the loading indicator shown until then.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-queues itself every 100 ms until the write finishes; for example, a write
                // that takes 1800 ms is checked at 1500, 1600, 1700 and 1800 ms and proceeds at
                // the first check after it completes.
                if(!cropWritten.isDone()){
                    uiHandler.postDelayed(this, 100);
                    return;
                }
                hideLoading();
                if(returnToCamera){
                    // The file and the flag are left in static fields for the previous screen to
                    // read after the back press.
                    AppState.profilePicTempFile = tempPhotoFile;
                    AccountProfilePicCameraFragment.backToPreviousPage = true;
                    getActivity().onBackPressed();
                    return;
                }

                //call api to change user profile pic here
                UserProfile userProfile = AppState.getUserProfile();
                DebugLog.logError("entireUserProfile", "entireUserProfilemb:"+ (userProfile == null));
                if(userProfile != null){
                    // Region and district are sent as text and stay empty when the profile has
                    // none; appending to "" turns the id into its string form.
                    String regionId = "";
                    if(userProfile.getRegion() != null) regionId += userProfile.getRegion().getId();
                    String districtId = "";
                    if(userProfile.getDistrict() != null) districtId += userProfile.getDistrict().getId();

                    // The login token and MoneyBack id come from this stored profile; if it is
                    // missing, or the profile has no promotion settings, nothing is uploaded and
                    // no message is shown.
                    EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
                    DebugLog.logError("entireUserProfile", "entireUserProfile:"+ ((entireUserProfile == null)));

                    if(entireUserProfile != null && userProfile.getReceivePromotion() != null){
                        // Defaults to an empty list when no preferences are stored, which leaves
                        // result as "".
                        List<MyAccountProfileConstantStringResponse.Data> listPreference = Hawk.get("PROFILE_PREFERENCE", new ArrayList<>());
                        ArrayList<String> tempList = new ArrayList<>();
                        for(int i = 0; i< listPreference.size(); i++){
                            tempList.add(listPreference.get(i).getKey());
                        }
                        // Joins the keys without spaces: keys A and B give "[A, B]" and then
                        // "A,B". Brackets and ", " inside a key are changed in the same way.
                        String result = "";
                        if(tempList.size() != 0){
                            result = tempList.toString().replace("[", "");
                            result = result.replace("]", "");
                            result = result.replace(", ", ",");
                        }
                        showLoading();
                        // The id is sent lowercased; the reply comes back as one of the events
                        // handled below.
                        ApiClient.getInstance(getActivity()).updateProfile(entireUserProfile.getUserProfile().getMoneyBackId().toLowerCase(), entireUserProfile.getLoginToken().getLoginToken().toString()
                                , tempPhotoFile, userProfile.getFirstName(), userProfile.getLastName(), userProfile.getBirthday(), userProfile.getGender(), userProfile.getAddress1(), userProfile.getAddress2(), districtId, regionId, userProfile.getMaritalStatus(),
                                userProfile.getOccupation(), userProfile.getEducation(), userProfile.getLanguage(), userProfile.getEmail(), userProfile.getTitle(), userProfile.getReceivePromotion().isWatsons(), userProfile.getReceivePromotion().isTelvovex(), userProfile.getReceivePromotion().isFortress(), userProfile.isPhysicalStore(), result,
                                userProfile.getNoOfChild(), userProfile.getFavorCuisineString(), userProfile.getFavorTopicsString(), userProfile.getChildListString(), userProfile.getNationality(), userProfile.getReceivePromotion().isExternal(), userProfile.getReceivePromotion().isAll(), userProfile.isReceiveWelveNia());
                    }
                }
            }
        }, 1500);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_account_profile_pic_edit_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        logClassName("path uri = " + photoDirPath+"/temp.jpg");
        tempPhotoFile = new File(photoDirPath+"/temp.jpg");
        // BitmapFactory returns null if the file is missing or cannot be decoded, and the crop
        // view then shows no image.
        croppedBitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath());
        crop_view.setImageBitmap(croppedBitmap);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the main bottom bar each time this screen becomes visible.
        setMainBottomBarVisible(false);
    }

    @Override
    public void onDestroyView() {
        // Leaving before Use Photo's delay ends drops its hand-back or upload, and the loading shown for it.
        uiHandler.removeCallbacksAndMessages(null);
        hideLoading();
        super.onDestroyView();
    }


    /**
     * Runs on the thread that posts the event; because it shows a toast and replaces fragments,
     * that poster has to be the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event){
        hideLoading();
        if(event.isSuccess()){
            // Clears the cached preference list, so the next read of this key falls back to the
            // empty default.
            Hawk.delete("PROFILE_PREFERENCE");
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("morgan", "processLoginLog 10,vip:"+AppState.isPremiumMember);
            Toast.makeText(getActivity(), getString(R.string.my_account_main_page_account_profile_pic_updated_success), Toast.LENGTH_SHORT).show();
            // Sets AppState.currentFragment before the container is reset to the account main
            // page.
            AppState.currentFragment = new AccountProfileMainFragment();
            resetAndReplaceFragment(new MyAccountMainFragment(), getContainerId());
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateUserProfileResponseEvent event){
        if(event.isSuccess()){
            DebugLog.logError("morgan", "processLoginLog [special]: 11");
            refreshActivity();
        } else {
            hideLoading();
            showGeneralDialog(getString(R.string.general_oops), getString(R.string.siebel_common_error));
        }
    }
}
