/*
 * Callbacks for a launch data request and a store request, each with an error callback; a
 * successful store request delivers a list of integers.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.LaunchResponse;

import java.util.List;

public interface LaunchView {
    void success(LaunchResponse.DataBean response);

    void error(String error);

    void storeSuccess(List<Integer> numList);

    void storeError(String error);

}
