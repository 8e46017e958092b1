/*
 * Pinduoduo share payload: a long and a short link plus a product whose gallery image URLs are
 * held in goods_gallery_urls.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:拼多多推广
 */
public class PddShareResponse extends BaseResponse {

    private String url;
    private String shortUrl;
    private ProductBean product;

    public String getUrl() {
        return url;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public ProductBean getProduct() {
        return product;
    }

    public static class ProductBean {

        private List<String> goods_gallery_urls;

        public List<String> getGoods_gallery_urls() {
            return goods_gallery_urls;
        }
    }
}
