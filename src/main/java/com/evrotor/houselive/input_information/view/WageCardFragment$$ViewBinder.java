/*
 * Binds the pay day, salary card and other card fields and the bank card income label of a
 * WageCardFragment to their layout ids, failing with the quoted field name when a view is missing.
 * Unbind sets all four fields back to null.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class WageCardFragment$$ViewBinder<T extends WageCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.get_money_day, "field 'saloryDay'");
        target.saloryDay = finder.castView(view, R.id.get_money_day, "field 'saloryDay'");
        view = finder.findRequiredView(source, R.id.bank_card_number, "field 'bankCard'");
        target.bankCard = finder.castView(view, R.id.bank_card_number, "field 'bankCard'");
        view = finder.findRequiredView(source, R.id.other_bank_card_number, "field 'otherBankCard'");
        target.otherBankCard = finder.castView(view, R.id.other_bank_card_number, "field 'otherBankCard'");
        view = finder.findRequiredView(source, R.id.income_bankcard_key, "field 'incomeText'");
        target.incomeText = finder.castView(view, R.id.income_bankcard_key, "field 'incomeText'");
    }

    @Override public void unbind(T target) {
        target.saloryDay = null;
        target.bankCard = null;
        target.otherBankCard = null;
        target.incomeText = null;
    }
}
