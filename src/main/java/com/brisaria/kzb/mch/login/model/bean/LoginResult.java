package com.brisaria.kzb.mch.login.model.bean;

/**
 * 登录结果：token，以及 stage（1 = 还未设置密码）
 */
public class LoginResult {
    private String token;
    private int stage;

    public String getToken() {
        return token;
    }

    public int getStage() {
        return stage;
    }
}
