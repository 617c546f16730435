/*
 * Shows one fixed message, chosen by the userBlock extra.
 */
package com.ixdelin.bestWayLtd.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdelin.bestWayLtd.R;

/**
 * Shown instead of the dashboard: "userBlock" "1" when the member's account is blocked, otherwise
 * the server is under maintenance.
 */
public class UnderDevelopmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_development);
        TextView messageTv = findViewById(R.id.under_development_tv);
        // The constant comes first, so a missing extra compares as false instead of throwing and
        // falls to the maintenance text. Only the exact string "1" selects the blocked text.
        if ("1".equals(getIntent().getStringExtra("userBlock"))) {
            messageTv.setText("Your account is blocked.");
        } else {
            messageTv.setText("The server is under maintenance. Please try again later.");
        }
    }
}
