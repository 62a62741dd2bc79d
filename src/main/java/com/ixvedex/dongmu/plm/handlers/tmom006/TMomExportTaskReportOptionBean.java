/*
 * Holds one option: an internal name, a name with its display text, lists of values and types, and
 * a map from string keys to string arrays. All fields start null. toString returns only the
 * display text, so a Swing list or combo box showing these beans shows that text. print writes the
 * names and both lists to standard output.
 */
package com.ixvedex.dongmu.plm.handlers.tmom006;

import java.util.List;
import java.util.Map;

public class TMomExportTaskReportOptionBean {
    private String disName;
    private String disNameDisplay;
    private String name;
    private List<String> valuesList;
    private List<String> typeList;
    private Map<String, String[]> scheduleName;

    /**
     * Puts a slash after each list value, so valuesList [a, b] prints as "valuesList = [ a/b/] ".
     * A null list prints as empty brackets, and scheduleName is never printed.
     */
    public void print() {
        StringBuffer sb = new StringBuffer();
        sb.append("disName =[").append(this.disName).append("]\n disNameDisplay =[").append(this.disNameDisplay).append("]\n name =[").append(this.name).append("]\n ");
        sb.append("valuesList = [ ");
        if (valuesList != null) {
            for (String str : this.valuesList) {
                sb.append(str).append("/");
            }

        }
        sb.append("] \n typeList =[");
        if (typeList != null) {
            for (String str : this.typeList) {
                sb.append(str).append("/");
            }

        }
        sb.append("]\n");

        System.out.println(sb.toString());
    }

    public String getDisNameDisplay() {
        return this.disNameDisplay;
    }

    public void setDisNameDisplay(String disNameDisplay) {
        this.disNameDisplay = disNameDisplay;
    }

    public Map<String, String[]> getScheduleName() {
        return this.scheduleName;
    }

    public void setScheduleName(Map<String, String[]> scheduleName) {
        this.scheduleName = scheduleName;
    }

    public List<String> getTypeList() {
        return this.typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public String getDisName() {
        return this.disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getValuesList() {
        return this.valuesList;
    }

    public void setValuesList(List<String> valuesList) {
        this.valuesList = valuesList;
    }

    /**
     * Returns null when no display text was set, so a list cell for this bean would then show no
     * text.
     */
    public String toString() {
        return this.disNameDisplay;
    }
}
