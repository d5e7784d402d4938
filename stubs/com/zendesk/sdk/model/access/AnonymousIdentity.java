// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk); not the real library.
package com.zendesk.sdk.model.access;

/**
 * An identity without a help-desk login: optionally a name, an e-mail address and an external id.
 */
public class AnonymousIdentity implements Identity
{
  private final String name;
  private final String email;
  private final String externalId;

  private AnonymousIdentity(Builder builder)
  {
    this.name = builder.name;
    this.email = builder.email;
    this.externalId = builder.externalId;
  }

  public String getName()
  {
    return name;
  }

  public String getEmail()
  {
    return email;
  }

  public String getExternalId()
  {
    return externalId;
  }

  /**
   * Collects the optional details; unset ones stay null.
   */
  public static class Builder
  {
    private String name;
    private String email;
    private String externalId;

    public Builder()
    {
    }

    public Builder withNameIdentifier(String name)
    {
      this.name = name;
      return this;
    }

    public Builder withEmailIdentifier(String email)
    {
      this.email = email;
      return this;
    }

    public Builder withExternalIdentifier(String externalId)
    {
      this.externalId = externalId;
      return this;
    }

    public AnonymousIdentity build()
    {
      return new AnonymousIdentity(this);
    }
  }
}
