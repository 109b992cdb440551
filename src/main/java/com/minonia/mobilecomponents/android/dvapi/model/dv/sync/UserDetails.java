package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import java.io.Serializable;

/**
 * The owner of a shared item: lcid (user id) and contact details.
 */
public class UserDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mLcid;
    private String mFirstName;
    private String mLastName;
    private String mEmail;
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
