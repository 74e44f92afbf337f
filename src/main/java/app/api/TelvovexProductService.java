/*
 * Declares Retrofit GET calls that fetch one product by id or several products in one request,
 * both tagged with locale and app_version headers.
 */
package app.api;

import com.telvovex.moneyback.rest.model.response.TelvovexProductResponse;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TelvovexProductService
{
	@GET ("products/dlProduct/{id}")
	Call<TelvovexProductResponse> getTelvovexProduct(@Header("Accept-Language") String locale,
													   @Header("app_version") String app_version,
													   @Path("id") String productCode);

	/**
	 * pathList fills a single path segment and its value is percent-encoded, so a slash inside it
	 * is escaped rather than starting a new segment.
	 */
	@GET ("products/dlProductList/{pathList}")
	Call<ArrayList<TelvovexProductResponse>> getTelvovexProductList(@Header("Accept-Language") String locale,
																	  @Header("app_version") String app_version,
																	  @Path("pathList") String pathList);
}
