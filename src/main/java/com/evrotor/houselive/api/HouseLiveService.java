/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method pairs an HTTP verb and a
 * path relative to the configured server with its body, query or path arguments, plus a callback
 * for the typed result. Every method returns void and takes its callback last, so calls run
 * asynchronously and results arrive only through that callback. The account calls and a few
 * lookups use Retrofit's Callback, and the rest use RestCallBack. Several paths are shared by GET,
 * POST and PUT methods that read, create and update the same record.
 */
package com.evrotor.houselive.api;

import com.evrotor.apphook.commons.BaseResponseInfo;
import com.evrotor.houselive.account.model.AccessInfo;
import com.evrotor.houselive.account.model.AccessResponseInfo;
import com.evrotor.houselive.account.model.FindPwdInfo;
import com.evrotor.houselive.account.model.RegisterInfo;
import com.evrotor.houselive.account.model.SmsInfo;
import com.evrotor.houselive.account.model.UserResponseInfo;
import com.evrotor.houselive.bankcard.model.SignedBankInfo;
import com.evrotor.houselive.contact.model.RelationShip;
import com.evrotor.houselive.house_service.model.ApplyAmountInfo;
import com.evrotor.houselive.house_service.model.ApplyCurrentInfo;
import com.evrotor.houselive.house_service.model.ApplyInfo;
import com.evrotor.houselive.house_service.model.ApplyStateInfo;
import com.evrotor.houselive.house_service.model.BankCardInfo;
import com.evrotor.houselive.house_service.model.CardInfo;
import com.evrotor.houselive.house_service.model.FileInputInfo;
import com.evrotor.houselive.house_service.model.LoanInfo;
import com.evrotor.houselive.house_service.model.RealInputState;
import com.evrotor.houselive.identity.model.IdentityInfo;
import com.evrotor.houselive.identity.model.ProvinceInfo;
import com.evrotor.houselive.identity.model.UniversityInfo;
import com.evrotor.houselive.input_information.model.IdentifyInfoCommit;
import com.evrotor.houselive.input_information.model.IncomeInfo;
import com.evrotor.houselive.input_information.model.RentalCertInfo;
import com.evrotor.houselive.input_information.model.UploadResponseInfo;
import com.evrotor.houselive.input_information.model.WorkEvidenceInfo;
import com.evrotor.houselive.loan_query.model.ApplyListInfo;
import com.evrotor.houselive.loan_query.model.LoanItemInfo;
import com.evrotor.houselive.loan_query.model.PayListItemInfo;
import com.evrotor.houselive.loan_query.model.SupplymentQueryInfo;
import com.evrotor.houselive.loan_query.model.SupplymentsInfo;
import com.evrotor.houselive.mine.model.CouponListResponse;
import com.evrotor.houselive.mytrade.model.PayTradeInfo;
import com.evrotor.houselive.mytrade.model.PayTradeResponseInfo;
import com.evrotor.houselive.mytrade.model.TradeItemInfo;
import com.evrotor.houselive.mytrade.model.TradeListInfo;
import com.evrotor.houselive.recharge.model.BankCardSupportResponse;
import com.evrotor.houselive.recharge.model.CouponInfo;
import com.evrotor.houselive.recharge.model.MobileRechargeOrderBody;
import com.evrotor.houselive.recharge.model.MobileRechargeOrderInfo;
import com.evrotor.houselive.recharge.model.RechargeGridInfo;
import com.evrotor.houselive.recharge.model.RechargeHistoryListResponse;
import com.evrotor.houselive.recharge.model.TradeCreateBody;
import com.evrotor.houselive.recharge.model.TradeCreateResponseInfo;
import com.evrotor.houselive.repay.model.MyRepayItemDetailInfo;
import com.evrotor.houselive.repay.model.RefreshPaymentBodyInfo;
import com.evrotor.houselive.repay.model.RepayListInfo;
import com.evrotor.houselive.version_update.model.UpdateVersionResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * Path arguments are substituted into the URL and query arguments are appended. For example,
 * getLoanQueryItem with "A1" requests /v1/orders/A1, while getApplyList with pageNo 1 and pageSize
 * 20 requests /v1/orders?pageNo=1&pageSize=20.
 */
