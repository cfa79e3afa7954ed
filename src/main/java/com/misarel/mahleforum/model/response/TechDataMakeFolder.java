/*
 * Holds a category name and count plus a clicked flag. The flag starts false and changes only
 * through setItemClicked or same-package code.
 */
package com.misarel.mahleforum.model.response;

public class TechDataMakeFolder {
  private String catName;

  private int catCount;

  boolean isItemClicked = false;

  public String getCatName() {
    return catName;
  }

  public void setCatName(String catName) {
    this.catName = catName;
  }

  public int getCatCount() {
    return catCount;
  }

  public void setCatCount(int catCount) {
    this.catCount = catCount;
  }

  public boolean isItemClicked() {
    return isItemClicked;
  }

  public void setItemClicked(boolean itemClicked) {
    isItemClicked = itemClicked;
  }
}
