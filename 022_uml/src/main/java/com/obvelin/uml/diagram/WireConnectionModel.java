/*
 * Edit part for a wire between two graphical edit models; it refuses to connect a model to itself.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class WireConnectionModel extends DependencyBaseEditPart {

	public WireConnectionModel(WireEditModel wire, String kind, IProject project, EditContext context) {
		super(wire, kind, project, context);
	}
	
	public WireConnectionModel(WireEditModel wire, NamedElement element, IProject project, EditContext context) {
		super(wire, element, project, context);
	}
	
    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target)
    {
        WireEditModel wire = (WireEditModel) this.editModel;
        
        // A null end means that end is not changing, so the wire's current endpoint is used
        // instead. Reconnecting only the target to the wire's own source therefore gives source ==
        // target, compared by identity, and returns false.
        if (source == null)
        {
           source = wire.getSource();
        }
    
        if (target == null)
        {
           target = wire.getTarget();
        }
        
        if (source == target)
        {
            return false;
        }

        return true;
    }

}
