/*
 * Open-store payload: a list of boxed Integer store codes, so elements may be null.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:开启的商店
 */
public class ProductStoreResponse extends BaseResponse {

    private List<Integer> storeList;

    public List<Integer> getStoreList() {
        return storeList;
    }
}
