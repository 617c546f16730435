/*
 * Uses its own Retrofit callback instead of ApiCallback, so a refused line is not turned into a
 * message. Loading always stops first. A successful HTTP answer with a body then becomes a map,
 * and anything else becomes a message such as "404! Error" or the failure's text.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.interfaces.OnEcoOrderView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one order line. Every answer of the shop, accepted or refused, reaches onEcoOrderData, since
 * the view counts the answers and reads "error" itself.
 */
public class EcoOrderPresenter {

    private final OnEcoOrderView view;

    public EcoOrderPresenter(OnEcoOrderView view) {
        this.view = view;
    }

    /**
     * All eleven strings go to submitOrder in this order; the checkout test logs lines like
     * product_id=3&quantity=2&price=180&userid=C7&extra=50.
     */
    public void ecoOrderDataResponse(String uniqueId, String productId, String quantity, String point, String size,
                                     String color, String specialPrice, String price, String deviceId,
                                     String userId, String extra) {
        view.onEcoOrderStartLoading();
        ApiUtils.getApiService(ApiUtils.SHOP_URL)
                .submitOrder(uniqueId, productId, quantity, point, size, color, specialPrice, price, deviceId, userId, extra)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        view.onEcoOrderStopLoading();
                        if (response.isSuccessful() && response.body() != null) {
                            // A raw HashMap: Gson fills it with its default types, so every number
                            // in the answer, not only error, arrives as a Double.
                            HashMap map = new Gson().fromJson(response.body(), HashMap.class);
                            // Gson reads a number as a Double: keep "error" as the text the view compares with "0".
                            map.put("error", response.body().get("error").getAsString());
                            view.onEcoOrderData(map);
                        } else {
                            view.onEcoOrderShowMessage(response.code() + "! Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        view.onEcoOrderStopLoading();
                        view.onEcoOrderShowMessage(t.getMessage());
                    }
                });
    }
}
