/*
 * Activation edit model that adds only default size constants: 16 wide and 40 high.
 */
package com.obvelin.uml.ui.editors.editmodel;

public abstract interface ActivationEditModel extends AbstractActivationEditModel
{
  public static final int DEFAULT_WIDTH = 16;
  public static final int DEFAULT_HEIGHT = 40;
}
