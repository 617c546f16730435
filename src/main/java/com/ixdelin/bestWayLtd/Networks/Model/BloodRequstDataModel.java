/*
 * Gson fills this from the list answer. When a key is absent, error stays 0 and bloodList stays
 * null.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

import java.util.List;

/**
 * The member portal's answer with the blood requests stored so far.
 */
public class BloodRequstDataModel {

    private int error;
    private List<BloodRequstDataListModel> bloodList;

    public int getError() {
        return error;
    }

    public List<BloodRequstDataListModel> getBloodList() {
        return bloodList;
    }
}
