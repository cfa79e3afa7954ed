/*
 * Groups one application section of a part: a title, make/models given as one string, and a
 * structured list of MakeModelsNew entries read by Gson.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Application {

    @SerializedName("title")
    @Expose
    private String title ;

    @SerializedName("makeModels")
    @Expose
    private String makeModels ;

    /**
     * Null when the key is absent. The string in makeModels is a separate field, and nothing keeps
     * it in step with this list.
     */
    @SerializedName("makeModelsNew")
    @Expose
    private List<MakeModelsNew> makeModelsNew = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMakeModels() {
        return makeModels;
    }

    public void setMakeModels(String makeModels) {
        this.makeModels = makeModels;
    }

    public List<MakeModelsNew> getMakeModelsNew() {
        return makeModelsNew;
    }

    public void setMakeModelsNew(List<MakeModelsNew> makeModelsNew) {
        this.makeModelsNew = makeModelsNew;
    }
}
