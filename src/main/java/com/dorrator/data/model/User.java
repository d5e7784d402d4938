package com.dorrator.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A signed-in user of one account (merchant), read from the user details JSON and stored as one
 * row keyed by userId, email and accountId.
 */
public class User extends BaseModel {

    /**
     * userId, email and accountId are the key used by equals and hashCode.
     */
    @SerializedName("user_id")
    Integer userId;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    String email;
    String company;
    @SerializedName("account_id")
    Integer accountId;
    /**
     * Primitive booleans: a missing key reads as false, so nothing is disabled unless the server
     * sends true.
     */
    boolean disabled;
    @SerializedName("disable_streaming")
    boolean disableStreaming;
    @SerializedName("disable_downloads")
    boolean disableDownloads;

    /**
     * The fields below are not sent by the server: they are filled in when the user details are
     * saved.
     */
    String accountName;
    boolean isTvod;
    boolean isSvod;
    Config config;
    Integer driftOffset;

    public User() {

    }

    public Integer getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany() {
        return company;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Sets the name of this user's platform account from e-mail and account id, so each
     * (email, account) pair gets its own name and the same pair always the same one.
     */
    public void generateAccountName() {
        // For example, email x and account 12 give "x (12)". A null email or accountId shows as
        // "null" in the name.
        accountName = email + " (" + accountId + ")";
    }

    public boolean isTvod() {
        return isTvod;
    }

    public void setTvod(boolean tvod) {
        isTvod = tvod;
    }

    public boolean isSvod() {
        return isSvod;
    }

    public void setSvod(boolean svod) {
        isSvod = svod;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Integer getDriftOffset() {
        return driftOffset;
    }

    public void setDriftOffset(Integer driftOffset) {
        this.driftOffset = driftOffset;
    }

    /**
     * Users are the same row when their key (userId, email, accountId) is the same; the account
     * header finds the current user in its list this way.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof User)) {
            return false;
        }
        User user = (User) other;
        // Objects.equals treats two nulls as equal, so users that lack the same key parts compare
        // equal. Names, flags and config are ignored.
        return java.util.Objects.equals(userId, user.userId) && java.util.Objects.equals(email, user.email)
                && java.util.Objects.equals(accountId, user.accountId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, as HashMap and HashSet require.
        return java.util.Objects.hash(userId, email, accountId);
    }
}
