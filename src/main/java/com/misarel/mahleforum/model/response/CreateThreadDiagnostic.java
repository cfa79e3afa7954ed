/*
 * Pairs a trouble code with its description, both strings set at construction and replaceable
 * through setters, with no checks on either value.
 */
package com.misarel.mahleforum.model.response;

public class CreateThreadDiagnostic {


    private String troubleCode;
    private String description;

    /**
     * Either argument may be null; nothing here rejects it.
     */
    public CreateThreadDiagnostic(String troubleCode, String description) {
        this.troubleCode = troubleCode;
        this.description = description;
    }

    public String getTroubleCode() {
        return troubleCode;
    }

    public void setTroubleCode(String troubleCode) {
        this.troubleCode = troubleCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
