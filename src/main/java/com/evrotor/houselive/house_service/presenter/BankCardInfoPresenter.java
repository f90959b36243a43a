/*
 * Drives the payee bank card screen: loading any saved card, looking up the bank name from a typed
 * card number, then validating, saving and submitting the application. The cardInfo field is
 * shared across these steps. A load fills it, apply creates a card when it is null and modifies it
 * otherwise, and a failed create clears it. The static WhiteCollarActivity.fixUploadedInfo flag
 * turns on the extra fix-field query during loading and is cleared only after a successful submit.
 */
package com.evrotor.houselive.house_service.presenter;

import android.support.annotation.IntRange;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.house_service.model.BankCardDataProvider;
import com.evrotor.houselive.house_service.model.BankCardInfo;
import com.evrotor.houselive.house_service.model.BankCardInfoDataProviderImp;
import com.evrotor.houselive.house_service.model.CardInfo;
import com.evrotor.houselive.house_service.view.BankCardViewInterface;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BankCardInfoPresenter {
    private BankCardViewInterface view;
    private BankCardDataProvider dataProvider;
    /**
     * Holds the card last loaded or built by apply. Null means the server has no card yet, which
     * sends apply down the create path.
     */
    private BankCardInfo cardInfo;

    public BankCardInfoPresenter(BankCardViewInterface view) {
        this.view = view;
        dataProvider = new BankCardInfoDataProviderImp();
    }

    public void queryBankInfo() {
        view.showOnLoading(false);
        dataProvider.queryBankCardInfo(new RestCallBack<BankCardInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.showOnLoadFail(true);
                view.showToast(R.string.connect_server_error);
            }

            @Override
            public void success(BankCardInfo bankCardInfo, Response response) {
                // The data state is shown on any success, even for a null body; in that case
                // nothing is bound and cardInfo keeps its previous value.
                view.showOnBindData(true);
                if (bankCardInfo != null) {
                    cardInfo = bankCardInfo;
                    if (WhiteCollarActivity.fixUploadedInfo) {
                        // In fix mode, the fields flagged under PAYEE_INFO are fetched so the view
                        // can mark them. If this second request fails, the card is still bound
                        // without the list.
                        BaseApp.getApp().restApiService.queryFixFieldList("PAYEE_INFO", new RestCallBack<List<String>>() {
                            @Override
                            public void success(List<String> strings, Response response) {
                                view.bindBankCardInfoData(cardInfo, strings);
                            }

                            @Override
                            protected void onFail(RetrofitError error) {
                                view.bindBankCardInfoData(cardInfo);
                            }
                        });
                    } else {
                        view.bindBankCardInfoData(bankCardInfo);
                    }
                }
            }
        });
    }

    public void queryBankName() {
        String cardNumber = view.getCardNumber();
        // The lookup uses the six-digit prefix, so empty or shorter input sends no request and
        // shows nothing. For example, "12345678" queries with "123456".
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 6) {
            String binCode = cardNumber.substring(0, 6);
            view.showProgressDialog();
            dataProvider.queryBankName(binCode, new Callback<CardInfo>() {
                @Override
                public void success(CardInfo cardInfo, Response response) {
                    view.dismissProgressDialog();
                    // A null body leaves the bank name untouched, and a failure only closes the
                    // dialog without any message.
                    if (cardInfo != null)
                        view.onQueryBankNameSuccess(cardInfo.getBankName());
                }

                @Override
                public void failure(RetrofitError error) {
                    view.dismissProgressDialog();
                }
            });
        }


    }

    public void apply() {
        // The spinner position becomes OWN or LANDLORD through getReceiverByPos before any
        // validation runs.
        @Receiver String receiver = getReceiverByPos(view.getReceiverPosition());
        String cardNumber = view.getCardNumber();
        // Checks run in order: card number, holder name (non-empty, then Chinese characters only),
        // then bank name. The first failure shows its toast and stops, so no request is sent.
        if (TextUtils.isEmpty(cardNumber) || !RegexUtil.isAccountNumber(cardNumber)) {
            view.showToast(R.string.input_right_cardNumber);
        } else {
            String cardHoldName = view.getHoldCardPersonName();
            if (TextUtils.isEmpty(cardHoldName)) {
                view.showToast(R.string.input_right_cardHoldName);
            } else if (!RegexUtil.isFullChinese(cardHoldName)) {
                view.showToast(R.string.input_just_chinese);
            } else {
                String bankName = view.getBankName();
                if (TextUtils.isEmpty(bankName)) {
                    view.showToast(R.string.input_right_bankName);
                } else {
                    // The existing card object is reused and overwritten, so a later retry
                    // modifies the same card instead of creating another; a failed create is
                    // forgotten, so its retry creates the card again.
                    boolean isNew = cardInfo == null;
                    if (isNew) cardInfo = new BankCardInfo();
                    cardInfo.setBankName(bankName);
                    cardInfo.setCardHolderName(cardHoldName);
                    cardInfo.setCardNo(cardNumber);
                    cardInfo.setReceiver(receiver);
                    view.showProgressDialog();
                    if (isNew) {
                        dataProvider.newBankCardInfo(cardInfo, new RestCallBack<Void>() {
                            @Override
                            protected void onFail(RetrofitError error) {
                                cardInfo = null;
                                view.dismissProgressDialog();
                                view.showToast(R.string.connect_server_error);
                            }

                            @Override
                            public void success(Void aVoid, Response response) {
                                // The progress dialog stays open here; createApply closes it once
                                // the submission finishes.
                                createApply();
                            }
                        });
                    } else {
                        dataProvider.modifyBankCardInfo(cardInfo, new RestCallBack<Void>() {
                            @Override
                            protected void onFail(RetrofitError error) {
                                view.dismissProgressDialog();
                                view.showToast(R.string.connect_server_error);
                            }

                            @Override
                            public void success(Void aVoid, Response response) {
                                // A modify success follows the same submission step as a create.
                                createApply();
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Submits the application once the card has been saved, and is reached here only from apply's
     * save callbacks. A failure closes the dialog without a toast and leaves the user on this
     * screen, with the card already stored.
     */
    void createApply() {
        dataProvider.apply(new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.dismissProgressDialog();

            }

            @Override
            public void success(Void aVoid, Response response) {
                // Clearing the shared static flag ends fix mode, so later card loads skip the
                // PAYEE_INFO field query.
                WhiteCollarActivity.fixUploadedInfo = false;

                view.dismissProgressDialog();
                view.changeScene();
            }
        });

    }

    /**
     * A source-only annotation that limits a String to OWN or LANDLORD for lint checks; it has no
     * effect at runtime.
     */
    @StringDef({OWN, LANDLORD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Receiver {

    }

    public final static String OWN = "OWN";
    public final static String LANDLORD = "LANDLORD";

    /**
     * Only 0 yields OWN. Every other int, including values outside the declared range, yields
     * LANDLORD.
     */
    public static String getReceiverByPos(@IntRange(from = 0, to = 1) int pos) {
        return pos == 0 ? OWN : LANDLORD;
    }

    /**
     * Inverse of getReceiverByPos: anything other than "OWN", including null, maps to position 1.
     */
    public static int getPosByReceiver(String receiver) {
        return OWN.equals(receiver) ? 0 : 1;
    }

}
