/*
 * Gson body of the registration call, filled only through setters. Every field carries @Expose, so
 * the whole form is still written by a Gson instance that serializes only exposed fields.
 */
package com.torrara.lifeprofile.network.request.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration form body. The profile fields keep the names the profile uses; RegisterSampleRequest
 * extends it with the sample fields.
 */
public class RegistrationRequest {

    /**
     * False when an existing, unverified account re-sends its details.
     */
    @Expose
    @SerializedName("newRegistration")
    private boolean newRegistration;

    /**
     * String fields left unset stay null, and Gson leaves them out of the JSON unless null
     * serialization is turned on.
     */
    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Epoch value of the date of birth.
     */
    @Expose
    @SerializedName("dateOfBirth")
    private long dateOfBirth;

    @Expose
    @SerializedName("sex")
    private String sex;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("password")
    private String password;

    /**
     * A first registration must set this to true: the primitive field defaults to false, which
     * would mark the form as a re-send.
     */
    public void setNewRegistration(boolean newRegistration) { this.newRegistration = newRegistration; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setEmail(String email) { this.email = email; }

    /**
     * A date of birth that is never set is sent as 0 rather than left out, because the field is a
     * primitive long.
     */
    public void setDateOfBirth(long dateOfBirth) { this.dateOfBirth = dateOfBirth; }

    public void setSex(String sex) { this.sex = sex; }

    public void setCountry(String country) { this.country = country; }

    public void setState(String state) { this.state = state; }

    public void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }

    public void setCity(String city) { this.city = city; }

    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public void setPassword(String password) { this.password = password; }
}
