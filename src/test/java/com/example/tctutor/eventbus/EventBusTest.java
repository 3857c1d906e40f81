package com.example.tctutor.eventbus;

import android.app.AlertDialog;
import android.content.Intent;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.activity.AddCourseActivity;
import com.example.tctutor.activity.PayActivity;
import com.example.tctutor.activity.UserInputActivity;
import com.example.tctutor.activity.VIPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dhroid bus keeps an event fired while its listener screen is stopped and delivers it on resume. */
public class EventBusTest extends AppTest {

    @Test
    public void inputReachesStoppedCourseEditorWhenItResumes() {
        login("13800000001");
        ActivityController<AddCourseActivity> editor = Robolectric.buildActivity(AddCourseActivity.class).setup();
        AddCourseActivity course = editor.get();
        click(course, R.id.linear_course_dz);
        Intent next = waitForStarted(course);
        assertEquals("授课地址", next.getStringExtra("type"));
        editor.pause().stop();
        UserInputActivity input = start(UserInputActivity.class, next);
        type(input, R.id.ed_feedback, "武汉光谷软件园");
        click(input, R.id.btn_qd);
        assertTrue(input.isFinishing());
        assertEquals("", text(course.getWindow().getDecorView(), R.id.text_dz));
        editor.restart().resume();
        assertEquals("武汉光谷软件园", text(course.getWindow().getDecorView(), R.id.text_dz));
    }

    @Test
    public void screenLeftBeforeAPaymentIsNotClosedByIt() {
        login("13900000001");
        // the VIP screen (an event_vip_close listener), opened once and left
        Robolectric.buildActivity(VIPActivity.class).setup().pause().stop().destroy();
        // later an unpaid course order is paid from the balance, opened as the unpaid-orders tab opens it
        Backend.Order o = new Backend.Order();
        o.id = "401";
        o.order_id = "2026010100000401";
        o.kind = "course";
        o.user = "21";
        o.tutor = "11";
        o.lesson = "101";
        o.pay_amount = 120;
        Backend.orders.put(o.id, o);
        PayActivity pay = start(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderid", o.order_id));
        click(pay, R.id.layout_lingqian);
        click(pay, R.id.btn_Buy);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("支付成功");
        assertFalse(start(VIPActivity.class).isFinishing());
    }
}
