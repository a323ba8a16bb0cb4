package com.valrenia.wxtpsprj;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;

import com.valrenia.wxtpsprj.base.BaseActivity;
import com.valrenia.wxtpsprj.utils.SPUtils;

public class SplashActivity extends BaseActivity {
    private long startTime;
    private long costTime;
    private static final int LOAD_MAINUI = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        AlphaAnimation start = new AlphaAnimation(0f, 1f);
        start.setDuration(800);
        findViewById(R.id.splash).startAnimation(start);
        startTime = System.currentTimeMillis();
        costTime = System.currentTimeMillis() - startTime;
        long sleepTime = 1500 - costTime;
        Message msg = Message.obtain();
        msg.what = LOAD_MAINUI;
        if (sleepTime > 0) {
            mHandler.sendMessageDelayed(msg, sleepTime);
        } else {
            mHandler.sendMessageDelayed(msg, 0);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_MAINUI:
                    loadMainUI();
                    break;
                default:
                    break;
            }
        }
    };

    private void loadMainUI() {
        if (SPUtils.getBoolean(ct, "FIRST_OPEN", false)) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            startActivity(new Intent(ct, WelcomeGuideActivity.class));
            finish();
        }
    }
}
