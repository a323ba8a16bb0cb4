/*
 * Drives the screens in Robolectric: the splash delay and its choice between guide and main, the
 * guide pager, tab switching and dialog reuse, and image placeholders. It also covers the home
 * menu's vote pages, their JavaScript bridge and back key, payment through to the orders tab, and
 * the orders page. WebView page callbacks are fired by hand through ShadowWebView. The payment
 * answer is controlled through PayTask.answerPaidForTest.
 */
package com.valrenia.wxtpsprj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.valrenia.wxtpsprj.utils.SPUtils;
import com.valrenia.wxtpsprj.utils.XUtilsImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.image.AsyncDrawable;

public class ScreensTest extends AppTestBase {

    private void splashOpens(Class<?> next) {
        // Time is measured from before setup, so the window counts from the splash's creation.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idles until just before 1400 ms after start, when nothing may have started yet; 200 ms
        // more must start the next screen. This pins the splash delay between 1.4 and 1.6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1400 - SystemClock.uptimeMillis()));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(next.getName(), nextStarted().getComponent().getClassName());
        // The splash must finish itself so that back does not return to it.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashOpensGuideOnFirstRunAndMainOnceGuideIsLeft() {
        // Nothing is saved yet in this test's preferences, so the guide is expected.
        splashOpens(WelcomeGuideActivity.class);
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        assertEquals(3, guide.vp.getAdapter().getCount());
        // Jumps straight to the last page without animation; idle lets the pager lay it out.
        guide.vp.setCurrentItem(2, false);
        idle();
        // The last child is the most recently added page, the third, whose image alone has a click
        // listener.
        guide.vp.getChildAt(guide.vp.getChildCount() - 1).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash now finds FIRST_OPEN saved by the guide and is expected to open main.
        splashOpens(MainActivity.class);
    }

    @Test
    public void mainShowsHomeFirstSwitchesTabsAndShowsDialog() {
        MainActivity main = main();
        View home = main.findViewById(R.id.tv_member_id), news = main.findViewById(R.id.recyclierView);
        // Only home is visible at first, because MainActivity checks the home tab during setup.
        assertTrue(home.isShown() && !news.isShown());
        ((RadioGroup) main.findViewById(R.id.tabs)).check(R.id.tab_news);
        idle();
        assertTrue(news.isShown() && !home.isShown());
        // The latest dialog is expected to have been opened while main loaded; dismissing it and
        // calling showDialog again checks that the same instance is reused.
        Dialog dialog = ShadowDialog.getLatestDialog();
        main.dismissDialog();
        assertFalse(dialog.isShowing());
        main.showDialog();
        assertTrue(dialog.isShowing());
    }

    /**
     * Looks through xUtils' AsyncDrawable, the wrapper shown while loading, to find the resource a
     * drawable was made from.
     */
    private static int shownResource(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AsyncDrawable) {
            drawable = ((AsyncDrawable) drawable).getBaseDrawable();
        }
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void imagesShowPlaceholderWhileLoadingAndOnFailure() throws Exception {
        ImageView failed = new ImageView(app), loaded = new ImageView(app);
        // This host is routed to the stub proxy, which answers 404 for any path it does not know,
        // so loading fails.
        XUtilsImageUtils.display(failed, "http://app.service.example/tp2/no-such-image.png");
        // The placeholder shows at once, before loading ends.
        assertEquals(R.mipmap.default_img, shownResource(failed));
        // Loading has ended once the AsyncDrawable is replaced; failure must leave the same
        // placeholder.
        waitFor(() -> !(failed.getDrawable() instanceof AsyncDrawable));
        assertEquals(R.mipmap.default_img, shownResource(failed));

        File png = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 PNG in a temp file gives a local image whose size can be checked after it
            // loads.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        XUtilsImageUtils.displayLine(loaded, png.getAbsolutePath());
        assertEquals(R.mipmap.default_img, shownResource(loaded));
        waitFor(() -> !(loaded.getDrawable() instanceof AsyncDrawable));
        // The width of 8 shows that the file's bitmap replaced the placeholder.
        assertEquals(8, loaded.getDrawable().getIntrinsicWidth());
    }

    /**
     * Indexed by urlType minus one, so type 1 maps to index 0.
     */
    private static final String[] TITLES = {"直接投票", "关注投票", "验证码投票", "特殊投票", "增加粉丝量", "增加阅读量"};

    private TouPiaoActivity vote(int type) {
        return Robolectric.buildActivity(TouPiaoActivity.class,
                new Intent(app, TouPiaoActivity.class).putExtra("urlType", type)).setup().get();
    }

