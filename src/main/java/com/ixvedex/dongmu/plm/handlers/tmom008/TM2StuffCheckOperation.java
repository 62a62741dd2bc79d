/*
 * Collects a workload report for each distinct user name in a comma-separated list: released
 * design items, released documents and quotation records found by three saved queries, optionally
 * bounded by a start date, an end date or both, then writes them to an Excel file built from a
 * template stored beside the class. run() is the entry point: it starts the progress bar, turns
 * bypass on for the session, calls executeOperation(), then turns bypass off. executeOperation()
 * builds the query criteria, runs the queries, fetches properties in bulk, and hands the property
 * rows to the three get*MsgList methods, which turn them into beans. The shared sdf pattern
 * formats both the date criteria and the dates written into beans.
 */
package com.ixvedex.dongmu.plm.handlers.tmom008;

import com.ixvedex.dongmu.plm.util.ExcelUtil;
import com.ixvedex.dongmu.plm.util.TMomMethodUtil;
import com.ixvedex.dongmu.plm.util.TransfProgressBarThread;
import com.teamcenter.rac.aif.AbstractAIFApplication;
import com.teamcenter.rac.aif.AbstractAIFOperation;
import com.teamcenter.rac.aif.kernel.InterfaceAIFComponent;
import com.teamcenter.rac.kernel.TCComponent;
import com.teamcenter.rac.kernel.TCComponentType;
import com.teamcenter.rac.kernel.TCComponentUser;
import com.teamcenter.rac.kernel.TCException;
import com.teamcenter.rac.kernel.TCProperty;
import com.teamcenter.rac.kernel.TCSession;
import com.teamcenter.rac.util.MessageBox;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description 工作量检察
 */
public class TM2StuffCheckOperation extends AbstractAIFOperation implements Runnable {
    // 参数类
    private List<TCComponentUser> users; // 人员
    /**
     * Holds the raw comma split, so entries may carry spaces or repeat; executeOperation trims
     * them and drops repeats.
     */
    private String userName[];  // 人员名称数组
    private AbstractAIFApplication app;
    private TCSession session;
    /**
     * Either bound may be null; executeOperation chooses one of four criteria sets depending on
     * which of the two are present.
     */
    private Date datePre;
    private Date datePost;
    /**
     * The month is unpadded and the day is padded, so month 3, day 5 at 9:07 formats as "-3-05
     * 09:07" after the year.
     */
    private SimpleDateFormat sdf;
    /**
     * The output file is filePath, a backslash, fileName and ".xls".
     */
    private String fileName;
    private String filePath;

    /**
     * Created in the constructor, started in run(), and stopped both at the end of
     * executeOperation() and in run().
     */
    private TransfProgressBarThread bar; // 进度条

    /**
     * userName must not be null, since split is called on it directly.
     */
    public TM2StuffCheckOperation(List<TCComponentUser> users, String userName, AbstractAIFApplication app, TCSession session,
                               Date datePre, Date datePost, String fileName, String filePath) {
        this.users = users;
        System.out.println(userName);
        // For example, "a, b,a" splits into "a", " b" and "a", which the loop in executeOperation
        // reduces to "a" and "b".
        this.userName = userName.split(",");
        this.app = app;
        this.session = session;
        this.datePre = datePre;
        this.datePost = datePost;
        this.sdf = new SimpleDateFormat("yyyy-M-dd HH:mm");
        this.fileName = fileName;
        this.filePath = filePath;

        this.bar = new TransfProgressBarThread("导出员工工作量", "正在导出工作量...");
    }

