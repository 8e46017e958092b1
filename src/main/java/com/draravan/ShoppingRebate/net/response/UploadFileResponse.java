/*
 * Upload result holding only a file name string.
 */
package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:上传文件
 */
public class UploadFileResponse extends BaseResponse {

    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
