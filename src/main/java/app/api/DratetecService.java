/*
 * Declares Retrofit endpoints for dratetec items: adding, detail and item lookups, listing,
 * transfer with a separate validation call, transaction history, validation messages and a stamp
 * list. The calls differ in what they send. Some carry the locale, mbid and token headers, some
 * send only the locale, and addDratetec and getDratetecValidationMessage send no headers at all.
 * Two pairs of methods reach the same path, one with credentials and one without, so a change to
 * either server path affects both methods of its pair.
 */
package app.api;

import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecAddResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecGetValidationMessageResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransactionHistoryResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferValidationResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface DratetecService
{
	/**
	 * Only an encryptedData form part is sent, with no locale or credential headers, so the
	 * request carries no identity outside that payload.
	 */
	@Multipart
	@POST("dratetec/add")
	Call<DratetecAddResponse> addDratetec(
			@Part("encryptedData") RequestBody drateTecPayload
	);


	/**
	 * Same endpoint as getDratetecDetailWithToken, but without the mbid and token headers.
	 */
	@Multipart
	@POST("dratetec/detail2")
	Call<DratetecDetailResponse> getDratetecDetail(
			@Header("Accept-Language") String locale,
			@Part("drateTecId") RequestBody drateTecPayload);

	/**
	 * appModeCode goes in the URL query string even though the method is POST, and a null value
	 * drops the parameter from the URL.
	 */
	@POST("dratetec/list2")
	Call<Dratetec_list_response> getDratetecList(
			@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Query("appModeCode") String appModeCode);

	/**
	 * The Object body is serialized by the converter registered on the Retrofit instance that
	 * creates this service.
	 */
	@POST("dratetec/transfer")
	Call<DratetecTransferResponse> transferDratetec(@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Body Object drateTecPayload);

	@Multipart
	@POST("dratetec/getValidationMessage")
	Call<DratetecGetValidationMessageResponse> getDratetecValidationMessage(
			@Part("drateTecId") RequestBody drateTecPayload
	);

	/**
	 * Mixes a multipart drateTecId part in the body with appModeCode in the URL query string.
	 */
	@Multipart
	@POST("dratetec/transactionHistory")
	Call<DratetecTransactionHistoryResponse> getDratetecTransactionHistory(@Header("Accept-Language") String locale,
																	   @Header("mbid") String mbid,
																	   @Header("token") String token,
																	   @Part("drateTecId") RequestBody drateTecPayload,
																	   @Query("appModeCode") String appModeCode);


	/**
	 * Shares dratetec/detail/items with getDratetecItems. This variant adds credentials and a sortAlgo
	 * part. A null sortAlgo is left out of the form.
	 */
	@Multipart
	@POST("dratetec/detail/items")
	Call<DratetecItemListResponse> getSortedDratetecItems(
			@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Part("drateTecId") RequestBody drateTecPayload,
			@Part("sortAlgo") RequestBody sortAlgo
	);

	/**
	 * Sends only the locale header and the drateTecId part, with no sortAlgo part and no
	 * credentials.
	 */
	@Multipart
	@POST("dratetec/detail/items")
	Call<DratetecItemListResponse> getDratetecItems(
			@Header("Accept-Language") String locale,
			@Part("drateTecId") RequestBody drateTecPayload);

	@POST("dratetec/stampList")
	Call<DrateTecListResponse> getStampList(
			@Header("Accept-Language") String locale);

	/**
	 * The payload is typed Object, like transferDratetec, so its serialized shape depends on the
	 * runtime type passed.
	 */
	@POST("dratetec/transferValidation")
	Call<DratetecTransferValidationResponse> validateDratetecTransfer(@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Body Object drateTecPayload);

	/**
	 * A null mbid or token header is omitted from the request, so passing nulls makes this call
	 * send the same headers as getDratetecDetail.
	 */
	@Multipart
	@POST("dratetec/detail2")
	Call<DratetecDetailResponse> getDratetecDetailWithToken(
			@Header("Accept-Language") String locale,
			@Header("mbid") String mbid,
			@Header("token") String token,
			@Part("drateTecId") RequestBody drateTecPayload);
}
