/*
 * Carries identity document results between screens. For each of the four documents, the ID card,
 * driving licence, vehicle licence and road transport permit, it holds two image paths and the
 * fields read from that document, all as plain strings. A page fills it through the setters and
 * the receiving page reads it back through the getters. Implementing Serializable, with only
 * String fields, lets the whole object travel as one Serializable extra. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding, removing or renaming
 * members changes that value between builds.
 */
package com.talrimex.lugangtong.ui.member.bean;

import java.io.Serializable;

/**
 * 证件识别结果：上传后的图片路径与识别出的字段，随 "ocr_bundle_bean" 返回给调用页面
 */
public class UrlBean implements Serializable {

    // 身份证
    private String id_img_url1;
    /**
     * Each document's two image paths are independent fields. Setting one never touches the other,
     * so a page that uploads only one image leaves the other null.
     */
    private String id_img_url2;
    private String name;
    private String idNo;
    /**
     * The ID validity start and end stay as the text given. Nothing here parses either value or
     * checks that the end follows the start. The field name starts with a capital letter, and the
     * JavaBeans naming rule keeps a name whose first two letters are capitals unchanged, so
     * accessor-based tools see the property as IDValueDateStart, not iDValueDateStart.
     */
    private String IDValueDateStart;
    private String IDValueDateEnd;
    private String idAddress;
    private String idSex;
    private String idEthnicity;
    private String idBirth;
    private String idIssue;

    // 驾驶证
    private String driver_license_img_url1;
    private String driver_license_img_url2;
    private String canDriveCarType;
    /**
     * The licence number is a String, so leading zeros and letters are kept exactly as recognised.
     */
    private String driverLicenseNo;
    /**
     * Like the ID card dates, the driving licence validity dates are unchecked strings with no
     * ordering rule between them.
     */
    private String driverLicenseValueDateStart;
    private String driverLicenseValueDateEnd;
    private String driverSex;
    private String driverNational;
    private String driverBirth;
    private String driverFirstGet;
    private String driverIssuingAuthority;

    // 行驶证
    private String vehicle_license_img_url1;
    private String vehicle_license_img_url2;
    /**
     * The vehicle number read from the vehicle licence and the one read from the transport permit,
     * transportVehicleNo, are kept in separate fields, and nothing in this class compares or
     * reconciles them.
     */
    private String vehicleNo;
    /**
     * The register, expiry and issue dates of the vehicle licence are three unrelated strings. No
     * order among them is enforced.
     */
    private String vehicleRegisterDate;
    private String vehicleExDate;
    private String vehicleIssueDate;
    private String clsbdm;
    private String carEnergyType;
    private String vehicleUseType;
    private String vehicleVclBrand;
    private String vehicleEngine;
    private String vehicleLoadTon;
    private String vehicleNote;
    private String vehicleAddress;
    private String vehicleIssuingAuthority;
    private String vehicleVcltype;
    private String owner;
    private String vehicleRecordId;
    private String vehiclePassengers;
    /**
     * Tonnage, passenger and dimension values are strings here too, so any reader doing arithmetic
     * must parse them and handle null or non-numeric text itself.
     */
    private String vehicleApproveTon;
    private String vehicleEnTn;
    private String vehicleOverallDimen;
    private String vehicleInspectionRecord;
    private String vehicleBarCode;
    private String vehicleVclDrwTn;

    // 道路运输许可证
    private String transport_license_img_url1;
    private String transport_license_img_url2;
    private String transportVehicleNo;
    /**
     * The permit number is kept as text, so its exact characters are preserved for display and for
     * sending back.
     */
    private String transportLicenseNo;
    private String transportIssueDate;
    private String transportEcnomyType;
    private String transportIssueCompany;
    private String maxQuality;
    private String transportOperationScope;
    private String transportOwnerAddress;
    private String transportCode;
    private String transportVehicleCode;

    /**
     * Getters hand back the stored String reference. Strings are immutable, so a reader cannot
     * change the bean through a returned value.
     */
    public String getId_img_url1() {
        return id_img_url1;
    }

