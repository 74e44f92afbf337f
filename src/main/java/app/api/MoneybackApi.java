/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; Retrofit builds the
 * implementation at runtime, and each method returns an unexecuted Call that the caller runs with
 * execute or enqueue. Paths are relative to the Retrofit base URL, and some carry fixed query
 * parameters that Retrofit keeps and then appends the method's own @Query values after. Member
 * calls identify the user through the mbid and token headers, while language and app version
 * travel as the Accept-Language and app_version headers. Nothing here holds state or enforces call
 * order, so any sequencing between related endpoints is left to callers.
 */
package app.api;

import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.request.WatsbagDratetecRedeemRequest;
import com.telvovex.moneyback.rest.model.response.AMTransferResponse;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.AppIconResponse;
import com.telvovex.moneyback.rest.model.response.AppModeListResponse;
import com.telvovex.moneyback.rest.model.response.AppVersionResponse;
import com.telvovex.moneyback.rest.model.response.BUListResponse;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import com.telvovex.moneyback.rest.model.response.BrandListResponse;
import com.telvovex.moneyback.rest.model.response.CampaignStoreListResponse;
import com.telvovex.moneyback.rest.model.response.ChangePasswordResponse;
import com.telvovex.moneyback.rest.model.response.DailyLimitResponse;
import com.telvovex.moneyback.rest.model.response.DelinkResponse;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import com.telvovex.moneyback.rest.model.response.WelveNia.WelveNiaResponse;
import com.telvovex.moneyback.rest.model.response.DistrictNearYouResponse;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import com.telvovex.moneyback.rest.model.response.EcouponDetailResponse;
import com.telvovex.moneyback.rest.model.response.EcouponListResponse;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import com.telvovex.moneyback.rest.model.response.ExpiryPointResponse;
import com.telvovex.moneyback.rest.model.response.FAQResponse;
import com.telvovex.moneyback.rest.model.response.Feedback.RatingSubmitResponse;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import com.telvovex.moneyback.rest.model.response.GreetingMessageResponse;
import com.telvovex.moneyback.rest.model.response.HomeFloatBtnResponse;
import com.telvovex.moneyback.rest.model.response.HotSearchResponse;
import com.telvovex.moneyback.rest.model.response.InboxCountResponse;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;
import com.telvovex.moneyback.rest.model.response.LinkCardListResponse;
import com.telvovex.moneyback.rest.model.response.LinkCardResponse;
import com.telvovex.moneyback.rest.model.response.LinkedCardsResponse;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import com.telvovex.moneyback.rest.model.response.LogoutResponse;
import com.telvovex.moneyback.rest.model.response.LuckyCheckResponse;
import com.telvovex.moneyback.rest.model.response.LuckySubmitResponse;
import com.telvovex.moneyback.rest.model.response.MGMConfigResponse;
import com.telvovex.moneyback.rest.model.response.MemberSubscriptionResponse;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import com.telvovex.moneyback.rest.model.response.OfferDetailItemResponse;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import com.telvovex.moneyback.rest.model.response.OfferListResponse;
import com.telvovex.moneyback.rest.model.response.OfferRatingResponse;
import com.telvovex.moneyback.rest.model.response.OneCardFeatureConfigResponse;
import com.telvovex.moneyback.rest.model.response.OneCardLocationResponse;
import com.telvovex.moneyback.rest.model.response.PointConversionGerMenuResponse;
import com.telvovex.moneyback.rest.model.response.PointDonationDetailResponse;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import com.telvovex.moneyback.rest.model.response.PointTransferDetailResponse;
import com.telvovex.moneyback.rest.model.response.PointTransferResponse;
import com.telvovex.moneyback.rest.model.response.PointTransferSuggestionResponse;
import com.telvovex.moneyback.rest.model.response.PostSmsVerificationSendResponse;
import com.telvovex.moneyback.rest.model.response.PostSmsVerificationSubmitResponse;
import com.telvovex.moneyback.rest.model.response.PrivacyContentResponse;
import com.telvovex.moneyback.rest.model.response.ProfileChange.MemberActionTokenResponse;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtMyAccountResponse;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterSendResponse;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterVerificationCheckResponse;
import com.telvovex.moneyback.rest.model.response.QuickRegisterResponse;
import com.telvovex.moneyback.rest.model.response.RecommendedProductListResponse;
import com.telvovex.moneyback.rest.model.response.RedeemOfferResponse;
import com.telvovex.moneyback.rest.model.response.RegionResponse;
import com.telvovex.moneyback.rest.model.response.RegisterResponse;
import com.telvovex.moneyback.rest.model.response.RemoveTouchTokenResponse;
import com.telvovex.moneyback.rest.model.response.ResendOTPResponse;
import com.telvovex.moneyback.rest.model.response.SearchSuggestionResponse;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFaqResponse;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFeatureConfigResponse;
import com.telvovex.moneyback.rest.model.response.StaticBannerResponse;
import com.telvovex.moneyback.rest.model.response.StaticContentResponse;
import com.telvovex.moneyback.rest.model.response.StoreBUResponse;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import com.telvovex.moneyback.rest.model.response.StoreMerchantsNearYouResponse;
import com.telvovex.moneyback.rest.model.response.StorePopularLocationResponse;
import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import com.telvovex.moneyback.rest.model.response.TandCContentResponse;
import com.telvovex.moneyback.rest.model.response.Temp_Response;
import com.telvovex.moneyback.rest.model.response.TermsOfUseResponse;
import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;
import com.telvovex.moneyback.rest.model.response.TypeTabListResponse;
import com.telvovex.moneyback.rest.model.response.UserProfileResponse;
import com.telvovex.moneyback.rest.model.response.VipInfoResponse;
import com.telvovex.moneyback.rest.model.response.WalletCountListResponse;
import com.telvovex.moneyback.rest.model.response.WalletIDListResponse;
import com.telvovex.moneyback.rest.model.response.WalletListResponse;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureConfigResponse;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureOfferResponse;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecListResponse;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecRedeemResponse;
import com.telvovex.moneyback.rest.model.response.asiaMilesinitResponse;
import com.telvovex.moneyback.rest.model.response.linkCard.VisaUrlResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * REST 接口定义
 */
public interface MoneybackApi {

    //   logout
    @POST("member/logout")
    Call<LogoutResponse> logout(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    //   linkCardList
    @FormUrlEncoded
    @POST("member/linkCardList")
    Call<LinkCardListResponse> getLinkCardList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap
    );

