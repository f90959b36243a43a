/*
 * Contract for the view of the first identity step. Getters return the entered personal, contact
 * and financial values as strings. Two initViewByData overloads fill the form with or without an
 * edit-text list, and setSkipAble turns on skipping.
 */
package com.evrotor.houselive.identity.view;

import com.evrotor.houselive.commons.BaseFragmentViewInterface;
import com.evrotor.houselive.identity.model.IdentityInfo;

import java.util.List;

public interface Step1ViewInterface extends BaseFragmentViewInterface {
    String getServiceCode();

    String getRealName();

    String getEmail();

    String getPhoneNumber();

    String getQQNumber();

    String getIdentityNumber();

    String getIncome();

    String getCreditAmount();

    void initViewByData(IdentityInfo identityInfo);

    void initViewByData(IdentityInfo identityInfo, List<String> editTextList);

    void setSkipAble();
}
