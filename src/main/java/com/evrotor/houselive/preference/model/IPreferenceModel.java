/*
 * Provides the entries of a preference list, each one a PreferenceInfo with a title and info text.
 */
package com.evrotor.houselive.preference.model;

import java.util.List;

public interface IPreferenceModel {

	List<PreferenceInfo> getPreferenceItemList();

}
