/*
 * Models a wallet response: code, msg, a count kept as a string, and a list of Data groups. Each
 * Data group carries company-level totals (amount, account balance, frozen amount) as strings,
 * plus a list of entries of the inner class list, one per wallet. All members are plain accessors
 * with no arithmetic, so the totals are never recomputed from the entries here, and callers must
 * parse the strings themselves. Data and list are non-static inner classes.
 */
package com.talrimex.lugangtong.ui.me.bean;

import java.util.List;

public class WalletListBean {

    private String code;
    private String msg;
    /**
     * Because count is a string, it stays null when unset, so callers must handle null and parse
     * it before doing any arithmetic.
     */
    private String count;
    private List<Data> data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {

        /**
         * The summed amounts arrive as strings and are never checked against the per-entry values
         * in list.
         */
        private String amountSum;
        private String accountBalanceSum;
        private String companyName;
        private String frozenAmountSum;
        /**
         * The field and the inner class are both named list. java.util.List is a different name
         * because Java identifiers are case sensitive, so List<list> is a list of the inner entry
         * type.
         */
        private List<list> list;

        public void setFrozenAmountSum(String frozenAmountSum) {
            this.frozenAmountSum = frozenAmountSum;
        }

        public String getFrozenAmountSum() {
            return frozenAmountSum;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setList(List<list> list) {
            this.list = list;
        }

        public List<list> getList() {
            return list;
        }

        public void setAccountBalanceSum(String accountBalanceSum) {
            this.accountBalanceSum = accountBalanceSum;
        }

        public String getAccountBalanceSum() {
            return accountBalanceSum;
        }

        public void setAmountSum(String amountSum) {
            this.amountSum = amountSum;
        }

        public String getAmountSum() {
            return amountSum;
        }

        /**
         * The lowercase class name is used as it stands; renaming it changes every List<list>
         * declaration in Data.
         */
        public class list {

            private String amount;
            private String carrierName;
            /**
             * The id fields are ints and read as 0 when never set, so here 0 cannot be told apart
             * from a missing id.
             */
            private int carrierId;
            private int companyId;
            private String companyName;
            private String account;
            private String accountBalance;
            private int walletId;
            private String frozenAmount;
            /**
             * entryAmount is the only double among the amounts; the others stay strings, so
             * combining them needs a parse step.
             */
            private double entryAmount;
            /**
             * company_name is a separate field from companyName, and setting one leaves the other
             * unchanged.
             */
            private String company_name;
            private String withdrawAmount;

            public void setWalletId(int walletId) {
                this.walletId = walletId;
            }

            public int getWalletId() {
                return walletId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAmount() {
                return amount;
            }

            public void setCarrierName(String carrierName) {
                this.carrierName = carrierName;
            }

            public String getCarrierName() {
                return carrierName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setEntryAmount(double entryAmount) {
                this.entryAmount = entryAmount;
            }

            public double getEntryAmount() {
                return entryAmount;
            }

            public void setCarrierId(int carrierId) {
                this.carrierId = carrierId;
            }

            public int getCarrierId() {
                return carrierId;
            }

            public void setAccountBalance(String accountBalance) {
                this.accountBalance = accountBalance;
            }

            public String getAccountBalance() {
                return accountBalance;
            }

            public void setWithdrawAmount(String withdrawAmount) {
                this.withdrawAmount = withdrawAmount;
            }

            public String getWithdrawAmount() {
                return withdrawAmount;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccount() {
                return account;
            }

            public void setFrozenAmount(String frozenAmount) {
                this.frozenAmount = frozenAmount;
            }

            public String getFrozenAmount() {
                return frozenAmount;
            }

        }
    }
}
