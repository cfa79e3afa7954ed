/*
 * Gson model of one related-thread entry: an Integer thread id plus title, make, model and year
 * strings. Its simple name shadows java.lang.Thread inside this package, while code in other
 * packages gets java.lang.Thread unless it imports this class.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A thread related to a part.
 */
public class Thread {

    /**
     * Boxed so a missing "threadId" stays null; unboxing it into an int then throws
     * NullPointerException.
     */
    @SerializedName("threadId")
    @Expose
    private Integer threadId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Held as a string, unlike the Integer years in MakeModelsNew, so a JSON number 7 is stored as
     * "7".
     */
    @SerializedName("year")
    @Expose
    private String year;

    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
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
}
