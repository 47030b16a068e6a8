/*
 * Classifies the diagram that owns an edit model as UML2, EMF, dependency or database kind, and
 * stores the inferred kind in the diagram options so later calls read it back. The is-methods each
 * compare against getModelType, and getModelKind maps the dependency and UML2 kinds onto provider
 * modes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

/**
 * Utility for class diagram options
 * 
 */
public class ClassDiagramOptionsUtil {

	public static final String UML2_TYPE = "eUML2"; //$NON-NLS-1$

	public static final String EMF_TYPE = "eEmf"; //$NON-NLS-1$

	public static final String DEPEND_TYPE = "eDepend"; //$NON-NLS-1$

	public static final String DATABASE_TYPE = "database"; //$NON-NLS-1$

	/**
	 * Dependency diagrams map to the secondary provider and UML2 ones to the primary, including a
	 * model with no diagram owner; EMF and database diagrams throw IllegalStateException.
	 */
	public static ModeConstants getModelKind(GraphicalEditModel editPart) {
		if (isDependType(editPart)) {
			return ModeConstants.SECONDARY_PROVIDER;
		} else if (isUml2Type(editPart)) {
			return ModeConstants.PRIMARY_PROVIDER;
		}
		throw new IllegalStateException();
	}

	/**
	 * Inference runs only while the options have no description. Name "j" gives database, name "a"
	 * with description "emf-1.0" gives EMF, name "a" with isValid2 gives dependency, and
	 * everything else gives UML2. Returns null when the owner is not a DiagramEditModel.
	 */
	public static String getModelType(GraphicalEditModel editPart) {
		GraphicalEditModel realDiagram = editPart.getOwner();
		if (realDiagram instanceof DiagramEditModel) {
			DiagramEditModel diagram = (DiagramEditModel) realDiagram;
			DiagramOptions options = diagram.getOptions();
			String description = options.getDescription();
			if (description == null) {
				String type = diagram.getDiagramName();
				if ("j".equals(type)) { //$NON-NLS-1$
					options.setDescription(DATABASE_TYPE);
					return DATABASE_TYPE;
				} else if ("a".equals(type)) { //$NON-NLS-1$
					if ("emf-1.0".equals( //$NON-NLS-1$
							diagram.getDescription())) {
						options.setDescription(EMF_TYPE);
						return EMF_TYPE;
					} else if (diagram.isValid2()) {
						options.setDescription(DEPEND_TYPE);
						return DEPEND_TYPE;
					}
				}
				options.setDescription(UML2_TYPE);
				return UML2_TYPE;
			} else {
				return description;
			}
		}
		return null;

	}

	public static boolean isDatabaseType(GraphicalEditModel editPart) {
		return DATABASE_TYPE.equals(getModelType(editPart));
	}

	public static boolean isEmfType(GraphicalEditModel editPart) {
		return EMF_TYPE.equals(getModelType(editPart));
	}

	public static boolean isDependType(GraphicalEditModel editPart) {
		return DEPEND_TYPE.equals(getModelType(editPart));
	}

	/**
	 * A null type, which comes from an owner that is not a DiagramEditModel, also counts as UML2.
	 */
	public static boolean isUml2Type(GraphicalEditModel editPart) {
		String modelType = getModelType(editPart);
		if (modelType == null || UML2_TYPE.equals(modelType)) {
			return true;
		}
		return false;
	}

}
