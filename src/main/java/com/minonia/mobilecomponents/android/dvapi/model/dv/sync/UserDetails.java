/*
 * Maps an author element with Simple XML into five optional strings, each null when its child
 * element is missing. The setters let the client fill or change them after parsing. Fields carry
 * an m prefix, but each annotation names its element, so the parser looks for lcid, firstName and
 * so on rather than the field names.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

/**
 * The owner of a shared item: lcid (user id) and contact details.
 */
@Root(name = "author", strict = false)
public class UserDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored exactly as sent; no format check is made on the id.
     */
    @Element(name = "lcid", required = false)
    private String mLcid;
    @Element(name = "firstName", required = false)
    private String mFirstName;
    @Element(name = "lastName", required = false)
    private String mLastName;
    /**
     * Like the phone number below, kept as given with no validation of its form.
     */
    @Element(name = "email", required = false)
    private String mEmail;
    @Element(name = "phone", required = false)
    private String mPhone;

    public String getLcid() {
        return mLcid;
    }

    public void setLcid(String lcid) {
        mLcid = lcid;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }
}
