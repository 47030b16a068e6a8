/*
 * Holds the bridge that its subclass layouts reach through getBridge or the field.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;

public abstract class LayoutBase
{
  protected IBridge bridge;

  public LayoutBase(IBridge bridge)
  {
    this.bridge = bridge;
  }

  public IBridge getBridge()
  {
    return bridge;
  }
}