    /**
     * Results are appended to the three totals user by user, so the rows in the sheet follow the
     * order in which names first appear in the input.
     */
    @Override
    public void executeOperation() throws Exception {
        // 查询条件
        String designKey[] = null;
        // Keys and values must line up by position; the same pair is passed to all three queries
        // for a user.
        String designValue[] = null;

        List<String> userNameList = new ArrayList<>();

        // Reused by all three queries for each user, so it is cleared before each one is filled.
        List<TCComponent> compList = new ArrayList<>();
        // 每个人
        // 图号信息
        List<TM2DesignBean> designBeanLists = new ArrayList<>();
        // 文档信息
        List<TM2DocumentBean> documentBeanLists = new ArrayList<>();
        // 报价信息
        List<TM2PriceBean> priceBeanLists = new ArrayList<>();

        // 数据处理
        for (int i = 0; i < userName.length; i++) {
            // 去掉重复的用户ID
            if (!userNameList.contains(userName[i].trim())) {
                // The check uses the trimmed name, so " a" and "a" count as one user, and the
                // first-seen order is kept.
                userNameList.add(userName[i].trim());
            }
        }

        // 循环查询
        for (int i = 0; i < userNameList.size(); i++) {

            // Created fresh for each user, so master forms from one user never reach the next
            // user's price query.
            List<TCComponent> compFormList = new ArrayList<>();

            // 图号信息
            List<TM2DesignBean> designBeanList = new ArrayList<>();
            // 文档信息
            List<TM2DocumentBean> documentBeanList = new ArrayList<>();
            // 报价信息
            List<TM2PriceBean> priceBeanList = new ArrayList<>();

            // active_sqe is always "0". Only the date keys change: neither bound gives two keys,
            // one bound gives three, and both bounds give four.
            if (datePre == null && datePost == null) {
                designKey = new String[]{
                        "stuff_name", "active_sqe"
                };
                designValue = new String[]{
                        userNameList.get(i), "0"
                };
            } else if (datePre != null && datePost == null) {
                designKey = new String[]{
                        "date_pre", "stuff_name", "active_sqe"
                };
                designValue = new String[]{
                        sdf.format(datePre), userNameList.get(i), "0"
                };
            } else if (datePre == null && datePost != null) {
                designKey = new String[]{
                        "date_post", "stuff_name", "active_sqe"
                };
                designValue = new String[]{
                        sdf.format(datePost), userNameList.get(i), "0"
                };
            } else {
                designKey = new String[]{
                        "date_pre", "date_post", "stuff_name", "active_sqe"
                };
                designValue = new String[]{
                        sdf.format(datePre), sdf.format(datePost), userNameList.get(i), "0"
                };
            }


            // 根据需求查询的东西
            // 1.图号
            compList.clear();
            // A null or empty result skips the property fetch and leaves designBeanList empty for
            // this user.
            InterfaceAIFComponent[] designComps = TMomMethodUtil.searchComponentsCollection(session, "cust_query_design_stuff",
                    designKey, designValue);

            System.out.println("design count = " + (designComps == null ? "null" : designComps.length));

            if (designComps != null && designComps.length != 0) {
                for (int j = 0; j < designComps.length; j++) {
                    if (designComps[j] != null) {
                        // Null hits are skipped, so property rows match compList positions, not
                        // positions in designComps.
                        compList.add((TCComponent) designComps[j]);
                    }
                }
                // 批量获取对象属性
                TCProperty[][] props = TCComponentType.getTCPropertiesSet(compList, new String[]{"item_id",
                        "object_name", "item_revision_id", "last_mod_date", "owning_user", "release_status_list"});

                // The property order above fixes the column indexes that getDesignMsgList reads: 0
                // id, 1 name, 2 revision, 3 date, 4 owning user, 5 release status.
                designBeanList = getDesignMsgList(props);
            }

            // 2.文件
            compList.clear();
            InterfaceAIFComponent[] documentComps = TMomMethodUtil.searchComponentsCollection(session, "cust_query_document_stuff",
                    designKey, designValue);

            System.out.println("documentComps count = " + (documentComps == null ? "null" : documentComps.length));

            if (documentComps != null && documentComps.length != 0) {
                for (int j = 0; j < documentComps.length; j++) {
                    if (documentComps[j] != null) {
                        compList.add((TCComponent) documentComps[j]);
                    }
                }
                // 批量获取对象属性
                TCProperty[][] props = TCComponentType.getTCPropertiesSet(compList, new String[]{"item_id",
                        "object_name", "item_revision_id", "last_mod_date", "owning_user", "release_status_list"});

                // Uses the same six-column layout as the design query, read by getDocumentMsgList.
                documentBeanList = getDocumentMsgList(props);
            }

            // 3.报价
            compList.clear();
            InterfaceAIFComponent[] priceComps = TMomMethodUtil.searchComponentsCollection(session, "cust_query_price_stuff",
                    designKey, designValue);

            System.out.println("priceComps count = " + (priceComps == null ? "null" : priceComps.length));

            if (priceComps != null && priceComps.length != 0) {
                for (int j = 0; j < priceComps.length; j++) {
                    if (priceComps[j] != null) {
                        compList.add((TCComponent) priceComps[j]);
                    }
                }
                // 批量获取对象属性
                TCProperty[][] props = TCComponentType.getTCPropertiesSet(compList, new String[]{"IMAN_master_form_rev"});

                for (int j = 0; j < props.length; j++) {
                    // Takes the first referenced master form of each hit; rows follow compList
                    // order, so compFormList lines up with the non-null price hits.
                    compFormList.add(props[j][0].getReferenceValueArray()[0]);
                }

                // Columns 0 to 4 here are the indexes getPriceMsgList reads.
                TCProperty[][] formProps = TCComponentType.getTCPropertiesSet(compFormList, new String[]{"tm2_DrawingNo",
                        "tm2_ProdName", "tm2_Customer", "tm2_cjsj", "tm2_cjr"});

                priceBeanList = getPriceMsgList(formProps);
            }

            // 结果
            if (designBeanList != null && designBeanList.size() > 0) {
                for (int j = 0; j < designBeanList.size(); j++) {
                    designBeanLists.add(designBeanList.get(j));
                }
            }

            if (documentBeanList != null && documentBeanList.size() > 0) {
                for (int j = 0; j < documentBeanList.size(); j++) {
                    documentBeanLists.add(documentBeanList.get(j));
                }
            }

            if (priceBeanList != null && priceBeanList.size() > 0) {
                for (int j = 0; j < priceBeanList.size(); j++) {
                    priceBeanLists.add(priceBeanList.get(j));
                }
            }
        }
        // 导出为excel
        InputStream is = TM2StuffCheckOperation.class.getResourceAsStream("工作量检查表.xls");
        // Joins the directory and the name with a backslash.
        String outExcelPath = this.filePath + "\\" + this.fileName + ".xls";
        ExcelUtil util = new ExcelUtil();

        // Fills the bundled template with the three lists in one call; the final argument is
        // passed as-is.
        util.writeExcel4(is, outExcelPath, designBeanLists, documentBeanLists, priceBeanLists, 2);

        bar.stopBar();
        // This success box is posted before run() turns bypass off again.
        MessageBox.post("导出工作量检查表成功", "提示", MessageBox.INFORMATION);
    }

