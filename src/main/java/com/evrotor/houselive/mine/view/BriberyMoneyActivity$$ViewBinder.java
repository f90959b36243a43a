/*
 * Binds the coupon screen's toolbar, list and empty-state text into the activity's fields, and
 * clears them on unbind. All three ids are required, and the lookup throws when one is missing
 * from the layout.
 */
package com.evrotor.houselive.mine.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class BriberyMoneyActivity$$ViewBinder<T extends BriberyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.envelope_listview, "field 'envelopeListview'");
    target.envelopeListview = finder.castView(view, R.id.envelope_listview, "field 'envelopeListview'");
    view = finder.findRequiredView(source, R.id.envelop_empty_view, "field 'envelopEmptyView'");
    target.envelopEmptyView = finder.castView(view, R.id.envelop_empty_view, "field 'envelopEmptyView'");
  }

  /**
   * Clears the bound view references.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.envelopeListview = null;
    target.envelopEmptyView = null;
  }
}
