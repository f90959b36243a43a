/*
 * Callbacks for switching between social-insurance and housing-fund input.
 */
package com.evrotor.houselive.input_information.view;

public interface SocialSecurityViewInterface extends PicViewInterface{

    void onSocialSecuritySelected();

    void onAccumulationFundSelected();
}
