package com.jalvotec.pixiuquan.model.postbean;

public class ThirdAuthLoginBean {
    /* "accountName": "", // string( 账号 )
        "authValue": "", // string( 账号秘钥 )
        "deviceSerial": "", // string( 设备 id )
        "token": "", // string( 推送 token )
        "loginType": 0, // int32( 登录类型 )*/
    private String accountName;
    private String authValue;
    private String deviceSerial;
    private String token;
    private int loginType;

    /**
     * loginType is an int here, while RegistBean carries it as a String. authValue holds the
     * account secret, so don't log this object.
     */
    public ThirdAuthLoginBean(String accountName, String authValue, String deviceSerial, String token, int loginType) {
        this.accountName = accountName;
        this.authValue = authValue;
        this.deviceSerial = deviceSerial;
        this.token = token;
        this.loginType = loginType;
    }
}
