/*
 * Handles an incoming push broadcast. It parses the JSON payload from the intent extras and logs
 * each key, then stores the payload as a message for the saved user. After that it posts a system
 * notification that opens MainActivity and fires event_push on the app bus. Parsing has to succeed
 * before anything else happens, while a failed save does not stop the notification.
 */
package com.example.tctutor.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import com.example.tctutor.R;
import com.example.tctutor.activity.MainActivity;
import com.example.tctutor.modle.Events;
import com.example.tctutor.modle.MessgeModle;
import com.example.tctutor.modle.UserModle;
import com.example.tctutor.util.IUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBroadcastReceiver extends BroadcastReceiver {
	 private static final String TAG="MyCustomReceiver";
	 
	 /**
	  * One fixed ID, so each new push replaces the previous notification instead of adding
	  * another.
	  */
	 private static final int NOTIFICATION_ID_1 = 1;
	 private Bitmap LargeBitmap = null;
	 private NotificationManager myManager = null;
	 private Notification myNotification;

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	// Declared outside the try so it stays null when parsing fails, and the later null
	    	// check then skips saving and notifying.
	    	JSONObject json = null;

	        try {
	            String action = intent.getAction();

	            // With no extras the method returns at once; with extras but no data key, the
	            // empty-string default makes the JSONObject constructor throw, so json stays null.
	            if(intent.getExtras() == null) return;
	            String channel = intent.getExtras().getString("com.avos.avoscloud.Channel");
	             json = new JSONObject(intent.getExtras().getString("com.avos.avoscloud.Data", ""));

	
	            Log.e(TAG, "got action " + action + " on channel " + channel + " with:");
	            Iterator itr = json.keys();
	            while (itr.hasNext()) {
	                String key = (String) itr.next();
	                Log.e(TAG, "..." + key + " => " + json.getString(key));
	            }
	        } catch (JSONException e) {
	            Log.e(TAG, "JSONException: " + e.getMessage());
	        }
	        
	        if (json != null) {
				MessgeModle messge = new MessgeModle();
				try {
					// If readObject gives back null here, the getId call throws; that exception,
					// like any failure in the save, is caught below, so the message is not stored
					// but the notification still follows.
					messge.setUserId(((UserModle)IUtil.readObject(context, "user")).getId());
					// A missing alert, title or time key also throws here and skips the save.
					messge.setAlert(json.getString("alert"));
					messge.setTitle(json.getString("title"));
					messge.setTime(json.getString("time"));
					messge.setIsRead("0");
					IUtil.getDb().saveOrUpdate(messge);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				//Notification
				LargeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
				
				myManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				
				// Request code 100 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent
				// under the same code before a new one is made.
				final PendingIntent pi = PendingIntent
						.getActivity(context, 100, new Intent(context,
								MainActivity.class),
								PendingIntent.FLAG_CANCEL_CURRENT);
				
				/** Notification.DEFAULT_ALL：铃声、闪光、震动均系统默认。
				 *  Notification.DEFAULT_SOUND：系统默认铃声。
				 *  Notification.DEFAULT_VIBRATE：系统默认震动。
				 *  Notification.DEFAULT_LIGHTS：系统默认闪光。
				 */
				
				
				Notification.Builder myBuilder = new Notification.Builder(context);
				// Title and alert come last: if one is missing, the exception stops the chain there
				// and the notification is still built with the icon and the other fields.
				try {
					myBuilder
					.setTicker("您收到新的消息")
					.setSmallIcon(R.mipmap.my_ioc)
					.setLargeIcon(LargeBitmap)
					.setColor(Color.parseColor("#f58810"))
					.setDefaults(Notification.DEFAULT_SOUND| Notification.DEFAULT_VIBRATE)  
					.setAutoCancel(true)
					.setWhen(System.currentTimeMillis())
					.setPriority(Notification.PRIORITY_HIGH)
					.setVisibility(Notification.VISIBILITY_PUBLIC)
					.setContentIntent(pi)
					.setContentTitle(json.getString("title"))
					.setContentText(json.getString("alert"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				myNotification = myBuilder.build();

				myManager.notify(NOTIFICATION_ID_1, myNotification);
				
				// Fired last, after the notification has been posted.
				IUtil.bus.fireEvent(Events.event_push, "1");
			}
	    }

}
