/*
 * Visitor that maps relationship edit models to new menu provider objects, creating a fresh
 * instance on each visit. Associations and generalizations each map to one fixed type.
 * Dependencies map to a PackageDependencyEditPart when their source model is a package and to an
 * ElementMenuProvider otherwise.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

class RelationshipPartFactory extends EditModelDispatcher {

	final EditPartFactoryProvider factory;

	RelationshipPartFactory(EditPartFactoryProvider provider) {
		factory = provider;
	}

	@Override
	public Object visitAssociation(AssociationEditModel editable) {
		return new ConnectionMenuProvider();
	}

	@Override
	public Object visitGeneralization(GeneralizationEditModel editable) {
		return new GeneralizationEditPart3();
	}

	@Override
	public Object visitDependency(DependencyEditModel editable) {
		// Only the source model decides the type; a dependency from any non-package source yields
		// an ElementMenuProvider.
		if (editable.getSourceModel() instanceof PackageEditModel) {
			return new PackageDependencyEditPart();
		}
		return new ElementMenuProvider();
	}
}
