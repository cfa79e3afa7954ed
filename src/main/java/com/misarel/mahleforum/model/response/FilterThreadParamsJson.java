package com.misarel.mahleforum.model.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the thread list's filter parameters: the selected makes (a JSON array as text),
 * the thread type and the fix status. getJSONObject gives the form sent to the server.
 */
public class FilterThreadParamsJson {

    private String make;
    private String thread_type;
    private String status;

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setThread_type(String thread_type) {
        this.thread_type = thread_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONObject getJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("make", make);
            jobj.put("thread_type", thread_type);
            jobj.put("status", status);
        } catch (JSONException e) {

        }
        return jobj;
    }
}
