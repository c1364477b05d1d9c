/*
 * Holds a summary of integral totals and counts as strings, with per-user rows in dataList.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

public class RedBaoBean extends BaseBean {
    public String redMsg;
    public String nickname;
    public String totalPage;
    public String integral;
    public String totalReIntegral;
    public String reIntegral;
    public String rpCount;
    public String reCount;
    public List<DataList> dataList;

    /**
     * Non-static inner class, so creating one with new needs an enclosing RedBaoBean instance.
     */
    public class DataList {
        public String nickname;
        public String icon;
        public String createDate;
        public String amount;
        public String id;
    }
}
