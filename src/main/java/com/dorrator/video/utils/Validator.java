package com.dorrator.video.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks login input: the username is an e-mail address, the password (or PIN) is not empty.
 */
public class Validator
{
  public boolean isValidUsername(String username)
  {
    // Null and empty are rejected before the e-mail pattern is ever applied.
    return !TextUtils.isEmpty(username) && Patterns.EMAIL_ADDRESS.matcher(username).matches();
  }

  public boolean isValidPassword(String password)
  {
    return !TextUtils.isEmpty(password);
  }
}
