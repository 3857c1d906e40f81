/*
 * Screen with a back button, two text fields and an update button. ButterKnife binds it after its
 * layout is set, then the title reads "实名认证".
 */
package com.example.tctutor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;

public class StuGradActivity extends Activity {
    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.edit_realName)
    EditText editRealName;
    @BindView(R.id.edit_idnumber)
    EditText editIdnumber;

    @OnClick({R.id.btn_matter_back, R.id.btn_update})
    public void onViewClicked(View view) {
        // Both buttons arrive here through the generated binding's debouncing listeners.
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_update:
                break;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_stu_grad);
        // Must come after setContentView, since the bound views are looked up in that layout, and
        // before tvMatterTitle is used.
        ButterKnife.bind(this);
        // The title is set in code, so the layout's own title text is overwritten.
        tvMatterTitle.setText("实名认证");
    }
}
