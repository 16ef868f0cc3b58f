/*
 * Models the city picker reply: local_city, a list of index letters, a list of hot cities, and a
 * map from letter to the cities under it. Gson builds the nested lists and the map from JSON
 * arrays and objects by field name. Any missing key leaves its field null.
 */
package com.android.tuanlala.model.group;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** City list for the city picker (city/charea): letters, hot cities, cities by letter. */
public class CityChooseData {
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
        private String local_city;
        /**
         * The letters as a separate list, not derived from the keys of pin_list, so the two can
         * differ if the server sends them differently.
         */
        private List<String> pin;
        private List<Hot_ListBean> hot_list;
        /**
         * Built from a JSON object whose keys become map keys, with each value created as an
         * ArrayList. Looking up a letter the object lacks returns null, and a key repeated in the
         * JSON makes Gson fail the whole parse.
         */
        private Map<String, ArrayList<PinList>> pin_list;

        public String getLocal_city() {
            return local_city;
        }

        public void setLocal_city(String local_city) {
            this.local_city = local_city;
        }

        public List<String> getPin() {
            return pin;
        }

        public void setPin(List<String> pin) {
            this.pin = pin;
        }

        public List<Hot_ListBean> getHot_list() {
            return hot_list;
        }

        public void setHot_list(List<Hot_ListBean> hot_list) {
            this.hot_list = hot_list;
        }

        public Map<String, ArrayList<PinList>> getPin_list() {
            return pin_list;
        }

        public void setPin_list(Map<String, ArrayList<PinList>> pin_list) {
            this.pin_list = pin_list;
        }

        /**
         * Hot city with only an id and a name; the id is a String even when the JSON sends a
         * number.
         */
        public static class Hot_ListBean {
            private String id;
            private String name;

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
        }

        /**
         * An entry of pin_list; unlike Hot_ListBean it also carries a pin string, so the two types
         * are not interchangeable.
         */
        public static class PinList {
            private String id;
            private String name;
            private String pin;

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

            public String getPin() {
                return pin;
            }

            public void setPin(String pin) {
                this.pin = pin;
            }
        }
    }
}
