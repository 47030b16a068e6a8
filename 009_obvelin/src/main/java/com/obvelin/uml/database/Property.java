/*
 * Mutable name and type pair for one property row, with both fields starting from the NAME and
 * TYPE constants of Defaults.
 */
package com.obvelin.uml.database;

public class Property
{
  private String name = Defaults.NAME;
  private String type = Defaults.TYPE;

  public String getName()
  {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return this.type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
