/*
 * Carries one list of ad entries under data.ad, each with a title, path and anurl, bound by Gson
 * from matching key names. Every value is a String, and any key the JSON omits leaves its field
 * null.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Banner / ad pictures of one position (home/getAd). */
public class AdPictureData {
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
         * Null, not empty, when the JSON omits ad; an empty JSON array gives an empty list, so
         * both cases need handling.
         */
        private List<AdBean> ad;

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        /**
         * One ad entry; each of its three String fields stays null when its key is missing.
         */
        public static class AdBean {
            private String title;
            private String path;
            private String anurl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }
        }
    }
}
