package com.example.tctutor.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper. It uses the application context, so a screen that has already finished may still
 * show its message.
 */
public class MyWidget {

    /**
     * Durations of 2000 ms or more show a long toast, shorter ones a short toast.
     */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg,
                duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
