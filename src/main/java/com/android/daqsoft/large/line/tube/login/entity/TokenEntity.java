/*
 * Holds the login tokens: an access token with its expiry value and a refresh token. Only getters
 * are provided, and any field absent from the response stays null or 0.
 */
package com.android.daqsoft.large.line.tube.login.entity;

/**
 * Describe: 登录令牌 (/rest/authenticate 的 data)
 */
public class TokenEntity {

    private AccessTokenBean accessToken;
    private RefreshTokenBean refreshToken;

    public AccessTokenBean getAccessToken() {
        return accessToken;
    }

    public RefreshTokenBean getRefreshToken() {
        return refreshToken;
    }

    /**
     * The token string and exp are kept exactly as received; nothing here converts or checks the
     * expiry.
     */
    public static class AccessTokenBean {
        private String token;
        private long exp;//过期时间

        public String getToken() {
            return token;
        }

        public long getExp() {
            return exp;
        }
    }

    /**
     * Holds only the refresh token string.
     */
    public static class RefreshTokenBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
