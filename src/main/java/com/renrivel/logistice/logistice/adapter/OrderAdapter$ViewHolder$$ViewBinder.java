package com.renrivel.logistice.logistice.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrivel.logistice.logistice.R;

/**
 * Field bindings for OrderAdapter.ViewHolder. Every id must be present in item_order, or
 * findRequiredView throws while the row is inflated.
 */
public class OrderAdapter$ViewHolder$$ViewBinder<T extends com.renrivel.logistice.logistice.adapter.OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.weight_tv, "field 'weightTv'");
    target.weightTv = finder.castView(view, R.id.weight_tv, "field 'weightTv'");
    view = finder.findRequiredView(source, R.id.start_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.end_tv, "field 'endTv'");
    target.endTv = finder.castView(view, R.id.end_tv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.bottom_one_tv, "field 'oneTv'");
    target.oneTv = finder.castView(view, R.id.bottom_one_tv, "field 'oneTv'");
    view = finder.findRequiredView(source, R.id.bottom_two_tv, "field 'twoTv'");
    target.twoTv = finder.castView(view, R.id.bottom_two_tv, "field 'twoTv'");
    view = finder.findRequiredView(source, R.id.bottom_three_tv, "field 'threeTv'");
    target.threeTv = finder.castView(view, R.id.bottom_three_tv, "field 'threeTv'");
    // bottomGroup is bound as a ViewGroup so the adapter can hide the whole action row in one
    // call.
    view = finder.findRequiredView(source, R.id.bottom_group, "field 'bottomGroup'");
    target.bottomGroup = finder.castView(view, R.id.bottom_group, "field 'bottomGroup'");
    view = finder.findRequiredView(source, R.id.car_type_tv, "field 'carTypeTv'");
    target.carTypeTv = finder.castView(view, R.id.car_type_tv, "field 'carTypeTv'");
  }

  /**
   * This clears every view reference held by the holder. It is only needed if the holder outlives
   * its row view.
   */
  @Override
  public void unbind(T target) {
    target.dateTv = null;
    target.typeTv = null;
    target.weightTv = null;
    target.startTv = null;
    target.endTv = null;
    target.remarkTv = null;
    target.priceTv = null;
    target.oneTv = null;
    target.twoTv = null;
    target.threeTv = null;
    target.bottomGroup = null;
    target.carTypeTv = null;
  }
}
