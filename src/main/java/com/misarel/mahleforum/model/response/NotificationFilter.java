package com.misarel.mahleforum.model.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The filter sent with the notification screen's thread feed: make, model, year range and fix
 * status. getJSONObject gives the form sent to the server.
 */
public class NotificationFilter {

    private String make;
    private String model;
    private String yearfrom;
    private String yearto;
    private String status;

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setYearfrom(String yearfrom) {
        this.yearfrom = yearfrom;
    }

    public void setYearto(String yearto) {
        this.yearto = yearto;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONObject getJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("make", make);
            jobj.put("model", model);
            jobj.put("yearfrom", yearfrom);
            jobj.put("yearto", yearto);
            jobj.put("status", status);
        } catch (JSONException e) {

        }
        return jobj;
    }
}