    //   home banner
    @GET("homeBanner/list?lucky=jack")
    Call<BannerResponse> getHomeBannerList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("type") String type,
            @Query("appModeCode") String appModeCode
    );

    //   loginAuto
    @FormUrlEncoded
    @POST("member/loginAuto2")
    Call<LoginResponse> loginAuto(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Each queryMap entry becomes a query parameter, in the map's iteration order, followed by
     * appModeCode. A null map, key or value makes Retrofit throw when the request is built. No
     * mbid or token header is sent, so the request carries no member identity.
     */
    @GET("store/storeList")
    Call<StoreListResponse> getStoreList(
            @QueryMap Map<String, String> queryMap,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The queryMap entries are written before appModeCode, so a map that also holds an appModeCode
     * key sends that parameter twice. Any null header value is left out of the request rather than
     * sent empty.
     */
    @GET("donation/detail")
    Call<PointDonationDetailResponse> getDonationDetail(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @QueryMap Map<String, String> queryMap,
            @Query("appModeCode") String appModeCode
    );

    //   update profile
    @Multipart
    @POST("member/updateProfile")
    Call<UserProfileResponse> updateProfileFull(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Part("updateImage") RequestBody updateImage,
            @Part("firstName") RequestBody firstName,
            @Part("lastName") RequestBody lastName,
            @Part("birthday") RequestBody birthday,
            @Part("gender") RequestBody gender,
            @Part("address1") RequestBody address1,
            @Part("address2") RequestBody address2,
            @Part("districtId") RequestBody districtId,
            @Part("regionId") RequestBody regionId,
            @Part("maritalStatus") RequestBody marital,
            @Part("vocation") RequestBody vocation,
            @Part("education") RequestBody education,
            @Part("language") RequestBody profileLanguage,
            @Part("watsonsPmo") RequestBody watsonsPmo,
            @Part("telvovexPmo") RequestBody telvovexPmo,
            @Part("fortressPmo") RequestBody fortressPmo,
            @Part("email") RequestBody email,
            @Part("physicalStore") RequestBody physicalStore,
            @Part("title") RequestBody title,
            @Part("preference") RequestBody preference,
            @Part("noOfChild") RequestBody noOfChild,
            @Part("favorCuisine") RequestBody favorCuisine,
            @Part("favorTopics") RequestBody favorTopics,
            @Part("childJson") RequestBody childJson,
            @Part("nationality") RequestBody nationalityGreetingMessage,
            @PartMap Map<String, RequestBody> map,
            @Part("linkCardId") RequestBody linkCardId,
            @Part("externalPmo") RequestBody externalPmo
    );


    //   wallet list
    @FormUrlEncoded
    @POST("wallet/list")
    Call<WalletListResponse> getWalletList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );


    // 获取打招呼的语句
    @GET("greeting/message")
    Call<GreetingMessageResponse> getGreetingMessage(@Query("appModeCode") String appModeCode);

    // 获取地区
    @GET("store/district")
    Call<DistrictResponse> getStoreDistrict(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    // 获取积分过期列表
    @POST("member/expiryPointList")
    Call<ExpiryPointResponse> getExpiryPointList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    //linked link card list
    @GET("linkedcards/list")
    Call<LinkedCardsResponse> getLinkedCards(@Header("Accept-Language") String language, @Header("token") String token, @Header("mbid") String mbid, @Header("app_version") String version, @Query("appModeCode") String appModeCode);


    // 品牌列表
    @GET("store/brand?appModeCode=CKC")
    Call<StoreBrandResponse> getStoreBrands(@Header("Accept-Language") String language, @Header("app_version") String version, @Query("unreadcount") Boolean unreadcount, @Header("mbid") String mbid, @Header("token") String token);


    @POST("member/transactionHistory")
    Call<TransactionHistoryResponse> getTransactionHistory(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    //   home banner
    @GET("homeBanner/list?type=SLIP_IN")
    Call<BannerResponse> getSlipInBannerList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    //获取附近地区
    @POST("store/districtNearYou")
    Call<DistrictNearYouResponse> getDistrictNearYou(@Header("Accept-Language") String language,
                                                     @Header("app_version") String version,
                                                     @Query("latitude") String latitude,
                                                     @Query("longitude") String longitude,
                                                     @Query("appModeCode") String appModeCode
    );

    // 请求积分转让
    @FormUrlEncoded
    @POST("pointTransfer/request")
    Call<BaseStatus> requestPointTransfer(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    // 验证可信设备
    @FormUrlEncoded
    @POST("trustDevice/verifyOtp")
    Call<UpdateUsernameResponse> verifyTrustedDevice(
            @Header("deviceModel") String deviceModel,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Unauthenticated GET that sends only the language and version headers plus appModeCode, with
     * no member headers.
     */
    @GET("asiaMiles/init")
    Call<asiaMilesinitResponse> getAsiaMilesInit(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Builds a multipart body with three text parts named otp, otpToken and userId. It sends a
     * channel header but no Accept-Language, app_version or appModeCode, unlike most calls here. A
     * null RequestBody leaves its part out.
     */
    @Multipart
    @POST("visaOffer/HSBC/smsVerificationSubmit")
    Call<PostSmsVerificationSubmitResponse> submitSmsVerification(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("channel") String channel,
            @Part("otp") RequestBody otp,
            @Part("otpToken") RequestBody otpToken,
            @Part("userId") RequestBody userId
    );

    // app version
    @GET("appVersion?platform=ANDROID")
    Call<AppVersionResponse> getAppVersion(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The fieldMap becomes the URL-encoded request body. An empty map gives an empty form body,
     * while a null map or a null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("offer/historyList")
    Call<OfferDetailListResponse> getOfferHistoryList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );


    /**
     * The form fields go in the body but tagId goes in the URL, so a single request carries both,
     * for example offer/tag?tagId=5&appModeCode=X with the map's fields in the body.
     */
    @FormUrlEncoded
    @POST("offer/tag")
    Call<OfferDetailListResponse> getOffersByTag(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("tagId") String tagId,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The inbox list is requested with form fields taken entirely from the caller's map. The
     * method adds no paging or filter field of its own.
     */
    @FormUrlEncoded
    @POST("inbox/list")
    Call<InboxListResponse> getInboxList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * onTopSort and onTopSortMode are Integers and isWatsbagDrateTecBrand is a Boolean; each is left
     * out of the URL when null. No member headers are sent.
     */
    @GET("store/brand?showAll=false")
    Call<BrandListResponse> getBrandListFiltered(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("unreadcount") Boolean unreadcount,
            @Query("onTopSort") Integer onTopSort,
            @Query("onTopSortMode") Integer onTopSortMode,
            @Query("isWatsbagDrateTecBrand") Boolean isWatsbagDrateTecBrand,
            @Query("appModeCode") String appModeCode
    );

    // my dratetec list
    @GET("watsbagDratetec/list")
    Call<WatsbagDratetecListResponse> getWatsbagDratetecList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The path already fixes showAll=false and sortType=POPULAR. onTopSort is a Boolean here,
     * while getBrandListFiltered and getStoreBrandByPriority take an Integer, so the two send
     * different text such as true versus 1. Null query values and null mbid or token headers are
     * left out.
     */
    @GET("store/brand?&showAll=false&sortType=POPULAR")
    Call<StoreBrandResponse> getPopularStoreBrands(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("onTopSort") Boolean onTopSort,
            @Query("onTopSortMode") Integer onTopSortMode,
            @Query("unreadcount") Boolean unreadcount,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("isWatsbagDrateTecBrand") Boolean isWatsbagDrateTecBrand,
            @Query("appModeCode") String appModeCode
    );

    // redeem dratetec item
    @FormUrlEncoded
    @POST("dratetec/itemRedeem")
    Call<WatsbagDratetecRedeemResponse> redeemDratetecItem(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Field("drateTecItemId") String id,
            @Field("appModeCode") String appModeCode
    );

    /**
     * This POST has no body parameter, so the request body is empty. The unread count comes back
     * in InboxCountResponse.
     */
    @POST("inbox/count")
    Call<InboxCountResponse> getInboxCount(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends a multipart body with the single otp part. If otp is null no part is added, and OkHttp
     * refuses to build a multipart body that has no parts, so the call fails before it is sent.
     */
    @Multipart
    @POST("member/quickRegSMSVerificationCheck")
    Call<QuickRegisterVerificationCheckResponse> checkQuickRegisterOtp(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Part("otp") RequestBody otp
    );


    /**
     * Same donation/list path as getDonationListByType but without a donationType parameter.
     */
    @GET("donation/list")
    Call<PointDonationResponse> getDonationList(@Header("Accept-Language") String language,
                                                @Header("app_version") String version,
                                                @Header("mbid") String mbid,
                                                @Header("token") String token,
                                                @Query("appModeCode") String appModeCode);


    /**
     * Takes no arguments, so the request has no headers beyond Retrofit's defaults and no
     * appModeCode. It is the only method here without that parameter or any header.
     */
    @GET("adobePush/storeList")
    Call<CampaignStoreListResponse> getCampaignStoreList();

    /**
     * Status changes are sent as form fields from the caller's map. The declared result is only
     * BaseStatus.
     */
    @FormUrlEncoded
    @POST("inbox/updateStatus")
    Call<BaseStatus> updateInboxStatus(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode);

    /**
     * receiveWelveNia is an int, so it is always sent, including 0. Everything travels in
     * headers and query, and Retrofit sends an empty POST body.
     */
    @POST("welveNia/update")
    Call<EmptyResponse> updateWelveNia(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode,
            @Query("receiveWelveNia") int receiveWelveNia);



    /**
     * The app-mode list is fetched without mbid or token, and the map's form fields are sent
     * together with appModeCode in the query.
     */
    @FormUrlEncoded
    @POST("appMode/list")
    Call<AppModeListResponse> getAppModeList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Multipart send with the parts userKey, cardId and userId, and only the member headers. It
     * has no language or version header and no appModeCode.
     */
    @Multipart
    @POST("visaOffer/HSBC/smsVerificationSend")
    Call<PostSmsVerificationSendResponse> sendSmsVerification(@Header("mbid") String mbid, @Header("token") String token, @Part("userKey") RequestBody userKey, @Part("cardId") RequestBody cardId, @Part("userId") RequestBody userId);

    /**
     * Form POST to lucky/fivb2017Chk with member headers. submitLuckyRegistration posts the same
     * parameter shape to lucky/fivb2017Reg.
     */
    @FormUrlEncoded
    @POST("lucky/fivb2017Chk")
    Call<LuckyCheckResponse> checkFivbLucky(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The path fixes type=HOMEPAGE, so the caller cannot change it. getQuickLinks takes the type
     * as an argument instead.
     */
    @GET("quickLink/list?type=HOMEPAGE")
    Call<QuickLinkAtWhatsHotResponse> getHomepageQuickLinks(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Passing null for brand or type drops that parameter from the URL. This variant sends no
     * member headers, and getOfferListByBrand is the same request with mbid and token added.
     */
    @GET("offer/list")
    Call<OfferDetailListResponse> getOfferList(
            @Query("brand") String brand,
            @Query("type") String type,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends the map's fields to pointTransfer/transferVerify. transferPoints posts the same
     * parameter shape to pointTransfer/transfer and returns the same PointTransferResponse type.
     */
    @FormUrlEncoded
    @POST("pointTransfer/transferVerify")
    Call<PointTransferResponse> verifyPointTransfer(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The offer ids travel as a single offerIds query value, so the caller must join them into one
     * string. The POST body is empty.
     */
    @POST("wallet/removeOffer")
    Call<Temp_Response> removeWalletOffer(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("offerIds") String offerIds,
            @Query("appModeCode") String appModeCode
    );


    /**
     * Redeem fields go in the form body and appModeCode goes in the query. swipeOffer returns the
     * same RedeemOfferResponse type from wallet/swipeOffer.
     */
    @FormUrlEncoded
    @POST("wallet/redeemOffer")
    Call<RedeemOfferResponse> redeemWalletOffer(@Header("mbid") String mbid,
                                                @Header("token") String token,
                                                @Header("Accept-Language") String language,
                                                @Header("app_version") String version,
                                                @FieldMap Map<String, String> fieldMap,
                                                @Query("appModeCode") String appModeCode
    );


    /**
     * Each non-null element of surveyImage is added as its own part, and an empty array adds none.
     * Because these parts are unnamed in the annotation, each must be built with its own form-data
     * name. The feedback text follows them as a named part.
     */
    @Multipart
    @POST("appRating/submit")
    Call<RatingSubmitResponse> submitAppRating(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Part MultipartBody.Part[] surveyImage,
            @Part("feedback") RequestBody feedback
    );

    /**
     * Returns the same StoreListResponse type as getStoreList. Here the store list is chosen by
     * the drateTecItemId query value, not by a caller-supplied query map.
     */
    @GET("watsbagDratetec/redeemStoreList")
    Call<StoreListResponse> getRedeemStoreList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("drateTecItemId") String id,
            @Query("appModeCode") String appModeCode
    );

    //feedback
    @POST("offer/rating")
    Call<OfferRatingResponse> submitOfferRating(@Header("Accept-Language") String language,
                                                @Header("app_version") String version,
                                                @Header("mbid") String mbid,
                                                @Header("token") String token
            , @Query("offerId") String couponId, @Query("rate") boolean isLike, @Query("appModeCode") String appModeCode);

    /**
     * Posts the push registration fields without member headers. syncPushToken posts to the same
     * push/regToken path with mbid and token added.
     */
    @FormUrlEncoded
    @POST("push/regToken")
    Call<BaseStatus> registerPushToken(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only appModeCode, with no language, version or member headers.
     */
    @GET("oneCard/region/list")
    Call<OneCardLocationResponse> getOneCardRegionList(@Query("appModeCode") String appModeCode);

    /**
     * Same quickLink/list path as getHomepageQuickLinks, but the type is fixed to
     * HOMEPAGE_REDESIGN in the URL.
     */
    @GET("quickLink/list?type=HOMEPAGE_REDESIGN")
    Call<QuickLinkAtWhatsHotResponse> getHomepageQuickLinksRedesign(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Plain GET that sends the language and version headers plus appModeCode.
     */
    @GET("simplifiedVersion/faqList")
    Call<SimplifiedVersionFaqResponse> getSimplifiedFaqList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The same store/bu request is also declared as getStoreBu. Which response class the JSON is
     * parsed into depends only on the declared return type, here BUListResponse.
     */
    @GET("store/bu")
    Call<BUListResponse> getBuList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only appModeCode. getWatsbagFeatureOffer uses the same pattern on
     * watsbagDratetec/featureOffer.
     */
    @GET("watsbagDratetec/featureConfig")
    Call<WatsbagDratetecFeatureConfigResponse> getWatsbagFeatureConfig(
            @Query("appModeCode") String appModeCode
    );

    /**
     * Transfer fields from the map go in the form body, with the member headers. getDailyLimit
     * posts the same shape to asiaMiles/checkDailyLimit.
     */
    @FormUrlEncoded
    @POST("asiaMiles/transfer")
    Call<AMTransferResponse> transferAsiaMiles(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends the mbid header but no token. getStaticBannerList requests the same URL with no mbid
     * at all.
     */
    @GET("homeBanner/list?type=STATIC_BANNER_M&lucky=jack")
    Call<StaticBannerResponse> getStaticBannerListWithMbid(
            @Header("mbid") String mbid,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * showValid=true is fixed in the path, and appModeCode is appended after it. The paramMap
     * becomes the form body.
     */
    @FormUrlEncoded
    @POST("offer/asw2?showValid=true")
    Call<OfferDetailListResponse> getAswOfferList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> paramMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * GET that sends the language and version headers plus appModeCode.
     */
    @GET("store/sortingList")
    Call<StoreSortingListResponse> getStoreSortingList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Has no appModeCode parameter. The verification result is parsed as a UserProfileResponse.
     */
    @FormUrlEncoded
    @POST("member/linkCardVerify")
    Call<UserProfileResponse> verifyLinkCard(@Header("Accept-Language") String language,
                                             @Header("app_version") String version,
                                             @Header("mbid") String mbid,
                                             @Header("token") String token,
                                             @FieldMap Map<String, String> fieldMap
    );

    /**
     * Form POST without member headers. forgetPassword and verifyForgetPassword share this exact
     * parameter shape and response type on their own paths.
     */
    @FormUrlEncoded
    @POST("member/forgetPasswordSubmit")
    Call<ForgetPasswordResponse> submitForgetPassword(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends app_version but no Accept-Language header. getPrivacyPolicy requests the same URL with
     * the language header added.
     */
    @GET("setting/staticContent?type=PRIVACYPOLICY")
    Call<PrivacyContentResponse> getPrivacyContent(
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * This POST has no body parameter, so the body is empty and the member headers identify whose
     * wallet ids are returned.
     */
    @POST("wallet/idList")
    Call<WalletIDListResponse> getWalletIdList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same multipart form as the other member/updateProfile calls, with allPmo and
     * receiveWelveNia but without the extra part map or linkCardId. A null RequestBody drops
     * that part from the body.
     */
    @Multipart
    @POST("member/updateProfile")
    Call<UserProfileResponse> updateProfileWithWelveNia(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Part("updateImage") RequestBody updateImage,
            @Part("firstName") RequestBody firstName,
            @Part("lastName") RequestBody lastName,
            @Part("birthday") RequestBody birthday,
            @Part("gender") RequestBody gender,
            @Part("address1") RequestBody address1,
            @Part("address2") RequestBody address2,
            @Part("districtId") RequestBody districtId,
            @Part("regionId") RequestBody regionId,
            @Part("maritalStatus") RequestBody marital,
            @Part("vocation") RequestBody vocation,
            @Part("education") RequestBody education,
            @Part("language") RequestBody profileLanguage,
            @Part("watsonsPmo") RequestBody watsonsPmo,
            @Part("telvovexPmo") RequestBody telvovexPmo,
            @Part("fortressPmo") RequestBody fortressPmo,
            @Part("email") RequestBody email,
            @Part("physicalStore") RequestBody physicalStore,
            @Part("title") RequestBody title,
            @Part("preference") RequestBody preference,
            @Part("noOfChild") RequestBody noOfChild,
            @Part("favorCuisine") RequestBody favorCuisine,
            @Part("favorTopics") RequestBody favorTopics,
            @Part("childJson") RequestBody childJson,
            @Part("nationality") RequestBody nationality,
            @Part("externalPmo") RequestBody externalPmo,
            @Part("allPmo") RequestBody allPmo,
            @Part("receiveWelveNia") RequestBody receiveWelveNia
    );

    /**
     * Sends deviceModel and mbid but no token, and the POST body is empty. verifyTrustedDevice
     * also sends the token.
     */
    @POST("device/isDeviceTrusted")
    Call<EmptyResponse> checkDeviceTrusted(
            @Header("deviceModel") String deviceModel,
            @Header("mbid") String mbid,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );


    /**
     * Same request as loginAuto, except the path also carries the fixed retry=1 query.
     * loginAutoRetry2 differs only in sending retry=2.
     */
    @FormUrlEncoded
    @POST("member/loginAuto2?retry=1")
    Call<LoginResponse> loginAutoRetry1(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The type comes from the caller. A null type leaves the parameter out of the URL, whereas the
     * PRIVACYPOLICY, TNC and DISCLAIMER methods fix it in the path.
     */
    @GET("setting/staticContent")
    Call<StaticContentResponse> getStaticContent(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("type") String type,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Requests the store/brand listing used by the other brand calls, but parses the result as
     * StoreMerchantsNearYouResponse and filters only by districtId.
     */
    @GET("store/brand?showAll=false")
    Call<StoreMerchantsNearYouResponse> getStoreMerchantsByDistrict(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("districtId") String districtId,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Detail lookup fields go in the form body, with the member headers.
     */
    @FormUrlEncoded
    @POST("pointTransfer/detail")
    Call<PointTransferDetailResponse> getPointTransferDetail(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same store/district path as getStoreDistrict, but it adds districtId and parses the result
     * as StorePopularLocationResponse instead of DistrictResponse.
     */
    @GET("store/district")
    Call<StorePopularLocationResponse> getStorePopularLocation(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("districtId") String districtId,
            @Query("appModeCode") String appModeCode
    );

    /**
     * This POST has no body parameter, so the body is empty. checkQuickRegisterOtp later submits
     * the otp as a multipart part.
     */
    @POST("member/quickRegSMSVerificationSend")
    Call<QuickRegisterSendResponse> sendQuickRegisterSms(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    /**
     * No headers are sent. Retrofit percent-encodes the text value, so spaces and non-ASCII
     * characters in the search text are escaped in the URL.
     */
    @GET("search/suggestion")
    Call<SearchSuggestionResponse> searchSuggestion(
            @Query("text") String text,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers. The token comes back parsed as a MemberActionTokenResponse.
     */
    @FormUrlEncoded
    @POST("member/actionToken")
    Call<MemberActionTokenResponse> getActionToken(@Header("mbid") String mbid,
                                                   @Header("token") String token,
                                                   @Header("Accept-Language") String language,
                                                   @Header("app_version") String version,
                                                   @FieldMap Map<String, String> fieldMap,
                                                   @Query("appModeCode") String appModeCode
    );

    /**
     * surveyImage is a prebuilt MultipartBody.Part and so must carry its own form-data name. The
     * couponId argument is sent under the part name offerId, alongside price. No member headers or
     * appModeCode are sent.
     */
    @Multipart
    @POST("watsbagDratetec/ocrValidReceipt")
    Call<BaseStatus> submitOcrValidReceipt(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Part MultipartBody.Part surveyImage,
            @Part("offerId") RequestBody couponId,
            @Part("price") RequestBody price
    );

    /**
     * Query map entries come first in the URL, then appModeCode. A null map, key or value throws
     * when the request is built.
     */
    @GET("offer/tagList")
    Call<TagListResponse> getOfferTagList(@Header("mbid") String mbid,
                                          @Header("token") String token,
                                          @Header("Accept-Language") String language,
                                          @Header("app_version") String version,
                                          @QueryMap Map<String, String> queryMap,
                                          @Query("appModeCode") String appModeCode
    );

    /**
     * Read markers are sent as form fields, and the response is parsed as EmptyResponse.
     */
    @FormUrlEncoded
    @POST("offer/read")
    Call<EmptyResponse> markOfferRead(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * GET that sends the language and version headers plus appModeCode.
     */
    @GET("simplifiedVersion/featureConfig")
    Call<SimplifiedVersionFeatureConfigResponse> getSimplifiedFeatureConfig(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * This POST has no body parameter, so the body is empty and the member headers select the
     * subscription.
     */
    @POST("member/getSubscription")
    Call<MemberSubscriptionResponse> getSubscription(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only appModeCode, with no headers.
     */
    @GET("offer/typeTabList")
    Call<TypeTabListResponse> getOfferTypeTabList(@Query("appModeCode") String appModeCode);

    /**
     * Brand list filtered by districtId without member headers. getDistrictBrandList is the same
     * request with mbid and token added.
     */
    @GET("store/brand?showAll=false")
    Call<BrandListResponse> getBrandListByDistrict(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("unreadcount") Boolean unreadcount,
            @Query("districtId") String districtId,
            @Query("appModeCode") String appModeCode
    );

    /**
     * GET that sends the language and version headers plus appModeCode.
     */
    @GET("store/region")
    Call<RegionResponse> getRegionList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same URL as getPrivacyContent, with the Accept-Language header added.
     */
    @GET("setting/staticContent?type=PRIVACYPOLICY")
    Call<PrivacyContentResponse> getPrivacyPolicy(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Parts whose RequestBody is null are left out of the multipart body, so callers can pass null
     * for fields they are not sending. Parts are written in parameter order. This variant sends
     * allPmo and receiveWelveNia and takes extra parts through the map, but has no
     * linkCardId part. Map keys become part names, so a key equal to a named part here sends that
     * field twice. A null key or value in the map makes Retrofit throw.
     */
    @Multipart
    @POST("member/updateProfile")
    Call<UserProfileResponse> updateProfileWithPartMapAndWelveNia(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Part("updateImage") RequestBody updateImage,
            @Part("firstName") RequestBody firstName,
            @Part("lastName") RequestBody lastName,
            @Part("birthday") RequestBody birthday,
            @Part("gender") RequestBody gender,
            @Part("address1") RequestBody address1,
            @Part("address2") RequestBody address2,
            @Part("districtId") RequestBody districtId,
            @Part("regionId") RequestBody regionId,
            @Part("maritalStatus") RequestBody marital,
            @Part("vocation") RequestBody vocation,
            @Part("education") RequestBody education,
            @Part("language") RequestBody language2,
            @Part("watsonsPmo") RequestBody watsonsPmo,
            @Part("telvovexPmo") RequestBody telvovexPmo,
            @Part("fortressPmo") RequestBody fortressPmo,
            @Part("email") RequestBody email,
            @Part("physicalStore") RequestBody physicalStore,
            @Part("title") RequestBody title,
            @Part("preference") RequestBody preference,
            @Part("noOfChild") RequestBody noOfChild,
            @Part("favorCuisine") RequestBody favorCuisine,
            @Part("favorTopics") RequestBody favorTopics,
            @Part("childJson") RequestBody childJson,
            @Part("nationality") RequestBody nationalityGreetingMessage,
            @PartMap Map<String, RequestBody> map,
            @Part("externalPmo") RequestBody externalPmo,
            @Part("allPmo") RequestBody allPmo,
            @Part("receiveWelveNia") RequestBody receiveWelveNia
    );

    /**
     * GET without member headers, sending only the language and version headers plus appModeCode.
     */
    @GET("offer/walletCountList")
    Call<WalletCountListResponse> getWalletCountList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * General form of the quickLink/list calls. A null type drops the parameter entirely instead
     * of sending an empty value.
     */
    @GET("quickLink/list")
    Call<QuickLinkAtWhatsHotResponse> getQuickLinks(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("type") String type,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers but no appModeCode.
     */
    @FormUrlEncoded
    @POST("member/bbSubscribe")
    Call<BaseStatus> subscribeBb(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * Sends only appModeCode.
     */
    @GET("watsbagDratetec/featureOffer")
    Call<WatsbagDratetecFeatureOfferResponse> getWatsbagFeatureOffer(
            @Query("appModeCode") String appModeCode
    );

    /**
     * The only arguments are form fields, so no language, version or member header and no
     * appModeCode is sent.
     */
    @FormUrlEncoded
    @POST("device/getTouchIdToken")
    Call<DeviceIdResponse> getTouchIdToken(@FieldMap Map<String, String> fieldMap);

    /**
     * Final transfer request, with the same parameter shape and response type as
     * verifyPointTransfer.
     */
    @FormUrlEncoded
    @POST("pointTransfer/transfer")
    Call<PointTransferResponse> transferPoints(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The caller's query argument is sent under the name sortType, so it selects the ordering of
     * the locations.
     */
    @GET("store/popularLocation")
    Call<StorePopularLocationResponse> getPopularLocation(@Header("Accept-Language") String language,
                                                          @Header("app_version") String version,
                                                          @Query("sortType") String query,
                                                          @Query("appModeCode") String appModeCode
    );

    /**
     * type=HOME_FLOATING is fixed in the path, and the result is parsed as HomeFloatBtnResponse
     * instead of BannerResponse.
     */
    @GET("homeBanner/list?type=HOME_FLOATING")
    Call<HomeFloatBtnResponse> getHomeFloatBanner(@Header("Accept-Language") String language,
                                                  @Header("app_version") String version,
                                                  @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only appModeCode.
     */
    @GET("appConfig/list")
    Call<AppConfigResponse> getAppConfig(@Query("appModeCode") String appModeCode);

    /**
     * Same URL shape as getOfferList with mbid and token added. A null header is left out, so
     * passing null identity headers makes it match getOfferList.
     */
    @GET("offer/list")
    Call<OfferDetailListResponse> getOfferListByBrand(
            @Query("brand") String brand,
            @Query("type") String type,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The paramMap becomes the form body, and appModeCode goes in the query.
     */
    @FormUrlEncoded
    @POST("offer/vipList")
    Call<OfferDetailListResponse> getVipOfferList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> paramMap,
            @Query("appModeCode") String appModeCode
    );


    /**
     * This updateProfile variant sends linkCardId but not allPmo, receiveWelveNia or an
     * extra part map. A null RequestBody leaves that field out rather than sending an empty value.
     */
    @Multipart
    @POST("member/updateProfile")
    Call<UserProfileResponse> updateProfileWithLinkCard(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Part("updateImage") RequestBody updateImage,
            @Part("firstName") RequestBody firstName,
            @Part("lastName") RequestBody lastName,
            @Part("birthday") RequestBody birthday,
            @Part("gender") RequestBody gender,
            @Part("address1") RequestBody address1,
            @Part("address2") RequestBody address2,
            @Part("districtId") RequestBody districtId,
            @Part("regionId") RequestBody regionId,
            @Part("maritalStatus") RequestBody marital,
            @Part("vocation") RequestBody vocation,
            @Part("education") RequestBody education,
            @Part("language") RequestBody language2,
            @Part("watsonsPmo") RequestBody watsonsPmo,
            @Part("telvovexPmo") RequestBody telvovexPmo,
            @Part("fortressPmo") RequestBody fortressPmo,
            @Part("email") RequestBody email,
            @Part("physicalStore") RequestBody physicalStore,
            @Part("title") RequestBody title,
            @Part("preference") RequestBody preference,
            @Part("noOfChild") RequestBody noOfChild,
            @Part("favorCuisine") RequestBody favorCuisine,
            @Part("favorTopics") RequestBody favorTopics,
            @Part("childJson") RequestBody childJson,
            @Part("nationality") RequestBody nationality,
            @Part("linkCardId") RequestBody linkCardId,
            @Part("externalPmo") RequestBody externalPmo
    );

    /**
     * Form-only login with no member headers and no appModeCode.
     */
    @FormUrlEncoded
    @POST("member/touchIdLogin")
    Call<LoginResponse> touchIdLogin(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * Parameters are written in declaration order: the queryMap entries, then one tags parameter
     * per non-null list element, then appModeCode. For example, tags [3, 7] becomes tags=3&tags=7.
     * A null list omits tags, and encoded=true inserts the values without further escaping.
     */
    @GET("offer/listRealPaging")
    Call<OfferListResponse> getOfferListRealPaging(@Header("mbid") String mbid,
                                                   @Header("token") String token,
                                                   @Header("Accept-Language") String language,
                                                   @Header("app_version") String version,
                                                   @QueryMap Map<String, String> queryMap,
                                                   @Query(value = "tags", encoded = true) List<Long> query,
                                                   @Query("appModeCode") String appModeCode
    );

    /**
     * The type argument selects which constant strings are returned. A null type is left out of
     * the URL.
     */
    @GET("constantString")
    Call<MyAccountProfileConstantStringResponse> getConstantString(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("type") String type,
            @Query("appModeCode") String appModeCode
    );

    // 获取device id
    @FormUrlEncoded
    @POST("device/getDeviceId")
    Call<DeviceIdResponse> getDeviceId(
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    // user profile
    @POST("member/userProfile")
    Call<UserProfileResponse> getUserProfile(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form fields come first in the parameter list, but that has no effect on the request. The
     * fields still form the body, and the headers and query are placed as annotated.
     */
    @FormUrlEncoded
    @POST("otp/resend")
    Call<ResendOTPResponse> resendOtp(
            @FieldMap Map<String, String> fieldMap,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    // 获取 banner 列表
    @GET("homeBanner/list?lucky=jack")
    Call<BannerResponse> getLuckyBannerList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("type") String type,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The request object is serialized into the body by whichever converter the Retrofit instance
     * was built with. Passing a null body makes Retrofit throw rather than send an empty request.
     */
    @POST("dratetec/watsbagDratetecRedeem")
    Call<WatsbagDratetecRedeemResponse> redeemWatsbagDratetec(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Body WatsbagDratetecRedeemRequest body,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers. The result is parsed as DelinkResponse.
     */
    @FormUrlEncoded
    @POST("asiaMiles/delink")
    Call<DelinkResponse> delinkAsiaMiles(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same request as getBuList, but the JSON is parsed into StoreBUResponse.
     */
    @GET("store/bu")
    Call<StoreBUResponse> getStoreBu(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same parameters as getPopularStoreBrands, with sortType=AZ fixed in the path. Null Boolean
     * and Integer values are left out of the URL.
     */
    @GET("store/brand?&showAll=false&sortType=AZ")
    Call<StoreBrandResponse> getStoreBrandAz(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("onTopSort") Boolean onTopSort,
            @Query("onTopSortMode") Integer onTopSortMode,
            @Query("unreadcount") Boolean unreadcount,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("isWatsbagDrateTecBrand") Boolean isWatsbagDrateTecBrand,
            @Query("appModeCode") String appModeCode
    );

    //获取 eCoupon 列表
    @POST("eCoupon/list")
    Call<EcouponListResponse> getEcouponList(@Header("Accept-Language") String lang,
                                             @Header("mbid") String mbid,
                                             @Header("token") String token,
                                             @Header("app_version") String version,
                                             @Query("appModeCode") String appModeCode
    );

    // FIVB 2017 Lucky registration
    @FormUrlEncoded
    @POST("lucky/fivb2017Reg")
    Call<LuckySubmitResponse> submitLuckyRegistration(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * GET that sends the language and version headers plus appModeCode.
     */
    @GET("appIcon")
    Call<AppIconResponse> getAppIcon(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends app_version only. getTncContent requests the same URL with Accept-Language added.
     */
    @GET("setting/staticContent?type=TNC")
    Call<TandCContentResponse> getTermsAndConditions(
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The member id goes in the URL as the fullMbid query value, not in the mbid header.
     */
    @GET("productRecommend/list")
    Call<RecommendedProductListResponse> getProductRecommendList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("fullMbid") String fullMbid,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers, whose result is parsed as EmptyResponse. unlinkOctopus undoes
     * the link with an empty-bodied POST.
     */
    @FormUrlEncoded
    @POST("octopus/link")
    Call<EmptyResponse> linkOctopus(
            @Header("Accept-Language") String language,
            @Header("token") String token,
            @Header("mbid") String mbid,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Identical to getStoreBrandAz except that the path fixes sortType=LASTEST.
     */
    @GET("store/brand?showAll=false&sortType=LASTEST")
    Call<StoreBrandResponse> getStoreBrandLatest(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("onTopSort") Boolean onTopSort,
            @Query("onTopSortMode") Integer onTopSortMode,
            @Query("unreadcount") Boolean unreadcount,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("isWatsbagDrateTecBrand") Boolean isWatsbagDrateTecBrand,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only the two member headers, with no language, version or appModeCode.
     */
    @GET("visaOffer/HSBC/generateURL")
    Call<VisaUrlResponse> getVisaOfferUrl(@Header("mbid") String mbid,
                                          @Header("token") String token
    );

    /**
     * Unlike the other brand calls, the path fixes no query values, so showAll and sortType are
     * sent only if the server defaults apply. The Integer onTopSort matches getBrandListFiltered.
     */
    @GET("store/brand")
    Call<BrandListResponse> getStoreBrandByPriority(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("unreadcount") Boolean unreadcount,
            @Query("onTopSort") Integer onTopSort,
            @Query("onTopSortMode") Integer onTopSortMode,
            @Query("isWatsbagDrateTecBrand") Boolean isWatsbagDrateTecBrand,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers. The result is parsed as PointTransferSuggestionResponse.
     */
    @FormUrlEncoded
    @POST("pointTransfer/suggestion")
    Call<PointTransferSuggestionResponse> getPointTransferSuggestion(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same path as getDonationList, with donationType added. A null donationType makes the two
     * requests identical.
     */
    @GET("donation/list")
    Call<PointDonationResponse> getDonationListByType(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("donationType") String donationType,
            @Query("appModeCode") String appModeCode
    );

    /**
     * type=ACCOUNT is fixed in the path, and the result is parsed as QuickLinkAtMyAccountResponse.
     */
    @GET("quickLink/list?type=ACCOUNT")
    Call<QuickLinkAtMyAccountResponse> getQuickLinksAtMyAccount(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers. The detail is returned as EcouponDetailResponse, whereas
     * getEcouponList posts an empty body.
     */
    @FormUrlEncoded
    @POST("eCoupon/detail")
    Call<EcouponDetailResponse> getEcouponDetail(
            @Header("Accept-Language") String language,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same parameter shape as updateUsername, posted to the verify path.
     */
    @FormUrlEncoded
    @POST("member/updateUsernameVerify")
    Call<UpdateUsernameResponse> verifyUsernameUpdate(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Like submitOcrValidReceipt, but the file part must be named by its builder, and an extra
     * errorCode part follows price.
     */
    @Multipart
    @POST("watsbagDratetec/ocrReceiptSend")
    Call<BaseStatus> submitOcrReceiptSend(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Part MultipartBody.Part file,
            @Part("offerId") RequestBody couponId,
            @Part("price") RequestBody price,
            @Part("errorCode") RequestBody errorCode
    );

    // discover banner
    @GET("homeBanner/list?type=DISCOVER&lucky=jack")
    Call<BannerResponse> getDiscoverBanner(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    //取消 HSBC enrollment
    @POST("visaOffer/HSBC/unEnroll")
    Call<EmptyResponse> unenrollVisaOffer(
            @Header("Accept-Language") String language,
            @Header("token") String token,
            @Header("mbid") String mbid,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Contact form fields without member headers, with appModeCode in the query.
     */
    @FormUrlEncoded
    @POST("setting/contactUs")
    Call<BaseStatus> submitContactUs(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode);

    //registerVerify 注册验证
    @FormUrlEncoded
    @POST("member/registerVerify")
    Call<RegisterResponse> verifyRegistration(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );


    /**
     * Only form fields are sent, with no headers and no appModeCode.
     */
    @FormUrlEncoded
    @POST("device/removeTouchIdToken")
    Call<RemoveTouchTokenResponse> removeTouchIdToken(
            @FieldMap Map<String, String> fieldMap
    );

    /**
     * GET that sends the language and version headers plus appModeCode.
     */
    @GET("setting/faq")
    Call<FAQResponse> getFaqList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    // Unlink Octopus
    @POST("octopus/delink")
    Call<EmptyResponse> unlinkOctopus(
            @Header("Accept-Language") String language,
            @Header("token") String token,
            @Header("mbid") String mbid,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * type=DISCLAIMER is fixed in the path, and the result is parsed as TermsOfUseResponse.
     */
    @GET("setting/staticContent?type=DISCLAIMER")
    Call<TermsOfUseResponse> getDisclaimer(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same URL as getStaticBannerListWithMbid, without any member header.
     */
    @GET("homeBanner/list?type=STATIC_BANNER_M&lucky=jack")
    Call<StaticBannerResponse> getStaticBannerList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same parameter shape and response type as redeemWalletOffer, posted to wallet/swipeOffer.
     */
    @FormUrlEncoded
    @POST("wallet/swipeOffer")
    Call<RedeemOfferResponse> swipeOffer(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Password fields go in the form body, with the member headers.
     */
    @FormUrlEncoded
    @POST("member/changePassword")
    Call<ChangePasswordResponse> changePassword(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers. The result is parsed as BaseStatus.
     */
    @FormUrlEncoded
    @POST("esso/transfer")
    Call<BaseStatus> transferEsso(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * showValid=true is fixed in the path, and the paramMap becomes the form body.
     */
    @FormUrlEncoded
    @POST("offer/youMayAlsoLike?showValid=true")
    Call<OfferDetailListResponse> getYouMayAlsoLikeOffers(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> paramMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends neither member headers nor language or version, and the POST body is empty. The query
     * holds only appModeCode.
     */
    @POST("member/mywallet/vipInfo")
    Call<VipInfoResponse> getVipInfo(
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same parameter shape as submitForgetPassword and forgetPassword, posted to the verify step's
     * path.
     */
    @FormUrlEncoded
    @POST("member/forgetPasswordVerify")
    Call<ForgetPasswordResponse> verifyForgetPassword(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Adds a single offer whose id travels in the query. The POST body is empty, and the result is
     * parsed as the same Temp_Response type as removeWalletOffer.
     */
    @POST("wallet/addOffer2")
    Call<Temp_Response> addOffer(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("offerId") String offerId,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same request as getBrandListByDistrict, plus mbid and token headers.
     */
    @GET("store/brand?showAll=false")
    Call<BrandListResponse> getDistrictBrandList(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("unreadcount") Boolean unreadcount,
            @Query("districtId") String districtId,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Identical to loginAuto apart from the fixed retry=2 query in the path.
     */
    @FormUrlEncoded
    @POST("member/loginAuto2?retry=2")
    Call<LoginResponse> loginAutoRetry2(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Donation fields go in the form body. The result uses the same PointDonationResponse type as
     * the donation list calls.
     */
    @FormUrlEncoded
    @POST("donation/donate")
    Call<PointDonationResponse> donate(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same URL as getSlipInBannerList but without the mbid and token headers.
     */
    @GET("homeBanner/list?type=SLIP_IN")
    Call<BannerResponse> getSlipInBannerNoAuth(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same path and form as registerPushToken, with member headers added so the token is tied to a
     * member.
     */
    @FormUrlEncoded
    @POST("push/regToken")
    Call<BaseStatus> syncPushToken(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * showValid=true is fixed in the path, and promotionId and appModeCode are appended. The
     * fieldMap becomes the form body.
     */
    @FormUrlEncoded
    @POST("offer/promotion2?showValid=true")
    Call<OfferDetailListResponse> getPromotionOffers(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("promotionId") String promotionId,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only appModeCode.
     */
    @GET("oneCard/featureConfig")
    Call<OneCardFeatureConfigResponse> getOneCardFeatureConfig(
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only appModeCode.
     */
    @GET("pointConversion/getMenu")
    Call<PointConversionGerMenuResponse> getPointConversionMenu(
            @Query("appModeCode") String appModeCode
    );

    /**
     * Registration fields go in the form body. The result is parsed as RegisterResponse, the same
     * type as verifyRegistration.
     */
    @FormUrlEncoded
    @POST("member/register")
    Call<RegisterResponse> register(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * This POST has no body parameter, so the body is empty. updateWelveNia writes the value read
     * here.
     */
    @POST("welveNia/list")
    Call<WelveNiaResponse> getWelveNiaList(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );


    /**
     * Form POST with member headers and no appModeCode, like verifyLinkCard.
     */
    @FormUrlEncoded
    @POST("member/linkCard")
    Call<LinkCardResponse> linkCard(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap);

    /**
     * Same URL as getDiscoverBanner, plus the mbid header but no token.
     */
    @GET("homeBanner/list?type=DISCOVER&lucky=jack")
    Call<BannerResponse> getDiscoverBannerByMbid(
            @Header("mbid") String mbid,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Username change fields go in the form body, with member headers.
     */
    @FormUrlEncoded
    @POST("member/updateUsername")
    Call<UpdateUsernameResponse> updateUsername(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST with member headers. The result is parsed as MGMConfigResponse.
     */
    @FormUrlEncoded
    @POST("mgm/config")
    Call<MGMConfigResponse> getMgmConfig(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Profile fields go in the form body, with member headers.
     */
    @FormUrlEncoded
    @POST("member/quickRegUpdateProfile")
    Call<QuickRegisterResponse> updateQuickRegisterProfile(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Limit-check fields go in the form body. The result is parsed as DailyLimitResponse.
     */
    @FormUrlEncoded
    @POST("asiaMiles/checkDailyLimit")
    Call<DailyLimitResponse> getDailyLimit(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Latitude and longitude are passed as strings in the query, and the POST body is empty.
     * getDistrictNearYou uses the same pattern on store/districtNearYou.
     */
    @POST("store/brandNearYou")
    Call<StoreMerchantsNearYouResponse> getBrandNearYou(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Share details go in the form body, with member headers.
     */
    @FormUrlEncoded
    @POST("offer/share")
    Call<BaseStatus> shareOffer(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends no member headers, so the form fields alone identify the request. verifyTrustedDevice
     * later sends deviceModel, mbid and token.
     */
    @FormUrlEncoded
    @POST("trustDevice/sendOtp")
    Call<UpdateUsernameResponse> sendTrustDeviceOtp(
            @FieldMap Map<String, String> fieldMap,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Sends only appModeCode, with no headers.
     */
    @GET("search/hot")
    Call<HotSearchResponse> getHotSearch(
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same parameter shape as submitForgetPassword and verifyForgetPassword.
     */
    @FormUrlEncoded
    @POST("member/forgetPassword")
    Call<ForgetPasswordResponse> forgetPassword(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Same URL as getTermsAndConditions, with Accept-Language added.
     */
    @GET("setting/staticContent?type=TNC")
    Call<TandCContentResponse> getTncContent(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("appModeCode") String appModeCode
    );

    /**
     * onTopSort and onTopSortMode are primitives, so they are always sent, for example
     * onTopSort=false&onTopSortMode=0. sortType and unreadcount are dropped when null.
     */
    @GET("store/brand?showAll=false")
    Call<StoreBrandResponse> getStoreBrandSorted(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("onTopSort") boolean onTopSort,
            @Query("onTopSortMode") int onTopSortMode,
            @Query("sortType") String sortType,
            @Query("unreadcount") Boolean unreadcount,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Query("appModeCode") String appModeCode
    );

    /**
     * enable is a primitive boolean, so it is always sent as true or false. The POST body is
     * empty.
     */
    @POST("simplifiedVersion/update")
    Call<EmptyResponse> updateSimplifiedVersion(
            @Header("mbid") String mbid,
            @Header("token") String token,
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Query("enable") boolean enable,
            @Query("appModeCode") String appModeCode
    );

    /**
     * The queryMap entries are written before appModeCode. A null map, key or value throws when
     * the request is built.
     */
    @GET("offer/detail")
    Call<OfferDetailItemResponse> getOfferDetail(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @Header("mbid") String mbid,
            @Header("token") String token,
            @QueryMap Map<String, String> queryMap,
            @Query("appModeCode") String appModeCode
    );

    /**
     * Form POST without member headers. loginAuto, loginAutoRetry1, loginAutoRetry2 and
     * touchIdLogin also return LoginResponse.
     */
    @FormUrlEncoded
    @POST("member/login2")
    Call<LoginResponse> login2(
            @Header("Accept-Language") String language,
            @Header("app_version") String version,
            @FieldMap Map<String, String> fieldMap,
            @Query("appModeCode") String appModeCode
    );

}
