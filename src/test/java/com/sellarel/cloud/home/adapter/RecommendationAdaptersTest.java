/*
 * Fills AdapterRecommendationWithList with the first account's recommendation groups, read
 * straight out of the server state, so the expected texts and paths come from the same seed. Every
 * group row holds a nested RecyclerView of entries. The tests check the visible texts, that title
 * and entry clicks open WebViewActivity at the server base plus a path, the divider count after a
 * row is recycled, and what clicks do with no network.
 */
package com.sellarel.cloud.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellarel.cloud.base.account.AccountProxy;
import com.sellarel.cloud.home.HomeRun;
import com.sellarel.cloud.home.WebViewActivity;
import com.sellarel.mcloud.data.bean.dbtable.Recommendation;
import com.sellarel.mcloud.kidney.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecommendationAdaptersTest {

    private HomeRun run;
    private ListView list;

    /** The seeded recommendation groups, shown in a list as a screen would show them. */
    @Before
    public void showGroups() throws Exception {
        run = new HomeRun();
        // The anonymous TypeToken subclass keeps the List<Recommendation> type so that Gson can
        // build the list from the JSON array.
        List<Recommendation> groups = new Gson().fromJson(run.server.state().getAsJsonArray("accounts").get(0)
                .getAsJsonObject().get("recommendations"), new TypeToken<List<Recommendation>>() {
        }.getType());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(host);
        AdapterRecommendationWithList adapter = new AdapterRecommendationWithList(host);
        list.setAdapter(adapter);
        host.setContentView(list);
        adapter.setItems(groups);
        // The tests index rows and entries directly, so setup waits until both group rows and the
        // first group's two entries exist.
        HomeRun.waitFor(() -> list.getChildCount() == 2 && entries(0).getChildCount() == 2);
    }

    @After
    public void stopServer() {
        run.stop();
    }

    private RecyclerView entries(int group) {
        // Each group row's entries sit in its own nested RecyclerView.
        return list.getChildAt(group).findViewById(R.id.rv_lirwl_reco_list);
    }

    private void assertOpens(View view, String path) {
        view.performClick();
        // HomeRun.nextStarted gives the Intent the click just started.
        Intent page = HomeRun.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(run.server.getBaseUrl() + path, page.getStringExtra("url"));
    }

    @Test
    public void groupsShowTheirEntriesAndOpenTheirPages() {
        assertEquals(Arrays.asList("饮食指导", "低盐饮食怎么吃", "每天食盐不超过 5 克", "优质低蛋白饮食", "蛋白质以鸡蛋、牛奶、瘦肉为主"),
                HomeRun.visibleTexts(list.getChildAt(0)));
        assertEquals(Arrays.asList("运动康复", "每天散步三十分钟", "饭后散步，量力而行"), HomeRun.visibleTexts(list.getChildAt(1)));
        assertOpens(list.getChildAt(0).findViewById(R.id.ll_title), "/recommend/diet");
        assertOpens(entries(0).getChildAt(1).findViewById(R.id.rl_content), "/recommend/low-protein");
    }

    @Test
    public void entriesSpanTheListAndARecycledRowKeepsOneDivider() {
        assertEquals(entries(0).getWidth(), entries(0).getChildAt(0).getWidth());
        ((AdapterRecommendationWithList) list.getAdapter()).getView(1, list.getChildAt(0), list);
        assertEquals(1, entries(0).getItemDecorationCount());
    }

    @Test
    public void offlineTitleAndEntryGoToSignIn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes both clicks below run offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (View view : new View[]{list.getChildAt(1).findViewById(R.id.ll_title), entries(1).getChildAt(0)}) {
            // The account is cleared before each click. Afterwards no screen has started and an
            // account is set again, for both the title and the first entry of the second group.
            AccountProxy.getInstance().setAccount(null);
            view.performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertNotNull(AccountProxy.getInstance().getAccount());
        }
    }
}
