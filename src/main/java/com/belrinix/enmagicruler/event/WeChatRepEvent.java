package com.belrinix.enmagicruler.event;

/**
 * Posted on EventBus by WXEntryActivity once WeChat's code is exchanged: the openid and the tokens
 * the login screen goes on with.
 */
public class WeChatRepEvent {
    private String openId;
    private String accessToken;
    private String refreshToken;
    private String scope;

    public WeChatRepEvent(String openId, String accessToken, String refreshToken, String scope) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }
}
