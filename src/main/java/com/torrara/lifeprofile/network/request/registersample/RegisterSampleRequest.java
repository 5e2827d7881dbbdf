/*
 * Extends the registration request with the extra fields sent when registering a sample: country,
 * barcode, email confirmation, message, policy acceptance date and sample source. Every field here
 * carries @Expose and an explicit key, so it is written even by a Gson set to skip unexposed
 * fields. All are strings and stay null until set.
 */
package com.torrara.lifeprofile.network.request.registersample;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrara.lifeprofile.network.request.registration.RegistrationRequest;

public class RegisterSampleRequest extends RegistrationRequest {

    @Expose
    @SerializedName ("addressCountry")
    private String addressCountry;

    @Expose
    @SerializedName ("barcode")
    private String barcode;

    /**
     * Sent under the snake_case key confirm_email, unlike the camelCase addressCountry above.
     */
    @Expose
    @SerializedName ("confirm_email")
    private String confirmEmail;

    @Expose
    @SerializedName ("message")
    private String message;

    /**
     * The acceptance date is a String here, while AcceptTOSRequest sends the same key as a long,
     * so callers pass it already formatted as text.
     */
    @Expose
    @SerializedName ("privacy_policy_tos_accepted_date")
    private String privacyPolicyTosAcceptedDate;

    @Expose
    @SerializedName ("sample_from")
    private String sampleFrom;

    // Getters

    public String getAddressCountry() { return addressCountry; }

    public String getBarcode() { return barcode; }

    public String getConfirmEmail() { return confirmEmail; }

    public String getMessage() { return message; }

    public String getPrivacyPolicyTosAcceptedDate() { return privacyPolicyTosAcceptedDate; }

    public String getSampleFrom() { return sampleFrom; }

    // Setters

    public void setAddressCountry(String addressCountry) { this.addressCountry = addressCountry; }

    public void setBarcode(String barcode) { this.barcode = barcode; }

    public void setConfirmEmail(String confirmEmail) { this.confirmEmail = confirmEmail; }

    public void setMessage(String message) { this.message = message; }

    public void setPrivacyPolicyTosAcceptedDate(String privacyPolicyTosAcceptedDate) { this.privacyPolicyTosAcceptedDate = privacyPolicyTosAcceptedDate; }

    public void setSampleFrom(String sampleFrom) { this.sampleFrom = sampleFrom; }
}
