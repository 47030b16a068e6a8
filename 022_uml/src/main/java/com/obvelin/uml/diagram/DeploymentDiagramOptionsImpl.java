package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Deployment Diagram Options</b></em>'.
 * <!-- end-user-doc -->
 */
public class DeploymentDiagramOptionsImpl extends AbstractOptionsImpl implements DeploymentDiagramOptions {

	/**
	 * Identifies this object's metaclass to EMF reflection, so features resolve against the
	 * deployment diagram EClass.
	 */
	public EClass eStaticClass() {
		return OptionsPackage.Literals.DEPLOYMENT_DIAGRAM_ECLASS;
	}

} //DeploymentDiagramOptionsImpl
