/*
 * Holds a make name, make id and date for filtering. Gson reads them through @SerializedName, and
 * the class writes them out as org.json objects in two shapes.
 */
package com.misarel.mahleforum.model.response;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterParams {
  @SerializedName("date")
  private String date;
  @SerializedName("make_name")
  private String makeName;

  @SerializedName("make_id")
  private int make_id;

  public int getMake_id() {
    return make_id;
  }

  public void setMake_id(int make_id) {
    this.make_id = make_id;
  }

  public String getMakeName() {
    return makeName;
  }

  public void setMakeName(String makeName) {
    this.makeName = makeName;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  /**
   * Includes make_id, which as an int is always present and is 0 if never set. Null strings drop
   * their keys, and a JSONException is swallowed.
   */
  public JSONObject getJSONObject() {
    JSONObject jobj = new JSONObject();

    try {
      jobj.put("make_name", makeName);
      jobj.put("date", date);
      jobj.put("make_id", make_id);
    } catch (JSONException e) {

    }

    return jobj;
  }

  /**
   * Same as getJSONObject but without make_id.
   */
  public JSONObject jsonObjectSetting() {
    JSONObject jobj = new JSONObject();

    try {
      jobj.put("make_name", makeName);
      jobj.put("date", date);

    } catch (JSONException e) {

    }

    return jobj;
  }
}
