/*
 * EMF enumeration of association kinds: ASSOCIATION is 0, AGGREGATION is 1 and COMPOSITION is 2,
 * each with a name equal to its literal. forLiteral matches the literal through toString, forName
 * matches getName, and forValue switches on the int. Each lookup returns null when nothing
 * matches.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class AssociationType extends AbstractEnumerator
{
  public static final int ASSOCIATION_VALUE = 0;
  public static final int AGGREGATION_VALUE = 1;
  public static final int COMPOSITION_VALUE = 2;

  /**
   * These int values belong to this enumeration alone; AggregationType uses 0 for NONE, so a value
   * is read only against its own type.
   */
  public static final AssociationType ASSOCIATION = new AssociationType(0, 
    "Association", "Association");

  public static final AssociationType AGGREGATION = new AssociationType(1, 
    "Aggregation", "Aggregation");

  public static final AssociationType COMPOSITION = new AssociationType(2, 
    "Composition", "Composition");
  private static final AssociationType[] VALUES_ARRAY = 
  {
    ASSOCIATION, 
    AGGREGATION, 
    COMPOSITION
   };
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static AssociationType forLiteral(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      AssociationType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Because every name equals its literal here, forName and forLiteral give the same answer; for
   * example, "Composition" finds COMPOSITION either way, while "composition" finds nothing.
   */
  public static AssociationType forName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      AssociationType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  public static AssociationType forValue(int value)
  {
    switch (value) { case 0:
      return ASSOCIATION;
    case 1:
      return AGGREGATION;
    case 2:
      return COMPOSITION;
    }
    return null;
  }

  /**
   * The private constructor keeps the set fixed at these three constants.
   */
  private AssociationType(int value, String name, String literal)
  {
    super(value, name, literal);
  }
}
