/*
 * Declares three Retrofit calls: whether to show a CitiBank button, the maintenance list, and
 * copywriting text. Each returns a Call that does nothing until the caller executes or enqueues
 * it.
 */
package app.api;

import com.telvovex.moneyback.rest.model.response.MB_CitiBankCopyWritingResponse;
import com.telvovex.moneyback.rest.model.response.MB_CitiBankShowButtonResponse;
import com.telvovex.moneyback.rest.model.response.MB_MaintenanceResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface CitiBankService
{

	@GET("pointTransfer/citibank/showCitibutton")
	Call<MB_CitiBankShowButtonResponse> getCitiBankShowButton(@Header("Accept-Language") String locale,
															  @Header("mbid") String mbid,
															  @Header("token") String token);

	/**
	 * Unlike the other two calls, this one sends only the language header, so it needs no member
	 * credentials.
	 */
	@GET("maintenance/list")
	Call<MB_MaintenanceResponse> getMaintenanceList(@Header("Accept-Language") String locale);

	@GET("point-conversion/copywritings")
	Call<MB_CitiBankCopyWritingResponse> getCopyWritings(@Header("Accept-Language") String locale,
																  @Header("mbid") String id,
																  @Header("token") String token);

}
