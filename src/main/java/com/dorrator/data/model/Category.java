/*
 * Holds a category's id, name, path and resource URL, filled by Gson or by the setters, and writes
 * them to and reads them back from a Parcel. The four fields travel in one fixed order, and the
 * parcel constructor and writeToParcel must keep that order.
 */
package com.dorrator.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A content category read from JSON; Parcelable so screens can keep it in arguments and saved
 * state. An id of -1 marks the "Go Back" entry of category lists.
 */
public class Category implements Parcelable {

    private int id;
    private String name;
    private String path;
    @SerializedName("resource_url")
    private String resourceUrl;

    /**
     * Android rebuilds a Category from a Parcel through this static field, and createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public Category() {

    }

    /**
     * Reads id, name, path, resourceUrl in the same order writeToParcel writes them; reordering
     * one side alone puts values in the wrong fields.
     */
    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        resourceUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(resourceUrl);
    }
}
