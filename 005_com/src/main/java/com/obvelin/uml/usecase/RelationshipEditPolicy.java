/*
 * Semantic edit policy that builds the commands for deleting a diagram element and for creating
 * generalization and association links from it. Deletion asks the edit part of every incoming and
 * outgoing edge for a destroy command, then appends the element's own destroy command, all in one
 * compound command. Creation dispatches first on the element type, then on whether a target is set
 * yet. A source-only request just checks whether a link may start here. A complete request finds
 * the owning classifier or package from the source, checks RelationshipRules, and wraps a concrete
 * create command.
 */
package com.obvelin.uml.usecase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class RelationshipEditPolicy extends UmlSemanticEditPolicy
{
	@Override
	public Command destroyElementCommand(DestroyElementRequest request)
	{
		// Destroy all connected edges first, then the element itself.
		CompoundCommand cc = new CompoundCommand();
		// Both incident edge lists are gathered so that edges go whether this element is their
		// source or their target.
		Collection edges=new ArrayList();
		View myView = (View) getHost().getModel();
		edges.addAll(myView.getSourceEdges());
		edges.addAll(myView.getTargetEdges());
		for(Iterator te=edges.iterator();te.hasNext();)
		{
			// Looks up each edge's edit part through the viewer's registry and asks it for its own
			// destroy command, reusing the host's editing domain and the original confirmation
			// flag.
			cc.add(((EditPart)getHost().getViewer().getEditPartRegistry().get(te.next())).getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(
				((ActorEditPart2)getHost()).getEditingDomain(),
				request.isConfirmationRequired()), Collections.EMPTY_MAP)));			
		}
		// Added last, so the compound command runs every edge deletion before it deletes the
		// element itself.
		cc.add(wrapCommand(new DestroyElementCommand(request)
		{
			@Override
			public EObject getElementToDestroy()
			{
				View view = (View) getHost().getModel();
				EAnnotation annotation = view.getEAnnotation("Shortcut");
				// For a view annotated as a shortcut only the diagram view is destroyed, so the
				// model element it points at survives; otherwise the request's own element is
				// destroyed.
				return annotation == null ? super.getElementToDestroy() : view;
			}
		}));
		return cc;
	}

	@Override
	public Command createRelationshipCommand(CreateRelationshipRequest req)
	{
		if(UseCaseElementTypes.GENERALIZATION == req.getElementType())
		{
			// A null target means only the source has been picked so far; the source-only check
			// decides whether the link may start here.
			return req.getTarget() == null ? createSourceOnlyClassifierCommand(req) : createClassifierRelationshipCommand(req);
		}
		else if(UseCaseElementTypes.ASSOCIATION == req.getElementType())
		{
			return req.getTarget() == null ? createSourceOnlyTypeCommand(req) : createTypeRelationshipCommand(req);
		}
		else
		{
			return super.createRelationshipCommand(req);
		}
	}

	/**
	 * Checks the start of a generalization: the source must be a classifier, must have a
	 * classifier ancestor to own the relationship, and must pass canGeneralize while there is no
	 * general end yet.
	 */
	public Command createSourceOnlyClassifierCommand(CreateRelationshipRequest req)
	{
		EObject source = req.getSource();
		if(!(source instanceof Classifier))
		{
			return UnexecutableCommand.INSTANCE;
		}
		else
		{
			Classifier classifier = (Classifier) source;
			Classifier target = (Classifier) findAncestor(classifier, UMLPackage.eINSTANCE.getClassifier(), req.getElementType());
			if(target == null)
			{
				return UnexecutableCommand.INSTANCE;
			}
			else if(!RelationshipRules.canGeneralize(target, classifier, null))
			{
				return UnexecutableCommand.INSTANCE;
			}	else
			{
				// A bare GEF Command counts as executable and does nothing, which tells the caller
				// that the link may start here.
				return 
					new 
					Command()
					{
					
					};
			}
		}
	}

	public Command createClassifierRelationshipCommand(CreateRelationshipRequest req)
	{
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if(!(source instanceof Classifier) || !(target instanceof Classifier))
		{
			return UnexecutableCommand.INSTANCE;
		}
		else
		{
			Classifier specific = (Classifier) source;
			Classifier classifier = (Classifier) target;
			// The owner of the new generalization is looked up from the specific end; if none is
			// found, no generalization can be created.
			Classifier container = (Classifier) findAncestor(specific, UMLPackage.eINSTANCE.getClassifier(), req.getElementType());	
			if(container == null)
			{
				return UnexecutableCommand.INSTANCE;
			}		
			else if(!RelationshipRules.canGeneralize(container, specific, classifier))
			{
				return UnexecutableCommand.INSTANCE;
			}
			else
			{
				// Defaults the containment to Classifier.generalization only when the request does
				// not already name one.
				if(req.getContainmentFeature() == null)
				{
					req.setContainmentFeature(UMLPackage.eINSTANCE.getClassifier_Generalization());
				}
				return wrapCommand(new GeneralizationCreateCommand(req, container, specific, classifier));
			}
		}
	}

	/**
	 * Same start-of-link check for associations, except that the source must be a Type and the
	 * owner is a Package found from it.
	 */
	public Command createSourceOnlyTypeCommand(CreateRelationshipRequest req)
	{
		EObject source = req.getSource();
		if(!(source instanceof Type))
		{
			return UnexecutableCommand.INSTANCE;
		}
		else
		{
			Type type = (Type) source;
			org.eclipse.uml2.uml.Package package_ = (org.eclipse.uml2.uml.Package) findAncestor(type, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
			if(package_ == null)
			{
				return UnexecutableCommand.INSTANCE;
			}
			else if(!RelationshipRules.canAssociate(package_, type, null))
			{
				return UnexecutableCommand.INSTANCE;
			} else
			{
				return 
					new 
					Command()
					{
					
					};
			}
		}
	}

	public Command createTypeRelationshipCommand(CreateRelationshipRequest req)
	{
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if(!(source instanceof Type) || !(target instanceof Type))
		{
			return UnexecutableCommand.INSTANCE;
		}	else
		{
			Type type = (Type) source;
			Type type1 = (Type) target;
			org.eclipse.uml2.uml.Package package_ = (org.eclipse.uml2.uml.Package) findAncestor(type, UMLPackage.eINSTANCE.getPackage(), req.getElementType());	
			if(package_ == null)
			{
				return UnexecutableCommand.INSTANCE;
			}			else if(!RelationshipRules.canAssociate(package_, type, type1))
			{
				return UnexecutableCommand.INSTANCE;
			}	else
			{
				if(req.getContainmentFeature() == null)
				{
					// Associations are stored as packaged elements of the package unless the
					// request already names a feature.
					req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
				}
				return wrapCommand(new CreateAssociationRelationshipCommand(req, package_, type, type1));
			}
		}
	}
}
