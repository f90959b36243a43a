package com.evrotor.apphook.commons;

/**
 * Addresses of the web pages the app opens in WebViewActivity.
 */
public class Constants {
    /**
     * Every page below is built on this host, so changing it moves them all. loanProtocolWithUser
     * ends in a slash so the order number follows it directly.
     */
    private static final String WEB_HOST = "https://www.app-server.example/web";

    public static final String registerProtocolURL = WEB_HOST + "/protocol/register.html";
    public static final String uploadProtocolURL = WEB_HOST + "/help/upload.html";
    public static final String loanRule = WEB_HOST + "/rule/loan.html";
    public static final String loanProtocol = WEB_HOST + "/protocol/loan.html";
    /**
     * The order number is appended to this address.
     */
    public static final String loanProtocolWithUser = WEB_HOST + "/protocol/loan/";
    public static final String aboutUsURL = WEB_HOST + "/about.html";
    public static final String QAURL = WEB_HOST + "/qa.html";
}
