/*
 * Wires the eight views of a ZhaoHuoAdapter row holder to their layout ids and clears them again.
 * bind looks up each id in the row view passed as source and casts it into the matching holder
 * field, and unbind sets the same fields back to null. The holder's constructor starts bind
 * through ButterKnife.bind, so every field is set before getView uses it.
 */
package com.renrivel.logistice.logistice.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrivel.logistice.logistice.R;

public class ZhaoHuoAdapter$ViewHolder$$ViewBinder<T extends ZhaoHuoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated row and puts the quoted field
    // name in the error, so a layout that lacks any of these ids fails when the row is created,
    // not later through a null field.
    view = finder.findRequiredView(source, R.id.call_phone_img, "field 'callPhoneImg'");
    // castView casts to the field's declared type, so a layout widget of another type fails here.
    target.callPhoneImg = finder.castView(view, R.id.call_phone_img, "field 'callPhoneImg'");
    view = finder.findRequiredView(source, R.id.common_group, "field 'commonGroup'");
    target.commonGroup = finder.castView(view, R.id.common_group, "field 'commonGroup'");
    view = finder.findRequiredView(source, R.id.start_end_tv, "field 'startEndTv'");
    target.startEndTv = finder.castView(view, R.id.start_end_tv, "field 'startEndTv'");
    view = finder.findRequiredView(source, R.id.common_tv, "field 'commonTv'");
    target.commonTv = finder.castView(view, R.id.common_tv, "field 'commonTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
  }

  /**
   * Clearing the references lets the row's views be released; every field stays null until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.callPhoneImg = null;
    target.commonGroup = null;
    target.startEndTv = null;
    target.commonTv = null;
    target.typeTv = null;
    target.numTv = null;
    target.headImg = null;
    target.priceTv = null;
  }
}
