/*
 * Shows exchangeable goods in a RecyclerView. setData replaces the whole backing list and redraws
 * it, and onBindViewHolder fills each row from its GoodsBean.ListBean, loading the icon with
 * Glide. A tap hands that row's bean to the listener set with setOnItemClickLitener. The adapter
 * copies the elements into its own list, so later changes to the caller's list do not reach it.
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
import com.example.tctutor.modle.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents to exchange (2-column grid): picture, name and price in 智力; a tap goes to the listener.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
    private Context context;
    /**
     * Never null, and starts empty, so getItemCount is 0 before the first setData.
     */
    private List<GoodsBean.ListBean> data = new ArrayList<>();
    private OnItemClickLitener listener;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list counts as empty. The old rows are cleared either way, and notifyDataSetChanged
     * then redraws every row.
     */
    public void setData(List<GoodsBean.ListBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsBean.ListBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        // The coin value is concatenated as it is, e.g. 120 becomes "120智力".
        holder.tvCoin.setText(bean.getCoin() + "智力");
        // The avatar drawable is shown while the icon loads and again if loading fails.
        Glide.with(context).load(bean.getIcon()).placeholder(R.mipmap.image_avatar).error(R.mipmap.image_avatar)
                .into(holder.imgIcon);
        // A fresh click listener is set on every bind, so a recycled row always reports its
        // current bean. listener is read at tap time, so it may be set after the rows are bound.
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

    /**
     * Finds the three views once per inflated row, so later binds skip the findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName, tvCoin;

        ViewHolder(View view) {
            super(view);
            imgIcon = (ImageView) view.findViewById(R.id.img_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCoin = (TextView) view.findViewById(R.id.tv_coin);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, GoodsBean.ListBean bean);
    }
}
