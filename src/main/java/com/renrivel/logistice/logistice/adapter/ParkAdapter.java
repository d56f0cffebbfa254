/*
 * Fills rows of a park or driver list from ParkBean items. getView reuses the ViewHolder stored in
 * a recycled row's tag, sets the name, vehicle summary and date, loads the head image, and makes
 * the phone icon call that row's number through CallUtils.
 */
package com.renrivel.logistice.logistice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.bean.ParkBean;
import com.renrivel.logistice.logistice.utils.CallUtils;
import com.renrivel.logistice.logistice.utils.HttpLoadImg;

import java.util.List;

public class ParkAdapter extends BaseAdapter {

    private Context mContext;
    private List<ParkBean> mList;

    public ParkAdapter(Context context, List<ParkBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_park, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.parkNameTv.setText(mList.get(position).getUsername());
        // Five spaces separate the brand number from the slash-joined length, brand type and car
        // type. For example "A1" with "9.6", "X" and "flat" gives "A1     9.6/X/flat".
        holder.typeTwoTv.setText(mList.get(position).getCarBrandNum() + "     " +
                mList.get(position).getCarLength() + "/" + mList.get(position).getCarBrandType() + "/" + mList.get(position).getCarType());
        holder.dateTv.setText(mList.get(position).getCreated());
        HttpLoadImg.loadImg(mContext, mList.get(position).getHead_image(), holder.headImg);

        // The listener is rebuilt on every call, so a recycled row calls the number for its
        // current position, not the one it first showed.
        holder.callImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read at tap time, so the number comes from whatever item sits at
                // this position when the icon is tapped.
                CallUtils.getInstance().callPhone(mContext, mList.get(position).getTel());
            }
        });
        return view;
    }

    /**
     * ParkAdapter$ViewHolder$$ViewBinder fills these fields when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.park_name_tv)
        TextView parkNameTv;
        @Bind(R.id.type_two_tv)
        TextView typeTwoTv;
        @Bind(R.id.type_three_tv)
        TextView typeThreeTv;
        @Bind(R.id.head_img)
        ImageView headImg;
        @Bind(R.id.call_phone_img)
        ImageView callImg;
        @Bind(R.id.date_tv)
        TextView dateTv;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
