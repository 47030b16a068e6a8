package com.obvelin.uml.reverse;

/**
 * Fixed defaults: width 30 and height 50. The setters and reset do nothing, and getConstraint
 * returns null.
 */
class DefaultLayoutSettings implements LayoutHelper
{

  public DefaultLayoutSettings()
  {
    super();
  }

  public void setCompact(boolean flag)
  {

  }

  public void setSpacing(double newSpacing)
  {

  }

  public void reset()
  {
    
  }

  public Rectangle2 getConstraint()
  {
    return null;
  }
  
  public double  getDefaultWidth()
  {
    return 30d;
  }
  
  public double getDefaultHeight()
  {
   return 50d;
  }
}
