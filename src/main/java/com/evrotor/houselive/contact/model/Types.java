/*
 * Maps list positions to relation-type strings and back, for the family, job and other contact
 * groups. Each mapping falls back to its last choice, so any unmatched position or string lands in
 * the last category.
 */
package com.evrotor.houselive.contact.model;

import android.support.annotation.IntRange;

public class Types {
    public static final String PARENT = "PARENT";
    public static final String SPOUSE = "SPOUSE";
    public static final String COLLEAGUE = "COLLEAGUE";
    public static final String KIN = "KIN";
    public static final String FRIEND = "FRIEND";
    public static final String OTHER = "OTHER";

    @FamilyRelation
    public static String getFamilyRelationByPosition(@IntRange(from = 0, to = 1) final int position) {
        // Any position other than 0 gives SPOUSE; for example, 1 gives SPOUSE and so does 5.
        return (position == 0) ? PARENT : SPOUSE;
    }

    public static int getFamilyPosition(final String familyRelationship) {
        // The inverse of getFamilyRelationByPosition: PARENT gives 0, and null or any other string
        // gives 1.
        return PARENT.equals(familyRelationship) ? 0 : 1;
    }

    @JobRelation
    public static String getJobRelation(final int position) {
        // The job group has only one choice, so the position does not affect the result.
        return COLLEAGUE;
    }

    public static int getJobPosition(final String relation) {
        return 0;
    }

    @OtherRelation
    public static String getOtherRelationByPosition(@IntRange(from = 0, to = 2) final int position) {
        // 0 gives KIN, 1 gives FRIEND, and any other position gives OTHER.
        return (position == 0) ? KIN : (position == 1) ? FRIEND : OTHER;
    }

    public static int getOtherPosition(final String relation) {
        // The inverse mapping: null or an unknown string gives 2.
        return KIN.equals(relation) ? 0 : FRIEND.equals(relation) ? 1 : 2;
    }


    public @interface JobRelation {
    }

    public @interface FamilyRelation {
    }

    public @interface OtherRelation {
    }
}
