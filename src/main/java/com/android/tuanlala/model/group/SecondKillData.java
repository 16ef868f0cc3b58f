/*
 * Gson target with code and msg, then data holding an etime integer beside a list of goods rows.
 * Rows implement MultiItemEntity and keep a transient itemType that parsing leaves at 0, so code
 * must set it before an adapter relies on it. Prices are strings while sell and scale are ints, so
 * missing keys give null for the former and 0 for the latter.
 */
package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Limited-time second-kill goods with the sale's end time. */
public class SecondKillData {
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
         * An int, so a missing etime key reads as 0 and cannot be told apart from a real 0; a
         * number outside the int range makes the whole parse fail.
         */
        private int etime;
        private List<ListBean> list;

        public int getEtime() {
            return etime;
        }

        public void setEtime(int etime) {
            this.etime = etime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements MultiItemEntity {
            /**
             * Skipped by Gson in both directions because it is transient, so it never comes from
             * the server and is never written out by toJson.
             */
            private transient int itemType;
            private String id;
            private String name;
            private String desc;
            private String thumb;
            /**
             * price and team_price are text; parse them before any arithmetic, e.g. "99" and "59"
             * parse to a gap of 40.
             */
            private String price;
            private String team_price;
            /**
             * sell and scale are ints, so a JSON string such as "12" still reads as 12, but a
             * fraction such as 0.5 makes the whole parse fail.
             */
            private int sell;
            private int scale;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTeam_price() {
                return team_price;
            }

            public void setTeam_price(String team_price) {
                this.team_price = team_price;
            }

            public int getSell() {
                return sell;
            }

            public void setSell(int sell) {
                this.sell = sell;
            }

            public int getScale() {
                return scale;
            }

            public void setScale(int scale) {
                this.scale = scale;
            }
        }
    }
}
