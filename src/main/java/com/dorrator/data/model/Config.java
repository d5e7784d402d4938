/*
 * Holds the app's theme and display settings read from JSON through the Gson field names and
 * stored as one row per instance in the Config table. The string colours become Android colour
 * ints only when asked for, and the Theme object is built on demand from this same instance. Its
 * id and logo fields have package access so that Config_Adapter can set them directly.
 */
package com.dorrator.data.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Config extends BaseModel {

    public static final String LIGHT_THEME = "light";
    public static final String DARK_THEME = "dark";

    /**
     * Package-private so Config_Adapter can write the row id it receives after an insert.
     */
    long id;

    @SerializedName(value = "base_theme")
    private String baseTheme;
    @SerializedName(value = "primary_color")
    private String primaryColor;
    @SerializedName(value = "secondary_color")
    private String secondaryColor;
    @SerializedName(value = "header_image")
    private String headerImage;
    @SerializedName(value = "display_categories")
    private boolean displayCategories = false;
    private Theme theme;
    @SerializedName(value = "privacy_policy")
    private String privacyPolicy;
    @SerializedName(value = "terms_of_service")
    private String termsOfService;

    /**
     * Stored as the logo_id foreign key and reloaded with its own query when a row is read.
     */
    UserLogo logo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBaseTheme() {
        return baseTheme;
    }

    public void setBaseTheme(String baseTheme) {
        this.baseTheme = baseTheme;
    }

    /**
     * Returns black when the value is null or empty; otherwise Color.parseColor turns a string
     * such as "#FF0000" into 0xFFFF0000, and it throws IllegalArgumentException for a string it
     * cannot parse.
     */
    public int getPrimaryColorAsColor() {
        if (TextUtils.isEmpty(primaryColor)) return Color.BLACK;
        return Color.parseColor(primaryColor);
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    /**
     * Uses the same rules as the primary colour: black on empty, and an exception on an
     * unparseable value.
     */
    public int getSecondaryColorAsColor() {
        if (TextUtils.isEmpty(secondaryColor)) return Color.BLACK;
        return Color.parseColor(secondaryColor);
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public boolean getDisplayCategories() {
        return displayCategories;
    }

    public void setDisplayCategories(boolean displayCategories) {
        this.displayCategories = displayCategories;
    }

    /**
     * Returns the same field as getDisplayCategories; Config_Adapter reads the flag through this
     * getter.
     */
    public boolean isDisplayCategories() {
        return displayCategories;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Builds the Theme from this Config on first use and caches it, so later setter calls do not
     * rebuild an existing Theme.
     */
    public Theme getTheme() {
        if (theme == null) setTheme(new Theme(this));
        return theme;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTermsOfService() {
        return termsOfService;
    }

    public void setTermsOfService(String termsOfService) {
        this.termsOfService = termsOfService;
    }

    public UserLogo getLogo() {
        return logo;
    }

    public void setLogo(UserLogo logo) {
        this.logo = logo;
    }
}