    private static Object bridge(TouPiaoActivity vote, String method, String value) throws Exception {
        // Fetches the object registered for page script under the name AndroidWebView and calls
        // one of its single-String methods by reflection, as page script would.
        Object bridge = shadowOf((WebView) vote.findViewById(R.id.webView)).getJavascriptInterface("AndroidWebView");
        return bridge.getClass().getMethod(method, String.class).invoke(bridge, value);
    }

    @Test
    public void homeMenuOpensEachVoteServiceWithItsTitle() {
        MainActivity main = main();
        // Seven targets: the big image and six menu rows. Math.max(i, 1) expects the image to open
        // type 1, like the first row; i=0 and i=1 both give 1, and i=6 gives 6.
        int[] ids = {R.id.img_big, R.id.rel_01, R.id.rel_02, R.id.rel_03, R.id.rel_04, R.id.rel_05, R.id.rel_06};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            int type = nextStarted().getIntExtra("urlType", 0);
            assertEquals(Math.max(i, 1), type);
            // Each type must give the vote page its matching title.
            assertEquals(TITLES[type - 1], vote(type).getTitle());
        }
    }

    @Test
    public void votePagePassesDeviceAndSavedContentAndBackStepsBack() throws Exception {
        TouPiaoActivity vote = vote(3);
        WebView web = vote.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // Type 3 is expected to load buy.html with type=3 in the query.
        assertTrue(page.getLastLoadedUrl().endsWith("/newIndex/buy.html?type=3"));
        // Content stored through saveData must come back in the page-finished call below.
        bridge(vote, "saveData", "{\"n\":'1'}");
        page.getWebViewClient().onPageFinished(web, "");
        // Expected as funFromjs with the device id and the saved content, with single quotes
        // escaped so the script's string literal stays intact: {"n":'1'} becomes {"n":\'1\'}.
        assertEquals("javascript:funFromjs('" + DEVICE_ID + "','{\"n\":\\'1\\'}')", page.getLastLoadedUrl());

        // With page history, back must step the WebView back once and keep the activity; without
        // history, back finishes it.
        page.setCanGoBack(true);
        assertTrue(vote.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(vote.isFinishing());
        page.setCanGoBack(false);
        vote.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(vote.isFinishing());
    }

    @Test
    public void unpaidOrderStaysAndPaidOrderShowsReloadedOrders() throws Exception {
        MainActivity main = main();
        WebView orders = main.findViewById(R.id.webView);
        shadowOf(orders).getWebViewClient().onPageFinished(orders, "");
        TouPiaoActivity vote = vote(1);
        // PayTask answers unpaid unless told otherwise, so this must toast a failure and keep the
        // page open.
        bridge(vote, "aliPayOrder", "order=1");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vote.isFinishing());

        // Paid only inside try and reset in finally, so later tests still get unpaid answers even
        // if the wait fails.
        PayTask.answerPaidForTest(true);
        try {
            bridge(vote, "aliPayOrder", "order=1");
            waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.answerPaidForTest(false);
        }
        // After success, the vote page finishes and main is expected to switch to the orders tab
        // and reload order.html, checked after idle.
        assertTrue(vote.isFinishing());
        idle();
        assertTrue(orders.isShown());
        assertTrue(shadowOf(orders).getLastLoadedUrl().endsWith("/newIndex/order.html"));
    }

    @Test
    public void ordersPagePassesDeviceIdAndReloadsOnPull() {
        WebView web = main().findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // The orders WebView is expected to load order.html while main is set up.
        assertTrue(page.getLastLoadedUrl().endsWith("/newIndex/order.html"));
        page.getWebViewClient().onPageFinished(web, "");
        // On page finish, funFromjs receives only the device id.
        assertEquals("javascript:funFromjs('" + DEVICE_ID + "')", page.getLastLoadedUrl());
        // Calling the refresh layout's private listener, as a pull would, must reload order.html.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(web.getParent(), "mListener").onRefresh();
        assertTrue(page.getLastLoadedUrl().endsWith("/newIndex/order.html"));

        // With the permission denied, page finish must toast the permission message and inject no
        // script, so the last URL stays order.html.
        denyPhoneState();
        page.getWebViewClient().onPageFinished(web, "");
        assertEquals("请打开允许获取手机信息权限", ShadowToast.getTextOfLatestToast());
        assertTrue(page.getLastLoadedUrl().endsWith("/newIndex/order.html"));
    }
}
