package com.obvelin.uml.diagram;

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
   * The visibility level is set after initOptions, so 4 replaces whatever initOptions chose.
   */
  @Override
  public ClassDiagramOptions createOptions(ENamedElement element)
  {
    ClassDiagramOptions opt = DiagramOptionsFactory.newClassOptions();
    OptionsUtil.initOptions(opt, element);
    opt.setVisibilityLevel(4);
    return opt;
  }
}
