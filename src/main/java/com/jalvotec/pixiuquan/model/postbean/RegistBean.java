/*
 * Carries account fields for registration and sign-in requests. Four constructors each fill a
 * different subset and leave the rest null. The fields have no getters, so nothing here reads them
 * back.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class RegistBean {
    private String accountName;
    private String password;
    private String signCode;
    private String loginType;
    private String accountType;
    private String deviceSerial;
    private String inviteCode;
    private String phoneNum;

    /**
     * Leaves signCode, inviteCode and phoneNum null.
     */
    public RegistBean(String accountName, String password, String loginType, String accountType, String deviceSerial) {
        this.accountName = accountName;
        this.password = password;
        this.loginType = loginType;
        this.accountType = accountType;
        this.deviceSerial = deviceSerial;
    }
    /**
     * Sets no password, so it stays null along with signCode, inviteCode and phoneNum.
     */
    public RegistBean(String accountName, String loginType, String accountType, String deviceSerial) {
        this.accountName = accountName;
        this.loginType = loginType;
        this.accountType = accountType;
        this.deviceSerial = deviceSerial;
    }

    /**
     * Phone-code variant: only signCode, deviceSerial and phoneNum are set. Its three String
     * parameters keep it distinct from the four-, five- and seven-argument forms.
     */
    public RegistBean(String signCode, String deviceSerial, String phoneNum) {
        this.signCode = signCode;
        this.deviceSerial = deviceSerial;
        this.phoneNum = phoneNum;
    }

    /**
     * Sets every field except phoneNum.
     */
    public RegistBean(String accountName, String password, String signCode, String loginType, String accountType, String deviceSerial, String inviteCode) {
        this.accountName = accountName;
        this.password = password;
        this.signCode = signCode;
        this.loginType = loginType;
        this.accountType = accountType;
        this.deviceSerial = deviceSerial;
        this.inviteCode = inviteCode;
    }

}
