/*
 * Callbacks for a paged RedPackHistoryResponse list: historySuccess, historyEmpty and historyError
 * for the first page, and historyMore variants for later pages, so an empty result is reported
 * apart from a failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.RedPackHistoryResponse;

import java.util.List;

public interface RedHistoryView extends BaseView{

    void historySuccess(List<RedPackHistoryResponse.DataBean> response);

    void historyEmpty();

    void historyError(String error);

    void historyMoreSuccess(List<RedPackHistoryResponse.DataBean> response);

    void historyMoreEmpty();

    void historyMoreError(String error);
}
