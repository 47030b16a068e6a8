/*
 * Handles reconnect events by moving an Ecore classifier or subpackage into a destination package,
 * and builds ChildCreationCommand objects for package targets. Both paths act only on schema edit
 * models; any other combination is ignored or yields null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ChildCreationCommand;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class PackageMoveCommand extends NoOpModelListener
{
	@Override
	public void reconnect(GraphicalEditModel edit, GraphicalEditModel source, GraphicalEditModel dest)
	{
		if ((edit instanceof SchemaEditModel) && (source instanceof SchemaEditModel) && (dest instanceof SchemaEditModel)){
        SchemaEditModel sedit = (SchemaEditModel)edit;
        SchemaEditModel sdest = (SchemaEditModel)dest;
        SchemaEditModel ssource = (SchemaEditModel)source;
        EObject element = (EObject) sedit.getModelObject();
        Object pdest = sdest.getModelObject();
        EObject psource = (EObject) ssource.getModelObject();
        // Nothing happens unless the destination's model object is an EPackage. The element and
        // source model objects must be EObjects, or the casts throw ClassCastException.
        if(pdest instanceof EPackage)
        {
        	addToPackage(element,psource,(EPackage)pdest);
        }
		}
	}
	
	/**
	 * A move into a package takes the target's object from the package that holds it now.
	 */
	@Override
	public ChildCreationCommand createCommand(Object schemaElement, SchemaEditModel schema, GraphicalEditModel target,
			String name, Point location, Dimension size, GraphicalEditModel source)
	{
		if ((schemaElement instanceof EPackage) && (target instanceof SchemaEditModel)) {
			EObject element = (EObject) ((SchemaEditModel) target).getSourceObject();
			if (element != null) {
				// Returns null when the element is not a package, the target is not a schema
				// model, or the target has no source object. Otherwise the command receives this
				// listener, the object, its current container and the package.
				return new ChildCreationCommand(this, element, element.eContainer(), (EPackage) schemaElement);
			}
		}
		return null;
	}

	public void addToPackage(EObject element,EObject psource,EPackage pdest)
	{		
		// Both resources are marked modified first, so both must be non-null; an element that is
		// neither a classifier nor a package still marks them but moves nothing.
		psource.eResource().setModified(true);
		pdest.eResource().setModified(true);
		if(element instanceof EClassifier)
		{
			// getEClassifiers and getESubpackages are containment lists, so adding the element
			// removes it from its previous container.
			pdest.getEClassifiers().add((EClassifier)element);
		}
		if(element instanceof EPackage)
		{
			pdest.getESubpackages().add((EPackage)element);
		}
	}	
}
