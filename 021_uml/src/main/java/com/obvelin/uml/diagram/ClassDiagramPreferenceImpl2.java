/*
 * Ties the class-diagram preference interface to the shared diagram preference implementation,
 * overriding only the EClass it reports so EMF reflection resolves features against the
 * class-diagram preference metadata.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

public class ClassDiagramPreferenceImpl2 extends AbstractDiagramPreferenceImpl
   implements EMFClassDiagramPreference
{

   @Override
   public EClass eStaticClass()
   {
      return EditmodelPackage.Literals.EMFCLASS_DIAGRAM_PREFERENCE;
   }
  
} //ClassDiagramPreferenceImpl2
