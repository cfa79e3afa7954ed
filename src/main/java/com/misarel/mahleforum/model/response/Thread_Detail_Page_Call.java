/*
 * Carries the values used to open a thread's detail page: a thread id, a display type, the current
 * thread type and a search-or-thread boolean. The class is plain fields with getters and setters
 * and no checks.
 */
package com.misarel.mahleforum.model.response;

public class Thread_Detail_Page_Call {

    private String thread_Id;
    private String display_type;

    private String statusCurrentThreadType;
    private boolean isSearchorThread;
    /**
     * Defaults to false until set. The is/set pair names the property searchorThread.
     */
    public boolean isSearchorThread() {
        return isSearchorThread;
    }

    public void setSearchorThread(boolean searchorThread) {
        isSearchorThread = searchorThread;
    }
    public String getStatusCurrentThreadType() {
        return statusCurrentThreadType;
    }

    public void setStatusCurrentThreadType(String statusCurrentThreadType) {
        this.statusCurrentThreadType = statusCurrentThreadType;
    }
    public String getThread_Id() {
        return thread_Id;
    }

    public void setThread_Id(String thread_Id) {
        this.thread_Id = thread_Id;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

}
