/*
 * Lists the loan states as string constants and ties them to the State annotation, so Android lint
 * can flag a String marked @State that is not one of these values. There are fourteen constants,
 * and each holds a string equal to its own name.
 */
package com.evrotor.houselive.loan_query.model;

import android.support.annotation.StringDef;

public class LoanState {
   /**
    * The list repeats the constant values as literals, so adding or renaming a state means
    * changing both this list and its constant, otherwise lint reports the constant as outside the
    * allowed set.
    */
   @StringDef(
            {
                "APPLYING",
                "APPLY_SUCCESS_WAIT_PAY",
                "APPLY_SUCCESS_PAYING",
                "APPLY_SUCCESS_PAY_OVER_TIME",
                "APPLY_SUCCESS_PAY_FAIL_REPEAT",
                "APPLY_FAIL_WAIT_MONTH",
                "APPLY_FAIL_MODIFY_INFO",
                "APPLY_FAIL_MODIFY_INFO_OEVER_TIME",
                "APPLY_FAIL_NEED_MORE",
                "APPLY_FAIL_NEED_MORE_OVER_TIME",
                "WAIT_LOAN",
                "LOAN_REPAY",
                "LOAN_REPAY_OVERDUE",
                "ALL_REPAYED",
            }
    )
    public @interface State {}

    public static final String APPLYING = "APPLYING";

    public static final String APPLY_SUCCESS_WAIT_PAY = "APPLY_SUCCESS_WAIT_PAY";

    public static final String APPLY_SUCCESS_PAYING = "APPLY_SUCCESS_PAYING";

    public static final String APPLY_SUCCESS_PAY_OVER_TIME = "APPLY_SUCCESS_PAY_OVER_TIME";

    public static final String APPLY_SUCCESS_PAY_FAIL_REPEAT = "APPLY_SUCCESS_PAY_FAIL_REPEAT";

    public static final String APPLY_FAIL_WAIT_MONTH = "APPLY_FAIL_WAIT_MONTH";

    public static final String APPLY_FAIL_MODIFY_INFO = "APPLY_FAIL_MODIFY_INFO";

    /**
     * The value carries the same spelling as the constant's name, so any string compared against
     * it must match that spelling exactly.
     */
    public static final String APPLY_FAIL_MODIFY_INFO_OEVER_TIME = "APPLY_FAIL_MODIFY_INFO_OEVER_TIME";

    public static final String APPLY_FAIL_NEED_MORE = "APPLY_FAIL_NEED_MORE";

    public static final String APPLY_FAIL_NEED_MORE_OVER_TIME = "APPLY_FAIL_NEED_MORE_OVER_TIME";

    public static final String WAIT_LOAN = "WAIT_LOAN";
    public static final String LOAN_REPAY = "LOAN_REPAY";
    public static final String LOAN_REPAY_OVERDUE = "LOAN_REPAY_OVERDUE";
    public static final String ALL_REPAYED = "ALL_REPAYED";
}
