/*
 * Shares error code 6 with UnsupportedAccountTypeException; only the message differs.
 */
package com.dorrator.video.exception;

public class UnsupportedAuthTokenTypeException
  extends AuthenticatorException
{
  public UnsupportedAuthTokenTypeException()
  {
    super(6, "Unsupported auth token type");
  }
}
