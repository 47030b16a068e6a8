/*
 * Supplies JavaConstants.VISIBILITY_VALUES as a fixed list of choices and preselects nothing,
 * since selectValue returns null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IValueFinder;
import com.obvelin.uml.common.jdt.JavaConstants;

class VisibilityValueFinder implements IValueFinder {

  public Object[] findValues() {
  	return JavaConstants.VISIBILITY_VALUES;
  }

  public boolean isDynamic() {
    return false;
  }

public Object selectValue() {
	return null;
}

}
