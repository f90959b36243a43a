package com.evrotor.apphook.commons;

import com.evrotor.apphook.utils.RegexUtil;

/**
 * Rules shared by the account presenters.
 */
public class BasePresenter {

    /**
     * A password is 6 to 16 letters or digits.
     */
    public boolean checkPwd(String pwd) {
        // For example "abc12" (too short) and "abc_1234" (underscore) both fail.
        return RegexUtil.isNumberOrString(pwd, 6, 16);
    }
}
