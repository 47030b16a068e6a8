package com.obvelin.uml.ui.editors.editmodel;

public interface InstanceEditModel 
	extends SequenceItemEditModel{
  
  
  /**
   * The create message is returned as a SequenceMessageEditModel.
   */
  SequenceMessageEditModel getCreateMessage();

  String getLifelineName();
  
  boolean isDestroyed();


  void setDestroyed(boolean destroyed);


  boolean isActive();


  void setActive(boolean active);


  ActivationEditModel getActivation();


  void setActivation(ActivationEditModel activation);
  
  /**
   * Last activation is kept apart from the activation read by getActivation.
   */
  ActivationEditModel getLastActivation2();
  
  void setLastActivation(ActivationEditModel activation);

  /**
   * Creates a new activation on this instance, as a child of it.
   */
  ActivationEditModel createActivation();

  /**
   * Sets the creation flag (the one isDestroyed reads).
   */
  void setCreated(boolean created);

  /**
   * The activation set by setCreationActivation; while none is set, the source of the first
   * incoming message when the creation flag is on.
   */
  ActivationEditModel getCreationActivation();

  void setCreationActivation(ActivationEditModel activation);

}
