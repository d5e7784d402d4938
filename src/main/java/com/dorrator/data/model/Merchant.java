package com.dorrator.data.model;

/**
 * An account (merchant) an e-mail address can sign in to, as listed by the accounts lookup.
 */
public class Merchant {

    /**
     * An Integer, so a missing id stays null. There is no setter, so only JSON fills it.
     */
    private Integer id;
    private String name;
    private UserLogo logo;

    public Merchant() {

    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UserLogo getLogo() {
        return logo;
    }

    /**
     * The name, as shown by list and spinner adapters.
     */
    @Override
    public String toString() {
        // Returns null when the JSON had no name.
        return name;
    }
}
