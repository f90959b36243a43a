/*
 * Shows the user's signed bank cards in a list, with an edit mode that reveals an unbind button on
 * each row. initComponents installs an empty adapter and asks the presenter to load; the presenter
 * then calls setBankList, which swaps in the data and hides the edit button when nothing is
 * listed. isEditing is shared with the adapter. Toggling it re-renders the rows, and confirming an
 * unbind asks the presenter to delete by sign number, after which the list is reloaded.
 */
package com.evrotor.houselive.bankcard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.apphook.commons.CommonAdapter;
import com.evrotor.apphook.commons.ViewHolder;
import com.evrotor.houselive.R;
import com.evrotor.houselive.bankcard.model.SignedBankInfo;
import com.evrotor.houselive.bankcard.persenter.MineBankCardPresenter;
import com.evrotor.houselive.compoents.BaseActivity;

import java.util.List;

public class MineBankCardActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.mine_bankcard_list)
    ListView mineBankcardList;

    @Bind(R.id.bank_emptyview)
    ImageView bankEmptyview;

    @Bind(R.id.mine_bank_editBtn)
    Button mineBankEditBtn;

    /**
     * Created in initComponents. onEditButton, setBankList and checkDataIsEmpty all dereference
     * it, so they need that call to have run first.
     */
    BankListAdaptar bankListAdaptar;

    /**
     * Read by convert: when true, each rendered row shows its delete button.
     */
    boolean isEditing=false;

    /**
     * Built at field initialisation with a reference to this activity. The presenter only touches
     * the view once a request is started.
     */
    MineBankCardPresenter presenter=new MineBankCardPresenter(this);

    public static void launch(Activity activity){
        Intent intent=new Intent(activity,MineBankCardActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume under the same label, so each visible period
        // is recorded once.
        TCAgent.onPageEnd(getActivity(), "我的银行卡页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "我的银行卡页面");
    }

    @OnClick(R.id.mine_bank_editBtn)
    void onEditButton(){
        // Flipping the flag and calling notifyDataSetChanged makes convert run again for the
        // visible rows, which shows or hides their delete buttons.
        if(isEditing){
            isEditing=false;
            mineBankEditBtn.setText("编辑");
            bankListAdaptar.notifyDataSetChanged();
        }else{
            isEditing=true;
            mineBankEditBtn.setText("取消");
            bankListAdaptar.notifyDataSetChanged();
        }
        // Rechecked after the toggle, so the button stays hidden while the list is empty.
        checkDataIsEmpty();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bank_card);
        ButterKnife.bind(this);
    }

    @Override
    protected void initComponents() {
        // The ListView shows this image in place of the list whenever the adapter count is 0.
        mineBankcardList.setEmptyView(bankEmptyview);
        // Starts with an empty array, so getCount is 0 and the edit button is hidden until the
        // first load returns.
        bankListAdaptar=new BankListAdaptar(this,new SignedBankInfo[]{},R.layout.mine_bank_list_item);
        mineBankcardList.setAdapter(bankListAdaptar);
        checkDataIsEmpty();
        presenter.getSignBankList();
    }

    @Override
    protected void initTitleBar() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle(R.string.mine_text_bankcard);
    }


    public void setBankList(List<SignedBankInfo> signedBankInfos) {
        // Passes the fetched list to the adapter and refreshes it, then updates the edit button
        // for the new count.
        bankListAdaptar.notifyDataSetChanged(signedBankInfos);
        checkDataIsEmpty();
    }

    void checkDataIsEmpty(){
        // For example, after the last card is unbound the reload returns an empty list, so the
        // count is 0 and the edit button is set to GONE.
        if(bankListAdaptar.getCount()==0){
            mineBankEditBtn.setVisibility(View.GONE);
        }else{
            mineBankEditBtn.setVisibility(View.VISIBLE);
        }
    }


    class BankListAdaptar extends CommonAdapter<SignedBankInfo> {
        public BankListAdaptar(Context context, List<SignedBankInfo> mList, int layoutId) {
            super(context, mList, layoutId);
        }
        public BankListAdaptar(Context context, SignedBankInfo[] mList, int layoutId) {
            super(context, mList, layoutId);
        }

        /**
         * A single listener is shared by all rows. The row position comes from the button's tag,
         * which convert resets on every bind, so a recycled button acts on its current row.
         */
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new SweetAlertDialog(MineBankCardActivity.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("确认解除绑定的银行卡吗")
                        .setCancelText("取消")
                        .setConfirmText("解绑")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                                // The tag is read when the unbind is confirmed, and it indexes the
                                // adapter's current data.
                                SignedBankInfo info=getItem((Integer)v.getTag());
                                presenter.deleteSignBankCard(info.getSignNo(),(Integer)v.getTag());
                            }
                        })
                        .show();
            }
        };

        @Override
        public void convert(ViewHolder helper, SignedBankInfo data, final int position) {
            TextView bankName= helper.getView(R.id.bank_name);
            TextView banNumber= helper.getView(R.id.bank_number);

            bankName.setText(data.getBankName());
            String cardType="信用卡";
            // Any card type other than "DEBIT" gets the credit card label.
            if(data.getCardType().equals("DEBIT")){
                cardType="借记卡";
            }
            // Shows the card number followed by its type in full-width parentheses.
            banNumber.setText(data.getCardNo()+"（"+cardType+"）");


            Button deleteBtn=helper.getView(R.id.delete_btn);
            if(isEditing){
                // The tag is rewritten on every bind because row views are recycled. The listener,
                // by contrast, is attached only once per button.
                deleteBtn.setTag(Integer.valueOf(position));
                deleteBtn.setVisibility(View.VISIBLE);
                if(!deleteBtn.hasOnClickListeners()) {
                    deleteBtn.setOnClickListener(onClickListener);
                }
            }else{
                deleteBtn.setVisibility(View.GONE);
            }

        }
    }
}
