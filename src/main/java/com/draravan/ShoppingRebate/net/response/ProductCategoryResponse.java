/*
 * Category list payload: each category has a display name and a code, both settable after parsing.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:商店的商品种类
 */
public class ProductCategoryResponse extends BaseResponse {

    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean {

        /**
         * Name and code are plain strings with setters, so entries can also be created with the
         * default constructor and filled in code.
         */
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
