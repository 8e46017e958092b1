/*
 * Reports the result of an order recovery request: an OrderResponse on success, or an error
 * message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.OrderResponse;

public interface OrderRecoveryView {
    void recoverySuccess(OrderResponse response);

    void recoveryError(String message);
}
