/*
 * Looks up ParkFragment's views in the given source, stores five of them in fields and routes
 * clicks from six views to the fragment's one onClick. That onClick switches on the view id. The
 * six are the overlay group, the city button and four buttons that are found only to attach a
 * listener. Because every lookup is required, a layout without one of these ids fails at bind
 * time.
 */
package com.renrivel.logistice.logistice.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class ParkFragment$$ViewBinder<T extends ParkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // nullAreaGroup is both a field and a click target: a tap on the shown overlay hides it again.
    view = finder.findRequiredView(source, R.id.null_area_group, "field 'nullAreaGroup' and method 'onClick'");
    target.nullAreaGroup = finder.castView(view, R.id.null_area_group, "field 'nullAreaGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and refresh layout get no listener here; the fragment attaches its item-click and
    // refresh listeners itself after binding.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.choice_city_btn, "field 'choiceCityBtn' and method 'onClick'");
    target.choiceCityBtn = finder.castView(view, R.id.choice_city_btn, "field 'choiceCityBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    // The next four buttons have no field; they are looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.more_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.saoyisao_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefu_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared. ParkFragment tests mListView and refreshLayout for null to
   * drop callbacks that arrive after this has run.
   */
  @Override public void unbind(T target) {
    target.nullAreaGroup = null;
    target.mListView = null;
    target.refreshLayout = null;
    target.choiceCityBtn = null;
    target.searchEdt = null;
  }
}
