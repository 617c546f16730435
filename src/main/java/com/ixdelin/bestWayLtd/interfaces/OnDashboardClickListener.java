/*
 * Single callback carrying an int for a dashboard tile action.
 */
package com.ixdelin.bestWayLtd.interfaces;

public interface OnDashboardClickListener {

    void onDashBoardItem(int position);
}
