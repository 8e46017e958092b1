/*
 * Taobao promotion payload holding only a list of small image URL strings.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:淘宝推广
 */
public class PromotionTaobaoResponse extends BaseResponse {

    private List<String> smallImgs;

    public List<String> getSmallImgs() {
        return smallImgs;
    }
}
