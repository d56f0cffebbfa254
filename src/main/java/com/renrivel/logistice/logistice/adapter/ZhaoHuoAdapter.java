/*
 * Feeds a list of freight listings from ZhaoHuoBean entries. getView reuses a row's ViewHolder
 * through the row's tag and fills the text and image views from the bean at that position. It also
 * attaches two click handlers: the date view calls the listing's phone number, and the row body
 * opens the detail screen only for a user who is logged in and certified. Login and certification
 * flags are read from stored preferences at click time, so changes made after the rows were drawn
 * still take effect.
 */
package com.renrivel.logistice.logistice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrivel.logistice.logistice.R;
import com.renrivel.logistice.logistice.activity.LoginActivity;
import com.renrivel.logistice.logistice.activity.ZhaoHuoCommonActivity;
import com.renrivel.logistice.logistice.bean.ZhaoHuoBean;
import com.renrivel.logistice.logistice.utils.CallUtils;
import com.renrivel.logistice.logistice.utils.CommonUtils;
import com.renrivel.logistice.logistice.utils.HttpLoadImg;
import com.renrivel.logistice.logistice.utils.SPUtils;

import java.util.List;

public class ZhaoHuoAdapter extends BaseAdapter {

    private Context mContext;
    private List<ZhaoHuoBean> mList;

    public ZhaoHuoAdapter(Context context, List<ZhaoHuoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before data arrives; getView
        // reads mList directly whenever the count is above zero.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row already carries its holder as its
        // tag, which avoids repeating the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhaohuo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, s_city Wuhan and t_city Beijing display as "Wuhan - Beijing". The next line
        // joins type, length, weight and car type with slashes, as in Van/4.2/10/Box.
        holder.startEndTv.setText(mList.get(position).getS_city() + " - " + mList.get(position).getT_city());
        holder.commonTv.setText(mList.get(position).getType() + "/"
                + mList.get(position).getLength() + "/"
                + mList.get(position).getWeight() + "/"
                + mList.get(position).getCarType());
        holder.numTv.setText(mList.get(position).getU_goodsNum());
        holder.priceTv.setText(mList.get(position).getPrice());
        // This view shows the publish date formatted with the MM-dd pattern and also acts as the
        // call button below.
        holder.callPhoneImg.setText(CommonUtils.getWantDate(mList.get(position).getPublish_date(), "MM-dd"));
        HttpLoadImg.loadImg(mContext, mList.get(position).getHead_image(), holder.headImg);
        // Listeners are replaced on each getView call, so when a row is recycled for another
        // position, the captured position, and with it the phone number or id, follows the row's
        // new data.
        holder.callPhoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtils.getInstance().callPhone(mContext, mList.get(position).getTel());
            }
        });
        holder.commonGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass to open the detail screen. A user who is not logged in gets
                // the login screen; a logged-in user who is not certified, the certification message.
                if (getIsRenzheng() & getIsLogin()) {
                    // The detail screen gets the listing's id and price as extras under the keys
                    // id and price.
                    mContext.startActivity(new Intent(mContext, ZhaoHuoCommonActivity.class).putExtra("id", mList.get(position).getId())
                            .putExtra("price", mList.get(position).getPrice()));
                } else if (getIsLogin()) {
                    Toast.makeText(mContext, "请先认证", Toast.LENGTH_SHORT).show();
                } else if (!getIsLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        return convertView;
    }

    // Only the driver certification decides; the car certification is read but not used.
    private boolean getIsRenzheng() {
        // Both reads use the user id as the store name, so certification flags are kept per user
        // and default to false when nothing is stored.
        boolean isRZCar = (Boolean) SPUtils.get(mContext, getUserId(), "renzheng_car", false);
        boolean isRZDriver = (Boolean) SPUtils.get(mContext, getUserId(), "renzheng_driver", false);
        return isRZDriver;
    }

    public boolean getIsLogin() {
        // Defaults to false, so a user with no stored flag counts as logged out and is sent to the
        // login screen on click.
        return (Boolean) SPUtils.get(mContext, "is_login", "login_key", false);
    }

    private String getUserId() {
        return (String) SPUtils.get(mContext, "login_response", "userid", "");
    }

    class ViewHolder {
        @Bind(R.id.start_end_tv)
        TextView startEndTv;
        @Bind(R.id.common_tv)
        TextView commonTv;
        @Bind(R.id.type_tv)
        TextView typeTv;
        @Bind(R.id.num_tv)
        TextView numTv;
        @Bind(R.id.head_img)
        ImageView headImg;
        @Bind(R.id.call_phone_img)
        TextView callPhoneImg;
        @Bind(R.id.common_group)
        ViewGroup commonGroup;
        @Bind(R.id.price_tv)
        TextView priceTv;

        private ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
