/*
 * Shows a toolbar and one text line built by describeRequest, which subclasses override to change
 * the text. Up navigation closes the screen.
 */
package com.ixdelin.bestWayLtd.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixdelin.bestWayLtd.R;

/**
 * The member report that the dashboard asks for by its "FRGID".
 */
public class MemberReportLoadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_load);
        Toolbar toolbar = findViewById(R.id.toolbar_memberLoad);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView loadedTv = findViewById(R.id.member_load_tv);
        // describeRequest runs during onCreate, so an override must not rely on state set later.
        loadedTv.setText(describeRequest());
    }

    protected String describeRequest() {
        // A missing FRGID extra shows as "Report null" through string concatenation.
        return "Report " + getIntent().getStringExtra("FRGID");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
