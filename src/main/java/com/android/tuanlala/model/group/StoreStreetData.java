/*
 * Decoded reply holding a list of categories and a list of stores, read by Gson in
 * StoreStreetDataCallback. Stores implement the adapter library's MultiItemEntity so one list can
 * mix row kinds. The kind is set by the caller after decoding rather than taken from the reply.
 */
package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Store street / nearby stores with their categories (store/lists, store/nearby). */
public class StoreStreetData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Cat_ListBean> cat_list;
        private List<ListBean> list;

        public List<Cat_ListBean> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_ListBean> cat_list) {
            this.cat_list = cat_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class Cat_ListBean {
            private String id;
            private String catname;

            /**
             * Needed because the two-argument constructor exists; without a no-argument
             * constructor, Gson would create instances without running any constructor.
             */
            public Cat_ListBean() {
            }

            /**
             * Lets calling code build a category by hand next to the decoded ones; id and name are
             * stored as given, with no checks.
             */
            public Cat_ListBean(String id, String catname) {
                this.id = id;
                this.catname = catname;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCatname() {
                return catname;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }
        }

        public static class ListBean implements MultiItemEntity {
            /**
             * transient keeps Gson from reading or writing this field, so it is 0 after decoding
             * until setItemType is called. The adapter library reads getItemType to choose each
             * row's layout.
             */
            private transient int itemType;
            /**
             * The store id is an int, unlike the text category ids in the same reply, so a
             * non-numeric id makes the whole decode throw.
             */
            private int id;
            private String name;
            private String logo;
            private String goods_num;
            private String goods_sale;
            /**
             * distance and both goods counts are text and are not parsed here.
             */
            private String distance;

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_sale() {
                return goods_sale;
            }

            public void setGoods_sale(String goods_sale) {
                this.goods_sale = goods_sale;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
