/*
 * Presents an Ecore EClass as a classifier part. It accepts only schema edit models and offers the
 * class's direct supertypes as superclass candidates, but no subclass candidates. Compartment
 * flags come from the EClass: attributes follow its abstract flag and operations follow its
 * interface flag.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;

public class InterfaceGeneralizationTarget extends ClassifierEditPart3 implements EditModelMarker3
{
	public InterfaceGeneralizationTarget(InterfaceEditModel source, String clazz, IProject project, EditContext context)
	{		
		super(source, clazz, project, context);
	}
	public InterfaceGeneralizationTarget(InterfaceEditModel source, EClass clazz, IProject project, EditContext context)
	{		
		super(source, clazz, project, context);
	}
	
	@Override
	public boolean accepts(GraphicalEditModel model)
	{
		// instanceof is false for null, so a null model is rejected as well.
		if(!(model instanceof SchemaEditModel))
		{
			return false;
		}
		return true;
	}

	@Override
	public EClassifier[] getSuperclassCandidates()
	{
		// Returns only the direct supertypes from getESuperTypes, not the full hierarchy; the
		// element must be an EClass or the cast throws ClassCastException.
		return ((EClass) getElement())
				.getESuperTypes().toArray(new EClassifier[0]);
	}

	@Override
	public EClassifier[] getSubclassCandidates()
	{
		// Returns an empty array rather than null, so callers can iterate without a check.
		return new EClassifier[0];
	}

	/**
	 * The compartments are those the Ecore classifier part builds.
	 */
	public ServiceHolder addAdapter()
	{
		return getCompartments();
	}

	public boolean isShowingAttributes()
	{
		return ((EClass) getElement()).isAbstract();
	}

	public boolean isShowingOperations()
	{
		return ((EClass) getElement()).isInterface();
	}

	/**
	 * Ecore classifiers are never nested in one another.
	 */
	public boolean isShowingSignals()
	{
		return false;
	}

	/**
	 * Ecore classifiers are never final.
	 */
	public boolean isFinal()
	{
		return false;
	}
	
}
