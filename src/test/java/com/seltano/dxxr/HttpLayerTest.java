/*
 * Drives FinalOkGo against the shared StubServer from TestServer and checks what each side ends up
 * with. One test sends visitor and watch logs through VisitorStatisticsTool and reads back the
 * entries the server kept. Another sends an article-detail request and checks the parsed bean and
 * the thread its callback ran on. The last covers a reply whose code is not 1, an HTTP 404 and a
 * refused connection. Requests finish asynchronously, so every test polls TestServer.await until
 * the callbacks or server logs reach the expected state before asserting.
 */
package com.seltano.dxxr;

import android.os.Looper;

import com.seltano.dxxr.bean.BaseBean;
import com.seltano.dxxr.bean.NewsDetail;
import com.seltano.dxxr.httpModule.callback.Callback;
import com.seltano.dxxr.httpModule.domain.OkBase;
import com.seltano.dxxr.httpModule.request.FinalOkGo;
import com.seltano.dxxr.httpModule.response.ErrorInfo;
import com.seltano.dxxr.httpModule.util.OkBaseUtil;
import com.seltano.dxxr.util.Constant;
import com.seltano.dxxr.util.VisitorStatisticsTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Requests through FinalOkGo reach the server stand-in and come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * The same server comes back from TestServer.get() in every test, so its logs still hold
     * entries from earlier tests.
     */
    private StubServer server;
    private FinalOkGo okGo;

    @Before
    public void setUp() {
        server = TestServer.get();
        // A new client per test, built on the Robolectric application context.
        okGo = new FinalOkGo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void visitAndWatchLogsAreStoredByTheServer() {
        // Baseline sizes, so the checks below look only at the entries this test adds to logs that
        // outlive a single test.
        int visits = server.visitLogs().size(), watches = server.watchLogs().size();
        VisitorStatisticsTool.setVisitor(okGo, "1", "2", "7");
        // The second visit is sent only after the first has landed, so the two entries are stored
        // in a known order; get(visits) and get(visits + 1) below rely on that.
        TestServer.await(() -> server.visitLogs().size() == visits + 1);
        // The assertion on visits + 1 expects this entry to carry no infoId, unlike the one sent
        // with "1" as its first argument.
        VisitorStatisticsTool.setVisitor(okGo, "42", "2", "7");
        VisitorStatisticsTool.watchlogSave(okGo, "1", "5", "综合频道", "2024-10-08 09:00:00", "2024-10-08 09:30:00");
        // Only growth of the watch log is awaited, so its order relative to the visits is not
        // checked.
        TestServer.await(() -> server.visitLogs().size() == visits + 2 && server.watchLogs().size() > watches);
        // Index visits is the first entry this test added: with 3 entries before the test, it is
        // index 3.
        Map<String, String> article = server.visitLogs().get(visits);
        assertEquals("7", article.get("infoId"));
        assertEquals("2", article.get("varietyType"));
        // The test passes no device value, so the request or server fills this field in.
        assertEquals("Android", article.get("device"));
        assertNull(server.visitLogs().get(visits + 1).get("infoId"));
        // The newest watch entry is taken as the one just sent.
        Map<String, String> watch = server.watchLogs().get(server.watchLogs().size() - 1);
        assertEquals("综合频道", watch.get("channelName"));
        assertEquals("media", watch.get("source"));
    }

    @Test
    public void replyComesBackAsTheBeanOnTheMainThread() {
        Map<String, Object> map = new HashMap<>();
        map.put("infoId", "1");
        // One-element arrays let the anonymous callback hand results to the test thread, because
        // captured locals must be effectively final.
        NewsDetail[] got = new NewsDetail[1];
        Thread[] on = new Thread[1];
        okGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map), new Callback<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail bean) {
                got[0] = bean;
                on[0] = Thread.currentThread();
            }
        }, true);
        TestServer.await(() -> got[0] != null);
        // The HTTP call ran off the main thread, but onSuccess must be delivered on the main
        // looper's thread.
        assertSame(Looper.getMainLooper().getThread(), on[0]);
        assertEquals(1, got[0].getCode());
        assertEquals("代县召开全县经济工作会议", got[0].getData().getTitle());
    }

    @Test
    public void failuresTakeTheCallersPaths() throws Exception {
        // A code other than 1 is still a reply: onSuccess, and the caller checks the code.
        Map<String, Object> map = new HashMap<>();
        // An id for which the server is expected to answer with a code other than 1.
        map.put("infoId", "999999");
        BaseBean[] notFound = new BaseBean[1];
        okGo.request(OkBaseUtil.getOkBase("get", Constant.URL.Api.ARTICLE_DETAILS, map), new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                notFound[0] = bean;
            }
        }, false);
        // An HTTP error status and a refused connection go to onFailed.
        ErrorInfo[] errors = new ErrorInfo[2];
        // A path the server does not serve, which must come back as a 404 in onFailed.
        okGo.request(new OkBase("get", Constant.URL.Server.MAIN_URL + "api/noSuchApi", new HashMap<>()),
                failure(errors, 0), false);
        // Starting a server and stopping it at once gives a port number with nothing listening, so
        // the next request is refused.
        StubServer down = StubServer.start(0);
        down.stop();
        okGo.request(new OkBase("post", "http://127.0.0.1:" + down.port() + "/api/info", new HashMap<>()),
                failure(errors, 1), false);
        // All three requests are in flight together, so their results are awaited as one
        // condition.
        TestServer.await(() -> notFound[0] != null && errors[0] != null && errors[1] != null);
        assertNotEquals(1, notFound[0].getCode());
        assertEquals(404, errors[0].getCode());
        // A refused connection has no HTTP status, so the code is only required not to be 200.
        assertFalse(errors[1].getCode() == 200);
    }

    /**
     * Each failing request gets its own slot i in errors, so the two failures cannot overwrite
     * each other; a success fails the test by throwing from onSuccess.
     */
    private static Callback<BaseBean> failure(ErrorInfo[] errors, int i) {
        return new Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                throw new AssertionError("a failed request reached onSuccess");
            }

            @Override
            public void onFailed(ErrorInfo errorInfo) {
                errors[i] = errorInfo;
            }
        };
    }
}
