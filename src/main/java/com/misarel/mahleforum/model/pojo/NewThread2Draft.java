/*
 * Holds twelve string fields of a thread draft, from vin_no through ro_tag, each with a getter and
 * setter. The fields are snake_case and package-private while the accessors are camel case
 * (getVinNo reads vin_no), so code in the same package can also touch the fields directly.
 */
package com.misarel.mahleforum.model.pojo;

public class NewThread2Draft {

  String vin_no;
  String category;
  String sub_category;
  String make;
  String region;
  String prod_type;
  String model;
  String year;
  String production_month;
  /**
   * odo_meter and year are stored as text, so any numeric check or range is left to the caller.
   */
  String odo_meter;
  String ro;
  String ro_tag;

  /**
   * Starts every field as an empty string rather than null, so a fresh draft can be read and
   * concatenated without null checks; a field becomes null only if a setter or the full
   * constructor is given null.
   */
  public NewThread2Draft() {
    this.vin_no = "";
    this.category = "";
    this.sub_category = "";
    this.make = "";
    this.region = "";
    this.prod_type = "";
    this.model = "";
    this.year = "";
    this.production_month = "";
    this.odo_meter = "";
    this.ro = "";
    this.ro_tag = "";
  }

  /**
   * Takes all twelve values positionally in field order; every parameter is a String, so
   * misordered arguments such as year and production_month compile silently.
   */
  public NewThread2Draft(String vin_no, String category, String sub_category, String make,
      String region, String prod_type, String model, String year, String production_month,
      String odo_meter, String ro, String ro_tag) {

    this.vin_no = vin_no;
    this.category = category;
    this.sub_category = sub_category;
    this.make = make;
    this.region = region;
    this.prod_type = prod_type;
    this.model = model;
    this.year = year;
    this.production_month = production_month;
    this.odo_meter = odo_meter;
    this.ro = ro;
    this.ro_tag = ro_tag;
  }

  public String getVinNo() {
    return vin_no;
  }

  public void setVinNo(String vin_no) {
    this.vin_no = vin_no;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getSubCategory() {
    return sub_category;
  }

  public void setSubCategory(String sub_category) {
    this.sub_category = sub_category;
  }

  public String getMake() {
    return make;
  }

  public void setMake(String make) {
    this.make = make;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getProdType() {
    return prod_type;
  }

  public void setProdType(String prod_type) {
    this.prod_type = prod_type;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public String getProductionMonth() {
    return production_month;
  }

  public void setProductionMonth(String production_month) {
    this.production_month = production_month;
  }

  public String getOdoMeter() {
    return odo_meter;
  }

  public void setOdoMeter(String odo_meter) {
    this.odo_meter = odo_meter;
  }

  public String getRo() {
    return ro;
  }

  public void setRo(String ro) {
    this.ro = ro;
  }

  public String getRoTag() {
    return ro_tag;
  }

  public void setRoTag(String ro_tag) {
    this.ro_tag = ro_tag;
  }
}
