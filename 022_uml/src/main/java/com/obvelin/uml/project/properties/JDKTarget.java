/*
 * Fixed EMF enumeration of two JDK targets: JDK14 has value 0 and JDK15 has value 1, and each
 * constant's name doubles as its literal. forLiteral searches VALUES_ARRAY by toString and
 * forValue switches on the int, and both return null when nothing matches.
 */
package com.obvelin.uml.project.properties;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class JDKTarget extends AbstractEnumerator
{
  public static final int JDK14_VALUE = 0;
  public static final int JDK15_VALUE = 1;

  public static final JDKTarget JDK14 = new JDKTarget(0, "JDK14");
  public static final JDKTarget JDK15 = new JDKTarget(1, "JDK15");
  private static final JDKTarget[] VALUES_ARRAY = 
  {
    JDK14, 
    JDK15
   };
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static JDKTarget forLiteral(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      JDKTarget result = VALUES_ARRAY[i];
      // The comparison is case-sensitive against the literal, so "JDK15" finds JDK15 while "jdk15"
      // returns null.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  public static JDKTarget forValue(int value)
  {
    switch (value) { case 0:
      return JDK14;
    case 1:
      return JDK15;
    }
    return null;
  }

  private JDKTarget(int value, String name) {
    super(value, name);
  }
}
