/*
 * An empty class with no fields and no methods of its own.
 */
package com.evrotor.houselive.recharge.presenter;

public class RechargeHistoryPresenter {

}
