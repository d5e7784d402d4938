package com.dorrator.video.exception;

/**
 * Raises error code 6, the same code the auth-token exception uses.
 */
public class UnsupportedAccountTypeException
  extends AuthenticatorException
{
  public UnsupportedAccountTypeException()
  {
    super(6, "Unsupported account type");
  }
}
