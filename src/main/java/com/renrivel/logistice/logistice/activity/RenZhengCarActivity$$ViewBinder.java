/*
 * Wires RenZhengCarActivity's views for ButterKnife. bind stores six views (one ImageView, four
 * TextViews and one EditText) in the target's fields. It also attaches debouncing listeners to six
 * click sources, all calling target.onClick. unbind clears only the six fields; the listeners stay
 * attached to their views.
 */
package com.renrivel.logistice.logistice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class RenZhengCarActivity$$ViewBinder<T extends RenZhengCarActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each lookup throws with the quoted field name if the id is absent, and castView throws if
    // the view isn't of the field's type, so the layout must keep these ids with matching widget
    // classes.
    View driverCardView = (View)finder.findRequiredView(source, R.id.driver_card_img, "field 'driverCardImg'");
    target.driverCardImg = ((ImageView)finder.castView(driverCardView, R.id.driver_card_img, "field 'driverCardImg'"));
    View numView = (View)finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = ((TextView)finder.castView(numView, R.id.num_tv, "field 'numTv'"));
    View typeView = (View)finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = ((TextView)finder.castView(typeView, R.id.type_tv, "field 'typeTv'"));
    View carTypeView = (View)finder.findRequiredView(source, R.id.car_type_tv, "field 'carTypeTv'");
    target.carTypeTv = ((TextView)finder.castView(carTypeView, R.id.car_type_tv, "field 'carTypeTv'"));
    View lengthView = (View)finder.findRequiredView(source, R.id.length_tv, "field 'lengthTv'");
    target.lengthTv = ((TextView)finder.castView(lengthView, R.id.length_tv, "field 'lengthTv'"));
    View tuijianView = (View)finder.findRequiredView(source, R.id.tuijian_code_edt, "field 'tuijianEdt'");
    target.tuijianEdt = ((EditText)finder.castView(tuijianView, R.id.tuijian_code_edt, "field 'tuijianEdt'"));
    // These six views are click sources only and share one handler, so target.onClick tells them
    // apart by view id. The debouncing listener drops a click that lands before the reset posted
    // by the previous debounced click has run on the main thread, so rapid double taps trigger the
    // handler once.
    View commitView = (View)finder.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
    commitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View plateNumView = (View)finder.findRequiredView(source, R.id.set_plate_num_group, "method 'onClick'");
    plateNumView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View plateTypeView = (View)finder.findRequiredView(source, R.id.set_plate_type_group, "method 'onClick'");
    plateTypeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View carTypeGroupView = (View)finder.findRequiredView(source, R.id.set_cartype_group, "method 'onClick'");
    carTypeGroupView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View carLengthView = (View)finder.findRequiredView(source, R.id.set_catlength_group, "method 'onClick'");
    carLengthView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View driverCardGroupView = (View)finder.findRequiredView(source, R.id.set_driver_card_group, "method 'onClick'");
    driverCardGroupView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    // After this the six view fields read null until bind runs again.
    target.driverCardImg = null;
    target.numTv = null;
    target.typeTv = null;
    target.carTypeTv = null;
    target.lengthTv = null;
    target.tuijianEdt = null;
  }
}
