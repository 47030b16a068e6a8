/*
 * Routes a profile edit-model object to type-specific handler methods. dispatch walks from the
 * instance's EClass up its first supertype until it reaches a class owned by the shared profile
 * package. dispatchByClassifierId then calls the most specific handler and falls back through
 * broader ones until one returns non-null. Every handler here returns null, so subclasses override
 * the ones they need; with no overrides the result is null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A dispatcher for profile EditModels.
 * Each handler returns null by default, in which case the next more general
 * handler is tried, ending with handleDefault.
 * The search, in case of missing classes, is done on the super type.
 */
public class EditModelDispatcher2 {	
	
	/**
	 * Static and shared by all instances; the constructor fills it from ProfilePackage.instance
	 * only while it is still null, so an earlier assignment is kept.
	 */
	public static ProfilePackage profilePackage;
	
	public EditModelDispatcher2(){
		if (profilePackage == null) profilePackage = ProfilePackage.instance;
	}
	
	/**
	 * Dispatches to the handler that best describes the instance.
	 */
	public Object dispatch(EObject instance) {
		EClass eClass = instance.eClass();
		return dispatch(eClass, instance);
	}

	/**
	 * Only the first supertype is followed. A class from another package whose first supertype is
	 * the profile stereotype class is handled as a stereotype; a class with no supertypes ends in
	 * handleDefault.
	 */
	public Object dispatch(EClass eClass, EObject instance) {
		if(eClass.eContainer() == profilePackage) {
			return dispatchByClassifierId(eClass.getClassifierID(), instance);
		}
		List eList = eClass.getESuperTypes();
		if(eList.isEmpty()) return handleDefault(instance);
		return dispatch((EClass) eList.get(0), instance);
	}

	/**
	 * Dispatches based on the classifierId of the instance, trying the most
	 * specific handler first.
	 */
	public Object dispatchByClassifierId(int classifierId, EObject instance) {
		// The casts assume each id belongs to the matching profile class; an instance of another
		// type makes them throw ClassCastException.
		switch(classifierId) {
		// Ends and references also try the wire handlers before the schema, graphical and
		// active-object ones; the other three cases skip the wire step.
		case 0:
			{
				ProfileEndEditModel em = (ProfileEndEditModel) instance;
				Object rval = handleProfileEnd(em);
				if (rval == null )
					rval = handleWireEnd((WireEndEditModel) em);
				if (rval == null )
					rval = handleSchemaEditModel((SchemaEditModel) em);
				if (rval == null )
					rval = handleGraphicalEditModel((GraphicalEditModel) em);
				if (rval == null )
					rval = handleActiveObject((ActiveObject) em);
				if (rval == null )
					rval = handleDefault(instance);
				return rval;
			}
		case 1:
			{
				ProfileReferenceEditModel em = (ProfileReferenceEditModel) instance;
				Object rval = handleProfileReference(em);
				if (rval == null )
					rval = handleWire((WireEditModel) em);
				if (rval == null )
					rval = handleSchemaEditModel((SchemaEditModel) em);
				if (rval == null )
					rval = handleGraphicalEditModel((GraphicalEditModel) em);
				if (rval == null )
					rval = handleActiveObject((ActiveObject) em);
				if (rval == null )
					rval = handleDefault(instance);
				return rval;
			}
		case 2:
			{
				ProfileMetaClassEditModel em = (ProfileMetaClassEditModel) instance;
				Object rval = handleProfileMetaClass(em);
				if (rval == null )
					rval = handleSchemaEditModel((SchemaEditModel) em);
				if (rval == null )
					rval = handleGraphicalEditModel((GraphicalEditModel) em);
				if (rval == null )
					rval = handleActiveObject((ActiveObject) em);
				if (rval == null )
					rval = handleDefault(instance);
				return rval;
			}
		case 3:
			{
				ProfileStereotypeEditModel em = (ProfileStereotypeEditModel) instance;
				Object rval = handleProfileStereotype(em);
				if (rval == null )
					rval = handleSchemaEditModel((SchemaEditModel) em);
				if (rval == null )
					rval = handleGraphicalEditModel((GraphicalEditModel) em);
				if (rval == null )
					rval = handleActiveObject((ActiveObject) em);
				if (rval == null )
					rval = handleDefault(instance);
				return rval;
			}
		case 4:
			{
				ProfileStereotypeAttributeEditModel em = (ProfileStereotypeAttributeEditModel) instance;
				Object rval = handleProfileStereotypeAttribute(em);
				if (rval == null )
					rval = handleSchemaEditModel((SchemaEditModel) em);
				if (rval == null )
					rval = handleGraphicalEditModel((GraphicalEditModel) em);
				if (rval == null )
					rval = handleActiveObject((ActiveObject) em);
				if (rval == null )
					rval = handleDefault(instance);
				return rval;
			}
		// Unknown ids go straight to handleDefault without any typed handler.
		default:
			return handleDefault(instance);
		}
	}

	/** 
	 * The default dispatch method
	 */
	public Object handleDefault(EObject instance) {
		// Last step of every fallback chain, so its return value is the dispatch result when no
		// typed handler answers.
		return null;
	}
	
	/**
	 * A non-null return here stops the chain for ends; null passes control on to handleWireEnd.
	 */
	public Object handleProfileEnd(ProfileEndEditModel profileEndEditModel) {
		return null;
	}

	public Object handleProfileReference(ProfileReferenceEditModel profileReferenceEditModel) {
		return null;
	}

	public Object handleProfileMetaClass(ProfileMetaClassEditModel profileMetaClassEditModel) {
		return null;
	}

	public Object handleProfileStereotype(ProfileStereotypeEditModel profileStereotypeEditModel) {
		return null;
	}

	public Object handleProfileStereotypeAttribute(ProfileStereotypeAttributeEditModel profileStereotypeAttributeEditModel) {
		return null;
	}

	/**
	 * Reached after the schema and graphical handlers in every profile case.
	 */
	public Object handleActiveObject(ActiveObject activeObject) {
		return null;
	}

	public Object handleGraphicalEditModel(GraphicalEditModel graphicalEditModel) {
		return null;
	}

	public Object handleSchemaEditModel(SchemaEditModel schemaEditModel) {
		return null;
	}

	/**
	 * Tried only for profile ends, right after handleProfileEnd.
	 */
	public Object handleWireEnd(WireEndEditModel wireEndEditModel) {
		return null;
	}

	public Object handleWire(WireEditModel wireEditModel) {
		return null;
	}
}
