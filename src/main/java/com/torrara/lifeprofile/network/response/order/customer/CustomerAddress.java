/*
 * Mutable address bean that also travels between screens as a Parcelable. writeToParcel writes the
 * ten string fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.torrara.lifeprofile.network.response.order.customer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A postal address of the buyer, as the order-details response and the checkout carry it. The JSON keys are the
 * field names.
 */
public final class CustomerAddress implements Parcelable {
    private String firstName;
    private String lastName;
    private String company;
    private String address1;
    private String address2;
    private String city;
    private String country;
    private String province;
    private String zip;
    private String phone;

    /**
     * Leaves every field null; the setters fill them in afterwards.
     */
    public CustomerAddress() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Because every field is a string, a swapped
     * pair such as city and country would come back in each other's fields without any error.
     */
    protected CustomerAddress(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        company = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        country = in.readString();
        province = in.readString();
        zip = in.readString();
        phone = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are written as null strings and read back as null, so an empty address survives
     * the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(company);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(zip);
        dest.writeString(phone);
    }

    /**
     * Android uses CREATOR to rebuild single addresses and arrays of them from a Parcel.
     */
    public static final Creator<CustomerAddress> CREATOR = new Creator<CustomerAddress>() {
        @Override
        public CustomerAddress createFromParcel(Parcel in) {
            return new CustomerAddress(in);
        }

        @Override
        public CustomerAddress[] newArray(int size) {
            return new CustomerAddress[size];
        }
    };
}
