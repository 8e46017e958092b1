package com.draravan.ShoppingRebate.ui.activity.h5;

/**
 * 视频详情H5页面：extra h5_url
 */
public class VedioDetailActivity extends H5NoTitleActivity {
}
