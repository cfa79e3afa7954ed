/*
 * Maps one language entry from JSON onto four boxed or string fields, with plain getters and
 * setters.
 */
package com.misarel.mahleforum.model.response.language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language the app can be shown in; default 1 marks the account's default.
 */
public class LanguageItem {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("languageCode")
    @Expose
    private String languageCode;
    @SerializedName("default")
    @Expose
    private Integer isDefault;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Returns the raw Integer, which may be null, so compare it with equals or check for null
     * before unboxing.
     */
    public Integer getDefault() {
        return isDefault;
    }

    public void setDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