    /**
     * Keeps only rows whose column 5 holds at least one reference, so an item with an empty status
     * array is dropped. A null input gives an empty list, and a null column gives "".
     */
    public List<TM2DesignBean> getDesignMsgList(TCProperty[][] propertiesList) {
        List<TM2DesignBean> objList = new ArrayList<>();
        if (propertiesList == null) {
            return objList;
        }
        for (int i = 0; i < propertiesList.length; i++) {
            // 只保留有发布状态的对象
            if (propertiesList[i][5] != null && propertiesList[i][5].getReferenceValueArray() != null &&
                    propertiesList[i][5].getReferenceValueArray().length != 0) {
                TM2DesignBean bean = new TM2DesignBean();
                bean.setDrawingNo(propertiesList[i][0] == null ? "" : propertiesList[i][0].getStringValue());
                bean.setDrawingName(propertiesList[i][1] == null ? "" : propertiesList[i][1].getStringValue());
                bean.setRev(propertiesList[i][2] == null ? "" : propertiesList[i][2].getStringValue());
                bean.setFinishDate(propertiesList[i][3] == null ? "" : propertiesList[i][3].getDateValue() == null ? "" :
                        sdf.format(propertiesList[i][3].getDateValue()));
                // If reading user_name fails, the trace is printed and the bean is still added
                // without a finish name.
                try {
                    bean.setFinishName(propertiesList[i][4] == null ? "" : propertiesList[i][4].getReferenceValue() == null ? "" :
                            propertiesList[i][4].getReferenceValue().getStringProperty("user_name"));
                } catch (TCException e) {
                    e.printStackTrace();
                }
                objList.add(bean);
            }
        }
        return objList;
    }

