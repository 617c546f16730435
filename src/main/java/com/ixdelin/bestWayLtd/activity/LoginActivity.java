/*
 * Sends the typed credentials to the member portal's login request while a dialog the user cannot
 * cancel waits. ApiUtils delivers callbacks on the main thread, so the callback can dismiss the
 * dialog, show toasts and start the dashboard directly. On error 0 the session is stored before
 * MainActivity starts. This screen then finishes, so Back does not return to login.
 */
package com.ixdelin.bestWayLtd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.ixdelin.bestWayLtd.Networks.ApiUtil.ApiUtils;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.store.AppSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Member login: the portal checks user name and password, the session keeps userid, UserName and
 * UserCategory, and the dashboard opens.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText userNameEt, passwordEt;
    private AppSessionManager appSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userNameEt = findViewById(R.id.login_user_name);
        passwordEt = findViewById(R.id.login_password);
        appSessionManager = new AppSessionManager(this);
    }

    /**
     * The View parameter is not used. The user name is trimmed but the password is sent as typed,
     * so spaces in a password count.
     */
    public void login(View view) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.loading))
                .content(getResources().getString(R.string.pleaseWait))
                .progress(true, 0)
                .cancelable(false)
                .show();
        ApiUtils.getApiService("https://member-portal.example/")
                .login(userNameEt.getText().toString().trim(), passwordEt.getText().toString())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Dismissed first on every path, because the user cannot close it.
                        dialog.dismiss();
                        if (response.isSuccessful()) {
                            JsonObject body = response.body();
                            // A 2xx answer can still be a refusal: any error other than 0 shows
                            // error_report instead of logging in.
                            if (body.get("error").getAsInt() == 0) {
                                appSessionManager.createLoginSession(body.get("userid").getAsString(),
                                        body.get("UserName").getAsString(), body.get("UserCategory").getAsString());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, body.get("error_report").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Non-2xx status: only the code is logged, for example "500! Error".
                            Log.e("LOGIN", response.code() + "! Error");
                            Toast.makeText(LoginActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Reached when no usable response arrived, such as a network error or a
                        // body Gson could not parse.
                        dialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        Log.d("LOGIN", "onFailure: " + t.getMessage());
                    }
                });
    }
}
