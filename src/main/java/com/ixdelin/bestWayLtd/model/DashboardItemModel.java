/*
 * Holds one dashboard tile's values. They are fixed by the constructor and have no setters, so a
 * tile list can be built once and then only read.
 */
package com.ixdelin.bestWayLtd.model;

/**
 * One dashboard tile: its icon, its title and the id that onDashBoardItem acts on.
 */
public class DashboardItemModel {

    private int icon;
    private String title;
    private int id;

    public DashboardItemModel(int icon, String title, int id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
