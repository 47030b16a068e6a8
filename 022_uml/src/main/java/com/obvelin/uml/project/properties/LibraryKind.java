/*
 * Two-valued EMF enumeration of library kinds: APPLICATION is value 0 with literal "application"
 * and SYSTEM is value 1 with literal "system". forLiteral looks up a constant through VALUES_ARRAY
 * and forValue through a switch on the int.
 */
package com.obvelin.uml.project.properties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class LibraryKind extends AbstractEnumerator
{
  public static final int APPLICATION_VALUE = 0;
  public static final int SYSTEM_VALUE = 1;

  public static final LibraryKind APPLICATION = new LibraryKind(0, "application");
  public static final LibraryKind SYSTEM = new LibraryKind(1, "system");
  /**
   * The array order matches the integer values, and VALUES exposes the same order as an
   * unmodifiable list.
   */
  private static final LibraryKind[] VALUES_ARRAY = 
  {
    APPLICATION, 
    SYSTEM
   };
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static LibraryKind forLiteral(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      LibraryKind result = VALUES_ARRAY[i];
      // The match is case-sensitive, so "System" finds nothing and the loop ends by returning
      // null.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Any value other than 0 and 1 returns null.
   */
  public static LibraryKind forValue(int value)
  {
    switch (value) { case 0:
      return APPLICATION;
    case 1:
      return SYSTEM;
    }
    return null;
  }

  private LibraryKind(int value, String name) {
    super(value, name);
  }
}
