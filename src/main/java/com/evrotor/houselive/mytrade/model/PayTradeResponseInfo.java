package com.evrotor.houselive.mytrade.model;

/**
 * Reply of a pay request: params.req_data is the order text the pay SDK takes.
 */
public class PayTradeResponseInfo {
    /**
     * Null until filled from a reply, so check it before reading req_data.
     */
    private Params params;

    public Params getParams() {
        return params;
    }

    public static class Params {
        private String req_data;

        public String getReq_data() {
            return req_data;
        }
    }
}
