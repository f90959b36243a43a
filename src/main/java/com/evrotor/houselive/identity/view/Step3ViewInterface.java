/*
 * Contract for the employer step. Six getters return the entered company, job and entry-date text,
 * initViewByData fills the form from IdentityInfo, and setSkipAble enables skipping.
 * IdentityInfoFragmentWithStep3 implements it and returns trimmed field text.
 */
package com.evrotor.houselive.identity.view;

import com.evrotor.houselive.commons.BaseFragmentViewInterface;
import com.evrotor.houselive.identity.model.IdentityInfo;

import java.util.List;

public interface Step3ViewInterface extends BaseFragmentViewInterface {

    String getCompanyFullyName();

    String getCompanyAddress();

    String getCompanyTel();

    String getDepartment();

    String getJobStation();

    String getEntryDate();

    void initViewByData(IdentityInfo identityInfo, List<String> editTextList);

    void setSkipAble();
}
