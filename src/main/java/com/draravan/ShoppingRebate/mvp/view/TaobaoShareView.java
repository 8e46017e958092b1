/*
 * Callbacks for a promotion lookup: the typed promotion response on success, an error message on
 * failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.PromotionTaobaoResponse;

public interface TaobaoShareView extends BaseView{
    void productSuccess(PromotionTaobaoResponse bean);

    void productError(String msg);
}
