/*
 * Abstract base for wire edit parts that adds the ValidatableNamed contract to
 * DependencyBaseEditPart. Each of its two constructors passes a wire model, project and edit
 * context, with either a plugin id or a UML element, straight to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public abstract class AbstractWireEditPart extends DependencyBaseEditPart
		implements ValidatableNamed {
	public AbstractWireEditPart(WireEditModel wireEditModel, String pluginId, IProject project, EditContext diagramContext)
	{
		super(wireEditModel, pluginId, project, diagramContext);
	}
	
	public AbstractWireEditPart(WireEditModel wireEditModel, Element elem, IProject project, EditContext diagramContext)
	{
		super(wireEditModel, elem, project, diagramContext);
	}

}
