/*
 * Robolectric tests of SearchActivity: goods searches from the category tab, square searches from
 * a hosted Fragment3, paging of results, the empty state and the kept history. Each test types
 * into et_search and taps canel through the search helper, or sends the keyboard's search action,
 * then waits for rows in listView_result. The history list, listView, is read through its adapter,
 * and the stored records are checked in RecordsDao directly.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tuanlala.cache.search.RecordsDao;
import com.android.tuanlala.fragment.Fragment3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Search. Goods (type 0) from the category tab's search bar, the square (type 1) from
 * Fragment3's (which no tab shows: it is hosted here in a plain FragmentActivity). The typed words
 * go to the server, the results page, and the words are kept in RecordsDao.
 */
public class SearchTest extends AppTest {

    @Test
    public void categoryTabSearchFindsGoodsAndKeepsTheWords() {
        MainActivity main = startMain();
        // mian_tab_rl_4 opens the category tab, whose bar holds search_layout.
        click(main, R.id.mian_tab_rl_4);
        click(main, R.id.search_layout);
        SearchActivity search = next(main, SearchActivity.class);
        assertEquals("搜索商品", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        search(search, "耳机");
        until("the goods found", () -> results(search).containsAll(Arrays.asList("蓝牙耳机", "降噪耳机", "新款头戴耳机")));
        // 有机大米5kg matches no part of 耳机, so it must not be among the results.
        assertFalse(results(search).contains("有机大米5kg"));
        // The words are stored once the search has run, before any new screen is opened.
        assertTrue(new RecordsDao(search).isHasRecord("耳机"));

        // the next search screen shows the words again
        click(main, R.id.search_layout);
        SearchActivity again = next(main, SearchActivity.class);
        // Item 0 of the history adapter is the newest record, here the only one.
        assertEquals("耳机", history(again).getAdapter().getItem(0));
        assertTrue(shown(again).contains("耳机"));
    }

    @Test
    public void keyboardSearchActionFindsGoods() {
        // Built with no intent extras, the screen still searches goods.
        SearchActivity search = build(SearchActivity.class).setup().get();
        EditText words = search.findViewById(R.id.et_search);
        words.setText("耳机");
        // The search action goes through the field's editor action listener, with no tap on canel.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the goods found", () -> results(search).contains("降噪耳机"));
    }

    @Test
    public void squareSearchFindsWhatMembersSaid() {
        // A bare FragmentActivity hosts Fragment3 in android.R.id.content; commitNow makes its
        // view exist before the next line reads it.
        FragmentActivity host = build(FragmentActivity.class).setup().get();
        Fragment3 square = new Fragment3();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        // The square's list must have loaded before its search bar is tapped.
        until("the square", () -> texts(laidOut((RecyclerView) square.getView().findViewById(R.id.listView))).toString().contains("饼干好吃，差三人成团"));
        square.getView().findViewById(R.id.search_layout).performClick();
        SearchActivity search = next(host, SearchActivity.class);
        // This hint, unlike the goods search's 搜索商品, shows which kind of search the fragment asked
        // for.
        assertEquals("搜索产品名看他们说", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        search(search, "大米");
        until("the square found", () -> results(search).toString().contains("大米不错，已经第二次买了"));
        // The square's other post, shown before the search, is left out of the results.
        assertFalse(results(search).toString().contains("饼干好吃，差三人成团"));
    }

    @Test
    public void resultsPageAndNothingFoundShowsNoData() {
        SearchActivity search = build(SearchActivity.class).setup().get();
        // 8 goods have a 5 in their names: 6 on page 1, 2 on page 2
        search(search, "5");
        until("page 1", () -> results(search).contains("有机大米5kg"));
        // This wait needs all eight names at once, so it passes only if page 2 is added after page
        // 1 rather than replacing it.
        until("page 2", () -> results(search).containsAll(Arrays.asList("有机大米5kg", "保温杯500ml", "蜂蜜500g",
                "棉袜5双装", "红富士苹果5斤", "赣南脐橙5斤", "黄心土豆5斤", "花生油5L")));
        // 没有更多了 is a footer row in the same list, shown once the last page is in.
        until("the list's end", () -> results(search).contains("没有更多了"));

        // A second search on the same screen replaces the list, and no_data shows when nothing
        // matches.
        search(search, "没有这种商品");
        until("nothing found", () -> search.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyIsFilteredRunAgainAndCleared() {
        SearchActivity search = build(SearchActivity.class).setup().get();
        assertEquals("无搜索历史", text(search, R.id.tv_tip));
        search(search, "耳机");
        until("the first search", () -> results(search).contains("降噪耳机"));
        search(search, "大米");
        // The second wait also needs 降噪耳机 gone, so the new search replaced the old results rather
        // than adding to them.
        until("the second search", () -> results(search).contains("有机大米5kg") && !results(search).contains("降噪耳机"));
        // the history, newest first; typing filters it
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        assertEquals(Arrays.asList("大米", "耳机"), Arrays.asList(item(search, 0), item(search, 1)));
        ((EditText) search.findViewById(R.id.et_search)).setText("耳");
        // Typing 耳 leaves only the records matching it, so 大米 drops out.
        assertEquals(1, history(search).getAdapter().getCount());
        assertEquals("耳机", item(search, 0));

        // a tapped record is searched again
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        ListView list = history(search);
        // The list gets no layout pass of its own here, so it is measured and laid out by hand at
        // 1080 by 2000 to create its rows; without this getChildAt(1) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Position 1 is 耳机, the older record; performItemClick calls the item click listener with
        // that row and position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The tapped record is written back into the field before it is searched.
        assertEquals("耳机", text(search, R.id.et_search));
        until("the goods found", () -> results(search).contains("降噪耳机"));

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // After clearing, the tip reads 无搜索记录, a different text from the fresh screen's 无搜索历史.
        click(search, R.id.tv_clear);
        assertEquals("无搜索记录", text(search, R.id.tv_tip));
        assertEquals(0, history(search).getAdapter().getCount());
        // RecordsDao is read again on the application context, so the records must be gone from
        // storage, not only from the adapter.
        assertTrue(new RecordsDao(RuntimeEnvironment.getApplication()).getRecordsList().isEmpty());
    }

    /** Types the words and taps the button, which reads 搜索 once there are words. */
    private static void search(SearchActivity s, String words) {
        ((EditText) s.findViewById(R.id.et_search)).setText(words);
        // The assert fails at once if the typed words did not turn the button into the search
        // button.
        assertEquals("搜索", text(s, R.id.canel));
        click(s, R.id.canel);
    }

    private static java.util.List<String> results(SearchActivity s) {
        // The list is laid out first so rows for items that arrived since the last layout are
        // counted.
        return texts(laidOut((RecyclerView) s.findViewById(R.id.listView_result)));
    }

    private static ListView history(SearchActivity s) {
        return (ListView) s.findViewById(R.id.listView);
    }

    private static Object item(SearchActivity s, int i) {
        return history(s).getAdapter().getItem(i);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The main looper is idled after each click so work the click posted runs before the next
        // step.
        ShadowLooper.idleMainLooper();
    }
}