    /**
     * Each setter stores its argument as given, with no trimming or validation. Passing null
     * clears the field, and a later call simply overwrites the earlier value.
     */
    public void setId_img_url1(String id_img_url1) {
        this.id_img_url1 = id_img_url1;
    }

    public String getId_img_url2() {
        return id_img_url2;
    }

    public void setId_img_url2(String id_img_url2) {
        this.id_img_url2 = id_img_url2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIDValueDateStart() {
        return IDValueDateStart;
    }

    public void setIDValueDateStart(String IDValueDateStart) {
        this.IDValueDateStart = IDValueDateStart;
    }

    public String getIDValueDateEnd() {
        return IDValueDateEnd;
    }

    public void setIDValueDateEnd(String IDValueDateEnd) {
        this.IDValueDateEnd = IDValueDateEnd;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    public void setIdSex(String idSex) {
        this.idSex = idSex;
    }

    public void setIdEthnicity(String idEthnicity) {
        this.idEthnicity = idEthnicity;
    }

    public void setIdBirth(String idBirth) {
        this.idBirth = idBirth;
    }

    public String getIdIssue() {
        return idIssue;
    }

    public void setIdIssue(String idIssue) {
        this.idIssue = idIssue;
    }

    public String getDriver_license_img_url1() {
        return driver_license_img_url1;
    }

    public void setDriver_license_img_url1(String driver_license_img_url1) {
        this.driver_license_img_url1 = driver_license_img_url1;
    }

    public String getDriver_license_img_url2() {
        return driver_license_img_url2;
    }

    public void setDriver_license_img_url2(String driver_license_img_url2) {
        this.driver_license_img_url2 = driver_license_img_url2;
    }

    public String getCanDriveCarType() {
        return canDriveCarType;
    }

    public void setCanDriveCarType(String canDriveCarType) {
        this.canDriveCarType = canDriveCarType;
    }

    public String getDriverLicenseNo() {
        return driverLicenseNo;
    }

    public void setDriverLicenseNo(String driverLicenseNo) {
        this.driverLicenseNo = driverLicenseNo;
    }

    public String getDriverLicenseValueDateStart() {
        return driverLicenseValueDateStart;
    }

    public void setDriverLicenseValueDateStart(String driverLicenseValueDateStart) {
        this.driverLicenseValueDateStart = driverLicenseValueDateStart;
    }

    public String getDriverLicenseValueDateEnd() {
        return driverLicenseValueDateEnd;
    }

    public void setDriverLicenseValueDateEnd(String driverLicenseValueDateEnd) {
        this.driverLicenseValueDateEnd = driverLicenseValueDateEnd;
    }

    public void setDriverSex(String driverSex) {
        this.driverSex = driverSex;
    }

    public void setDriverNational(String driverNational) {
        this.driverNational = driverNational;
    }

    public void setDriverBirth(String driverBirth) {
        this.driverBirth = driverBirth;
    }

    public String getDriverFirstGet() {
        return driverFirstGet;
    }

    public void setDriverFirstGet(String driverFirstGet) {
        this.driverFirstGet = driverFirstGet;
    }

    public String getDriverIssuingAuthority() {
        return driverIssuingAuthority;
    }

    public void setDriverIssuingAuthority(String driverIssuingAuthority) {
        this.driverIssuingAuthority = driverIssuingAuthority;
    }

    public String getVehicle_license_img_url1() {
        return vehicle_license_img_url1;
    }

    public void setVehicle_license_img_url1(String vehicle_license_img_url1) {
        this.vehicle_license_img_url1 = vehicle_license_img_url1;
    }

    public String getVehicle_license_img_url2() {
        return vehicle_license_img_url2;
    }

    public void setVehicle_license_img_url2(String vehicle_license_img_url2) {
        this.vehicle_license_img_url2 = vehicle_license_img_url2;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleRegisterDate(String vehicleRegisterDate) {
        this.vehicleRegisterDate = vehicleRegisterDate;
    }

    public String getVehicleExDate() {
        return vehicleExDate;
    }

    public void setVehicleExDate(String vehicleExDate) {
        this.vehicleExDate = vehicleExDate;
    }

    public String getVehicleIssueDate() {
        return vehicleIssueDate;
    }

    public void setVehicleIssueDate(String vehicleIssueDate) {
        this.vehicleIssueDate = vehicleIssueDate;
    }

    public String getClsbdm() {
        return clsbdm;
    }

    public void setClsbdm(String clsbdm) {
        this.clsbdm = clsbdm;
    }

    public void setCarEnergyType(String carEnergyType) {
        this.carEnergyType = carEnergyType;
    }

    public void setVehicleUseType(String vehicleUseType) {
        this.vehicleUseType = vehicleUseType;
    }

    public void setVehicleVclBrand(String vehicleVclBrand) {
        this.vehicleVclBrand = vehicleVclBrand;
    }

    public void setVehicleEngine(String vehicleEngine) {
        this.vehicleEngine = vehicleEngine;
    }

    public void setVehicleLoadTon(String vehicleLoadTon) {
        this.vehicleLoadTon = vehicleLoadTon;
    }

    public void setVehicleNote(String vehicleNote) {
        this.vehicleNote = vehicleNote;
    }

    public void setVehicleAddress(String vehicleAddress) {
        this.vehicleAddress = vehicleAddress;
    }

    public void setVehicleIssuingAuthority(String vehicleIssuingAuthority) {
        this.vehicleIssuingAuthority = vehicleIssuingAuthority;
    }

    public void setVehicleVcltype(String vehicleVcltype) {
        this.vehicleVcltype = vehicleVcltype;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setVehicleRecordId(String vehicleRecordId) {
        this.vehicleRecordId = vehicleRecordId;
    }

    public void setVehiclePassengers(String vehiclePassengers) {
        this.vehiclePassengers = vehiclePassengers;
    }

    public void setVehicleApproveTon(String vehicleApproveTon) {
        this.vehicleApproveTon = vehicleApproveTon;
    }

    public void setVehicleEnTn(String vehicleEnTn) {
        this.vehicleEnTn = vehicleEnTn;
    }

    public void setVehicleOverallDimen(String vehicleOverallDimen) {
        this.vehicleOverallDimen = vehicleOverallDimen;
    }

    public void setVehicleInspectionRecord(String vehicleInspectionRecord) {
        this.vehicleInspectionRecord = vehicleInspectionRecord;
    }

    public void setVehicleBarCode(String vehicleBarCode) {
        this.vehicleBarCode = vehicleBarCode;
    }

    public void setVehicleVclDrwTn(String vehicleVclDrwTn) {
        this.vehicleVclDrwTn = vehicleVclDrwTn;
    }

    public String getTransport_license_img_url1() {
        return transport_license_img_url1;
    }

    public void setTransport_license_img_url1(String transport_license_img_url1) {
        this.transport_license_img_url1 = transport_license_img_url1;
    }

    public String getTransport_license_img_url2() {
        return transport_license_img_url2;
    }

    public void setTransport_license_img_url2(String transport_license_img_url2) {
        this.transport_license_img_url2 = transport_license_img_url2;
    }

    public void setTransportVehicleNo(String transportVehicleNo) {
        this.transportVehicleNo = transportVehicleNo;
    }

    public String getTransportLicenseNo() {
        return transportLicenseNo;
    }

    public void setTransportLicenseNo(String transportLicenseNo) {
        this.transportLicenseNo = transportLicenseNo;
    }

    public void setTransportIssueDate(String transportIssueDate) {
        this.transportIssueDate = transportIssueDate;
    }

    public void setTransportEcnomyType(String transportEcnomyType) {
        this.transportEcnomyType = transportEcnomyType;
    }

    public void setTransportIssueCompany(String transportIssueCompany) {
        this.transportIssueCompany = transportIssueCompany;
    }

    public void setMaxQuality(String maxQuality) {
        this.maxQuality = maxQuality;
    }

    public void setTransportOperationScope(String transportOperationScope) {
        this.transportOperationScope = transportOperationScope;
    }

    public void setTransportOwnerAddress(String transportOwnerAddress) {
        this.transportOwnerAddress = transportOwnerAddress;
    }

    public void setTransportCode(String transportCode) {
        this.transportCode = transportCode;
    }

    public void setTransportVehicleCode(String transportVehicleCode) {
        this.transportVehicleCode = transportVehicleCode;
    }
}
