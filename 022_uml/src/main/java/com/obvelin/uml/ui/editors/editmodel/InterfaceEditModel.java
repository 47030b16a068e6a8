package com.obvelin.uml.ui.editors.editmodel;

/**
 *
 * interface item
 */
public interface InterfaceEditModel 
	extends ClassifierEditModel{
  

  /**
   * Get the Kind.
   * 
   * @return Kind.
   */
  InterfaceKind getKind();


  /**
   * Set the Kind parameter.
   * 
   */
  void setKind(InterfaceKind kind);


  /**
   * Get the slot.
   * 
   */
  int getSlot();


  /**
   * Set the slot.
   * 
   */
  void setSlot(int slot);


  /**
   * Get the index of this interface.
   * 
   */
  int getIndex();


  /**
   * Set the index.
   * 
   */
  void setIndex(int index);

  void normalize();

  /**
   * Reports whether this interface is realized; InterfaceKind holds the kind separately.
   */
  boolean isRealized();

  /**
   * Reports whether this interface is attached to a container.
   */
  boolean isAttached();

}
