/*
 * Binds the WhiteCollarActivity screen by finding each required view in the source by id, casting
 * it into the matching target field, and wiring event listeners that call the activity's handler
 * methods. bind is the only place the fields get set, and unbind clears them. Within bind, the
 * shared local `view` is reassigned before each field, so every listener is attached to the view
 * that was just looked up. A missing id makes findRequiredView fail with the quoted description,
 * so the layout must contain every id listed here.
 */
package com.evrotor.houselive.house_service.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class WhiteCollarActivity$$ViewBinder<T extends WhiteCollarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The rule link is both a field and a click target. The debouncing listener drops repeat
    // clicks that arrive before the previous one has been handled, so a double tap opens the rule
    // page once.
    view = finder.findRequiredView(source, R.id.apply_rule, "field 'ruleTex' and method 'readRule'");
    target.ruleTex = finder.castView(view, R.id.apply_rule, "field 'ruleTex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.readRule();
      }
    });
    // Only onTextChanged is forwarded, carrying the whole new text. It fires on every keystroke
    // and also on setText from code, so the activity copying a value into this field also reaches
    // the presenter.
    view = finder.findRequiredView(source, R.id.month_rent, "field 'monthRentEdit' and method 'onTextChange'");
    target.monthRentEdit = finder.castView(view, R.id.month_rent, "field 'monthRentEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // Only the new checked flag is passed on, not the button.
    view = finder.findRequiredView(source, R.id.borrow_agreement, "field 'agreementBox' and method 'onCheckedChanged'");
    target.agreementBox = finder.castView(view, R.id.borrow_agreement, "field 'agreementBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p1);
      }
    });
    // These fields get no listeners and are only written to or enabled and disabled by the
    // activity.
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWayEdit'");
    target.payWayEdit = finder.castView(view, R.id.pay_way, "field 'payWayEdit'");
    view = finder.findRequiredView(source, R.id.amount_value, "field 'amountTex'");
    target.amountTex = finder.castView(view, R.id.amount_value, "field 'amountTex'");
    view = finder.findRequiredView(source, R.id.rent_amount_text_key, "field 'rentTextView'");
    target.rentTextView = finder.castView(view, R.id.rent_amount_text_key, "field 'rentTextView'");
    view = finder.findRequiredView(source, R.id.first_pay_value, "field 'firstPayValue'");
    target.firstPayValue = finder.castView(view, R.id.first_pay_value, "field 'firstPayValue'");
    view = finder.findRequiredView(source, R.id.service_fee, "field 'serviceFeeTex'");
    target.serviceFeeTex = finder.castView(view, R.id.service_fee, "field 'serviceFeeTex'");
    view = finder.findRequiredView(source, R.id.month_pay, "field 'monthPayTex'");
    target.monthPayTex = finder.castView(view, R.id.month_pay, "field 'monthPayTex'");
    view = finder.findRequiredView(source, R.id.pay_times, "field 'payTimesTex'");
    target.payTimesTex = finder.castView(view, R.id.pay_times, "field 'payTimesTex'");
    // Apply is debounced like the rule link, so a fast double tap starts a single apply request.
    view = finder.findRequiredView(source, R.id.apply, "field 'applyBtn' and method 'apply'");
    target.applyBtn = finder.castView(view, R.id.apply, "field 'applyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.apply();
      }
    });
    view = finder.findRequiredView(source, R.id.whitecollar_apply_tip_text, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.whitecollar_apply_tip_text, "field 'tipsText'");
    // The agreement link has no field, only a click handler. For that reason it does not appear in
    // unbind.
    view = finder.findRequiredView(source, R.id.go_agreement, "method 'goAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAgreement();
      }
    });
  }

  /**
   * Nulls the same thirteen fields that bind assigned, so the activity stops holding its views.
   * The listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ruleTex = null;
    target.monthRentEdit = null;
    target.agreementBox = null;
    target.payWayEdit = null;
    target.amountTex = null;
    target.rentTextView = null;
    target.firstPayValue = null;
    target.serviceFeeTex = null;
    target.monthPayTex = null;
    target.payTimesTex = null;
    target.applyBtn = null;
    target.tipsText = null;
  }
}
