/*
 * Text editor screen reused for several long text fields: the caller passes a label as "type" and
 * the current text as "data". On confirm, the label picks an event name and the text is fired on
 * IUtil.bus before the screen closes, so the caller's matching handler receives it. A counter
 * shows the length against a limit of 2000, and a TextWatcher removes input beyond that limit.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.util.IUtil;

import net.duohuo.dhroid.activity.BaseActivity;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class UserInputActivity extends BaseActivity {

    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    private String data;
    private String tpye;
    @BindView(R.id.ed_feedback)
    EditText edFeedback;
    @BindView(R.id.tv_hasnum)
    TextView tvHasnum;
    /**
     * Limit used both in the counter text and in the trimming check.
     */
    private int num = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_user_input);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tpye = getIntent().getStringExtra("type");
        data = getIntent().getStringExtra("data");
        tvMatterTitle.setText(tpye);
        // Null or empty data leaves the field empty so the label-based hint shows.
        if (!TextUtil.isEmpty(data)) {
            edFeedback.setText(data);
        }
        edFeedback.setHint("请输入" + tpye);

        // A null extra counts as zero; a 15-character text shows "15/2000".
        int length = data == null ? 0 : data.length();
        tvHasnum.setText(length + "/" + num);
        edFeedback.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.btn_matter_back, R.id.btn_qd})
    public void onViewClicked(View view) {
        String txt=edFeedback.getText().toString();
        switch (view.getId()) {
            case R.id.btn_matter_back:
                finish();
                break;
            case R.id.btn_qd:
                // Only these exact labels fire an event; any other label leaves the screen open
                // and sends nothing.
                if ("我的特点".equals(tpye)) {

                    IUtil.bus.fireEvent("event_user_input_trait", txt);
                    finish();
                }else if ("我的成绩".equals(tpye)) {
                    IUtil.bus.fireEvent("event_user_input_performance", txt);
                    finish();
                } else if ("授课地址".equals(tpye)) {

                    IUtil.bus.fireEvent("event_course_input_dz", txt);
                    finish();
                } else if ("授课内容".equals(tpye)) {
                    IUtil.bus.fireEvent("event_course_input_content", txt);
                    finish();
                } else if ("教学特点".equals(tpye)) {
                    IUtil.bus.fireEvent("event_course_input_jxtd", txt);
                    finish();
                } else if ("成功案例".equals(tpye)) {
                    IUtil.bus.fireEvent("event_course_input_cgal", txt);
                    finish();
                } else if ("教学经历".equals(tpye)) {
                    IUtil.bus.fireEvent("event_course_input_jxjl", txt);
                    finish();
                } else if ("教学心得".equals(tpye)) {
                    IUtil.bus.fireEvent("event_course_input_jxxd", txt);
                    finish();
                }
                break;
        }
    }

    /**
     * onTextChanged records the newest text in temp, and afterTextChanged checks that record
     * against the limit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;//监听前的文本
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            int number = s.length();
            tvHasnum.setText(number + "/" + num);
            /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
            selectionStart = edFeedback.getSelectionStart();
            selectionEnd = edFeedback.getSelectionEnd();
            // When the text passes 2000 characters, the characters past 2000 just before the cursor
            // are deleted, the text is set again and the cursor is put back where the deletion left
            // it (the deletion fires this watcher again, which records that position).
            if (temp.length() > num) {
                s.delete(selectionStart - (temp.length() - num), selectionEnd);
                int tempSelection = selectionEnd;
                edFeedback.setText(s);
                edFeedback.setSelection(tempSelection);//设置光标位置
            }
        }
    };

}
