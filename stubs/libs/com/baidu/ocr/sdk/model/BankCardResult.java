/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.BankCardResult): what the bank card
 * recognition read from the photo.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private final String bankCardNumber;

    public BankCardResult(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    /** The card number as printed, possibly with spaces; empty when none was read. */
    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
