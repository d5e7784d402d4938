package com.dorrator.video.exception;

import android.os.Bundle;

/**
 * Code and message are kept only in extras, under "errorCode" and "errorMessage"; getMessage()
 * returns null.
 */
public class AuthenticatorException
  extends Exception
{
  private Bundle extras = new Bundle();
  
  public AuthenticatorException(int paramInt, String paramString)
  {
    this.extras.putInt("errorCode", paramInt);
    this.extras.putString("errorMessage", paramString);
  }
  
  public Bundle getExtras()
  {
    return this.extras;
  }
}
