/*
 * Single callback handing over a home category as a string.
 */
package com.ixdelin.bestWayLtd.interfaces;

public interface OnHomeCategoryListener {

    void onHomeCategoryListener(String category);
}
