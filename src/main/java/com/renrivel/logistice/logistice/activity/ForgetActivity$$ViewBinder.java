/*
 * Butter Knife binder for ForgetActivity. It stores the four input fields and the get-code button
 * in the target's fields. Clicks on both the get-code and reset buttons go to target.onClick,
 * which tells them apart by view id. unbind nulls only the stored fields.
 */
package com.renrivel.logistice.logistice.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class ForgetActivity$$ViewBinder<T extends com.renrivel.logistice.logistice.activity.ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is absent from the layout, and the quoted field name appears
    // in that error.
    view = finder.findRequiredView(source, R.id.username_edt, "field 'usernameEdt'");
    target.usernameEdt = finder.castView(view, R.id.username_edt, "field 'usernameEdt'");
    view = finder.findRequiredView(source, R.id.code_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.code_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.password_edt, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.password_edt, "field 'passwordEdt'");
    view = finder.findRequiredView(source, R.id.confirm_edt, "field 'confirmEdt'");
    target.confirmEdt = finder.castView(view, R.id.confirm_edt, "field 'confirmEdt'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button is bound for its click only and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.forget_password_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling getCodeBtn here is what lets the activity's handler detect that the screen has already
   * gone.
   */
  @Override public void unbind(T target) {
    target.usernameEdt = null;
    target.codeEdt = null;
    target.passwordEdt = null;
    target.confirmEdt = null;
    target.getCodeBtn = null;
  }
}
