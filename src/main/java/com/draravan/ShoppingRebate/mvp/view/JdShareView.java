/*
 * Receives a PromotionJdResponse for a Jd share request, or an error message if it fails.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.PromotionJdResponse;

public interface JdShareView extends BaseView{

    void productSuccess(PromotionJdResponse response);

    void productError(String error);
}
