/*
 * Sorts IOption objects by getName() using String.compareTo, so the order is case-sensitive, with
 * uppercase letters before lowercase.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IOption;

import java.util.Comparator;

class OptionNameComparator implements Comparator {

  final OptionSetting owner;
  
  OptionNameComparator(OptionSetting owner) {
    this.owner = owner;
  }
  
  public int compare(Object o1, Object o2) {
    IOption f1 = (IOption)o1;
    IOption f2 = (IOption)o2;
    return f1.getName().compareTo(f2.getName());
  }

}
