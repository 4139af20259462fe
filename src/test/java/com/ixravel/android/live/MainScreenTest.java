/*
 * Exercises MainActivity after a login. It covers the job list with paged loading, a failed page
 * and pull-to-refresh, job details, the news tab with its banner and dots, suggestions sent to the
 * stub server, and buttons that open other screens. Each test registers a new phone and starts
 * MainActivity in setUp. tap runs queued main-looper work so a fragment switch has finished before
 * the next view lookup. List counts are written as items plus one for the extra row each list
 * holds.
 */
package com.ixravel.android.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixravel.android.AppTestCase;
import com.ixravel.android.R;
import com.ixravel.android.framework.bussiness.net.NetUtil;
import com.ixravel.android.framework.model.pojo.Information;
import com.ixravel.android.framework.ui.CssWebNewsActivity;
import com.ixravel.android.live.bean.Job;
import com.ixravel.android.live.fragment.JobFragment;
import com.ixravel.android.live.fragment.NewsFragment;
import com.ixravel.android.live.ui.AccountMenuActivity;
import com.ixravel.android.live.ui.AiActivity;
import com.ixravel.android.live.ui.JobDetailsActivity;
import com.ixravel.android.live.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    private MainActivity main;
    private String userId;

    @Before
    public void loginAndOpenTheMainScreen() throws Exception {
        userId = registerAndLogin("13700000001");
        main = start(MainActivity.class, new Intent());
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the fragment transaction the click posted, so shown() and
        // findViewById see the new page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void jobsAreListedFirstAndATapOpensTheDetails() {
        assertTrue(shown() instanceof JobFragment);
        ListView list = main.findViewById(R.id.mLvJobList);
        // The list holds twelve jobs plus the load-more row, and it fills asynchronously, hence
        // the wait.
        waitFor(() -> list.getCount() == 12 + 1);
        // populateItems lays the rows out so getChildAt returns real item views.
        shadowOf(list).populateItems();
        assertEquals("J001", ((TextView) list.getChildAt(0).findViewById(R.id.mTvId)).getText().toString());
        assertEquals("电工", ((TextView) list.getChildAt(0).findViewById(R.id.mTvProductName)).getText().toString());
        // Positions are zero-based, so the third row opens J003, passed as the mStrProductsId
        // extra.
        shadowOf(list).performItemClick(2);
        Intent details = nextStarted();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("J003", details.getStringExtra("mStrProductsId"));
        JobDetailsActivity job = start(JobDetailsActivity.class, details);
        // Details load asynchronously, so the test waits for the title before checking the summary
        // line and description.
        waitFor(() -> "货车司机".equals(text(job, R.id.mTvProductName)));
        assertEquals("天津 滨海新区 · 3-5年 · 五险一金", text(job, R.id.mTvProductId));
        assertEquals("驾驶厢式货车配送京津地区门店，持B2驾照。", text(job, R.id.mTvProductDetailsDescription));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAPullDownStartsAgain() throws Exception {
        // Sixty jobs make a first page of fifty and a second page of ten.
        JSONArray jobs = new JSONArray();
        for (int i = 1; i <= 60; i++) {
            jobs.add(new JSONObject().fluentPut("productsid", "J" + i).fluentPut("proName", "职位" + i));
        }
        Files.write(new File(data, "jobs.json").toPath(), jobs.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The stub server is restarted over the rewritten data directory. NetUtil.SERVER_HOST is
        // pointed at its port before MainActivity starts, so the first request already reaches it.
        server.stop();
        server = new StubServer(0, data).start();
        NetUtil.SERVER_HOST = "http://localhost:" + server.getPort();
        main = start(MainActivity.class, new Intent());
        ListView list = main.findViewById(R.id.mLvJobList);
        waitFor(() -> list.getCount() == 50 + 1);
        // The footer view is taken from the adapter at position 50, just past the first page.
        View footer = list.getAdapter().getView(50, null, list);
        // a page that fails is asked for again by the next 加载更多
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the next load fails with the no-network toast and the count
        // stays at 51.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        footer.performClick();
        waitFor(() -> "网络连接不可用，请检查网络设置".equals(toast()));
        assertEquals(50 + 1, list.getCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        footer.performClick();
        // With the network back, the same footer loads the remaining ten. Its load-more part hides
        // once all sixty are listed.
        waitFor(() -> list.getCount() == 60 + 1);
        assertEquals(View.GONE, footer.findViewById(R.id.mLMore).getVisibility());
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            ids.add(((Job) list.getItemAtPosition(i)).getProductsid());
        }
        // Sixty distinct ids show that the failed attempt neither skipped nor repeated a page.
        assertEquals(60, ids.size());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // A drag from y 10 to y 400 at the top of the list is the pull-down gesture. The refresh
        // returns to the first fifty in order and shows the load-more part again.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 400, 0));
        waitFor(() -> list.getCount() == 50 + 1);
        for (int i = 0; i < 50; i++) {
            assertEquals("J" + (i + 1), ((Job) list.getItemAtPosition(i)).getProductsid());
        }
        assertEquals(View.VISIBLE, footer.findViewById(R.id.mLMore).getVisibility());
    }

    @Test
    public void unknownJobShowsTheServersMessage() {
        start(JobDetailsActivity.class, new Intent().putExtra("mStrProductsId", "J999"));
        // An unknown id brings the server's message up as a toast.
        waitFor(() -> "职位不存在".equals(toast()));
    }

    @Test
    public void newsListsEightArticlesUnderTheBannerAndATapOpensOne() {
        tap(R.id.mBtnNews);
        assertTrue(shown() instanceof NewsFragment);
        ListView list = main.findViewById(R.id.mLvContent);
        // Eight articles plus one row; position 3 is the fourth article.
        assertEquals(8 + 1, list.getCount());
        assertEquals("劳动法赔偿细则", ((Information) list.getItemAtPosition(3)).getTitle());
        ViewPager banner = main.findViewById(R.id.mViewPager);
        LinearLayout dots = main.findViewById(R.id.mLayoutLable);
        assertEquals(8, banner.getAdapter().getCount());
        banner.setCurrentItem(2);
        // Selecting a banner page selects the dot at the same index.
        assertTrue(dots.getChildAt(2).isSelected());
        shadowOf(list).performItemClick(3);
        Intent article = nextStarted();
        // The article opens in CssWebNewsActivity with its title and url passed as extras.
        assertEquals(CssWebNewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("劳动法赔偿细则", article.getStringExtra("title"));
        assertEquals("http://china.findlaw.cn/laodongfa/ctjg/jcldht/jcbcj/1416791.html", article.getStringExtra("url"));
    }

    @Test
    public void bannerTurnsByItselfAndARebuiltNewsViewKeepsItsArticlesAndDots() {
        tap(R.id.mBtnNews);
        ViewPager banner = main.findViewById(R.id.mViewPager);
        // With no input the banner moves to page 1, so it turns on its own.
        waitFor(() -> banner.getCurrentItem() == 1);
        Fragment news = shown();
        // Detaching and attaching the fragment destroys and recreates its view. The views are then
        // looked up again, and they must still hold the eight articles and keep the dots in step
        // with the pages.
        main.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        assertEquals(8 + 1, ((ListView) main.findViewById(R.id.mLvContent)).getCount());
        ((ViewPager) main.findViewById(R.id.mViewPager)).setCurrentItem(3);
        assertTrue(((LinearLayout) main.findViewById(R.id.mLayoutLable)).getChildAt(3).isSelected());
    }

    @Test
    public void suggestionCarriesTheUserAndThanks() {
        tap(R.id.mBtnSuggestion);
        ((RadioButton) main.findViewById(R.id.mRbFdType2)).setChecked(true);
        ((EditText) main.findViewById(R.id.mEtOpinionContent)).setText("希望多些北京的职位");
        // Nine characters entered leave the counter reading 191.
        assertEquals("191", ((TextView) main.findViewById(R.id.mTvContentLength)).getText().toString());
        tap(R.id.mBtnSubmit);
        waitFor(() -> "感谢您提交的宝贵意见与建议。".equals(dialogMessage()));
        JSONObject saved = server.getSuggestions().get(0);
        assertEquals(userId, saved.getString("userid"));
        // The second radio button is sent as fdType 3, together with the logged-in user id and the
        // text.
        assertEquals("3", saved.getString("fdType"));
        assertEquals("希望多些北京的职位", saved.getString("feedback"));
        // Confirming the thanks dialog finishes MainActivity.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void blankSuggestionFails() {
        tap(R.id.mBtnSuggestion);
        ((EditText) main.findViewById(R.id.mEtOpinionContent)).setText("   ");
        tap(R.id.mBtnSubmit);
        waitFor(() -> "提交失败".equals(dialogMessage()));
        assertTrue(server.getSuggestions().isEmpty());
    }

    @Test
    public void voiceResumeAndAccountPageOpenFromTheirButtons() {
        tap(R.id.mBtnAi);
        // The voice résumé button opens AiActivity and the account button opens
        // AccountMenuActivity, whose title bar is then checked.
        assertEquals(AiActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(R.id.mBtnAccount);
        Intent account = nextStarted();
        assertEquals(AccountMenuActivity.class.getName(), account.getComponent().getClassName());
        AccountMenuActivity page = start(AccountMenuActivity.class, account);
        assertEquals("我的", page.getmTvGalaxyAppbarTitle().getText().toString());
    }
}
