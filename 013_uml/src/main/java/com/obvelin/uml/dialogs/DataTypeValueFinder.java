/*
 * Supplies JavaConstants.DATATYPES as a fixed list of choices and preselects the string
 * "interface".
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IValueFinder;
import com.obvelin.uml.common.jdt.JavaConstants;

class DataTypeValueFinder implements IValueFinder {

  public Object[] findValues() {
  	return JavaConstants.DATATYPES;
  }

  public boolean isDynamic() {
    return false;
  }

public Object selectValue() {
	return "interface";
}

}
