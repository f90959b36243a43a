/*
 * Marker type that SupplementActivity implements; it declares no methods.
 */
package com.evrotor.houselive.loan_query.view;

public interface SupplementViewInterface {
}
