/*
 * Binds OrderFragment's four tab TextViews and its ListView to views found in the given source,
 * and sends clicks on the four tabs to the fragment's one onClick, which picks the tab by view id.
 * bind has to run before the fragment reads these fields.
 */
package com.renrivel.logistice.logistice.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // id bound here must stay in the layout.
    view = finder.findRequiredView(source, R.id.unfinish_tv, "field 'unFinishTv' and method 'onClick'");
    target.unFinishTv = finder.castView(view, R.id.unfinish_tv, "field 'unFinishTv'");
    // The debouncing listener ignores a click that comes before the previous click has been
    // handled, so a quick double tap starts one tab load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = finder.castView(view, R.id.finish_tv, "field 'finishTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retreat_tv, "field 'retreatTv' and method 'onClick'");
    target.retreatTv = finder.castView(view, R.id.retreat_tv, "field 'retreatTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tousu_tv, "field 'tousuTv' and method 'onClick'");
    target.tousuTv = finder.castView(view, R.id.tousu_tv, "field 'tousuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener here; its row buttons are handled through the adapter's
    // child-click callback.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.unFinishTv = null;
    target.finishTv = null;
    target.retreatTv = null;
    target.tousuTv = null;
    target.mListView = null;
  }
}
