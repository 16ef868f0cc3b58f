/*
 * Gson target for a banner reply: code and msg around a list of Bannerdata, each with thumb, link
 * and path strings bound by field name.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

public class Banner {

    private int code;
    private String msg;
    /**
     * Null when the reply lacks a data key, so check before iterating.
     */
    private List<Bannerdata> data;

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

    public List<Bannerdata> getData() {
        return data;
    }

    public void setData(List<Bannerdata> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an enclosing Banner instance.
     */
    public static class Bannerdata {
        private String thumb;
        private String link;
        private String path;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
