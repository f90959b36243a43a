/*
 * Wraps one list of rental-certificate images, which stays null until setRents is called.
 */
package com.evrotor.houselive.input_information.model;

import java.util.List;

public class RentalCertInfo {
    private List<ImageFormInfo> rents;

    public List<ImageFormInfo> getRents() {
        return rents;
    }

    public void setRents(List<ImageFormInfo> rents) {
        this.rents = rents;
    }
}
