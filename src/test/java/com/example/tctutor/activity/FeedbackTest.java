/*
 * Drives four forms a user submits through their real activities, then reads the static
 * collections on Backend (feedbacks, evals, orders, users) to check what the submission stored.
 * Each test logs in by phone number first, and the stored values depend on that account, e.g. the
 * first student account sends feedback as user "21". Some screens are started with the Intent the
 * previous screen fired; others get a hand-built Intent.
 */
package com.example.tctutor.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forms a user sends: feedback, rating a finished order, order settings, real name. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackNeedsTextThenIsSent() {
        login("13900000001");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_feedback);
        FeedBackActivity fb = start(FeedBackActivity.class, waitForStarted(settings));
        // a block put in past 200 characters is cut there, with the cursor after it
        fb.etJhfk.getText().insert(0, new String(new char[300]).replace('\0', '好'));
        // Counter text and cursor position are joined so one assert checks both: 300 inserted
        // characters leave 200 in the field, and the cursor ends at 200.
        assertEquals("200/200 200", text(fb.getWindow().getDecorView(), R.id.tv_hasnum) + " " + fb.etJhfk.getSelectionEnd());
        // An entry of only spaces counts as empty: the submit shows the prompt toast and the
        // screen stays open.
        type(fb, R.id.et_jhfk, "   ");
        click(fb, R.id.btn_tijiao);
        assertEquals("请输入返回信息", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        type(fb, R.id.et_jhfk, " 希望增加视频课 ");
        assertEquals("9/200", text(fb.getWindow().getDecorView(), R.id.tv_hasnum));
        click(fb, R.id.btn_tijiao);
        waitForToast("反馈提交成功");
        assertTrue(fb.isFinishing());
        // Index 0 assumes no earlier feedback is held in Backend.feedbacks.
        Map<String, String> sent = Backend.feedbacks.get(0);
        assertEquals("21", sent.get("user"));
        assertEquals("希望增加视频课", sent.get("content"));
    }

    @Test
    public void studentRatesFinishedOrderOnce() {
        login("13900000002");
        // the extras the orders list (已完成 tab, left button) puts for order 305
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("user_nicename", "张老师").putExtra("avatar", "").putExtra("orderid", "305").putExtra("sub", "数学");
        EvaluateActivity rate = start(EvaluateActivity.class, intent);
        assertEquals("张老师", text(rate.getWindow().getDecorView(), R.id.text_tec_name));
        ((ViewGroup) rate.findViewById(R.id.prb)).getChildAt(3).performClick();
        type(rate, R.id.ed_eva_content, "讲得很细");
        click(rate, R.id.btn_update);
        waitForToast("评价成功");
        // A successful rating both closes the screen and flags the order itself as evaluated,
        // besides adding an entry to Backend.evals.
        assertTrue(rate.isFinishing() && Backend.orders.get("305").evaluated);
        Backend.Eval e = Backend.evals.get(Backend.evals.size() - 1);
        assertEquals("305 4 讲得很细", e.order + " " + e.score + " " + e.comment);
        // Same extras for the same order: because the order is already flagged, the second submit
        // is refused and the screen stays open.
        EvaluateActivity again = start(EvaluateActivity.class, intent);
        click(again, R.id.btn_update);
        waitForToast("该订单已评价");
        assertFalse(again.isFinishing());
    }

    @Test
    public void tutorSetsOrderLimits() {
        login("13800000001");
        Backend.users.get("13800000001").price_limit = "150";
        TableMyActivity my = start(TableMyActivity.class);
        waitFor(() -> "张老师".equals(text(my.getWindow().getDecorView(), R.id.user_name)));
        click(my, R.id.layout_tec_order_seting);
        OrderSettingActivity set = start(OrderSettingActivity.class, waitForStarted(my));
        View root = set.getWindow().getDecorView();
        assertEquals("150", text(root, R.id.edit_money));
        type(set, R.id.edit_jl, "5");
        click(set, R.id.btn_shi);
        click(set, R.id.btn_finish);
        waitForToast("设置成功");
        assertTrue(set.isFinishing());
        Backend.User me = Backend.users.get("13800000001");
        assertEquals("150 5 1", me.price_limit + " " + me.distance_limit + " " + me.is_limit);
    }

    @Test
    public void studentSendsRealName() {
        login("13900000001");
        // students have no visible entry (layout_attestation is hidden for them)
        StuAttesTationActivity form = start(StuAttesTationActivity.class);
        type(form, R.id.edit_realName, "王小明");
        type(form, R.id.edit_sfz, "420102200801011234");
        click(form, R.id.btn_submit);
        waitFor(form::isFinishing);
        Backend.User me = Backend.users.get("13900000001");
        // Name and ID number are stored, while the truename flag stays "0" after submitting.
        assertEquals("王小明 420102200801011234 0", me.true_name + " " + me.id_no + " " + me.truename);
    }
}
