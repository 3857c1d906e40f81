/*
 * Shows a static about screen: onCreate inflates the layout, binds the views, and sets the shared
 * title bar text in code, and the back button simply closes the activity.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;

import net.duohuo.dhroid.activity.BaseActivity;

public class AboutMyActivity extends BaseActivity {


    @BindView(R.id.text_about_my)
    TextView textAboutMy;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_my);
        // Binding has to follow setContentView so that the annotated views can be found in the
        // inflated layout before init writes to the title.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvMatterTitle.setText("关于我们");
    }


    @OnClick(R.id.btn_matter_back)
    public void onViewClicked() {
        finish();
    }
}
