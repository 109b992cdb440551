/*
 * Holds a contact's details as eight public final strings, set once in the constructor; no value
 * is checked, so any of them may be null or empty.
 */
package com.elsadex.libs.spa.models;

/** A contact's name, e-mail, phone and postal address, as picked to fill the shop's forms. */
public class ContactInfo {
    public final String email;
    public final String street;
    public final String city;
    public final String region;
    public final String postalCode;
    public final String phone;
    public final String firstName;
    public final String lastName;

    /**
     * Callers must pass the arguments by position in this order: email, address parts, phone, and
     * the names last.
     */
    public ContactInfo(String email, String street, String city, String region, String postalCode,
                       String phone, String firstName, String lastName) {
        this.email = email;
        this.street = street;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.phone = phone;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
