/*
 * Contract for the view of the second identity step, which covers graduation, marriage, housing
 * and university details. The string getters return entered values, and marriage and house status
 * are limited to the constants of the Status annotations. The notify and update methods push
 * province lists, school lists and a chosen school name into the view, so the view only offers
 * choices it has been given.
 */
package com.evrotor.houselive.identity.view;

import com.evrotor.houselive.commons.BaseFragmentViewInterface;
import com.evrotor.houselive.identity.model.IdentityInfo;
import com.evrotor.houselive.identity.model.ProvinceInfo;
import com.evrotor.houselive.identity.model.Status;
import com.evrotor.houselive.identity.model.UniversityInfo;

import java.util.List;

public interface Step2ViewInterface extends BaseFragmentViewInterface {
    String getGraduationDate();

    @Status.MarriageStatus String getMarriageStatus();

    @Status.HouseStatus String houseStatus();

    String university();

    void notifyProvinceList(List<ProvinceInfo> provinceInfoList);

    void notifySchoolList(List<UniversityInfo> s);

    String universityProvince();

    String city();

    String address();

    void updateSchoolName(String schoolName);

    String universityName();

    void initViewByData(IdentityInfo identityInfo, List<String> editTextList);

    void setSkipAble();
}
