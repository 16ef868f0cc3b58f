/*
 * Holds the parsed reply of the free-discount goods request: a status code, a message and a data
 * object that wraps the list of goods rows. Gson fills each field by matching its JSON key to the
 * field name, so the snake_case names must stay as they are or those values silently stay null or
 * 0. Each row also carries an item type that the JSON never sets, which a multi-type list adapter
 * reads to pick a row layout.
 */
package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Free-discount (colonel free) goods list (goods/free_discount). */
public class ColonelfreeData {
    /**
     * Left at 0 by Gson when the reply has no code key.
     */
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
         * Null rather than empty when the reply has no list key, so check before iterating.
         */
        private List<colonelfreeData> list;

        public List<colonelfreeData> getList() {
            return list;
        }

        public void setList(List<colonelfreeData> list) {
            this.list = list;
        }

        public static class colonelfreeData implements MultiItemEntity {
            /**
             * Marked transient, so Gson neither reads nor writes it; it is 0 after parsing until
             * setItemType is called.
             */
            private transient int itemType;
            private String id;
            private String name;
            private String img_src;
            /**
             * Price, group price, group size and sales count are kept as the text received; Gson
             * stores a JSON number here as its string form, so any sum or comparison needs parsing
             * first.
             */
            private String price;
            private String team_price;
            private String team_num;
            private String sell;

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

            public String getTeam_num() {
                return team_num;
            }

            public void setTeam_num(String team_num) {
                this.team_num = team_num;
            }

            public String getSell() {
                return sell;
            }

            public void setSell(String sell) {
                this.sell = sell;
            }
        }
    }
}
