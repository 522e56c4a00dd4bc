/*
 * Drives the home tab's screens in Robolectric against TestServer. Each test builds a screen with
 * open and waits with TestServer.await until its lists are filled from the server's replies. It
 * then reads rows and clicks views, checking the component and string extras of the Intent each
 * click starts. The static helpers at the end are shared with HomeRulesTest: items and row count
 * and lay out RecyclerView rows while skipping rows whose view type is not 0, next takes exactly
 * one started activity, and assertOpens joins a click to those checks.
 */
package com.seltano.dxxr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seltano.dxxr.activity.*;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.seltano.dxxr.adapter.CountyAdapter;
import com.seltano.dxxr.adapter.PagingAdapter;
import com.seltano.dxxr.bean.ColumnBean;
import com.seltano.dxxr.fragment.home.HomeFragment;
import com.seltano.dxxr.fragment.home.PeopleQueryFragment;
import com.seltano.dxxr.fragment.news.CountyFragment;
import com.seltano.dxxr.fragment.news.FangzhiFragment;
import com.seltano.dxxr.fragment.news.OtherCountyFragment;
import com.seltano.dxxr.view.paging.PageGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab jobs: column tabs and search, the home page, its icon grid and the list screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        // TestServer.get() is called before every test, so the server is obtained before any
        // screen is built and sends its first requests.
        TestServer.get();
    }

    @Test
    public void columnTabsAndSearch() {
        MainActivity main = open(MainActivity.class, new Intent());
        View index = main.findViewById(R.id.tab_news).getRootView();
        TabLayout tabs = index.findViewById(R.id.tab_news);
        // The tabs come from the server's column list, so the test waits for all four before
        // reading tab 1; getTabAt returns null for a position that does not exist yet.
        TestServer.await(() -> tabs.getTabCount() == 4);
        assertEquals("法治", tabs.getTabAt(1).getText().toString());
        ViewPager vp = index.findViewById(R.id.vp_news);
        Class<?>[] pages = {HomeFragment.class, FangzhiFragment.class, PeopleQueryFragment.class, OtherCountyFragment.class};
        for (int i = 0; i < 4; i++) {
            // The exact class is compared, so a subclass at one of these positions would fail the
            // check.
            assertEquals(pages[i], ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getClass());
        }
        // Only the fourth page is checked for its argument; getItem is called again here, so the
        // argument must be set each time the adapter builds that page.
        assertEquals("214", ((FragmentPagerAdapter) vp.getAdapter()).getItem(3).getArguments().getString("code"));
        assertOpens(main, main.findViewById(R.id.ll_center), SearchActivity.class);

        SearchActivity search = open(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search)).setText("全国秋粮");
        // The search is sent on the tv_search click, not as the text is typed, so the wait below
        // covers the reply to this click.
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = search.findViewById(R.id.rv_search);
        // items counts only view type 0, so one means one article row, whatever header or footer
        // rows the adapter adds.
        TestServer.await(() -> items(rv) == 1);
        assertEquals("全国秋粮收购工作展开", text(row(rv, 0), R.id.tv_title));
        assertOpens(search, row(rv, 0).findViewById(R.id.ll_open), WebViewActivity.class, "infoId", "7");
    }

    /**
     * Native graphics mode gives the decoded Bitmap real pixels, which the colour check below
     * reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homePageSectionsAndTheirLinks() {
        MainActivity main = open(MainActivity.class, new Intent());
        View home = home(main);
        RecyclerView columns = home.findViewById(R.id.rv_zt);
        // Only these two lists are waited for; the other sections are read straight after, so they
        // must be filled by then as well.
        TestServer.await(() -> items(columns) == 6 && items(home.findViewById(R.id.rv_stxkz)) == 2);
        assertEquals("全省经济运行情况发布", text(row(home.findViewById(R.id.rv_home_szyw_news), 0), R.id.tv_title));
        // A column row's picture, fetched from the stand-in (column 1021: the green placeholder).
        Bitmap picture = TestServer.shownPicture(row(columns, 0).findViewById(R.id.iv_zt));
        int green = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2); // #43A047, in Glide's RGB 565
        // Each channel may differ by less than 8 because RGB 565 keeps 5 or 6 bits per channel.
        // For example, red 0x43 is stored as 8 in 5 bits and read back as 0x42, and blue 0x47
        // comes back as 0x42, a difference of 5.
        assertTrue(Math.abs(Color.red(green) - 0x43) < 8 && Math.abs(Color.green(green) - 0xA0) < 8 && Math.abs(Color.blue(green) - 0x47) < 8);
        // Only the first article shows the tv_zd mark and the second hides it; HomeRulesTest
        // checks that a row taking the first place after a refresh does not keep the mark.
        assertEquals(View.VISIBLE, row(home.findViewById(R.id.rv_home_szyw_news), 0).findViewById(R.id.tv_zd).getVisibility());
        assertEquals(View.GONE, row(home.findViewById(R.id.rv_home_szyw_news), 1).findViewById(R.id.tv_zd).getVisibility());
        assertEquals("雁门秋色", text(row(home.findViewById(R.id.rv_home_news), 0), R.id.tv_title));
        assertEquals("县医院新院区投入使用", text(row(home.findViewById(R.id.rv_home_news2), 0), R.id.tv_title));
        assertEquals("法律援助进社区", text(row(home.findViewById(R.id.rv_fazhi), 0), R.id.tv_title));
        assertEquals("代县美食：麻片", text(row(home.findViewById(R.id.rv_shopping), 0), R.id.tv_title));
        assertEquals("雁门关日出", ((TextView) home.findViewById(R.id.tv_hd_title)).getText().toString());

        // Column rows by type: 1 news, 2 and 4 sub-columns, 3 web page, 6 through columnDetail, 5 column types.
        assertOpens(main, row(columns, 0).findViewById(R.id.ll_open), VillageNewsActivity.class, "infoId", "1021", "type", "new");
        assertOpens(main, row(columns, 1).findViewById(R.id.ll_open), HistoryPartyActivity.class, "code", "1022", "ColumnType", "2");
        assertOpens(main, row(columns, 2).findViewById(R.id.ll_open), Html5Activity.class, "url", "https://www.example.com/zwfw");
        // The type-6 row reaches the same screen and infoId as row 0, but its type extra is not
        // asserted.
        assertOpens(main, row(columns, 3).findViewById(R.id.ll_open), VillageNewsActivity.class, "infoId", "1021");
        assertOpens(main, row(columns, 4).findViewById(R.id.ll_open), HistoryPartyActivity.class, "code", "1025", "ColumnType", "4");
        assertOpens(main, row(columns, 5).findViewById(R.id.ll_open), NewCloumTypeActivity.class, "code", "1026");
        // The license row passes its id as the string "0" along with its url.
        assertOpens(main, row(home.findViewById(R.id.rv_stxkz), 0).findViewById(R.id.ll_open), Html5Activity.class,
                "url", "https://www.example.com/license", "id", "0");

        // Both banners and the notice ticker.
        ViewPager top = ((RollPagerView) home.findViewById(R.id.vp_home)).getViewPager();
        ViewPager zt = ((RollPagerView) home.findViewById(R.id.vp_zt)).getViewPager();
        // getRealCount gives the number of banner entries without the pages the looping adapter
        // repeats; both banners hold two.
        assertEquals(2, ((LoopPagerAdapter) top.getAdapter()).getRealCount());
        assertEquals(2, ((LoopPagerAdapter) zt.getAdapter()).getRealCount());
        // Only the target screen is checked for the top banner, while the topic banner must also
        // pass type "zt".
        assertOpens(main, top.getChildAt(0), WebViewActivity.class);
        assertOpens(main, zt.getChildAt(0), VillageNewsActivity.class, "type", "zt");
        // Child 1 of the flipper is taken as a TextView, so that child must be the notice line
        // itself.
        View notice = ((ViewFlipper) home.findViewById(R.id.tv_banner)).getChildAt(1);
        assertEquals("关于开展人口抽样调查的通告", ((TextView) notice).getText().toString());
        assertOpens(main, notice, WebViewActivity.class, "infoId", "13");

        // "More" links, the video-news card and the interaction card.
        assertOpens(main, home.findViewById(R.id.tv_more_zt), SpecialActivity.class);
        // Each "more" link is checked for its screen and, where given, the column id it passes as
        // infoId.
        assertOpens(main, home.findViewById(R.id.tv_more_huodong), WonderfulCityActivity.class);
        assertOpens(main, home.findViewById(R.id.tv_more_fazhi), FaZhiActivity.class);
        assertOpens(main, home.findViewById(R.id.tv_more_techan), VillageNewsActivity.class, "infoId", "740");
        assertOpens(main, home.findViewById(R.id.tv_more_szyw_news), VillageNewsActivity.class, "infoId", "729");
        assertOpens(main, home.findViewById(R.id.tv_more_news), VillageNewsActivity.class, "infoId", "211");
        assertOpens(main, home.findViewById(R.id.tv_more_news2), VillageNewsActivity.class, "infoId", "1402");
        // The notice strip also passes the section name along with its column id.
        assertOpens(main, home.findViewById(R.id.ll_gg), VillageNewsActivity.class, "infoId", "597", "name", "公告");
        assertOpens(main, home.findViewById(R.id.tv_dxxw), MoreMediaActivity.class, "typeId", "dxxw");
        assertOpens(main, home.findViewById(R.id.iv_play), TvPlayActivity.class, "SubjectId", "1", "title", "代县新闻");
        assertOpens(main, home.findViewById(R.id.ll_hd), ShortVideoPlayActivity.class, "infoId", "23");
    }

    @Test
    public void iconGridLogsEachTapAndOpensItsScreen() {
        MainActivity main = open(MainActivity.class, new Intent());
        PageGridView grid = home(main).findViewById(R.id.pagingGridView2);
        // Waits until an adapter is set on the grid before reading its size or data.
        TestServer.await(() -> grid.getAdapter() != null);
        // The count of 20 includes any null slots in getData, which tap passes over.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home(main).findViewById(R.id.pageindicator).getVisibility());
        List<?> data = ((PagingAdapter) grid.getAdapter()).getData();
        assertEquals("BSZN", ((ColumnBean.ColumnData) data.get(0)).getNumber());
        assertEquals("WMDX", ((ColumnBean.ColumnData) data.get(1)).getNumber());
        Object[][] expect = {{"BSZN", PeopleQueryActivity.class}, {"yanmenhao", TownShipActivity.class},
                {"ZW", GovernmentActivity.class}, {"ZB", TabLiveListActivity.class}, {"GG", VillageNewsActivity.class},
                {"WMDX", CivilizationActivity.class}, {"HJ", PublicBlogActivity.class}, {"DS", WebshopActivity.class},
                {"WDDY", LoginActivity.class}, {"suishoupai", ShotActivity.class}, {"活动", WonderfulCityActivity.class},
                {"DSP", SmallVideoActivity.class}, {"", Html5Activity.class}};
        // WDDY is tapped before any login here and so must open LoginActivity. Every tap must add
        // a visit log (tap waits for it), and that log must carry the tapped icon's id and type
        // "73".
        for (Object[] e : expect) {
            // The entry with an empty number matches an icon whose number is null, because tap
            // turns "null" into "".
            ColumnBean.ColumnData c = tap(main, grid, (String) e[0]);
            Intent next = next(main);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            Map<String, String> log = last(TestServer.get().visitLogs());
            assertEquals(c.getId(), log.get("infoId"));
            assertEquals("73", log.get("type"));
        }
        // After TestServer.login, the same WDDY icon leads to SubscribeListActivity instead of the
        // login screen.
        TestServer.login();
        tap(main, grid, "WDDY");
        assertEquals(SubscribeListActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main, grid, "xuexiqiangguo");
        // This icon shows a dialog when the app it targets is not on the device; the positive
        // button starts a view intent for a download page and a toast reports the missing app.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://h5.xuexi.cn/page/download.html", next(main).getDataString());
        assertEquals("您未安装学习强国", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void columnScreensShowSubColumnsOrNews() {
        // With an empty type, the screen for infoId 880 lists sub-columns in rv_colum and hides
        // the news refresh layout.
        VillageNewsActivity guide = open(VillageNewsActivity.class, new Intent().putExtra("name", "办事指南").putExtra("infoId", "880").putExtra("type", ""));
        RecyclerView sub = guide.findViewById(R.id.rv_colum);
        TestServer.await(() -> items(sub) == 2);
        assertEquals(View.GONE, guide.findViewById(R.id.srl_news).getVisibility());
        assertOpens(guide, row(sub, 0).findViewById(R.id.ll_hd), VillageNewsActivity.class, "infoId", "881", "type", "new");
        // With type "zt", the same screen lists articles in rv_news instead.
        VillageNewsActivity topic = open(VillageNewsActivity.class, new Intent().putExtra("name", "乡村振兴在行动").putExtra("infoId", "100").putExtra("type", "zt"));
        RecyclerView news = topic.findViewById(R.id.rv_news);
        TestServer.await(() -> items(news) == 2);
        assertEquals("县医院新院区投入使用", text(row(news, 0), R.id.tv_title));

        HistoryPartyActivity party = open(HistoryPartyActivity.class, new Intent().putExtra("title", "红色记忆").putExtra("code", "1025").putExtra("ColumnType", "4"));
        RecyclerView partyRv = party.findViewById(R.id.rv_news);
        // One item but two adapter entries: position 0 is the header that holds rv_top_new, which
        // head reads below.
        TestServer.await(() -> items(partyRv) == 1 && partyRv.getAdapter().getItemCount() == 2);
        assertOpens(party, row(partyRv, 0).findViewById(R.id.ll_hd), VillageNewsActivity.class, "infoId", "10251");
        // head works here because row has just laid out the list, so the header's view holder
        // exists.
        RecyclerView top = head(partyRv).findViewById(R.id.rv_top_new);
        assertEquals("杨家将的故事", text(row(top, 0), R.id.tv_title));

        NewCloumTypeActivity types = open(NewCloumTypeActivity.class, new Intent().putExtra("title", "便民服务").putExtra("code", "1026"));
        RecyclerView typesRv = types.findViewById(R.id.rv_news);
        TestServer.await(() -> items(typesRv) == 1);
        assertOpens(types, row(typesRv, 0).findViewById(R.id.ll_open), VillageNewsActivity.class, "infoId", "10261", "type", "new");
    }

    @Test
    public void legalScreensShowGridAndList() {
        FaZhiActivity fazhi = open(FaZhiActivity.class, new Intent());
        RecyclerView list = fazhi.findViewById(R.id.rv_book);
        TestServer.await(() -> items(list) == 2 && items(fazhi.findViewById(R.id.rv_blog)) == 2);
        assertEquals("法律援助进社区", text(row(list, 0), R.id.tv_title));
        assertOpens(fazhi, row(list, 0).findViewById(R.id.ll_open), WebViewActivity.class, "infoId", "14");

        MainActivity main = open(MainActivity.class, new Intent());
        TabLayout columns = main.findViewById(R.id.tab_news);
        // Selecting tab 1 makes the pager create FangzhiFragment; fragment() returns it only once
        // it has a view.
        TestServer.await(() -> columns.getTabCount() > 1);
        columns.getTabAt(1).select();
        View tab = fragment(main, FangzhiFragment.class).getView();
        RecyclerView book = tab.findViewById(R.id.rv_book);
        // The legal tab must show its own lists, one row each, not the two rows FaZhiActivity
        // showed above.
        TestServer.await(() -> items(book) == 1 && items(tab.findViewById(R.id.rv_blog)) == 1);
        assertEquals("交通安全宣传周启动", text(row(book, 0), R.id.tv_title));
        assertEquals("普法课堂", text(row(tab.findViewById(R.id.rv_blog), 0), R.id.tv_title));
    }

    @Test
    public void newsScreenTabsBannerAndScrolling() {
        NewsActivity news = open(NewsActivity.class, new Intent());
        TabLayout tabs = news.findViewById(R.id.tab_news);
        TestServer.await(() -> tabs.getTabCount() == 4);
        CountyFragment county = fragment(news, CountyFragment.class);
        RecyclerView rv = county.getView().findViewById(R.id.rv_county);
        TestServer.await(() -> items(rv) == 3);
        // row is called only to lay the list out, so the header's view holder exists before head
        // reads position 0.
        row(rv, 0);
        assertEquals(2, ((CountyAdapter) ((RollPagerView) head(rv).findViewById(R.id.vp_county)).getViewPager().getAdapter()).getRealCount());
        // The list is measured again at 150 px high so its content is taller than the list and
        // scrollBy can move it; row had laid it out 100000 px high.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 150);
        rv.scrollBy(0, 5000);
        // Scrolling down leaves the tabs visible, and scrolling back to the top hides them; both
        // states follow the scroll of the county list.
        assertEquals(View.VISIBLE, tabs.getVisibility());
        rv.scrollBy(0, -5000);
        assertEquals(View.GONE, tabs.getVisibility());
        tabs.getTabAt(3).select();
        // A view is read from getItem(3), so this relies on getItem returning the instance the
        // pager shows; a fresh, unattached fragment would have a null view.
        Fragment village = ((FragmentPagerAdapter) ((ViewPager) news.findViewById(R.id.vp_news)).getAdapter()).getItem(3);
        RecyclerView other = village.getView().findViewById(R.id.rv_county);
        TestServer.await(() -> items(other) > 0);
        // A row in the fourth tab's list opens VoteActivity rather than an article screen.
        assertOpens(news, row(other, 0).findViewById(R.id.ll_open), VoteActivity.class);

        CunNewsActivity cun = open(CunNewsActivity.class, new Intent().putExtra("name", "时政要闻").putExtra("infoId", "729").putExtra("metaDescription", "全县时政要闻。"));
        RecyclerView cunRv = cun.findViewById(R.id.rv_news);
        TestServer.await(() -> items(cunRv) == 2);
        // Row 1 is clicked, so the second item must open the article with infoId 7.
        assertOpens(cun, row(cunRv, 1).findViewById(R.id.ll_open), WebViewActivity.class, "infoId", "7");
    }

    @Test
    public void listScreensLoadAndOpenTheirItems() {
        SpecialActivity special = open(SpecialActivity.class, new Intent());
        RecyclerView rv = special.findViewById(R.id.rv_special);
        TestServer.await(() -> items(rv) == 2);
        // The whole row is clicked, not a child view, and the intent is read directly to check its
        // type and name.
        row(rv, 0).performClick();
        Intent topic = next(special);
        assertEquals("zt", topic.getStringExtra("type"));
        assertEquals("乡村振兴在行动", topic.getStringExtra("name"));

        WonderfulCityActivity city = open(WonderfulCityActivity.class, new Intent());
        RecyclerView cityRv = city.findViewById(R.id.rv_city);
        TestServer.await(() -> items(cityRv) == 2);
        assertEquals("中秋灯会点亮古城", text(row(cityRv, 0), R.id.tv_hd_title));
        assertOpens(city, row(cityRv, 0).findViewById(R.id.ll_hd), WebViewActivity.class, "infoId", "504");

        CivilizationActivity civ = open(CivilizationActivity.class, new Intent().putExtra("title", "文明代县").putExtra("code", "1015"));
        RecyclerView civRv = civ.findViewById(R.id.rv_news);
        // One item among three adapter entries means two rows of other view types in this list.
        TestServer.await(() -> items(civRv) == 1 && civRv.getAdapter().getItemCount() == 3);
        assertOpens(civ, row(civRv, 0).findViewById(R.id.ll_open), WebViewActivity.class, "infoId", "37");

        QRcodeNewsActivity qr = open(QRcodeNewsActivity.class, new Intent().putExtra("name", "社保查询").putExtra("infoId", "663"));
        RecyclerView qrRv = qr.findViewById(R.id.rv_news);
        // At least two rows are needed. Titles are joined with '/', and only those two titles
        // appearing next to each other in that order is checked, so other rows may come before or
        // after them.
        TestServer.await(() -> items(qrRv) >= 2);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < items(qrRv); i++) {
            titles.append(text(row(qrRv, i), R.id.tv_title)).append('/');
        }
        assertTrue(titles.toString(), titles.toString().contains("有线电视缴费/社保查询/"));

        PublicBlogActivity blog = open(PublicBlogActivity.class, new Intent());
        RecyclerView links = blog.findViewById(R.id.rv_blog);
        TestServer.await(() -> items(links) == 2 && items(blog.findViewById(R.id.rv_book)) == 2);
        // A row of the link list is clicked as a whole and opens a web page by url.
        assertOpens(blog, row(links, 0), Html5Activity.class, "url", "https://www.example.com/library");

        ShotActivity shot = open(ShotActivity.class, new Intent());
        RecyclerView shots = shot.findViewById(R.id.rv_shot);
        TestServer.await(() -> items(shots) == 3);
        assertOpens(shot, row(shots, 0).findViewById(R.id.ll_open), LifeVideoPlayActivity.class, "url", "https://media.example/dxxr/shot4.mp4");

        WebshopActivity shop = open(WebshopActivity.class, new Intent());
        // The shop screen is checked through the Robolectric shadow by the URL its WebView last
        // loaded.
        TestServer.await(() -> "https://shop.example.com/dxxr".equals(shadowOf((android.webkit.WebView) shop.findViewById(R.id.web)).getLastLoadedUrl()));
        // The title bar's own tv_title shows the shop name.
        assertEquals("代县特产商城", text(shop.findViewById(R.id.ll_title), R.id.tv_title));
    }

    @Test
    public void paperListOpensAPaper() {
        PaperListActivity papers = open(PaperListActivity.class, new Intent().putExtra("name", "数字报"));
        RecyclerView rv = papers.findViewById(R.id.rv_media);
        // The first page holds ten papers; HomeRulesTest pages on from here to the total.
        TestServer.await(() -> items(rv) == 10);
        assertEquals("代县报 第12期", text(row(rv, 0), R.id.tv_name));
        // A paper opens as a web page with type "2" and its issue number as id.
        assertOpens(papers, row(rv, 0).findViewById(R.id.ll_paper), Html5Activity.class,
                "url", "https://paper.example/dxxr/12.html", "type", "2", "id", "12");
    }

    // ---- helpers, shared with HomeRulesTest

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible. The
        // await with an always-true condition then lets pending frames and tasks run before the
        // caller reads views.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.await(() -> true);
        return a;
    }

    static View home(FragmentActivity main) {
        // MainActivity's HomeFragment may sit in a child fragment manager and get its view later,
        // so this waits for the search to find it.
        TestServer.await(() -> fragment(main, HomeFragment.class) != null);
        return fragment(main, HomeFragment.class).getView();
    }

    /** The fragment of the type that has a view, among the activity's fragments and the fragments within them. */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == type && f.getView() != null) {
                return (F) f;
            }
            F inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Rows of a list that are items (not its header or load-more footer). */
    static int items(RecyclerView rv) {
        int n = 0;
        // The adapter is read on every step and a null adapter gives 0. Any row of a type other
        // than 0 is not counted, so headers and footers must use other view types.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            n += rv.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    /** The row at pos (counting items only), laid out. */
    static View row(RecyclerView rv, int pos) {
        // A list that cannot scroll vertically is taken as horizontal and given 100000 px of
        // width; a vertical one is 1080 wide and 100000 tall. Either way, all rows are bound and
        // laid out at once, so any position can be found.
        boolean wide = !rv.getLayoutManager().canScrollVertically();
        rv.measure(View.MeasureSpec.makeMeasureSpec(wide ? 100000 : 1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        // A non-item row at position 0 is a header, which shifts items by one: with a header,
        // row(rv, 0) reads adapter position 1. Only a single leading header is allowed for.
        int first = rv.getAdapter().getItemCount() > 0 && rv.getAdapter().getItemViewType(0) != 0 ? 1 : 0;
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos + first);
        // The message names the list's id and its adapter count, so a missing row shows how many
        // rows there were.
        assertNotNull("no row " + pos + " in " + rv.getResources().getResourceEntryName(rv.getId()) + " of " + rv.getAdapter().getItemCount(), vh);
        return vh.itemView;
    }

    static View head(RecyclerView rv) {
        // Position 0 must already be laid out, for example by row, or this throws a
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        // A one-element array lets the lambda keep the intent it took.
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // getNextStartedActivity removes what it returns, so a second intent still queued means a
        // click started more than one screen, which fails here.
        assertNull(shadowOf(a).getNextStartedActivity());
        return next[0];
    }

    /** Clicks the view and checks the screen it starts and the extras (name, value pairs) it passes. */
    static void assertOpens(Activity a, View v, Class<?> screen, String... extras) {
        v.performClick();
        Intent next = next(a);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Extras come as name and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name. Only string extras are compared, with
        // the name as the assert message.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], next.getStringExtra(extras[i]));
        }
    }

    /** Taps the icon with the number, with the grid laid out wide enough for all its pages (a frame may lay it out again). */
    private static ColumnBean.ColumnData tap(Activity a, PageGridView grid, String number) {
        // The grid is laid out 10000 px wide so every page of icons becomes a child; only children
        // are searched, so an icon that is not laid out is not found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 10000, grid.getMeasuredHeight());
        for (int i = 0; i < grid.getChildCount(); i++) {
            int pos = grid.getChildAdapterPosition(grid.getChildAt(i));
            Object c = ((PagingAdapter) grid.getAdapter()).getData().get(pos);
            // String.valueOf turns a null number into "null", which replace removes, so the number
            // "" matches icons without a number; null slots in the data are skipped.
            if (c != null && number.equals(String.valueOf(((ColumnBean.ColumnData) c).getNumber()).replace("null", ""))) {
                // The log count from before the click makes the wait end only once this tap's own
                // visit log has arrived.
                int logs = TestServer.get().visitLogs().size();
                grid.getChildAt(i).performClick();
                TestServer.await(() -> TestServer.get().visitLogs().size() > logs);
                return (ColumnBean.ColumnData) c;
            }
        }
        throw new AssertionError("no icon " + number);
    }

    private static Map<String, String> last(List<Map<String, String>> l) {
        // Throws if nothing has been logged yet; the caller relies on tap having waited for a new
        // log.
        return l.get(l.size() - 1);
    }
}
