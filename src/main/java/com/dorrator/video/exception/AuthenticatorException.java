/*
 * Puts the code and message into a Bundle under errorCode and errorMessage. getExtras hands out
 * that same Bundle, and getMessage() stays null because no message reaches Exception.
 */
package com.dorrator.video.exception;

import android.os.Bundle;

public class AuthenticatorException
  extends Exception
{
  private Bundle extras = new Bundle();
  
  public AuthenticatorException(int errorCode, String errorMessage)
  {
    this.extras.putInt("errorCode", errorCode);
    this.extras.putString("errorMessage", errorMessage);
  }
  
  public Bundle getExtras()
  {
    return this.extras;
  }
}
