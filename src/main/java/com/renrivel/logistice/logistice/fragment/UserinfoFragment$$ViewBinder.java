/*
 * Connects UserinfoFragment to its inflated layout. bind looks up four views by id in source and
 * stores them in the target's fields. It then attaches a click listener to eight other views, and
 * each listener forwards to target.onClick, which tells the views apart by id. unbind clears only
 * the four view fields, so it belongs after bind and before the views are thrown away; the
 * listeners stay attached to the views.
 */
package com.renrivel.logistice.logistice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class UserinfoFragment$$ViewBinder<T extends com.renrivel.logistice.logistice.fragment.UserinfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops with the quoted description when the layout has no view with this
        // id, so every id in this method must exist in the layout given as source. castView then
        // casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
        target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
        view = finder.findRequiredView(source, R.id.renzheng_tv, "field 'renzhengTv'");
        target.renzhengTv = finder.castView(view, R.id.renzheng_tv, "field 'renzhengTv'");
        view = finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'");
        target.telTv = finder.castView(view, R.id.tel_tv, "field 'telTv'");
        view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
        // Each wrapper is a ButterKnife DebouncingOnClickListener, which drops repeat clicks that
        // come in quick succession. A fast double tap on any of these views therefore reaches
        // onClick once.
        view = finder.findRequiredView(source, R.id.setting_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.renzheng_group, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.money_group, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.coupon_group, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.guanggao_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.baoxian_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.etc_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.jisuan_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      }

  /**
   * Only the bound fields are nulled here. The target must not read them again until bind runs
   * against a new view.
   */
  @Override public void unbind(T target) {
    target.nicknameTv = null;
    target.renzhengTv = null;
    target.telTv = null;
    target.headImg = null;
  }
}
