/*
 * Root edit part of the profile diagram. On top of the default policies it installs semantic,
 * canonical and drag-and-drop policies, and the drop policy creates ELEMENT_IMPORT nodes for
 * dropped metaclasses.
 */
package com.obvelin.uml.obf;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.notation.View;

public class UMLProfileDiagramEditPart extends DiagramEditPart {

	/**
	 * CompartmentViewFactory compares a container's model id against this same string to decide
	 * whether to add a shortcut annotation.
	 */
	public final static String MODEL_ID = "UMLProfile"; //$NON-NLS-1$

	public static final int VISUAL_ID = 1000;

	public UMLProfileDiagramEditPart(View view) {
		super(view);
	}

	@Override
	public void createDefaultEditPolicies() {
		// Defaults are installed first so that the three installs below replace whatever the
		// defaults put in the same roles.
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new ModelSemanticPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new ProfileCanonicalEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE,
				new ElementImportDropPolicy() {
					@Override
					public IElementType getElementType() {
						return ElementTypes.ELEMENT_IMPORT;
					}
				});
	}
}
