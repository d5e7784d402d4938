// Stand-in for the Zendesk SDK 1.x (com.zendesk.sdk); not the real library.
package com.zendesk.sdk.model.access;

/**
 * Who the user is to the help desk.
 */
public interface Identity
{
}
