/*
 * Shows one present item passed as the serializable "bean" extra. Glide loads its icon without
 * caching, and the screen fills in the item's status, name, logistics and logistics number. The
 * back button closes it.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.tctutor.R;
import com.example.tctutor.modle.GoodsBean;

import net.duohuo.dhroid.activity.BaseActivity;

public class GoodsDetailActivity extends BaseActivity {


    @BindView(R.id.text_good_type)
    TextView textGoodType;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.image_good)
    ImageView imageGood;
    @BindView(R.id.text_good_name)
    TextView textGoodName;
    @BindView(R.id.text_good_no)
    TextView textGoodNo;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        inti();
    }

    private void inti() {
        // The launching screen must put a GoodsBean.PresentBean under "bean"; any other type fails
        // this cast.
        GoodsBean.PresentBean bean = (GoodsBean.PresentBean) getIntent().getSerializableExtra("bean");
        // The memory and disk caches are both bypassed, so the icon is fetched on every open, with
        // the avatar placeholder shown until it arrives.
        Glide.with(this).load(bean.getIcon()).skipMemoryCache(true).skipMemoryCache(true).placeholder(R.mipmap.image_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageGood);
        textType.setText(bean.getStatus());
        textGoodName.setText(bean.getName());
        // Despite the field name, this view shows the logistics value, not a goods type.
        textGoodType.setText(bean.getlogistics());
        textGoodNo.setText(bean.getlogistics_number());
    }

    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }
}