public interface HouseLiveService {
    /**
     * The body object is serialized by the adapter's converter. The reply is parsed into
     * AccessResponseInfo, the same type that register returns.
     */
    @POST("/v1/oauth2/access_token")
    void getToken(@Body AccessInfo pwdInfo, Callback<AccessResponseInfo> response);

    /**
     * The reply is parsed only as BaseResponseInfo, so callers get a status-style result with no
     * extra payload type.
     */
    @POST("/v1/sms/mobile")
    void smsCode(@Body SmsInfo smsInfo, Callback<BaseResponseInfo> response);


    /**
     * Returns AccessResponseInfo, the same type as getToken, so a successful sign-up yields data
     * in the same shape as a token request.
     */
    @POST("/v1/users")
    void register(@Body RegisterInfo pwdInfo, Callback<AccessResponseInfo> response);

    /**
     * Uses PUT on the user's password resource and, like smsCode, gets back only a
     * BaseResponseInfo.
     */
    @PUT("/v1/user/password")
    void findPassword(@Body FindPwdInfo pwdInfo, Callback<BaseResponseInfo> response);

    /**
     * Takes no arguments, so no user identifier travels in the path, query or body of this
     * request.
     */
    @GET("/v1/user")
    void queryUserInfo(RestCallBack<UserResponseInfo> response);

    /**
     * POST creates the identity record, and the PUT below updates the same path. Void means the
     * callback reports only success or failure, with no parsed body.
     */
    @POST("/v1/materials/identity_info")
    void saveIdentityInfo(@Body IdentityInfo identity, RestCallBack<Void> callBack);

    /**
     * Sends the same IdentityInfo type as saveIdentityInfo. Only the verb differs, which lets the
     * server tell an update from a first save.
     */
    @PUT("/v1/materials/identity_info")
    void updateIdentityInfo(@Body IdentityInfo identity, RestCallBack<Void> callBack);

    /**
     * GET on the same path returns the record as IdentityInfo, the type the two methods above
     * send.
     */
    @GET("/v1/materials/identity_info")
    void queryIdentityInfo(RestCallBack<IdentityInfo> callBack);

    /**
     * Returns the whole list in one response. This call has no paging or filter parameters.
     */
    @GET("/v1/provinces")
    void queryProvinces(Callback<List<ProvinceInfo>> callBack);

    /**
     * provinceId becomes a query parameter. For example, "11" requests
     * /v1/universities?provinceId=11.
     */
    @GET("/v1/universities")
    void queryUniversities(@Query("provinceId") String provinceId,Callback<List<UniversityInfo>> callBack);

    //查询贷款资料是否完整
    @GET("/v1/materials/info_integrity")
    void getFileInputStatus(RestCallBack<FileInputInfo> callBack);

    //查询工作证明材料
    @GET("/v1/materials/work_evidence")
    void queryWorkEvidence(RestCallBack<WorkEvidenceInfo> callBack);

    //查询收款信息
    @GET("/v1/materials/payee_info")
    void queryBankCardInfo(RestCallBack<BankCardInfo> callBack);

    //查询收入证明
    @GET("/v1/materials/income_evidence")
    void queryIncome(RestCallBack<IncomeInfo> callBack);

    //查询正式的租赁合同和缴纳租金证
    @GET("/v1/materials/rents")
    void queryRentContract(RestCallBack<RentalCertInfo> callBack);

    //更新租房信息
    @POST("/v1/materials/rents")
    void commitRentContract(@Body RentalCertInfo rentalCertInfo,RestCallBack<Void> callBack);

    //更新收款信息
    @PUT("/v1/materials/payee_info")
    void modifyBankCardInfo(@Body BankCardInfo bankCardInfo,RestCallBack<Void> callBack);

    //提交联系人
    @POST("/v1/materials/contact_info")
    void newRelationShip(@Body RelationShip relationShip,RestCallBack<Void> callBack);

    //获取联系人信息
    @GET("/v1/materials/contact_info")
    void queryRelationShip(RestCallBack<RelationShip> callBack);

    //修改联系人信息
    @PUT("/v1/materials/contact_info")
    void modifyRelationShip(@Body RelationShip relationShip,RestCallBack<Void> callBack);

    //提交银行卡信息
    @POST("/v1/materials/payee_info")
    void newBankCardInfo(@Body BankCardInfo bankCardInfo,RestCallBack<Void> callBack);

