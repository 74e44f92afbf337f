/*
 * Holds one Retrofit setup for the application: an OkHttp client with a cookie jar, a Gson
 * converter and a main-thread callback executor. From it, the constructor builds a service proxy
 * per base URL, and two of the product services are instead built on every call. Header values are
 * read afresh for each request from AppState, Utils, Hawk and the package manager, so no session
 * value is cached here. Form bodies come from fields and multipart pieces from part, filePart and
 * photoMap, and each of these leaves out null values. Every request passes through send, which
 * checks connectivity and then either enqueues it or posts NoNetworkEvent. Replies never return to
 * the caller; they reach the callback objects, some of which are first given request details such
 * as a language, type or id.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.api.CitiBankService;
import app.api.DranoToService;
import app.api.DratetecService;
import app.api.FortressProductService;
import app.api.MoneybackApi;
import app.api.PedometerService;
import app.api.TelvovexProductService;
import app.api.WatsonsProductService;
import app.citibank.callback.CitibankCopyWriteCallback;
import app.citibank.callback.CitibankShowButtonCallback;
import app.cookie.HttpClientFactory;
import app.cookie.MemoryCookieStore;
import app.cookie.PersistentCookieJar;
import app.cookie.SharedPrefsCookieStorage;
import app.feedback.RatingSubmitCallback;
import app.main.core.ui.rating.model.RatingImage;
import app.gardeza.DranotoAddVoucherCallback;
import app.gardeza.DranotoFeatureConfigCallback;
import app.gardeza.DranotoListCallback;
import app.gardeza.DranotoQrCodeGenerateCallback;
import app.gardeza.DranotoShareFdCallback;
import app.gardeza.DranotoShareFdValidationCallback;
import app.gardeza.DranotoTransactionHistoryCallback;
import app.pedometer.PedometerChangeCharityCallback;
import app.pedometer.PedometerConfigCallback;
import app.pedometer.PedometerEndChallengeCallback;
import app.pedometer.PedometerGetActivityListCallback;
import app.pedometer.PedometerGetCampaignByKeyCallback;
import app.pedometer.PedometerIsGoToTnCCallback;
import app.pedometer.PedometerShareUrlCallback;
import app.pedometer.PedometerStartPedometerCallback;
import app.pedometer.PedometerUserConfigCallback;
import app.pedometer.PedometerUpdateActivityListCallback;
import app.rest.callback.*;
import app.util2.AppState;
import app.util2.Utils;
import app.welvenia.callback.WelveNiaListCallback;

import com.orhanobut.hawk.Hawk;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.request.AutoLoginRequest;
import com.telvovex.moneyback.rest.model.request.BiometricLoginRequest;
import com.telvovex.moneyback.rest.model.request.ChangePasswordRequest;
import com.telvovex.moneyback.rest.model.request.ForgetPasswordRequest;
import com.telvovex.moneyback.rest.model.request.LoginRequest;
import com.telvovex.moneyback.rest.model.request.MB_UpdatePedometerRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDEmailRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDMbidRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareFDPhoneRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareSuperRequest;
import com.telvovex.moneyback.rest.model.request.MB_drateTecShareSuperRequest;
import com.telvovex.moneyback.rest.model.request.RegisterRequest;
import com.telvovex.moneyback.rest.model.request.WatsbagDratetecRedeemRequest;
import com.telvovex.moneyback.rest.model.response.CampaignStoreListResponse;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import com.telvovex.moneyback.rest.model.response.LinkedCardsResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;
import com.telvovex.moneyback.rest.model.response.linkCard.VisaUrlResponse;
import com.telvovex.moneyback.updateEvent.NoNetworkEvent;

import dratetec.DrateTecListCallback;
import dratetec.DratetecAddCallback;
import dratetec.DratetecDetailCallback;
import dratetec.DratetecItemListCallback;
import dratetec.DratetecListResponseCallback;
import dratetec.DratetecTransactionHistoryCallback;
import dratetec.DratetecTransferCallback;
import dratetec.DratetecTransferValidationCallback;
import dratetec.DratetecValidationMessageCallback;
import profilechange.MemberActionTokenCallback;
import profilechange.UpdateUsernameVerifyCallback;
import quickregister.QuickRegisterSendCallback;
import quickregister.QuickRegisterVerificationCheckCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one way the screens reach the servers. Each method builds one call on the Retrofit service
 * that names its endpoint, with the headers that the service declares (language, app version,
 * member id and token, app mode), enqueues it with the callback class that posts the event its
 * caller subscribes to, and returns. Each method is named after the request it sends, mostly after
 * the service method it calls (fetch... for a get...).
 */
public class ApiClient {

    /**
     * Holds the client that getInstance last created; getInstance replaces it when the application
     * context differs.
     */
    public static ApiClient instance;

    /**
     * The application context when created through getInstance; used for the package version, the
     * connectivity check and the main-thread executor.
     */
    public Context context;
    public MoneybackApi mainApi;
    public DratetecService dratetecService;
    public DranoToService dranoToService;
    public CitiBankService citiBankService;
    public PedometerService pedometerService;
    public FortressProductService fortressProductService;
    /**
     * Kept after construction so that service can build further proxies that share the same
     * client, converter and executor.
     */
    public Retrofit.Builder builder;

    /** One client for the application; a new application (as each test run starts) gets a new one. */
    public static synchronized ApiClient getInstance(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compared by identity: a different application context object gets a new client, with its
        // own cookie jar and services.
        if (instance == null || instance.context != app) {
            instance = new ApiClient(app);
        }
        return instance;
    }

