/*
 * Data holder with no setters, so both fields are set only reflectively, as Gson does, and stay
 * null otherwise.
 */
package com.ixdelin.bestWayLtd.Networks.Model;

/**
 * One blood request: who asked and for which blood group.
 */
public class BloodRequstDataListModel {

    private String userName;
    private String bloodGroup;

    public String getUserName() {
        return userName;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }
}
