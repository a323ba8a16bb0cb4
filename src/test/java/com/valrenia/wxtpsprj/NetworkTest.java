/*
 * Checks the app's network paths against the stub server: the member number on home, the
 * denied-permission path, the jokes list with pull-to-refresh and its detail page, a reply without
 * a result, and the HttpUtils helpers. Success must arrive with the caller's what value, and
 * failures with what 110 and a toast. Replies come back on background threads, so tests wait
 * through waitFor.
 */
package com.valrenia.wxtpsprj;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrenia.wxtpsprj.http.AddMember;
import com.valrenia.wxtpsprj.http.HttpUrls;
import com.valrenia.wxtpsprj.http.HttpUtils;
import com.valrenia.wxtpsprj.http.Joke;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class NetworkTest extends AppTestBase {

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsMemberNumberFromServer() throws Exception {
        MainActivity main = main();
        // Waiting for non-empty text, rather than sleeping a fixed time, keeps the test
        // independent of network timing.
        waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tv_member_id).isEmpty());
        // The stub gives this first member id 1, which the home screen is expected to show as
        // 10001.
        assertEquals("10001", text(main.getWindow().getDecorView(), R.id.tv_member_id));
    }

    @Test
    public void homeWithoutPhoneStateToastsAndSendsNothing() throws Exception {
        // Denied before main() so the check made while MainActivity is set up already sees the
        // denial.
        denyPhoneState();
        MainActivity main = main();
        assertEquals("请打开允许获取手机信息权限", ShadowToast.getTextOfLatestToast());
        // The real sleep gives a stray request time to reply; text still empty after idling shows
        // that no member number arrived.
        Thread.sleep(300);
        idle();
        assertEquals("", text(main.getWindow().getDecorView(), R.id.tv_member_id));
    }

    @Test
    public void jokesListReloadOnPullAndOpenDetail() throws Exception {
        MainActivity main = main();
        ((RadioGroup) main.findViewById(R.id.tabs)).check(R.id.tab_news);
        RecyclerView list = main.findViewById(R.id.recyclierView);
        // The list's parent is expected to be the refresh layout.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // Four rows is the count the test expects from the stub's joke data.
        waitFor(() -> list.getChildCount() == 4);
        assertFalse(refresh.isRefreshing());
        // The first row must show the first joke in file order, since the stub serves them in that
        // order.
        assertTrue(text(list.getChildAt(0), R.id.tv_title).startsWith("老师问"));
        assertEquals("2026-12-01 08:15:20", text(list.getChildAt(0), R.id.tv_date));

        // Kept so the check below can show that a reload installs a new adapter instead of
        // updating this one.
        RecyclerView.Adapter<?> first = list.getAdapter();
        refresh.setRefreshing(true);
        // setRefreshing(true) mimics the spinner a pull gesture shows, and the private mListener
        // is then called as the gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> list.getAdapter() != first && !refresh.isRefreshing());

        // Clicking the second row should start NewsInfoActivtiy; that intent is built into a real
        // activity to check what it shows.
        list.getChildAt(1).performClick();
        NewsInfoActivtiy info = Robolectric.buildActivity(NewsInfoActivtiy.class, nextStarted()).setup().get();
        assertEquals("笑话详情", info.getTitle());
        // The detail page must show the second joke, proving that the clicked position is passed
        // on.
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_title).startsWith("我对闹钟说"));
        assertEquals("2026-12-02 12:40:05", text(info.getWindow().getDecorView(), R.id.tv_date));
    }

    @Test
    public void jokesReplyWithoutResultListsNothingAndStopsSpinner() {
        // With the stub stopped, the fragment's own request fails to connect, so only the message
        // sent below reaches it.
        stub.stop();
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.recyclierView);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The spinner is expected to be on from the fragment's first load, before any reply
        // arrives.
        assertTrue(refresh.isRefreshing());
        // Index 1 is the news fragment, matching the order in which MainActivity adds them.
        Object news = main.getFragmentManager().getFragments().get(1);
        // Sends what 1 with a Joke whose result is null through the fragment's private handler, as
        // a reply without a result would arrive.
        ReflectionHelpers.<Handler>getField(news, "handler").obtainMessage(1, new Joke()).sendToTarget();
        idle();
        assertFalse(refresh.isRefreshing());
        // No adapter may be set for such a reply, yet the spinner must still stop.
        assertNull(list.getAdapter());
    }

    @Test
    public void httpHelpersDeliverJsonAndReportErrorsAndNonJson() throws Exception {
        List<Message> messages = new ArrayList<>();
        // A main-looper handler, so messages are handled only when the test idles the looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles each message after handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        // On success the caller's what, 7, must come back unchanged, with obj holding the parsed
        // AddMember.
        HttpUtils.httpRequestCacheJson(HttpMethod.GET, new RequestParams(HttpUrls.ADDMEMBER + "?memberId=a"),
                handler, AddMember.class, 7, app);
        waitFor(() -> messages.size() == 1);
        assertEquals(7, messages.get(0).what);
        // The stub sends the id as the JSON number 1, and it is expected to be read as the string
        // "1".
        assertEquals("1", ((AddMember) messages.get(0).obj).getId());

        int closedPort;
        // Binding port 0 and closing the socket at once gives a local port that is very likely
        // closed. Java's default non-proxy hosts include 127.*, so this request bypasses the stub
        // proxy and fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpUtils.httpRequestJson(HttpMethod.GET, new RequestParams("http://127.0.0.1:" + closedPort + "/"),
                handler, AddMember.class, 7, app);
        waitFor(() -> messages.size() == 2);
        // Both a connection failure and an unparsable body are expected as what 110 plus a toast.
        assertEquals(110, messages.get(1).what);
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());

        // Called directly with an HTML body to test a reply that is not JSON, with no server
        // involved.
        HttpUtils.sendResultMethon("<html>busy</html>", 7, handler, AddMember.class, app);
        // One idle is enough: the call runs on the test thread, and idle handles the message it
        // queued.
        idle();
        assertEquals(110, messages.get(2).what);
        assertEquals("数据解析异常", ShadowToast.getTextOfLatestToast());
    }
}
