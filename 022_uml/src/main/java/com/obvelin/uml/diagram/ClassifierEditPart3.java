/*
 * Adapts an Ecore classifier to a class-diagram node. It reads the classifier's features through
 * EMFModelHelper into three vectors: attributes, operations and nested classifiers. It mirrors
 * these into three compartment child models, which it finds by position in the edit model's
 * children. It also draws generalizations and associations to other classifier models held by the
 * schema model reached through getPreviousSibling, creating and placing those models when they are
 * missing and reporting added or hidden models to an AddedModelsCollector. The compartment methods
 * share the edit model's child list and its expanded-node set. The wiring methods share the schema
 * parent and the candidate arrays that subclasses supply by overriding getSuperclassCandidates and
 * getSubclassCandidates, which return empty arrays here.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.emf.model.EMFModelHelper;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.MessageDialog;

public abstract class ClassifierEditPart3 extends AbstractMemberEditPart2
		implements CompartmentHost {

	public IType javaType;
	public IType[] javaTypes;
	
	public ClassifierEditPart3(ClassifierEditModel model, EClassifier classifier, IProject project, EditContext style) {
		super(model, classifier, project, style);
	}
	
	public ClassifierEditPart3(ClassifierEditModel model, String name, IProject project, EditContext style) {
		super(model, name, project, style);
	}
	
	@Override
	public void onChildRemoved(GraphicalEditModel g) {
		// The superclass updates the label first, then the compartments are shown.
		super.onChildRemoved(g);
		showCompartments(g);
	}
	
	public void isVisibleStub(){
	}
	
	/**
	 * Always returns null, so a caller must handle a missing holder.
	 */
	public ServiceHolder getCompartment(){
		return null;
	}

	/**
	 * The Ecore part keeps no snapshot of its own: ClassifierEditModelImpl.getStyle2 then builds it
	 * from the compartments.
	 */
	public ServiceHolder addAdapter() {
		return null;
	}

	/**
	 * The classifier's package path (for example "shop.order"), which ClassifierEditModelImpl
	 * compares with the path of the package or diagram that shows it.
	 */
	public String getPath() {
		return ResourceUtil.getEObjectPath((EClassifier) getElement());
	}
	
	/**
	 * Compartments are held by position in the child models: kind value k sits at index k-1, so
	 * kind 2 is read from index 1. With create false the list must already hold at least k
	 * entries.
	 */
	public CompartmentEditModel createCompartmentModel(CompartmentKind kind, boolean create) {
		ClassifierEditModel parent = (ClassifierEditModel)getEditModel();
		List list = getEditModel().getChildEditModels();
		switch(kind.getValue()) {
		case 1:
			// The create flag only decides whether the parent's setLineWidth is called, with the
			// kind value as its argument, when the list is too short for that kind. It does not
			// change which index is then read.
			if(create && list.size() < 1) {
				parent.setLineWidth(1);				
			}
			return (CompartmentEditModel)list.get(0);

		case 2:
			if(create && list.size() < 2) {
				parent.setLineWidth(2);
			}
			return (CompartmentEditModel)list.get(1);

		case 3:
			if(create && list.size() < 3) {
				parent.setLineWidth(3);
			}
			return(CompartmentEditModel)list.get(2);

		// Any kind value other than 1, 2 or 3 returns null.
		default : 
			return null;
		}		
	}
		
	@Override
	public void resolveAgainst(Resource resource) {
		super.resolveAgainst(resource);
		ENamedElement c = (ENamedElement)getElement();
		if (getEditModel().getQualifiedName() != null && c != null) {
			c.getName();
		}
	}
	
	@Override
	public String computeName() {
		return "";
	}
	
	@Override
	public void refresh() {
		super.refresh();
		Object m = getElement();
		// A part whose element is not resolved stops after the superclass refresh. Compartments
		// are rebuilt only while the model reports isLocked2.
		if (m == null) {
			return;
		}
		ClassifierEditModel model = (ClassifierEditModel)getEditModel();
		if(model.isLocked2()) {
			updateCompartments();
		}
	}

	@Override
	public void refreshNames(GraphicalEditModel g) {
		super.refreshNames(g);
		ClassifierEditModel model = (ClassifierEditModel)getEditModel();
		Object element = getElement();
		// A missing element is only traced through PluginLog under the part's element name.
		// Nothing is rebuilt here.
		if(element == null) {
			String name = getElementName();
			PluginLog.logTrace("Model desynchonization: " + name);
		}
	}
	
	/**
	 * Collects the classifier's attributes, operations and nested classifiers into a fresh
	 * ServiceHolder, using the secondary, tertiary and quaternary slots, and applies it at once
	 * through setCompartment. getCompartments builds the same holder without applying it.
	 */
	public void syncFeatures(){
		ServiceHolder cc = new ServiceHolder();
		Vector attributes = new Vector();
		Vector methods = new Vector();
		Vector classes = new Vector();
		EMFModelHelper.splitClassFeaturesToVector(
			this.getProject(), (EClassifier)this.getElement(), 
			attributes, methods, classes);
		cc.getSecondary().setItems(attributes);
		cc.getTertiary().setItems(methods);
		cc.getQuaternary().setItems(classes);		
		this.setCompartment(cc);
	}
	
	/**
	 * Reconciles each existing compartment with the holder's item lists. An item with no child
	 * model whose source object matches gets a new model from the edit factory. Matched items are
	 * struck from a lookup map, and the models left in that map, whose sources are no longer
	 * listed, are moved to the front. Compartments that do not exist yet are left alone, because
	 * create is false.
	 */
	public void setCompartment(ServiceHolder cc){		
		((List)getEditModel().getChildEditModels()).size();
		IProject project = getProject();
		ElementSelection attrib = cc.getSecondary();
		ElementCollectionCommand methods = cc.getTertiary();
		CollectionCommand classifiers = cc.getQuaternary();
		ClassifierEditModel translator = (ClassifierEditModel)getEditModel();
		// The translator itself is passed as g, so a first call caches a preference derived from
		// the translator's owning diagram.
		ClassDiagramClassifierPreference preference = getClassPreference(translator);
		boolean showatt = preference.isShowAttributes();
		boolean showstereotype = preference.isShowStereotypes();
		boolean showname = preference.isShowNames();
		boolean showMeth = preference.isShowOperations();
		
		EditModelFactory factory = translator.getController().getEditFactory();
		
		CompartmentEditModel attModels = createCompartmentModel(CompartmentKind.ATTRIBUTE,false);
		if(attModels != null) {				
			// The map is keyed by source object, so two children with the same source keep only
			// the later one. Example: children for a and b, with holder items b and c, add a model
			// for c, strike b, and move the model for a to the front.
			Map aset = new Hashtable();
			for(Iterator iter = attModels.getChildEditModels().iterator(); iter.hasNext(); ) {
				AttributeEditModel p = (AttributeEditModel)iter.next();
				aset.put(p.getSourceObject(), p);
			}
			for(Iterator iter = attrib.getItems().iterator(); iter.hasNext(); ) {
				EAttribute p = (EAttribute)iter.next();		
				if(!aset.containsKey(p)) {
					attModels.addChild((AttributeEditModel) factory.createEditModel(project, p, attModels));
				}
				else {
					aset.remove(p);
				}
			}
			for(Iterator iter = aset.values().iterator(); iter.hasNext(); ) {
				AttributeEditModel p = (AttributeEditModel)iter.next();
				attModels.moveChildToFront(p);
			}
			// Each compartment's renderer is then set from the comparator carried by the matching
			// holder slot.
			attModels.setRenderer(attrib.getComparator());
		}
		
		Map mset = new Hashtable();
		CompartmentEditModel methModels = createCompartmentModel(CompartmentKind.METHOD,false);
		if(methModels != null) {				
			for(Iterator iter = methModels.getChildEditModels().iterator(); iter.hasNext(); ) {
				MethodEditModel p = (MethodEditModel)iter.next();
				mset.put(p.getSourceObject(), p);
			}
			for(Iterator iter = methods.getItems().iterator(); iter.hasNext(); ) {
				EOperation p = (EOperation)iter.next();
				MethodEditModel n = (MethodEditModel)mset.get(p);
				if(n == null) {
					n = (MethodEditModel) factory.createEditModel(project, p, methModels);
					methModels.addChild(n);
				}
				else {
					mset.remove(p);
				}
				n.setStatic(showatt);
				n.setAbstract(showstereotype);
				n.setFinal(showname);
				n.setSynchronized(showMeth);
			}
			for(Iterator iter = mset.values().iterator(); iter.hasNext(); ) {
				MethodEditModel p = (MethodEditModel)iter.next();
				methModels.moveChildToFront(p);
			}
			methModels.setRenderer(methods.getComparator());
		}
				
		// Nested classifiers follow the same add, strike and move pattern as attributes, keyed by
		// the EClassifier source object.
		Map cset = new Hashtable();	
		CompartmentEditModel classifierModels = createCompartmentModel(CompartmentKind.CLASSIFIER,false);
		if(classifierModels != null) {				
			for(Iterator iter = classifierModels.getChildEditModels().iterator(); iter.hasNext(); ) {
				ClassifierEditModel p = (ClassifierEditModel)iter.next();
				cset.put(p.getSourceObject(), p);
			}
			for(Iterator iter = classifiers.getItems().iterator(); iter.hasNext(); ) {
				EClassifier p = (EClassifier)iter.next();
				if(!cset.containsKey(p)) {
					classifierModels.addChild((ClassifierEditModel) factory.createEditModel(project, p, classifierModels));
				}
				else {
					cset.remove(p);
				}				
			}
			for(Iterator iter = cset.values().iterator(); iter.hasNext(); ) {
				ClassifierEditModel p = (ClassifierEditModel)iter.next();
				classifierModels.moveChildToFront(p);
			}
			classifierModels.setRenderer(classifiers.getComparator());
		}
		
	}
	
	/**
	 * Applies a newly constructed ServiceHolder through setCompartment instead of one filled from
	 * the classifier's features.
	 */
	public void clearCompartments() {
		setCompartment(new ServiceHolder());
	}
	
	/**
	 * Works in passes over the translator's expanded-node set. First, keys from
	 * ResourceUtil.getKey that are in the set are rewritten into the keys used later. Next, the
	 * key of every child already shown is added. Then each feature whose key is absent gets a new
	 * child when its fixed option is on. Finally the set is replaced by the keys of all current
	 * features.
	 */
	public void updateCompartments() {
		
		IProject project = getProject();
		((List)getEditModel().getChildEditModels()).size();
		ClassifierEditModel translator = (ClassifierEditModel)getEditModel();
		EditModelFactory factory = translator.getController().getEditFactory();
		
		CompartmentEditModel attModels = createCompartmentModel(CompartmentKind.ATTRIBUTE,false);
		CompartmentEditModel methodModels = createCompartmentModel(CompartmentKind.METHOD,false);
		CompartmentEditModel classifierModels = createCompartmentModel(CompartmentKind.CLASSIFIER,false);
		
		// Each UMLPreferences fixed option is read once per call and governs only whether absent
		// features of that kind are added.
		boolean aFixed = UMLPreferences.isFixedOption1();
		boolean mFixed = UMLPreferences.isFixedOption2();
		boolean cFixed = UMLPreferences.isFixedOption3();
		
		Vector attributes = new Vector();
		Vector methods = new Vector();
		Vector classes = new Vector();
		EMFModelHelper.splitClassFeaturesToVector(
			this.getProject(), (EClassifier)this.getElement(), 
			attributes, methods, classes);
		// The set is changed in place, handed back through setExpandedNodes and read again, so the
		// later pass tests whatever setExpandedNodes stored.
		HashSet nodes = translator.getExpandedNodes();
				
		for(Iterator iter = attributes.iterator(); iter.hasNext(); ) {
			EAttribute t = (EAttribute)iter.next();
			String key = ResourceUtil.getKey(t);
			if(key == null) {
				continue;
			}
			// Example: if the set holds the getKey value of an attribute named "size", that value
			// is replaced by "size". The later lookup by name then finds it, and no second model
			// is made.
			if(nodes.contains(key)) {
				nodes.remove(key);
				nodes.add(t.getName());			
			}
		}
		for(Iterator iter = methods.iterator(); iter.hasNext(); ) {
			EOperation t = (EOperation)iter.next();
			String key = ResourceUtil.getKey(t);
			if(key == null) {
				continue;
			}
			if(nodes.contains(key)) {
				nodes.remove(key);
				nodes.add(ResourceUtil.getOperationKey(t));			
			}
		}		
		for(Iterator iter = classes.iterator(); iter.hasNext(); ) {
			EClassifier t = (EClassifier)iter.next();
			String key = ResourceUtil.getKey(t);
			if(key == null) {
				continue;
			}
			if(nodes.contains(key)) {
				nodes.remove(key);
				nodes.add(ResourceUtil.getClassifierKey(t));			
			}
		}
		// Adding the key of every shown child means a feature already displayed is found in the
		// set and skipped below.
		if(attModels != null) {
			for(Iterator iter = attModels.getChildEditModels().iterator(); iter.hasNext(); ) {
				AttributeEditModel e = (AttributeEditModel)iter.next();
				String key = ((EAttribute)e.getSourceObject()).getName();
				if(!nodes.contains(key)) {
					nodes.add(key);
				}
			}					
		}
		if(methodModels != null) {
			for(Iterator iter = methodModels.getChildEditModels().iterator(); iter.hasNext(); ) {
				MethodEditModel e = (MethodEditModel)iter.next();
				String key = ResourceUtil.getOperationKey((EOperation)e.getSourceObject());
				if(!nodes.contains(key)) {
					nodes.add(key);
				}
			}			
		}
		if(classifierModels != null) {
			for(Iterator iter = classifierModels.getChildEditModels().iterator(); iter.hasNext(); ) {
				ClassifierEditModel e = (ClassifierEditModel)iter.next();
				String key = ResourceUtil.getClassifierKey((EClassifier)e.getSourceObject());
				if(!nodes.contains(key)) {
					nodes.add(key);
				}
			}
		}
				
		translator.setExpandedNodes(nodes);
		nodes = translator.getExpandedNodes();
		// tset gathers the key of every current feature, shown or not. Features no longer on the
		// classifier therefore drop out of the expanded-node set when it is replaced at the end.
		HashSet tset = new HashSet();
		for(Iterator iter = attributes.iterator(); iter.hasNext(); ) {
			EAttribute t = (EAttribute)iter.next();
			String key = t.getName();
			if(key != null) {					
				if(!nodes.contains(key)) {
					// A feature absent from the set is added only under its fixed option. The
					// compartment is created on demand, with create set to true.
					if(aFixed) {						
						if(attModels == null) {
							attModels = createCompartmentModel(CompartmentKind.ATTRIBUTE,true);
						}				
						attModels.addChild((AttributeEditModel) factory.createEditModel(project, t, attModels));
					}
				}
				tset.add(key);
			}
		}
		for(Iterator iter = methods.iterator(); iter.hasNext(); ) {
			EOperation t = (EOperation)iter.next();
			String key = ResourceUtil.getOperationKey(t);
			if(key != null) {
				if(!nodes.contains(key)) {
					if(mFixed) {
						if(methodModels == null) {
							methodModels = createCompartmentModel(CompartmentKind.METHOD,true);
						}
						methodModels.addChild((MethodEditModel)factory.createEditModel(project, t, methodModels));
					}
				}
				tset.add(key);
			}
		}		
		for(Iterator iter = classes.iterator(); iter.hasNext(); ) {
			EClassifier t = (EClassifier)iter.next();
			String key = t.getName();
			if(key != null) {
				if(!nodes.contains(key)) {
					if(cFixed) {
						if(classifierModels == null) {
							classifierModels = createCompartmentModel(CompartmentKind.CLASSIFIER,true);
						}
						classifierModels.addChild((ClassifierEditModel) factory.createEditModel(project, t, classifierModels));
					}
				}
				tset.add(key);
			}
		}
		translator.setExpandedNodes(tset);
	}
	
	private void updateSchemas(CompartmentEditModel parent, Hashtable models, Object[] objects) {
		for(int i = 0; i < objects.length; i++) {
			SchemaEditModel n = (SchemaEditModel)objects[i];
			if(models.containsKey(n.getQualifiedName())) {
				n.setParent((GraphicalEditModel)null);
			}
			else {
				parent.moveChildToFront(n);
			}
		}
	}
	
	/**
	 * Builds the same three-slot holder as syncFeatures and returns it without touching the
	 * compartments.
	 */
	public ServiceHolder getCompartments(){
		ServiceHolder cc = new ServiceHolder();
		Vector attributes = new Vector();
		Vector methods = new Vector();
		Vector classes = new Vector();
		EMFModelHelper.splitClassFeaturesToVector(
			this.getProject(), (EClassifier)this.getElement(), 
			attributes, methods, classes);
		cc.getSecondary().setItems(attributes);
		cc.getTertiary().setItems(methods);
		cc.getQuaternary().setItems(classes);		
		return cc;
	}
	
	/**
	 * Adds a child for each attribute that is not already the source object of a child. Children
	 * with a null source are left out of the set. Existing children are never removed or
	 * reordered, and the same compartment is returned.
	 */
	private CompartmentEditModel addAttributeModels(CompartmentEditModel parent, Vector attributes) {
		
		IProject project = getProject();
		EditModelFactory factory = ((ClassifierEditModel)getEditModel()).getController().getEditFactory();
		HashSet set = new HashSet();
		for(Iterator iter = parent.getChildEditModels().iterator(); iter.hasNext(); ) {
			SchemaEditModel e = (SchemaEditModel)iter.next();
			Object element = e.getSourceObject();
			if(element != null) {
				set.add(element);
			}
		}
		for(Iterator iter = attributes.iterator(); iter.hasNext(); ) {
			EAttribute t = (EAttribute)iter.next();
			if(!set.contains(t)) {
				parent.addChild((AttributeEditModel) factory.createEditModel(project, t, parent));
			}
		}
		return parent;
	}
	
	/**
	 * Same additive pass as addAttributeModels, for EOperation items producing MethodEditModel
	 * children.
	 */
	private CompartmentEditModel addOperationModels(CompartmentEditModel parent, Vector operations) {
		
		IProject project = getProject();
		EditModelFactory factory = ((ClassifierEditModel)getEditModel()).getController().getEditFactory();
		HashSet set = new HashSet();
		for(Iterator iter = parent.getChildEditModels().iterator(); iter.hasNext(); ) {
			SchemaEditModel e = (SchemaEditModel)iter.next();
			Object element = e.getSourceObject();
			if(element != null) {
				set.add(element);
			}
		}
		for(Iterator iter = operations.iterator(); iter.hasNext(); ) {
			EOperation t = (EOperation)iter.next();
			if(!set.contains(t)) {
				parent.addChild((MethodEditModel) factory.createEditModel(project, t, parent));
			}
		}
		return parent;
	}
	
	/**
	 * Same additive pass for nested classifiers.
	 */
	private CompartmentEditModel addClassifierModels(CompartmentEditModel parent, Vector classifiers) {
		
		IProject project = getProject();
		EditModelFactory factory = ((ClassifierEditModel)getEditModel()).getController().getEditFactory();
		HashSet set = new HashSet();
		for(Iterator iter = parent.getChildEditModels().iterator(); iter.hasNext(); ) {
			SchemaEditModel e = (SchemaEditModel)iter.next();
			Object element = e.getSourceObject();
			if(element != null) {
				set.add(element);
			}
		}
		for(Iterator iter = classifiers.iterator(); iter.hasNext(); ) {
			EClassifier t = (EClassifier)iter.next();
			if(!set.contains(t)) {
				ClassifierEditModel p = (ClassifierEditModel) factory.createEditModel(project, t, parent);
				// Unlike the attribute and operation helpers, a null model from the factory is
				// skipped instead of added.
				if(p != null){
					parent.addChild(p);
				}
			}
		}
		return parent;
	}
	
	/**
	 * Fills the three compartments from the classifier's current features. A compartment is
	 * requested with create true only when its feature list is non-empty. Only additions happen
	 * here, so children for removed features stay.
	 */
	public void showCompartments(GraphicalEditModel g){
		
		ClassifierEditModel translator = (ClassifierEditModel)getEditModel();
		// The call stores a preference on the edit model, and on g's diagram, when none is set
		// yet.
		ClassDiagramClassifierPreference preference = getClassPreference(g);
		List l = getEditModel().getChildEditModels();
		EClassifier eclass = (EClassifier)getElement();
		Vector attributes = new Vector();
		Vector methods = new Vector();
		Vector classes = new Vector();
		EMFModelHelper.splitClassFeaturesToVector(
			this.getProject(), eclass, 
			attributes, methods, classes);
						
		CompartmentEditModel attributeCompartment = createCompartmentModel(CompartmentKind.ATTRIBUTE, !attributes.isEmpty());
		if(attributeCompartment != null) {
			addAttributeModels(attributeCompartment, attributes);			
		}

		CompartmentEditModel methodCompartment = createCompartmentModel(CompartmentKind.METHOD, !methods.isEmpty());
		if(methodCompartment != null) {
			addOperationModels(methodCompartment, methods);			
		}

		CompartmentEditModel classifierCompartment = createCompartmentModel(CompartmentKind.CLASSIFIER, !classes.isEmpty());
		if(classifierCompartment != null) {
			addClassifierModels(classifierCompartment, classes);		
		}		
		
	}
	
	public boolean isNewSuperclassesPresent() {
		// With the default candidate array this is false. It becomes true only when an override
		// supplies at least one candidate.
		if(getSuperclassCandidates().length > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isNewSubclassesPresent() {
		if(getNewSuperclasses().length > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isNewAssociationsPresent() {
		if(getNewSubclasses().length > 0) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Maps each candidate by its classifier key. It then removes the key equal to the label text
	 * of each superclass already reached by an outgoing generalization. A match needs label text
	 * and getClassifierKey to give the same string. Example: candidates keyed A and B, with an
	 * outgoing generalization to a model labelled A, return only B.
	 */
	public EClassifier[] getNewSuperclasses() {
		Map cset = new HashMap();	
		EClassifier[] candidates = getSuperclassCandidates();
		for(int i = 0; i < candidates.length; i++) {
			cset.put(ResourceUtil.getClassifierKey(candidates[i]), candidates[i]);
		}
		for(Iterator iter = getEditModel().getOutWires().iterator(); iter.hasNext(); ) {
			Object p = iter.next();
			if(p instanceof GeneralizationEditModel) {
				ClassifierEditModel cmp = ((GeneralizationEditModel)p).getSuperClassifier();
				if(cmp != null) {
					String name = cmp.getLabelText();
					if(cset.containsKey(name)) {
						cset.remove(name);
					}
				}
			}
		}
		EClassifier[] newCandidates = new EClassifier[cset.size()];
		// The result order follows HashMap values, so callers must not rely on it.
		cset.values().toArray(newCandidates);
		return newCandidates;
	}
	
	/**
	 * Same filtering over incoming generalizations, using each classifier's label text.
	 */
	public EClassifier[] getNewSubclasses() {
		Map cset = new HashMap();	
		EClassifier[] candidates = getSubclassCandidates();
		for(int i = 0; i < candidates.length; i++) {
			cset.put(ResourceUtil.getClassifierKey(candidates[i]), candidates[i]);
		}
		for(Iterator iter = getEditModel().getInWires().iterator(); iter.hasNext(); ) {
			Object p = iter.next();
			if(p instanceof GeneralizationEditModel) {
				// A generalization may list several classifiers, and each one's label removes its
				// matching candidate.
				ClassifierEditModel[] cs = ((GeneralizationEditModel)p).getClassifiers();
				for(int i = 0; i < cs.length; i++) {
					String name = cs[i].getLabelText();
					if(cset.containsKey(name)) {
						cset.remove(name);
					}					
				}
			}
		}
		EClassifier[] newCandidates = new EClassifier[cset.size()];
		cset.values().toArray(newCandidates);
		return newCandidates;
	}

	
	public boolean isNewSubclassCandidatesPresent() {
		// True only when an override returns at least one subclass candidate.
		if(getSubclassCandidates().length > 0) {
			return true; 
		}	
		else {
			return false;
		}
	}
	
	/**
	 * Returns the classifiers that may be shown as superclasses; none by default.
	 * 
	 * @return array of all candidates to become superclass.
	 */
	public EClassifier[] getSuperclassCandidates() {
		return new EClassifier[0];
	}
	
	/**
	 * Returns the classifiers that may be shown as subclasses; none by default.
	 * 
	 * @return array of all candidates to become subclass.
	 */
	public EClassifier[] getSubclassCandidates() {
		return new EClassifier[0];
	}

	/**
	 * Every association feature here starts from this list: isVisible, getReference,
	 * getNewAssociations and applyScope.
	 */
	public EReference[] getReferences(){
		EReference[] referenceTypes = ResourceUtil.getReferences((EClassifier)getElement());
		return referenceTypes;
	}
	
	/**
	 * The Ecore side of ClassifierEditModel's isAbstractClassifier, isInterface, isNested and isFinal2 (the
	 * UML classifiers answer them in ClassifierEditSynchronizer): an abstract EClass, an interface
	 * EClass, a classifier contained in a classifier; Ecore has no final classifiers.
	 */
	public boolean isShowingAttributes() {
		return getElement() instanceof EClass && ((EClass) getElement()).isAbstract();
	}

	public boolean isShowingOperations() {
		return getElement() instanceof EClass && ((EClass) getElement()).isInterface();
	}

	public boolean isShowingSignals() {
		return ((EClassifier) getElement()).eContainer() instanceof EClassifier;
	}

	public boolean isFinal() {
		return false;
	}

	public boolean isVisible() {
		// True only when the classifier has at least one reference.
		if(getReferences().length > 0) {
			return true;
		}
		else {
			return false;			
		}
	}
	
	public boolean isEditable4() {
		// Mirrors the edit model's isNested flag.
		ClassifierEditModel model = (ClassifierEditModel)getEditModel();
		if(model.isNested()) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns the references of this classifier that are not yet shown as
	 * associations.
	 * 
	 * @return the references not yet associated in the diagram.
	 */
	public EReference[] getNewAssociations() {
		EReference[] potentials = getReferences();	
		// References are keyed by the EReference object itself. An outgoing association removes
		// its target-end reference, and an incoming one removes its source-end reference, so a
		// reference shown from either side is not offered again.
		Map pset = new HashMap();
		for(int i = 0; i < potentials.length; i++) {
			pset.put(potentials[i], potentials[i]);
		}
		for(Iterator iter = getEditModel().getOutWires().iterator(); iter.hasNext(); ) {
			Object p = iter.next();
			if(p instanceof AssociationEditModel) {
				EReference attribute = (EReference)((AssociationEndEditModel)((AssociationEditModel)p).getTargetEnd()).getSourceObject();
				if(pset.containsKey(attribute)) {
					pset.remove(attribute);
				}
			}
		}
		for(Iterator iter = getEditModel().getInWires().iterator(); iter.hasNext(); ) {
			Object p = iter.next();
			if(p instanceof AssociationEditModel) {
				EReference method = (EReference)((AssociationEndEditModel)((AssociationEditModel)p).getSourceEnd()).getSourceObject();
				if(pset.containsKey(method)) {
					pset.remove(method);
				}
			}
		}
		EReference[] typeCandidates = new EReference[pset.size()];
		pset.values().toArray(typeCandidates);
		return typeCandidates;		
	}

	/**
	 * Linear search by name in which the first match wins. Null is returned when nothing matches,
	 * including when name is null.
	 */
	public EReference getReference(String name) {
		EReference[] typeCandidates = getReferences();
		for(int i = 0; i < typeCandidates.length; i++) {
			String n = typeCandidates[i].getName();
			if(n != null && n.equals(name)) {
				return typeCandidates[i];
			}
		}
		return null;
	}	

	private EClassifier getReferenceType(EReference reference) {
		EClassifier eclass = reference.getEType();
		return eclass;
	}

	/**
	 * Looks the reference up by name and makes a final request, so a target classifier that is not
	 * yet shown is created.
	 */
	public AssociationEditModel addAssociation(String type, Rectangle area, ShowScope showScope) {
		EReference ref = getReference(type);
		return addAssociation(ref, area, showScope, true);
	}
	
	/**
	 * Shows the given reference as an association. A target classifier that is
	 * not yet in the diagram is placed to the right of area.
	 * 
	 * @param reference
	 * @param area
	 */
	public AssociationEditModel addAssociation(EReference reference, Rectangle area, ShowScope showScope, boolean finalRequest) {
		IProject project = this.getProject();
		EClassifier eclass = getReferenceType(reference);
		// The schema model is the edit model's previous sibling, and the target model is looked up
		// there by classifier.
		SchemaEditModel parent = (SchemaEditModel)getEditModel().getPreviousSibling();
		SchemaEditModel typeModel = parent.findEditModel(eclass);
		// Scope value 2 limits associations to classifiers whose package path equals the schema's
		// path. A mismatch returns null before any model is made.
		if(showScope.getValue() == 2 && !parent.getPath().equals(ResourceUtil.getEObjectPath(eclass))) {
			return null;		
		}
		EditModelFactory factory = parent.getController().getEditFactory();		
		if(typeModel == null) {
			// A non-final request never creates a missing target, so applyScope links only
			// classifiers already on the diagram.
			if(!finalRequest) {
				return null;
			}			
			typeModel = (ClassifierEditModel) factory.createEditModel(project, eclass, parent);
			Point point = area.getLocation();
			// Example: area at x=10 with width 120 places the new classifier at x=230, level with
			// the area's top.
			point.translate(area.width + 100, 0);
			typeModel.setLocation(point);			
			parent.addChild(typeModel);
		}
		// The source end is built from the reference's opposite and the target end from the
		// reference itself. reconnect and refresh run only after both ends are set.
		AssociationEditModel association = parent.getController().getEditModelFactory().createAssociation();
		association.setSource(getEditModel());
		association.setTarget(typeModel);
		association.addElementTo(new AssociationEditPart(association, (String) null, project, this.getContext()), parent);
		association.setSourceEnd((AssociationEndEditModel) factory.createEditModel(getProject(), reference.getEOpposite(), association));
		association.setTargetEnd((AssociationEndEditModel) factory.createEditModel(project, reference, association));		
		association.reconnect();
		association.refresh();
		return association;
	}
	
	/**
	 * Uses the unique classifier to look up the target model. If this model already descends from
	 * that target, the target is returned without a new generalization. Scope 2 rejects other
	 * package paths, and scope 0 rejects classifiers not yet shown. Otherwise a missing model is
	 * created above this one and linked by a generalization from this model, and both are pushed
	 * to the collector when one is given.
	 */
	private ClassifierEditModel addSuperclass(EClassifier eclass, AddedModelsCollector collector, ShowScope showScope) {
		IProject project = this.getProject();
		EClassifier etype = ResourceUtil.getUniqueClassifier(eclass);
		SchemaEditModel parent = (SchemaEditModel)getEditModel().getPreviousSibling();
		ClassifierEditModel typeModel = (ClassifierEditModel)parent.findEditModel(etype);
		if(containsSuperclass(typeModel)) {
			return typeModel;
		}
		if(showScope.getValue() == 2 && !parent.getPath().equals(ResourceUtil.getEObjectPath(etype))) {
			return null;		
		}
		else if(showScope.getValue() == 0 && typeModel ==  null) {
			return null;
		}
		EditModelFactory factory = parent.getController().getEditFactory();		
		if(typeModel == null) {
			typeModel = (ClassifierEditModel) factory.createEditModel(project, etype, parent);
			if(collector != null) {
				collector.pushAddEditModels(typeModel);
			}
			Point point2 = getEditModel().getLocation2();
			// Example: this model at (10, 150) gives (10, 50). The clamps raise that to (20, 80),
			// so the new classifier never goes above y=80 or left of x=20.
			point2.translate(0, -100);
			if(point2.y < 80) {
				point2.y = 80;
			}			
			if(point2.x < 20) {
				point2.x = 20;
			}
			typeModel.setLocation(point2);			
			parent.addChild(typeModel);
			// The model is looked up again after addChild, so the generalization targets the
			// instance the schema holds.
			typeModel = (ClassifierEditModel)parent.findEditModel(etype);
		}
		GeneralizationEditModel generalization = parent.getController().getEditModelFactory().createGeneralization();
		generalization.addElementTo(new GeneralizationCommand(generalization, null, project, this.getContext()), parent);
		if(collector != null) {
			collector.pushAddEditModels(generalization);
		}
		generalization.setSource(getEditModel());
		generalization.setTarget(typeModel);
		generalization.reconnect();
		generalization.refresh();
		return typeModel;
	}
	
	/**
	 * Matches name against the classifier key of each candidate, and the first match wins. With no
	 * match it shows an error dialog from the Messages catalog and returns null.
	 */
	public ClassifierEditModel addSuperclass(String name, AddedModelsCollector collector, ShowScope showScope) {
		EClassifier[] candidates = getSuperclassCandidates();
		EClassifier etype = null;
		for(int i = 0; i < candidates.length; i++) {
			if(name.equals(ResourceUtil.getClassifierKey(candidates[i]))) {
				etype = candidates[i];
				break;
			}
		}
		if(etype == null) {
			MessageDialog.openError(UMLPlugin.getShell(), Messages
					.getMessage(302),
					Messages.getFormattedMessage(
							303,
							name));
			return null;
		}
		return addSuperclass(etype, collector, showScope);
	}
	
	public void setScope(AddedModelsCollector collector, ShowScope showScope) {		
		// Adds every superclass candidate. Each one is found again by key inside
		// addSuperclass(String).
		EClassifier[] candidates = getSuperclassCandidates();
		for(int i = 0; i < candidates.length; i++) {
			addSuperclass(ResourceUtil.getClassifierKey(candidates[i]), collector, showScope);
		}
	}
	
	public void applyScope(AddedModelsCollector collector, ShowScope showScope) {		
		// The layout box starts one figure width plus 30 to the right of this classifier and
		// shifts by its width plus 50 after each attempt. Example: bounds x=0, width 100 give
		// attempts at x=130, then 280.
		Rectangle area = getEditModel().getFigureBounds();
		area.translate(area.width + 30, 0);
		EReference[] leafs = getReferences();
		for(int i = 0; i < leafs.length; i++) {
			EReference leaf = leafs[i];
			// isAssociated is true for references not yet shown, so references already drawn are
			// skipped. With finalRequest false, no missing classifier is created.
			if(!this.isAssociated(leaf)) {
				continue;
			}
			addAssociation(leaf, area, showScope, false);
			area.translate(area.width + 50, 0);
		}		
	}
	
	public void resetScope(AddedModelsCollector collector, ShowScope showScope) {
		
	}
	
	public boolean isAssociated(EReference attribute) {		
		// True when the reference is among getNewAssociations, compared by identity, that is, when
		// it is not yet shown as an association.
		EReference[] newCandidates = getNewAssociations();
		for(int i = 0; i < newCandidates.length; i++) {
			if(newCandidates[i] == attribute) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns null when there are no incoming generalizations. The first bounds are copied because
	 * union changes the rectangle in place.
	 */
	public Rectangle getGeneralizationBounds() {
		Rectangle area = null;
		for(Iterator iter = getEditModel().getInWires().iterator(); iter.hasNext(); ) {
			Object p = iter.next();
			if(p instanceof GeneralizationEditModel) {
				GeneralizationEditModel g = (GeneralizationEditModel)p;
				Rectangle owner = g.getSource().getFigureBounds();
				if(area == null) {
					area = new Rectangle(owner);
				}
				else {
					area.union(owner);
				}
			}
		}
		return area;
	}

	public void refreshScope(AddedModelsCollector collector, ShowScope showScope) {
		// Links every subclass candidate that has no incoming generalization yet, through
		// createSubclass.
		EClassifier[] editModels = getNewSubclasses();
		if(editModels.length > 0) {
			for(int i = 0; i < editModels.length; i++) {
				EClassifier eClassifier = editModels[i];
				createSubclass(eClassifier,collector,showScope);
			}
		}			
	}
	
	/**
	 * Unlike addSuperclass(String), this matches on the candidate's plain name rather than its
	 * classifier key. No match shows the same error dialog and returns null.
	 */
	public ClassifierEditModel addSubclass(String name, AddedModelsCollector collector, ShowScope showScope) {
		EClassifier[] candidates = getSubclassCandidates();
		EClassifier etype = null;
		for(int i = 0; i < candidates.length; i++) {
			if(name.equals(candidates[i].getName())) {
				etype = candidates[i];
				break;
			}
		}
		if(etype == null) {
			MessageDialog.openError(UMLPlugin.getShell(), Messages
					.getMessage(302),
					Messages.getFormattedMessage(
							303,
							name));
			return null;
		}
		return createSubclass(etype, collector, showScope);
	}
	
	/**
	 * Keys the models from getAttributeList by source object, then walks the children of root. A
	 * classifier already listed is struck off and its existing model reused, and any other is
	 * created as a subclass. Each resolved model is selected in the collector and given the node's
	 * inherited members. Models still listed afterwards are reported hidden, along with the
	 * generalizations whose source is one of them.
	 */
	public void setMemberScope(MemberFigure root, AddedModelsCollector collector, ShowScope showScope) {
		ClassifierEditModel parent = (ClassifierEditModel)getEditModel();
		List list = parent.getAttributeList();
		Map atts = new Hashtable();
		for(Iterator iter = list.iterator(); iter.hasNext(); ) {
			ClassifierEditModel e = (ClassifierEditModel)iter.next();
			atts.put(e.getSourceObject(), e);
		}
		Iterator iter = root.iterator();
		ClassifierEditModel model = null;
		while(iter.hasNext()) {
			MemberFigure n = (MemberFigure)iter.next();
			EClassifier candidate = (EClassifier)n.getElement();
			if(atts.containsKey(candidate)) {
				atts.remove(candidate);
				model = getClassifierModel(candidate);
			}
			else {
				model = createSubclass(candidate, collector, showScope);
			}
			if(model != null) {				
				collector.setSelected(model);
				model.addInheritedMembers(n, collector, showScope);
			}
		}
		GeneralizationEditModel[] generalizations = parent.getGeneralizations();
		for(int i = 0; i < generalizations.length; i++) {
			if(!atts.containsValue(generalizations[i].getSource())) {
				continue;
			}
			collector.pushHidenGeneralizationEditModels(generalizations[i]);
		}
		for(iter = atts.values().iterator(); iter.hasNext(); ) {
			ClassifierEditModel e = (ClassifierEditModel)iter.next();
			collector.pushHidenEditModels(e);
		}
	}
	
	/**
	 * Mirrors setMemberScope over getOperationList toward superclasses. Missing classifiers are
	 * added through addSuperclass and inherited members are removed. Leftover models, and
	 * specializations whose superclassifier is one of them, are reported hidden.
	 */
	public void applyMemberScope(MemberFigure root, AddedModelsCollector collector, ShowScope showScope) {
		ClassifierEditModel parent = (ClassifierEditModel)getEditModel();
		List list = parent.getOperationList();
		Map atts = new Hashtable();
		for(Iterator iter = list.iterator(); iter.hasNext(); ) {
			ClassifierEditModel e = (ClassifierEditModel)iter.next();
			atts.put(e.getSourceObject(), e);
		}
		Iterator iter = root.iterator();
		ClassifierEditModel model = null;
		while(iter.hasNext()) {
			MemberFigure n = (MemberFigure)iter.next();
			EClassifier candidate = (EClassifier)n.getElement();
			if(atts.containsKey(candidate)) {
				atts.remove(candidate);
				model = getClassifierModel(candidate);
			}
			else {
				model = addSuperclass(candidate, collector, showScope);
			}
			if(model != null) {				
				collector.setSelected(model);
				model.removeInheritedMembers(n, collector, showScope);
			}
		}
		GeneralizationEditModel[] generalizations = parent.getSpecializations();
		for(int i = 0; i < generalizations.length; i++) {
			if(!atts.containsValue(generalizations[i].getSuperClassifier())) {
				continue;
			}
			collector.pushHidenGeneralizationEditModels(generalizations[i]);
		}
		for(iter = atts.values().iterator(); iter.hasNext(); ) {
			ClassifierEditModel e = (ClassifierEditModel)iter.next();
			collector.pushHidenEditModels(e);
		}
	}
	
	/**
	 * Returns null when the schema holds no model for the classifier.
	 */
	public ClassifierEditModel getClassifierModel(EClassifier typeItem) {
		IProject project = this.getProject();
		SchemaEditModel parent = (SchemaEditModel)getEditModel().getPreviousSibling();
		ClassifierEditModel typeModel = (ClassifierEditModel)parent.findEditModel(typeItem);
		return typeModel;
	}

	/**
	 * addSuperclass uses this to return an existing ancestor without drawing a second
	 * generalization.
	 */
	public boolean containsSuperclass(ClassifierEditModel targetModel) {
		ClassifierEditModel parent = (ClassifierEditModel)getEditModel();
		return parent.isDescendantOf(targetModel);
	}
	
	/**
	 * createSubclass uses this to return an existing descendant without drawing a second
	 * generalization.
	 */
	public boolean containsSubclass(ClassifierEditModel targetModel) {
		ClassifierEditModel parent = (ClassifierEditModel)getEditModel();
		return parent.isAncestorOf(targetModel);		
	}

	/**
	 * The scope checks match addSuperclass, except that scope 0 tests the unique classifier for
	 * null instead of testing the existing model. A new model is built from the unique classifier
	 * and then looked up again by the given classifier.
	 */
	private ClassifierEditModel createSubclass(EClassifier eclass, AddedModelsCollector collector, ShowScope showScope) {
		IProject project = this.getProject();
		SchemaEditModel parent = (SchemaEditModel)getEditModel().getPreviousSibling();
		ClassifierEditModel typeModel = (ClassifierEditModel)parent.findEditModel(eclass);
		EClassifier etype = ResourceUtil.getUniqueClassifier(eclass);
		if(containsSubclass(typeModel)) {
			return typeModel;
		}
		if(showScope.getValue() == 2 && !parent.getPath().equals(ResourceUtil.getEObjectPath(etype))) {
			return null;		
		}
		else if(showScope.getValue() == 0 && etype ==  null) {
			return null;
		}
		EditModelFactory factory = parent.getController().getEditFactory();
		// The bounds of existing subclasses are read before a new one is added. When there are
		// any, the subclass is moved 20 to their right, level with their top. Example: subclasses
		// spanning x=0 to 300 at y=400 give (320, 400).
		Rectangle area = getGeneralizationBounds();
		if(typeModel == null) {
			typeModel = (ClassifierEditModel) factory.createEditModel(project, etype, parent);
			if(collector != null) {
				collector.pushAddEditModels(typeModel);
			}
			Point point2 = getEditModel().getLocation2();
			// Example: this model at y=50 with height 80 places a new subclass at y=230, with
			// negative results clamped to 0.
			point2.translate(0, getEditModel().getSize().height + 100);
			if(point2.y < 0) {
				point2.y = 0;
			}
			typeModel.setLocation(point2);			
			parent.addChild(typeModel);
			typeModel = (ClassifierEditModel)parent.findEditModel(eclass);
		}
		if(area != null) {
			typeModel.setLocation(new Point(area.x + area.width + 20, area.y));
		}
		GeneralizationEditModel generalization = parent.getController().getEditModelFactory().createGeneralization();
		ClassifierEditPart3 style = (ClassifierEditPart3)typeModel.getLayout();
		// The generalization runs from the subclass to this model, the reverse of addSuperclass.
		// This model is refreshed afterwards so its wires include the new link.
		generalization.setSource(typeModel);
		generalization.setTarget(getEditModel());
		if(collector != null) {
			collector.pushAddEditModels(generalization);
		}
		generalization.addElementTo(new GeneralizationCommand(generalization, null, project, this.getContext()), parent);
		generalization.reconnect();
		generalization.refresh();
		((ClassifierEditModel)getEditModel()).refresh();
		return typeModel;
	}
	
	/**
	 * Returns the cached preference. When none is set, it gets a default from the factory and, if
	 * g has an owning diagram, applies that diagram's preference to it, first creating and
	 * resetting a diagram preference when the diagram lacks one. The result is stored on the edit
	 * model, so later calls ignore g.
	 */
	public ClassDiagramClassifierPreference getClassPreference(GraphicalEditModel g){
		ClassifierEditModel editModel = (ClassifierEditModel)getEditModel();
		ClassDiagramClassifierPreference preference = editModel.getPreference();
		if(preference == null) {			
			preference = editModel.getController().getEditModelFactory().getClassifierPreference();		
			if(g != null) {
				ClassDiagramEditModel diagram = (ClassDiagramEditModel)g.getOwner();
				if(diagram != null) {
					ClassDiagramPreference parent = diagram.getPreference();
					if(parent == null) {
						parent = editModel.getController().getEditModelFactory().getClassDiagramPreference();
						diagram.setPreference(parent);
						parent.resetDefaults();
					}
					preference.applyPreference(parent, editModel);
				}
			}
			editModel.setPreference(preference);
		}
		return preference;
	}
}
