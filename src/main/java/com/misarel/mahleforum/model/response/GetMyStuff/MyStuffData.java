/*
 * Serves as both the Gson model of one My Stuff item and a Room row. Gson fills the annotated
 * fields from JSON, and Room stores every field, rowId included, as a column. Room generates rowId
 * on insert when it is null, so each object fresh from JSON gets a new key each time it is stored.
 */
package com.misarel.mahleforum.model.response.GetMyStuff;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One My Stuff tile (drafts, pinned, ...), as the server sends it and as the stuff table keeps it;
 * rowId is the table's own key.
 */
@Entity(tableName = "stuff")
public class MyStuffData {

    @PrimaryKey(autoGenerate = true)
    private Integer rowId;
    @NonNull
    @SerializedName("id")
    @Expose
    private String id;
    @NonNull
    @SerializedName("imgUri")
    @Expose
    private String imgUri;
    @NonNull
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * totalCount, isNew and enabled are primitives, so a missing key reads as 0 or false rather
     * than null.
     */
    @SerializedName("totalCount")
    @Expose
    private int totalCount;
    @SerializedName("isNew")
    @Expose
    private boolean isNew;
    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    public Integer getRowId() {
        return rowId;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
