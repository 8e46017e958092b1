/*
 * Loads a fixed FAQ address under the common-problem title instead of reading intent extras.
 */
package com.draravan.ShoppingRebate.ui.activity.h5;

import com.draravan.ShoppingRebate.R;

/**
 * 常见问题H5页面
 */
public class QuestionActivity extends H5Activity {

    @Override
    protected void initViews() {
        title(R.string.common_problem);
        load("http://www.rebate-shop.example:12002/#/content/question");
    }
}
