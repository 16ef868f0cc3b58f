/*
 * Decoded list of entries with an id, a name and an image, built by Gson from the reply in
 * SortNationDataCallback and turned back into JSON by toString.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;

import java.util.List;

/** Nation list (goods/nation); cached as its JSON text under cache_home_sortdata_nation. */
public class SortNationData {
    private int code;
    private String msg;
    private List<Nationdata> data;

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

    public List<Nationdata> getData() {
        return data;
    }

    public void setData(List<Nationdata> data) {
        this.data = data;
    }

    /**
     * Returns the Gson JSON of the whole object rather than a debug string, so the text can be
     * passed back to fromJson with this class to rebuild an object with the same field values.
     * Gson leaves null fields out of this text by default, and changing this method changes the
     * text.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Nationdata {
        private String id;
        private String catname;
        private String thumb;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
