/*
 * Member edit model for an attribute with a settable Multiplicity and a read-only static flag,
 * owning classifier and default value.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.uml2.Multiplicity;

public abstract interface AttributeEditModel extends MemberEditModel
{
  public abstract Multiplicity getMultiplicity();

  public abstract void setMultiplicity(Multiplicity paramMultiplicity);

  public abstract boolean isStatic3();

  public abstract ClassifierEditModel getOwner3();

  public abstract Object getDefaultValue();
}
