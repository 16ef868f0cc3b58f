/*
 * Holds the message-list reply as three nested levels that Gson fills by exact field name:
 * envelope, data wrapper, and one row per message.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 我的消息列表。
 */
public class MessageList {

    private int code;
    private String msg;
    /**
     * Null when data is absent, and the list it holds may also be null; an empty JSON array yields
     * an empty list.
     */
    private MineMessageData data;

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

    public MineMessageData getData() {
        return data;
    }

    public void setData(MineMessageData data) {
        this.data = data;
    }

    public static class MineMessageData {

        private List<MineMessagedata> list;

        public List<MineMessagedata> getList() {
            return list;
        }

        public void setList(List<MineMessagedata> list) {
            this.list = list;
        }

        /**
         * Differs from the enclosing class name only by letter case. All three row fields are
         * Strings, so a numeric id such as 7 is stored as "7".
         */
        public static class MineMessagedata {

            private String id;
            private String message_title;
            private String message_content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMessage_title() {
                return message_title;
            }

            public void setMessage_title(String message_title) {
                this.message_title = message_title;
            }

            public String getMessage_content() {
                return message_content;
            }

            public void setMessage_content(String message_content) {
                this.message_content = message_content;
            }
        }
    }
}
