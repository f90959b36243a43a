/*
 * Actions a presenter can ask of the real-state screen: four animation hooks and opening the
 * bank-info step.
 */
package com.evrotor.houselive.house_service.view;

import com.evrotor.apphook.commons.BaseViewInterface;

public interface RealStateViewInterface extends BaseViewInterface {

    public void animateIdentity();
    public void animateContact();
    public void animateFileExpand();
    public void animateFileCollapse();
    public void launchBankInfo();
}
