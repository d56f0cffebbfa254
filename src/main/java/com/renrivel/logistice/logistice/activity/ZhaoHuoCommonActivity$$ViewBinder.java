/*
 * Connects the detail screen's views and click handling to its activity. bind finds each required
 * view by id in source, casts it into the matching field of target, and gives clickable views a
 * debounced listener that forwards to target.onClick. Nine views become fields; four views get
 * listeners. unbind clears the same nine fields, so bind must have run first, and the listeners
 * stay attached to the views themselves.
 */
package com.renrivel.logistice.logistice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class ZhaoHuoCommonActivity$$ViewBinder<T extends com.renrivel.logistice.logistice.activity.ZhaoHuoCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when a required view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.start_end_tv, "field 'startEndTv'");
    target.startEndTv = finder.castView(view, R.id.start_end_tv, "field 'startEndTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.common_tv, "field 'commonTv'");
    target.commonTv = finder.castView(view, R.id.common_tv, "field 'commonTv'");
    view = finder.findRequiredView(source, R.id.length_tv, "field 'lengthTv'");
    target.lengthTv = finder.castView(view, R.id.length_tv, "field 'lengthTv'");
    // This view is both stored in callTv and made clickable, so one lookup serves both and its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.call_phone_tv, "field 'callTv' and method 'onClick'");
    target.callTv = finder.castView(view, R.id.call_phone_tv, "field 'callTv'");
    // A DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_end_two_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_end_two_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.username_soon, "field 'usernameSoonTv'");
    target.usernameSoonTv = finder.castView(view, R.id.username_soon, "field 'usernameSoonTv'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.adds_tv, "field 'addsTv'");
    target.addsTv = finder.castView(view, R.id.adds_tv, "field 'addsTv'");
    // The complaint, route and accept views have no field, only a listener, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tousu_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_line_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accept_order_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, so the activity stops referring to its views.
   */
  @Override
  public void unbind(T target) {
    target.startEndTv = null;
    target.typeTv = null;
    target.commonTv = null;
    target.lengthTv = null;
    target.callTv = null;
    target.startTv = null;
    target.usernameSoonTv = null;
    target.headImg = null;
    target.addsTv = null;
  }
}