    public ApiClient(Context context) {
        this.context = context;
        // One OkHttp client with this cookie jar serves every service built here, so all endpoints
        // share the same cookie handling.
        OkHttpClient client = HttpClientFactory.createClient()
                .cookieJar(new PersistentCookieJar(new MemoryCookieStore(), new SharedPrefsCookieStorage(context)))
                .build();
        // Callbacks run on the main thread, where the screens that receive their events touch views.
        builder = new Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context));
        // The first four services share the loyalty API base URL, and the last two each have their
        // own.
        mainApi = service(ApiEndpoints.loyaltyAppApiUrl, MoneybackApi.class);
        dratetecService = service(ApiEndpoints.loyaltyAppApiUrl, DratetecService.class);
        dranoToService = service(ApiEndpoints.loyaltyAppApiUrl, DranoToService.class);
        citiBankService = service(ApiEndpoints.loyaltyAppApiUrl, CitiBankService.class);
        pedometerService = service(ApiEndpoints.loyaltyPedometerCampaignUrl, PedometerService.class);
        fortressProductService = service(ApiEndpoints.electronicsStoreHybrisV2Url, FortressProductService.class);
    }

    /** The base URL follows gateway.url even when that was set after ApiEndpoints loaded. */
    public <T> T service(String baseUrl, Class<T> type) {
        // baseUrl overwrites the value on the shared builder, so each build uses exactly the URL
        // passed in this call.
        return builder.baseUrl(ApiEndpoints.host(baseUrl)).build().create(type);
    }

    public MoneybackApi getMainApi() {
        return mainApi;
    }

    // ----- what every call sends -----

    public String lang() {
        // Read on every call rather than cached, so a language change applies from the next
        // request on.
        return AppState.languageCode;
    }

    public String version() {
        try {
            // Uses versionName from the installed package; if the package name is not found, an
            // empty string is sent instead of throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String mbid() {
        // Member id and token are read from Utils on every call, so they follow login and logout
        // without any reset here.
        return Utils.getMbid();
    }

    public String token() {
        return Utils.getToken();
    }

    public String mode() {
        return AppState.getAppCode();
    }

    public String deviceId() {
        // Device id kept in Hawk under "deviceid"; an empty string if none was ever stored.
        return Hawk.get("deviceid", "");
    }

    /** Form fields from key, value pairs; null values are left out, as Retrofit refuses them. */
    public static Map<String, String> fields(Object... keyValues) {
        // Walks the arguments in key, value pairs and keeps their order. A pair with a null value
        // is skipped, and a trailing key with no value is ignored. Example: fields("a", 1, "b",
        // null, "c") gives {a=1}.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // Values go through String.valueOf, so ints, longs, booleans and CharSequences
                // become their text (true becomes "true"); keys are cast, so every key must be a
                // String.
                map.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
            }
        }
        return map;
    }

    public static RequestBody part(Object value) {
        // Null stays null, and Retrofit leaves a null part out of the multipart body. Any other
        // value becomes its text, so false becomes "false".
        return value == null ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    public static MultipartBody.Part filePart(String name, File file) {
        // The part's file name is the file's own name, and the type is always image/jpeg whatever
        // the file holds; a null file gives a null part, which Retrofit leaves out.
        return file == null ? null
                : MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
    }

    /** Enqueues the call, or tells the screens that there is no network. */
    public <T> void send(Call<T> call, Callback<T> callback) {
        // Checked on the calling thread before each request. With no connectivity service, no
        // active network, or a network that is not connected, the call is never executed and its
        // callback never runs; screens learn of it only through NoNetworkEvent on the
        // application's event bus.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            MyApplication.getInstance().eventBus.post(new NoNetworkEvent());
            return;
        }
        // The request runs on OkHttp's threads, and the callback runs on the main thread through
        // the executor set in the constructor.
        call.enqueue(callback);
    }

    // ----- start, app settings -----

    public void fetchStartupData() {
        // Three independent requests that may finish in any order, each reply going to its own
        // callback.
        send(mainApi.getAppVersion(lang(), version(), mode()), new AppVersionResponseHandler());
        send(mainApi.getAppIcon(lang(), version(), mode()), new AppIconResponseHandler());
        send(mainApi.getWalletCountList(lang(), version(), mode()), new WalletCountListCallback());
    }

    public void getAppConfig() {
        send(mainApi.getAppConfig(mode()), new AppConfigResponseHandler());
    }

    public void fetchAppModeList() {
        // fields() with no arguments is an empty map, sent where the service method takes a form.
        send(mainApi.getAppModeList(lang(), version(), fields(), mode()), new AppModeListResponseHandler());
    }

    public void fetchMaintenanceList() {
        send(citiBankService.getMaintenanceList(lang()), new MaintenanceCallback());
    }

    public void updatePushToken(String pushToken) {
        Map<String, String> form = fields("pushToken", pushToken, "deviceId", deviceId(), "platform", "ANDROID");
        // A logged-in member syncs the token under their member id and session token; without
        // login the same form is registered anonymously. The platform is always "ANDROID".
        if (AppState.isLoggedIn()) {
            send(mainApi.syncPushToken(mbid(), token(), lang(), version(), form, mode()), new RegisterPushCallback());
        } else {
            send(mainApi.registerPushToken(lang(), version(), form, mode()), new RegisterPushCallback());
        }
    }

    public void fetchCampaignStoreList(Callback<CampaignStoreListResponse> callback) {
        // The caller's callback gets the reply directly, and no language, version or mode values
        // are passed. fetchLinkedCards, getVisaUrl, updateWelveNia and
        // generateDranoToQrCodeWithCallback also take the caller's callback.
        send(mainApi.getCampaignStoreList(), callback);
    }

    // ----- login, session, devices -----

    public void login(LoginRequest request) {
        // loginWithPhone and loginWithEmail both end here; only the request's values differ, and
        // null fields such as an absent phonePrefix are left out.
        send(mainApi.login2(lang(), version(), fields("type", request.type, "uid", request.uid, "password", request.password,
                "phonePrefix", request.phonePrefix, "deviceId", request.deviceId), mode()), new LoginCallback());
    }

    public void loginWithPhone(LoginRequest request) {
        login(request);
    }

    public void loginWithEmail(LoginRequest request) {
        login(request);
    }

    public void biometricLogin(BiometricLoginRequest request) {
        // Unlike login, this call passes no mode value; the reply goes to the same LoginCallback.
        send(mainApi.touchIdLogin(lang(), version(), fields("mbid", request.getMbid(), "touchIdToken", request.getTouchIdToken(),
                "deviceId", request.getDeviceId())), new LoginCallback());
    }

    /** The retry count picks the endpoint: first try, first retry, second retry. */
    public void autoLogin(AutoLoginRequest request, int retry) {
        Map<String, String> form = fields("mbid", request.getMbid(), "autoToken", request.getAutoToken(),
                "deviceId", request.getDeviceId(), "touchIdToken", request.getTouchIdToken());
        // Example: retry 0 calls loginAuto, retry 1 calls loginAutoRetry1, and any other value,
        // including 2 or a negative number, calls loginAutoRetry2.
        Call<com.telvovex.moneyback.rest.model.response.LoginResponse> call = retry == 0 ? mainApi.loginAuto(lang(), version(), form, mode())
                : retry == 1 ? mainApi.loginAutoRetry1(lang(), version(), form, mode()) : mainApi.loginAutoRetry2(lang(), version(), form, mode());
        send(call, new AutoLoginCallback());
    }

    public void logout(String mbid, String token) {
        // Taking the member id and token as arguments lets a caller end a session other than the
        // stored one; the overload below uses the stored values.
        send(mainApi.logout(lang(), version(), mbid, token, mode()), new LogoutCallback());
    }

    public void logout() {
        logout(mbid(), token());
    }

    /** For the member whose login its callers have just stored (ENTIRE_USER_PROFILE). */
    public void fetchTouchIdToken(String deviceId) {
        // Precondition: "ENTIRE_USER_PROFILE" must already be in Hawk with a profile and login
        // token, because the member id and token are read from it rather than from Utils.
        EntireUserProfile profile = Hawk.get("ENTIRE_USER_PROFILE");
        send(mainApi.getTouchIdToken(fields("mbid", profile.getUserProfile().getMoneyBackId(),
                "token", profile.getLoginToken().getLoginToken(), "deviceId", deviceId)), new DeviceIdCallback());
    }

    public void removeTouchIdToken(String deviceId) {
        // Sends the member id and device id only, with no session token.
        send(mainApi.removeTouchIdToken(fields("mbid", mbid(), "deviceId", deviceId)), new RemoveTouchTokenCallback());
    }

    public void fetchWalletIdList() {
        send(mainApi.getWalletIdList(lang(), version(), mbid(), token(), mode()), new WalletIdListCallback());
    }

    public void checkTrustDevice() {
        // Build.MODEL identifies this device in the trust check here and in the OTP and
        // verification calls below.
        send(mainApi.checkDeviceTrusted(Build.MODEL, mbid(), lang(), version(), mode()), new TrustDResponseHandler());
    }

    public void sendTrustDeviceOtp() {
        // The reply goes to app.rest.callback.UpdateUsernameCallback, a different class from the
        // profilechange one used by updateUsername.
        send(mainApi.sendTrustDeviceOtp(fields("mbid", mbid(), "deviceModel", Build.MODEL), lang(), version(), mode()),
                new app.rest.callback.UpdateUsernameCallback());
    }

    public void verifyTrustedDevice(String phonePrefix, String phone, String otp, String actionToken) {
        // The reply goes to UpdateUsernameVerifyCallback, the same class that verifyUsernameUpdate
        // uses.
        send(mainApi.verifyTrustedDevice(Build.MODEL, mbid(), token(), lang(), version(),
                fields("phonePrefix", phonePrefix, "phone", phone, "otp", otp, "actionToken", actionToken), mode()),
                new UpdateUsernameVerifyCallback());
    }

    // ----- registration, OTP, forgot password -----

    public Map<String, String> registerFields(RegisterRequest r) {
        // One form for registering, verifying and the quick-register profile update. Null members
        // of the request are left out, so a partly filled request sends only what is set. deviceId
        // always comes from Hawk, not from the request.
        return fields("email", r.email, "password", r.password, "phonePrefix", r.phonePrefix, "phone", r.phone,
                "receivePromotion", r.receivePromotion, "firstName", r.firstName, "lastName", r.lastName,
                "userLanguage", r.userLanguage, "birthday", r.birthday, "gender", r.gender, "preference", r.preference,
                "otp", r.otp, "inviteCode", r.inviteCode, "allPmo", r.allPmo, "fortressPmo", r.fortressPmo,
                "watsonsPmo", r.watsonsPmo, "telvovexPmo", r.telvovexPmo, "externalPmo", r.externalPmo,
                "receiveWelveNia", r.receiveWelveNia, "checkOnly", r.checkOnly, "uid", r.uid, "deviceId", deviceId());
    }

    public void registerAccount(RegisterRequest request) {
        send(mainApi.register(lang(), version(), registerFields(request), mode()), new RegisterCallback());
    }

    public void verifyRegistration(RegisterRequest request) {
        // Same form and the same RegisterCallback as registerAccount; only the endpoint differs.
        send(mainApi.verifyRegistration(lang(), version(), registerFields(request), mode()), new RegisterCallback());
    }

    public void requestOtp(String otpChannel, String email, String phone, String phonePrefix, String userId,
                           String otpAction, String otpPrefix) {
        // Unused channels can be passed as null and drop out; for example an email request can
        // leave phone and phonePrefix null.
        send(mainApi.resendOtp(fields("otpChannel", otpChannel, "email", email, "phone", phone, "phonePrefix", phonePrefix,
                "userId", userId, "otpAction", otpAction, "otpPrefix", otpPrefix), lang(), version(), mode()), new ResendOtpCallback());
    }

    public void sendQuickRegisterSms(String mbid, String token) {
        send(mainApi.sendQuickRegisterSms(lang(), version(), mbid, token, mode()), new QuickRegisterSendCallback());
    }

    public void checkQuickRegisterOtp(String mbid, String token, String otp) {
        // The OTP goes as a multipart text part, and no mode value is passed.
        send(mainApi.checkQuickRegisterOtp(lang(), version(), mbid, token, part(otp)), new QuickRegisterVerificationCheckCallback());
    }

    public void updateQuickRegisterProfile(RegisterRequest request, String token, String mbid, boolean upgrade) {
        Map<String, String> form = registerFields(request);
        // Added after the form is built, as "true" or "false"; String.valueOf never gives null
        // here.
        form.put("upgrade", String.valueOf(upgrade));
        send(mainApi.updateQuickRegisterProfile(lang(), version(), mbid, token, form, mode()), new QuickRegisterResponseHandler());
    }

    public Map<String, String> forgetFields(ForgetPasswordRequest r) {
        // One form for the three forgot-password steps, each with its own endpoint and callback;
        // each step fills what it needs, such as otp or newPassword, and the rest drop out as
        // null.
        return fields("type", r.type, "uid", r.uid, "phonePrefix", r.phonePrefix, "otp", r.otp, "newPassword", r.newPassword);
    }

    public void requestPasswordReset(ForgetPasswordRequest request) {
        send(mainApi.forgetPassword(lang(), version(), forgetFields(request), mode()), new ForgetPasswordResponseHandler());
    }

    public void verifyOtpForReset(ForgetPasswordRequest request) {
        send(mainApi.verifyForgetPassword(lang(), version(), forgetFields(request), mode()), new ForgetPasswordCallback());
    }

    public void submitForgetPassword(ForgetPasswordRequest request) {
        send(mainApi.submitForgetPassword(lang(), version(), forgetFields(request), mode()), new ForgetPasswordSubmitResponseHandler());
    }

    public void changePassword(ChangePasswordRequest request) {
        // Member id and token come from the request, not from the stored session.
        send(mainApi.changePassword(lang(), version(), request.getMbid(), request.getToken(),
                fields("oldPassword", request.getOldPassword(), "newPassword", request.getNewPassword()), mode()), new ChangePasswordCallback());
    }

    // ----- profile -----

    public void fetchUserProfile(String language, String mbid, String token) {
        // The language is the caller's, not lang(); the no-argument fetchUserProfile below uses
        // the current language and stored session.
        send(mainApi.getUserProfile(language, version(), mbid, token, mode()), new UserProfileCallback());
    }

    public void getProfileConstantStrings(String type) {
        // The type goes both to the endpoint and to the callback's constructor.
        send(mainApi.getConstantString(lang(), version(), type, mode()), new MyAccountProfileResponseHandler(type));
    }

    public void updateProfile(String mbid, String token, File photo, String firstName, String lastName, String birthday,
                              String gender, String address1, String address2, String districtId, String regionId,
                              String marital, String vocation, String education, String language, String email, String title,
                              boolean watsonsPmo, boolean telvovexPmo, boolean fortressPmo, boolean physicalStore,
                              String preference, String noOfChild, String favorCuisine, String favorTopics, String childJson,
                              String nationality, boolean externalPmo, boolean allPmo, boolean receiveWelveNia) {
        // Each value goes as a text part. Null strings drop out, while the boolean flags are
        // always sent as "true" or "false". part(photo != null) tells the endpoint whether an
        // image is attached, and photoMap carries it; with no photo the flag is "false" and the
        // map is empty.
        send(mainApi.updateProfileWithPartMapAndWelveNia(lang(), version(), mbid, token, part(photo != null), part(firstName),
                part(lastName), part(birthday), part(gender), part(address1), part(address2), part(districtId), part(regionId),
                part(marital), part(vocation), part(education), part(language), part(watsonsPmo), part(telvovexPmo),
                part(fortressPmo), part(email), part(physicalStore), part(title), part(preference), part(noOfChild),
                part(favorCuisine), part(favorTopics), part(childJson), part(nationality), photoMap(photo), part(externalPmo),
                part(allPmo), part(receiveWelveNia)), new UpdateUserProfileCallback());
    }

    public void updateUserProfile(String mbid, String token, File photo, String firstName, String lastName, String birthday,
                                  String gender, String address1, String address2, String districtId, String regionId,
                                  String marital, String vocation, String education, String language, String email,
                                  String title, boolean watsonsPmo, boolean telvovexPmo, boolean fortressPmo,
                                  boolean physicalStore, String preference, String noOfChild, String favorCuisine,
                                  String favorTopics, String childJson, String nationality, String linkCardId,
                                  boolean externalPmo) {
        // Same layout as updateProfile up to the photo map. After it come linkCardId and
        // externalPmo, in place of externalPmo, allPmo and the final flag.
        send(mainApi.updateProfileFull(lang(), version(), mbid, token, part(photo != null), part(firstName), part(lastName),
                part(birthday), part(gender), part(address1), part(address2), part(districtId), part(regionId), part(marital),
                part(vocation), part(education), part(language), part(watsonsPmo), part(telvovexPmo), part(fortressPmo),
                part(email), part(physicalStore), part(title), part(preference), part(noOfChild), part(favorCuisine),
                part(favorTopics), part(childJson), part(nationality), photoMap(photo), part(linkCardId), part(externalPmo)),
                new UpdateUserProfileCallback());
    }

    /** The profile picture as the part map's one entry ("image"; file name in the part). */
    public Map<String, RequestBody> photoMap(File photo) {
        Map<String, RequestBody> map = new LinkedHashMap<>();
        if (photo != null) {
            // The map key ends up inside the part's Content-Disposition. Retrofit writes
            // name="<key>", so for a.jpg the key image"; filename="a.jpg yields name="image";
            // filename="a.jpg".
            map.put("image\"; filename=\"" + photo.getName(), RequestBody.create(MediaType.parse("image/jpeg"), photo));
        }
        return map;
    }

    public void subscribeBb() {
        // Always subscribes: the true value becomes "true".
        send(mainApi.subscribeBb(lang(), version(), mbid(), token(), fields("subscribe", true)), new SendBbSubscribeCallback());
    }

    public void fetchActionTokenWithPassword(String action, String password, String otp) {
        send(mainApi.getActionToken(mbid(), token(), lang(), version(), fields("action", action, "password", password), mode()),
                new MemberActionTokenCallback());
    }

    public void fetchActionTokenWithTouchId(String action, String touchIdToken, String otp) {
        // The password variant above and this touch-id variant share the endpoint and callback.
        // The touch-id token is always paired with the Hawk device id, as in the transfer and
        // donation variants below.
        send(mainApi.getActionToken(mbid(), token(), lang(), version(), fields("action", action, "touchIdToken", touchIdToken,
                "deviceId", deviceId()), mode()), new MemberActionTokenCallback());
    }

    public void updateUsername(String email, String actionToken) {
        // The email and phone overloads hit the same endpoint with the same callback and differ
        // only in the fields they send.
        send(mainApi.updateUsername(mbid(), token(), lang(), version(), fields("email", email, "actionToken", actionToken), mode()),
                new profilechange.UpdateUsernameCallback());
    }

    public void updateUsername(String phonePrefix, String phone, String actionToken) {
        send(mainApi.updateUsername(mbid(), token(), lang(), version(), fields("phonePrefix", phonePrefix, "phone", phone,
                "actionToken", actionToken), mode()), new profilechange.UpdateUsernameCallback());
    }

    public void verifyUsernameUpdate(String email, String otp, String actionToken) {
        // Each verification overload sends the same contact fields as its update, plus the OTP, to
        // one shared endpoint.
        send(mainApi.verifyUsernameUpdate(mbid(), token(), lang(), version(), fields("email", email, "otp", otp,
                "actionToken", actionToken), mode()), new UpdateUsernameVerifyCallback());
    }

    public void verifyUsernameUpdate(String phonePrefix, String phone, String otp, String actionToken) {
        send(mainApi.verifyUsernameUpdate(mbid(), token(), lang(), version(), fields("phonePrefix", phonePrefix, "phone", phone,
                "otp", otp, "actionToken", actionToken), mode()), new UpdateUsernameVerifyCallback());
    }

    public void fetchSubscription(String language, String mbid, String token) {
        // Takes the language from the caller, like the three-argument fetchUserProfile.
        send(mainApi.getSubscription(language, version(), mbid, token, mode()), new MemberSubscriptionCallback());
    }

    public void fetchWelveNiaList() {
        send(mainApi.getWelveNiaList(mbid(), token(), lang(), version(), mode()), new WelveNiaListCallback());
    }

    public void updateWelveNia(boolean receiveWelveNia, Callback<EmptyResponse> callback) {
        // The flag is sent as 1 or 0 rather than as a boolean.
        send(mainApi.updateWelveNia(mbid(), token(), lang(), version(), mode(), receiveWelveNia ? 1 : 0), callback);
    }

    // ----- simplified mode -----

    public void updateSimplifiedVersion(boolean enable) {
        send(mainApi.updateSimplifiedVersion(mbid(), token(), lang(), version(), enable, mode()), new EmptyResponseCallback());
    }

    public void fetchSimplifiedFeatureConfig() {
        send(mainApi.getSimplifiedFeatureConfig(lang(), version(), mode()), new SimplifiedVersionFeatureConfigCallback());
    }

    public void fetchSimplifiedFaqList() {
        send(mainApi.getSimplifiedFaqList(lang(), version(), mode()), new SimplifiedVersionFaqCallback());
    }

    public void fetchStoreBu() {
        send(mainApi.getStoreBu(lang(), version(), mode()), new StoreBUCallback());
    }

    // ----- inbox, history -----

    public void fetchInboxList(int offset, int size) {
        // Arguments are positional, and their order differs between service methods (member id and
        // token first here, language and version first in others). Each call follows its service
        // method's declaration, so that order must be kept when editing. Offset and size go as
        // text, e.g. 20 becomes "20".
        send(mainApi.getInboxList(mbid(), token(), lang(), version(), fields("offset", offset, "size", size), mode()), new InboxListCallback());
    }

    public void updateInboxStatus(String ids, String status) {
        // ids is one string that the caller composes; status is also handed to the callback.
        send(mainApi.updateInboxStatus(mbid(), token(), lang(), version(), fields("ids", ids, "status", status), mode()),
                new UpdateInboxStatusCallback(status));
    }

    public void fetchInboxCount() {
        send(mainApi.getInboxCount(mbid(), token(), lang(), version(), mode()), new InboxCountCallback());
    }

    public void fetchTransactionHistory() {
        send(mainApi.getTransactionHistory(mbid(), token(), lang(), version(), mode()), new TransactionHistoryCallback());
    }

    public void fetchExpiryPointList() {
        send(mainApi.getExpiryPointList(lang(), version(), mbid(), token(), mode()), new ExpiryPointCallback());
    }

    // ----- static content -----

    public void getTandCContent(String language) {
        // The callback is told the language asked for, alongside the reply.
        TandCContentCallback callback = new TandCContentCallback();
        callback.language = language;
        send(mainApi.getTncContent(language, version(), mode()), callback);
    }

    public void fetchTermsAndConditions() {
        TandCContentCallback callback = new TandCContentCallback();
        callback.language = lang();
        // This variant passes no language to the endpoint; the callback is still tagged with the
        // current lang().
        send(mainApi.getTermsAndConditions(version(), mode()), callback);
    }

    public void fetchPrivacyPolicy(String language) {
        PrivacyContentCallback callback = new PrivacyContentCallback();
        callback.language = language;
        send(mainApi.getPrivacyPolicy(language, version(), mode()), callback);
    }

    public void fetchPrivacyContent() {
        PrivacyContentCallback callback = new PrivacyContentCallback();
        callback.language = lang();
        send(mainApi.getPrivacyContent(version(), mode()), callback);
    }

    public void fetchTermsOfUse(String language) {
        TermsOfUseCallback callback = new TermsOfUseCallback();
        callback.language = language;
        send(mainApi.getDisclaimer(language, version(), mode()), callback);
    }

    public void fetchStaticContent(String type) {
        // The type goes both to the endpoint and to the callback's constructor.
        send(mainApi.getStaticContent(lang(), version(), type, mode()), new StaticContentCallback(type));
    }

    public void requestFaqs() {
        send(mainApi.getFaqList(lang(), version(), mode()), new FaqCallback());
    }

    public void fetchBuList() {
        send(mainApi.getBuList(lang(), version(), mode()), new BUListCallback());
    }

    public void submitContactForm(CharSequence title, CharSequence firstName, CharSequence lastName, String mbid, String address,
                                  String phonePrefix, String phone, String email, CharSequence message, String enquiryCode,
                                  String extra) {
        // CharSequence values become their text through fields; empty optional fields must be null
        // to be left out, since an empty string is still sent.
        send(mainApi.submitContactUs(lang(), version(), fields("title", title, "firstName", firstName, "lastName", lastName,
                "mbid", mbid, "address", address, "phonePrefix", phonePrefix, "phone", phone, "email", email,
                "message", message, "enquiryCode", enquiryCode, "extra", extra), mode()), new SendEnquiryCallback());
    }

    public void submitRatingWithImages(Context context, List<RatingImage> images, String feedback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A null list counts as empty. Placeholder entries are skipped, and every other image
        // becomes a "surveyImage" part, all under that one name. Example: three images with one
        // placeholder give two parts.
        for (RatingImage image : images == null ? new ArrayList<RatingImage>() : images) {
            if (!image.isPlaceholder()) {
                parts.add(filePart("surveyImage", new File(image.getDirectory(), image.getFileName())));
            }
        }
        // With no images the array is empty and only the feedback part is sent; this call passes
        // no mode value.
        send(mainApi.submitAppRating(lang(), version(), parts.toArray(new MultipartBody.Part[0]), part(feedback)),
                new RatingSubmitCallback());
    }

    public void submitLuckyRegistration(String answer, String message) {
        send(mainApi.submitLuckyRegistration(mbid(), token(), lang(), version(), fields("answer", answer, "message", message), mode()),
                new LuckySubmitCallback());
    }

    public void checkFivbLucky() {
        send(mainApi.checkFivbLucky(mbid(), token(), lang(), version(), fields(), mode()), new LuckyCheckCallback());
    }

    public void fetchMgmConfig() {
        send(mainApi.getMgmConfig(mbid(), token(), lang(), version(), fields(), mode()), new MgmConfigCallback());
    }

    // ----- link cards -----

    public void fetchLinkCardList(int offset, int size) {
        // The link-card calls here pass no mode value.
        send(mainApi.getLinkCardList(lang(), version(), mbid(), token(), fields("offset", offset, "size", size)), new LinkCardListCallback());
    }

    public void linkCard(String cardNo) {
        send(mainApi.linkCard(lang(), version(), mbid(), token(), fields("cardNo", cardNo)), new LinkCardCallback());
    }

    public void verifyLinkCard(String linkCardId, String otp, String phonePrefix, String phone) {
        send(mainApi.verifyLinkCard(lang(), version(), mbid(), token(), fields("linkCardId", linkCardId, "otp", otp,
                "phonePrefix", phonePrefix, "phone", phone)), new LinkCardVerifyCallback());
    }

    public void fetchLinkedCards(Callback<LinkedCardsResponse> callback) {
        // Here the token comes before the member id in the argument list, and the link and unlink
        // calls below use the same order.
        send(mainApi.getLinkedCards(lang(), token(), mbid(), version(), mode()), callback);
    }

    public void linkOctopus(String cardNo, String checkSum) {
        send(mainApi.linkOctopus(lang(), token(), mbid(), version(), fields("cardNo", cardNo, "checkSum", checkSum), mode()),
                new OctopusLinkResponseHandler());
    }

    public void unlinkOctopus() {
        send(mainApi.unlinkOctopus(lang(), token(), mbid(), version(), mode()), new OctopusDelinkResponseHandler());
    }

    public void getVisaUrl(Callback<VisaUrlResponse> callback) {
        send(mainApi.getVisaOfferUrl(mbid(), token()), callback);
    }

    public void sendSmsVerification(String userKey, String cardId, String userId) {
        // All three values go as text parts, and any that are null drop out.
        send(mainApi.sendSmsVerification(mbid(), token(), part(userKey), part(cardId), part(userId)), new SmsVerificationSendCallback());
    }

    public void submitSmsVerification(String otp, String otpToken, String userId) {
        // The verification channel is always "SMS".
        send(mainApi.submitSmsVerification(mbid(), token(), "SMS", part(otp), part(otpToken), part(userId)),
                new HsbcVerificationSubmitCallback());
    }

    public void unenrollVisaOffer() {
        send(mainApi.unenrollVisaOffer(lang(), token(), mbid(), version(), mode()), new HsbcVisaDelinkCallback());
    }

    // ----- point conversion -----

    public void fetchPointConversionMenu() {
        send(mainApi.getPointConversionMenu(mode()), new PointConversionGetMenuCallback());
    }

    public void fetchCitiBankShowButton() {
        send(citiBankService.getCitiBankShowButton(lang(), mbid(), token()), new CitibankShowButtonCallback());
    }

    public void fetchCopyWritings() {
        send(citiBankService.getCopyWritings(lang(), mbid(), token()), new CitibankCopyWriteCallback());
    }

    public void fetchAsiaMilesInit() {
        send(mainApi.getAsiaMilesInit(lang(), version(), mode()), new AsiaMilesInitCallback());
    }

    public void delinkAsiaMiles() {
        send(mainApi.delinkAsiaMiles(mbid(), token(), lang(), version(), fields(), mode()), new DelinkCallback());
    }

    public void fetchDailyLimit() {
        send(mainApi.getDailyLimit(mbid(), token(), lang(), version(), fields(), mode()), new DailyLimitCallback());
    }

    public void transferAsiaMiles(String amMemberId, String authToken, String password, String amount) {
        // The form key is amMemberID with capital ID, differing from the parameter's spelling; the
        // server receives it as written here.
        send(mainApi.transferAsiaMiles(mbid(), token(), lang(), version(), fields("amMemberID", amMemberId, "authToken", authToken,
                "password", password, "amount", amount), mode()), new AmTransferCallback());
    }

    public void transferAsiaMilesWithTouchId(String amMemberId, String authToken, String touchIdToken, String amount) {
        // Same endpoint and callback as the password variant; the password is replaced by the
        // touch-id token and the Hawk device id.
        send(mainApi.transferAsiaMiles(mbid(), token(), lang(), version(), fields("amMemberID", amMemberId, "authToken", authToken,
                "touchIdToken", touchIdToken, "deviceId", deviceId(), "amount", amount), mode()), new AmTransferCallback());
    }

    public void transferEsso(String cardNo, String amount, String password) {
        send(mainApi.transferEsso(lang(), version(), mbid(), token(), fields("cardNo", cardNo, "amount", amount,
                "password", password), mode()), new EssoTransferCallback());
    }

    public void transferEssoWithTouchId(String cardNo, String amount, String touchIdToken) {
        send(mainApi.transferEsso(lang(), version(), mbid(), token(), fields("cardNo", cardNo, "amount", amount,
                "touchIdToken", touchIdToken, "deviceId", deviceId()), mode()), new EssoTransferCallback());
    }

    // ----- point transfer, request, donation -----

    public void fetchPointTransferSuggestion(String type) {
        send(mainApi.getPointTransferSuggestion(mbid(), token(), lang(), version(), fields("type", type), mode()),
                new PointTransferSuggestionCallback());
    }

    public Map<String, String> transferFields(String type, String points, String phonePrefix, String phone, String email,
                                              String toMbid) {
        // Shared by transfer, request and both verifications. Only the non-null contact fields are
        // sent. Example: transferFields("T", "100", null, null, null, "M1") gives type, points and
        // toMbid only.
        return fields("type", type, "points", points, "phonePrefix", phonePrefix, "phone", phone, "email", email, "toMbid", toMbid);
    }

    public void transferPoints(String type, String points, String phonePrefix, String phone, String email, String toMbid) {
        send(mainApi.transferPoints(lang(), version(), mbid(), token(), transferFields(type, points, phonePrefix, phone, email, toMbid),
                mode()), new PointTransferCallback());
    }

    public void shareOffer(String type, String offerId, String phonePrefix, String phone, String email, String toMbid) {
        send(mainApi.shareOffer(mbid(), token(), lang(), version(), fields("type", type, "offerId", offerId, "phonePrefix", phonePrefix,
                "phone", phone, "email", email, "toMbid", toMbid), mode()), new OfferShareCallback());
    }

    public void verifyPointTransfer(String type, String points, String phonePrefix, String phone, String email, String toMbid,
                                    String password) {
        Map<String, String> form = transferFields(type, points, phonePrefix, phone, email, toMbid);
        // Added with put, so the null filtering of fields does not apply to the password.
        form.put("password", password);
        send(mainApi.verifyPointTransfer(lang(), version(), mbid(), token(), form, mode()), new PointTransferVerifyCallback());
    }

    public void verifyPointTransferWithTouchId(String type, String points, String toMbid, String touchIdToken) {
        // The touch-id variant sends no phone or email, so only toMbid names the recipient; the
        // nulls passed here drop out.
        Map<String, String> form = transferFields(type, points, null, null, null, toMbid);
        form.putAll(fields("touchIdToken", touchIdToken, "deviceId", deviceId()));
        send(mainApi.verifyPointTransfer(lang(), version(), mbid(), token(), form, mode()), new PointTransferVerifyCallback());
    }

    public void requestPointTransfer(String type, long points, String phonePrefix, String phone, String email, String toMbid) {
        // Points arrive as a long and are sent as text, e.g. 500L becomes "500".
        send(mainApi.requestPointTransfer(lang(), version(), mbid(), token(),
                transferFields(type, String.valueOf(points), phonePrefix, phone, email, toMbid), mode()), new PointRequestCallback());
    }

    public void fetchPointTransferDetail(String refId) {
        send(mainApi.getPointTransferDetail(mbid(), token(), lang(), version(), fields("refId", refId), mode()),
                new PointTransferDetailCallback());
    }

    public void fetchDonationList() {
        send(mainApi.getDonationList(lang(), version(), mbid(), token(), mode()), new PointDonationListCallback());
    }

    public void fetchDonationDetail(String id) {
        send(mainApi.getDonationDetail(lang(), version(), mbid(), token(), fields("id", id), mode()), new PointDonationDetailCallback());
    }

    public void donate(String id, String points, String password) {
        // The id is sent under the key donationId; the touch-id variant below uses the same keys.
        send(mainApi.donate(mbid(), token(), lang(), version(), fields("donationId", id, "points", points, "password", password), mode()),
                new PointDonateCallback());
    }

    public void donateWithTouchId(String id, String points, String touchIdToken) {
        send(mainApi.donate(mbid(), token(), lang(), version(), fields("donationId", id, "points", points,
                "touchIdToken", touchIdToken, "deviceId", deviceId()), mode()), new PointDonateCallback());
    }

    // ----- banners, home -----

    public void fetchHomeBannerList(String type) {
        // The banner type goes as a separate argument, not in a form.
        send(mainApi.getHomeBannerList(mbid(), token(), lang(), version(), type, mode()), new HomeBannerCallback());
    }

    public void getSlipBanner() {
        send(mainApi.getSlipInBannerList(mbid(), token(), lang(), version(), mode()), new SlipBannerCallback());
    }

    public void fetchDiscoverBannerByMbid() {
        send(mainApi.getDiscoverBannerByMbid(mbid(), lang(), version(), mode()), new DiscoverBannerCallback());
    }

    public void fetchLuckyBannerList() {
        // Always asks for the "STATIC_BANNER_M" list.
        send(mainApi.getLuckyBannerList(lang(), version(), "STATIC_BANNER_M", mode()), new OfferBannerCallback());
    }

    public void getMbBanners() {
        StaticBannerCallback callback = new StaticBannerCallback();
        // The callback is told the type "M" before the reply arrives.
        callback.type = "M";
        send(mainApi.getStaticBannerListWithMbid(mbid(), lang(), version(), mode()), callback);
    }

    public void fetchLuckyBannerListForMiddleBanner() {
        // The same request as fetchLuckyBannerList, handled by a different callback class.
        send(mainApi.getLuckyBannerList(lang(), version(), "STATIC_BANNER_M", mode()), new BannerResponseHandler());
    }

    public void fetchHomeFloatBanner() {
        send(mainApi.getHomeFloatBanner(lang(), version(), mode()), new HomeFloatBtnCallback());
    }

    public void fetchHomepageQuickLinks() {
        send(mainApi.getHomepageQuickLinksRedesign(lang(), version(), mode()), new QuickLinkAtWhatsHotCallback());
    }

    public void fetchProductRecommendList() {
        send(mainApi.getProductRecommendList(lang(), version(), mbid(), mode()), new RecommendedProductListResponseHandler());
    }

    public void fetchUserProfile() {
        // Uses the current language and stored session; the three-argument overload lets the
        // caller choose all three.
        send(mainApi.getUserProfile(lang(), version(), mbid(), token(), mode()), new UserProfileCallback());
    }

    // ----- offers -----

    public void fetchOfferDetail(String reqCode, String offerId) {
        // reqCode goes only to the callback and never to the server, so replies to different
        // requesters can be told apart.
        send(mainApi.getOfferDetail(lang(), version(), mbid(), token(), fields("offerId", offerId), mode()), new OfferDetailItemCallback(reqCode));
    }

    public void markOfferRead(String offerId) {
        send(mainApi.markOfferRead(mbid(), token(), lang(), version(), fields("offerId", offerId), mode()), new EmptyResponseCallback());
    }

    public void fetchYouMayAlsoLikeOffers(String brandId, String offerId) {
        send(mainApi.getYouMayAlsoLikeOffers(mbid(), token(), lang(), version(), fields("brandId", brandId, "offerId", offerId), mode()),
                new YouMayAlsoLikeCallback());
    }

    public void submitOfferRating(String offerId, boolean rate) {
        send(mainApi.submitOfferRating(lang(), version(), mbid(), token(), offerId, rate, mode()), new OfferRatingCallback());
    }

    public void fetchWatsbagDratetecList() {
        send(mainApi.getWatsbagDratetecList(mbid(), token(), lang(), version(), mode()), new WatsbagDratetecListCallback());
    }

    public void fetchWatsbagFeatureConfig() {
        send(mainApi.getWatsbagFeatureConfig(mode()), new WatsbagDratetecFeatureConfigCallback());
    }

    public void fetchWatsbagFeatureOffer() {
        send(mainApi.getWatsbagFeatureOffer(mode()), new WatsbagDratetecFeatureOfferCallback());
    }

    public void fetchTypeTabs(String tabId) {
        TypeTabListCallback callback = new TypeTabListCallback();
        // tabId is set only on the callback; the request itself carries only mode.
        callback.tabId = tabId;
        send(mainApi.getOfferTypeTabList(mode()), callback);
    }

    public void fetchOffersFiltered(String type, int page, String tagId, String sortType, String keyword, List<Long> tagIds,
                                    String recommendedOfferIds) {
        // tagIds is passed as its own argument rather than inside the form; null text filters drop
        // out of the form.
        send(mainApi.getOfferListRealPaging(mbid(), token(), lang(), version(), fields("type", type, "page", page, "tagId", tagId,
                "sortType", sortType, "keyword", keyword, "recommendedOfferIds", recommendedOfferIds), tagIds, mode()),
                new OfferListCallback(false, keyword, page, type));
    }

    public void fetchOffersPagedFiltered(String keyword, int page, String type, String sortType, String tagId, List<Long> tagIds,
                                         String recommendedOfferIds, String districtId) {
        // Same endpoint and callback as fetchOffersFiltered, plus districtId, but with a different
        // parameter order (keyword first, type third), so callers must match this signature.
        send(mainApi.getOfferListRealPaging(mbid(), token(), lang(), version(), fields("type", type, "page", page, "tagId", tagId,
                "sortType", sortType, "keyword", keyword, "recommendedOfferIds", recommendedOfferIds, "districtId", districtId),
                tagIds, mode()), new OfferListCallback(false, keyword, page, type));
    }

    public void fetchOffersTab(int page, String type, boolean home, String recommendedOfferIds) {
        // No keyword, tag or sort fields; tagIds is passed as null.
        send(mainApi.getOfferListRealPaging(mbid(), token(), lang(), version(), fields("type", type, "page", page,
                "recommendedOfferIds", recommendedOfferIds), null, mode()), new OfferListCallback(home));
    }

    public void fetchAswOfferList() {
        send(mainApi.getAswOfferList(mbid(), token(), lang(), version(), fields(), mode()), new AswDetailListCallback());
    }

    public void fetchPromotionList() {
        send(mainApi.getPromotionOffers(mbid(), token(), lang(), version(), fields(), null, mode()), new PromotionDetailListCallback());
    }

    public void getPromotions() {
        // Same request as fetchPromotionList; getOfferCategories below is likewise the same
        // request as fetchOfferCategories.
        fetchPromotionList();
    }

    public void fetchOfferCategories() {
        send(mainApi.getOfferTagList(mbid(), token(), lang(), version(), fields(), mode()), new TagListCallback());
    }

    public void getOfferCategories() {
        fetchOfferCategories();
    }

    public void fetchOffersByTag(String tagId) {
        send(mainApi.getOffersByTag(mbid(), token(), lang(), version(), fields(), tagId, mode()), new TagDetailListCallback());
    }

    public void fetchVipOfferList() {
        send(mainApi.getVipOfferList(mbid(), token(), lang(), version(), fields(), mode()), new VipDetailListCallback());
    }

    public void fetchOfferListByBrand(String brand) {
        // The one-argument overload passes a null type.
        send(mainApi.getOfferListByBrand(brand, null, lang(), version(), mbid(), token(), mode()), new OfferDetailListCallback());
    }

    public void fetchOfferListByBrand(String brand, String type) {
        send(mainApi.getOfferListByBrand(brand, type, lang(), version(), mbid(), token(), mode()), new OfferDetailListCallback());
    }

    public void fetchOfferListByBrandForRedeem(String brand, String type) {
        // Same request as the two-argument fetchOfferListByBrand; only the callback class differs.
        send(mainApi.getOfferListByBrand(brand, type, lang(), version(), mbid(), token(), mode()), new RedeemDetailListResponseHandler());
    }

    public void fetchOfferList() {
        // Passes no member id or token, and nulls for the first two arguments.
        send(mainApi.getOfferList(null, null, lang(), version(), mode()), new OfferDetailListCallback2());
    }

    public void fetchOfferHistoryList(int page, int size) {
        send(mainApi.getOfferHistoryList(mbid(), token(), lang(), version(), fields("page", page, "size", size), mode()),
                new HistoryDetailListCallback());
    }

    public void fetchGreetingMessage() {
        send(mainApi.getGreetingMessage(mode()), new GreetingMessageCallback());
    }

    public void fetchEcouponList() {
        send(mainApi.getEcouponList(lang(), mbid(), token(), version(), mode()), new EcouponListCallback());
    }

    public void fetchEcouponDetail(String id) {
        send(mainApi.getEcouponDetail(lang(), mbid(), token(), version(), fields("id", id), mode()), new EcouponDetailCallback());
    }

    // ----- wallet (favourites) -----

    public void fetchWalletList() {
        send(mainApi.getWalletList(lang(), version(), mbid(), token(), fields(), mode()), new WalletListCallback());
    }

    /** updated: the caller has already counted the offer in, so the reply leaves the wallet state alone. */
    public void addOffer(String offerId, String title, boolean fromCard, boolean updated) {
        // The offer id goes to the endpoint and is also stored on the callback, along with the
        // updated flag.
        AddToWalletFromListCallback callback = new AddToWalletFromListCallback();
        callback.productId = offerId;
        callback.updated = updated;
        send(mainApi.addOffer(lang(), version(), mbid(), token(), offerId, mode()), callback);
    }

    public void addOffer(String offerId, String title) {
        // The two-argument overload, addOfferFromCard and addLikedOffer all end in the
        // four-argument method; this one passes false for both flags.
        addOffer(offerId, title, false, false);
    }

    public void addOfferFromCard(String offerId, String title, boolean updated) {
        addOffer(offerId, title, true, updated);
    }

    public void addLikedOffer(String offerId, String title) {
        addOffer(offerId, title);
    }

    public void removeWalletOffer(String offerIds, boolean updated) {
        RemoveWalletFromListCallback callback = new RemoveWalletFromListCallback();
        callback.productId = offerIds;
        // The flag is stored on the callback as updatedNum; the one-argument overloads below pass
        // false.
        callback.updatedNum = updated;
        send(mainApi.removeWalletOffer(lang(), version(), mbid(), token(), offerIds, mode()), callback);
    }

    public void removeWalletOffer(String offerIds) {
        removeWalletOffer(offerIds, false);
    }

    public void removeLikedOffer(String offerId) {
        removeWalletOffer(offerId);
    }

    public void redeemWalletOffer(String offerId) {
        send(mainApi.redeemWalletOffer(mbid(), token(), lang(), version(), fields("offerId", offerId), mode()), new RedeemOfferCallback());
    }

    public void swipeOffer(String offerId) {
        // Swiping uses the same callback class as redeeming, with the same offerId form.
        send(mainApi.swipeOffer(mbid(), token(), lang(), version(), fields("offerId", offerId), mode()), new RedeemOfferCallback());
    }

    // ----- brands, stores, locations -----

    public void fetchBrandListFiltered(Integer onTopSort, Integer onTopSortMode, boolean watsbagDratetecBrand) {
        // The third argument is always null in this method and in fetchBrandListByDistrict.
        send(mainApi.getBrandListFiltered(lang(), version(), null, onTopSort, onTopSortMode, watsbagDratetecBrand, mode()),
                new BrandListCallback());
    }

    public void fetchBrandListByDistrict(String districtId) {
        send(mainApi.getBrandListByDistrict(lang(), version(), null, districtId, mode()), new BrandListCallback());
    }

    public void fetchStoreBrandLatest(int onTopSortMode, boolean watsbagDratetecBrand) {
        // The login state from AppState.isLoggedIn() is sent next to the member id and token; the
        // three store-brand calls here pass the same values in the same order.
        send(mainApi.getStoreBrandLatest(lang(), version(), true, onTopSortMode, AppState.isLoggedIn(), mbid(), token(),
                watsbagDratetecBrand, mode()), new StoreBrandLatestCallback());
    }

    public void fetchPopularStoreBrands(int onTopSortMode, boolean watsbagDratetecBrand) {
        send(mainApi.getPopularStoreBrands(lang(), version(), true, onTopSortMode, AppState.isLoggedIn(), mbid(), token(),
                watsbagDratetecBrand, mode()), new StoreBrandPopularCallback());
    }

    public void fetchStoreBrandAz(int onTopSortMode, boolean watsbagDratetecBrand) {
        send(mainApi.getStoreBrandAz(lang(), version(), true, onTopSortMode, AppState.isLoggedIn(), mbid(), token(),
                watsbagDratetecBrand, mode()), new StoreBrandAtoZCallback());
    }

    public void fetchStoreBrandSorted(int onTopSortMode) {
        // The fifth argument is always null here.
        send(mainApi.getStoreBrandSorted(lang(), version(), true, onTopSortMode, null, AppState.isLoggedIn(), mbid(), token(), mode()),
                new StoreBrandFeatureCallback());
    }

    public void fetchStoreBrands() {
        send(mainApi.getStoreBrands(lang(), version(), AppState.isLoggedIn(), mbid(), token()), new StoreBrandCallback());
    }

    public void fetchStoreSorting(String language) {
        StoreSortingListResponseHandler callback = new StoreSortingListResponseHandler();
        callback.language = language;
        send(mainApi.getStoreSortingList(language, version(), mode()), callback);
    }

    public void fetchRegions(String language) {
        RegionCallback callback = new RegionCallback();
        callback.language = language;
        send(mainApi.getRegionList(language, version(), mode()), callback);
    }

    public void fetchDistricts(String language) {
        DistrictCallback callback = new DistrictCallback();
        callback.language = language;
        send(mainApi.getStoreDistrict(language, version(), mode()), callback);
    }

    public void fetchStoreList(String language) {
        // An empty form asks for the list unfiltered, in the caller's language; the overloads
        // below add page and size, a brand, or filters.
        send(mainApi.getStoreList(fields(), language, version(), mode()), new StoreListResponseHandler());
    }

    public void fetchStoreList(int page, int size) {
        send(mainApi.getStoreList(fields("page", page, "size", size), lang(), version(), mode()), new StoreListResponseHandler());
    }

    public void fetchStoreListByBrand(String brand) {
        send(mainApi.getStoreList(fields("brand", brand), lang(), version(), mode()), new StoreListResponseHandler());
    }

    public void fetchStoresFiltered(String region, String district, String brand, String keyword, String category) {
        // Null filters drop out. Example: fetchStoresFiltered(null, "12", null, null, null) sends
        // only district=12.
        send(mainApi.getStoreList(fields("region", region, "district", district, "brand", brand, "keyword", keyword, "category", category),
                lang(), version(), mode()), new StoreListResponseHandler());
    }

    public void fetchPopularLocation(String sortType, boolean home) {
        send(mainApi.getPopularLocation(lang(), version(), sortType, mode()), new StorePopularLocationResponseHandler(home));
    }

    public void fetchPopularLocation(String sortType, boolean home, int type) {
        send(mainApi.getPopularLocation(lang(), version(), sortType, mode()), new StorePopularLocationResponseHandler(home, type));
    }

    public void fetchStorePopularLocation(String districtId) {
        // Always tags its reply handler with false and 2.
        send(mainApi.getStorePopularLocation(lang(), version(), districtId, mode()), new StorePopularLocationResponseHandler(false, 2));
    }

    public void fetchHotSearch() {
        send(mainApi.getHotSearch(mode()), new HotSearchCallback());
    }

    public void searchSuggestion(String text) {
        // Sends only the typed text and mode.
        send(mainApi.searchSuggestion(text, mode()), new SearchSuggestionCallback());
    }

    public void fetchDistrictNearYou(String latitude, String longitude) {
        send(mainApi.getDistrictNearYou(lang(), version(), latitude, longitude, mode()), new DistrictNearYouCallback());
    }

    public void fetchBrandNearYou(String latitude, String longitude, boolean home) {
        send(mainApi.getBrandNearYou(lang(), version(), latitude, longitude, mode()), new StoreMerchantsNearYouResponseHandler(home));
    }

    public void fetchStoreMerchantsByDistrict(String districtId, Boolean home) {
        send(mainApi.getStoreMerchantsByDistrict(lang(), version(), districtId, mode()), new StoreMerchantsNearYouResponseHandler(home));
    }

    // ----- e-stamps -----

    public void fetchDratetecList() {
        send(dratetecService.getDratetecList(lang(), mbid(), token(), mode()), new DratetecListResponseCallback());
    }

    public void fetchStampList() {
        send(dratetecService.getStampList(lang()), new DrateTecListCallback());
    }

    public void getDratetecDetail(String drateTecId) {
        // A logged-in member gets the detail through their session, and everyone else through the
        // anonymous endpoint; both replies go to the same callback class.
        if (AppState.isLoggedIn()) {
            send(dratetecService.getDratetecDetailWithToken(lang(), mbid(), token(), part(drateTecId)), new DratetecDetailCallback());
        } else {
            send(dratetecService.getDratetecDetail(lang(), part(drateTecId)), new DratetecDetailCallback());
        }
    }

    public void fetchDrateTecDetail(String drateTecId) {
        // Both aliases, differing only in letter case, go through getDratetecDetail.
        getDratetecDetail(drateTecId);
    }

    public void fetchDratetecDetail(String drateTecId) {
        getDratetecDetail(drateTecId);
    }

    public void fetchDratetecValidationMessage(String drateTecId) {
        send(dratetecService.getDratetecValidationMessage(part(drateTecId)), new DratetecValidationMessageCallback());
    }

    public void addDratetec(String encryptedData) {
        send(dratetecService.addDratetec(part(encryptedData)), new DratetecAddCallback());
    }

    /** With a member logged in the items come sorted for that member when asked; the last flag marks HK e-stamps. */
    public void fetchDrateTecItemList(String drateTecId, boolean sorted, boolean isHK) {
        if (AppState.isLoggedIn()) {
            // When sorted is false, part(null) gives a null part that Retrofit leaves out; when
            // true, the part holds "SORTED".
            send(dratetecService.getSortedDratetecItems(lang(), mbid(), token(), part(drateTecId), part(sorted ? "SORTED" : null)),
                    new DratetecItemListCallback(isHK));
        } else {
            send(dratetecService.getDratetecItems(lang(), part(drateTecId)), new DratetecItemListCallback(isHK));
        }
    }

    public void fetchDrateTecTransactionHistory(String drateTecId) {
        send(dratetecService.getDratetecTransactionHistory(lang(), mbid(), token(), part(drateTecId), mode()),
                new DratetecTransactionHistoryCallback());
    }

    public void validateDrateTecTransfer(MB_drateTecShareSuperRequest request) {
        // Validation and transfer take the same request object; only the endpoint and callback
        // differ.
        send(dratetecService.validateDratetecTransfer(lang(), mbid(), token(), request), new DratetecTransferValidationCallback());
    }

    public void sendDrateTec(MB_drateTecShareSuperRequest request) {
        send(dratetecService.transferDratetec(lang(), mbid(), token(), request), new DratetecTransferCallback());
    }

    public void fetchRedeemStoreList(String drateTecItemId) {
        send(mainApi.getRedeemStoreList(lang(), version(), drateTecItemId, mode()), new RedeemStoreListCallback());
    }

    public void redeemDratetecItem(String title, String drateTecItemId) {
        send(mainApi.redeemDratetecItem(mbid(), token(), lang(), version(), drateTecItemId, mode()), new WatsbagDratetecRedeemCallback());
    }

    public void redeemDrateTec(String title, String drateTecItemId, String storeId) {
        // This redeem carries the store id in a request object, whereas redeemDratetecItem above
        // sends only the item id.
        WatsbagDratetecRedeemRequest request = new WatsbagDratetecRedeemRequest();
        request.setDratetecItemId(drateTecItemId);
        request.setStoreId(storeId);
        send(mainApi.redeemWatsbagDratetec(mbid(), token(), lang(), version(), request, mode()), new WatsbagDratetecRedeemCallback());
    }

    public void submitOcrValidReceipt(File image, String offerId, String price) {
        // A null image gives a null file part, which Retrofit leaves out; the price goes as text.
        send(mainApi.submitOcrValidReceipt(lang(), version(), filePart("image", image), part(offerId), part(price)),
                new WatsbagDratetecOCRCallback());
    }

    public void submitOcrReceiptSend(File image, String offerId, String price, String errorCode) {
        send(mainApi.submitOcrReceiptSend(lang(), version(), filePart("image", image), part(offerId), part(price), part(errorCode)),
                new WatsbagOcrSendCallback());
    }

    // ----- e-vouchers -----

    public void fetchDranoToFeatureConfig() {
        send(dranoToService.getDranoToFeatureConfig(lang()), new DranotoFeatureConfigCallback());
    }

    public void fetchDranoToList() {
        send(dranoToService.getDranoToList(lang(), mbid(), token()), new DranotoListCallback());
    }

    public void fetchDranoToTransactionHistory() {
        send(dranoToService.getDranoToTransactionHistory(lang(), mbid(), token()), new DranotoTransactionHistoryCallback());
    }

    public void addDranoToVoucher(String activationToken, String verificationCode) {
        // The verification code is passed before the activation token, the reverse of this
        // method's parameter order.
        send(dranoToService.addDranoTo(lang(), mbid(), token(), part(verificationCode), part(activationToken)),
                new DranotoAddVoucherCallback());
    }

    public void generateDranoToQrCode(String bu, String faceValue, String index, String count, String referenceNo) {
        send(dranoToService.generateDranoToQrCode(lang(), mbid(), token(), part(bu), part(faceValue), part(referenceNo)),
                new DranotoQrCodeGenerateCallback());
    }

    public void generateDranoToQrCodeWithCallback(String bu, String faceValue, String index, String count, String referenceNo,
                                                 Callback<MB_dranoToQRCodeGenerateResponse> callback) {
        // Same request as generateDranoToQrCode; only the callback is the caller's.
        send(dranoToService.generateDranoToQrCode(lang(), mbid(), token(), part(bu), part(faceValue), part(referenceNo)), callback);
    }

    /** A request that carries the password is the transfer itself; the others only validate. */
    public void shareDranoTo(MB_dranoToShareSuperRequest request) {
        // The request's class picks the endpoint. The three friend request types go to the share
        // endpoint, and any other MB_dranoToShareSuperRequest goes to validation.
        if (request instanceof MB_dranoToShareFDEmailRequest || request instanceof MB_dranoToShareFDPhoneRequest
                || request instanceof MB_dranoToShareFDMbidRequest) {
            send(dranoToService.shareDranoToFriend(lang(), mbid(), token(), request), new DranotoShareFdCallback());
        } else {
            send(dranoToService.validateDranoToShareFriend(lang(), mbid(), token(), request), new DranotoShareFdValidationCallback());
        }
    }

    // ----- pedometer -----

    public static final String PEDOMETER_CAMPAIGN = "pedometer";

    public void fetchPedometerCampaign(String campaignKey) {
        // key() replaces a null or empty campaign key with PEDOMETER_CAMPAIGN.
        send(pedometerService.getCampaignByKey(lang(), mbid(), token(), deviceId(), key(campaignKey)), new PedometerGetCampaignByKeyCallback());
    }

    public void fetchPedometerUserConfig() {
        send(pedometerService.getUserConfig(lang(), mbid(), token(), deviceId(), PEDOMETER_CAMPAIGN), new PedometerUserConfigCallback());
    }

    /** An empty campaign key stands for the app's one campaign. */
    public String key(String campaignKey) {
        // Example: key(null) and key("") both give "pedometer", while key("run") stays "run".
        return campaignKey == null || campaignKey.isEmpty() ? PEDOMETER_CAMPAIGN : campaignKey;
    }

    public void fetchIsGoToTnc() {
        // Always the fixed campaign, with no device id; fetchPedometerConfig below does the same.
        send(pedometerService.isGoToTnc(lang(), mbid(), token(), PEDOMETER_CAMPAIGN), new PedometerIsGoToTnCCallback());
    }

    public void fetchPedometerConfig() {
        send(pedometerService.getPedometerConfig(lang(), mbid(), token(), PEDOMETER_CAMPAIGN), new PedometerConfigCallback());
    }

    public void fetchActivityList() {
        send(pedometerService.getActivityList(lang(), mbid(), token(), deviceId(), PEDOMETER_CAMPAIGN), new PedometerGetActivityListCallback());
    }

    public void fetchShareUrl(String campaignKey, String date) {
        send(pedometerService.getShareUrl(lang(), mbid(), token(), deviceId(), key(campaignKey), date), new PedometerShareUrlCallback());
    }

    public void endChallenge(String campaignKey) {
        send(pedometerService.endChallenge(lang(), mbid(), token(), deviceId(), part(key(campaignKey))), new PedometerEndChallengeCallback());
    }

    public void startPedometer(String campaignKey, String donationId) {
        send(pedometerService.startPedometer(lang(), mbid(), token(), deviceId(), part(key(campaignKey)), part(donationId)),
                new PedometerStartPedometerCallback());
    }

    public void changeCharity(String donationId, String campaignKey) {
        send(pedometerService.changeCharity(lang(), mbid(), token(), deviceId(), part(key(campaignKey)), part(donationId)),
                new PedometerChangeCharityCallback());
    }

    public void updateActivityList(MB_UpdatePedometerRequest request, String campaignKey) {
        // Sends an explicit "application/json" value together with the device model, the OS
        // release and the SDK level as text, e.g. SDK 34 becomes "34".
        send(pedometerService.updateActivityList(lang(), mbid(), token(), deviceId(), "application/json", Build.MODEL,
                Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT), request), new PedometerUpdateActivityListCallback());
    }

    // ----- partner products -----

    public TelvovexProductService telvovexProducts(boolean ckc) {
        // Builds a new Retrofit instance and service proxy on every call through the shared
        // builder; ckc picks between two base URLs, and watsonsProducts below works the same way.
        return service(ckc ? ApiEndpoints.primaryPartnerHybrisUrl : ApiEndpoints.groceryStoreHybrisUrl, TelvovexProductService.class);
    }

    public WatsonsProductService watsonsProducts(boolean ckc) {
        return service(ckc ? ApiEndpoints.secondaryPartnerHybrisUrl : ApiEndpoints.healthStoreHybrisUrl, WatsonsProductService.class);
    }

    public void fetchTelvovexProductList(String codes) {
        // Each list and detail call here passes false or true to pick the base URL; the reply
        // callback is the same for both.
        send(telvovexProducts(false).getTelvovexProductList(lang(), version(), codes), new GetProductListCallback2());
    }

    public void fetchCkcTelvovexProductList(String codes) {
        send(telvovexProducts(true).getTelvovexProductList(lang(), version(), codes), new GetProductListCallback2());
    }

    public void fetchWatsonsProductList(String codes) {
        send(watsonsProducts(false).getWatsonsProductList(lang(), version(), codes), new WatsonsProductListCallback());
    }

    public void fetchCkcWatsonsProductList(String codes) {
        send(watsonsProducts(true).getWatsonsProductList(lang(), version(), codes), new WatsonsProductListCallback());
    }

    public void searchFortressProducts(String query, int count) {
        // Uses the proxy built once in the constructor, unlike the two per-call product services.
        send(fortressProductService.searchFortressProducts(lang(), version(), query, count), new GetProductListCallback());
    }

    public void fetchFortressProduct(String productCode) {
        send(fortressProductService.getFortressProduct(lang(), version(), productCode), new FortressProductDetailCallback());
    }

    public void fetchCkcTelvovexProduct(String productCode) {
        send(telvovexProducts(true).getTelvovexProduct(lang(), version(), productCode), new TelvovexProductDetailCallback());
    }

    public void fetchTelvovexProduct(String productCode) {
        send(telvovexProducts(false).getTelvovexProduct(lang(), version(), productCode), new TelvovexProductDetailCallback());
    }

    public void fetchCkcWatsonsProduct(String productCode) {
        send(watsonsProducts(true).getWatsonsProduct(lang(), version(), productCode), new WatsonsProductDetailCallback());
    }

    public void fetchWatsonsProduct(String productCode) {
        send(watsonsProducts(false).getWatsonsProduct(lang(), version(), productCode), new WatsonsProductDetailCallback());
    }
}
