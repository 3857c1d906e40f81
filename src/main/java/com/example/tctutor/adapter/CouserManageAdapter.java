/*
 * Lists a tutor's courses in a ListView built on BaseAdapter, with each row reusing its views
 * through a ViewHolder kept in the row's tag. Callers fill the list with addData and can empty it
 * with clearData. Each row has two buttons that hand the row's CourseManageBean to whichever
 * listener is registered at click time. Row positions double as item IDs.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.tctutor.R;
import com.example.tctutor.modle.CourseManageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A tutor's courses: subject and grade, price and hours, address, class times, with the buttons
 * "取消课程" (QX listener) and "修改课程" (XG listener).
 */
public class CouserManageAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list: addData copies entries in, and getView and getItem read from it
     * by position.
     */
    private List<CourseManageBean> data = new ArrayList<>();
    private QXOnclickLisener qxLisener;
    private XGOnclickLisener xgLisener;

    public CouserManageAdapter(Context context) {
        this.context = context;
    }

    public void setOnQxLisner(QXOnclickLisener qxLisener) {
        this.qxLisener = qxLisener;
    }

    public void setOnXGLisner(XGOnclickLisener xgLisener) {
        this.xgLisener = xgLisener;
    }

    /**
     * clearData does not call notifyDataSetChanged, so the list stays stale until a following
     * addData notifies. Callers replace the contents by calling clearData and then addData.
     */
    public void clearData() {
        data.clear();
    }

    /**
     * A null list adds nothing, but the observers are still notified.
     */
    public void addData(List<CourseManageBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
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
        // The ID is just the position, so IDs are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflation happens only when no recycled row is offered; otherwise the holder stored
            // in the tag avoids repeated findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_manage, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.btnQx = (Button) convertView.findViewById(R.id.btn_qx);
            holder.btnXg = (Button) convertView.findViewById(R.id.btn_xg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CourseManageBean bean = data.get(position);
        // Subject and grade are separated by two spaces, for example a subject of 数学 and a grade
        // of 初二 give "数学  初二".
        holder.tvName.setText(bean.getName() + "  " + bean.getGrade_name());
        // For example, a price of 200 and a period of 2 give "价格：200元  课时：2小时".
        holder.tvPrice.setText("价格：" + bean.getPrice() + "元  课时：" + bean.getPeriod() + "小时");
        holder.tvAddress.setText("地址：" + bean.getAddress());
        // The class times are joined with newlines, one per line; a null list gives an empty
        // string rather than the recycled row's old text.
        holder.tvTime.setText(bean.getClass_time() == null ? "" : TextUtils.join("\n", bean.getClass_time()));
        // Listeners are attached again on every bind so that a recycled button captures this row's
        // bean and not the bean of the row it last showed.
        holder.btnQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setOnQxLisner can be called after
                // rows are displayed, and an unset listener makes the tap do nothing.
                if (qxLisener != null) {
                    qxLisener.onClick(bean);
                }
            }
        });
        holder.btnXg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xgLisener != null) {
                    xgLisener.onClick(bean);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvName, tvPrice, tvAddress, tvTime;
        Button btnQx, btnXg;
    }

    public interface QXOnclickLisener {
        void onClick(CourseManageBean bean);
    }

    public interface XGOnclickLisener {
        void onClick(CourseManageBean bean);
    }
}
