/*
 * Data holder for a user's three contacts: family (lineal), work and other. Each has a name, a
 * phone and a relation-type string, and the record also carries a server id. ContactPresenter
 * fills every field from the form and sends the object to create or modify the record; the
 * relation-type strings come from Types.
 */
package com.evrotor.houselive.contact.model;

public class RelationShip {
    /**
     * Filled from the view's family inputs; the relation type is PARENT or SPOUSE, from
     * Types.getFamilyRelationByPosition.
     */
    private String linealName;
    private String linealPhone;
    private String linealRelationType;
    /**
     * Filled from the view's job inputs; save always sets the relation type to COLLEAGUE through
     * Types.getJobRelation.
     */
    private String workName;
    private String workPhone;
    private String workRelationType;
    /**
     * Filled from the view's other inputs; the relation type is KIN, FRIEND or OTHER.
     */
    private String otherName;
    private String otherPhone;
    private String otherRelationType;
    /**
     * A boxed Long that stays null until setId is called; setId takes a primitive long and getId
     * returns one.
     */
    private Long id;

    public void setLinealRelationType(String lineRelationType) {
        this.linealRelationType = lineRelationType;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public void setLinealPhone(String linealPhone) {
        this.linealPhone = linealPhone;
    }

    public void setOtherRelationType(String otherRelationType) {
        this.otherRelationType = otherRelationType;
    }

    public void setLinealName(String linealName) {
        this.linealName = linealName;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setWorkRelationType(String workRelationType) {
        this.workRelationType = workRelationType;
    }

    public String getLinealRelationType() {
        return linealRelationType;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public String getLinealPhone() {
        return linealPhone;
    }

    public String getOtherRelationType() {
        return otherRelationType;
    }

    public String getLinealName() {
        return linealName;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getOtherName() {
        return otherName;
    }

    public long getId() {
        return id;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkRelationType() {
        return workRelationType;
    }
}
