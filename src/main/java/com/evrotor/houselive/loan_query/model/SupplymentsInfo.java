/*
 * Supplement materials for one order: three lists of ImageFormInfo, one per document kind, plus
 * the order number. It is the result type of the querySubmitSupplement callback and can be written
 * with Java serialization.
 */
package com.evrotor.houselive.loan_query.model;

import com.evrotor.houselive.input_information.model.ImageFormInfo;

import java.io.Serializable;
import java.util.List;

public class SupplymentsInfo implements Serializable{

    /**
     * Fixed at 1 so Java serialization accepts stored copies while the field layout stays
     * compatible; changing it makes copies written earlier fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Serializing succeeds only if the list instance and every ImageFormInfo in it are
     * serializable; a null list is written as null.
     */
    private List<ImageFormInfo> marriageLicenses;

    private List<ImageFormInfo> residenceBookLets;

    private List<ImageFormInfo> houseProperties;

    /** The order the materials are supplied for. */
    private String orderNo;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<ImageFormInfo> getMarriageLicenses() {
        return marriageLicenses;
    }

    public void setMarriageLicenses(List<ImageFormInfo> marriageLicenses) {
        this.marriageLicenses = marriageLicenses;
    }

    public List<ImageFormInfo> getResidenceBookLets() {
        return residenceBookLets;
    }

    public void setResidenceBookLets(List<ImageFormInfo> residenceBookLets) {
        this.residenceBookLets = residenceBookLets;
    }

    public List<ImageFormInfo> getHouseProperties() {
        return houseProperties;
    }

    public void setHouseProperties(List<ImageFormInfo> houseProperties) {
        this.houseProperties = houseProperties;
    }
}
