/*
 * Contract for listing and paging collections, adding by type and a string of target ids, and
 * changing the status of a list of ids.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

import java.util.List;

public interface ICollectionPresenter extends BasePresenter {
    void list();

    void more();

    void add(int type, String targetIds);

    void changeStatus(int status, List<Integer> list);
}
