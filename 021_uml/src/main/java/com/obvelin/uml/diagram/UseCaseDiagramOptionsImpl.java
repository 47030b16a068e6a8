package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Use Case</b></em>' diagram
 * options.
 */
public class UseCaseDiagramOptionsImpl extends AbstractOptionsImpl implements
    UseCaseDiagramOptions {

  /**
   * Binds this options object to the USE_CASE_DIAGRAM_OPTIONS EClass, which EMF reflection uses
   * for its features.
   */
  public EClass eStaticClass() {
    return OptionsPackage.Literals.USE_CASE_DIAGRAM_OPTIONS;
  }
}
