/*
 * Holds the parsed reply for the home spread block: a status code, a message and a data object
 * with a list of square entries, one kill entry and four spread entries. Gson fills each part by
 * matching its JSON key to the field name, and any part missing from the reply stays null, so each
 * must be null-checked before use. The four spread entries share the Spread2 fields through
 * inheritance; Gson reads inherited fields too, so each subtype parses the same keys. Only the
 * kill entry adds an int end time.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Home spread block: group-square bulletin, the kill entry and spread entries 2 to 5. */
public class MainSpreadData {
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
         * Null rather than empty when the square key is absent.
         */
        private List<SquareBean> square;
        /**
         * A single object, not a list; null when the kill key is absent.
         */
        private Kill kill;
        private Spread2 spread2;
        private Spread3 spread3;
        private Spread4 spread4;
        private Spread5 spread5;

        public List<SquareBean> getSquare() {
            return square;
        }

        public void setSquare(List<SquareBean> square) {
            this.square = square;
        }

        public Kill getKill() {
            return kill;
        }

        public void setKill(Kill kill) {
            this.kill = kill;
        }

        public Spread2 getSpread2() {
            return spread2;
        }

        public void setSpread2(Spread2 spread2) {
            this.spread2 = spread2;
        }

        public Spread3 getSpread3() {
            return spread3;
        }

        public void setSpread3(Spread3 spread3) {
            this.spread3 = spread3;
        }

        public Spread4 getSpread4() {
            return spread4;
        }

        public void setSpread4(Spread4 spread4) {
            this.spread4 = spread4;
        }

        public Spread5 getSpread5() {
            return spread5;
        }

        public void setSpread5(Spread5 spread5) {
            this.spread5 = spread5;
        }

        public static class SquareBean {
            /**
             * Both ids are kept as text; a numeric JSON id becomes its string form.
             */
            private String common_id;
            private String goods_id;
            private String goods_name;
            private String square_desc;

            public String getCommon_id() {
                return common_id;
            }

            public void setCommon_id(String common_id) {
                this.common_id = common_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getSquare_desc() {
                return square_desc;
            }

            public void setSquare_desc(String square_desc) {
                this.square_desc = square_desc;
            }
        }

        /**
         * Has the same five string fields as Spread2 but is not a subclass of it, so it cannot be
         * passed where a Spread2 is expected.
         */
        public static class Kill {
            private String id;
            private String tp_name;
            private String tp_desc;
            /**
             * One string despite the plural name; a JSON array under this key makes the parse
             * fail.
             */
            private String thumbs;
            private String anurl;
            /**
             * The only int among the entry fields: a non-numeric value fails the whole parse, and
             * a missing one leaves 0.
             */
            private int etime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTp_name() {
                return tp_name;
            }

            public void setTp_name(String tp_name) {
                this.tp_name = tp_name;
            }

            public String getTp_desc() {
                return tp_desc;
            }

            public void setTp_desc(String tp_desc) {
                this.tp_desc = tp_desc;
            }

            public String getThumbs() {
                return thumbs;
            }

            public void setThumbs(String thumbs) {
                this.thumbs = thumbs;
            }

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }

            public int getEtime() {
                return etime;
            }

            public void setEtime(int etime) {
                this.etime = etime;
            }
        }

        /**
         * Base shape for the spread entries: id, name, description, thumbs and anurl, all strings;
         * unlike Kill it has no end time.
         */
        public static class Spread2 {
            private String id;
            private String tp_name;
            private String tp_desc;
            private String thumbs;
            private String anurl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTp_name() {
                return tp_name;
            }

            public void setTp_name(String tp_name) {
                this.tp_name = tp_name;
            }

            public String getTp_desc() {
                return tp_desc;
            }

            public void setTp_desc(String tp_desc) {
                this.tp_desc = tp_desc;
            }

            public String getThumbs() {
                return thumbs;
            }

            public void setThumbs(String thumbs) {
                this.thumbs = thumbs;
            }

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }
        }

        /** The same fields as Spread2, for the third to fifth spread blocks. */
        public static class Spread3 extends Spread2 {
        }

        /**
         * Declares no fields; Gson fills the ones inherited from Spread2.
         */
        public static class Spread4 extends Spread2 {
        }

        /**
         * A separate type for the fifth entry with only the inherited Spread2 fields.
         */
        public static class Spread5 extends Spread2 {
        }
    }
}
