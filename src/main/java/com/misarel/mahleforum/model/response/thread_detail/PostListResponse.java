/*
 * Receives a thread's post list through Gson: a status, a ThreadInfo header and a nested Data
 * holding a total and the Post list. ReplyListResponse reuses the nested Data type for its own
 * data key, so any change to Data affects both replies.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("threadInfo")
    @Expose
    private ThreadInfo threadInfo;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public void setThreadInfo(ThreadInfo threadInfo) {
        this.threadInfo = threadInfo;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an enclosing PostListResponse; Gson cannot construct a
     * non-static inner class on its own, because it would need the outer instance.
     */
    public static class Data {

        /**
         * Boxed Integer, so total is null when the key is missing; it comes from its own key and
         * is not derived from the size of post.
         */
        @SerializedName("total")
        @Expose
        private Integer total;
        @SerializedName("post")
        @Expose
        private List<Post> post;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Post> getPost() {
            return post;
        }

        public void setPost(List<Post> post) {
            this.post = post;
        }
    }
}
