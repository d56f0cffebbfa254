/*
 * Wires UserinfoActivity to its layout. bind stores six TextViews found by id in the matching
 * fields and routes debounced clicks on call_phone_btn to the activity's onClick; unbind nulls
 * those six fields. Every lookup is required, so a missing id or a different widget type fails
 * during binding with a message naming the field.
 */
package com.renrivel.logistice.logistice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class UserinfoActivity$$ViewBinder<T extends com.renrivel.logistice.logistice.activity.UserinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'cardNumTv'");
    target.cardNumTv = finder.castView(view, R.id.card_num, "field 'cardNumTv'");
    view = finder.findRequiredView(source, R.id.code_num, "field 'codeNumTv'");
    target.codeNumTv = finder.castView(view, R.id.code_num, "field 'codeNumTv'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyNameTv'");
    target.companyNameTv = finder.castView(view, R.id.company_name, "field 'companyNameTv'");
    view = finder.findRequiredView(source, R.id.company_adds, "field 'companyAddsTv'");
    target.companyAddsTv = finder.castView(view, R.id.company_adds, "field 'companyAddsTv'");
    // The button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.call_phone_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneTv = null;
    target.nameTv = null;
    target.cardNumTv = null;
    target.codeNumTv = null;
    target.companyNameTv = null;
    target.companyAddsTv = null;
  }
}
