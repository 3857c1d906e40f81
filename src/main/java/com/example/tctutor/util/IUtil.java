/*
 * Holds app-wide state and small helpers. init must run first, from the Application: it keeps the
 * application context that isNetworkAvailable reads, and it creates the image and certificate
 * folders whose paths land in imageroot and certificateroot. Objects are kept as serialized files
 * under the internal files dir, and the welcome flag is kept in the private tctutor preferences.
 * The xUtils database is opened once, on first use. The remaining methods are stateless helpers
 * for dates, phone numbers, the countdown button, course icons, pixel sizes and the
 * network-settings dialog.
 */
package com.example.tctutor.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.Button;

import com.example.tctutor.R;
import com.example.tctutor.modle.CoursesModle;
import com.example.tctutor.view.MyWidget;

import net.duohuo.dhroid.eventbus.EventBus;

import org.xutils.DbManager;
import org.xutils.x;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide state (session token, event bus, storage folders) and small helpers.
 */
public class IUtil {

    /** Session token of the logged-in user; null after logout. */
    public static String token;
    /** The app-wide bus, set here so that code running before MainActivity can fire events. */
    public static EventBus bus = EventBus.getDefault();
    /** Folder of the camera's temporary photo; set by init. */
    public static String imageroot;
    /** Folder of the copies uploaded as certificates and avatar; set by init. */
    public static String certificateroot;
    public static String certifica_sfz_zname = "sfz_z";
    public static String certifica_sfz_fname = "sfz_f";
    public static String certifica_byname = "byz";
    public static String certifica_xwzname = "xwz";
    public static String certifica_jszgzname = "jszgz";

    /**
     * Application context from init; it stays null until init runs, so isNetworkAvailable must not
     * be called before that.
     */
    private static Context context;
    /**
     * Opened on the first getDb call and then reused for the life of the process.
     */
    private static DbManager db;

    /**
     * Called by the Application: keeps its context and creates the two folders under the app's
     * external files dir (internal files dir when there is none).
     */
    public static void init(Context app) {
        context = app.getApplicationContext();
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files dir is then used instead.
        File base = app.getExternalFilesDir(null);
        if (base == null) {
            base = app.getFilesDir();
        }
        File image = new File(base, "image");
        File certificate = new File(base, "certificate");
        // mkdirs returns false when the folder already exists; the result is ignored, so calling
        // init again changes nothing.
        image.mkdirs();
        certificate.mkdirs();
        imageroot = image.getPath();
        certificateroot = certificate.getPath();
    }

