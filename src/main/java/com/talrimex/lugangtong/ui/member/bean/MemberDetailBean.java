/*
 * Read-only response for one member's detail, with code and msg at the top and everything else
 * under data. Data groups the vehicle, driver, account and vehicle-owner sections plus two lists
 * of bank cards. Only getters exist, so values come solely from whatever populates the fields, and
 * any section or list not filled stays null. Each nested class is a non-static inner class, so a
 * Car or card instance is tied to a Data, which in turn is tied to a MemberDetailBean.
 */
package com.talrimex.lugangtong.ui.member.bean;

import java.util.List;

/**
 * 会员详情：车辆、司机、账户、车辆所有人与已绑定的银行卡
 */
public class MemberDetailBean {

    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Each getter returns its section as stored; a missing section comes back as null, so a caller
     * reading getCar().getVehicleNumber() needs a null check on getCar() first.
     */
    public class Data {
        private Car car;
        private Member member;
        private Account account;
        private CarOwner carOwner;
        /**
         * The two card lists are independent: either one can be null or empty while the other has
         * entries.
         */
        private List<HxCarOwnerCard> hxCarOwnerCard;
        /**
         * Declared with the subclass HxDriverCard, whose elements can still be passed anywhere an
         * HxCarOwnerCard is expected, so code that reads owner cards can read driver cards too.
         */
        private List<HxDriverCard> hxDriverCard;

        public Car getCar() {
            return car;
        }

        public Member getMember() {
            return member;
        }

        public Account getAccount() {
            return account;
        }

        public CarOwner getCarOwner() {
            return carOwner;
        }

        public List<HxCarOwnerCard> getHxCarOwnerCard() {
            return hxCarOwnerCard;
        }

        public List<HxDriverCard> getHxDriverCard() {
            return hxDriverCard;
        }

        /**
         * 车辆信息
         */
        public class Car {
            private String vehicleNumber;
            /**
             * Status and audit opinion are plain Strings; no status values are defined or checked
             * here.
             */
            private String carStatus;
            private String auditOpinion;
            private String roadTransportCertificateNumber;
            /**
             * Each document has two photo fields, suffixed 1 and 2, returned as separate Strings
             * with nothing tying them together.
             */
            private String roadTransportOperationLicensePhoto1;
            private String roadTransportOperationLicensePhoto2;
            /**
             * Same field names as in Member, but these belong to the vehicle record and hold
             * separate values.
             */
            private String drivingLicencesPhoto1;
            private String drivingLicencesPhoto2;

            public String getVehicleNumber() {
                return vehicleNumber;
            }

            public String getCarStatus() {
                return carStatus;
            }

            public String getAuditOpinion() {
                return auditOpinion;
            }

            public String getRoadTransportCertificateNumber() {
                return roadTransportCertificateNumber;
            }

            public String getRoadTransportOperationLicensePhoto1() {
                return roadTransportOperationLicensePhoto1;
            }

            public String getRoadTransportOperationLicensePhoto2() {
                return roadTransportOperationLicensePhoto2;
            }

            public String getDrivingLicencesPhoto1() {
                return drivingLicencesPhoto1;
            }

            public String getDrivingLicencesPhoto2() {
                return drivingLicencesPhoto2;
            }
        }

        /**
         * 司机信息
         */
        public class Member {
            private String phone;
            private String realName;
            private String idcard;
            /**
             * Primitive int, so when absent it reads as 0; it is distinct from Account.enduserId,
             * which is stored separately.
             */
            private int accountId;
            private String driverStatus;
            private String auditOpinion;
            /**
             * Kept as an unparsed String; any date comparison must parse it first.
             */
            private String certificateValidUntil;
            private String idcardPhoto1;
            private String idcardPhoto2;
            private String drivingLicencesPhoto1;
            private String drivingLicencesPhoto2;
            private String certificatePhoto1;
            private String certificatePhoto2;

            public String getPhone() {
                return phone;
            }

            public String getRealName() {
                return realName;
            }

            public String getIdcard() {
                return idcard;
            }

            public int getAccountId() {
                return accountId;
            }

            public String getDriverStatus() {
                return driverStatus;
            }

            public String getAuditOpinion() {
                return auditOpinion;
            }

            public String getCertificateValidUntil() {
                return certificateValidUntil;
            }

            public String getIdcardPhoto1() {
                return idcardPhoto1;
            }

            public String getIdcardPhoto2() {
                return idcardPhoto2;
            }

            public String getDrivingLicencesPhoto1() {
                return drivingLicencesPhoto1;
            }

            public String getDrivingLicencesPhoto2() {
                return drivingLicencesPhoto2;
            }

            public String getCertificatePhoto1() {
                return certificatePhoto1;
            }

            public String getCertificatePhoto2() {
                return certificatePhoto2;
            }
        }

        /**
         * 账户信息
         */
        public class Account {
            /**
             * Primitive int defaulting to 0 when absent.
             */
            private int enduserId;

            public int getEnduserId() {
                return enduserId;
            }
        }

        /**
         * 车辆所有人（权益证明）
         */
        public class CarOwner {
            /**
             * A free String with no set of allowed values defined here.
             */
            private String certificateType;
            private String realName;
            private String idcard;
            private String certificateDoc1;
            private String certificateDoc2;

            public String getCertificateType() {
                return certificateType;
            }

            public String getRealName() {
                return realName;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getCertificateDoc1() {
                return certificateDoc1;
            }

            public String getCertificateDoc2() {
                return certificateDoc2;
            }
        }

        /**
         * 车主银行卡，perfectState 为 NOPERFECT 时待完善
         */
        public class HxCarOwnerCard {
            /**
             * id is the card's own identifier; acctNo, acctName and acctCard are separate strings
             * read independently.
             */
            private String id;
            private String acctNo;
            private String acctName;
            private String acctCard;
            /**
             * A String compared by value, so a check against the pending marker needs equals(),
             * and a null state never matches.
             */
            private String perfectState;
            /**
             * Primitive boolean, so a card whose flag is absent reads as false, i.e. not the
             * default card; the getter is named getIsDefault.
             */
            private boolean isDefault;

            public String getId() {
                return id;
            }

            public String getAcctNo() {
                return acctNo;
            }

            public String getAcctName() {
                return acctName;
            }

            public String getAcctCard() {
                return acctCard;
            }

            public String getPerfectState() {
                return perfectState;
            }

            public boolean getIsDefault() {
                return isDefault;
            }
        }

        /**
         * 司机银行卡，字段与车主银行卡相同
         */
        public class HxDriverCard extends HxCarOwnerCard {
        }
    }
}
