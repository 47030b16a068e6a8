package com.obvelin.uml.ui.editors.editmodel;

/**
 *
 * Interface between relation assembly.
 */
public interface InterfaceWireEditModel 
	extends WireEditModel {

  
  /**
   * Get the source Classifier.
   * 
   * @return Source Classifier.
   */
  ClassifierEditModel getSourceClassifier();


  /**
   * Get the target Classifier.
   * 
   * @return Target Classifier.
   */
  ClassifierEditModel getTargetClassifier();

  /**
   * Get the interface
   * 
   * @return interface.
   */
  InterfaceEditModel getInterface();
  
}
