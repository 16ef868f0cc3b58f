/*
 * Checks the new-product tab, tab 2 with tag TAG2: its first page of goods, its best-sellers and
 * topic tiles, paging, and the screens that rows and tiles start. Permissions are granted before
 * each test so the main screen starts no permission screen. openTab waits, with a forced layout,
 * until a known page-1 item is shown. grid waits until every tile of a grid has a child view.
 * Expected names, counts and ids all follow the server store's contents.
 */
package com.android.tuanlala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.GoodsDetailActivity;
import com.android.tuanlala.fragment.Fragment2;
import com.android.tuanlala.fragment.Fragment_NewProduct;
import com.android.tuanlala.fragment.group.Fragment_ChoiceTopic;
import com.android.tuanlala.model.group.NewProductData;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewProductTest extends AppTest {

    @Before
    public void grantPermissions() {
        // granted, so the main screen's permission request starts no screen of its own
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void newProductsShowTheNewestGoodsAndHotSearchOpensTheBestSellers() {
        MainActivity main = startMain();
        final Fragment_NewProduct tab = openTab(main);
        assertTrue(shown(tab).contains("新品热拼"));
        assertTrue(shown(tab).contains("智能手表"));

        // the best sellers' tile: two of the server's three photos, then "查看全部"
        GridView hot = grid(tab, R.id.everybodybuy_gridview);
        // Three adapter items: the two photos plus the see-all tile.
        assertEquals(3, hot.getAdapter().getCount());
        // The third tile's icon must come from the local mipmap main_sort_all rather than from a
        // server photo.
        assertEquals(R.mipmap.main_sort_all,
                shadowOf(((ImageView) hot.getChildAt(2).findViewById(R.id.typeicon)).getDrawable()).getCreatedFromResId());
        // The first tile must start a BaseObject that hosts Fragment2, where the best seller leads
        // the list.
        hot.getChildAt(0).findViewById(R.id.typell).performClick();
        final BaseObject page = next(main, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment2);
        until("hot search lists the best seller first", () -> shown(page).contains("大家都在买") && shown(page).contains("洗碗布"));
    }

    @Test
    public void loadMoreAsksPageTwoAndAppendsIt() {
        final Fragment_NewProduct tab = openTab(startMain());
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.listView);
        until("page 2 follows page 1", () -> {
            laidOut(list);
            String s = shown(tab);
            // The page-2 name must come after a page-1 name in the shown text, which proves the
            // new page is added after the old one.
            return s.contains("新款头戴耳机") && s.indexOf("智能手表") < s.indexOf("新款头戴耳机");
        });
        // appended after page 1, which stays
        assertEquals("新款头戴耳机", ((NewProductData.DataBean.ListBean)
                ((BaseQuickAdapter) list.getAdapter()).getData().get(6)).getName());

        // a row opens its goods
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("94", detail.getStringExtra("detailid"));
    }

    @Test
    public void choiceTopicsTileOpensTheTopicsWithTheirGoods() {
        MainActivity main = startMain();
        Fragment_NewProduct tab = openTab(main);
        // The third tile of the topic grid must open a BaseObject that hosts Fragment_ChoiceTopic.
        grid(tab, R.id.choicetopic_gridview).getChildAt(2).findViewById(R.id.typell).performClick();
        final BaseObject page = next(main, BaseObject.class);
        assertTrue(shownFragment(page, R.id.frament) instanceof Fragment_ChoiceTopic);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.listView);
        until("the topics with their goods", () -> {
            laidOut(list);
            return shown(page).contains("居家好物节") && shown(page).contains("全棉四件套");
        });

        // "more" opens the topic's own page
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_tv).performClick();
        Intent topic = shadowOf(page).getNextStartedActivity();
        assertEquals("专题活动", topic.getStringExtra("title"));
        assertEquals("1", topic.getStringExtra("need_id"));
        assertEquals("居家好物节", topic.getStringExtra("topicname"));
    }

    private static Fragment_NewProduct openTab(final MainActivity main) {
        main.findViewById(R.id.mian_tab_rl_2).performClick();
        // The tab's fragment is tagged "TAG2" and must be visible before its list is read.
        until("the tab is shown", () -> main.getSupportFragmentManager().findFragmentByTag("TAG2").isVisible());
        final Fragment_NewProduct tab = (Fragment_NewProduct) main.getSupportFragmentManager().findFragmentByTag("TAG2");
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.listView);
        // Each check forces a layout first, so rows bound since the last check are included in the
        // shown text.
        until("the newest goods", () -> {
            laidOut(list);
            return shown(tab).contains("儿童平衡车");
        });
        return tab;
    }

    private static GridView grid(Fragment_NewProduct tab, int id) {
        // The grid is found in the tab's view, but it only counts as ready once its tiles are
        // children.
        final GridView grid = (GridView) tab.getView().findViewById(id);
        until("the tiles are laid out", () -> {
            // Each check lays out the tab's list before the grid's children are counted.
            laidOut((RecyclerView) tab.getView().findViewById(R.id.listView));
            // The check passes once every adapter item has a child view. A null adapter means the
            // tiles' data is not back yet.
            return grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount();
        });
        return grid;
    }
}
