/*
 * Declares two Retrofit GET calls, one that searches product variants by code and one that fetches
 * a single product by id, both tagged with locale and app_version headers.
 */
package app.api;

import com.telvovex.moneyback.rest.model.response.FortressProductListResponse;
import com.telvovex.moneyback.rest.model.response.FortressProductResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FortressProductService
{
	/**
	 * pageSize is a primitive int, so it is always sent, even when it is 0. A null query string
	 * drops the query parameter.
	 */
	@GET ("products/searchVariantProducts")
	Call<FortressProductListResponse> searchFortressProducts(@Header("Accept-Language") String locale,
															 @Header("app_version") String app_version,
															 @Query("query") String productCode,
															 @Query("pageSize") int productCodesLimit);

	@GET ("products/{id}")
	Call<FortressProductResponse> getFortressProduct(@Header("Accept-Language") String locale,
													 @Header("app_version") String app_version,
													 @Path("id") String productCode);
}
