/*
 * JD promotion payload: the product link plus a list of small image URLs, each null unless filled.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:京东推广链接
 */
public class PromotionJdResponse extends BaseResponse {

    private String productUrl;
    private List<String> smallImgs;

    public String getProductUrl() {
        return productUrl;
    }

    public List<String> getSmallImgs() {
        return smallImgs;
    }
}
