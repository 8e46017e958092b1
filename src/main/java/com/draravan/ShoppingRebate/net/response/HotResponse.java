/*
 * Hot-search payload: an ordered list of plain keyword strings, null unless filled.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:热搜
 */
public class HotResponse extends BaseResponse {

    private List<String> keywordList;

    public List<String> getKeywordList() {
        return keywordList;
    }
}
