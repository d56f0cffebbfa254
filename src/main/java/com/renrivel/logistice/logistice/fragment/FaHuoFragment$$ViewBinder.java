/*
 * Wires FaHuoFragment's layout into its fields and click handling. bind looks up each id in the
 * source view, casts it into the matching field of the target, and for the seven clickable ids
 * attaches a listener that forwards to the target's single onClick, which switches on the view id.
 * unbind clears the eleven view fields again. bind has to run after the layout is inflated and
 * before any field is read.
 */
package com.renrivel.logistice.logistice.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class FaHuoFragment$$ViewBinder<T extends com.renrivel.logistice.logistice.fragment.FaHuoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a renamed or removed view shows up at bind time rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    // castView checks the found view against the field's declared type, here ListView, and reports
    // the same quoted name if they differ.
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fabu_group, "field 'fabuGroup'");
    target.fabuGroup = finder.castView(view, R.id.fabu_group, "field 'fabuGroup'");
    view = finder.findRequiredView(source, R.id.fabu_btn, "field 'fabuBtn' and method 'onClick'");
    target.fabuBtn = finder.castView(view, R.id.fabu_btn, "field 'fabuBtn'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run onClick twice for the same press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.not_fabu_btn, "field 'notFabuBtn' and method 'onClick'");
    target.notFabuBtn = finder.castView(view, R.id.not_fabu_btn, "field 'notFabuBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_tv, "field 'startTv' and method 'onClick'");
    target.startTv = finder.castView(view, R.id.start_tv, "field 'startTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_tv, "field 'endTv' and method 'onClick'");
    target.endTv = finder.castView(view, R.id.end_tv, "field 'endTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.length_tv, "field 'lengthTv'");
    target.lengthTv = finder.castView(view, R.id.length_tv, "field 'lengthTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.beizhu_tv, "field 'beizhuTv'");
    target.beizhuTv = finder.castView(view, R.id.beizhu_tv, "field 'beizhuTv'");
    // These three ids are bound only for clicks, and no field keeps them, so the fragment reaches
    // them only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.choice_type_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choice_length_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the field references so the fragment stops holding views after its view is torn
   * down. The click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.fabuGroup = null;
    target.fabuBtn = null;
    target.notFabuBtn = null;
    target.startTv = null;
    target.endTv = null;
    target.lengthTv = null;
    target.typeTv = null;
    target.numTv = null;
    target.priceTv = null;
    target.beizhuTv = null;
  }
}
