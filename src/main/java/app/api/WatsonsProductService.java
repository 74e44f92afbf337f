/*
 * Declares Retrofit GET calls for one product by id and for a product list returned as an
 * ArrayList, each sending locale and app_version headers.
 */
package app.api;

import com.telvovex.moneyback.rest.model.response.WatsonsProductResponse;

import java.util.ArrayList;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Same relative paths as TelvovexProductService. Only the base URL decides which host answers.
 */
public interface WatsonsProductService
{
	@GET ("products/dlProduct/{id}")
	Call<WatsonsProductResponse> getWatsonsProduct(@Header("Accept-Language") String locale,
												   @Header("app_version") String app_version,
												   @Path("id") String productCode);

	/**
	 * pathList is placed into the URL as one percent-encoded path segment, so a slash inside it is
	 * escaped rather than adding a segment.
	 */
	@GET ("products/dlProductList/{pathList}")
	Call<ArrayList<WatsonsProductResponse>> getWatsonsProductList(@Header("Accept-Language") String locale,
																  @Header("app_version") String app_version,
																  @Path("pathList") String pathList);
}
