package com.dorrivik.jiujian.ui.fragment.user;

/**
 * Tells the user "提现申请已提交"; 完成 closes the screen.
 */
public class TxSuccessFra extends ChongZhiSuccessFra {

    public TxSuccessFra() {
        hint = "提现申请已提交";
        hint2 = "审核通过后将转入您的账户";
        title = "提现申请成功";
    }
}
