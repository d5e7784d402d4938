// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework;

/**
 * The app's cast options: the receiver application that sessions run.
 */
public class CastOptions
{
  private final String receiverApplicationId;

  private CastOptions(String receiverApplicationId)
  {
    this.receiverApplicationId = receiverApplicationId;
  }

  public static class Builder
  {
    private String receiverApplicationId;

    public Builder setReceiverApplicationId(String receiverApplicationId)
    {
      this.receiverApplicationId = receiverApplicationId;
      return this;
    }

    public CastOptions build()
    {
      return new CastOptions(receiverApplicationId);
    }
  }
}
