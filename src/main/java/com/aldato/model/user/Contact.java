/*
 * Holds one contact's id, names, email and two phone numbers as a bean. The empty constructor lets
 * a contact be built empty and filled through setters, and the full one builds it in one step.
 */
package com.aldato.model.user;

import com.aldato.model.DynaObject;

/**
 * A person the alarm reports to.
 */
public class Contact extends DynaObject {

    /**
     * Stays 0 unless set or passed to the full constructor.
     */
    private int id;
    private String name;
    private String surname;
    private String email;
    private String phone;
    private String phoneMobile;

    public Contact() {
    }

    /**
     * The argument order differs from the fields: id comes last, after the mobile phone, so take
     * care when calling with positional values.
     */
    public Contact(String name, String surname, String email, String phone, String phoneMobile, int id) {
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.phone = phone;
        this.phoneMobile = phoneMobile;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }
}
