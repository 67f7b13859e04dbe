/*
 * Carries only an account name, set by the constructor and never read in this class.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class JudgeAccountExistBean {

    /**
     * accountName : {accountName}
     */

    private String accountName;

    public JudgeAccountExistBean(String accountName) {
        this.accountName = accountName;
    }

}
