/*
 * Semantic edit policy for class-diagram nodes that turns GMF requests into commands to delete a
 * node, draw a link, or move a link end. Link creation is asked twice per gesture: first with only
 * a source, where most branches answer with an empty anonymous Command that GEF treats as
 * executable, or with UnexecutableCommand; then with a target, where a real command is built.
 * Every create method checks endpoint types with instanceof and asks RelationshipRules.
 * Target-phase methods that build a Create command default the containment feature; the rest set a
 * reference feature of the source through a SetRequest.
 */
package com.obvelin.uml.edit;

import java.util.LinkedHashSet;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.GeneralizationSet;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * UML节点元素的语义编辑策略：处理删除元素、创建连接和重定向连接的请求
 */
public class UmlCreateEditPolicy extends BaseEditHelper {
	
	/**
	 * 创建删除元素的命令对象：从图示中同时删除依赖连接关系
	 * @param req 销毁元素的请求
	 */
	 @Override
	 public Command getDestroyElementCommand(DestroyElementRequest req) {
		 	// Deleting a node also deletes every edge attached to it in the diagram. Source and
		 	// target edges are first merged into one set, one destroy command is built per edge,
		 	// and the element itself is destroyed last.
		 	CompoundCommand c = new CompoundCommand();
		 	// A LinkedHashSet keeps the source-then-target order and holds an edge that starts and
		 	// ends on this node only once, so that edge is not destroyed twice.
		 	Collection<Edge> temp = new LinkedHashSet<Edge>();
	        View v = (View) getHost().getModel();
	        temp.addAll(v.getSourceEdges());
	        temp.addAll(v.getTargetEdges());
	        for (Edge e:temp) {
		    	EditPart ep = (EditPart) getHost().getViewer().getEditPartRegistry().get(e);
		    	// An edge with no edit part registered in the viewer gets no destroy command here.
		    	if (ep == null) {
		    		continue;
		    	}
		    	// Each edge is removed through a command from its own edit part, so that edge's
		    	// edit policies decide how it goes. The new request uses the host's editing domain
		    	// and copies the original confirmation flag; the host must be a UmlDiagramEditPart
		    	// or the cast fails.
		    	c.add(ep.getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(((UmlDiagramEditPart)getHost()).getEditingDomain(), req.isConfirmationRequired()), Collections.EMPTY_MAP)));
	        }
	        // The node is destroyed after all its edges, since a CompoundCommand runs its commands
	        // in the order they were added.
	        c.add(wrapCommand(new DestroyElementCommand(req)));
	        return c;
	    }
	 
	 /**
		 * 返回创建连接关系的命令对象
		 */
	 @Override
	 public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {

		 // Each branch matches the element type by identity; a null target is the source-only
		 // phase, a non-null target the completion. A GENERALIZATION_4001 drag from a Classifier
		 // first gets the empty command from getCreateClassifierLinkCommand, then
		 // getCreateGeneralizationCommand on drop.
		 if(ClassDiagramElementTypes.GENERALIZATION_4001 == req.getElementType()){
	            return req.getTarget()==null ?getCreateClassifierLinkCommand(req) : getCreateGeneralizationCommand(req);
	        }
	        else if(ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()){
	            return req.getTarget()==null ?getCreatePackagedNamedElementCommand(req) :
	                getCreatePackagedRelationshipCommand(req);
	        }
	        else if(ClassDiagramElementTypes.PROPERTY_4003 == req.getElementType()){
	            // PROPERTY_4003, CONSTRAINT_CONSTRAINED_ELEMENT_4004, REFERENCE_4006,
	            // DEPENDENCY_CLIENT_4007 and GENERALIZATION_GENERAL_4012 return null while no
	            // target is known, so this policy gives no start command for them and only handles
	            // completion.
	            return req.getTarget()==null ?null :
	                getCreateAssociationCommand(req);
	        }
	        else if(ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req.getElementType()){
	            return req.getTarget()==null ?null :
	                getCreateConstraintCommand(req);
	        }
	        else if(ClassDiagramElementTypes.ASSOCIATION_4005 == req.getElementType()){
	            return req.getTarget()==null ?getCreateTypedElementCommand(req) :
	                getCreateTypePackagedCommand(req);
	        }
	        else if(ClassDiagramElementTypes.REFERENCE_4006 == req.getElementType()){
	            return req.getTarget()==null ?null :
	                getCreateDependencySupplierCommand(req);
	        }
	        else if(ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == req.getElementType()){
	            return req.getTarget()==null ?null :
	                getCreateDependencyClientCommand(req);
	        }
	        else if(ClassDiagramElementTypes.INTERFACE_REALIZATION_4008 == req.getElementType()){
	            // INTERFACE_REALIZATION_4008 and GENERALIZATION_4011 work the other way round:
	            // only the source-only phase gets an answer, and a request with a target gets
	            // null.
	            return req.getTarget()==null ?getCreateBehavioredClassifierCommand(req) : null;
	        }
	        else if(ClassDiagramElementTypes.REALIZATION_4010 == req.getElementType()){
	            return req.getTarget()==null ?getCreateNamedElementCommand(req) :
	                getCreatePackagedDependencyCommand(req);
	        }
	        else if(ClassDiagramElementTypes.GENERALIZATION_4011 == req.getElementType()){
	            return req.getTarget()==null ?getCreateGeneralizationSetCommand(req) : null;
	        }
	        else if(ClassDiagramElementTypes.GENERALIZATION_GENERAL_4012 == req.getElementType()){
	            return req.getTarget()==null ?null :
	                getCreateGeneralizationGeneralCommand(req);
	        }
	        else if(ClassDiagramElementTypes.USAGE_4013 == req.getElementType()){
	            return req.getTarget()==null ?getCreateNamedElementLinkCommand(req) :
	                getCreatePackagedLinkCommand(req);
	        }
		 	// Element types not listed above fall back to the base helper.
		 	return super.getCreateRelationshipCommand(req);
	 }
	 
	 /**
	  * Source-phase check only, with the null second argument standing for the missing target. The
	  * anonymous Command returned does nothing; it only lets GEF treat the start as allowed.
	  */
	 public Command getCreateClassifierLinkCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        if (!(tgt instanceof Classifier)) {
				return UnexecutableCommand.INSTANCE;
			}
	        if (!RelationshipRules.canCreateGeneralization((Classifier) tgt, (Classifier) null)) {
				return UnexecutableCommand.INSTANCE;
			}
	        return new Command(){
	        };
	    }
	 
	 /**
	  * tgt holds the request's source and ___tgt its target, and both must be Classifiers. When
	  * the request names no containment feature, it defaults to Classifier.generalization before
	  * the create command is built.
	  */
	 public Command getCreateGeneralizationCommand(CreateRelationshipRequest req){
	        EObject tgt = req.getSource();
	        EObject ___tgt = req.getTarget();
	        if (!(tgt instanceof Classifier) || !(___tgt instanceof Classifier)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Classifier src = (Classifier)tgt;
	        Classifier _tgt = (Classifier)___tgt;
	        
	        if(!RelationshipRules.canCreateGeneralization(src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        if(req.getContainmentFeature() == null){
	            req.setContainmentFeature(UMLPackage.eINSTANCE.getClassifier_Generalization());
	        }
	        return wrapCommand(new CreateGeneralizationCommand(req, src, _tgt));
	    }
	 
	 /**
	  * Source phase for DEPENDENCY_4002: the source must be a NamedElement for which
	  * getRelationshipContainer finds a Package; without that package the link cannot start.
	  */
	 public Command getCreatePackagedNamedElementCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        if (!(tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        NamedElement src = (NamedElement)tgt;
	        Package pkg = (Package)getRelationshipContainer(
	        		src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateDependency(pkg, src, null)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        return new Command(){
	        };
	    }
	 
	 /**
	  * Completion for DEPENDENCY_4002: the package is looked up from the source only, and that
	  * package goes both to canCreateDependency and to CreatePackagedElementCommand, with
	  * packagedElement as the default containment feature.
	  */
	 public Command getCreatePackagedRelationshipCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof NamedElement) || !(___tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        NamedElement src = (NamedElement)tgt;
	        NamedElement _tgt = (NamedElement)___tgt;
	        
	        Package pkg = (Package)getRelationshipContainer(src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateDependency(pkg, src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        if(request.getContainmentFeature() == null){
	            request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
	        }
	        return wrapCommand(new CreatePackagedElementCommand(request, pkg, src, _tgt));
	    }
	 
	 /**
	  * Completion for PROPERTY_4003: the source must already be an Association and the target a
	  * Type; the containment feature defaults to Association.ownedEnd.
	  */
	 public Command getCreateAssociationCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof Association) || !(___tgt instanceof Type)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Association src = (Association)tgt;
	        Type _tgt = (Type)___tgt;
	        
	        if(!RelationshipRules.canCreateProperty(src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        if(request.getContainmentFeature() == null){
	            request.setContainmentFeature(UMLPackage.eINSTANCE.getAssociation_OwnedEnd());
	        }
	        return wrapCommand(new CreateAssociationPropertyCommand(request, src, _tgt));
	    }
	 
	 /**
	  * Completion for CONSTRAINT_CONSTRAINED_ELEMENT_4004 creates no element; it sets the target
	  * on the source constraint's constrainedElement feature through a SetRequest.
	  */
	 public Command getCreateConstraintCommand(CreateRelationshipRequest req){
	        EObject tgt = req.getSource();
	        EObject ___tgt = req.getTarget();
	        if (!(tgt instanceof Constraint) || !(___tgt instanceof Element)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Constraint src = (Constraint)tgt;
	        Element _tgt = (Element)___tgt;
	        if(!RelationshipRules.canCreateConstraintConstrainedElement(src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        SetRequest request = new SetRequest(
                    tgt,UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(),_tgt);
	        return wrapCommand(new SetValueCommand(request));
	    }
	 
	 /**
	  * Source phase for ASSOCIATION_4005: it needs a Type source and a Package container, and the
	  * null target asks the rules about the source alone.
	  */
	 public Command getCreateTypedElementCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        if (!(tgt instanceof Type)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Type src = (Type)tgt;
	        Package pkg = (Package)getRelationshipContainer(
	        		src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateAssociation(pkg, src, null)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        return new Command(){
	        };
	    }
	 
	 /**
	  * Completion for ASSOCIATION_4005: both ends must be Types, the package comes from the
	  * source, and packagedElement is the default containment feature.
	  */
	 public Command getCreateTypePackagedCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof Type) || !(___tgt instanceof Type)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Type src = (Type)tgt;
	        Type _tgt = (Type)___tgt;
	        
	        Package pkg = (Package)getRelationshipContainer(
	        		src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateAssociation(pkg, src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        if(request.getContainmentFeature() == null){
	            request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
	        }
	        return wrapCommand(new CreateTypeRelationshipCommand(request, pkg, src, _tgt));
	    }
	 
	 /**
	  * Completion for REFERENCE_4006 sets the target on the source dependency's supplier feature;
	  * no new element is made.
	  */
	 public Command getCreateDependencySupplierCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof Dependency) || !(___tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Dependency src = (Dependency)tgt;
	        NamedElement _tgt = (NamedElement)___tgt;
	        if(!RelationshipRules.canCreateDependencySupplier(src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        SetRequest r = new SetRequest(
                    tgt,UMLPackage.eINSTANCE.getDependency_Supplier(),_tgt);
	        
	        return wrapCommand(new SetValueCommand(r));
	    }
	 
	 /**
	  * Completion for DEPENDENCY_CLIENT_4007 works the same way on the dependency's client
	  * feature.
	  */
	 public Command getCreateDependencyClientCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof Dependency) || !(___tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Dependency src = (Dependency)tgt;
	        NamedElement _tgt = (NamedElement)___tgt;
	        if(!RelationshipRules.canCreateDependencyClient(src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        SetRequest r = new SetRequest(
                    tgt,UMLPackage.eINSTANCE.getDependency_Client(),_tgt);
	        
	        return wrapCommand(new SetValueCommand(r));
	    }
	 
	 /**
	  * Source phase for INTERFACE_REALIZATION_4008: the container looked up is a
	  * BehavioredClassifier rather than a Package, and both that container and the source go to
	  * canCreateInterfaceRealization.
	  */
	 public Command getCreateBehavioredClassifierCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        if (!(tgt instanceof BehavioredClassifier)) {
				return UnexecutableCommand.INSTANCE;
			}
	        BehavioredClassifier src = (BehavioredClassifier)tgt;
	        BehavioredClassifier bc = (BehavioredClassifier)getRelationshipContainer(
	        		src, UMLPackage.eINSTANCE.getBehavioredClassifier(), request.getElementType());
	        if (bc == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateInterfaceRealization(bc, src, null)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        return new Command(){
	        };
	    }
	 
	 /**
	  * Source phase for REALIZATION_4010; it follows the DEPENDENCY_4002 source check but asks
	  * canCreateRealization.
	  */
	 public Command getCreateNamedElementCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        if (!(tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        NamedElement src = (NamedElement)tgt;
	        Package pkg = (Package)getRelationshipContainer(
	        		src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateRealization(pkg, src, null)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        return new Command(){
	        };
	    }
	 
	 /**
	  * Completion for REALIZATION_4010: the package comes from the source, canCreateRealization
	  * must pass, packagedElement is the default containment feature, and CreateLinkCommand builds
	  * the link.
	  */
	 public Command getCreatePackagedDependencyCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof NamedElement) || !(___tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        NamedElement src = (NamedElement)tgt;
	        NamedElement _tgt = (NamedElement)___tgt;
	        
	        Package pkg = (Package)getRelationshipContainer(
	        		src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        
	        if(!RelationshipRules.canCreateRealization(pkg, src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        if(request.getContainmentFeature() == null){
	            request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
	        }
	        
	        return wrapCommand(new CreateLinkCommand(request, pkg, src, _tgt));
	    }
	 
	 /**
	  * Source phase for GENERALIZATION_4011; the null GeneralizationSet stands for the missing
	  * target.
	  */
	 public Command getCreateGeneralizationSetCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        if (!(tgt instanceof Classifier)) {
				return UnexecutableCommand.INSTANCE;
			}
	        
	        if(!RelationshipRules.canCreateGeneralizationSet((Classifier)tgt, (GeneralizationSet) null)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        return new Command(){
	        };
	    }
	 
	 /**
	  * Completion for GENERALIZATION_GENERAL_4012 sets the target classifier as the source
	  * Generalization's general through a SetRequest.
	  */
	 public Command getCreateGeneralizationGeneralCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof Generalization) || !(___tgt instanceof Classifier)) {
				return UnexecutableCommand.INSTANCE;
			}
	        Generalization src = (Generalization)tgt;
	        Classifier _tgt = (Classifier)___tgt;
	        if(!RelationshipRules.canCreateGeneralizationGeneral(src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        SetRequest r = new SetRequest(
                    tgt,UMLPackage.eINSTANCE.getGeneralization_General(),_tgt);
	        return wrapCommand(new SetValueCommand(r));
	    }
	 
	 /**
	  * Source phase for USAGE_4013, checked with canCreateUsage against the package found for the
	  * source.
	  */
	 public Command getCreateNamedElementLinkCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        if (!(tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        NamedElement src = (NamedElement)tgt;
	        Package pkg = (Package)getRelationshipContainer(src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateUsage(pkg, src, null)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        return new Command(){
	        };
	    }
	 
	 /**
	  * Completion for USAGE_4013 uses the same package lookup and default containment as the other
	  * packaged links, and builds a CreateGeneralizationLinkCommand.
	  */
	 public Command getCreatePackagedLinkCommand(CreateRelationshipRequest request){
	        EObject tgt = request.getSource();
	        EObject ___tgt = request.getTarget();
	        if (!(tgt instanceof NamedElement) || !(___tgt instanceof NamedElement)) {
				return UnexecutableCommand.INSTANCE;
			}
	        NamedElement src = (NamedElement)tgt;
	        NamedElement _tgt = (NamedElement)___tgt;
	        
	        Package pkg = (Package) getRelationshipContainer(src, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
	        if (pkg == null) {
				return UnexecutableCommand.INSTANCE;
			}
	        if(!RelationshipRules.canCreateUsage(pkg, src, _tgt)){
	            return UnexecutableCommand.INSTANCE;
	        }
	        if(request.getContainmentFeature() == null){
	            request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
	        }
	        return wrapCommand(new CreateGeneralizationLinkCommand(request, pkg, src, _tgt));
	    }
	 
	 /**
	     * 创建重定向关系的命令对象 
	     * @param req 重定向关系的请求
	     */
	    @Override
	    public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
	    	// The visual ID read from the request selects the reorient command. IDs not listed
	    	// here, including 4004, 4006, 4007 and 4012, go to the base helper.
	    	switch(getVisualID((IEditCommandRequest) req)) {
	        case 4001:
	            return wrapCommand(new ReorientAssociationEndCommand(req));
	        case 4002:
	            return wrapCommand(new ReorientDependencyCommand(req));
	        case 4003:
	            return wrapCommand(new ReorientDependencyCommand3(req));
	        case 4005:
	            return wrapCommand(new ReorientDependencyCommand2(req));
	        case 4008:
	            return wrapCommand(new ReorientConstraintCommand2(req));
	        case 4010:
	            return wrapCommand(new RealizationReorientCommand(req));
	        case 4011:
	            return wrapCommand(new ReorientConstraintCommand(req));
	        case 4013:
	            return wrapCommand(new ReorientConnectorCommand(req));
	        default:return super.getReorientRelationshipCommand(req);
	        }
	    }
	    
	    @Override
	    public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
	        // This switch handles 4004, 4006, 4007 and 4012, the same numbers carried by the
	        // element types whose create methods above only set a feature through a SetRequest;
	        // other IDs fall back to the base helper.
	        switch(getVisualID((IEditCommandRequest) req)) {
	        case 4004:
	            return wrapCommand(new ReorientReferenceSourceCommand(req));
	        case 4006:
	            return wrapCommand(new ReorientReferenceTargetCommand(req));
	        case 4007:
	            return wrapCommand(new ReorientDependencyCommand4(req));
	        case 4012:
	            return wrapCommand(new ReorientReferenceAssociationCommand(req));
	        default:return super.getReorientReferenceRelationshipCommand(req);
	        }
	    }
	    
}
