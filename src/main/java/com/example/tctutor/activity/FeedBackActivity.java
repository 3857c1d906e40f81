/*
 * Collects free-text feedback, caps it at 200 characters while showing a live count, and posts it
 * with the session token through HttpContrller. onCreate binds the views before init runs, because
 * init needs them: it sets the title, creates the controller and attaches the watcher. The submit
 * handler rejects blank input and sends a JSON body of token and trimmed content. It closes the
 * screen only when the callback reports status "200". The watcher reads num, which init sets, both
 * for the counter text and for the length at which it trims new input.
 */
package com.example.tctutor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tctutor.R;
import com.example.tctutor.contrller.HttpContrller;
import com.example.tctutor.util.BaseHttpUtil;
import com.example.tctutor.util.IUtil;
import com.example.tctutor.view.MyWidget;

import net.duohuo.dhroid.activity.BaseActivity;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.btn_matter_back)
    ImageView btnMatterBack;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.btn_tijiao)
    Button btnTijiao;
    @BindView(R.id.et_jhfk)
    EditText etJhfk;
    @BindView(R.id.tv_hasnum)
    TextView tvHasnum;

    /**
     * Set to 200 in init; used as the counter's denominator and as the length past which the
     * watcher cuts text.
     */
    private int num;//总字数
    HttpContrller httpContrller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IUtil.setTranslucentStatus(this);
        setContentView(R.layout.activity_feed_back);
        // Must follow setContentView so the annotated fields can be found; init dereferences them
        // right after.
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        tvMatterTitle.setText("用户反馈");
        httpContrller=new HttpContrller(this);
        num = 200;
        // The counter starts at "0/200" and from then on is rewritten only in afterTextChanged.
        tvHasnum.setText("0"+"/"+num);
        etJhfk.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.btn_tijiao)
    public void onTj(){
        // Trimming makes whitespace-only input count as empty, so nothing is sent for it.
        if(etJhfk.getText().toString().trim().equals("")){
            MyWidget.showToast(this,"请输入返回信息",1000);
        }else{
            JSONObject jsonObject=new JSONObject();
            try {
                // A failure while building the body is only printed, and the request still goes
                // out with whatever keys were put.
                jsonObject.put("token", IUtil.token).put("content",etJhfk.getText().toString().trim());
            } catch (Exception e){
                e.printStackTrace();
            }
            httpContrller.FeedBack(jsonObject, new BaseHttpUtil.HttpCallBack() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    MyWidget.showToast(FeedBackActivity.this,strMsg,1000);
                }

                @Override
                public void onSuccess(String t, String strMsg, String status) {
                    // The status is compared as a string; any other value shows the server message
                    // and keeps the typed text on screen.
                    if ("200".equals(status)) {
                        MyWidget.showToast(FeedBackActivity.this,"反馈提交成功",2000);
                        finish();
                    } else {
                        MyWidget.showToast(FeedBackActivity.this, strMsg, 1000);
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_matter_back)
    public void onBack(){
        finish();
    }

    /**
     * onTextChanged stores the changed text in temp, and afterTextChanged compares its length with
     * num.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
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
            // The count uses the untrimmed length, so leading and trailing spaces count too, e.g.
            // "37/200".
            tvHasnum.setText(number+"/"+num);
            selectionStart = etJhfk.getSelectionStart();
            selectionEnd = etJhfk.getSelectionEnd();
            // When an insertion pushes the length past num, the characters past num just before
            // the cursor are removed; for example, typing at 201 characters brings it back to 200.
            // The deletion fires this watcher again, which records the shortened cursor position.
            if (temp.length() > num) {
                s.delete(selectionStart - (temp.length() - num), selectionEnd);
                int tempSelection = selectionEnd;
                // setText replaces the content and moves the cursor, so the saved selection end is
                // applied again afterwards.
                etJhfk.setText(s);
                etJhfk.setSelection(tempSelection);
            }
        }
    };
}
