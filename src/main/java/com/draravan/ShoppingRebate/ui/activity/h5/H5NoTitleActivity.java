/*
 * Same page loading as the parent, with the title bar hidden before the URL loads.
 */
package com.draravan.ShoppingRebate.ui.activity.h5;

/**
 * 全屏H5页面（广告、文章详情和配置的链接）：extra h5_url
 */
public class H5NoTitleActivity extends H5Activity {

    @Override
    protected void initViews() {
        setTitleGone();
        load(getIntent().getStringExtra("h5_url"));
    }
}
