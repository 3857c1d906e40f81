/*
 * Checks that the settings screen opens the about-us screen, which shows its title and some text,
 * and that its back button finishes it. Each screen is started from the Intent that the previous
 * one launched, since Robolectric only records started activities.
 */
package com.example.tctutor.activity;

import android.content.Intent;

import com.example.tctutor.AppTest;
import com.example.tctutor.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings and the screens it opens: about us. */
public class SettingsTest extends AppTest {

    @Test
    public void aboutUsShowsTitleAndClosesOnBack() {
        login("13900000001");
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.settng_about);
        Intent next = waitForStarted(settings);
        AboutMyActivity about = start(AboutMyActivity.class, next);
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.tv_matter_title));
        assertTrue(text(about.getWindow().getDecorView(), R.id.text_about_my).length() > 0);
        click(about, R.id.btn_matter_back);
        assertTrue(about.isFinishing());
    }
}
