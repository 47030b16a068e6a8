package com.obvelin.uml.common.explorer.model;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.core.DescribedDiagramElement;
import com.obvelin.uml.core.NamespaceElement;
import com.obvelin.uml.core.ProjectModelElement;
import com.obvelin.uml.reverse.RootElementImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Namespace;

/**
 * Creates model, diagram, namespace and root elements.
 * 
 */
public class Modelfactory {

	/**
	 * @param bridge
	 * @param project
	 * @param parent
	 * @param diagram
	 * @return
	 */
	public static IDiagramElement createDiagramElement(IBridge bridge,
			IProject project, INodeElement parent, Object diagram) {
		return new DescribedDiagramElement(bridge, project, parent, diagram);
	}

	/**
	 * @param bridge
	 * @param project
	 * @param parent
	 * @param modelElement
	 * @return
	 */
	public static IModelElement createModelElement(IBridge bridge,
			IProject project, INodeElement parent, Object modelElement) {
		// A Namespace gets NamespaceElement and anything else, including null, gets
		// ProjectModelElement; each call returns a new instance.
		if (modelElement instanceof Namespace) {
			return new NamespaceElement(bridge, project, parent,
					modelElement);
		} else {
			return new ProjectModelElement(bridge, project, parent, modelElement);
		}
	}

	/**
	 * @param bridge
	 * @param project
	 * @return
	 */
	public static IRootElement createRootElement(IBridge bridge, IProject project) {
		// Returns a new root each time; callers that compare roots must not expect identity.
		return new RootElementImpl(bridge, project);
	}
}
