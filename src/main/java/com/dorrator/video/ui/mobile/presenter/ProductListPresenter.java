/*
 * Presenter for the product list screen with no behaviour beyond its base class; its injectable
 * constructor lets Dagger create it.
 */
package com.dorrator.video.ui.mobile.presenter;

import com.dorrator.video.base.Presenter;
import com.dorrator.video.ui.mobile.activity.ProductListActivity;

import javax.inject.Inject;

public class ProductListPresenter extends Presenter<ProductListActivity> {

    @Inject
    public ProductListPresenter() {
    }

}
