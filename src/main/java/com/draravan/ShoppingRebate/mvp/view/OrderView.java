/*
 * Callbacks for a paged order list: OrderResponse results for the first page and for later pages,
 * each paired with an error callback.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.OrderResponse;

public interface OrderView {

    void orderSuccess(OrderResponse response);

    void orderError(String message);

    void moreSuccess(OrderResponse response);

    void moreError(String message);
}
