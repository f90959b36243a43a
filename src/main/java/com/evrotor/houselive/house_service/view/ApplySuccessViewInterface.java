/*
 * View contract for the success screen, which receives the application number.
 */
package com.evrotor.houselive.house_service.view;

import com.evrotor.houselive.commons.BaseFragmentViewInterface;

/**
 * 恭喜申请成功.
 */
public interface ApplySuccessViewInterface extends BaseFragmentViewInterface {

    void setNumber(String number);
}
