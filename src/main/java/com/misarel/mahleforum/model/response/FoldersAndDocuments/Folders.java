/*
 * Holds three lists decoded by Gson, of manufacturer, make and folder-info entries, each starting
 * as null and staying null when its key is missing; no link between the lists is kept or checked.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Folders {

    @SerializedName("manufacturerStrArr")
    @Expose
    private List<ManufacturerStrArr> manufacturerStrArr = null;
    @SerializedName("makeStrArr")
    @Expose
    private List<MakeStrArr> makeStrArr = null;
    /**
     * These element types are the ones FolderSolr holds singly, one make entry and one folder-info
     * entry per instance.
     */
    @SerializedName("folderInfoStrArr")
    @Expose
    private List<FolderInfoStrArr> folderInfoStrArr = null;

    public List<FolderInfoStrArr> getFolderInfoStrArr() {
        return folderInfoStrArr;
    }

    public void setFolderInfoStrArr(List<FolderInfoStrArr> folderInfoStrArr) {
        this.folderInfoStrArr = folderInfoStrArr;
    }

    public List<ManufacturerStrArr> getManufacturerStrArr() {
        return manufacturerStrArr;
    }

    public void setManufacturerStrArr(List<ManufacturerStrArr> manufacturerStrArr) {
        this.manufacturerStrArr = manufacturerStrArr;
    }

    public List<MakeStrArr> getMakeStrArr() {
        return makeStrArr;
    }

    public void setMakeStrArr(List<MakeStrArr> makeStrArr) {
        this.makeStrArr = makeStrArr;
    }

}
