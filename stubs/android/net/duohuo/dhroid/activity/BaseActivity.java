// Replacement of the dhroid library, written from the app's callers.
package net.duohuo.dhroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.dhroid.ioc.InjectUtil;

/**
 * Base screen: injects the dhroid fields after each setContentView and is tracked by
 * ActivityTack from onCreate to onDestroy.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTack.getInstanse().add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        InjectUtil.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        InjectUtil.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        InjectUtil.inject(this);
    }

    @Override
    protected void onDestroy() {
        ActivityTack.getInstanse().remove(this);
        super.onDestroy();
    }
}
