/*
 * Callbacks that deliver a result string on success or an error message; does not extend BaseView.
 */
package com.draravan.ShoppingRebate.mvp.view;

public interface TklView {
    void tklSuccess(String tkl);

    void tklError(String msg);
}
