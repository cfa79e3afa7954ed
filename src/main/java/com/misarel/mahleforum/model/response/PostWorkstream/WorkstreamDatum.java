/*
 * Holds one workstream in three forms: Gson fills the annotated fields from JSON, Room stores the
 * object as a row of its table, and Parcelable lets it pass between Android components. The list
 * of ContentType tiles is carried in each form; on a parcel, each tile is written through its own
 * writeToParcel. writeToParcel and the Parcel constructor must keep the same field order, because
 * the parcel carries no field names.
 */
package com.misarel.mahleforum.model.response.PostWorkstream;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One workstream of the user, as the server sends it and as the workstream table keeps it (rowId
 * is the table's own key; isChecked is only the local selection state).
 */
@Entity(tableName = "workstream")
public class WorkstreamDatum implements Parcelable {

    /**
     * Room generates this key on insert when it is null, so an object whose rowId is still null
     * gets a fresh key each time it is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer rowId;
    @SerializedName("workstreamId")
    @Expose
    private String workstreamId;
    @SerializedName("workstreamName")
    @Expose
    private String workstreamName;
    @SerializedName("imgName")
    @Expose
    private String imgName;
    @SerializedName("imgNameWhite")
    @Expose
    private String imgNameWhite;
    @SerializedName("bgcolorCode")
    @Expose
    private String bgcolorCode;
    @SerializedName("chatCreatedOn")
    @Expose
    private String chatCreatedOn;
    @SerializedName("isNewChat")
    @Expose
    private Boolean isNewChat;
    @SerializedName("chatCount")
    @Expose
    private Integer chatCount;
    @SerializedName("contentType")
    @Expose
    private List<ContentType> contentType;
    @SerializedName("isNew")
    @Expose
    private Boolean isNew;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    private boolean isChecked;

    /**
     * Gson creates instances through this no-argument constructor.
     */
    public WorkstreamDatum() {
    }

    /**
     * Sets all thirteen fields as given, with no checks. The contentType list is stored by
     * reference, so later changes to the caller's list show up in this object too.
     */
    public WorkstreamDatum(Integer rowId, String workstreamId, String workstreamName, String imgName, String imgNameWhite, String bgcolorCode, String chatCreatedOn, Boolean isNewChat, Integer chatCount, List<ContentType> contentType, Boolean isNew, Integer totalCount, boolean isChecked) {
        this.rowId = rowId;
        this.workstreamId = workstreamId;
        this.workstreamName = workstreamName;
        this.imgName = imgName;
        this.imgNameWhite = imgNameWhite;
        this.bgcolorCode = bgcolorCode;
        this.chatCreatedOn = chatCreatedOn;
        this.isNewChat = isNewChat;
        this.chatCount = chatCount;
        this.contentType = contentType;
        this.isNew = isNew;
        this.totalCount = totalCount;
        this.isChecked = isChecked;
    }

    public Integer getRowId() {
        return rowId;
    }

    public void setRowId(Integer rowId) {
        this.rowId = rowId;
    }

    public String getWorkstreamId() {
        return workstreamId;
    }

    public void setWorkstreamId(String workstreamId) {
        this.workstreamId = workstreamId;
    }

    public String getWorkstreamName() {
        return workstreamName;
    }

    public void setWorkstreamName(String workstreamName) {
        this.workstreamName = workstreamName;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgNameWhite() {
        return imgNameWhite;
    }

    public void setImgNameWhite(String imgNameWhite) {
        this.imgNameWhite = imgNameWhite;
    }

    public String getBgcolorCode() {
        return bgcolorCode;
    }

    public void setBgcolorCode(String bgcolorCode) {
        this.bgcolorCode = bgcolorCode;
    }

    public String getChatCreatedOn() {
        return chatCreatedOn;
    }

    public void setChatCreatedOn(String chatCreatedOn) {
        this.chatCreatedOn = chatCreatedOn;
    }

    public Boolean isNewChat() {
        return isNewChat;
    }

    public void setNewChat(Boolean isNewChat) {
        this.isNewChat = isNewChat;
    }

    public Integer getChatCount() {
        return chatCount;
    }

    public void setChatCount(Integer chatCount) {
        this.chatCount = chatCount;
    }

    public List<ContentType> getContentType() {
        return contentType;
    }

    public void setContentType(List<ContentType> contentType) {
        this.contentType = contentType;
    }

    public Boolean isNew() {
        return isNew;
    }

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Reads back in the order writeToParcel writes: rowId, then six strings from workstreamId to
     * chatCreatedOn, then isNewChat, chatCount, the contentType list, isNew, totalCount and the
     * isChecked byte.
     */
    protected WorkstreamDatum(Parcel in) {
        rowId = (Integer) in.readValue(Integer.class.getClassLoader());
        workstreamId = in.readString();
        workstreamName = in.readString();
        imgName = in.readString();
        imgNameWhite = in.readString();
        bgcolorCode = in.readString();
        chatCreatedOn = in.readString();
        isNewChat = (Boolean) in.readValue(Boolean.class.getClassLoader());
        chatCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList only appends to an existing list, so a fresh ArrayList is made first. A null
        // list written by writeList arrives as an empty list, not null, and each tile is rebuilt
        // with ContentType's class loader.
        contentType = new ArrayList<>();
        in.readList(contentType, ContentType.class.getClassLoader());
        isNew = (Boolean) in.readValue(Boolean.class.getClassLoader());
        totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        isChecked = in.readByte() != 0;
    }

    /**
     * Android finds this field by the exact name CREATOR when it rebuilds a WorkstreamDatum from a
     * Parcel, including one nested in a list or Bundle.
     */
    public static final Creator<WorkstreamDatum> CREATOR = new Creator<WorkstreamDatum>() {
        @Override
        public WorkstreamDatum createFromParcel(Parcel in) {
            return new WorkstreamDatum(in);
        }

        @Override
        public WorkstreamDatum[] newArray(int size) {
            return new WorkstreamDatum[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeString(workstreamId);
        dest.writeString(workstreamName);
        dest.writeString(imgName);
        dest.writeString(imgNameWhite);
        dest.writeString(bgcolorCode);
        dest.writeString(chatCreatedOn);
        dest.writeValue(isNewChat);
        dest.writeValue(chatCount);
        // writeList writes the list size and then each ContentType through writeValue, which calls
        // that tile's writeToParcel; a null list is written as size -1.
        dest.writeList(contentType);
        dest.writeValue(isNew);
        dest.writeValue(totalCount);
        // The boolean goes out as a single byte, 1 or 0, because the Parcel constructor reads a
        // byte at this position.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * The same selection state under the name some callers read it by.
     */
    @Ignore
    public boolean getChecked() {
        // Room skips this method because of @Ignore, which leaves isChecked() as the accessor Room
        // uses for the field.
        return isChecked;
    }
}
