// Stand-in for the Baidu location SDK (com.baidu.location), which is not served here.
package com.baidu.location;

/** The address part of a fix; address is the parts joined, province first. */
public class Address {
    public final String countryCode;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String adcode;
    public final String address;

    private Address(Builder b) {
        countryCode = b.countryCode;
        province = b.province;
        city = b.city;
        cityCode = b.cityCode;
        district = b.district;
        street = b.street;
        adcode = b.adcode;
        StringBuilder s = new StringBuilder();
        for (String part : new String[]{province, city, district, street}) if (part != null) s.append(part);
        address = s.length() == 0 ? null : s.toString();
    }

    @Override
    public String toString() {
        return address;
    }

    public static class Builder {
        private String countryCode, province, city, cityCode, district, street, adcode;

        public Builder countryCode(String countryCode) { this.countryCode = countryCode; return this; }

        public Builder province(String province) { this.province = province; return this; }

        public Builder city(String city) { this.city = city; return this; }

        public Builder cityCode(String cityCode) { this.cityCode = cityCode; return this; }

        public Builder district(String district) { this.district = district; return this; }

        public Builder street(String street) { this.street = street; return this; }

        public Builder adcode(String adcode) { this.adcode = adcode; return this; }

        public Address build() { return new Address(this); }
    }
}
