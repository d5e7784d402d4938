package com.dorrator.data.model.response;

/**
 * Answer of the password reset request; its body is not read, only its status.
 */
public class ForgotPasswordResponse {
}
