package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.ecore.EClass;

/**
 * EMF edit model for collaboration diagrams; eStaticClass binds it to its metaclass literal.
 */
public class CollaborationDiagramModelImpl extends DiagramEditModelBase implements CollaborationDiagramEditModel {

	public String getTypeName() {
		return "e"; //$NON-NLS-1$
	}

	/**
	 * Creates and returns a diagram options object appopriate for this
	 * element.
	 *
	 * @return the diagram options
	 */
	public DiagramOptions getDiagramOptions() {
		// Each call creates a new options object; none is stored.
		return OptionsFactory.eINSTANCE.createDiagramOptions();
	}

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.COLLABORATION_DIAGRAM_EDIT_MODEL;
	}
}
