/*
 * Holds a decoded reply listing a dealer's employees and the designations on offer. The employees
 * come as the nested DealerEmployee type, and the designations reuse Designation from this
 * package.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealerEmployeeInfoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Unlike the Integer totals in other replies, this count is held as a String, so a caller
     * needing a number must parse it.
     */
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * Each element is decoded into the nested static class below; being static, it needs no outer
     * instance, so Gson can build it alone.
     */
    @SerializedName("dealerEmployees")
    @Expose
    private List<DealerEmployee> dealerEmployees;
    /**
     * Designation is the shared id-and-name type of this package; a missing key leaves the list
     * null.
     */
    @SerializedName("designation")
    @Expose
    private List<Designation> designation;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DealerEmployee> getDealerEmployees() {
        return dealerEmployees;
    }

    public void setDealerEmployees(List<DealerEmployee> dealerEmployees) {
        this.dealerEmployees = dealerEmployees;
    }

    public List<Designation> getDesignation() {
        return designation;
    }

    public void setDesignation(List<Designation> designation) {
        this.designation = designation;
    }

    /**
     * An employee of the dealer, offered by the login dialog.
     */
    public static class DealerEmployee {

        /**
         * The employee id is kept as a String, so it is compared as text.
         */
        @SerializedName("employeeId")
        @Expose
        private String employeeId;
        /**
         * The name is passed through as given in the JSON.
         */
        @SerializedName("name")
        @Expose
        private String name;

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
