/*
 * Callbacks for a file upload: the typed UploadFileResponse on success, an error message on
 * failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.UploadFileResponse;

public interface UploadFileView {

    void uploadFileSuccess(UploadFileResponse bean);

    void uploadFileError(String msg);
}
