/*
 * Shows the screen after a successful application. The fragment asks the presenter for the current
 * application when its activity is created and again when it is first shown to the user. The
 * presenter answers through setNumber(), which stores the order number and fills it into the tips
 * template. The button then opens the loan query for that number. The progress and toast methods
 * are empty, so the presenter's calls to them have no visible effect.
 */
package com.evrotor.houselive.house_service.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.presenter.ApplySuccessPresenter;
import com.evrotor.houselive.loan_query.view.LoanQueryActivity;

import java.util.Locale;

public class ApplySuccessFragment extends BaseFragment<SingleFragmentActivity> implements ApplySuccessViewInterface {
    @Bind(R.id.apply_tips1)
    TextView applyNumberTex;
    @BindString(R.string.apply_tips)
    String tips;
    ApplySuccessPresenter successPresenter = new ApplySuccessPresenter(this);
    private String orderNo;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root.
        return inflater.inflate(R.layout.fragment_apply_success, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        successPresenter.queryCurrentApply();
    }

    @Override
    public void setNumber(String number) {
        orderNo = number;
        // The tips resource is used as the format pattern, and the number fills its placeholder.
        applyNumberTex.setText(String.format(Locale.CHINESE, tips, number));
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void showToast(int res) {

    }

    @Override
    public void onShowToUserFirst() {
        // This repeats the query made in onActivityCreated, so the number can be requested twice.
        successPresenter.queryCurrentApply();
    }

    @Override
    @OnClick(R.id.get_my_apply)
    public void changeScene() {
        // Clicks do nothing until setNumber() has supplied a non-empty order number.
        if (!StringUtils.isEmpty(orderNo)) {
            LoanQueryActivity.launch(getActivity(), orderNo);
        }
    }

}
