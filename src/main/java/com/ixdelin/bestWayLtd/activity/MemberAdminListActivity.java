/*
 * Inflates the admin list layout and has ButterKnife fill the search field and the list. Nothing
 * else is set up.
 */
package com.ixdelin.bestWayLtd.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.bestWayLtd.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Member admin list; its views are bound by MemberAdminListActivity_ViewBinding.
 */
public class MemberAdminListActivity extends AppCompatActivity {

    @BindView(R.id.et_SearchAdmin)
    EditText editTextSearch;
    @BindView(R.id.rv_memberAdminList)
    RecyclerView recyclerViewMemberAdminList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_admin_list);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // Fields bound this way cannot be private.
        ButterKnife.bind(this);
    }
}
