/*
 * Renders one order tab in a ListView. Each row shows the order id, the tutor's avatar and name,
 * the lesson name and the paid amount, plus two buttons. The button labels come from the tab type
 * and the viewer's role, and the constructor fixes both, so one instance serves exactly one tab.
 * addData appends orders and clearData empties them, and a click on either button forwards that
 * row's OrderBean to the BtnLinser.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.modle.OrderBean;
import com.example.tctutor.view.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Order rows of one tab (type 1 待付款, 2 未开课, 3 进行中, 4 已完成, 0 已取消). The left and right
 * buttons are labelled after what OrdarListFragment's onLeftClick/onRightClick do for the type and
 * role; a button is hidden where it has nothing for this role to do.
 */
public class MyOrderListAdapter extends BaseAdapter {
    private Context context;
    private int type;
    /**
     * True only when is_tutor is exactly "0". A null or any other value is treated as the tutor
     * role.
     */
    private boolean student;
    private List<OrderBean> data = new ArrayList<>();
    private BtnLinser btnLinser;

    public MyOrderListAdapter(Context context, int type, String is_tutor) {
        this.context = context;
        this.type = type;
        this.student = "0".equals(is_tutor);
    }

    public void setBtnLinser(BtnLinser btnLinser) {
        this.btnLinser = btnLinser;
    }

    /**
     * Clears without notifyDataSetChanged, so the old rows stay on screen until the next addData
     * redraws.
     */
    public void clearData() {
        data.clear();
    }

    /**
     * A null list adds nothing but still triggers a redraw, which is what a clearData followed by
     * a failed load needs to show an empty tab.
     */
    public void addData(List<OrderBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<OrderBean> getData() {
        return data;
    }

    /** Left: cancel on tabs 1-3, evaluate (student) on tab 4. */
    private String leftText() {
        // For example, on tab 2 a tutor gets "取消订单" on the left and "开始上课" on the right, while a
        // student gets only "取消订单".
        if (type >= 1 && type <= 3) {
            return "取消订单";
        }
        // null means the left button is hidden. That covers tab 4 for tutors, and tab 0 and any
        // unknown type for both roles.
        return type == 4 && student ? "评价" : null;
    }

    /** Right: pay / change price on tab 1, start and finish (tutor) on 2 and 3, view course (student) on 4 and 0. */
    private String rightText() {
        // default catches 4, 0 and any other type. On those tabs a student sees "查看课程" and a tutor
        // sees no right button.
        switch (type) {
            case 1:
                return student ? "去支付" : "修改价格";
            case 2:
                return student ? null : "开始上课";
            case 3:
                return student ? null : "完成";
            default:
                return student ? "查看课程" : null;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder();
            holder.imgHead = (ImageView) convertView.findViewById(R.id.img_head);
            holder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvSub = (TextView) convertView.findViewById(R.id.tv_sub);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.btnLeft = (Button) convertView.findViewById(R.id.btn_left);
            holder.btnRight = (Button) convertView.findViewById(R.id.btn_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderBean bean = data.get(position);
        holder.tvOrderId.setText("订单号：" + bean.getOrder_id());
        // The name and avatar are written only when tutor_info is present.
        if (bean.getTutor_info() != null) {
            holder.tvName.setText(bean.getTutor_info().getUser_nicename());
            Glide.with(context).load(bean.getTutor_info().getAvatar()).placeholder(R.mipmap.image_avatar)
                    .error(R.mipmap.image_avatar).transform(new GlideCircleTransform(context)).into(holder.imgHead);
        }
        // A missing lesson_info gives an empty subtitle instead of a null dereference.
        holder.tvSub.setText(bean.getLesson_info() != null ? bean.getLesson_info().getName() : "");
        // The amount is prefixed as it is, e.g. 99.5 becomes "¥99.5".
        holder.tvPrice.setText("¥" + bean.getPay_amount());
        // Listeners are rebuilt on every bind so they carry this row's bean. btnLinser is read at
        // click time, so it can be set after the rows are drawn.
        setButton(holder.btnLeft, leftText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnLinser != null) {
                    btnLinser.onLeftClick(bean);
                }
            }
        });
        setButton(holder.btnRight, rightText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnLinser != null) {
                    btnLinser.onRightClick(bean);
                }
            }
        });
        return convertView;
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        // A null text hides the button with GONE. The listener is still attached, but a gone
        // button receives no taps.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    static class ViewHolder {
        ImageView imgHead;
        TextView tvOrderId, tvName, tvSub, tvPrice;
        Button btnLeft, btnRight;
    }

    public interface BtnLinser {
        void onLeftClick(OrderBean orderBean);

        void onRightClick(OrderBean orderBean);
    }
}
