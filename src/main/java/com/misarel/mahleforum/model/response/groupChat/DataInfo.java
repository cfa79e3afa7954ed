/*
 * Gson model of a user entry that is also Parcelable. Gson fills the six annotated fields. The
 * Parcel constructor and writeToParcel move all seven fields, including the unannotated selection
 * flag, in one fixed order, so the two must always change together.
 */
package com.misarel.mahleforum.model.response.groupChat;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user in a chat group's member list; isSelected is only the local pick state.
 */
public class DataInfo implements Parcelable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("availability")
    @Expose
    private int availability;
    @SerializedName("profileImg")
    @Expose
    private String profileImg;
    @SerializedName("roleId")
    @Expose
    private int roleId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Carries no serialization annotations. It starts false in both public constructors and
     * changes through setSelected or when restored from a parcel.
     */
    private boolean isSelected;

    public DataInfo() {
    }

    /**
     * Builds an entry from every server field; isSelected is not a parameter and stays false.
     */
    public DataInfo(String userId, int availability, String profileImg, int roleId, String userName, String title) {
        this.userId = userId;
        this.availability = availability;
        this.profileImg = profileImg;
        this.roleId = roleId;
        this.userName = userName;
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAvailability() {
        return availability;
    }

    public void setAvailability(int availability) {
        this.availability = availability;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; another order would put
     * strings and ints into the wrong fields. The flag is read from one byte, and any nonzero byte
     * counts as true.
     */
    protected DataInfo(Parcel in) {
        userId = in.readString();
        availability = in.readInt();
        profileImg = in.readString();
        roleId = in.readInt();
        userName = in.readString();
        title = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild single instances and typed arrays from a parcel.
     */
    public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
        @Override
        public DataInfo createFromParcel(Parcel in) {
            return new DataInfo(in);
        }

        @Override
        public DataInfo[] newArray(int size) {
            return new DataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(availability);
        dest.writeString(profileImg);
        dest.writeInt(roleId);
        dest.writeString(userName);
        dest.writeString(title);
        // True is written as 1 and false as 0, matching the nonzero test in the Parcel
        // constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
