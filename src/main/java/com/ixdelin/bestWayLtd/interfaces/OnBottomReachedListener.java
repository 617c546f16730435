/*
 * One callback, carrying the position at which a list's bottom was reached.
 */
package com.ixdelin.bestWayLtd.interfaces;

public interface OnBottomReachedListener {

    void onBottomReached(int position);
}
