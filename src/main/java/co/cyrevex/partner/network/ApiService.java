/*
 * Declares two POST endpoints as Retrofit methods. Each takes a raw JsonObject body and returns a
 * Call that the caller must execute or enqueue; Gson turns the reply into the typed result.
 */
package co.cyrevex.partner.network;

import co.cyrevex.partner.models.ReturningOrdersResponse;
import co.cyrevex.partner.models.VariantSearchResponse;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server calls made through Retrofit; paths are relative to Constants.SERVER_URL.
 */
public interface ApiService {

    /**
     * The reply is a bare JSON array, hence a List rather than a wrapper object.
     */
    @POST("search_products_variant")
    Call<List<VariantSearchResponse>> searchProductsVariant(@Body JsonObject body);

    @POST("get_returning_orders")
    Call<ReturningOrdersResponse> getReturningOrders(@Body JsonObject body);
}
