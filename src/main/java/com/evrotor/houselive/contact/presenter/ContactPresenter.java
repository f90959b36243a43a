/*
 * Coordinates the relationship screen. Choosing a group records it in currentType and opens the
 * contact picker; the picked URI is then resolved and sent back to the matching group's slot.
 * queryRelationShip loads the saved record into ship and binds it to the view, and in fix mode it
 * waits for the editable-field list first. save checks the three phone and name pairs in order,
 * stops at the first failure, and then creates or modifies the record depending on whether ship is
 * null.
 */
package com.evrotor.houselive.contact.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.contact.model.ContactController;
import com.evrotor.houselive.contact.model.ContactInfo;
import com.evrotor.houselive.contact.model.ContactMoudleImp;
import com.evrotor.houselive.contact.model.RelationShip;
import com.evrotor.houselive.contact.model.Types;
import com.evrotor.houselive.contact.view.ContactViewInterface;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactPresenter {
    private ContactViewInterface viewInterface;
    private ContactController contactController;
    /**
     * The record last loaded from the server or being saved. Null means the server has none yet,
     * so save creates one instead of modifying.
     */
    private RelationShip ship;
    /**
     * Holds FAMILY, COLLEAGUE or OTHER. It is zero until a select method runs, and zero routes a
     * picked contact to the other slot.
     */
    @SelectType
    private int currentType;

    public ContactPresenter(ContactViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        this.contactController = new ContactMoudleImp();
    }

    public void releaseCache() {
        contactController.releaseContactCache();
    }

    /**
     * The type is set before the picker opens so that its result is routed to the family slot.
     */
    public void selectFamily() {
        setType(FAMILY);
        viewInterface.goContact();
    }

    public void selectColleague() {
        setType(COLLEAGUE);
        viewInterface.goContact();
    }

    public void selectOther() {
        setType(OTHER);
        viewInterface.goContact();
    }

    void setType(@SelectType final int selectType) {
        this.currentType = selectType;
    }

    public void queryContactInfoByUri(Uri uri) {
        ContactInfo ci = contactController.queryContactInfoByUri(uri);
        if (ci != null) {
            // Compared with the group chosen last. When the lookup returns null, nothing is
            // notified.
            if (currentType == FAMILY) {
                viewInterface.onFamilySelected(ci);
            } else if (currentType == COLLEAGUE) {
                viewInterface.onColleagueSelected(ci);
            } else {
                viewInterface.onOtherSelected(ci);
            }
        }
    }

    public void queryRelationShip() {
        viewInterface.showOnLoading(false);
        contactController.queryRelationShip(new RestCallBack<RelationShip>() {
            @Override
            protected void onFail(RetrofitError error) {
                viewInterface.showOnLoadFail(false);
            }

            @Override
            public void success(final RelationShip relationShip, Response response) {
                // The data view is shown even when the body is null; in that case ship keeps its
                // old value and nothing is bound.
                viewInterface.showOnBindData(true);
                if (relationShip != null) {
                    ContactPresenter.this.ship = relationShip;
                    // This static flag is read when the response arrives, not when the request
                    // starts.
                    if (WhiteCollarActivity.fixUploadedInfo) {
                        // In fix mode the data is bound only after the editable field list
                        // arrives; if that call fails, the load-failed view is shown.
                        BaseApp.getApp().restApiService.queryFixFieldList("CONTACT_INFO", new RestCallBack<List<String>>() {
                            @Override
                            protected void onFail(RetrofitError error) {
                                viewInterface.showOnLoadFail(false);
                            }

                            @Override
                            public void success(List<String> strings, Response response) {
                                // The two-argument bind receives the field names returned for
                                // "CONTACT_INFO" together with the record.
                                viewInterface.bindRelationData(relationShip, strings);
                            }
                        });
                    } else {
                        viewInterface.bindRelationData(relationShip);
                    }
                }
            }
        });
    }

    public void save() {
        // Relation types are read from the view's indexes before validation; see Types for how
        // out-of-range indexes fall back.
        final String familyRelation = Types.getFamilyRelationByPosition(viewInterface.getFamilyRelationIndex());
        final String colleageRelation = Types.getJobRelation(viewInterface.getJobRelationIndex());
        final String otherRelation = Types.getOtherRelationByPosition(viewInterface.getOtherRelationIndex());
        final String lineTel = viewInterface.getFamilyTel();
        // Checks run in a fixed order: family phone, family name, job phone, job name, other
        // phone, other name. The first failure shows a toast and returns, so later fields are
        // neither checked nor marked. A failed phone check marks that field invalid, and a passing
        // one clears the mark.
        if (TextUtils.isEmpty(lineTel) || !RegexUtil.isMobileNo(lineTel)) {
            viewInterface.showToast(R.string.input_tel_phone_number);
            viewInterface.onInputDataInvalid("linealPhone", true);
            return;
        } else {
            viewInterface.onInputDataInvalid("linealPhone", false);
        }
        String lineName = viewInterface.getFamilyName();
        // A name must be all Chinese according to RegexUtil and at most 10 characters long; an
        // 11-character name is rejected.
        if (!(RegexUtil.isFullChinese(lineName) && lineName.length() <= 10)) {
            viewInterface.showToast(R.string.input_lineName);
            return;
        }

        final String jobTel = viewInterface.getJobTel();
        if (TextUtils.isEmpty(jobTel) || !RegexUtil.isMobileNo(jobTel)) {
            viewInterface.showToast(R.string.input_tel_phone_number);
            viewInterface.onInputDataInvalid("workPhone", true);
            return;
        } else {
            viewInterface.onInputDataInvalid("workPhone", false);
        }
        String jobName = viewInterface.getJobName();
        if (!(RegexUtil.isFullChinese(jobName) && jobName.length() <= 10)) {
            viewInterface.showToast(R.string.input_jobName);
            return;
        }

        final String otherTel = viewInterface.getOtherTel();
        if (TextUtils.isEmpty(otherTel) || !RegexUtil.isMobileNo(otherTel)) {
            viewInterface.showToast(R.string.input_tel_phone_number);
            viewInterface.onInputDataInvalid("otherPhone", true);
            return;
        } else {
            viewInterface.onInputDataInvalid("otherPhone", false);
        }
        String otherName = viewInterface.getOtherName();
        if (!(RegexUtil.isFullChinese(otherName) && otherName.length() <= 10)) {
            viewInterface.showToast(R.string.input_otherName);
            return;
        }
        // Decided before the assignment below; a failed create clears ship again, so its retry
        // creates the relationship instead of modifying one the server never made.
        final boolean shouldNew = ship == null;
        if (shouldNew) {
            ship = new RelationShip();
        }
        // Every field is overwritten from the form, so a modify sends the current inputs while
        // keeping the loaded id.
        ship.setLinealName(lineName);
        ship.setLinealPhone(lineTel);
        ship.setLinealRelationType(familyRelation);
        ship.setWorkName(jobName);
        ship.setWorkPhone(jobTel);
        ship.setWorkRelationType(colleageRelation);
        ship.setOtherName(otherName);
        ship.setOtherPhone(otherTel);
        ship.setOtherRelationType(otherRelation);
        // The dialog is shown before the request, and each success and failure callback below
        // dismisses it.
        viewInterface.showProgressDialog();
        if (shouldNew) {
            contactController.newRelationShip(ship, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    ship = null;
                    viewInterface.dismissProgressDialog();
                    viewInterface.showToast(R.string.connect_server_error);
                }

                @Override
                public void success(Void aVoid, Response response) {
                    viewInterface.dismissProgressDialog();
                    viewInterface.showToast(R.string.contact_save_success);
                    // The scene changes only after the server reports success.
                    viewInterface.changeScene();
                }
            });
        } else {
            contactController.modifyRelationShip(ship, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    // Unlike a failed create, a failed modify keeps ship, so a retry modifies the
                    // same record again.
                    viewInterface.dismissProgressDialog();
                    viewInterface.showToast(R.string.connect_server_error);
                }

                @Override
                public void success(Void aVoid, Response response) {
                    viewInterface.dismissProgressDialog();
                    viewInterface.showToast(R.string.contact_save_success);
                    viewInterface.changeScene();
                }
            });
        }
    }

    public @interface SelectType {
    }

    /**
     * The values that currentType takes; none of them is zero.
     */
    private static final int FAMILY = 1;
    private static final int COLLEAGUE = 2;
    private static final int OTHER = 3;
}
