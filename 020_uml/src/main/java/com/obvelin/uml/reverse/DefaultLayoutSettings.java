package com.obvelin.uml.reverse;

import com.obvelin.uml.core.Placeable;
import com.obvelin.uml.core.Rectangle2;

/**
 * Fixed defaults: width 30 and height 50. The setters and reset do nothing, and getOwner
 * returns null.
 */
class DefaultLayoutSettings implements Placeable
{

  public DefaultLayoutSettings()
  {
    super();
  }

  public void setSelected(boolean flag)
  {

  }

  public void setZoom(double newSpacing)
  {

  }

  public void reset()
  {
    
  }

  public Rectangle2 getOwner()
  {
    return null;
  }
  
  public double getX()
  {
    return 30d;
  }
  
  public double getY()
  {
   return 50d;
  }
}
