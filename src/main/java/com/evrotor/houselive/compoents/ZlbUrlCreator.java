/*
 * Static builders for gateway page URLs. Each URL puts the order number and the stored access
 * token as query parameters, plus extra parameters for some trades. A random seven-character
 * fragment follows the #, and the fragment is not part of the query string.
 */
package com.evrotor.houselive.compoents;

import android.content.Context;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.apphook.utils.RandomUtils;

public class ZlbUrlCreator {

    public static String createDownpaymentUrl(Context ctx, String orderNo) {
        return "https://www.payment-gateway.example/api/v1/gateway/trade/downpayment?orderNo=" + orderNo + "&t=" +
                DataSerializeHelper.getAccessToken(ctx) + "#" + RandomUtils.getRandomNumbersAndLetters(7);
    }

    public static String createContinuePaymentUrl(Context ctx, String orderNo, String tradeNo) {
        return "https://www.payment-gateway.example/api/v1/gateway/trade/continuePay?orderNo=" + orderNo + "&tradeNo=" + tradeNo + "&" +
                "t=" + DataSerializeHelper.getAccessToken(ctx) + "#" +
                RandomUtils.getRandomNumbersAndLetters(7);
    }

    public static String createRepaymentUrl(Context ctx, String orderNo, long instalmentId) {
        return "https://www.payment-gateway.example/api/v1/gateway/trade/repayment?orderNo=" + orderNo + "&instalmentId=" + instalmentId + "&t=" +
                DataSerializeHelper.getAccessToken(ctx) + "#" + RandomUtils.getRandomNumbersAndLetters(7);
    }

    public static String createRepaymentUrlWithAmount(Context ctx, String orderNo, long instalmentId, double amount) {
        // The amount is appended in Java's double form, so 12.5 gives amount=12.5 and 100 gives
        // amount=100.0.
        return "https://www.payment-gateway.example/api/v1/gateway/trade/repayment?orderNo=" + orderNo + "&instalmentId=" + instalmentId + "&amount=" + amount + "&t=" +
                DataSerializeHelper.getAccessToken(ctx) + "#" + RandomUtils.getRandomNumbersAndLetters(7);
    }
}
