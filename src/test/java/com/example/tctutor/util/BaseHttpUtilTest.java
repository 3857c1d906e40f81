/*
 * Drives BaseHttpUtil, mostly through HttpContrller as the screens do, against the in-process
 * Backend, and records each callback in got: "status msg" on success, or "failure". The tests
 * check which server answers reach the callback (200 and 201) and which are shown instead, either
 * as a toast or as a login dialog. They also check that a body lacking data and msg ends in the
 * json_error toast, and that an unreachable proxy ends in onFailure. Each step waits with waitFor
 * or waitForToast before asserting, because the answers arrive asynchronously.
 */
package com.example.tctutor.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.activity.AboutMyActivity;
import com.example.tctutor.activity.LoginActivity;
import com.example.tctutor.contrller.HttpContrller;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseHttpUtil's statuses against the backend replacement, called as the screens call HttpContrller. */
public class BaseHttpUtilTest extends AppTest {

    /**
     * Shared by the callback and the assertions. JUnit makes a new instance for each test method,
     * so every test starts with an empty list.
     */
    private final List<String> got = new ArrayList<>();

    private final BaseHttpUtil.HttpCallBack record = new BaseHttpUtil.HttpCallBack() {
        @Override
        public void onSuccess(String data, String msg, String status) {
            got.add(status + " " + msg);
        }

        @Override
        public void onFailure(Throwable e, String errorMsg) {
            got.add("failure");
        }
    };

    @Test
    public void okStatusesReachCallbackAndRefusalShowsMessage() throws Exception {
        login("13900000001");
        HttpContrller http = new HttpContrller(start(AboutMyActivity.class));
        http.FeedBack(new JSONObject().put("content", "很好用"), record);
        waitFor(() -> got.size() == 1);
        // a tutor whose only course is cancelled: the server answers 201
        Backend.lessons.get("106").status = "2";
        // A 201 still arrives through onSuccess, not onFailure, and becomes the second entry of
        // got.
        http.buyCourseInfo(new JSONObject().put("id", "15"), record);
        waitFor(() -> got.size() == 2);
        assertEquals("[200 反馈提交成功, 201 该老师暂无可购买的课程]", got.toString());
        // Blank content is refused. The user sees the toast and the callback is never called,
        // which the size staying at 2 proves.
        http.FeedBack(new JSONObject().put("content", " "), record);
        waitForToast("请输入反馈内容");
        assertEquals(2, got.size());
    }

    @Test
    public void unknownTokenOffersLogin() throws Exception {
        Activity a = start(AboutMyActivity.class);
        // Backend does not know the token "bad", so instead of calling back, the app shows a
        // dialog with the confirm button bt_qd.
        new HttpContrller(a).FeedBack(new JSONObject().put("token", "bad").put("content", "好"), record);
        // Waits until the latest dialog holds bt_qd, so an earlier dialog without that button does
        // not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_qd) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_qd).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Confirming both dismisses the dialog and leaves the callback uncalled.
        assertTrue(!dialog.isShowing() && got.isEmpty());
    }

    @Test
    public void badBodyAndNoConnection() throws Exception {
        Activity a = start(AboutMyActivity.class);
        BaseHttpUtil util = new BaseHttpUtil(a);
        // a body lacking data and msg (served back as an upload)
        Backend.uploads.put("half.jpg", "{\"status\":\"200\"}".getBytes("UTF-8"));
        // Status 200 alone is not enough. Without data and msg, the body fails to parse, the
        // json_error toast appears and nothing reaches the callback.
        util.httpGet(new RequestParams(Backend.HOST + "upload/half.jpg"), record);
        waitForToast(a.getString(R.string.json_error));
        assertTrue(got.isEmpty());
        // nothing listens on the proxy port for this one call
        String port = System.getProperty("https.proxyPort");
        // Port 0 binds a free port, and closing it at once leaves a port nothing listens on, so
        // the HTTPS call through that proxy fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", "" + s.getLocalPort());
        }
        try {
            new HttpContrller(a).FeedBack(new JSONObject().put("content", "好"), record);
            waitFor(() -> got.size() == 1);
        } finally {
            // Restored in finally so later tests reach the backend again even if the wait fails.
            System.setProperty("https.proxyPort", port);
        }
        assertEquals("failure", got.get(0));
        // Nothing was stored, and the only toast is the earlier json_error one, so the failure
        // path shows no toast of its own.
        assertTrue(Backend.feedbacks.isEmpty() && ShadowToast.shownToastCount() == 1);
    }
}
