/*
 * Reply holding the delivery address under address: receiver, address line, phone and postal code,
 * all as text and read only through getters. Unlike CategoryBean's info it is not Serializable, so
 * it cannot be put into an Intent as it is.
 */
package com.dorrivik.jiujian.bean;

/**
 * The address that an exchange category's goods are sent to.
 */
public class JfAddressBean extends BaseBean {
    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }

    public static class AddressBean {
        private String consignee;
        private String address;
        private String tel;
        private String zipcode;

        public String getConsignee() {
            return consignee;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getZipcode() {
            return zipcode;
        }
    }
}
