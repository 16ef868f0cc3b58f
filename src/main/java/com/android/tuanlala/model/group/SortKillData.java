/*
 * Holds one decoded reply whose payload is a list of timed goods, filled by Gson in
 * SortKillDataCallback from the response text. Gson matches each field to the JSON key of the same
 * name, so renaming a field, the underscored ones included, silently stops it being filled. Keys
 * missing from the reply leave object fields null and int fields 0.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Limited-time kill goods list. */
public class SortKillData {
    /**
     * Numeric status; it stays 0 when the key is missing, so a missing code and a zero code look
     * the same.
     */
    private int code;
    private String msg;
    /**
     * The wrapper around the goods list; it is null when the reply has no data key, so check it
     * before calling getList.
     */
    private SortXianshiData data;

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

    public SortXianshiData getData() {
        return data;
    }

    public void setData(SortXianshiData data) {
        this.data = data;
    }

    public static class SortXianshiData {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One timed item. Prices are kept as text, so any comparison or arithmetic needs the
         * caller to parse them first.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String thumb;
            private String price;
            private String team_price;
            /**
             * scale and run_time are ints, so if either key holds something that is not a number,
             * Gson throws and the whole reply fails to decode.
             */
            private int scale;
            /**
             * Start and end times are kept as text in whatever form the reply gives; nothing here
             * parses or checks them.
             */
            private String start_time;
            private String end_time;
            private int run_time;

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

            public int getScale() {
                return scale;
            }

            public void setScale(int scale) {
                this.scale = scale;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getRun_time() {
                return run_time;
            }

            public void setRun_time(int run_time) {
                this.run_time = run_time;
            }
        }
    }
}
