/*
 * Butter Knife binder for ChoiceCityActivity. It finds each view by id inside source and stores it
 * in the matching target field. Clicks on the location button and the six city buttons are all
 * routed to target.onClick, which tells them apart by view id. unbind only clears the field
 * references, so a target that has been unbound must not touch these views again.
 */
package com.renrivel.logistice.logistice.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.widget.CompleteListView;

public class ChoiceCityActivity$$ViewBinder<T extends com.renrivel.logistice.logistice.activity.ChoiceCityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is missing from source, and the quoted text names the field
   * in that error message. castView checks that the view has the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'onClick'");
    target.locationBtn = finder.castView(view, R.id.location_btn, "field 'locationBtn'");
    // The debouncing listener lets a fast double tap reach onClick only once, so setRequest cannot
    // run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_one, "field 'oneBtn' and method 'onClick'");
    target.oneBtn = finder.castView(view, R.id.city_one, "field 'oneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_two, "field 'twoBtn' and method 'onClick'");
    target.twoBtn = finder.castView(view, R.id.city_two, "field 'twoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_three, "field 'threeBtn' and method 'onClick'");
    target.threeBtn = finder.castView(view, R.id.city_three, "field 'threeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_four, "field 'fourBtn' and method 'onClick'");
    target.fourBtn = finder.castView(view, R.id.city_four, "field 'fourBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_five, "field 'fiveBtn' and method 'onClick'");
    target.fiveBtn = finder.castView(view, R.id.city_five, "field 'fiveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_six, "field 'sixBtn' and method 'onClick'");
    target.sixBtn = finder.castView(view, R.id.city_six, "field 'sixBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set for the list here. The activity attaches its own item click listener in
    // onCreate.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
  }

  /**
   * The click listeners set in bind stay on the views. Only the target's field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.locationBtn = null;
    target.oneBtn = null;
    target.twoBtn = null;
    target.threeBtn = null;
    target.fourBtn = null;
    target.fiveBtn = null;
    target.sixBtn = null;
    target.mListView = null;
  }
}
