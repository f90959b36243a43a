/*
 * Defines the fixed string codes for marital and housing status and marks each set with a
 * StringDef annotation for lint checking. It also converts between a code and its zero-based
 * position in its list, in both directions.
 */
package com.evrotor.houselive.identity.model;

import android.support.annotation.IntRange;
import android.support.annotation.StringDef;

public class Status {


    public static final String UNMARRIED = "UNMARRIED";
    public static final String MARRIED_HAD_CHILD = "MARRIED_HAD_CHILD";
    public static final String MARRIED_NO_CHILD = "MARRIED_NO_CHILD";
    public static final String DIVORCE = "DIVORCE";
    public static final String WIDOWED = "WIDOWED";

    public static final String HAVING_HOUSE_HAVING_LOAN = "HAVING_HOUSE_HAVING_LOAN";
    public static final String HAVING_HOUSE_NO_LOAN = "HAVING_HOUSE_NO_LOAN";
    public static final String LEASE_HOUSE = "LEASE_HOUSE";
    public static final String NO_HOUSE = "NO_HOUSE";

    @StringDef({UNMARRIED, MARRIED_HAD_CHILD, MARRIED_NO_CHILD, DIVORCE, WIDOWED})
    public @interface MarriageStatus {}

    @StringDef({HAVING_HOUSE_HAVING_LOAN, HAVING_HOUSE_NO_LOAN, LEASE_HOUSE, NO_HOUSE})
    public @interface HouseStatus {}

    /**
     * IntRange is only a lint hint: positions outside 0..3, such as 7 or -1, are not rejected and
     * fall through to NO_HOUSE.
     */
    @HouseStatus
    public static String getHouseStatusByPosition(@IntRange(from = 0, to = 3) int position) {
        return position == 0 ? HAVING_HOUSE_HAVING_LOAN : position == 1 ? HAVING_HOUSE_NO_LOAN :
                position == 2 ? LEASE_HOUSE : NO_HOUSE;
    }

    /**
     * Likewise, any position outside 0..3 ends in WIDOWED, so 4, 9 and -1 all give the same
     * result.
     */
    @MarriageStatus
    public static String getMarriageStatusByPosition(@IntRange(from = 0, to = 4) int position) {
        return position == 0 ? UNMARRIED : position == 1 ? MARRIED_HAD_CHILD :
                position == 2 ? MARRIED_NO_CHILD : position == 3 ? DIVORCE : WIDOWED;
    }

    /**
     * Each equals is called on the constant, so a null status does not throw. Null or unknown
     * strings fall through to 3, the same index NO_HOUSE gets. For positions 0..3 this undoes
     * getHouseStatusByPosition exactly.
     */
    public static int getPositionByHouseStatus(String status) {
        return HAVING_HOUSE_HAVING_LOAN.equals(status) ? 0 : HAVING_HOUSE_NO_LOAN.equals(status) ? 1 : LEASE_HOUSE.equals(status) ? 2 : 3;
    }

    /**
     * Same pattern: null or unknown strings give 4, the index WIDOWED gets.
     */
    public static int getPositionByMarriageStatus(String status) {
        return UNMARRIED.equals(status) ? 0 :
                MARRIED_HAD_CHILD.equals(status) ? 1: MARRIED_NO_CHILD.equals(status) ? 2: DIVORCE.equals(status) ? 3 : 4;
    }
}