    public static void setTranslucentStatus(Activity activity) {
        // The translucent status flag exists only from KitKat on; on older versions the window is
        // left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads the object saved under key; null when nothing (or null) was saved.
     */
    public static Object readObject(Context ctx, String key) {
        // The key is used directly as a file name inside the internal files dir, so it must be a
        // valid single file name.
        File file = new File(ctx.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves a Serializable object under key in the app's files; null removes it.
     */
    public static void saveObject(Context ctx, String key, Object object) {
        File file = new File(ctx.getFilesDir(), key);
        if (object == null) {
            file.delete();
            return;
        }
        // The object and everything it references must be Serializable; otherwise the exception is
        // only printed, and the caller is not told.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that two threads asking at once still share a single DbManager; the database
     * file is tctutor.db at version 1.
     */
    public static synchronized DbManager getDb() {
        if (db == null) {
            db = x.getDb(new DbManager.DaoConfig().setDbName("tctutor.db").setDbVersion(1));
        }
        return db;
    }

    public static boolean isNetworkAvailable() {
        // Uses the context kept by init; it returns false when there is no active network or when
        // that network is not yet connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // 网络不可用提示窗
    public static void setNetworkMethod(final Activity activity) {
        new AlertDialog.Builder(activity).setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // 先判断当前系统版本
                        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) { // 3.0以上
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // Request code 0 is what the calling activity receives in onActivityResult
                        // when the user comes back from settings.
                        activity.startActivityForResult(intent, 0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits whose first digit is 1 and whose second is 3 to 9; 10 or 12
        // digits, or a second digit of 2, fail, and null returns false.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Disables the button and shows the seconds left ("60s", "59s", ...) every step seconds; after
     * total seconds it shows label again and is enabled.
     */
    public static void startTimer(final WeakReference<Button> button, final String label, final int total, final int step) {
        // Nothing happens if the button is already gone; holding it weakly lets the screen be
        // collected while a countdown step is still pending.
        if (button.get() == null) {
            return;
        }
        button.get().setEnabled(false);
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each run shows the current count, lowers it by step and reposts itself step seconds
        // later. With total 10 and step 3 the button reads 10s, 7s, 4s and 1s; at 12 seconds left
        // is -2, so the label comes back and the button is enabled.
        handler.post(new Runnable() {
            int left = total;

            @Override
            public void run() {
                // If the button has been collected in the meantime, the chain ends here without
                // reposting.
                Button bt = button.get();
                if (bt == null) {
                    return;
                }
                if (left <= 0) {
                    bt.setText(label);
                    bt.setEnabled(true);
                    return;
                }
                bt.setText(left + "s");
                left -= step;
                handler.postDelayed(this, step * 1000L);
            }
        });
    }

    public static String getTimes() {
        return getTimes("yyyy-MM-dd HH:mm");
    }

    public static String getTimes(String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // time shown is the current time in the device's default zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Parses a class time "yyyy-MM-dd HH:mm"; null when it does not parse.
     */
    public static Date getZhDate(String time) {
        try {
            // The default lenient parsing rolls out-of-range fields over instead of failing, and
            // any text after the minutes is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateToString(long millis) {
        // Formats epoch milliseconds in the same pattern that getZhDate parses, so the two
        // round-trip to the minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Joins the items with ","; "" for an empty list.
     */
    public static String arrayToStrWithComma(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // An empty list gives ""; a null element is appended as the text null.
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Gives each course with id "1" to "9" its subject icon and returns those courses; other ids
     * are skipped.
     */
    public static List<CoursesModle> bindDrawable(List<CoursesModle> list, Context ctx) {
        // icons and ids are parallel lists: the index of the course id in ids picks the icon, so
        // id "3" is index 2 and gets subjects_english.
        int[] icons = {R.mipmap.subjects_chinese, R.mipmap.subjects__math, R.mipmap.subjects_english,
                R.mipmap.subjects_physical, R.mipmap.subjects_chemical, R.mipmap.subjects_political,
                R.mipmap.subjects_history, R.mipmap.subjects_biological, R.mipmap.subjects_geographic};
        List<String> ids = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9");
        List<CoursesModle> withIcons = new ArrayList<>();
        // The icon is set on the caller's own objects. The returned list is a new one that holds
        // only the matched courses, in their original order.
        for (CoursesModle modle : list) {
            int i = ids.indexOf(modle.getId());
            if (i >= 0) {
                modle.setImgID(ctx.getResources().getDrawable(icons[i]));
                withIcons.add(modle);
            }
        }
        return withIcons;
    }

    public static int dip2px(Context ctx, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.5 is 15.0,
        // plus 0.5 is 15.5, which truncates to 15, while 11 dp gives 16.5 + 0.5 = 17.
        return (int) (dpValue * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthPixels(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The welcome flag; "" on first run.
     */
    public static String getWelcom(Context ctx) {
        // Read from the private preferences file tctutor under the key welcom; it returns "" until
        // setWelcom stores a value.
        return ctx.getSharedPreferences("tctutor", Context.MODE_PRIVATE).getString("welcom", "");
    }

    public static void setWelcom(Context ctx, String value) {
        // apply writes to disk in the background, but getWelcom sees the new value at once.
        ctx.getSharedPreferences("tctutor", Context.MODE_PRIVATE).edit().putString("welcom", value).apply();
    }

    public static void showToast(String msg, int duration, Context ctx) {
        // The argument order differs from MyWidget.showToast, which takes the context first.
        MyWidget.showToast(ctx, msg, duration);
    }
}
