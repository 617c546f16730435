/*
 * Presenters subclass this anonymously and supply the three hooks. Retrofit calls onResponse or
 * onFailure, and each runs onStop and then exactly one of onData or onMessage, so a view sees one
 * stop per request.
 */
package com.ixdelin.bestWayLtd.presenters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of one request, shared by the presenters: loading stops when it ends, an answer with
 * error 0 reaches onData, anything else reaches onMessage with the server's error_report or the
 * failure's text.
 */
abstract class ApiCallback implements Callback<JsonObject> {

    abstract void onStop();

    abstract void onData(JsonObject body);

    abstract void onMessage(String message);

    /**
     * TypeToken gives Gson the generic List type, so each array element becomes an instance of
     * type rather than a map.
     */
    static <T> List<T> list(JsonElement json, Class<T> type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        onStop();
        JsonObject body = response.body();
        // An HTTP error code or a missing body gives text like "404! Error", and error is never
        // read.
        if (!response.isSuccessful() || body == null) {
            onMessage(response.code() + "! Error");
        } else if (body.get("error").getAsInt() == 0) {
            onData(body);
        } else {
            onMessage(body.get("error_report").getAsString());
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        onStop();
        onMessage(t.getMessage());
    }
}
