/*
 * Declares what the contact presenter may ask of its screen: open the phone picker, fill a slot
 * with a picked contact, read each slot's relation index, phone and name, fill all slots from a
 * RelationShip, and colour a field's label by its data key.
 */
package com.evrotor.houselive.contact.view;

import com.evrotor.houselive.commons.BaseFragmentViewInterface;
import com.evrotor.houselive.contact.model.ContactInfo;
import com.evrotor.houselive.contact.model.RelationShip;

import java.util.List;

/**
 * @ClassName: ContactViewInterface
 * @Description: 显示，交互接口
 */
public interface ContactViewInterface extends BaseFragmentViewInterface {
    /**
     * @Description: 跳转到系统联系人
     */
    void goContact();

    void onFamilySelected(ContactInfo ci);

    void onColleagueSelected(ContactInfo ci);

    void onOtherSelected(ContactInfo ci);

    /**
     * These indexes are positions in the relation spinners, not stored relation type values.
     */
    int getFamilyRelationIndex();

    int getJobRelationIndex();

    int getOtherRelationIndex();

    String getFamilyTel();

    String getFamilyName();

    String getJobTel();

    String getJobName();

    String getOtherTel();

    String getOtherName();

    /**
     * 绑定联系人数据
     * @param relationShip
     */
    void bindRelationData(RelationShip relationShip);

    void bindRelationData(RelationShip relationShip, List<String> keys);

    @Override
    void showProgressDialog();
    @Override
    void dismissProgressDialog();

    /**
     * editTextField is a data key such as "linealPhone"; red set to true marks the field invalid,
     * and false clears the mark.
     */
    void onInputDataInvalid(String editTextField, boolean red);
}
