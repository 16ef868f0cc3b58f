/*
 * Opens three brand sections from the home grid with the screen helpers SectionsTest provides, and
 * checks which brands or goods each page and tab shows. Paging is checked in two steps: untilFirst
 * runs the main looper's tasks one at a time so the first page can be asserted before the next
 * arrives, then until waits for the second page. After selectTab the shown page's fragment is
 * looked up again with page, since another tab shows another fragment.
 */
package com.android.tuanlala;

import static com.android.tuanlala.SectionsTest.openFromHome;
import static com.android.tuanlala.SectionsTest.page;
import static com.android.tuanlala.SectionsTest.row;
import static com.android.tuanlala.SectionsTest.rows;
import static com.android.tuanlala.SectionsTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.tuanlala.activity.BaseObject;
import com.android.tuanlala.activity.MainTab;
import com.android.tuanlala.fragment.detail.Fragment_BClearance_TabList;
import com.android.tuanlala.fragment.detail.Fragment_BDMain_TabList;
import com.android.tuanlala.fragment.detail.Fragment_TabBrandGoodsList;
import com.android.tuanlala.fragment.group.Fragment_TabBrandList;
import com.android.tuanlala.fragment.group.Fragment_group_BrandNation_Sort;

import org.junit.Test;

/**
 * The brand sections from the home grid: brand discount (brands by category, a brand's
 * goods), brand clearance, and the brand list with each brand's goods.
 */
public class BrandSectionsTest extends AppTest {

    @Test
    public void brandDiscountPagesBrandsByCategoryAndOpensABrandsGoods() {
        // The grid entry of this name opens a BaseObject screen.
        BaseObject discount = openFromHome("品牌折扣", BaseObject.class);
        Fragment_BDMain_TabList all = page(discount, Fragment_BDMain_TabList.class);
        // Each category's brands make up the first page; 净界 is only on page 2.
        untilFirst("every category's brands", () -> rows(all).contains("悦家生活") && rows(all).contains("清颜"));
        // Rows carry the discount text 低至.
        assertTrue(rows(all).contains("低至"));
        assertFalse(rows(all).contains("净界"));
        until("page 2 of the brands", () -> rows(all).contains("净界"));

        // The food tab shows only its own brands.
        selectTab(discount, "食品饮料");
        Fragment_BDMain_TabList food = page(discount, Fragment_BDMain_TabList.class);
        until("the food brands", () -> rows(food).contains("鲜味坊") && rows(food).contains("果园直送"));
        assertFalse(rows(food).contains("悦家生活"));

        // Back on 全部 so the first fragment's list is shown again; its brand image opens the
        // brand's page.
        selectTab(discount, "全部");
        row((RecyclerView) all.getView().findViewById(R.id.listView), "悦家生活").findViewById(R.id.bdmain_iv).performClick();
        BaseObject brand = next(discount, BaseObject.class);
        // The brand page is titled with the brand's name.
        assertEquals("悦家生活", ((TextView) brand.findViewById(R.id.main_top_title)).getText().toString());
        Fragment_TabBrandGoodsList goods = page(brand, Fragment_TabBrandGoodsList.class);
        // A brand's goods are paged too: 全棉四件套 comes only with page 2, 手工牛肉干 never.
        untilFirst("the brand's goods", () -> rows(goods).contains("保温饭盒") && rows(goods).contains("保温杯500ml"));
        assertFalse(rows(goods).contains("手工牛肉干"));
        assertFalse(rows(goods).contains("全棉四件套"));
        until("page 2 of the brand's goods", () -> rows(goods).contains("全棉四件套"));

        // The sub-brand tab shows only the sub-brand's goods.
        selectTab(brand, "悦家厨房");
        Fragment_TabBrandGoodsList kitchen = page(brand, Fragment_TabBrandGoodsList.class);
        until("the sub-brand's goods", () -> rows(kitchen).contains("不粘炒锅"));
        assertFalse(rows(kitchen).contains("保温饭盒"));
    }

    @Test
    public void brandClearanceShowsItsGoodsByCategory() {
        BaseObject clearance = openFromHome("底价清仓", BaseObject.class);
        // The first tab is the food category.
        Fragment_BClearance_TabList food = page(clearance, Fragment_BClearance_TabList.class);
        until("the first category's clearance goods", () -> rows(food).contains("手工牛肉干"));
        assertFalse(rows(food).contains("洗衣液3kg"));

        selectTab(clearance, "家居日用");
        Fragment_BClearance_TabList home = page(clearance, Fragment_BClearance_TabList.class);
        // with the clearance topics strip after the third row
        until("the home category's clearance goods", () -> rows(home).contains("洗衣液3kg")
                && rows(home).contains("烧烤套装") && rows(home).contains("折叠收纳箱") && rows(home).contains("清仓特惠"));
        // Goods of other categories stay off the list.
        assertFalse(rows(home).contains("遥控汽车"));
    }

    @Test
    public void brandListOpensTheTappedBrandsGoods() {
        BaseObject brands = openFromHome("品牌团", BaseObject.class);
        Fragment_group_BrandNation_Sort sort = page(brands, Fragment_group_BrandNation_Sort.class);
        until("the brands", () -> rows(sort).contains("悦家生活") && rows(sort).contains("净界"));

        // A tap on a brand row opens a MainTab screen, not a BaseObject.
        row((RecyclerView) sort.getView().findViewById(R.id.listView), "鲜味坊").performClick();
        MainTab tab = next(brands, MainTab.class);
        Fragment_TabBrandList goods = page(tab, Fragment_TabBrandList.class);
        until("the tapped brand's goods", () -> rows(goods).contains("手工牛肉干") && rows(goods).contains("有机大米5kg"));
        // Goods of other brands stay off the list.
        assertFalse(rows(goods).contains("全棉四件套"));
    }
}
