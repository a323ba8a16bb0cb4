package com.valrenia.wxtpsprj;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valrenia.wxtpsprj.alipayUtils.AliPayUtils;
import com.valrenia.wxtpsprj.alipayUtils.PayResult;
import com.valrenia.wxtpsprj.base.BaseActivity;
import com.valrenia.wxtpsprj.utils.LogUtil;
import com.valrenia.wxtpsprj.utils.SPUtils;
import com.valrenia.wxtpsprj.utils.ToastUtils;

import java.util.Map;

public class TouPiaoActivity extends BaseActivity {
    private int type = 0;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_toupiao;
    }

    @Override
    protected String setBarTitle() {
        return "";
    }


    @Override
    public void initCreat() {
        showDialog();
        type = getIntent().getIntExtra("urlType", 0);
        if (type == 1) {
            setBarTitle("直接投票");
        } else if (type == 2) {
            setBarTitle("关注投票");
        } else if (type == 3) {
            setBarTitle("验证码投票");
        } else if (type == 4) {
            setBarTitle("特殊投票");
        } else if (type == 5) {
            setBarTitle("增加粉丝量");
        } else if (type == 6) {
            setBarTitle("增加阅读量");
        }
        initWebView();
    }

    private void initWebView() {
        webView.setVerticalScrollbarOverlay(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webView.loadUrl("http://app.service-host.example/tp2/newIndex/buy.html" + "?type=" + type);
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = false;
                if (url.contains("sina.cn")) {
                    view.loadUrl("http://ask.csdn.net/questions/178242");
                    ret = true;
                }
                return ret;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean ret = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("sina.cn")) {
                        view.loadUrl("http://ask.csdn.net/questions/178242");
                        ret = true;
                    }
                }
                return ret;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissDialog();
                if (isGrantPhoneState((Activity) ct)) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    String DEVICE_ID = tm.getDeviceId();
                    LogUtil.E("CONTENT===" + SPUtils.getString(ct, "content", ""));
                    LogUtil.E("DEVICE_ID===" + DEVICE_ID);
                    webView.loadUrl("javascript:funFromjs('" + DEVICE_ID + "','" + escapeJs(SPUtils.getString(ct, "content", "")) + "')");
                } else {
                    ToastUtils.showShortToast(ct, "请打开允许获取手机信息权限");
                }
            }


        });
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void aliPayOrder(String orderInfo) {
            LogUtil.E("orderInfo===" + orderInfo);
            AliPayUtils.pay(TouPiaoActivity.this, orderInfo, handler);
        }

        @JavascriptInterface
        public void saveData(String data) {
            LogUtil.E("data===" + data);
            SPUtils.saveString(ct, "content", data);
        }
    }


    private void alipayResult(Object obj) {
        @SuppressWarnings("unchecked")
        PayResult payResult = new PayResult((Map<String, String>) obj);
        final String resultInfo = payResult.getResult();
        final String resultStatus = payResult.getResultStatus();
        LogUtil.E("resultInfo===" + resultInfo);
        LogUtil.E("resultStatus===" + resultStatus);
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showShortToast(ct, "支付成功");
            finish();
            MainActivity.mainActivity.successPayResult();
        } else {
            ToastUtils.showShortToast(ct, "支付失败");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AliPayUtils.SDK_PAY_FLAG://支付宝支付返回
                    alipayResult(msg.obj);
                    break;
            }
        }
    };
}
