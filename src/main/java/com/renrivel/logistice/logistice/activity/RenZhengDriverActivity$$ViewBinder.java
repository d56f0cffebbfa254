/*
 * Connects RenZhengDriverActivity to its layout. bind looks up eight views by resource id and
 * stores each in the matching field. It also attaches a click listener to eight more ids, and all
 * of them forward to the activity's single onClick, which tells them apart by view id. unbind
 * clears the view fields. bind must run after the layout is set, because every lookup here is
 * required.
 */
package com.renrivel.logistice.logistice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.widget.CircleImageView;

public class RenZhengDriverActivity$$ViewBinder<T extends com.renrivel.logistice.logistice.activity.RenZhengDriverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // inflated layout. castView then casts to the field's type, so swapping the layout widget for
    // another class also fails here, at bind time.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    // tuijianEdt is typed EditText, unlike the TextViews around it, so the widget at
    // tuijian_code_edt must be an EditText for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tuijian_code_edt, "field 'tuijianEdt'");
    target.tuijianEdt = finder.castView(view, R.id.tuijian_code_edt, "field 'tuijianEdt'");
    view = finder.findRequiredView(source, R.id.idcard_tv, "field 'idCardTv'");
    target.idCardTv = finder.castView(view, R.id.idcard_tv, "field 'idCardTv'");
    view = finder.findRequiredView(source, R.id.company_adds_tv, "field 'companyAddsTv'");
    target.companyAddsTv = finder.castView(view, R.id.company_adds_tv, "field 'companyAddsTv'");
    view = finder.findRequiredView(source, R.id.company_name_tv, "field 'companyNameTv'");
    target.companyNameTv = finder.castView(view, R.id.company_name_tv, "field 'companyNameTv'");
    // Each listener below is a DebouncingOnClickListener. It ignores further clicks until the main
    // thread has handled the first, so a quick double tap on commit_tv does not reach onClick
    // twice.
    view = finder.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // All the set_*_group rows share this same forwarding. The activity's switch on the clicked
    // view's id decides whether to open the image picker or an input dialog.
    view = finder.findRequiredView(source, R.id.set_head_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_nickname_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_phone_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_sex_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_idcard_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_companyadds_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.set_companyname_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight view fields are nulled here; the click listeners set on the views are not
    // removed.
    target.headImg = null;
    target.nicknameTv = null;
    target.phoneTv = null;
    target.sexTv = null;
    target.tuijianEdt = null;
    target.idCardTv = null;
    target.companyAddsTv = null;
    target.companyNameTv = null;
  }
}
