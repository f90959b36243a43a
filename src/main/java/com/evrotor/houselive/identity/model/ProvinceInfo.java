/*
 * Holds the id and display name of one province; only the id can be set here.
 */
package com.evrotor.houselive.identity.model;

/**
 * A province of the university picker.
 */
public class ProvinceInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
