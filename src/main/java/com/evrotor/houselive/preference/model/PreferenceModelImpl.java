/*
 * Builds a new list of four fixed entries, in order, on each call. Only the second entry sets info
 * text, and the other three keep the empty default.
 */
package com.evrotor.houselive.preference.model;

import java.util.ArrayList;
import java.util.List;

public class PreferenceModelImpl implements IPreferenceModel {

	@Override
	public List<PreferenceInfo> getPreferenceItemList() {
		List<PreferenceInfo> list = new ArrayList<PreferenceInfo>();
		list.add(new PreferenceInfo().setTitle("重设密码"));
		list.add(new PreferenceInfo().setTitle("设置手势密码").setInfo("未设置"));
		list.add(new PreferenceInfo().setTitle("关于示例应用"));
		list.add(new PreferenceInfo().setTitle("Q&A"));
		return list;
	}

}