    /**
     * Applies the same filter and columns as getDesignMsgList, but fills the document bean's ID
     * and name fields.
     */
    public List<TM2DocumentBean> getDocumentMsgList(TCProperty[][] propertiesList) {
        List<TM2DocumentBean> objList = new ArrayList<>();
        if (propertiesList == null) {
            return objList;
        }
        for (int i = 0; i < propertiesList.length; i++) {
            // 只保留有发布状态的对象
            if (propertiesList[i][5] != null && propertiesList[i][5].getReferenceValueArray() != null &&
                    propertiesList[i][5].getReferenceValueArray().length != 0) {
                TM2DocumentBean bean = new TM2DocumentBean();
                bean.setID(propertiesList[i][0] == null ? "" : propertiesList[i][0].getStringValue());
                bean.setName(propertiesList[i][1] == null ? "" : propertiesList[i][1].getStringValue());
                bean.setRev(propertiesList[i][2] == null ? "" : propertiesList[i][2].getStringValue());
                bean.setFinishDate(propertiesList[i][3] == null ? "" : propertiesList[i][3].getDateValue() == null ? "" :
                        sdf.format(propertiesList[i][3].getDateValue()));
                try {
                    bean.setFinishName(propertiesList[i][4] == null ? "" : propertiesList[i][4].getReferenceValue() == null ? "" :
                            propertiesList[i][4].getReferenceValue().getStringProperty("user_name"));
                } catch (TCException e) {
                    e.printStackTrace();
                }
                objList.add(bean);
            }
        }
        return objList;
    }

    /**
     * Applies no status filter, so every form row yields a bean. Column 0 (tm2_DrawingNo) goes to
     * customerNo, column 2 (tm2_Customer) to customerName, and column 4 is read as a plain string.
     */
    public List<TM2PriceBean> getPriceMsgList(TCProperty[][] propertiesList) {
        List<TM2PriceBean> objList = new ArrayList<>();
        if (propertiesList == null) {
            return objList;
        }
        for (int i = 0; i < propertiesList.length; i++) {
            TM2PriceBean bean = new TM2PriceBean();
            bean.setCustomerNo(propertiesList[i][0] == null ? "" : propertiesList[i][0].getStringValue());
            bean.setProductName(propertiesList[i][1] == null ? "" : propertiesList[i][1].getStringValue());
            bean.setCustomerName(propertiesList[i][2] == null ? "" : propertiesList[i][2].getStringValue());
            bean.setPriceDate(propertiesList[i][3] == null ? "" : propertiesList[i][3].getDateValue() == null ? "" :
                    sdf.format(propertiesList[i][3].getDateValue()));
            bean.setPriceName(propertiesList[i][4] == null ? "" : propertiesList[i][4].getStringValue());
            objList.add(bean);
        }
        return objList;
    }

    /**
     * Runs the whole export on whatever thread calls run(). Any exception ends in an error box
     * rather than propagating.
     */
    @Override
    public void run() {
        try {
            bar.start();
            // 设定旁路状态
            TMomMethodUtil.setByPass(session, true);

            executeOperation();

            // 取消旁路状态
            TMomMethodUtil.setByPass(session, false);

            bar.stopBar();

        } catch (Exception e) {
            try {
                // Resetting bypass here keeps a failed export from leaving the session in bypass;
                // if the reset itself fails, only its trace is printed.
                TMomMethodUtil.setByPass(session, false);
            } catch (TCException e1) {
                e1.printStackTrace();
            }

            bar.stopBar();
            // The error box is shown after the bar is stopped, whichever step failed.
            MessageBox.post("导出报表失败", "Error", MessageBox.ERROR);
            e.printStackTrace();

        }
    }
}
