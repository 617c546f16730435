/*
 * Declares each server request as a Retrofit method, which ApiUtils binds to one base URL. Each
 * method returns a Call that the caller runs with enqueue or execute. The four GET requests take
 * no arguments. Every POST is form-encoded, so each @Field becomes a name=value pair in the
 * request body. Answers arrive as a raw Gson JsonObject, except the blood request list, which Gson
 * maps straight onto BloodRequstDataModel.
 */
package com.ixdelin.bestWayLtd.Networks.ApiUtil;

import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.Model.BloodRequstDataModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Requests of the shop server and of the member portal. Every answer carries "error" (0 for
 * success) and, otherwise, "error_report".
 */
public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it.
     */
    @GET("api/slides")
    Call<JsonObject> getSlides();

    @GET("api/products")
    Call<JsonObject> getHomeProducts();

    @GET("api/categories")
    Call<JsonObject> getHomeCategories();

    @GET("api/special_offers")
    Call<JsonObject> getSpecialOffers();

    @FormUrlEncoded
    @POST("api/product_details")
    Call<JsonObject> getProductDetails(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/search")
    Call<JsonObject> searchProducts(@Field("text") String text);

    /**
     * page is sent as its decimal text, so page 2 goes out as page=2.
     */
    @FormUrlEncoded
    @POST("api/category_products")
    Call<JsonObject> getCategoryProducts(@Field("category") String category, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/payment_methods")
    Call<JsonObject> getPaymentMethods(@Field("type") String type);

    /**
     * Retrofit leaves a field out of the body when its value is null, so a null argument sends no
     * key at all.
     */
    @FormUrlEncoded
    @POST("api/customer_info")
    Call<JsonObject> submitCustomerInfo(@Field("unique_id") String uniqueId,
                                        @Field("payment_method") String paymentMethod,
                                        @Field("transaction_id") String transactionId,
                                        @Field("device_id") String deviceId,
                                        @Field("user_name") String userName,
                                        @Field("name") String name,
                                        @Field("mobile") String mobile,
                                        @Field("address") String address);

    /**
     * Quantity, point and both prices go out as strings, matching how the cart keeps them.
     */
    @FormUrlEncoded
    @POST("api/order")
    Call<JsonObject> submitOrder(@Field("unique_id") String uniqueId,
                                 @Field("product_id") String productId,
                                 @Field("quantity") String quantity,
                                 @Field("point") String point,
                                 @Field("size") String size,
                                 @Field("color") String color,
                                 @Field("special_price") String specialPrice,
                                 @Field("price") String price,
                                 @Field("device_id") String deviceId,
                                 @Field("userid") String userId,
                                 @Field("extra") String extra);

    @FormUrlEncoded
    @POST("api/login")
    Call<JsonObject> login(@Field("username") String userName, @Field("password") String password);

    /**
     * Field names are sent exactly as written, so the capitalised UserName and UserCategory keys
     * must keep their case.
     */
    @FormUrlEncoded
    @POST("api/blood_request")
    Call<JsonObject> submitBloodRequest(@Field("UserName") String userName,
                                        @Field("UserCategory") String userCategory,
                                        @Field("blood_group") String bloodGroup);

    /**
     * Gson fills the model by its field names, so the answer's keys must be error and bloodList.
     */
    @FormUrlEncoded
    @POST("api/blood_request_list")
    Call<BloodRequstDataModel> bloodRequestList(@Field("UserName") String userName,
                                                @Field("UserCategory") String userCategory);

    @FormUrlEncoded
    @POST("api/maintenance_status")
    Call<JsonObject> getMaintenanceStatus(@Field("userid") String userId);
}
