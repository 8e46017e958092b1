/*
 * Extends BaseResponse with a data list of Category entries, exposed through a getter and a
 * setter.
 */
package com.draravan.ShoppingRebate.mvp.presenter;

import com.draravan.ShoppingRebate.model.Category;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

import java.util.List;

/**
 * @desc:资讯、视频种类
 */
public class CategoryResponse extends BaseResponse {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }
}
