/*
 * Profile model with three roles. Gson reads it from server JSON through the exposed names, Room
 * stores it as the Profile entity, and it travels between screens as a Parcelable. The Parcel
 * constructor and writeToParcel must list the fields in the same order. Because localId starts at
 * the same value for every instance, saving a newer profile targets the same row unless setLocalId
 * changes it.
 */
package com.torrara.lifeprofile.network.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's profile, as the server sends it and as the single-row Profile table keeps
 * it. Paypal is flattened into the paypal_display and paypal_email columns.
 */
@Entity(tableName = "Profile")
public class Profile implements Parcelable {

    /**
     * Not sent by the server. Every profile is stored under 1, the row the DAO reads back.
     */
    @PrimaryKey
    private int localId = 1;

    /**
     * The server's own id, kept as a string and separate from localId, which is the Room key.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("sex")
    private String sex;

    /**
     * Path of the profile picture on the server.
     */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    /**
     * Kept alongside the dateOfBirth string; a missing value reads as 0 because the field is a
     * primitive long.
     */
    @Expose
    @SerializedName("dateOfBirthEpoch")
    private long dateOfBirthEpoch;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;

    @Expose
    @SerializedName("addressLine2")
    private String addressLine2;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    /**
     * Id of the country chosen on the country screen.
     */
    @Expose
    @SerializedName("deviceCountry")
    private Integer deviceCountry;

    /**
     * Boxed, like deviceCountry, so that null means unknown rather than false; both go through
     * writeValue and readValue, which keep null.
     */
    @Expose
    @SerializedName("isActive")
    private Boolean isActive;

    @Expose
    @SerializedName("addressCountry")
    private String addressCountry;

    /**
     * Parcelled as a typed list with RegisteredSwab.CREATOR; a null list is written and read back
     * as null.
     */
    @Expose
    @SerializedName("cheekswabs")
    private List<RegisteredSwab> cheekswabs;

    /**
     * All the Paypal columns get the paypal_ prefix; a null paypal stores every one of those
     * columns as null.
     */
    @Expose
    @SerializedName("paypal")
    @Embedded(prefix = "paypal_")
    private Paypal paypal;

    public Profile() {
    }

    /**
     * Reads every field in the order that writeToParcel writes them. Fields of the same type would
     * swap silently if the two orders drifted apart.
     */
    protected Profile(final Parcel in) {
        // localId is parcelled too, so a rebuilt copy keeps its Room key.
        localId = in.readInt();
        id = in.readString();
        name = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        sex = in.readString();
        image = in.readString();
        dateOfBirth = in.readString();
        dateOfBirthEpoch = in.readLong();
        phoneNumber = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        // readValue returns null when null was written, so an unknown country stays null instead
        // of turning into 0.
        deviceCountry = (Integer) in.readValue(Integer.class.getClassLoader());
        isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        addressCountry = in.readString();
        cheekswabs = in.createTypedArrayList(RegisteredSwab.CREATOR);
        // Uses Paypal's class loader, so the nested parcelable can be rebuilt; a null paypal comes
        // back as null.
        paypal = in.readParcelable(Paypal.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(localId);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(sex);
        dest.writeString(image);
        dest.writeString(dateOfBirth);
        dest.writeLong(dateOfBirthEpoch);
        dest.writeString(phoneNumber);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeValue(deviceCountry);
        dest.writeValue(isActive);
        dest.writeString(addressCountry);
        dest.writeTypedList(cheekswabs);
        dest.writeParcelable(paypal, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(final Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(final int size) {
            return new Profile[size];
        }
    };

    public int getLocalId() { return localId; }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public String getEmail() { return email; }

    public String getSex() { return sex; }

    public String getImage() { return image; }

    public String getDateOfBirth() { return dateOfBirth; }

    public long getDateOfBirthEpoch() { return dateOfBirthEpoch; }

    public String getPhoneNumber() { return phoneNumber; }

    public String getAddressLine1() { return addressLine1; }

    public String getAddressLine2() { return addressLine2; }

    public String getCity() { return city; }

    public String getState() { return state; }

    public String getPostalCode() { return postalCode; }

    public Integer getDeviceCountry() { return deviceCountry; }

    public Boolean getIsActive() { return isActive; }

    public String getAddressCountry() { return addressCountry; }

    public List<RegisteredSwab> getCheekswabs() { return cheekswabs; }

    public Paypal getPaypal() { return paypal; }

    /**
     * Any value other than 1 gives the profile a different primary key, so the row the DAO reads
     * back would no longer be this one.
     */
    public void setLocalId(final int localId) { this.localId = localId; }

    public void setId(final String id) { this.id = id; }

    public void setName(final String name) { this.name = name; }

    public void setFirstName(final String firstName) { this.firstName = firstName; }

    public void setLastName(final String lastName) { this.lastName = lastName; }

    public void setEmail(final String email) { this.email = email; }

    public void setSex(final String sex) { this.sex = sex; }

    public void setImage(final String image) { this.image = image; }

    public void setDateOfBirth(final String dateOfBirth) { this.dateOfBirth = dateOfBirth; }

    public void setDateOfBirthEpoch(final long dateOfBirthEpoch) { this.dateOfBirthEpoch = dateOfBirthEpoch; }

    public void setPhoneNumber(final String phoneNumber) { this.phoneNumber = phoneNumber; }

    public void setAddressLine1(final String addressLine1) { this.addressLine1 = addressLine1; }

    public void setAddressLine2(final String addressLine2) { this.addressLine2 = addressLine2; }

    public void setCity(final String city) { this.city = city; }

    public void setState(final String state) { this.state = state; }

    public void setPostalCode(final String postalCode) { this.postalCode = postalCode; }

    public void setDeviceCountry(final Integer deviceCountry) { this.deviceCountry = deviceCountry; }

    public void setIsActive(final Boolean isActive) { this.isActive = isActive; }

    public void setAddressCountry(final String addressCountry) { this.addressCountry = addressCountry; }

    public void setCheekswabs(final List<RegisteredSwab> cheekswabs) { this.cheekswabs = cheekswabs; }

    public void setPaypal(final Paypal paypal) { this.paypal = paypal; }
}
