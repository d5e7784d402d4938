/*
 * Holds an int color scheme: a primary and a secondary color from Config, plus a text color picked
 * to contrast with the primary. The Config constructor chooses white text for dark primaries and
 * black text for light ones, each with a half-alpha variant. The no-arg constructor leaves every
 * color at 0, and the setters never recompute the text colors.
 */
package com.dorrator.data.model;

import android.graphics.Color;

public class Theme {
    private int primaryColor, secondaryColor, primaryTextColor;
    private int primaryTextColorSemiTransparent;

    public Theme() {

    }

    public Theme(Config config) {
        primaryColor = config.getPrimaryColorAsColor();
        secondaryColor = config.getSecondaryColorAsColor();
        // Red (255,0,0) gives 0.299 and counts as dark, so it gets white text. Yellow (255,255,0)
        // gives 0.886 and gets black text.
        if (isColorDark(primaryColor)) {
            primaryTextColor = 0xFFFFFFFF;
            // An alpha of 0x80 is 128 of 255, about 50% opacity.
            primaryTextColorSemiTransparent = Color.parseColor("#80FFFFFF");
        } else {
            primaryTextColor = Color.BLACK;
            primaryTextColorSemiTransparent = Color.parseColor("#80000000");
        }
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public void setPrimaryTextColor(int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
    }

    public int getPrimaryTextColorSemiTransparent() {
        return primaryTextColorSemiTransparent;
    }

    public void setPrimaryTextColorSemiTransparent(int primaryTextColorSemiTransparent) {
        this.primaryTextColorSemiTransparent = primaryTextColorSemiTransparent;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    /*
    Weighted perceived brightness; below 0.7 counts as dark.
     */
    private boolean isColorDark(int color) {
        // The weights sum to 1000, so brightness runs from 0 for black to 1 for white.
        float brightness = (Color.red(color) / 255.0F * 299.0F + Color.green(color) / 255.0F * 587.0F + 114.0F * (Color.blue(color) / 255.0F)) / 1000.0F;
        // Mid-grey (128,128,128) scores about 0.502, so it counts as dark and gets white text.
        return brightness < 0.7;
    }
}
