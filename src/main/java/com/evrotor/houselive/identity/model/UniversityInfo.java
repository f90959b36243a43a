/*
 * Holds the id and display name of one university; only the id can be set here.
 */
package com.evrotor.houselive.identity.model;

/**
 * A university of a province.
 */
public class UniversityInfo {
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
