/*
 * Holds one row of the task report: name, person, planned and actual finish dates, state, two
 * flags, and an array of per-file entries. Every string field starts empty rather than null and
 * both flags start false. FileName starts as a one-element array holding a default file entry, so
 * code reading it sees at least one element until setFileName replaces it.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import java.util.Arrays;

public class TMomExportTaskReportBean {
    private String Name = "";
    /**
     * setFileName can replace this with any array, including an empty one or null, and getFileName
     * returns whatever was stored.
     */
    private TMomExportTaskReportFileBean[] FileName = { new TMomExportTaskReportFileBean() };
    private String Persion = "";
    private String FinishDate = "";
    private String ActureFinishDate = "";
    private String State = "";
    private boolean isKeyNode = false;
    private boolean isMustNode = false;

    public boolean isMustNode() {
        return this.isMustNode;
    }

    public void setMustNode(boolean isMustNode) {
        this.isMustNode = isMustNode;
    }

    public boolean isKeyNode() {
        return this.isKeyNode;
    }

    public void setKeyNode(boolean isKeyNode) {
        this.isKeyNode = isKeyNode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Arrays.toString prints each file entry with the default Object form, since
        // TMomExportTaskReportFileBean defines no toString; a null FileName prints as null.
        builder.append("TMomExportTaskReportBean [Name=").append(this.Name).append(", FileName=").append(Arrays.toString(this.FileName)).append(", Persion=").append(this.Persion).append(", FinishDate=").append(this.FinishDate).append(", ActureFinishDate=").append(this.ActureFinishDate).append(", State=").append(this.State).append(", isKeyNode=").append(this.isKeyNode).append(", isMustNode=").append(this.isMustNode).append("]");

        return builder.toString();
    }

    public TMomExportTaskReportFileBean[] getFileName() {
        return this.FileName;
    }

    public void setFileName(TMomExportTaskReportFileBean[] fileName) {
        this.FileName = fileName;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPersion() {
        return this.Persion;
    }

    public void setPersion(String persion) {
        this.Persion = persion;
    }

    public String getFinishDate() {
        return this.FinishDate;
    }

    public void setFinishDate(String finishDate) {
        this.FinishDate = finishDate;
    }

    public String getActureFinishDate() {
        return this.ActureFinishDate;
    }

    public void setActureFinishDate(String actureFinishDate) {
        this.ActureFinishDate = actureFinishDate;
    }

    public String getState() {
        return this.State;
    }

    public void setState(String state) {
        this.State = state;
    }
}
