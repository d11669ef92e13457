/*
 * Carries an account user's identity, contact, address and billing fields, and the roles granted
 * to them. NON_NULL inclusion makes Jackson drop null fields when writing, so a partly filled user
 * sends only what was set. The primitives id and disabled are always written. The static checks
 * walk userRoles, each holding a Role, and compare role ids with the two constants to tell tenants
 * apart.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

/**
 * An account user; type is "OWNER" or "CHILD". Unset fields are left out when it is sent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User extends DynaObject {

    /**
     * Sent as 0 when never set, since NON_NULL cannot drop a primitive.
     */
    private int id;
    private String username;
    private String password;
    private String name;
    private String surname;
    private String email;
    private String type;
    /**
     * Null until set; hasRole treats null like an empty array.
     */
    private UserRoles[] userRoles;
    /**
     * Written even when false, since NON_NULL cannot drop a primitive.
     */
    private boolean disabled;
    private String gender;
    private Date birthdate;
    private String phoneHome;
    private String phoneMobile;
    private String street;
    private String postalCode;
    private String city;
    private String country;
    private String billingStreet;
    private String billingPostalCode;
    private String billingCity;
    private String billingCountry;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserRoles[] getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(UserRoles[] userRoles) {
        this.userRoles = userRoles;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public String getPhoneHome() {
        return phoneHome;
    }

    public void setPhoneHome(String phoneHome) {
        this.phoneHome = phoneHome;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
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

    public String getBillingStreet() {
        return billingStreet;
    }

    public void setBillingStreet(String billingStreet) {
        this.billingStreet = billingStreet;
    }

    public String getBillingPostalCode() {
        return billingPostalCode;
    }

    public void setBillingPostalCode(String billingPostalCode) {
        this.billingPostalCode = billingPostalCode;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getBillingCountry() {
        return billingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        this.billingCountry = billingCountry;
    }

    /**
     * Compared with Role.getId in hasRole; a user holds a role when any of its UserRoles carries
     * that id.
     */
    public static final int ROLE_ALARM = 15;
    public static final int ROLE_TENANT = 44;

    /**
     * False for a null user or for one without a role of id 44.
     */
    public static boolean isUserTenant(User user) {
        return hasRole(user, ROLE_TENANT);
    }

    /**
     * A tenant who may also use the alarm.
     */
    public static boolean isUserTenantPlus(User user) {
        // Needs both roles: e.g. role ids {44} give false, and {44, 15} give true, since
        // isUserTenant finds 44 and hasRole then finds 15.
        return isUserTenant(user) && hasRole(user, ROLE_ALARM);
    }

    private static boolean hasRole(User user, int role) {
        // A null user, a null roles array or an empty one all give false; the loop stops at the
        // first match.
        for (int i = 0; user != null && user.userRoles != null && i < user.userRoles.length; i++) {
            // Entries whose role is null are skipped instead of being dereferenced.
            if (user.userRoles[i].getRole() != null && user.userRoles[i].getRole().getId() == role) {
                return true;
            }
        }
        return false;
    }
}
