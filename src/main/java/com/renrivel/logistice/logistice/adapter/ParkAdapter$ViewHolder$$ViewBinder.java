/*
 * Connects the park row's views to ParkAdapter.ViewHolder. bind finds each of the six required
 * views by id in source and casts it into the matching holder field. unbind clears those same six
 * fields. There are no click listeners here, because ParkAdapter sets its own.
 */
package com.renrivel.logistice.logistice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrivel.logistice.logistice.R;

public class ParkAdapter$ViewHolder$$ViewBinder<T extends com.renrivel.logistice.logistice.adapter.ParkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row view passed to ButterKnife.bind by the holder's constructor.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.park_name_tv, "field 'parkNameTv'");
    target.parkNameTv = finder.castView(view, R.id.park_name_tv, "field 'parkNameTv'");
    view = finder.findRequiredView(source, R.id.type_two_tv, "field 'typeTwoTv'");
    target.typeTwoTv = finder.castView(view, R.id.type_two_tv, "field 'typeTwoTv'");
    view = finder.findRequiredView(source, R.id.type_three_tv, "field 'typeThreeTv'");
    target.typeThreeTv = finder.castView(view, R.id.type_three_tv, "field 'typeThreeTv'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.call_phone_img, "field 'callImg'");
    target.callImg = finder.castView(view, R.id.call_phone_img, "field 'callImg'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
  }

  /**
   * Clears the fields so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.parkNameTv = null;
    target.typeTwoTv = null;
    target.typeThreeTv = null;
    target.headImg = null;
    target.callImg = null;
    target.dateTv = null;
  }
}
