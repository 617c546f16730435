/*
 * Wires MemberAdminListActivity's search EditText and admin list RecyclerView from its layout
 * through Butter Knife, and unbind() clears both references again.
 */
package com.ixdelin.bestWayLtd.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdelin.bestWayLtd.R;

public class MemberAdminListActivity_ViewBinding implements Unbinder {
  private MemberAdminListActivity target;

  /**
   * With no view given, looks the views up from the window's decor view, so the content view must
   * already be set.
   */
  public MemberAdminListActivity_ViewBinding(MemberAdminListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberAdminListActivity_ViewBinding(MemberAdminListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or holds another view type; the quoted
    // text names the field in that error.
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.et_SearchAdmin, "field 'editTextSearch'", EditText.class);
    target.recyclerViewMemberAdminList = Utils.findRequiredViewAsType(source, R.id.rv_memberAdminList, "field 'recyclerViewMemberAdminList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberAdminListActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextSearch = null;
    target.recyclerViewMemberAdminList = null;
  }
}
