/*
 * Bundles work evidence: a string id, a welfare type and password, and four image lists.
 * ChestCardFragment fills only the work-card list. When no record was supplied it creates an empty
 * instance, then posts the object to commitWorkEvidence.
 */
package com.evrotor.houselive.input_information.model;

import java.util.List;

public class WorkEvidenceInfo {
    private String id;
    private String welfareType;
    private String welfarePwd;
    private List<ImageFormInfo> welfares;
    private List<ImageFormInfo> workEvidences;
    /**
     * ChestCardFragment reads this list in setWrokEvidence and replaces it in commitInfo with its
     * own image list.
     */
    private List<ImageFormInfo> workCards;
    private List<ImageFormInfo> contracts;

    /**
     * Leaves every field null; ChestCardFragment uses this constructor when it has no loaded
     * record to reuse.
     */
    public WorkEvidenceInfo(){}

    /**
     * Presets only the welfare type; the id, the password and all four lists stay null.
     */
    public WorkEvidenceInfo(String welfareType){
        this.welfareType = welfareType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWelfareType() {
        return welfareType;
    }

    public void setWelfareType(String welfareType) {
        this.welfareType = welfareType;
    }

    public String getWelfarePwd() {
        return welfarePwd;
    }

    public void setWelfarePwd(String welfarePwd) {
        this.welfarePwd = welfarePwd;
    }

    public List<ImageFormInfo> getWelfares() {
        return welfares;
    }

    public void setWelfares(List<ImageFormInfo> welfares) {
        this.welfares = welfares;
    }

    public List<ImageFormInfo> getWorkEvidences() {
        return workEvidences;
    }

    public void setWorkEvidences(List<ImageFormInfo> workEvidences) {
        this.workEvidences = workEvidences;
    }

    public List<ImageFormInfo> getWorkCards() {
        return workCards;
    }

    public void setWorkCards(List<ImageFormInfo> workCards) {
        this.workCards = workCards;
    }

    public List<ImageFormInfo> getContracts() {
        return contracts;
    }

    public void setContracts(List<ImageFormInfo> contracts) {
        this.contracts = contracts;
    }
}
