/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.exception.OCRError): a failed recognition,
 * with the service's error_msg (or what went wrong) as its message.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }

    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
