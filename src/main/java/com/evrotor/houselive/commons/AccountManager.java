/*
 * Keeps the login session through DataSerializeHelper: a user counts as logged in while a
 * non-empty access token is stored. saveAccessToken writes the access token, refresh token and
 * expiry together, and logout blanks all three and also resets
 * WhiteCollarActivity.fixUploadedInfo.
 */
package com.evrotor.houselive.commons;

import android.content.Context;
import android.text.TextUtils;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;

/**
 * Account Info
 *
 */
public class AccountManager {

	/**
	 * 验证用户是否已经登陆
	 */
	public static boolean isUserLogin(Context mAc) {
		String accountinfo = DataSerializeHelper.getAccessToken(mAc);
		if (!TextUtils.isEmpty(accountinfo))
			return true;
		return false;
	}

	// 获取最后保存的电话号码
	public static String getLastPhoneNum(Context ac) {
		String s = DataSerializeHelper.getLastPhonenumber(ac);
		// A missing or empty stored number becomes "", so callers never receive null.
		if (TextUtils.isEmpty(s))
			s = "";
		return s;
	}

	public static void saveAccessToken(Context ac, String access_token, String refresh_token, long expired_in) {
		DataSerializeHelper.storeToken(ac, access_token);
		DataSerializeHelper.storeRefreshToken(ac, refresh_token);
		DataSerializeHelper.storeExpired(ac, expired_in);
	}

	/**
	 * 用户退出
	 */
	public static void logout(Context ac) {
		WhiteCollarActivity.fixUploadedInfo = false;
		DataSerializeHelper.storeToken(ac, "");
		DataSerializeHelper.storeRefreshToken(ac, "");
		DataSerializeHelper.storeExpired(ac, 0L);
	}
}