    //提交身份识别图(基本信息)
    @POST("/v1/materials/id_card")
    void commitIdentifyImageInfo(@Body IdentifyInfoCommit identifyInfoCommit,RestCallBack<Void> callBack);

    //获取身份识别信息
    @GET("/v1/materials/id_card")
    void queryIdentifyImageInfo(RestCallBack<IdentifyInfoCommit> callBack);

    //提交收入认证材料
    @POST("/v1/materials/income_evidence")
    void commitIncome(@Body IncomeInfo incomeInfo,RestCallBack<Void> callBack);

    //提交工作证明材料
    @POST("/v1/materials/work_evidence")
    void commitWorkEvidence(@Body WorkEvidenceInfo workEvidenceInfo,RestCallBack<Void> callBack);

    //创建订单
    @POST("/v1/orders")
    void createApply(@Body String applyAMount,RestCallBack<Void> callBack);

    //查询用户当前状态
    @GET("/v1/order/curr/status")
    void checkBorrowStatus(RestCallBack<ApplyStateInfo> callBack);

    //查询用户当前状态和订单编号
    @GET("/v1/order/curr")
    void queryCurrentApply(RestCallBack<ApplyCurrentInfo> callBack);

    //获得当前用户所有订单
    @GET("/v1/orders")
    void getApplyList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, RestCallBack<ApplyListInfo> callBack);

    //查询申请单详情
    @GET("/v1/orders/{orderNo}")
    void getLoanQueryItem(@Path("orderNo") String orderNo,RestCallBack<LoanItemInfo> callBack);

    //获取用户还款列表
    @GET("/v1/orders/loansuccess")
    void getMyPayList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, RestCallBack<RepayListInfo> callBack);

    //查询用户当前申请可以借到的钱数
    @GET("/v1/materials/loan_info/amount")
    void applyAmount(@Query("applyAmount") String apply_amount, RestCallBack<LoanInfo> callBack);


    //查询用户在分期中的还款详情
    @GET("/v1/orders/loansuccess/{orderNo}")
    void getMyRepayItemDetail(@Path("orderNo") String orderNo,RestCallBack<MyRepayItemDetailInfo> callBack);

    //获取信息修改原因列表
    @GET("/v1/audit/info")
    void queryFixFieldList(@Query("type") String type,RestCallBack<List<String>> callBack);

    //查询用户可缴费的银行卡列表
    @GET("/v1/pays/signed_banks")
    void querySignedBankList(@Query("payChannel") String payChannel,RestCallBack<List<SignedBankInfo>> callBack);


    //删除签约的银行卡
    @DELETE("/v1/pays/bankcard/{signNo}")
    void deleteSignedBankCard(@Path("signNo") String signNo,RestCallBack<Void> callBack);


    //手机充值相关URL
    @GET("/v1/mobile_recharges")
    void queryRechargeList(@Query("mobile") String mobile,RestCallBack<List<RechargeGridInfo>> callBack);

    /**
     * Overloads the method above with a couponId query. Retrofit leaves a null query value out of
     * the URL, so passing null couponId builds the same request as the one-argument form.
     */
    @GET("/v1/mobile_recharges")
    void queryRechargeList(@Query("mobile") String mobile,@Query("couponId") Long couponId,RestCallBack<List<RechargeGridInfo>> callBack);

    //创建充值类型的订单
    @POST("/v1/pays/order/mobile_recharge")
    void createMobileRechargeOrder(@Body MobileRechargeOrderBody mobileRechargeOrderBody,RestCallBack<MobileRechargeOrderInfo> callBack);

    //创建某一笔订单的交易
    @POST("/v1/trades")
    void createTrade(@Body TradeCreateBody tradeInfo,RestCallBack<TradeCreateResponseInfo> callBack);

    //获取用户的充值记录
    @GET("/v1/mobile_recharge/records")
    void getRechargeHistoryList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, RestCallBack<RechargeHistoryListResponse> callBack);

    //获取APP最新版本
    @GET("/v1/app/check_update")
    void queryTheLatestVersion(@Query("clientId") String clientId, @Query("version") String curVersion, RestCallBack<UpdateVersionResponse> callBack);

    //查询补充信息
    @GET("/v1/materials/supplements")
    void querySubmitSupplement(@Query("orderNo") String orderNo,RestCallBack<SupplymentsInfo> callBack);

    //查询需要补充的信息
    @GET("/v1/materials/supplements/info")
    void querNeedSupplymentInfo(@Query("orderNo") String orderNo,RestCallBack<SupplymentQueryInfo> callBack);

    //提交补充信息
    @POST("/v1/materials/supplements")
    void commitSupplyment(@Body SupplymentsInfo supplymentsInfo,RestCallBack<Void> callBack);


    //查询用户所有交易单
    @GET("/v1/trades")
    void getMyTradeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,@Query("type") String payType,RestCallBack<TradeListInfo> callBack);


    //查询卡BIN接口
    @GET("/v1/banks/bank_info")
    void queryBankName(@Query("binCode") String binCode,Callback<CardInfo> callBack);

    //查询卡bin查询接口
    @GET("/v1/pays/bankcard")
    void queryBankCardSupportInfo(@Query("cardNo") String cardNo,RestCallBack<BankCardSupportResponse> callBack);

    //支付交易单
    @POST("/v1/pays")
    void payTradeWithoutWebView(@Body PayTradeInfo payTradeInfo,RestCallBack<PayTradeResponseInfo> callBack);

    //查询交易详情
    @GET("/v1/trades/{tradeNo}")
    void getTradeDetail(@Path("tradeNo") String tradeNo,RestCallBack<TradeItemInfo> callBack);

    //注销交易单
    @POST("/v1/trade/cancel")
    void cancelTrade(@Body PayTradeInfo payTradeInfo,RestCallBack<Void> callBack);

    //查询交易单的支付列表信息
    @GET("/v1/trade/pays")
    void getPayListByOrderNo(@Query("orderNo") String orderNo,RestCallBack<List<PayListItemInfo>> callBack);


    /**
     * Paged like the other list calls. For example, pageNo 2 and pageSize 10 request
     * /v1/coupons?pageNo=2&pageSize=10.
     */
    @GET("/v1/coupons")
    void queryAllCoupons(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,RestCallBack<CouponListResponse> callBack);


    //查询可以使用的优惠卡信息
    @GET("/v1/coupons/can_use")
    void queryCouponsListByType(@Query("couponType") String couponType,RestCallBack<List<CouponInfo>> callBack);

    //刷新支付结果
    @POST("/v1/pays/refresh")
    void refreshPaymentResult(@Body RefreshPaymentBodyInfo body, RestCallBack<Void> callBack);

    /**
     * Sent as a multipart form with a single part named attachment. The TypedFile supplies the
     * part's MIME type and file name, and the reply is parsed into UploadResponseInfo.
     */
    @Multipart
    @POST("/v1/image/temporary")
    void uploadFormImage(@Part("attachment") TypedFile file, RestCallBack<UploadResponseInfo> callback);

    /**
     * updateLoanInfo and modifyLoanInfo both PUT the same path. They differ only in body type,
     * ApplyAmountInfo here and ApplyInfo below, so the caller picks the method by the fields it
     * needs to send.
     */
    @PUT("/v1/materials/loan_info")
    void updateLoanInfo(@Body ApplyAmountInfo applyAmountInfo,RestCallBack<Void> callBack);

    /**
     * Same verb and path as updateLoanInfo, but the body is serialized from an ApplyInfo.
     */
    @PUT("/v1/materials/loan_info")
    void modifyLoanInfo(@Body ApplyInfo applyInfo,RestCallBack<Void> callBack);

    /**
     * Returns LoanInfo, the same type as the applyAmount query result.
     */
    @GET("/v1/materials/loan_info")
    void getLoanInfo(RestCallBack<LoanInfo> callBack);

    /**
     * POST with the same ApplyAmountInfo body that updateLoanInfo sends by PUT, so one model
     * serves both the create and update calls for this record.
     */
    @POST("/v1/materials/loan_info")
    void saveLoanInfo(@Body ApplyAmountInfo applyAmountInfo,RestCallBack<Void> callBack);

    /**
     * The path uses singular material and is distinct from the /v1/materials resources above.
     */
    @GET("/v1/material")
    void checkRealInputStatus(RestCallBack<RealInputState> callBack);
}
