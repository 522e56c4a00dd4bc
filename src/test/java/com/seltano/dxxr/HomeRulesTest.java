package com.seltano.dxxr;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltano.dxxr.activity.FaZhiActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.PaperListActivity;
import com.seltano.dxxr.adapter.PagingAdapter;
import com.seltano.dxxr.bean.ColumnBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import server.AccountStoreAccess;
import server.Req;
import server.Store;
import server.StubServer;

import static com.seltano.dxxr.HomeJobsTest.items;
import static com.seltano.dxxr.HomeJobsTest.open;
import static com.seltano.dxxr.HomeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the home jobs rest on: a refresh shows what the server sent, lists end at the total, failures stop the spinners. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @Test
    public void refreshShowsEachSectionAsSentAndAnErrorStopsTheSpinner() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        View home = HomeJobsTest.home(main);
        int[] lists = {R.id.rv_home_szyw_news, R.id.rv_home_news, R.id.rv_home_news2, R.id.rv_shopping, R.id.rv_fazhi,
                R.id.rv_zt, R.id.rv_stxkz};
        TestServer.await(() -> items(home.findViewById(R.id.rv_stxkz)) == 2);
        String before = sections(home, lists);
        SwipeRefreshLayout srl = home.findViewById(R.id.srl_home);
        for (int i = 0; i < 2; i++) {
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing() && items(home.findViewById(R.id.rv_stxkz)) == 2);
            assertEquals(before, sections(home, lists));
        }
        assertEquals(2, items(home.findViewById(R.id.rv_fazhi)));

        // An unpinned article that takes the pinned article's row does not keep its 置顶 mark.
        RecyclerView szyw = home.findViewById(R.id.rv_home_szyw_news);
        Map<String, Object> fresh = new LinkedHashMap<>();
        fresh.put("id", 9729);
        fresh.put("nodeId", 729);
        fresh.put("title", "新发布的要闻");
        fresh.put("publishDate", "2030-01-01 09:00:00");
        fresh.put("p0", 1);
        fresh.put("p1", 0);
        Store db = AccountStoreAccess.of(TestServer.get());
        synchronized (TestServer.get()) {
            db.add("articles", fresh);
        }
        try {
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            assertEquals("新发布的要闻", HomeJobsTest.text(row(szyw, 0), R.id.tv_title));
            assertEquals(View.GONE, row(szyw, 0).findViewById(R.id.tv_zd).getVisibility());
        } finally {
            synchronized (TestServer.get()) {
                db.list("articles").remove(fresh);
            }
        }

        Function<Req, Object> old = route("INDEX_HOME", r -> reply(0, "系统维护中"));
        try {
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
        } finally {
            route("INDEX_HOME", old);
        }
    }

    @Test
    public void loadMoreEndsAtTheTotalAndAFailedPageCanBeRetried() throws Exception {
        PaperListActivity papers = open(PaperListActivity.class, new Intent().putExtra("name", "数字报"));
        RecyclerView rv = papers.findViewById(R.id.rv_media);
        SwipeRefreshLayout srl = papers.findViewById(R.id.srl_media);
        TestServer.await(() -> items(rv) == 10);
        Function<Req, Object> old = route("paperMore", r -> {
            throw new IllegalStateException("down");
        });
        try {
            row(rv, 9);
            TestServer.await(() -> "加载失败，点击重试".equals(footer(rv).getText().toString()));
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            assertEquals(10, items(rv));
        } finally {
            route("paperMore", old);
        }
        footer(rv).performClick();
        TestServer.await(() -> "没有更多数据了".equals(footer(rv).getText().toString()));
        assertEquals("代县报 第1期", HomeJobsTest.text(row(rv, 11), R.id.tv_name));
        assertEquals(12, items(rv));

        FaZhiActivity fazhi = open(FaZhiActivity.class, new Intent());
        SwipeRefreshLayout fazhiSrl = fazhi.findViewById(R.id.srl_public_blog);
        TestServer.await(() -> items(fazhi.findViewById(R.id.rv_book)) == 2);
        old = route("ARTICLE_LIST", r -> {
            throw new IllegalStateException("down");
        });
        try {
            pull(fazhiSrl);
            TestServer.await(() -> !fazhiSrl.isRefreshing());
        } finally {
            route("ARTICLE_LIST", old);
        }
        assertFalse(fazhiSrl.isRefreshing());
    }

    private static String sections(View home, int[] lists) {
        StringBuilder s = new StringBuilder();
        for (int id : lists) {
            RecyclerView rv = home.findViewById(id);
            for (int i = 0; i < items(rv); i++) {
                TextView title = row(rv, i).findViewById(R.id.tv_title);
                s.append(title == null ? "" : title.getText()).append(',');
            }
            s.append('|');
        }
        RecyclerView grid = home.findViewById(R.id.pagingGridView2);
        for (Object icon : ((PagingAdapter) grid.getAdapter()).getData()) {
            s.append(icon == null ? "-" : ((ColumnBean.ColumnData) icon).getName()).append(',');
        }
        return s.toString();
    }

    private static TextView footer(RecyclerView rv) {
        row(rv, 0);
        return (TextView) rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
    }

    /** What a pull on the list does: the spinner shows and the screen's refresh listener runs. */
    static void pull(SwipeRefreshLayout srl) throws Exception {
        TestServer.await(() -> true); // the frames a device would have drawn before the pull
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }

    /** Puts a handler in place of the server's API name and returns the one it had. */
    @SuppressWarnings("unchecked")
    private static Function<Req, Object> route(String name, Function<Req, Object> handler) throws Exception {
        Field f = StubServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        return ((Map<String, Function<Req, Object>>) f.get(TestServer.get())).put(name, handler);
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }
}
