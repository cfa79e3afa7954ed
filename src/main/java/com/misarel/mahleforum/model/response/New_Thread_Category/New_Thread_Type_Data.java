/*
 * Wraps the answer that lists thread types. It holds a status string, the New_Thread_Type_Datum
 * entries under "data" and a list of plain strings under "help", all filled by Gson.
 */
package com.misarel.mahleforum.model.response.New_Thread_Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class New_Thread_Type_Data {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<New_Thread_Type_Datum> data;
    /**
     * Each help entry is kept as a raw string, and the list is null rather than empty when the key
     * is absent.
     */
    @SerializedName("help")
    @Expose
    private List<String> help;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<New_Thread_Type_Datum> getData() {
        return data;
    }

    public void setData(List<New_Thread_Type_Datum> data) {
        this.data = data;
    }

    public List<String> getHelp() {
        return help;
    }

    public void setHelp(List<String> help) {
        this.help = help;
    }
}
