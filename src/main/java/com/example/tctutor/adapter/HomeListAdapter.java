/*
 * Backs a ListView of tutor or student rows built from ToutorModle items, which the adapter copies
 * into its own list. setList replaces the rows and addList appends them, and both redraw. getView
 * reuses an item_tutor row through TutorHolder and fills the avatar, name, student and praise
 * line, city, distance and badge. showTop and showPhone only toggle the badge and the phone hint,
 * so ListAdapter and SearchListAdapter reuse getView with different flags. TutorHolder is
 * package-visible, so UserScoresListAdapter draws item_tutor rows the same way.
 */
package com.example.tctutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.tctutor.R;
import com.example.tctutor.modle.ToutorModle;
import com.example.tctutor.view.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Home list and "my teachers" rows: avatar, name, students, praise, place and distance.
 * showTop shows the "推荐" badge, showPhone the "电话咨询" hint.
 */
public class HomeListAdapter extends BaseAdapter {
    private Context context;
    private List<ToutorModle> list = new ArrayList<>();
    /**
     * Both flags default to true. Their setters do not notify, so a change shows at the next
     * getView, and the subclass constructors set them before any row is drawn.
     */
    private boolean showTop = true;
    private boolean showPhone = true;

    /**
     * Copies the elements. A null list leaves the adapter empty.
     */
    public HomeListAdapter(Context context, List<ToutorModle> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Clears first and lets addList do the single notifyDataSetChanged, so a null list here
     * empties the screen.
     */
    public void setList(List<ToutorModle> list) {
        this.list.clear();
        addList(list);
    }

    public void addList(List<ToutorModle> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifyDataSetChanged, so the view keeps its old rows until the next
     * addList, setList or notify.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Returns the live backing list. Changes made through it show only after a notify.
     */
    public List<ToutorModle> getList() {
        return list;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row when convertView is null and otherwise reuses the holder stored in
        // its tag.
        TutorHolder holder = TutorHolder.get(context, convertView, parent);
        ToutorModle modle = list.get(position);
        holder.bind(context, modle.getAvatar(), modle.getUser_nicename());
        holder.tvInfo.setText(TutorHolder.info(modle));
        holder.tvLocation.setText(TutorHolder.city(modle.getLocation()));
        // A null distance leaves the field blank. Otherwise the value is wrapped, e.g. 350 becomes
        // "距离350m".
        holder.tvDistance.setText(modle.getDistance() == null ? "" : "距离" + modle.getDistance() + "m");
        // Set on every bind so a reused row keeps no older text. ListAdapter overwrites it with
        // the rank after this call.
        holder.tvTag.setText("推荐");
        holder.tvTag.setVisibility(showTop ? View.VISIBLE : View.GONE);
        holder.tvPhone.setVisibility(showPhone ? View.VISIBLE : View.GONE);
        return holder.view;
    }

    /**
     * Holder of item_tutor, shared by the tutor/student/score lists.
     */
    static class TutorHolder {
        View view;
        ImageView imgHead;
        TextView tvName, tvTag, tvInfo, tvLocation, tvDistance, tvPhone;

        /**
         * convertView must be a row built by this method, because its tag is cast to TutorHolder.
         * A view from another layout would fail the cast.
         */
        static TutorHolder get(Context context, View convertView, ViewGroup parent) {
            if (convertView != null) {
                return (TutorHolder) convertView.getTag();
            }
            TutorHolder holder = new TutorHolder();
            holder.view = LayoutInflater.from(context).inflate(R.layout.item_tutor, parent, false);
            holder.imgHead = (ImageView) holder.view.findViewById(R.id.img_head);
            holder.tvName = (TextView) holder.view.findViewById(R.id.tv_name);
            holder.tvTag = (TextView) holder.view.findViewById(R.id.tv_tag);
            holder.tvInfo = (TextView) holder.view.findViewById(R.id.tv_info);
            holder.tvLocation = (TextView) holder.view.findViewById(R.id.tv_location);
            holder.tvDistance = (TextView) holder.view.findViewById(R.id.tv_distance);
            holder.tvPhone = (TextView) holder.view.findViewById(R.id.tv_phone);
            // Storing the holder as the tag lets the next get call and ListAdapter.getView recover
            // it without searching for the views again.
            holder.view.setTag(holder);
            return holder;
        }

        /**
         * Crops the avatar to a circle through GlideCircleTransform and shows the default avatar
         * while loading and on error.
         */
        void bind(Context context, String avatar, String name) {
            Glide.with(context).load(avatar).placeholder(R.mipmap.image_avatar).error(R.mipmap.image_avatar)
                    .transform(new GlideCircleTransform(context)).into(imgHead);
            tvName.setText(name);
        }

        /** "学生:N人  好评:x"; students' rows carry neither. */
        static String info(ToutorModle modle) {
            // A null student count yields an empty line. Otherwise both values are appended as
            // they are, e.g. 12 and 4.8 give "学生:12人  好评:4.8".
            return modle.getStudent_num() == null ? "" : "学生:" + modle.getStudent_num() + "人  好评:" + modle.getRanking();
        }

        /** Last part of "中国-省-市". */
        static String city(String location) {
            if (location == null) {
                return "";
            }
            // For example, "中国-浙江-杭州" splits into three parts and returns "杭州". A location with no
            // "-" comes back whole, and "" returns "".
            String[] parts = location.split("-");
            return parts[parts.length - 1];
        }
    }
}
