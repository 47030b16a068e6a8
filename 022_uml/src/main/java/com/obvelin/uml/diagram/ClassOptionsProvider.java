/*
 * Gives SchemaDiagramGenerator, built on the schema model passed in, the class-diagram options for
 * a diagram of one element; createOptions describes the settings it applies.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramOptionsSelector;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.emf.ecore.ENamedElement;

public class ClassOptionsProvider extends SchemaDiagramGenerator
{
  public ClassOptionsProvider(SchemaEditModel model)
  {
    super(model);
  }

  /**
   * The element is selected first; the visibility level is then set to 4.
   */
  @Override
  public ClassDiagramOptions createOptions(ENamedElement element)
  {
    ClassDiagramOptions opt = DiagramOptionsFactory.newClassOptions();
    DiagramOptionsSelector.selectElement(opt, element);
    opt.setVisibilityLevel(4);
    return opt;
  }
}
