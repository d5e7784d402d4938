/*
 * Gson fills these fields from one category answer. The class has only getters, so other code can
 * read it but not change it.
 */
package com.dorrator.data.model.response;

import com.dorrator.data.model.Category;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of one category: its own data, its subcategories and a page of its items.
 */
public class CategoryResponse {

    /**
     * Primitive, so a missing id reads as 0 rather than null.
     */
    private int id;
    private String name;
    private String path;
    @SerializedName("resource_url")
    private String resourceUrl;
    private List<Category> categories;
    /**
     * Holds the category's items, each a Product or a Media; it stays null when the answer lacks
     * the key.
     */
    private CategorizedResponse categorized;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public CategorizedResponse getCategorized() {
        return categorized;
    }
}
