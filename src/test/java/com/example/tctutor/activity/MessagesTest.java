/*
 * Covers pushed messages from receipt to deletion. push broadcasts the Intent the push service
 * would send; the app's receiver posts a notification and stores a MessgeModle for the logged-in
 * user in the app's database, which stored reads back in time order. The list screen shows only
 * the current user's messages between a header and a footer row, marks one read when it is tapped,
 * and can delete one or clear all. The database outlives each test, so it is emptied before every
 * test.
 */
package com.example.tctutor.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;
import com.example.tctutor.modle.MessgeModle;
import com.example.tctutor.util.IUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushed messages: the push receiver, the message list, read, delete one, clear all. */
public class MessagesTest extends AppTest {

    /** The app's database lives on between tests of one run: start each with no messages. */
    @Before
    public void clearMessages() throws Exception {
        IUtil.getDb().delete(MessgeModle.class);
    }

    /** Sends a push as the push service hands it to the app's receiver. */
    private void push(String data) {
        // Action, package and channel extra are what the receiver expects; leaving out the data
        // extra when data is null gives a push with no payload.
        Intent intent = new Intent("com.avos.UPDATE_STATUS").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("com.avos.avoscloud.Channel", "public");
        RuntimeEnvironment.getApplication().sendBroadcast(data == null ? intent : intent.putExtra("com.avos.avoscloud.Data", data));
        // Idling lets the receiver run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void push(String title, String alert, String time) {
        // The JSON is built by plain concatenation, so the values must not hold quotes or
        // backslashes.
        push("{\"title\":\"" + title + "\",\"alert\":\"" + alert + "\",\"time\":\"" + time + "\"}");
    }

    private static List<MessgeModle> stored() throws Exception {
        // Ascending time order puts the oldest stored message first.
        return IUtil.getDb().selector(MessgeModle.class).orderBy("time").findAll();
    }

    private static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(1);
    }

    @Test
    public void pushIsListedAndReadOnTap() throws Exception {
        login("13900000001");
        MessgeListActivity list = start(MessgeListActivity.class);
        push("课程提醒", "您的数学课明天开始", "2024-05-01 10:00");
        MessgeModle saved = stored().get(0);
        assertEquals("21", saved.getUserId());
        // A new message is stored for user "21" and unread, "0".
        assertEquals("0", saved.getIsRead());
        assertEquals("您收到新的消息", notification().tickerText.toString());
        assertEquals("课程提醒", shadowOf(notification()).getContentTitle().toString());
        final ListView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3); // header, row, footer
        // Position 1 is the first row, after the header.
        assertEquals("您的数学课明天开始", text(rows.getAdapter().getView(1, null, rows), R.id.tv_content));
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent next = waitForStarted(list);
        // The tap marks the message read ("1") before the detail screen starts.
        assertEquals("1", stored().get(0).getIsRead());
        MessgeDetailsActivity details = start(MessgeDetailsActivity.class, next);
        assertEquals("课程提醒", text(details.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2024-05-01 10:00", text(details.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("您的数学课明天开始", text(details.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void deleteOneThenClearAllOfThisUser() throws Exception {
        login("13900000002");
        // This message belongs to user "22" and must survive the clear-all below.
        push("其他用户", "别人的消息", "2024-04-01 08:00");
        login("13900000001");
        push("旧消息", "第一条", "2024-05-01 10:00");
        push("新消息", "第二条", "2024-05-02 10:00");
        MessgeListActivity list = start(MessgeListActivity.class);
        final ListView rows = list.findViewById(R.id.list);
        // Header, two rows and footer make 4; only this user's messages appear, newest first.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("第二条", text(rows.getAdapter().getView(1, null, rows), R.id.tv_content));
        View delete = rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete);
        delete.performClick();
        delete.performClick(); // a second tap within the 300 ms deletes nothing more
        // Deletion waits 300 ms of looper time before it takes effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("第一条", text(rows.getAdapter().getView(1, null, rows), R.id.tv_content));
        // Two remain stored: the other user's and the older one of this user.
        assertEquals(2, stored().size());
        click(list, R.id.btn_search);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否清空所有消息?", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        // Clear-all removes only this user's messages, leaving the one for "22".
        dialog.findViewById(R.id.bt_qd).performClick();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(1, stored().size());
        assertEquals("22", stored().get(0).getUserId());
    }

    @Test
    public void badPushShowsNothingAndPushWithoutUserIsNotStored() throws Exception {
        push("not json");
        push(null);
        // Neither a payload that isn't JSON nor a missing payload posts a notification.
        assertNull(notification());
        push("{\"alert\":\"无标题\"}");
        // A payload with no title still posts the notification with its ticker and icon.
        assertEquals("您收到新的消息", notification().tickerText.toString());
        assertNotNull(notification().getSmallIcon());
        push("系统通知", "欢迎使用", "2024-05-01 10:00");
        assertEquals("欢迎使用", shadowOf(notification()).getContentText().toString());
        // No one is logged in, so nothing is stored; the query may return null for an empty table.
        assertTrue(stored() == null || stored().isEmpty());
    }
}
