/*
 * Checks how the home and list screens behave when the server's replies change. TestServer.route
 * swaps the handler for one API name and returns the old one; tests either wrap the old handler or
 * replace it, and a finally block puts it back so later requests get normal replies. pull starts a
 * refresh as a swipe would, by turning the spinner on and calling the listener read by reflection.
 * pagingRules and headGoesWrong are shared checks run against several screens, and views are read
 * through HomeJobsTest's helpers.
 */
package com.seltano.dxxr;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import com.seltano.dxxr.activity.FaZhiActivity;
import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.activity.NewsActivity;
import com.seltano.dxxr.activity.PaperListActivity;
import com.seltano.dxxr.activity.VillageNewsActivity;
import com.seltano.dxxr.adapter.PagingAdapter;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.fragment.home.HomeFragment;
import com.seltano.dxxr.fragment.home.IndexFragment;
import com.seltano.dxxr.fragment.news.CountyFragment;
import com.seltano.dxxr.fragment.news.FangzhiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import server.AccountStoreAccess;
import server.Req;
import server.Store;

import static com.seltano.dxxr.HomeJobsTest.fragment;
import static com.seltano.dxxr.HomeJobsTest.items;
import static com.seltano.dxxr.HomeJobsTest.open;
import static com.seltano.dxxr.HomeJobsTest.row;
import static com.seltano.dxxr.TestServer.reply;
import static com.seltano.dxxr.TestServer.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
        // A snapshot string of every section's titles and the grid's names; a refresh must give it
        // back unchanged, so refreshed lists replace their rows instead of adding to them.
        String before = sections(home, lists);
        SwipeRefreshLayout srl = home.findViewById(R.id.srl_home);
        // The refresh runs twice, so refreshing data that was already refreshed must give the same
        // result too.
        for (int i = 0; i < 2; i++) {
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing() && items(home.findViewById(R.id.rv_stxkz)) == 2);
            assertEquals(before, sections(home, lists));
        }
        // Two legal rows after two refreshes, not four or six, shows that nothing was added twice.
        assertEquals(2, items(home.findViewById(R.id.rv_fazhi)));

        // An unpinned article that takes the pinned article's row does not keep its 置顶 mark.
        RecyclerView szyw = home.findViewById(R.id.rv_home_szyw_news);
        Map<String, Object> fresh = new LinkedHashMap<>();
        fresh.put("id", 9729);
        fresh.put("nodeId", 729);
        fresh.put("title", "新发布的要闻");
        fresh.put("publishDate", "2030-01-01 09:00:00");
        // p0 and p1 are stored as sent; the article sits under node 729 with a later date, and the
        // test expects it at the top of that section.
        fresh.put("p0", 1);
        fresh.put("p1", 0);
        Store db = AccountStoreAccess.of(TestServer.get());
        // The store is changed only while holding the TestServer instance's monitor, here and in
        // the removal below.
        synchronized (TestServer.get()) {
            db.add("articles", fresh);
        }
        try {
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            assertEquals("新发布的要闻", HomeJobsTest.text(row(szyw, 0), R.id.tv_title));
            assertEquals(View.GONE, row(szyw, 0).findViewById(R.id.tv_zd).getVisibility());
        } finally {
            // The article is removed in finally so later refreshes and tests see the stored data
            // unchanged.
            synchronized (TestServer.get()) {
                db.list("articles").remove(fresh);
            }
        }

        Function<Req, Object> old = route("INDEX_HOME", r -> reply(0, "系统维护中"));
        // route returns the saved INDEX_HOME handler; the replacement answers with code 0 and a
        // message, which the screen must show as a toast and end the refresh.
        try {
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());

            // An index without its video block shows the rest, and 立即观看 then opens nothing.
            route("INDEX_HOME", r -> {
                // The wrapper calls the saved handler and removes vodShowList from its data map
                // before returning it, so every other section is still sent.
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) old.apply(r);
                ((Map<?, ?>) m.get("data")).remove("vodShowList");
                return m;
            });
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing() && items(home.findViewById(R.id.rv_stxkz)) == 2);
            assertEquals(before, sections(home, lists));
            home.findViewById(R.id.iv_play).performClick();
            // With no video block, a click on iv_play starts no activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            route("INDEX_HOME", old);
        }
    }

    @Test
    public void columnPagesShowAgainWhenTheNewsTabIsBuiltAgain() {
        MainActivity main = open(MainActivity.class, new Intent());
        HomeJobsTest.home(main);
        IndexFragment news = fragment(main, IndexFragment.class);
        // commitNow detaches and reattaches synchronously, so the news fragment's view tree is
        // rebuilt before the wait; the home page must then be shown again.
        main.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        TestServer.await(() -> fragment(main, HomeFragment.class) != null && fragment(main, HomeFragment.class).getView().isShown());
    }

    @Test
    public void aListPagesOnAfterAFailedPageAndAnErrorCodeEmptiesItInStep() throws Exception {
        VillageNewsActivity v = open(VillageNewsActivity.class, new Intent().putExtra("name", "代县要闻")
                .putExtra("infoId", "211").putExtra("type", ""));
        // The node 211 column list over ARTICLE_LIST is run through the shared paging checks.
        pagingRules("ARTICLE_LIST", v.findViewById(R.id.rv_news), v.findViewById(R.id.srl_news));
    }

    @Test
    public void aGridOrBannerThatGoesWrongStillLetsTheListBelowLoad() throws Exception {
        FaZhiActivity fazhi = open(FaZhiActivity.class, new Intent());
        // The head and list requests share ARTICLE_LIST and are told apart by nodeId; for the
        // county list below they are told apart by p1.
        headGoesWrong(fazhi.findViewById(R.id.srl_public_blog), r -> "581".equals(r.get("nodeId")), r -> "580".equals(r.get("nodeId")));

        MainActivity main = open(MainActivity.class, new Intent());
        TabLayout columns = main.findViewById(R.id.tab_news);
        TestServer.await(() -> columns.getTabCount() > 1);
        columns.getTabAt(1).select();
        View legal = fragment(main, FangzhiFragment.class).getView();
        headGoesWrong(legal.findViewById(R.id.srl_public_blog), r -> "731".equals(r.get("nodeId")), r -> "732".equals(r.get("nodeId")));

        NewsActivity news = open(NewsActivity.class, new Intent());
        TestServer.await(() -> fragment(news, CountyFragment.class) != null);
        View county = fragment(news, CountyFragment.class).getView();
        headGoesWrong(county.findViewById(R.id.srl_county), r -> "2".equals(r.get("p1")), r -> "3".equals(r.get("p1")));
    }

    @Test
    public void loadMoreEndsAtTheTotalAndAFailedPageCanBeRetried() throws Exception {
        PaperListActivity papers = open(PaperListActivity.class, new Intent().putExtra("name", "数字报"));
        RecyclerView rv = papers.findViewById(R.id.rv_media);
        SwipeRefreshLayout srl = papers.findViewById(R.id.srl_media);
        TestServer.await(() -> items(rv) == 10);
        // Every paperMore call throws, so any page after the first fails.
        Function<Req, Object> old = route("paperMore", r -> {
            throw new IllegalStateException("down");
        });
        try {
            // Laying out row 9, the last of the first ten, also lays out the footer, and the wait
            // then expects the next page to have been asked for and failed.
            row(rv, 9);
            TestServer.await(() -> "加载失败，点击重试".equals(footer(rv).getText().toString()));
            // A refresh while the next page fails must still show the first ten rows.
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            assertEquals(10, items(rv));
        } finally {
            route("paperMore", old);
        }
        // With the handler restored, a tap on the footer asks again; twelve papers in all means
        // the list ends at 12 with the end text.
        footer(rv).performClick();
        TestServer.await(() -> "没有更多数据了".equals(footer(rv).getText().toString()));
        assertEquals("代县报 第1期", HomeJobsTest.text(row(rv, 11), R.id.tv_name));
        assertEquals(12, items(rv));

        FaZhiActivity fazhi = open(FaZhiActivity.class, new Intent());
        SwipeRefreshLayout fazhiSrl = fazhi.findViewById(R.id.srl_public_blog);
        TestServer.await(() -> items(fazhi.findViewById(R.id.rv_book)) == 2);
        // A refresh whose every ARTICLE_LIST request throws must still end with the spinner off.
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

    /**
     * Each list adds its rows' titles and a '|', so an emptied list or a shifted row changes the
     * string; rows without tv_title add an empty entry. Grid entries add their names, and null
     * slots add '-'.
     */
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
        // row lays the whole list out first; the last adapter position is then taken as the
        // footer, whose itemView must itself be a TextView.
        row(rv, 0);
        return (TextView) rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
    }

    /** Item rows the list shows once the frames a device would draw have run. */
    private static int shown(RecyclerView rv) {
        TestServer.await(() -> true);
        int n = 0;
        // Counts attached child views rather than adapter entries, so it checks what is laid out
        // after the frames have run, not just the data.
        for (int i = 0; i < rv.getChildCount(); i++) {
            n += rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * What a list screen over the API does when a page goes wrong: a next page that fails shows the retry footer and a
     * tap asks for that same page again; a refresh answered with an error code stops the spinner and empties the list in
     * step with the rows shown.
     */
    @SuppressWarnings("unchecked")
    static void pagingRules(String api, RecyclerView rv, SwipeRefreshLayout srl) throws Exception {
        TestServer.settle(); // the screen's own first requests are answered
        List<String> pages = new ArrayList<>();
        int[] mode = {1}; // 1: more pages than sent, and later pages fail; 0: as stored; -1: an error code
        // An array holds the saved handler so the lambda can call the handler that route returns.
        Function<Req, Object>[] old = new Function[1];
        old[0] = route(api, r -> {
            // Every page number asked for is recorded, so the retry can be checked against it.
            pages.add(r.get("pageNoNum"));
            if (mode[0] < 0) {
                return reply(0, "系统维护中");
            }
            // In mode 1 only page 1 is answered, and its total is raised to 1000, so the list
            // expects more pages and its request for page 2 fails.
            if (mode[0] > 0 && !"1".equals(r.get("pageNoNum"))) {
                throw new IllegalStateException("down");
            }
            Map<String, Object> m = (Map<String, Object>) old[0].apply(r);
            if (mode[0] > 0) {
                ((Map<String, Object>) m.get("page")).put("total", 1000);
            }
            return m;
        });
        try {
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing() && "加载失败，点击重试".equals(footer(rv).getText().toString()));
            mode[0] = 0;
            // The first request after the footer tap must be for page 2 again, not page 3.
            int asked = pages.size();
            footer(rv).performClick();
            TestServer.await(() -> footer(rv) != null && pages.size() > asked);
            assertEquals("2", pages.get(asked));
            // Back in mode 0 the stored total applies, so the list reaches its end.
            TestServer.await(() -> "没有更多数据了".equals(footer(rv).getText().toString()));

            mode[0] = -1;
            pull(srl);
            TestServer.await(() -> !srl.isRefreshing());
            // An error-code refresh must leave no item rows either in the adapter or among the
            // laid-out children.
            assertEquals(0, items(rv));
            assertEquals(0, shown(rv));
        } finally {
            // The saved handler is put back even when a check fails.
            route(api, old[0]);
        }
    }

    /** A pull whose first request (the grid or banner above the list) fails, or answers an error code, still asks for the list and ends. */
    @SuppressWarnings("unchecked")
    private static void headGoesWrong(SwipeRefreshLayout srl, Predicate<Req> head, Predicate<Req> list) throws Exception {
        TestServer.settle(); // the screen's own first requests are answered
        // The head request goes wrong in two ways in turn: null means it throws, and the other
        // value is an error-code reply.
        for (Object wrong : new Object[]{null, reply(0, "系统维护中")}) {
            List<Req> asked = new ArrayList<>();
            Function<Req, Object>[] old = new Function[1];
            old[0] = route("ARTICLE_LIST", r -> {
                // Head requests are kept out of asked; every other request is recorded and
                // answered by the saved handler.
                if (head.test(r)) {
                    if (wrong == null) {
                        throw new IllegalStateException("down");
                    }
                    return wrong;
                }
                asked.add(r);
                return old[0].apply(r);
            });
            try {
                pull(srl);
                // The pull must end and must still have asked for the list matched by the list
                // predicate.
                TestServer.await(() -> !srl.isRefreshing() && asked.stream().anyMatch(list));
            } finally {
                route("ARTICLE_LIST", old[0]);
            }
        }
    }

    /** What a pull on the list does: the spinner shows and the screen's refresh listener runs. */
    static void pull(SwipeRefreshLayout srl) throws Exception {
        TestServer.await(() -> true); // the frames a device would have drawn before the pull
        // mListener is the private field SwipeRefreshLayout keeps for the listener the screen set;
        // calling it directly skips the touch gesture. If that field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // The spinner is turned on before the listener runs, as a swipe would, so the screen must
        // turn it off itself.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }

}
