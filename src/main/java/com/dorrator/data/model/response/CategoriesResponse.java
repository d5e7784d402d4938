package com.dorrator.data.model.response;

import com.dorrator.data.model.Category;

import java.util.List;

/**
 * Answer of the categories list: the top-level categories.
 */
public class CategoriesResponse {

    /**
     * Null when the key is absent, and an empty list when there are no categories.
     */
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
