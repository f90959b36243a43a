/*
 * Holds one preference entry's title and info text. Each setter returns this so calls can be
 * chained, and info starts as an empty string rather than null.
 */
package com.evrotor.houselive.preference.model;

public class PreferenceInfo {

	private String title;
	private String info = "";

	public String getTitle() {
		return title;
	}

	public PreferenceInfo setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getInfo() {
		return info;
	}

	public PreferenceInfo setInfo(String info) {
		this.info = info;
		return this;
	}

}
