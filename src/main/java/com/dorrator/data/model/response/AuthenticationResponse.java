package com.dorrator.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token endpoint: the access and refresh tokens, when they were issued (epoch
 * seconds) and for how many seconds the access token is valid.
 */
public class AuthenticationResponse {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Primitive longs: a missing key reads as 0. Expiry time is createdAt + expiresIn, for example
     * 1000 + 7200 = 8200 seconds since the epoch.
     */
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
