package com.dorrator.data.model.response;

import com.dorrator.data.model.Config;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the user details: the user, the account's config, the clock drift offset, the
 * user's subscriptions (any one makes the user a subscriber) and purchased products.
 */
public class UserDetailsResponse {

    private User user;
    private Config config;
    /**
     * Boxed, so a missing drift_offset stays null rather than becoming 0.
     */
    @SerializedName("drift_offset")
    private Integer driftOffset;
    private List<Product> products;
    /**
     * Read as plain Objects, because telling whether the user subscribes only needs the list to be
     * non-empty. Null when the key is absent.
     */
    private List<Object> subscriptions;

    public UserDetailsResponse() {

    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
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

    public List<Product> getProducts() {
        return products;
    }

    public List<Object> getSubscriptions() {
        return subscriptions;
    }
}
