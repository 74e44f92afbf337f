/*
 * Declares Retrofit endpoints for dranoTo items: adding one, listing them, transaction history, QR
 * code generation, sharing with a friend and the feature config. Every method except
 * getDranoToFeatureConfig sends the locale, mbid and token headers. Nothing reaches the server
 * until the returned Call is executed or enqueued. Two methods send multipart form parts, two send
 * an Object body, and the rest send headers alone.
 */
package app.api;

import com.telvovex.moneyback.rest.model.response.MB_dranoToAddVoucherResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoToFeatureConfigResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoToShareFDResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoToShareFDValidationResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_Transaction_History_response;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DranoToService
{
	/**
	 * The two codes go as separate multipart form parts named verificationCode and
	 * activationToken, and a null RequestBody part is left out of the form.
	 */
	@Multipart
	@POST("dranoTo/add")
	Call<MB_dranoToAddVoucherResponse> addDranoTo(
			@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Part("verificationCode") RequestBody verificationCodePayload,
			@Part("activationToken") RequestBody activationTokenPayload
	);

	@POST("dranoTo/transactionHistoryWithExpired")
	Call<MB_dranoTo_Transaction_History_response> getDranoToTransactionHistory(@Header("Accept-Language") String locale,
																				 @Header("mbid") String mbid,
																				 @Header("token") String token);

	@POST("dranoTo/list")
	Call<MB_dranoTo_list_response> getDranoToList(@Header("Accept-Language") String locale,
													@Header("mbid") String mbid,
													@Header("token") String token);

	@POST("dranoTo/featureConfig")
	Call<MB_dranoToFeatureConfigResponse> getDranoToFeatureConfig(@Header("Accept-Language") String locale);

	/**
	 * bu, faceValue and referenceNo are separate form parts. The caller must wrap plain values,
	 * such as the face value, in a RequestBody before calling.
	 */
	@Multipart
	@POST("dranoTo/qrCode/generate")
	Call<MB_dranoToQRCodeGenerateResponse> generateDranoToQrCode(@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Part("bu") RequestBody bu,
			@Part("faceValue") RequestBody faceValue,
			@Part("referenceNo") RequestBody referenceNo);

	@POST("dranoTo/shareFriendValidation")
	Call<MB_dranoToShareFDValidationResponse> validateDranoToShareFriend(@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Body Object validationPayload);

	@POST("dranoTo/shareFriend")
	Call<MB_dranoToShareFDResponse> shareDranoToFriend(@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Body Object shareFDPayload);
}
