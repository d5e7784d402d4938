/*
 * Declares an empty model class with no fields, methods or behavior of its own.
 */
package com.dorrator.data.model;

public class ForgotPasswordUser {
}
