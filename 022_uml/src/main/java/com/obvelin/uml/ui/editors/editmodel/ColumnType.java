package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The column types of the edit model. The model declares none, so no literal is ever found and
 * the factory rejects every value read for this type.
 */
public final class ColumnType extends AbstractEnumerator
{
  private static final ColumnType[] VALUES_ARRAY = {};

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the column type with the given literal, or null if there is none.
   */
  public static ColumnType getByLiteral(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      ColumnType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  private ColumnType(int value, String name, String literal)
  {
    super(value, name, literal);
  }
}
