package com.evrotor.houselive.mine.model;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class CouponListResponse {
    /**
     * Only the list of this page is kept from the reply.
     */
    private List<BriberyMoneyInfo> result;

    public List<BriberyMoneyInfo> getResult() {
        return result;
    }
}
