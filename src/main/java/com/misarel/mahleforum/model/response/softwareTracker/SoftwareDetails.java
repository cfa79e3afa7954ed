/*
 * Holds one software-tracker record that Gson fills from JSON, with each field bound to the key
 * named in its SerializedName annotation. All five values stay raw strings, so any date or version
 * parsing happens wherever they are read.
 */
package com.misarel.mahleforum.model.response.softwareTracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoftwareDetails {
    /**
     * Expose only takes effect when Gson is built with excludeFieldsWithoutExposeAnnotation; in
     * that mode a field without it would be skipped in both directions.
     */
    @SerializedName("prodDate")
    @Expose
    private String prodDate;

    @SerializedName("flashVersion")
    @Expose
    private String flashVersion;

    @SerializedName("clusterVersion")
    @Expose
    private String clusterVersion;

    @SerializedName("serviceAction")
    @Expose
    private String serviceAction;

    /**
     * Kept as text; a missing key leaves it null, so check for null before parsing it.
     */
    @SerializedName("softwareUpdateTime")
    @Expose
    private String softwareUpdateTime;

 public String getProdDate() {
  return prodDate;
 }

 public void setProdDate(String prodDate) {
  this.prodDate = prodDate;
 }

 public String getFlashVersion() {
  return flashVersion;
 }

 public void setFlashVersion(String flashVersion) {
  this.flashVersion = flashVersion;
 }

 public String getClusterVersion() {
  return clusterVersion;
 }

 public void setClusterVersion(String clusterVersion) {
  this.clusterVersion = clusterVersion;
 }

 public String getServiceAction() {
  return serviceAction;
 }

 public void setServiceAction(String serviceAction) {
  this.serviceAction = serviceAction;
 }

 public String getSoftwareUpdateTime() {
  return softwareUpdateTime;
 }

 public void setSoftwareUpdateTime(String softwareUpdateTime) {
  this.softwareUpdateTime = softwareUpdateTime;
 }
}
