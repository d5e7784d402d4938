// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk); not the real library.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

/**
 * The help-desk configuration; this stand-in only records the identity set last.
 */
public enum ZendeskConfig
{
  INSTANCE;

  private volatile Identity identity;

  public void setIdentity(Identity identity)
  {
    this.identity = identity;
  }

  public Identity getIdentity()
  {
    return identity;
  }
}
