/*
 * Part of the stand-in for the UML2 Tools visual ID registries (org.eclipse.uml2.diagram.*.part.UMLVisualIDRegistry),
 * which no registry serves: what the registries of the diagram kinds share.
 */
package org.eclipse.uml2.diagram.common.part;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The visual IDs of a diagram kind. A view's visual ID is its type; the visual ID of a model element is the one
 * of the registered element type of this kind (its id holds <code>.kind.</code> and ends in <code>_ID</code>)
 * for the element's metaclass: 1000 the diagram, 2xxx the shapes on the diagram, 3xxx the shapes inside
 * others, 4xxx the links.
 */
public class VisualIDs {

	private final String modelId;

	private final String kindSegment;

	public VisualIDs(String modelId, String kind) {
		this.modelId = modelId;
		this.kindSegment = "." + kind + "."; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The model ID a shortcut view names, or else the type of the view's diagram.
	 */
	public String getModelID(View view) {
		EAnnotation shortcut = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
		if (shortcut != null) {
			return (String) shortcut.getDetails().get("modelID"); //$NON-NLS-1$
		}
		Diagram diagram = view.getDiagram();
		return diagram == null ? null : diagram.getType();
	}

	public int getVisualID(View view) {
		if (view instanceof Diagram) {
			return modelId.equals(view.getType()) ? 1000 : -1;
		}
		return parse(view.getType());
	}

	public String getType(int visualID) {
		return String.valueOf(visualID);
	}

	private static int parse(String type) {
		try {
			return type == null ? -1 : Integer.parseInt(type);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private int visualID(IElementType type) {
		if (type.getId() == null || type.getId().indexOf(kindSegment) < 0) {
			return -1;
		}
		if (type instanceof IHintedType && parse(((IHintedType) type).getSemanticHint()) != -1) {
			return parse(((IHintedType) type).getSemanticHint());
		}
		return parse(type.getId().substring(type.getId().lastIndexOf('_') + 1));
	}

	/**
	 * The visual ID of this kind in [from, to) of the types of the metaclass, or -1.
	 */
	private int find(EClass eClass, int from, int to) {
		IElementType[] types = ElementTypeRegistry.getInstance().getElementTypes(null);
		for (int i = 0; eClass != null && i < types.length; i++) {
			int id = visualID(types[i]);
			if (id >= from && id < to && types[i].getEClass() == eClass) {
				return id;
			}
		}
		return -1;
	}

	public int getDiagramVisualID(EObject element) {
		return element == null ? -1 : find(element.eClass(), 1000, 1001);
	}

	public int getNodeVisualID(View containerView, EObject element, EClass eClass, String semanticHint) {
		if (semanticHint != null && parse(semanticHint) != -1) {
			return parse(semanticHint);
		}
		EClass metaclass = eClass != null ? eClass : element == null ? null : element.eClass();
		int id = containerView instanceof Diagram ? find(metaclass, 2000, 3000) : find(metaclass, 3000, 4000);
		return id != -1 ? id : find(metaclass, 2000, 4000);
	}

	public int getLinkWithClassVisualID(EObject element, EClass eClass) {
		return find(eClass != null ? eClass : element == null ? null : element.eClass(), 4000, 5000);
	}
}
