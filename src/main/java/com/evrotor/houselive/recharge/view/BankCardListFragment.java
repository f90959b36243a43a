/*
 * Shows the user's signed bank cards in a list and lets them either pick one or go add a new card.
 * setRechargeBankcardList stores the cards, and onViewCreated wraps them in an adapter. A tap on a
 * row asks the hosting activity's presenter to create a recharge order with that card's sign
 * number. The add button instead asks the presenter to show the add-card screen.
 */
package com.evrotor.houselive.recharge.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.apphook.commons.CommonAdapter;
import com.evrotor.apphook.commons.ViewHolder;
import com.evrotor.houselive.R;
import com.evrotor.houselive.bankcard.model.SignedBankInfo;
import com.evrotor.houselive.compoents.BaseFragment;

import java.util.List;

public class BankCardListFragment extends BaseFragment<SafePayActivity> {

    @Bind(R.id.recharge_bankcard_list)
    ListView rechargeBankcardList;

    /**
     * Supplied by setRechargeBankcardList and read only when the view is created, so it must be
     * set before then for the cards to appear.
     */
    private List<SignedBankInfo> bankcardList;


    BankListAdaptar bankListAdaptar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bank_card_list, container, false);
        // Binding in onCreateView makes the fields ready before onViewCreated, which uses the list
        // view straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bankListAdaptar = new BankListAdaptar(activity, bankcardList, R.layout.mine_bank_list_item);
        rechargeBankcardList.setAdapter(bankListAdaptar);
        rechargeBankcardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SignedBankInfo signedBankInfo = bankListAdaptar.getItem(position);
                // An existing card is identified by its sign number alone, so the card number,
                // name and ID arguments are null.
                activity.presenter.createRechargeOrder(signedBankInfo.getSignNo(), null, null, null);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.recharge_bankcard_add_btn)
    void onAddBankCard() {
        activity.presenter.showAddBankCard();
    }


    public void setRechargeBankcardList(List<SignedBankInfo> bankcardList) {
        this.bankcardList = bankcardList;
    }


    class BankListAdaptar extends CommonAdapter<SignedBankInfo> {

        public BankListAdaptar(Context context, SignedBankInfo[] mList, int layoutId) {
            super(context, mList, layoutId);
        }

        public BankListAdaptar(Context context, List<SignedBankInfo> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, SignedBankInfo data, int position) {
            ImageView bankIconImg = helper.getView(R.id.bank_icon);

            TextView bankNameText = helper.getView(R.id.bank_name);
            TextView banNumberText = helper.getView(R.id.bank_number);

            bankNameText.setText(data.getBankName());

            // Only a card type of exactly "DEBIT" is labelled 借记卡 (debit card); every other value
            // keeps the 信用卡 (credit card) label. For example, a DEBIT card whose number field is X
            // shows "X（借记卡）".
            String cardType = "信用卡";
            if (data.getCardType().equals("DEBIT")) {
                cardType = "借记卡";
            }

            banNumberText.setText(data.getCardNo() + "（" + cardType + "）");

            ImageView imageView = helper.getView(R.id.bank_card_item_rightarrow);

            imageView.setVisibility(View.VISIBLE);
        }
    }

}
