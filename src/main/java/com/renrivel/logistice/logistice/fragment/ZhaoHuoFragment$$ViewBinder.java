/*
 * Connects ZhaoHuoFragment to its layout. bind finds the list view and three filter labels by id
 * and stores them in the target. It also sets click listeners on four views, and each listener
 * calls target.onClick, which switches on view id. unbind clears only the four fields.
 */
package com.renrivel.logistice.logistice.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class ZhaoHuoFragment$$ViewBinder<T extends com.renrivel.logistice.logistice.fragment.ZhaoHuoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops with the quoted description when an id is absent, so the layout
        // must contain all eight ids used here. castView casts each view to its field's type.
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.start_tv, "field 'startTv'");
        target.startTv = finder.castView(view, R.id.start_tv, "field 'startTv'");
        view = finder.findRequiredView(source, R.id.end_tv, "field 'endTv'");
        target.endTv = finder.castView(view, R.id.end_tv, "field 'endTv'");
        view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
        // The listeners are debouncing wrappers, so quick repeat taps are dropped instead of each
        // one starting an activity.
        view = finder.findRequiredView(source, R.id.see_order_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.start_group, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.end_group, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.length_type_group, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      }

  /**
   * The listeners set in bind stay on the views. Only the target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.startTv = null;
    target.endTv = null;
    target.typeTv = null;
  }
}
