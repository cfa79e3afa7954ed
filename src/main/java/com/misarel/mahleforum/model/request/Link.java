/*
 * Holds a link URL, its caption and a file link id, and turns them into request JSON.
 */
package com.misarel.mahleforum.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class Link {

  String linkUrl;
  String linkCaption;
  String file_link_id;

  public Link(String linkUrl, String linkCaption, String file_link_id) {
    this.linkUrl = linkUrl;
    this.linkCaption = linkCaption;
    this.file_link_id = file_link_id;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public String getLinkCaption() {
    return linkCaption;
  }

  public void setLinkCaption(String linkCaption) {
    this.linkCaption = linkCaption;
  }

  public String getFile_link_id() {
    return file_link_id;
  }

  public void setFile_link_id(String file_link_id) {
    this.file_link_id = file_link_id;
  }

  /**
   * Builds a fresh object on each call with the keys url, caption and file_link_id. A null field
   * leaves its key out, and a JSONException is swallowed, returning whatever keys were put so far.
   */
  public JSONObject getJSONObject() {
    JSONObject jobj = new JSONObject();

    try {
      jobj.put("url", linkUrl);
      jobj.put("caption", linkCaption);
      jobj.put("file_link_id", file_link_id);
    } catch (JSONException e) {

    }

    return jobj;
  }
}
