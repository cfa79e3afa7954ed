package com.misarel.mahleforum.model.response;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One make the user saved in the thread filter, read back from the saved filter parameters (the
 * same keys FilterParams writes). getJSONObject gives it back in that form.
 */
public class ThreadItemsUserSelected {

    @SerializedName("make_name")
    private String make_name;
    @SerializedName("make_id")
    private int make_id;
    @SerializedName("date")
    private String date;

    public String getMake_name() {
        return make_name;
    }

    public void setMake_name(String make_name) {
        this.make_name = make_name;
    }

    public JSONObject getJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("make_name", make_name);
            jobj.put("date", date);
            jobj.put("make_id", make_id);
        } catch (JSONException e) {

        }
        return jobj;
    }
}
