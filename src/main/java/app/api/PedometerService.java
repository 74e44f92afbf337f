/*
 * Declares Retrofit endpoints for pedometer campaigns: starting and ending a challenge, reading
 * and uploading activity, changing the charity, getting a share URL, and reading campaign,
 * configuration, user and terms state. Every call sends the locale, mbid and token headers, and
 * all but getPedometerConfig and isGoToTnc also send deviceUuid. Every call except
 * updateActivityList takes a campaign key. It is sent as a multipart part on the form POSTs and as
 * a query parameter on the GETs.
 */
package app.api;

import com.telvovex.moneyback.rest.model.request.MB_UpdatePedometerRequest;
import com.telvovex.moneyback.rest.model.response.MB_PedometerChangeCharityResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerConfigResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerEndChallengeResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerGetActivityListResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerGetCampaignByKeyResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerIsGoToTnCResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerShareUrlResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerStartPedometerResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerUpdateActivityListResponse;
import com.telvovex.moneyback.rest.model.response.MB_PedometerUserConfigResponse;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PedometerService
{

	/**
	 * campaignKey and donationId travel as multipart form parts rather than query parameters, so
	 * each must be wrapped in a RequestBody, and a null part is left out of the form.
	 */
	@Multipart
	@POST("startPedometer")
	Call<MB_PedometerStartPedometerResponse> startPedometer(@Header("Accept-Language") String locale,
															@Header("mbid") String mbid,
															@Header("token") String token,
															@Header("deviceUuid") String deviceUuid,
															@Part("campaignKey") RequestBody campaignKey,
															@Part("donationId") RequestBody donationId);

	/**
	 * This is the read counterpart of updateActivityList. The campaign key goes in the URL query,
	 * and a null key drops the parameter.
	 */
	@GET("getActivityList")
	Call<MB_PedometerGetActivityListResponse> getActivityList(@Header("Accept-Language") String locale,
															  @Header("mbid") String mbid,
															  @Header("token") String token,
															  @Header("deviceUuid") String deviceUuid,
															  @Query("campaignKey") String campaignKey);

	/**
	 * The parameters named programId and charityId are sent as the campaignKey and donationId
	 * parts, the same part names that startPedometer uses.
	 */
	@Multipart
	@POST("changeCharity")
	Call<MB_PedometerChangeCharityResponse> changeCharity(@Header("Accept-Language") String locale,
														  @Header("mbid") String mbid,
														  @Header("token") String token,
														  @Header("deviceUuid") String deviceUuid,
														  @Part("campaignKey") RequestBody programId,
														  @Part("donationId") RequestBody charityId);

	/**
	 * pedometerDate is passed into the query string exactly as given, so the caller controls its
	 * format.
	 */
	@GET("shareUrl")
	Call<MB_PedometerShareUrlResponse> getShareUrl(@Header("Accept-Language") String locale,
												   @Header("mbid") String mbid,
												   @Header("token") String token,
												   @Header("deviceUuid") String deviceUuid,
												   @Query("campaignKey") String campaignKey,
												   @Query("pedometerDate") String pedometerDate);

	@Multipart
	@POST("endChallenge")
	Call<MB_PedometerEndChallengeResponse> endChallenge(@Header("Accept-Language") String locale,
														@Header("mbid") String mbid,
														@Header("token") String token,
														@Header("deviceUuid") String deviceUuid,
														@Part("campaignKey") RequestBody campaignKey);

	/**
	 * Unlike the other calls, it sends a typed request body instead of a campaign key. It also
	 * passes Content-type as an explicit header alongside the deviceModel, osVersion and
	 * deviceGenNum headers. The body is serialized by the Retrofit instance's converter.
	 */
	@POST("updateActivityList")
	Call<MB_PedometerUpdateActivityListResponse> updateActivityList(@Header("Accept-Language") String locale,
																	@Header("mbid") String mbid,
																	@Header("token") String token,
																	@Header("deviceUuid") String deviceUuid,
																	@Header("Content-type") String contentType,
																	@Header("deviceModel") String deviceModel,
																	@Header("osVersion") String osVersion,
																	@Header("deviceGenNum") String deviceGenNum,
																	@Body MB_UpdatePedometerRequest activityList);


	@GET("getPedometerConfig")
	Call<MB_PedometerConfigResponse> getPedometerConfig(@Header("Accept-Language") String locale,
														@Header("mbid") String mbid,
														@Header("token") String token,
														@Query("campaignKey") String campaignKey);

	@GET("isGoToTAndC")
	Call<MB_PedometerIsGoToTnCResponse> isGoToTnc(@Header("Accept-Language") String locale,
												  @Header("mbid") String mbid,
												  @Header("token") String token,
												  @Query("campaignKey") String campaignKey);

	@GET("getUserConfig")
	Call<MB_PedometerUserConfigResponse> getUserConfig(@Header("Accept-Language") String locale,
														@Header("mbid") String mbid,
														@Header("token") String token,
														@Header("deviceUuid") String deviceUuid,
														@Query("campaignKey") String campaignKey);

	@GET("getCampaignByKey")
	Call<MB_PedometerGetCampaignByKeyResponse> getCampaignByKey(@Header("Accept-Language") String locale,
																@Header("mbid") String mbid,
																@Header("token") String token,
																@Header("deviceUuid") String deviceUuid,
																@Query("campaignKey") String campaignKey);
}
