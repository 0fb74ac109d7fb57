/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.BankCardParams): the photo of the bank
 * card to recognise.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
