/*
 * Wire end edit model for one end of an association. It carries the aggregation kind, int bounds
 * alongside a Multiplicity object, uniqueness, order index, size, role and association names, and
 * an optional qualifier attribute. It also holds three labels for the end, multiplicity and name,
 * and can reverse its direction.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.uml2.Multiplicity;

public abstract interface AssociationEndEditModel extends WireEndEditModel
{
  public abstract AggregationType getAggregation();

  public abstract void setAggregation(AggregationType paramAggregationType);

  /**
   * The lower and upper bounds are plain ints kept next to the separate Multiplicity object; this
   * interface itself does not tie the two together.
   */
  public abstract int getLowerBound();

  public abstract void setLowerBound(int paramInt);

  public abstract boolean isUnique();

  public abstract void setUnique(boolean paramBoolean);

  public abstract int getUpperBound();

  public abstract void setUpperBound(int paramInt);

  public abstract int getOrderIndex();

  /**
   * Both the role name and the association name have setters, but only the role name has a getter
   * in this interface.
   */
  public abstract void setAssociationName(String paramString);

  public abstract void setOrderIndex(int paramInt);

  public abstract Multiplicity getMultiplicity();

  public abstract void setMultiplicity(Multiplicity paramMultiplicity);

  public abstract void setRoleName(String paramString);

  public abstract QualifierAttributeEditModel getQualifier();

  /**
   * Makes the given qualifier attribute the qualifier of this end, in place of any earlier one.
   */
  public abstract void setQualifier(QualifierAttributeEditModel paramQualifierAttributeEditModel);

  public abstract void removeQualifier();

  public abstract boolean isQualified();

  public abstract int getSize3();

  public abstract void setSize(int paramInt);

  public abstract LabelEditModel getEndLabel();

  public abstract void setEndLabel(LabelEditModel paramLabelEditModel);

  public abstract LabelEditModel getMultiplicityLabel();

  public abstract void setMultiplicityLabel(LabelEditModel paramLabelEditModel);

  public abstract LabelEditModel getNameLabel();

  public abstract void setNameLabel(LabelEditModel paramLabelEditModel);

  public abstract void reverseDirection();

  public abstract String getRoleName();
}
