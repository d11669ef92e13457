/*
 * Declares an empty class with no fields or methods.
 */
package com.aldato.model.user;

public class Days {
}
