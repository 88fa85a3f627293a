/*
 * Holds double money totals, an int accountstatus, a qrCode string and BindstatusBean entries that
 * pair a channel with a boolean status.
 */
package com.obtania.f2.data.model.response;

import java.util.List;

public class GoldMainResult {

    public double remainMoney;
    public double money;
    public int accountstatus;
    public double masterAccountMoney;
    public String qrCode;
    public List<BindstatusBean> bindstatus;

    public static class BindstatusBean {

        public int channel;
        public boolean status;
    }
}
