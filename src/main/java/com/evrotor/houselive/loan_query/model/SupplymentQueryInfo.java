/*
 * Three boolean flags, marriageLicense, residenceBookLet and houseProperty, plus a
 * supplementCount, all stored through plain accessors with no logic.
 */
package com.evrotor.houselive.loan_query.model;

public class SupplymentQueryInfo {

    private boolean marriageLicense;
    private boolean residenceBookLet;
    private boolean houseProperty;

    /**
     * The count is stored apart from the flags, so all three flags true with a count of 0 is kept
     * as given, since nothing here counts the true flags.
     */
    private int supplementCount;

    public boolean isMarriageLicense() {
        return marriageLicense;
    }

    public void setMarriageLicense(boolean marriageLicense) {
        this.marriageLicense = marriageLicense;
    }

    public boolean isResidenceBookLet() {
        return residenceBookLet;
    }

    public void setResidenceBookLet(boolean residenceBookLet) {
        this.residenceBookLet = residenceBookLet;
    }

    public boolean isHouseProperty() {
        return houseProperty;
    }

    public void setHouseProperty(boolean houseProperty) {
        this.houseProperty = houseProperty;
    }

    public int getSupplementCount() {
        return supplementCount;
    }

    public void setSupplementCount(int supplementCount) {
        this.supplementCount = supplementCount;
    }
}
