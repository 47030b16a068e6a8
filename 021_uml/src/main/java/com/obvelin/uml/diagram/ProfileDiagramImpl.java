/*
 * Edit model for a profile diagram. When it has an owner, its name follows the owner: reads come
 * from the owner and writes are reported to it. It also offers name-keyed lookups of its
 * stereotypes, enumerations, metaclasses and profile references. Each lookup builds a new map by
 * scanning the diagram's direct children.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public class ProfileDiagramImpl extends DiagramEditModelBase implements
	ProfileDiagramEditModel {

	/**
	 * With an owner present, the owner's name is returned and the stored name is ignored.
	 */
	public String getName() {
		if (getOwner()==null)
			return super.getName();
		return getOwner().getName();
	}
	
	/**
	 * Stores the name. If the diagram has an owner, it then notifies the owner, which must
	 * implement NameChangeListener.
	 */
	public void setName(String newName) {
		super.setName(newName);
		if (getOwner()!=null){
			((NameChangeListener)getOwner()).onNameChanged(newName);
		}
	}
	
	public void updateMetadataFromResource() {
	}

	public String getKind() {
		return "l";
	}

	/**
	 * Returns a new options object on every call.
	 */
	public DiagramOptions getOptions3() {
		return OptionsFactory.eINSTANCE.createProfileDiagramOptions();
	}
	
	/**
	 * @return Return all profile stereotypes.
	 */
	public Map getStereotypes(){
		// Scans only direct children, keyed by name. When children share a name, the one iterated
		// last wins.
		Map map=new HashMap();
		for(Iterator iterator=getChildren().iterator();iterator.hasNext();){
			GraphicalEditModel model=(GraphicalEditModel)iterator.next();
			if (model instanceof ProfileStereotypeEditModel){
				map.put(model.getName(), model);
			}
		}
		return map;
	}
	
	/**
	 * @return Return all profile references.
	 */
	public Map getProfileReferences(){
		// References are collected from the connections of each direct child, not from the
		// children themselves. The same rule applies when names collide.
		Map map=new HashMap();
		for(Iterator iterator=getChildren().iterator();iterator.hasNext();){
			GraphicalEditModel model=(GraphicalEditModel)iterator.next();
			for(Iterator i = model.getConnections().iterator();i.hasNext();){
				GraphicalEditModel temp=(GraphicalEditModel)i.next();
				if (temp instanceof ProfileReferenceEditModel){
					map.put(temp.getName(), temp);
				}
			}
		}
		return map;
	}
	
	/**
	 * @return Return all Enumerations.
	 */
	public Map getEnumerations(){
		// Only direct children are scanned; a later enumeration with the same name replaces an
		// earlier one.
		Map map=new HashMap();
		for(Iterator iterator=getChildren().iterator();iterator.hasNext();){
			GraphicalEditModel model=(GraphicalEditModel)iterator.next();
			if (model instanceof EnumerationEditModel){
				map.put(model.getName(), model);
			}
		}
		return map;
	}
	
	/**
	 * @return Return all MetaClasses.
	 */
	public Map getMetaClasses(){
		// Only direct children are scanned; a later metaclass with the same name replaces an
		// earlier one.
		Map map=new HashMap();
		for(Iterator iterator=getChildren().iterator();iterator.hasNext();){
			GraphicalEditModel model=(GraphicalEditModel)iterator.next();
			if (model instanceof ProfileMetaClassEditModel){
				map.put(model.getName(), model);
			}
		}
		return map;
	}
	
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.PROFILE_DIAGRAM_EDIT_MODEL;
	}
}
