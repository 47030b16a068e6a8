/*
 * EMF enumeration of aggregation kinds for an association end: NONE is 0, AGGREGATION is 1 and
 * COMPOSITION is 2, each with a name and a literal. forLiteral matches the literal through
 * toString, forName matches getName, and forValue switches on the int. Each lookup returns null
 * when nothing matches.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AggregationType extends AbstractEnumerator
{
  public static final int NONE_VALUE = 0;
  public static final int AGGREGATION_VALUE = 1;
  public static final int COMPOSITION_VALUE = 2;

  public static final AggregationType NONE = new AggregationType(0, 
    "None", "None");

  /**
   * Lookups by name or literal must use this exact spelling; for example, forName("Aggregation")
   * finds nothing and returns null.
   */
  public static final AggregationType AGGREGATION = new AggregationType(1, 
    "Aggregration", "Aggregration");

  public static final AggregationType COMPOSITION = new AggregationType(2, 
    "Composition", "Composition");
  private static final AggregationType[] VALUES_ARRAY = 
  {
    NONE, 
    AGGREGATION, 
    COMPOSITION
   };
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static AggregationType forLiteral(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      AggregationType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  public static AggregationType forName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      AggregationType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  public static AggregationType forValue(int value)
  {
    switch (value) { case 0:
      return NONE;
    case 1:
      return AGGREGATION;
    case 2:
      return COMPOSITION;
    }
    return null;
  }

  /**
   * The private constructor keeps the set fixed at these three instances and passes the value,
   * name and literal to AbstractEnumerator.
   */
  private AggregationType(int value, String name, String literal)
  {
    super(value, name, literal);
  }
}
