/*
 * Holds a decoded dealer sign-in reply: status and message beside one nested DealerInfo object.
 * That object bundles the Role, Branch and Language lists, each reused from this package.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerInfoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object, not a list; if the key is absent, getDealerInfo returns null, and reading
     * its lists would then throw.
     */
    @SerializedName("dealerInfo")
    @Expose
    private DealerInfo dealerInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DealerInfo getDealerInfo() {
        return dealerInfo;
    }

    public void setDealerInfo(DealerInfo dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    /**
     * The dealer's roles, branches and languages offered at dealer sign-in.
     */
    public static class DealerInfo {

        /**
         * Elements are decoded as Role, the same class used on its own in this package.
         */
        @SerializedName("roleList")
        @Expose
        private List<Role> roleList;
        /**
         * Elements use Branch, whose id and name are both strings.
         */
        @SerializedName("branchList")
        @Expose
        private List<Branch> branchList;
        /**
         * Elements use this package's Language, not the LanguageItem of the language-list reply,
         * so the two are not interchangeable.
         */
        @SerializedName("languageList")
        @Expose
        private List<Language> languageList;

        public List<Role> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<Role> roleList) {
            this.roleList = roleList;
        }

        public List<Branch> getBranchList() {
            return branchList;
        }

        public void setBranchList(List<Branch> branchList) {
            this.branchList = branchList;
        }

        public List<Language> getLanguageList() {
            return languageList;
        }

        public void setLanguageList(List<Language> languageList) {
            this.languageList = languageList;
        }
    }
}
