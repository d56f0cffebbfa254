/*
 * Fills rows of an order list from OrderBean items. getView reuses a recycled row through the
 * ViewHolder kept in the view's tag, rewrites every text field, and shapes the bottom actions by
 * the adapter's type. Taps on the three bottom texts go to the listener set through
 * setOnItemChildClickListener, with the holder and the row position.
 */
package com.renrivel.logistice.logistice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.UserinfoActivity;
import com.renrivel.logistice.logistice.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter{

    private Context mContext;
    private List<OrderBean> mList;
    /**
     * Fixed at construction. 2 shows all three bottom actions with set labels, 5 hides only the
     * first, and any other value hides the whole bottom group.
     */
    private int type;
    private OnItemChildClickListener listener;

    public OrderAdapter(Context context, List<OrderBean> list, int type){
        this.mContext = context;
        this.mList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Every text is set on each call, because a recycled row still holds the previous item's
        // values.
        holder.dateTv.setText(mList.get(position).getPublish_date());
        holder.typeTv.setText(mList.get(position).getType());
        holder.weightTv.setText(mList.get(position).getWeight());
        holder.startTv.setText(mList.get(position).getS_city());
        holder.endTv.setText(mList.get(position).getT_city());
        // A null remark becomes empty text, so the row reads "备注: " rather than "备注: null".
        String remark = "";
        if (mList.get(position).getRemark() == null){
            remark = "";
        }else {
            remark = mList.get(position).getRemark();
        }
        holder.remarkTv.setText("备注: "+remark);
        holder.priceTv.setText(mList.get(position).getPrice());
        holder.carTypeTv.setText(mList.get(position).getCarType());

        // type cannot change after construction, so every row takes the same branch. The
        // visibility set here is never reset, yet recycled rows still stay consistent.
        if (type == 2){
            holder.oneTv.setText("货物定位");
            holder.twoTv.setText("联系司机");
            holder.threeTv.setText("司机资料");
            holder.threeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, UserinfoActivity.class));
                }
            });

        }else if (type == 5){
            holder.oneTv.setVisibility(View.GONE);

        }else {
            holder.bottomGroup.setVisibility(View.GONE);
        }
        // A final copy lets the anonymous listener capture this row's holder together with the
        // final position.
        final ViewHolder clickedHolder = holder;
        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener set after the rows are
                // drawn still receives clicks, and clicks are ignored while it is null.
                if (listener != null) {
                    listener.onItemChildClick(view, clickedHolder, position);
                }
            }
        };
        holder.oneTv.setOnClickListener(itemClick);
        holder.twoTv.setOnClickListener(itemClick);
        holder.threeTv.setOnClickListener(itemClick);

        return view;
    }

    public class ViewHolder{
        @Bind(R.id.date_tv)
        TextView dateTv;
        @Bind(R.id.type_tv)
        TextView typeTv;
        @Bind(R.id.weight_tv)
        TextView weightTv;
        @Bind(R.id.start_tv)
        TextView startTv;
        @Bind(R.id.end_tv)
        TextView endTv;
        @Bind(R.id.remark_tv)
        TextView remarkTv;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.bottom_one_tv)
        TextView oneTv;
        @Bind(R.id.bottom_two_tv)
        TextView twoTv;
        @Bind(R.id.bottom_three_tv)
        TextView threeTv;
        @Bind(R.id.bottom_group)
        ViewGroup bottomGroup;
        @Bind(R.id.car_type_tv)
        TextView carTypeTv;

        private ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, ViewHolder holder, int position);
    }

    /**
     * Replaces any earlier listener. Passing null turns off delivery of the bottom-action clicks.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        this.listener = l;
    }
}
