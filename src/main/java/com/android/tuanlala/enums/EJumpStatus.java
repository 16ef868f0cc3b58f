/*
 * Lists the jump targets the app knows, each pairing a code with a Chinese label and a regular
 * expression for a jump string. Most patterns are just the code. Stair, Store, Detail, GoodsList
 * and Nation expect a colon and a numeric id, which is captured as group 1, and Webview matches
 * any http, https or ftp URL. The setters change the single shared enum constant for the whole
 * process.
 */
package com.android.tuanlala.enums;

public enum EJumpStatus {
    //    跳转类型
    ECountry("Country", "Fragment_SAMain_TabList下的国家馆", "Country"),
    EnumImport("Import", "Fragment_SAMain_TabList下的进口", "Import"),
    EnumSeckill("Seckill", "秒杀团", "Seckill"),
    EnumFreeTest("FreeTest", "免费试用", "FreeTest"),
    EnumBrandDiscount("BrandDiscount", "品牌折扣", "BrandDiscount"),
    EnumSpread("Spread", "高佣推广", "Spread"),
    EnumFreePostage("FreePostage", "9.9元包邮", "FreePostage"),
    EnumHotSail("HotSail", "热销榜", "HotSail"),
    EnumNeighbor("Neighbor", "邻居团", "Neighbor"),
    EnumPromote("Promote", "推广团", "Promote"),
    EnumNewHotSail("NewHotSail", "新品热销", "NewHotSail"),
    EnumSameCity("SameCity", "同城新零售", "SameCity"),
    /**
     * For example, "Stair:15" matches with group 1 = "15"; (\d+) needs at least one digit, so
     * "Stair:" alone does not match the id part.
     */
    EnumStair("Stair", "专题", "Stair:(\\d+)"),
    EnumStore("Store", "店铺", "Store:(\\d+)"),
    EnumDetail("Detail", "详情", "Detail:(\\d+)"),
    EGoodsList("GoodsList", "产品列表", "GoodsList:(\\d+)"),
    EnumLadder("Ladder", "阶梯团", "Ladder"),
    EnumSelf("Self", "自选团", "Self"),
    EnumShopStreet("ShopStreet", "店铺街", "ShopStreet"),
    EnumNew("New", "新专团", "New"),
    EnumSea("Sea", "全球购", "Sea"),
    EnumFreeOpen("FreeOpen", "免单开团", "FreeOpen"),
    EnumCrowdFunding("CrowdFunding", "新品预售", "CrowdFunding"),
    EnumBrandClearance("BrandClearance", "底价清仓", "BrandClearance"),
    /**
     * This code is "Webview", whose casing differs from the word in the constant name.
     */
    EnumWebView("Webview", "跳网页", "(http|ftp|https)://.*"),
    EnumBargain("Bargain", "砍价", "Bargain"),
    ENearbyStore("NearbyStore", "附近商家", "NearbyStore"),
    EnumNation("Nation", "海淘分类", "Nation:(\\d+)"),
    ELottery("Lottery", "抽奖团", "Lottery");
    private String code;
    private String description;
    private String regmatch;

    public String getRegmatch() {
        return regmatch;
    }

    /**
     * Enum constants are single instances, so a new pattern set here holds for every caller until
     * the process ends.
     */
    public void setRegmatch(String regmatch) {
        this.regmatch = regmatch;
    }

    EJumpStatus(String code, String description, String regmatch) {
        this.code = code;
        this.description = description;
        this.regmatch = regmatch;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
