/*
 * Template for the app's activities: onCreate asks the subclass for its title and layout, applies
 * them, binds ButterKnife fields and only then calls initCreat, so subclass setup there sees bound
 * views. It also keeps one lazily made progress dialog and offers a static phone-state permission
 * check.
 */
package com.valrenia.wxtpsprj.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {
    /**
     * Refers to this activity, set first in onCreate, so it is usable from initCreat on.
     */
    protected Context ct;
    private ProgressDialog dialog;

    protected abstract int getContentViewId();

    protected abstract String setBarTitle();

    public abstract void initCreat();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ct = this;
        String title = setBarTitle();
        // A null title hides the title bar; requestWindowFeature must run before setContentView,
        // or Android throws.
        if (title == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(getContentViewId());
        setBarTitle(title);
        // Binding must follow setContentView, because annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initCreat();
    }

    public void setBarTitle(String title) {
        setTitle(title);
    }

    public void showDialog() {
        // Created on the first show and then reused, so repeated calls show the same dialog.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing if showDialog was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static boolean isGrantPhoneState(Activity activity) {
        // Returns true at once when the permission is granted. Otherwise it starts the system
        // request with request code 1 and returns false, so callers must try again after the user
        // answers.
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        return false;
    }
}
