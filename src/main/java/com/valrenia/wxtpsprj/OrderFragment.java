package com.valrenia.wxtpsprj;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valrenia.wxtpsprj.base.BaseFragment;
import com.valrenia.wxtpsprj.utils.LogUtil;
import com.valrenia.wxtpsprj.utils.ToastUtils;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.webView)
    WebView webView;
    public static OrderFragment orderFragment;

    @Override
    protected int getContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initCreat(View view) {
        orderFragment = this;
        init();
    }

    public void init() {
        initRefresh();
        initWebView();
    }

    private void initRefresh() {
        setSwipeRefresh(refresh);
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initWebView();
            }
        });
    }

    private void initWebView() {
        webView.setVerticalScrollbarOverlay(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webView.loadUrl("http://app.service-host.example/tp2/newIndex/order.html");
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
                refresh.setRefreshing(false);
                if (isGrantPhoneState((Activity) ct)) {
                    TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    String DEVICE_ID = tm.getDeviceId();
                    LogUtil.E("DEVICE_ID===" + DEVICE_ID);
                    webView.loadUrl("javascript:funFromjs('" + DEVICE_ID + "')");
                } else {
                    ToastUtils.showShortToast(ct, "请打开允许获取手机信息权限");
                }
            }


        });
    }
}
