/*
 * Shows a lesson's students in a RecyclerView, built from WorkDetailBean.InfoBean items held in
 * the adapter's own list. addData appends and redraws, while clearData empties without redrawing.
 * Each bound row shows the name and a circle-cropped avatar loaded through Glide, and a tap passes
 * that row's bean to the OnItemClickListener if one is set.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.modle.WorkDetailBean;
import com.example.tctutor.view.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Students of a lesson (tutor's view): avatar over name; a tap goes to the listener.
 */
public class WorkStuAdapter extends RecyclerView.Adapter<WorkStuAdapter.ViewHolder> {
    private Context context;
    /**
     * Never null, and starts empty, so nothing shows until the first addData.
     */
    private List<WorkDetailBean.InfoBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public WorkStuAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify, so the old rows stay on screen until the next addData redraws.
     */
    public void clearData() {
        data.clear();
    }

    /**
     * A null list appends nothing but still redraws, so clearData followed by a failed load ends
     * with an empty grid.
     */
    public void addData(List<WorkDetailBean.InfoBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_stu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WorkDetailBean.InfoBean bean = data.get(position);
        holder.tvName.setText(bean.getUser_nicename());
        // Crops the avatar to a circle and shows the default avatar while loading and when loading
        // fails.
        Glide.with(context).load(bean.getAvatar()).placeholder(R.mipmap.image_avatar).error(R.mipmap.image_avatar)
                .transform(new GlideCircleTransform(context)).into(holder.imgHead);
        // A new listener per bind keeps the tap tied to this row's bean. listener is read at tap
        // time, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;

        /**
         * Finds the avatar and name views once per inflated row.
         */
        ViewHolder(View view) {
            super(view);
            imgHead = (ImageView) view.findViewById(R.id.img_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, WorkDetailBean.InfoBean data);
    }
}
