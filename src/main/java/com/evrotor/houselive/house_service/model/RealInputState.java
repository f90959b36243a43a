/*
 * Carries five boolean completion flags for an application's input sections, filled by plain
 * setters from a service response and read by getters. isComplete folds them into the single
 * readiness check that RealStatePresenter uses to decide whether to open bank card entry.
 */
package com.evrotor.houselive.house_service.model;

public class RealInputState {
    private boolean loanApplyInfoStatus;
    private boolean payeeInfoStatus;
    private boolean contactInfoStatus;
    private boolean materialUploadInfoStatus;
    private boolean identityInfoStatus;

    public void setLoanApplyInfoStatus(boolean loanApplyInfoStatus) {
        this.loanApplyInfoStatus = loanApplyInfoStatus;
    }

    public void setPayeeInfoStatus(boolean payeeInfoStatus) {
        this.payeeInfoStatus = payeeInfoStatus;
    }

    public void setContactInfoStatus(boolean contactInfoStatus) {
        this.contactInfoStatus = contactInfoStatus;
    }

    public void setMaterialUploadInfoStatus(boolean materialUploadInfoStatus) {
        this.materialUploadInfoStatus = materialUploadInfoStatus;
    }

    public void setIdentityInfoStatus(boolean identityInfoStatus) {
        this.identityInfoStatus = identityInfoStatus;
    }

    public boolean isLoanApplyInfoStatus() {
        return loanApplyInfoStatus;
    }

    public boolean isPayeeInfoStatus() {
        return payeeInfoStatus;
    }

    public boolean isContactInfoStatus() {
        return contactInfoStatus;
    }

    public boolean isMaterialUploadInfoStatus() {
        return materialUploadInfoStatus;
    }

    public boolean isIdentityInfoStatus() {
        return identityInfoStatus;
    }

    /**
     * Only four flags are required, because payeeInfoStatus is not consulted. For example, all
     * true except payeeInfoStatus returns true, while contactInfoStatus false returns false
     * whatever the others are.
     */
    public boolean isComplete(){
        return loanApplyInfoStatus&&contactInfoStatus&&materialUploadInfoStatus&&identityInfoStatus;
    }
}
