/*
 * Holds the weighing records for one box as plain strings: two receive-side slots and two
 * deliver-side slots, each with a time, a weight and a photo, plus a gross weight per deliver
 * slot. Getters and setters only store and return values, so any parsing, unit handling or summing
 * of weights happens in the callers.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

public class BoxBean {

    /**
     * Text, unlike the int id used in the agent record.
     */
    private String id;
    /**
     * Stored as text; this class does not interpret the price unit.
     */
    private String carriagePriceUnit;
    /**
     * Slot 1 on the receive side; times are text, so ordering the two slots needs parsing.
     */
    private String receiveWeightNotesTime1;
    /**
     * Weights are strings, so a missing weight is null or empty text rather than 0.
     */
    private String receiveWeightNotesWeight1;
    private String receiveWeightNotesPhoto1;
    private String receiveWeightNotesTime2;
    private String receiveWeightNotesWeight2;
    private String receiveWeightNotesPhoto2;
    /**
     * Kept as text, which keeps any leading zeros in the box number.
     */
    private String boxNum;
    /**
     * Slot 1 on the deliver side; it has a gross weight field, which the receive side lacks.
     */
    private String deliverWeightNotesWeight1;
    private String deliverWeightNotesPhoto1;
    private String deliverWeightNotesTime1;
    /**
     * A separate field from deliverWeightNotesWeight1; nothing here derives one from the other.
     */
    private String grossWeight1;
    /**
     * Slot 2 on the deliver side, set independently of slot 1.
     */
    private String deliverWeightNotesWeight2;
    private String deliverWeightNotesPhoto2;
    private String deliverWeightNotesTime2;
    private String grossWeight2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarriagePriceUnit() {
        return carriagePriceUnit;
    }

    public void setCarriagePriceUnit(String carriagePriceUnit) {
        this.carriagePriceUnit = carriagePriceUnit;
    }

    public String getReceiveWeightNotesTime1() {
        return receiveWeightNotesTime1;
    }

    public void setReceiveWeightNotesTime1(String receiveWeightNotesTime1) {
        this.receiveWeightNotesTime1 = receiveWeightNotesTime1;
    }

    public String getReceiveWeightNotesWeight1() {
        return receiveWeightNotesWeight1;
    }

    /**
     * Stores the text unchanged, so "12.5" and "12.50" stay distinct.
     */
    public void setReceiveWeightNotesWeight1(String receiveWeightNotesWeight1) {
        this.receiveWeightNotesWeight1 = receiveWeightNotesWeight1;
    }

    public String getReceiveWeightNotesPhoto1() {
        return receiveWeightNotesPhoto1;
    }

    public void setReceiveWeightNotesPhoto1(String receiveWeightNotesPhoto1) {
        this.receiveWeightNotesPhoto1 = receiveWeightNotesPhoto1;
    }

    public String getReceiveWeightNotesTime2() {
        return receiveWeightNotesTime2;
    }

    public void setReceiveWeightNotesTime2(String receiveWeightNotesTime2) {
        this.receiveWeightNotesTime2 = receiveWeightNotesTime2;
    }

    public String getReceiveWeightNotesWeight2() {
        return receiveWeightNotesWeight2;
    }

    public void setReceiveWeightNotesWeight2(String receiveWeightNotesWeight2) {
        this.receiveWeightNotesWeight2 = receiveWeightNotesWeight2;
    }

    public String getReceiveWeightNotesPhoto2() {
        return receiveWeightNotesPhoto2;
    }

    public void setReceiveWeightNotesPhoto2(String receiveWeightNotesPhoto2) {
        this.receiveWeightNotesPhoto2 = receiveWeightNotesPhoto2;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public String getDeliverWeightNotesWeight1() {
        return deliverWeightNotesWeight1;
    }

    /**
     * No numeric check; any string is accepted.
     */
    public void setDeliverWeightNotesWeight1(String deliverWeightNotesWeight1) {
        this.deliverWeightNotesWeight1 = deliverWeightNotesWeight1;
    }

    public String getDeliverWeightNotesPhoto1() {
        return deliverWeightNotesPhoto1;
    }

    public void setDeliverWeightNotesPhoto1(String deliverWeightNotesPhoto1) {
        this.deliverWeightNotesPhoto1 = deliverWeightNotesPhoto1;
    }

    public String getDeliverWeightNotesTime1() {
        return deliverWeightNotesTime1;
    }

    public void setDeliverWeightNotesTime1(String deliverWeightNotesTime1) {
        this.deliverWeightNotesTime1 = deliverWeightNotesTime1;
    }

    public String getGrossWeight1() {
        return grossWeight1;
    }

    /**
     * Set independently of the deliver weight for the same slot.
     */
    public void setGrossWeight1(String grossWeight1) {
        this.grossWeight1 = grossWeight1;
    }

    public String getDeliverWeightNotesWeight2() {
        return deliverWeightNotesWeight2;
    }

    public void setDeliverWeightNotesWeight2(String deliverWeightNotesWeight2) {
        this.deliverWeightNotesWeight2 = deliverWeightNotesWeight2;
    }

    public String getDeliverWeightNotesPhoto2() {
        return deliverWeightNotesPhoto2;
    }

    public void setDeliverWeightNotesPhoto2(String deliverWeightNotesPhoto2) {
        this.deliverWeightNotesPhoto2 = deliverWeightNotesPhoto2;
    }

    public String getDeliverWeightNotesTime2() {
        return deliverWeightNotesTime2;
    }

    public void setDeliverWeightNotesTime2(String deliverWeightNotesTime2) {
        this.deliverWeightNotesTime2 = deliverWeightNotesTime2;
    }

    public String getGrossWeight2() {
        return grossWeight2;
    }

    /**
     * Last setter; like the rest it only assigns the field.
     */
    public void setGrossWeight2(String grossWeight2) {
        this.grossWeight2 = grossWeight2;
    }
}
