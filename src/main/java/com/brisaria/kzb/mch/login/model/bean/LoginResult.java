package com.brisaria.kzb.mch.login.model.bean;

/**
 * The answer to a log-in: the session token, and the stage (1 = no password set yet).
 */
public class LoginResult {
    private String token;
    /**
     * Defaults to 0 if never set. A value of 1 means no password has been set yet.
     */
    private int stage;

    public String getToken() {
        return token;
    }

    public int getStage() {
        return stage;
    }
}
