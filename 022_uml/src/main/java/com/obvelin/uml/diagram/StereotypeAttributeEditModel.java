/*
 * Profile stereotype attribute edit model whose type comes from its delegate; the delegate must be
 * a UmlTypeHolder. eStaticClass reports the matching EMF class literal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Type;

public class StereotypeAttributeEditModel extends DelegatingSchemaEditModel
		implements
			ProfileStereotypeAttributeEditModel {

	public Type getType() {
		return ((UmlTypeHolder) delegate).getUmlType();
	}

	@Override
	public EClass eStaticClass() {
		return ProfilePackage.Literals.PROFILE_STEREOTYPE_ATTRIBUTE_EDIT_MODEL;
	}
}
