package com.fenlerex.thbao.modules.sms.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

import java.util.List;

/**
 * The user's messages, newest first, and the message types they are filed under.
 */
public class SmsResult extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Type> types;
        public List<Sms> list;
    }

    public static class Type {
        public int type;
        public String name;
    }

    public static class Sms {
        public int type;
        public String title, content, time;
    }
}
