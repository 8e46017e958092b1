/*
 * Setter-only request body pairing an int action with a list of integer ids.
 */
package com.draravan.ShoppingRebate.net.request;

import java.util.List;

/**
 * @desc:修改收藏品状态
 */
public class DeleteCollectionRequest {

    private int action;
    private List<Integer> ids;

    public void setAction(int action) {
        this.action = action;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
