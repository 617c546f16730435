/*
 * Returns the typed member id to the activity that started this one for a result, then closes.
 */
package com.ixdelin.bestWayLtd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdelin.bestWayLtd.R;

/**
 * Picks an existing member: the id given here goes back to the caller as the "id" extra.
 */
public class SearchActivity extends AppCompatActivity {

    private EditText memberIdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        memberIdEt = findViewById(R.id.et_member_id);
    }

    public void selectMember(View view) {
        String memberId = memberIdEt.getText().toString().trim();
        // Blank or all-space input does nothing: the screen stays open and no result is set.
        if (!TextUtils.isEmpty(memberId)) {
            // The caller finds the id under the "id" extra when the result code is RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("id", memberId));
            finish();
        }
    }
}
