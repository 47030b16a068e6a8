/*
 * Holds a declared type name and an optional implementation name for a generated property.
 */
package com.obvelin.uml.dialogs;

public class TypeNamePair {

  protected String primaryName;
  
  protected String secondaryName;
  
  public TypeNamePair(String primaryName) {
    this.primaryName = primaryName;
  }
  
  public TypeNamePair(String primaryName, String secondaryName) {
    this.primaryName = primaryName;
    this.secondaryName = secondaryName;
  }
  
  /**
   * Prefers the secondary name, so the pair (java.util.List, java.util.ArrayList) yields
   * java.util.ArrayList; a pair built from one name returns the primary.
   */
  public String getEffectiveName() {
    if (secondaryName == null) {
      return getPrimaryName();
    }
    return secondaryName;
    }

public String getPrimaryName() {
	return primaryName;
}

}
