/*
 * Models the brand clearance reply: data holds etime, a category list and a goods list. Gson fills
 * every non-transient field by exact key name. Each goods item also implements MultiItemEntity, so
 * it can go straight into a multi-type list adapter, which picks the layout from an itemType that
 * only client code sets after parsing.
 */
package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Brand clearance (brand_kill) categories and goods, with the sale's end time. */
public class BrandClearanceData {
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
        /**
         * An int, so an absent key gives 0, and a number beyond the int range fails the parse.
         */
        private int etime;
        /**
         * Categories are kept apart from the goods in list; either list is null when its key is
         * missing.
         */
        private List<Cat_listBean> cat_list;
        private List<ListBean> list;

        public int getEtime() {
            return etime;
        }

        public void setEtime(int etime) {
            this.etime = etime;
        }

        public List<Cat_listBean> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_listBean> cat_list) {
            this.cat_list = cat_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class Cat_listBean {
            private String id;
            private String catname;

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
             * Transient, so Gson neither reads nor writes it; every parsed item starts at 0 until
             * setItemType assigns a view type, and a JSON key named itemType would be ignored.
             */
            private transient int itemType;
            private String id;
            private String name;
            private String img_src;
            /**
             * team_price and team_num arrive as Strings, so any arithmetic needs parsing first;
             * sell alone is an int, defaulting to 0.
             */
            private String team_price;
            private String team_num;
            private int sell;

            /**
             * Read by the multi-item adapter to choose the row layout; items never given a type
             * all share type 0.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_src() {
                return img_src;
            }

            public void setImg_src(String img_src) {
                this.img_src = img_src;
            }

            public String getTeam_price() {
                return team_price;
            }

            public void setTeam_price(String team_price) {
                this.team_price = team_price;
            }

            public String getTeam_num() {
                return team_num;
            }

            public void setTeam_num(String team_num) {
                this.team_num = team_num;
            }

            public int getSell() {
                return sell;
            }

            public void setSell(int sell) {
                this.sell = sell;
            }
        }
    }
}
