/*
 * Loads a category's items page by page for CategorizableListActivity. On first attach it reads
 * the category id from the launching intent and asks the data repository for the first page. Each
 * successful fetch advances pageNumber and keeps the response's page info, which hasNextPage
 * reads; loadNextPage repeats the same fetch with the advanced page number. Results, or null on
 * error, go to the view's onCategoryResponse.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.CategoryResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.CategorizableListActivity;

import javax.inject.Inject;

public class CategorizableListPresenter extends Presenter<CategorizableListActivity> {
	
	@Inject UserManager userManager;
    @Inject IVDataRepository dataRepository;

	private int categoryId;
	/**
	 * Starts at 1 and advances only inside the success callback, so after a failed fetch
	 * loadNextPage asks for the same page again.
	 */
	private int pageNumber = 1;
	private int pageSize = 20;
	
	/**
	 * Stays null until a response carries categorized data, so hasNextPage returns false before
	 * then.
	 */
	private PageInfo pageInfo; 
	
	@Inject
	public CategorizableListPresenter() {
	}

	@Override
	public void onFirstAttach() {
		super.onFirstAttach();
		
		// -999 marks a missing category id
		categoryId = getView().getIntent().getIntExtra("extra_category_id", -999);
		if (categoryId != -999) {
			loadCategory();
		}
	}
	
	private void loadCategory() {
        dataRepository.fetchCategory(categoryId, pageNumber, pageSize, new IVDataRepository.CategoryCallback() {
            @Override
            public void onCategorySuccess(CategoryResponse response) {
                pageNumber++;
                if (response.getCategorized() != null) {
                    pageInfo = response.getCategorized().getPageInfo();
                }
                getView().onCategoryResponse(response);
            }

            @Override
            public void onCategoryError() {
                getView().onCategoryResponse(null);
            }
        });
	}
	
	public void loadNextPage() {
		loadCategory();
	}
	
	public boolean hasNextPage() {
		return pageInfo != null && !pageInfo.getLastPage();
	}
}
