/*
 * Keeps a classifier's diagram edit model in step with its UML classifier and the Java type found
 * for it. It fills the attribute, operation and nested-classifier compartments and adds
 * association, dependency and generalization wires. refresh drives the usual path: it first checks
 * for an orphaned model, then, when the model is dirty, synchronizeCompartments adds newly visible
 * members using keys kept in the model's expanded-node set, and collectVisibleMembers rewrites
 * that set. Visibility rules come from the per-owner classifier preference; the isXVisible methods
 * and the private sync helpers map each UML visibility to the same preference flags.
 * collectModelState and setCompartment split a synchronization into a snapshot held in a
 * ServiceHolder (attributes, operations, nested classifiers in that order) and its application,
 * while the scope methods walk the Java type hierarchy to add supertypes, subtypes and associated
 * types as new edit models recorded in an AddedModelsCollector.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * A ClassifierEditSynchronizer synchronizes a classifier edit model and its
 * attribute, operation and nested classifier compartments with the underlying
 * UML classifier and its Java type.
 */

public class ClassifierEditSynchronizer extends AbstractMemberEditPart
		implements CompartmentHost {

	/**
	 * Creates a new ClassifierEditSynchronizer.
	 * 
	 * @param rem
	 *            the classifier edit model
	 */

	public ClassifierEditSynchronizer(ClassifierEditModel rem, String aPartner,
			IProject project, EditContext context) {
		// Delegates to the superclass with the partner given as a string; the other constructor
		// takes the UML classifier itself.
		super(rem, aPartner, project, context);
	}

	@Override
	public void beginTask(IProgressMonitor monitor) {
		// The base task setup runs first, then the subtask is named after the classifier's UML
		// fully qualified name. The name is skipped when empty or when it is the literal text
		// "null", so the monitor only shows a usable label; a null monitor or element leaves the
		// subtask unchanged.
		super.beginTask(monitor);

		NamedElement element = (NamedElement) getElement();
		if (monitor != null && element != null) {
			String name = UMLModelHelper.getUMLFullQualifiedName(element);
			if (name != null && name.length() > 0 && !name.equals("null")) {
				monitor.subTask(name);
			}
		}
	}

	@Override
	public void onChildRemoved(GraphicalEditModel child) {
		// After the base removal, the compartments are filled again from the classifier's owned
		// members through populateCompartments, unless isDiagramEmpty reports true, in which case
		// nothing is rebuilt.
		super.onChildRemoved(child);

		if (!isDiagramEmpty()) {
			populateCompartments(child);
		}
	}

	public ClassifierEditSynchronizer(ClassifierEditModel rem,
			Classifier partner, IProject project, EditContext context) {
		// Same as the string-partner constructor, but binds the UML classifier directly.
		super(rem, partner, project, context);
	}

	/**
	 * Deletes the edit model when its classifier has no Java type.
	 * 
	 * @return true if the edit model was deleted
	 */
	public boolean removeIfOrphaned() {
		// Returns false without touching the model when it has no qualified name or no UML
		// element. Otherwise, when findJavaType finds no Java type, or when any step throws, the
		// edit model is handed to its parent's moveChildToFront and true is returned; refresh and
		// addGeneralizedType stop their work on true.
		if (getEditModel().getQualifiedName() != null) {
			if (getElement() != null) {
				try {
					// getDisplayName() runs inside the try, so any exception it throws also deletes the
					// model through the catch.
					getDisplayName();

					// A Java type found for the classifier means it is still backed by source, so
					// the model is kept and false is returned.
					Classifier prt = (Classifier) getElement();
					IType srcClass = UMLJavaBridge.findJavaType(getProject(), prt);
					if (srcClass != null) {
						return false;
					}
					getEditModel().getParentEditModel().moveChildToFront(getEditModel());
					return true;

				} catch (Exception eo) {
					getEditModel().getParentEditModel().moveChildToFront(getEditModel());
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Collects the members currently shown in the compartments, together with
	 * the comparators of the compartments.
	 * 
	 * @return ServiceHolder
	 */
	public ServiceHolder addAdapter() {
		// Raw vectors hold the source objects of the children currently shown, one per compartment
		// kind. A missing compartment leaves its vector empty and its comparator null, so the
		// holder always carries three collections.
		Vector attrTarget = new Vector<Property>();
		Vector operTarget = new Vector<Operation>();
		Vector classTarget = new Vector<Classifier>();
		BaseComparator attrComp = null;
		BaseComparator operComp = null;
		BaseComparator classComp = null;
		CompartmentEditModel compartment = getCompartment(CompartmentKind.ATTRIBUTE);

		if (compartment != null) {
			for (Iterator i = compartment.getChildren().iterator(); i.hasNext();) {
				AttributeEditModel attr = (AttributeEditModel) i.next();
				attrTarget.add(attr.getSourceObject());
			}
			attrComp = compartment.getRenderer();
		}
		compartment = getCompartment(CompartmentKind.METHOD);

		if (compartment != null) {
			for (Iterator i = compartment.getChildren().iterator(); i.hasNext();) {
				MethodEditModel operation = (MethodEditModel) i.next();
				operTarget.add(operation.getSourceObject());
			}
			operComp = compartment.getRenderer();

		}
		compartment = getCompartment(CompartmentKind.CLASSIFIER);

		if (compartment != null) {
			for (Iterator i = compartment.getChildren().iterator(); i.hasNext();) {
				ClassifierEditModel mdl = (ClassifierEditModel) i.next();
				classTarget.add(mdl.getSourceObject());
			}
			classComp = compartment.getRenderer();
		}

		// The command types line up with what setCompartment reads back: ElementSelection from
		// getSecondary, ElementCollectionCommand from getTertiary and CollectionCommand from
		// getQuaternary. Passing this holder to setCompartment therefore targets the members shown
		// now and restores each compartment's comparator.
		ToggleState toggle = new ToggleState(Collections.EMPTY_LIST, null);
		ElementSelection attrCmd = new ElementSelection(attrTarget, attrComp);
		ElementCollectionCommand operCmd = new ElementCollectionCommand(
				operTarget, operComp);
		CollectionCommand classCmd = new CollectionCommand(classTarget,
				classComp);
		DiagramEditPartFactory parsedVal = new DiagramEditPartFactory();
		return new ServiceHolder(toggle, attrCmd, operCmd, classCmd,
				parsedVal);
	}

	/**
	 * Returns the Element\'s corresponding IType
	 * 
	 * @return org.eclipse.jdt.core.IType
	 */
	public IType getJavaType() {
		// A null element yields null; otherwise the Java type is looked up through the bridge on
		// every call, and this method keeps no cached result.
		Classifier classifier = (Classifier) getElement();
		if (classifier == null) {
			return null;
		}
		return UMLJavaBridge.findJavaType(getProject(), (Type) classifier);
	}

	@Override
	public Object getJavaElement() {
		// Exposes the Java type as the generic Java element, so it is null whenever getJavaType is
		// null.
		return getJavaType();
	}

	/**
	 * Returns the package fragment of the Java type, or null when the
	 * classifier has no Java type.
	 * 
	 * @return org.eclipse.jdt.core.IPackageFragment
	 */
	public IPackageFragment getPackageFragment() {
		// Derived from getJavaType; addSuperclassByNameInScope skips its package comparison when
		// this returns null.
		IType type = getJavaType();
		if (type == null) {
			return null;
		}
		return type.getPackageFragment();
	}

	/**
	 * Renames the Java type through the rename refactoring.
	 * 
	 * @param name
	 *            java.lang.String
	 */
	@Override
	public void renameField(String name) {
		// Without a Java type there is nothing to rename, so the call returns without doing
		// anything.
		IType selectedType = getJavaType();
		if (selectedType == null) {
			return;
		}
		try {
			// The rename also updates references to the type. The inline runnable context ignores
			// fork and cancelable and runs the refactoring on the calling thread with the plugin's
			// shared progress monitor. Any failure is only printed, so the caller gets no signal
			// that the rename did not happen.
			RenameSupport renameSupport = RenameSupport.create(selectedType,
					name, RenameSupport.UPDATE_REFERENCES);
			renameSupport.perform(UMLPlugin.getActiveShell(),
					new IRunnableContext() {
						public void run(boolean fork, boolean cancelable,
								IRunnableWithProgress runnable)
								throws InvocationTargetException,
								InterruptedException {
							runnable.run(UMLPlugin.progressMonitor);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A ClassifierEditSynchronizer is always valid.
	 * 
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public String computeName(GraphicalEditModel tgtParent) {
		return "";
	}

	public boolean isReadOnly() {
		// Read-only exactly when the classifier edit model reports isPackaged.
		return ((ClassifierEditModel) getEditModel()).isPackaged();
	}

	public String getPath() {
		Classifier sourceEl = (Classifier) getElement();

		return UMLModelHelper.getUMLFullQualifiedName(sourceEl);

	}

	@Override
	public void updateVisibility() {
		// The base visibility update runs before the classifier's own modifier bits are added to
		// the model's order flags.
		super.updateVisibility();
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		int flags = model.getOrder();
		Classifier classifier = (Classifier) getElement();

		// Java modifier bits: 0x400 abstract, 0x10 final
		if (classifier.isAbstract()) {
			flags |= 0x400;
		}

		if (classifier.isLeaf()) {
			flags |= 0x10;
		}

		// Bits are only ORed in here and never cleared. Example: order 0x1 for an abstract leaf
		// classifier becomes 0x1 | 0x400 | 0x10 = 0x411, which setOrder stores back.
		model.setOrder(flags);
	}

	public boolean isShowingAttributes() {
		// True when the UML classifier is abstract; nothing else is consulted.
		return ((Classifier) getElement()).isAbstract();
	}

	public boolean isShowingOperations() {
		// True only when the element is a UML Interface.
		return getElement() instanceof Interface;
	}

	public boolean isShowingSignals() {
		// True when the classifier is owned by another classifier, that is, when it is nested.
		return ((Classifier) getElement()).getOwner() instanceof Classifier;
	}

	public boolean isFinal() {
		// A UML leaf classifier is reported as final, the same condition that sets the 0x10 bit in
		// updateVisibility.
		return ((Classifier) getElement()).isLeaf();
	}

	/**
	 * A classifier is visible when it has associations, as in the Ecore
	 * classifier part ClassifierEditPart3.
	 */
	public boolean isVisible() {
		return hasAssociations();
	}

	/**
	 * Refresh that viewpart from the model(s) and synchronizes the
	 * compartments when the classifier edit model requires it.
	 */
	@Override
	public void refresh() {
		// A model not yet placed in a container is left alone, before any orphan check or base
		// refresh.
		Object container = getEditModel().getContainer();
		if (container == null) {

			return;
		}

		// An orphaned model stops the refresh here, so super.refresh never runs for a classifier
		// whose Java type is gone.
		if (removeIfOrphaned()) {
			return;
		}
		super.refresh();
		ClassifierEditModel rem = (ClassifierEditModel) getEditModel();

		// The dirty flag is cleared even when isDiagramEmpty blocks synchronization, so a dirty
		// model that reports isDiagramEmpty true is not synchronized later by this path.
		if (rem.isDirty()) {
			if (!isDiagramEmpty()) {
				synchronizeCompartments();
			}

			rem.setDirty(false);
		}
	}

	/**
	 * Refreshes the names and collects the names of the shown members.
	 * 
	 */
	@Override
	public void refreshNames(GraphicalEditModel tgt) {
		// A classifier without a Java type is only traced as desynchronized; the member names are
		// collected anyway.
		super.refreshNames(tgt);
		if (getJavaType() == null) {
			String label = getDisplayName();
			PluginLog
					.logTrace("Model desynchonization: " + label); //$NON-NLS-1$
		}
		collectMemberNames();
	}

	public void collectMemberNames() {
		// Adds to the set from getExpandedNodes the key of each shown member that
		// ProjectModelFacade reports as mapped, with the same key formats as
		// synchronizeCompartments: simple name for attributes, name plus signature for operations,
		// UML fully qualified name for nested classifiers. Nothing happens when the model has no
		// owner, because the preference lookup needs one.
		IProject project = getProject();
		IStereotypeHelper sh = ProjectModelFacade
				.getStereotypeHelper(project);
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		GraphicalEditModel owner = model.getOwner();

		if (owner == null) {
			return;
		}
		UMLClassDiagramClassifierPreference pref = getPreference(owner);
		EditContext ctx = model.getController();
		ctx.getEditModelFactory();
		CompartmentEditModel subCompartment = getCompartment(CompartmentKind.ATTRIBUTE);
		CompartmentEditModel methodCompartment = getCompartment(CompartmentKind.METHOD);
		CompartmentEditModel classCompartment = getCompartment(CompartmentKind.CLASSIFIER);
		HashSet names = model.getExpandedNodes();

		if (subCompartment != null) {
			// The children are copied to an array because removing a child removes entries
			// from the list being walked.
			Object[] list = subCompartment.getChildren().toArray();
			for (int i = 0; i < list.length; i++) {
				AttributeEditModel subObject = (AttributeEditModel) list[i];
				Property prt = (Property) subObject.getSourceObject();
				if (ProjectModelFacade.isNamedElementMapped(project, prt)) {
					// When the preference is not editable and the Java field is static, the
					// attribute is handed to moveChildToFront instead of being recorded, mirroring
					// the static-field rule in isPropertyVisible.
					if (!pref.isEditable()
							&& PropertyJavaMapper.isJavaFieldStatic(getProject(), prt)) {
						subCompartment.moveChildToFront(subObject);
					} else {
						names.add(prt.getName());
					}
				}
			}
		}

		if (methodCompartment != null) {
			for (Iterator i = methodCompartment.getChildren().iterator(); i.hasNext();) {
				MethodEditModel mthdObj = (MethodEditModel) i.next();
				Operation ope = (Operation) mthdObj.getSourceObject();
				if (!ProjectModelFacade.isNamedElementMapped(project, ope)) {
					continue;
				}
				// Operation keys append the signature to the name, so two overloads give distinct
				// entries as long as their signatures differ.
				names.add(ope.getName()
						+ UMLJavaBridge.getOperationSignature(ope, sh, false));
			}
		}
		if (classCompartment != null) {
			for (Iterator i = classCompartment.getChildren().iterator(); i.hasNext();) {
				ClassifierEditModel classifier = (ClassifierEditModel) i.next();
				Classifier el = (Classifier) classifier.getSourceObject();
				if (!ProjectModelFacade.isNamedElementMapped(project, el)) {
					continue;
				}
				names.add(UMLModelHelper.getUMLFullQualifiedName(el));
			}
		}
	}

	@Override
	public long getPriority() {
		// Returns the Java resource's modification stamp, or -1 when there is no Java type or no
		// resource. IResource also reports -1 (NULL_STAMP) for a resource that does not exist, so
		// callers see the same value in all three cases.
		IType type = getJavaType();
		if (type == null)
			return -1;
		IResource resource = type.getResource();
		if (resource != null)
			return resource.getModificationStamp();
		return -1;
	}

	public ServiceHolder collectModelState() {
		ServiceHolder result = new ServiceHolder();

		// Builds a snapshot of the members the current preferences would show, without changing
		// any compartment, because every sync helper below gets a null compartment.
		Type element = (Type) getElement();

		EList attrs = HelperFactory.type.getOwnedAttributes(element);
		EList methods = HelperFactory.type.getOwnedOperations(element);
		EList subclasses = HelperFactory.type.getNestedClassifiers(element);

		List attrTarget = new ArrayList();
		List operTarget = new ArrayList();
		List classTarget = new ArrayList();

		/*
		 * Without a compartment, the visible members are only collected into
		 * the target lists.
		 */
		syncAttributes(null, attrs, attrTarget, getEditModel());
		syncOperations(null, methods, operTarget, getEditModel());
		syncNestedClassifiers(null, subclasses, classTarget, getEditModel());

		// Secondary holds attributes, tertiary operations and quaternary nested classifiers.
		// setCompartment reads them in the same order.
		result.getSecondary().setItems(attrTarget);
		result.getTertiary().setItems(operTarget);
		result.getQuaternary().setItems(classTarget);

		return result;
	}

	public final void applyCurrentModelState() {
		// Recomputes the visible members and applies them at once, so each missing visible member
		// gets an edit model and each shown member outside the snapshot reaches moveChildToFront.
		setCompartment(collectModelState());
	}

	/**
	 * Apply the state to the EditModel.
	 * 
	 */
	public void setCompartment(ServiceHolder result) {
		// Reconciles each compartment with the holder's item lists. Each of the three blocks
		// follows one pattern: index the shown children by source object, match the wanted items
		// against that index, create edit models for unmatched items, then pass every older child
		// that was not wanted to moveChildToFront and install the holder's comparator.
		IProject project = getProject();
		ElementSelection compartmentCmd1 = result.getSecondary();
		ElementCollectionCommand compartmentCmd2 = result.getTertiary();
		CollectionCommand compartmentCmd3 = result.getQuaternary();
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		getPreference(model);

		EditContext ctx = model.getController();
		EditModelFactory factory = ctx.getEditFactory();

		// Synchronize the attributes
		Collection values = compartmentCmd1.getItems();
		HashSet hs = new HashSet();
		// The compartment is created only when there are attributes to show; with an empty list an
		// absent compartment stays absent and the whole block is skipped.
		CompartmentEditModel subCompartment = createCompartmentModel(
				CompartmentKind.ATTRIBUTE, !values.isEmpty());

		if (subCompartment != null) {
			// Hashtable rejects null keys and values, so every shown child must have a source
			// object. Entries are removed as wanted items match, so by the end of the loop the
			// table holds the stale children plus the ones created here.
			Hashtable editModels = new Hashtable();

			for (Iterator i = subCompartment.getChildren().iterator(); i.hasNext();) {
				AttributeEditModel subObject = (AttributeEditModel) i.next();
				editModels.put(subObject.getSourceObject(), subObject);
			}
			// Example: shown A and B, wanted A and C. A matches and leaves the table; C is created
			// and put into both the table and hs, so the table ends as {B, C} and only B, absent
			// from hs, reaches moveChildToFront.
			for (Iterator i = values.iterator(); i.hasNext();) {
				Property prt = (Property) i.next();

				if (editModels.containsKey(prt)) {
					editModels.remove(prt);
					continue;
				}
				// Plain attributes get their edit model from the factory; association ends instead
				// get a bare model from createAttribute that is bound to an AttributeModelElement
				// for the compartment.
				if (HelperFactory.property.isAttribute(prt)) {
					AttributeEditModel subObject = (AttributeEditModel) factory
							.createEditModel(project, prt, subCompartment);
					subCompartment.addChild(subObject);
					editModels.put(prt, subObject);
					hs.add(subObject);
					continue;
				}
				if (HelperFactory.property.isAssociationEnd(prt)) {
					AttributeEditModel subObject = ctx.getEditModelFactory()
							.createAttribute();
					subObject
							.addElementTo(
									new AttributeModelElement(subObject, prt,
											project, ctx), subCompartment);
					subCompartment.addChild(subObject);
					editModels.put(prt, subObject);
					hs.add(subObject);
					continue;
				}
				editModels.remove(prt);
			}
			// hs holds the models created in this pass, so only children that existed before and
			// were not wanted are moved.
			Enumeration e = editModels.elements();
			while (e.hasMoreElements()) {
				AttributeEditModel editPart = (AttributeEditModel) e
						.nextElement();
				if (!hs.contains(editPart)) {
					subCompartment.moveChildToFront(editPart);
				}
			}
			// The holder's comparator replaces the compartment's current one unconditionally.
			subCompartment.setRenderer(compartmentCmd1.getComparator());
		}

		values = compartmentCmd2.getItems();
		// hs is reused across the three blocks, so it is cleared before each one.
		hs.clear();
		CompartmentEditModel methodCompartment = createCompartmentModel(
				CompartmentKind.METHOD, !values.isEmpty());
		if (methodCompartment != null) {
			Hashtable editModels = new Hashtable();

			for (Iterator i = methodCompartment.getChildren().iterator(); i.hasNext();) {
				MethodEditModel mthdObj = (MethodEditModel) i.next();
				editModels.put(mthdObj.getSourceObject(), mthdObj);
			}
			for (Iterator i = values.iterator(); i.hasNext();) {
				Operation ope = (Operation) i.next();

				// Operations are matched with get rather than containsKey; each new one also gets
				// a MethodSignatureEditPolicy bound to the method compartment.
				MethodEditModel mdl = (MethodEditModel) editModels.get(ope);
				if (mdl != null) {
					editModels.remove(ope);
					continue;
				}
				mdl = (MethodEditModel) factory.createEditModel(project, ope,
						methodCompartment);
				mdl.addElementTo(
						new MethodSignatureEditPolicy(mdl, ope, project, getEditModel()
								.getController()), methodCompartment);
				methodCompartment.addChild(mdl);
				hs.add(mdl);
				editModels.put(ope, mdl);
			}
			Enumeration e = editModels.elements();
			while (e.hasMoreElements()) {
				MethodEditModel editPart = (MethodEditModel) e.nextElement();
				if (!hs.contains(editPart)) {
					methodCompartment.moveChildToFront(editPart);
				}
			}
			methodCompartment.setRenderer(compartmentCmd2.getComparator());
		}

		// Nested classifiers follow the same reconcile pattern, with plain factory edit models and
		// no extra element.
		values = compartmentCmd3.getItems();
		hs.clear();
		CompartmentEditModel classCompartment = createCompartmentModel(
				CompartmentKind.CLASSIFIER, !values.isEmpty());

		if (classCompartment != null) {
			Hashtable editModels = new Hashtable();

			for (Iterator i = classCompartment.getChildren().iterator(); i.hasNext();) {
				ClassifierEditModel mdl = (ClassifierEditModel) i.next();
				editModels.put(mdl.getSourceObject(), mdl);
			}
			for (Iterator i = values.iterator(); i.hasNext();) {
				Classifier prt = (Classifier) i.next();

				if (editModels.containsKey(prt)) {
					editModels.remove(prt);
					continue;
				}
				ClassifierEditModel mdl = (ClassifierEditModel) factory.createEditModel(
						project, prt, classCompartment);
				classCompartment.addChild(mdl);
				editModels.put(prt, mdl);
				hs.add(mdl);
			}
			Enumeration e = editModels.elements();
			while (e.hasMoreElements()) {
				ClassifierEditModel editPart = (ClassifierEditModel) e
						.nextElement();
				if (!hs.contains(editPart)) {
					classCompartment.moveChildToFront(editPart);
				}
			}
			classCompartment.setRenderer(compartmentCmd3.getComparator());
		}
	}

	public ServiceHolder createEmptyState() {
		// Applying this holder through resetState creates no compartment, since empty lists make
		// createCompartmentModel only look up existing ones; when the holder's collections are
		// empty, every child shown in an existing compartment reaches moveChildToFront.
		return new ServiceHolder();
	}

	public final void resetState() {
		setCompartment(createEmptyState());
	}

	/**
	 * Adds the visible members of the classifier that are not shown yet to
	 * the compartments.
	 */
	public void synchronizeCompartments() {
		// Adds edit models for visible members not yet shown, then adds related wires and rewrites
		// the expanded-node set. The set from getExpandedNodes is first extended with the keys of
		// members already shown, so the later loops skip them.
		IProject project = getProject();
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		GraphicalEditModel owner = model.getOwner();
		UMLClassDiagramClassifierPreference pref = getPreference(owner);

		EditModelFactory factory = model.getController().getEditFactory();

		CompartmentEditModel subCompartment = getCompartment(CompartmentKind.ATTRIBUTE);
		CompartmentEditModel methodCompartment = getCompartment(CompartmentKind.METHOD);
		CompartmentEditModel classCompartment = getCompartment(CompartmentKind.CLASSIFIER);

		Type element = (Type) getElement();
		IStereotypeHelper sh = ProjectModelFacade
				.getStereotypeHelper(project);
		// The owned member lists are copied so the loops walk fixed snapshots while edit models
		// and compartments are created.
		List attrs = new ArrayList(HelperFactory.type
				.getOwnedAttributes(element));
		List methods = new ArrayList(HelperFactory.type
				.getOwnedOperations(element));
		List subclasses = new ArrayList(HelperFactory.type
				.getNestedClassifiers(element));
		// Key formats: an attribute's simple name, an operation's name plus signature, a nested
		// classifier's UML fully qualified name. All three kinds share this one set.
		HashSet names = model.getExpandedNodes();

		if (subCompartment != null) {
			// The children are copied to an array because the loop may hand children to
			// moveChildToFront while walking.
			Object[] list = subCompartment.getChildren().toArray();
			for (int i = 0; i < list.length; i++) {
				AttributeEditModel subObject = (AttributeEditModel) list[i];

				Property prt = (Property) subObject.getSourceObject();
				if (ProjectModelFacade.isNamedElementMapped(project, prt)) {
					if (!pref.isEditable()
							&& PropertyJavaMapper.isJavaFieldStatic(getProject(), prt)) {
						subCompartment.moveChildToFront(subObject);
					} else {
						names.add(prt.getName());
					}
				}
			}
		}

		if (methodCompartment != null) {
			for (Iterator i = methodCompartment.getChildren().iterator(); i.hasNext();) {
				MethodEditModel mthdObj = (MethodEditModel) i.next();
				Operation ope = (Operation) mthdObj.getSourceObject();

				if (!ProjectModelFacade.isNamedElementMapped(project, ope)) {
					continue;
				}
				names.add(ope.getName()
						+ UMLJavaBridge.getOperationSignature(ope, sh, false));
			}
		}
		if (classCompartment != null) {
			for (Iterator i = classCompartment.getChildren().iterator(); i.hasNext();) {
				ClassifierEditModel classifier = (ClassifierEditModel) i.next();
				Classifier el = (Classifier) classifier.getSourceObject();
				if (!ProjectModelFacade.isNamedElementMapped(project, el)) {
					continue;
				}
				names.add(UMLModelHelper.getUMLFullQualifiedName(el));
			}
		}

		// duplicates records keys met again while walking the owned members. The first repeat of a
		// key only records it; every later repeat passes that member to ProjectModelFacade.unlock.
		HashSet duplicates = new HashSet();

		/*
		 * Synch attributes
		 */
		for (Iterator i = attrs.iterator(); i.hasNext();) {
			Property prt = (Property) i.next();
			String name = prt.getName();

			// Example: with "x" already shown and two owned properties named "x", the first goes
			// into duplicates and the second is unlocked. An unshown "y" enters names below even
			// when hidden, so a second "y" is recorded and a third is unlocked.
			if (names.contains(name)) {
				if (duplicates.contains(name)) {
					ProjectModelFacade.unlock(project, prt);
				}
				duplicates.add(name);
				continue;
			}

			if (names.contains(name)) {
				continue;
			}
			// Attribute keys enter names before the visibility test, so a hidden attribute still
			// blocks later attributes with the same name.
			names.add(name);

			if (!isPropertyVisible(prt, owner)) {
				continue;
			}
			// The factory receives the compartment even while it is still null. Only an
			// AttributeEditModel result is added, and the attribute compartment is created on
			// first use after the line width is set to 1.
			SchemaEditModel editModel = factory.createEditModel(project, prt,
					subCompartment);

			if (editModel instanceof AttributeEditModel) {
				AttributeEditModel subObject = (AttributeEditModel) editModel;
				if (subCompartment == null) {
					model.setLineWidth(1);
					subCompartment = createCompartmentModel(
							CompartmentKind.ATTRIBUTE, true);
				}
				subCompartment.addChild(subObject);
			}
		}

		/*
		 * Synch methods
		 */
		for (Iterator i = methods.iterator(); i.hasNext();) {
			Operation ope = (Operation) i.next();
			String name = ope.getName()
					+ UMLJavaBridge.getOperationSignature(ope, sh, false);
			if (names.contains(name)) {
				if (duplicates.contains(name)) {
					ProjectModelFacade.unlock(project, ope);
				}
				duplicates.add(name);
				continue;
			}

			if (names.contains(name)) {
				continue;
			}

			if (!isOperationVisible(ope, owner)) {
				continue;
			}

			MethodEditModel mdl = (MethodEditModel) factory.createEditModel(project, ope,
					methodCompartment);
			// The method compartment is created after the factory call that received null, and
			// only when the first new operation needs it.
			if (methodCompartment == null) {
				methodCompartment = createCompartmentModel(
						CompartmentKind.METHOD, true);
			}
			methodCompartment.addChild(mdl);
			// Unlike attributes, an operation's key is recorded only after its edit model is
			// added, so repeated hidden operations never reach the duplicate branch.
			names.add(name);
		}
		/*
		 * Synch classifiers
		 */
		for (Iterator i = subclasses.iterator(); i.hasNext();) {
			Classifier prt = (Classifier) i.next();
			String name = UMLModelHelper.getUMLFullQualifiedName(prt);
			if (names.contains(name)) {
				if (duplicates.contains(name)) {
					ProjectModelFacade.unlock(project, prt);
				}
				duplicates.add(name);
				continue;
			}

			if (names.contains(name)) {
				continue;
			}

			if (!isClassifierVisible(prt, owner)) {
				continue;
			}
			// Nested classifier keys are recorded after the visibility test, so only shown
			// classifiers take part in duplicate detection.
			names.add(name);
			ClassifierEditModel mdl = (ClassifierEditModel) factory.createEditModel(
					project, prt, classCompartment);
			if (classCompartment == null) {
				classCompartment = createCompartmentModel(
						CompartmentKind.CLASSIFIER, true);
			}
			classCompartment.addChild(mdl);
		}
		// Under auto-size, shown operations whose Java method the method filter rejects are
		// deleted. The children are copied first because removing a child changes the list being
		// walked.
		if (pref.isAutoSize()) {
			if (methodCompartment != null) {
				ArrayList memberNodes = new ArrayList(
						methodCompartment.getChildren());
				Iterator iterator = memberNodes.iterator();
				while (iterator.hasNext()) {
					MethodEditModel method = (MethodEditModel) iterator.next();
					IMethod opt = (IMethod) method.getModelObject();
					if (DiagramNameHelper.getDiagramFactory().isOperation(opt)) {
						methodCompartment.moveChildToFront(method);
					}
				}
			}
		}
		// Wires are added before the expanded-node set is rebuilt; collectVisibleMembers then
		// replaces the set the loops above extended with one derived only from the visibility
		// rules.
		addRelatedConnections();
		collectVisibleMembers();
	}

	/**
	 * addRelatedConnections. This adds the connections related to this class if
	 * their preferences also require it.
	 */
	public void addRelatedConnections() {
		// The owner must be a ClassDiagramEditModel. Its visited collection persists on the owner,
		// so an association, dependency or generalization already in it is not added again by this
		// or a later call.
		ClassDiagramEditModel owner = (ClassDiagramEditModel) getEditModel()
				.getOwner();
		Collection visited = owner.getVisitedElements();
		// The owner's visibility level decides, through WireShowOption, which of the three wire
		// kinds are added.
		int showWires = owner.getOptions2().getVisibilityLevel();
		Classifier element = (Classifier) getElement();
		/*
		 * Create the associations of this classifier.
		 */
		if (WireShowOption.includesAssociation(showWires)) {
			// Associations come from ProjectModelFacade for this classifier and are added with no
			// location rectangle and the in-diagram scope.
			Association[] associations = getAssociations();
			for (int i = 0; i < associations.length; i++) {
				if (!visited.contains(associations[i])) {
					addAssociation(associations[i], null, ShowScope.inDiagram);
					visited.add(associations[i]);
				}
			}
		}

		if (WireShowOption.includesDependance(showWires)) {
			NamedElement element2 = (NamedElement) getElement();
			// The loop walks a copy of the client dependencies, so changes to that list during
			// showDependency do not disturb it.
			ArrayList dependencies = new ArrayList(element2
					.getClientDependencies());
			for (Iterator it2 = dependencies.iterator(); it2.hasNext();) {
				Dependency dep = (Dependency) it2.next();
				if (!visited.contains(dep)) {
					showDependency(dep, null, ShowScope.inDiagram);
					visited.add(dep);
				}

			}

		}
		/*
		 * Create the generalizations to the direct superclasses.
		 */
		if (WireShowOption.includesInheritance(showWires)) {
			// Only this classifier's own generalizations are added, which in UML point to its
			// direct parents; a fresh AddedModelsCollector receives the created models and is not
			// kept.
			EList generalizations = element.getGeneralizations();
			for (Iterator it = generalizations.iterator(); it.hasNext();) {
				Generalization gen = (Generalization) it.next();
				if (!visited.contains(gen)) {
					addGeneralizationTarget(gen, new AddedModelsCollector(),
							ShowScope.inDiagram);
					visited.add(gen);
				}
			}
		}
	}

	/**
	 * Collects any subelements visible to this diagram. These visible elements
	 * are stored with the model, so that they can be easily restored to the
	 * diagram upon reconstruction from a saved state.
	 */
	public void collectVisibleMembers() {
		// Rebuilds the expanded-node set from scratch with the key of every owned member the
		// visibility rules admit, whether or not it is shown yet; the keys use the same formats as
		// synchronizeCompartments.
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		GraphicalEditModel owner = model.getOwner();
		Classifier element = (Classifier) getElement();
		IStereotypeHelper sh = ProjectModelFacade
				.getStereotypeHelper(getProject());
		List attrs = HelperFactory.type.getOwnedAttributes(element);
		List methods = HelperFactory.type.getOwnedOperations(element);
		List subclasses = HelperFactory.type.getNestedClassifiers(element);

		HashSet names = new HashSet();

		/*
		 * Visible attributes
		 */
		for (Iterator i = attrs.iterator(); i.hasNext();) {
			Property prt = (Property) i.next();
			String name = prt.getName();
			if (!isPropertyVisible(prt, owner)) {
				continue;
			}
			names.add(name);
		}

		/*
		 * Visible methods
		 */
		for (Iterator i = methods.iterator(); i.hasNext();) {
			Operation ope = (Operation) i.next();
			if (!isOperationVisible(ope, owner)) {
				continue;
			}

			names.add(ope.getName()
					+ UMLJavaBridge.getOperationSignature(ope, sh, false));
		}
		/*
		 * Visible classifiers
		 */
		for (Iterator i = subclasses.iterator(); i.hasNext();) {
			Classifier prt = (Classifier) i.next();
			if (!isClassifierVisible(prt, owner)) {
				continue;
			}
			names.add(UMLModelHelper.getUMLFullQualifiedName(prt));
		}
		// The new set is stored with setExpandedNodes, so keys of members that are no longer
		// visible are absent from it.
		model.setExpandedNodes(names);
	}

	/**
	 * Determines whether the property is visible in the classifier that matches
	 * this edit part. This is determined by both the preference and the
	 * visibility value of the element, as computed from the Java source code.
	 * 
	 * @param property
	 *            the property to test for visibility
	 * @param model
	 *            the class diagram owner model which determines the preference
	 * @return boolean whether the element is visible in this class
	 */
	public boolean isPropertyVisible(Property property,
			GraphicalEditModel model) {
		// The UML visibility is the default; for non-static properties under auto-size it is taken
		// from the Java source instead.
		UMLClassDiagramClassifierPreference preference = getPreference(model);
		VisibilityKind vk = property.getVisibility();
		IProject project = getProject();

		// Static UML properties skip both the Java visibility lookup and the static-field filter
		// below.
		if (!property.isStatic()) {
			if (preference.isAutoSize()) {
				vk = PropertyJavaMapper.getVisibility(project, property);
			}
			/*
			 * If we are not in edit mode, and the field is declared as static
			 * in the underlying source, do not add it.
			 */
			if (!preference.isEditable()
					&& PropertyJavaMapper.isJavaFieldStatic(project, property)) {
				return false;
			}
		}

		// This visibility-to-preference mapping must match the flags that syncAttributes reads
		// (isShowAttributes3, isShowStereotype, isShowVisibility, isShowOperations3). Otherwise the two
		// paths would disagree on what is shown.
		if (vk == VisibilityKind.PROTECTED_LITERAL) {
			return preference.isShowStereotype();
		} else if (vk == VisibilityKind.PUBLIC_LITERAL) {
			return preference.isShowAttributes3();
		} else if (vk == VisibilityKind.PRIVATE_LITERAL) {
			return preference.isShowVisibility();
		} else {
			// Fall back to defaults
			return preference.isShowOperations3();
		}
	}

	/**
	 * Determines whether the operation is visible in the classifier that
	 * matches this edit part. This is determined by both the preference and the
	 * visibility value of the element, as computed from the Java source code.
	 * 
	 * @param operation
	 *            the operation to test for visibility
	 * @param model
	 *            the class diagram owner model which determines the preference
	 * @return boolean whether the element is visible in this class
	 */
	public boolean isOperationVisible(Operation operation,
			GraphicalEditModel model) {
		// Under auto-size, a non-static operation whose Java method the diagram factory's
		// isOperation accepts is hidden. An operation with no Java method falls through to the
		// visibility mapping.
		UMLClassDiagramClassifierPreference preference = getPreference(model);
		if (preference.isAutoSize() && !operation.isStatic()) {
			IMethod method = (IMethod) UMLJavaBridge.findJavaMember(
					getProject(), operation);
			if (method != null && DiagramNameHelper.getDiagramFactory().isOperation(method)) {
				return false;
			}
		}
		// The mapping uses the same flags as syncOperations: protected isShowNames2, public
		// isShowSignature, private isShowDefaults, anything else isShowMultiplicity. Static
		// operations are not filtered in this method.
		VisibilityKind vk = operation.getVisibility();
		if (vk == VisibilityKind.PROTECTED_LITERAL) {
			return preference.isShowNames2();
		} else if (vk == VisibilityKind.PUBLIC_LITERAL) {
			return preference.isShowSignature();
		} else if (vk == VisibilityKind.PRIVATE_LITERAL) {
			return preference.isShowDefaults();
		} else {
			// Fall back to defaults
			return preference.isShowMultiplicity();
		}
	}

	/**
	 * Determines whether the classifier is visible in the classifier that
	 * matches this edit part. This is determined by the preference and the
	 * visibility value of the element.
	 * 
	 * @param classifier
	 *            the classifier to test for visibility
	 * @param model
	 *            the class diagram owner model which determines the preference
	 * @return boolean whether the element is visible in this class
	 */
	public boolean isClassifierVisible(Classifier classifier,
			GraphicalEditModel model) {
		// Only the UML visibility matters for nested classifiers; the flags match
		// syncNestedClassifiers: protected isShowNotes, public isShowInherited, private
		// isShowCompartments, anything else isShowPackage.
		UMLClassDiagramClassifierPreference preference = getPreference(model);
		VisibilityKind vk = classifier.getVisibility();

		if (vk == VisibilityKind.PROTECTED_LITERAL) {
			return preference.isShowNotes();
		} else if (vk == VisibilityKind.PUBLIC_LITERAL) {
			return preference.isShowInherited();
		} else if (vk == VisibilityKind.PRIVATE_LITERAL) {
			return preference.isShowCompartments();
		} else {
			// Fall back to defaults
			return preference.isShowPackage();
		}
	}

	public ServiceHolder getCompartment() {

		// Returns a fresh snapshot of the visible members on every call; nothing is cached.
		return collectModelState();
	}

	private CompartmentEditModel syncAttributes(
			CompartmentEditModel subCompartment, Collection attrs,
			Collection missingArray, GraphicalEditModel tgt) {
		// Adds the visible attributes that are not shown yet. With a compartment each gets an edit
		// model there; with a null compartment each is appended to missingArray instead, and with
		// both null nothing is recorded. The compartment argument is returned as given.
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		UMLClassDiagramClassifierPreference pref = getPreference(tgt);
		IProject project = getProject();
		// The public, protected, private and package flags match isPropertyVisible; isShowKeys
		// additionally decides whether static UML properties may appear.
		boolean showStatic = pref.isShowKeys();
		boolean showPublic = pref.isShowAttributes3();
		boolean showProtected = pref.isShowStereotype();
		boolean showPrivate = pref.isShowVisibility();
		boolean showDefault = pref.isShowOperations3();
		EditModelFactory factory = model.getController().getEditFactory();
		/*
		 * Collect the attributes already shown, deleting hidden static fields.
		 */
		HashSet hs = new HashSet();

		if (subCompartment != null) {
			// Shown attributes whose element is mapped are remembered in hs so they are not added
			// twice, while hidden static Java fields go to moveChildToFront. Copying to an array
			// keeps the walk stable while children are moved.
			Object[] list = subCompartment.getChildren().toArray();
			for (int i = 0; i < list.length; i++) {
				AttributeEditModel subObject = (AttributeEditModel) list[i];
				Property prt = (Property) subObject.getSourceObject();

				if (ProjectModelFacade.isNamedElementMapped(project, prt)) {
					if (!pref.isEditable()
							&& PropertyJavaMapper.isJavaFieldStatic(getProject(), prt)) {
						subCompartment.moveChildToFront(subObject);
					} else {
						hs.add(prt);
					}
				}
			}
		}
		Object[] list = attrs.toArray();
		for (int i = 0; i < list.length; i++) {
			Property prt = (Property) list[i];

			VisibilityKind vk = prt.getVisibility();

			// Already shown properties are skipped before any Java lookup is made.
			if (hs.contains(prt)) {
				continue;
			}

			if (pref.isAutoSize() && !prt.isStatic()) {
				vk = PropertyJavaMapper.getVisibility(getProject(), prt);
			}

			// The static Java field test runs for every property here, static in UML or not,
			// whenever the preference is not editable.
			if (!pref.isEditable()
					&& PropertyJavaMapper.isJavaFieldStatic(getProject(), prt)) {
				continue;
			}

			if (!showStatic && prt.isStatic()) {
				continue;
			}

			// A null visibility counts as package visibility. Example: with public shown and
			// private hidden, a public field gets an edit model or a missingArray entry, while a
			// private field matches no branch and is dropped.
			if ((vk == null || vk == VisibilityKind.PACKAGE_LITERAL)
					&& showDefault) {
				if (subCompartment != null) {
					SchemaEditModel editModel = factory.createEditModel(project, prt,
							subCompartment);

					if (editModel instanceof AttributeEditModel) {
						subCompartment.addChild((AttributeEditModel) editModel);
					}
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			} else if (vk == VisibilityKind.PUBLIC_LITERAL && showPublic) {
				if (subCompartment != null) {
					SchemaEditModel editModel = factory.createEditModel(project, prt,
							subCompartment);

					if (editModel instanceof AttributeEditModel) {
						subCompartment.addChild((AttributeEditModel) editModel);
					}
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			} else if (vk == VisibilityKind.PROTECTED_LITERAL
					&& showProtected) {
				if (subCompartment != null) {
					SchemaEditModel editModel = factory.createEditModel(project, prt,
							subCompartment);

					if (editModel instanceof AttributeEditModel) {
						subCompartment.addChild((AttributeEditModel) editModel);
					}
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			} else if (vk == VisibilityKind.PRIVATE_LITERAL && showPrivate) {
				if (subCompartment != null) {
					SchemaEditModel editModel = factory.createEditModel(project, prt,
							subCompartment);

					if (editModel instanceof AttributeEditModel) {
						subCompartment.addChild((AttributeEditModel) editModel);
					}
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			}
		}
		return subCompartment;
	}

	private CompartmentEditModel syncOperations(
			CompartmentEditModel methodCompartment, Collection methodArray,
			Collection missingArray, GraphicalEditModel tgt) {
		// Same scheme as syncAttributes for operations: shown mapped operations are skipped, the
		// rest are filtered by auto-size, by the static flag from isShowTags, and by the
		// visibility flags shared with isOperationVisible.
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		UMLClassDiagramClassifierPreference pref = getPreference(tgt);
		IProject project = getProject();

		boolean showStatic = pref.isShowTags();
		boolean showPublic = pref.isShowSignature();
		boolean showProtected = pref.isShowNames2();
		boolean showPrivate = pref.isShowDefaults();
		boolean showDefault = pref.isShowMultiplicity();

		EditModelFactory factory = model.getController().getEditFactory();
		HashSet hs = new HashSet();

		if (methodCompartment != null) {
			for (Iterator i = methodCompartment.getChildren().iterator(); i.hasNext();) {
				MethodEditModel mthdObj = (MethodEditModel) i.next();
				Operation ope = (Operation) mthdObj.getSourceObject();
				if (!ProjectModelFacade.isNamedElementMapped(project, ope)) {
					continue;
				}
				hs.add(ope);
			}
		}
		Object[] list = methodArray.toArray();
		for (int i = 0; i < list.length; i++) {
			Operation ope = (Operation) list[i];

			VisibilityKind vk = ope.getVisibility();

			if (hs.contains(ope)) {
				continue;
			}

			if (pref.isAutoSize() && !ope.isStatic()) {
				IMethod method = (IMethod) UMLJavaBridge.findJavaMember(
						getProject(), ope);
				// Under auto-size, only a Java method that exists and that isOperation accepts
				// hides the operation; a missing method leaves the decision to the visibility
				// flags.
				if (method != null && method.exists()
						&& DiagramNameHelper.getDiagramFactory().isOperation(method)) {
					continue;
				}
			}

			if (!showStatic && ope.isStatic()) {
				continue;
			}

			// Each visibility branch either adds a factory-built MethodEditModel to the
			// compartment or, without one, records the operation in missingArray when that list is
			// given.
			if ((vk == null || vk == VisibilityKind.PACKAGE_LITERAL)
					&& showDefault) {
				if (methodCompartment != null) {
					methodCompartment
							.addChild((MethodEditModel) factory.createEditModel(project, ope,
									methodCompartment));
				} else if (missingArray != null) {
					missingArray.add(ope);
				}
			} else if (vk == VisibilityKind.PUBLIC_LITERAL && showPublic) {
				if (methodCompartment != null) {
					methodCompartment
							.addChild((MethodEditModel) factory.createEditModel(project, ope,
									methodCompartment));
				} else if (missingArray != null) {
					missingArray.add(ope);
				}
			} else if (vk == VisibilityKind.PROTECTED_LITERAL
					&& showProtected) {
				if (methodCompartment != null) {
					methodCompartment
							.addChild((MethodEditModel) factory.createEditModel(project, ope,
									methodCompartment));
				} else if (missingArray != null) {
					missingArray.add(ope);
				}
			} else if (vk == VisibilityKind.PRIVATE_LITERAL && showPrivate) {
				if (methodCompartment != null) {
					methodCompartment
							.addChild((MethodEditModel) factory.createEditModel(project, ope,
									methodCompartment));
				} else if (missingArray != null) {
					missingArray.add(ope);
				}
			}
		}
		return methodCompartment;
	}

	private CompartmentEditModel syncNestedClassifiers(
			CompartmentEditModel classCompartment, Collection classArray,
			Collection missingArray, GraphicalEditModel tgt) {
		// Nested classifiers have no static filter and no Java lookup; only the shown-set check
		// and the four visibility flags decide.
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		UMLClassDiagramClassifierPreference pref = getPreference(tgt);
		boolean showPublic = pref.isShowInherited();
		boolean showProtected = pref.isShowNotes();
		boolean showPrivate = pref.isShowCompartments();
		boolean showDefault = pref.isShowPackage();

		IProject project = getProject();

		EditModelFactory factory = model.getController().getEditFactory();

		HashSet hs = new HashSet();
		if (classCompartment != null) {
			for (Iterator i = classCompartment.getChildren().iterator(); i.hasNext();) {
				ClassifierEditModel mdl = (ClassifierEditModel) i.next();
				Classifier prt = (Classifier) mdl.getSourceObject();
				if (!ProjectModelFacade.isNamedElementMapped(project, prt)) {
					continue;
				}
				hs.add(prt);
			}
		}
		Object[] list = classArray.toArray();
		for (int i = 0; i < list.length; i++) {
			Classifier prt = (Classifier) list[i];

			if (hs.contains(prt)) {
				continue;
			}

			VisibilityKind vk = prt.getVisibility();

			// A null visibility is treated as package visibility, as for attributes and
			// operations.
			if ((vk == null || vk == VisibilityKind.PACKAGE_LITERAL)
					&& showDefault) {
				if (classCompartment != null) {
					ClassifierEditModel mdl = (ClassifierEditModel) factory
							.createEditModel(project, prt, classCompartment);
					classCompartment.addChild(mdl);
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			} else if (vk == VisibilityKind.PUBLIC_LITERAL && showPublic) {
				if (classCompartment != null) {
					ClassifierEditModel mdl = (ClassifierEditModel) factory
							.createEditModel(project, prt, classCompartment);
					classCompartment.addChild(mdl);
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			} else if (vk == VisibilityKind.PROTECTED_LITERAL
					&& showProtected) {
				if (classCompartment != null) {
					ClassifierEditModel mdl = (ClassifierEditModel) factory
							.createEditModel(project, prt, classCompartment);
					classCompartment.addChild(mdl);
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			} else if (vk == VisibilityKind.PRIVATE_LITERAL && showPrivate) {
				if (classCompartment != null) {
					ClassifierEditModel mdl = (ClassifierEditModel) factory
							.createEditModel(project, prt, classCompartment);
					classCompartment.addChild(mdl);
				} else if (missingArray != null) {
					missingArray.add(prt);
				}
			}
		}

		return classCompartment;
	}

	public CompartmentEditModel getCompartment(CompartmentKind compartmentType) {
		// Only looks up an existing compartment; it never creates one and returns null when the
		// compartment is absent.
		return createCompartmentModel(compartmentType, false);
	}

	public CompartmentEditModel createCompartmentModel(
			CompartmentKind compartmentType, boolean shouldCreate) {
		// Compartments are the host's children by position: value 1 reads index 0, value 2 index
		// 1, value 3 index 2. Too few children without shouldCreate give null. With shouldCreate,
		// setLineWidth gets the needed count before the get, which relies on the list having
		// grown, else List.get throws IndexOutOfBoundsException. Other values throw
		// IllegalStateException.
		ClassifierEditModel host = (ClassifierEditModel) getEditModel();
		List compartments = host.getChildren();

		switch (compartmentType.getValue()) {
		case 1: {
			if (compartments.size() < 1) {
				if (shouldCreate) {
					host.setLineWidth(1);
				} else {
					return null;
				}
			}
			return (CompartmentEditModel) compartments.get(0);
		}
		case 2:
			if (compartments.size() < 2) {
				if (shouldCreate) {
					host.setLineWidth(2);
				} else {
					return null;
				}
			}
			return (CompartmentEditModel) compartments.get(1);

		case 3:
			if (compartments.size() < 3) {
				if (shouldCreate) {
					host.setLineWidth(3);
				} else {
					return null;
				}
			}
			return (CompartmentEditModel) compartments.get(2);
		}

		throw new IllegalStateException();
	}

	/**
	 * This method populates the receiving parent ClassifierEditModel's
	 * compartment element sets from the correponding lists contained in the
	 * target ModelElement.
	 * 
	 */
	public void populateCompartments(GraphicalEditModel tgt) {
		// ProjectModelFacade.checkClassifier runs before the member lists are read, so whatever it
		// does to the classifier is reflected in them.
		Classifier element = (Classifier) getElement();
		ProjectModelFacade.checkClassifier(getProject(), element, false);

		List attrs = HelperFactory.type.getOwnedAttributes(element);
		List methods = HelperFactory.type.getOwnedOperations(element);
		List subclasses = HelperFactory.type.getNestedClassifiers(element);

		// A compartment is created only for a non-empty member list; each sync helper then adds
		// the visible members not already shown, with a null missing list since the compartment is
		// present.
		CompartmentEditModel subCompartment = createCompartmentModel(
				CompartmentKind.ATTRIBUTE, !attrs.isEmpty());
		if (subCompartment != null) {
			syncAttributes(subCompartment, attrs, null, tgt);
		}

		CompartmentEditModel methodCompartment = createCompartmentModel(
				CompartmentKind.METHOD, !methods.isEmpty());
		if (methodCompartment != null) {
			syncOperations(methodCompartment, methods, null, tgt);
		}

		CompartmentEditModel classCompartment = createCompartmentModel(
				CompartmentKind.CLASSIFIER, !subclasses.isEmpty());
		if (classCompartment != null) {
			syncNestedClassifiers(classCompartment, subclasses, null, tgt);
		}
	}

	/**
	 * @return boolean
	 */
	public boolean hasSuperclasses() {
		// True when getSuperclasses finds at least one named supertype.
		IType[] superclasses = getSuperclasses();
		if (superclasses.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return org.eclipse.jdt.core.IType[]
	 */
	public IType[] getSuperclasses() {
		// Collects the direct supertypes that resolve to named Java types: the superclass first,
		// skipping java.lang.Object, then the super interfaces in declaration order. A classifier
		// without a Java type gives an empty array.
		IType self = getJavaType();

		if (self == null) {
			return new IType[0];
		}

		IProject project = getProject();
		Vector types = new Vector();
		try {
			// Type signatures are resolved against this type before lookup; a name that does not
			// resolve is skipped.
			String superName = self.getSuperclassTypeSignature();
			if (superName != null) {
				superName = ProjectModelFacade.resolveTypeName(project, self,
						superName);
				if (superName != null) {
					if (!superName.equals(Object.class.getName())) {
						IType superType = UMLJavaBridge.findTypeByName(getProject(),
								superName);
						if (superType != null
								&& JavaModelHelper.isNamedJavaType(superType)) {
							types.addElement(superType);
						}
					}
				}
			}

			String[] interfaces = self.getSuperInterfaceTypeSignatures();
			for (int i = 0; i < interfaces.length; i++) {
				String superInterfaceName = ProjectModelFacade.resolveTypeName(
						project, self, interfaces[i]);
				if (superInterfaceName != null) {
					IType superType = UMLJavaBridge.findTypeByName(getProject(),
							superInterfaceName);
					if (superType != null
							&& JavaModelHelper.isNamedJavaType(superType)) {
						types.addElement(superType);
					}
				}
			}
		} catch (JavaModelException e) {
			// A Java model failure is only printed, and the types found before it are still
			// returned.
			e.printStackTrace();
		}

		IType[] result = new IType[types.size()];
		types.copyInto(result);

		return result;
	}

	/**
	 * @return boolean
	 */
	public boolean hasUnconnectedSuperclasses() {
		// True when some direct supertype has no outgoing generalization wire yet.
		IType[] classes = getUnconnectedSuperclasses();

		if (classes.length > 0) {
			return true;
		}
		return false;
	}

	public boolean hasSubclasses() {
		// True when a subclass in the preference scope is not yet wired to this model.
		IType[] classes = getSubclasses();

		if (classes.length > 0) {
			return true;
		}
		return false;
	}

	public IType[] getUnconnectedSuperclasses() {
		// Supertypes are keyed by qualified element name so that generalization wires can be
		// matched by label text. Example: supertypes a.Base and a.Api with an outgoing wire to a
		// model labelled a.Base leave only a.Api. The returned order follows the HashMap and is
		// unspecified.
		HashMap classMap = new HashMap();

		IType[] classes = getSuperclasses();
		for (int i = 0; i < classes.length; i++) {
			classMap.put(UMLJavaBridge
					.getQualifiedElementName((IJavaElement) classes[i]),
					classes[i]);
		}
		GeneralizationEditModel inGen;

		// A superclass counts as connected when an outgoing generalization's super model has label
		// text equal to the type's qualified element name.
		for (Iterator i = getEditModel().getOutWires().iterator(); i.hasNext();) {
			Object nextObj = i.next();
			if (nextObj instanceof GeneralizationEditModel) {
				inGen = (GeneralizationEditModel) nextObj;
				ClassifierEditModel model = inGen.getSuperClassifier();
				if (model != null) {
					String label = model.getLabelText();
					if (classMap.containsKey(label)) {
						classMap.remove(label);
					}
				}
			}
		}
		classes = new IType[classMap.size()];
		classMap.values().toArray(classes);
		return classes;
	}

	public IType[] getSubclasses() {
		// Uses the show scope stored in UMLPreferences.
		return getSubclassesInScope(UMLPreferences.getShowScope());
	}

	/**
	 * Returns an array of IType objects, one for each subclass.
	 * 
	 * @return IType[]
	 */
	public IType[] getSubclassesInScope(ShowScope scope) {
		// Filters the subtypes by scope and drops those already linked by an incoming
		// generalization wire, matched on label text against qualified element names.
		HashMap classMap = new HashMap();
		IType[] subTypes = getSubtypesInScope(scope);
		if (subTypes.length == 0)
			return subTypes;

		// subTypes is non-empty only when getSubtypesInScope found a Java type for this
		// classifier, so the package lookup below has a type to read.
		DiagramEditModel model = (DiagramEditModel) getEditModel()
				.getOwner();
		String ourPackage = getJavaType().getPackageFragment()
				.getElementName();
		for (int i = 0; i < subTypes.length; i++) {
			// Scope value 0 keeps subtypes whose classifier already has an edit model in the owner
			// diagram; 2 keeps those in a package with the same name; 3 keeps those in this
			// project and then falls through to the empty default; other values keep all.
			switch (scope.getValue()) {
			case 0:
				Classifier clsfr = ProjectModelFacade.findClassifier(getProject(),
						subTypes[i]);
				if (clsfr != null) {
					if (model.findEditModel(clsfr) == null) {
						continue;
					}
				} else {
					continue;
				}
				break;

			case 2:
				// Skip those of other packages
				if (!ourPackage.equals(subTypes[i].getPackageFragment()
						.getElementName())) {
					continue;
				}
				break;

			case 3: {
				IProject scopeProject = getProject();
				// Skip those of other projects
				IProject subProject = subTypes[i].getJavaProject().getProject();
				if (!scopeProject.equals(subProject)) {
					continue;
				}
			}

			default:
			}
			String name = UMLJavaBridge
					.getQualifiedElementName((IJavaElement) subTypes[i]);
			if (!JavaModelHelper.isNamedJavaType(subTypes[i])) {
				subTypes[i].getFullyQualifiedName();
			}
			// Subtypes with the same qualified name collapse into one entry, the later one
			// replacing the earlier.
			classMap.put(name, subTypes[i]);
		}
		GeneralizationEditModel outGen;
		// Subtypes already connected by an incoming generalization are removed. The wire's label
		// text is matched against the qualified element name.
		for (Iterator it2 = getEditModel().getInWires().iterator(); it2.hasNext();) {
			Object nextObj = it2.next();
			if (nextObj instanceof GeneralizationEditModel) {
				outGen = (GeneralizationEditModel) nextObj;
				ClassifierEditModel[] models = outGen.getClassifiers();
				for (int i = 0; i < models.length; i++) {
					String label = models[i].getLabelText();
					if (classMap.containsKey(label)) {
						classMap.remove(label);
					}
				}
			}
		}
		subTypes = new IType[classMap.size()];
		classMap.values().toArray(subTypes);
		return subTypes;
	}

	/**
	 * @param sub
	 *            the subclass
	 * @return org.eclipse.uml2.uml.Generalization
	 */
	public Generalization findGeneralization(Classifier sub) {
		Classifier supr = (Classifier) getElement();
		return UMLJavaBridge.findGeneralization(supr, sub);
	}

	@Override
	public void collectClientDependencies(Collection result) {
		// Adds this classifier's own generalizations and its associations after the base
		// dependencies; nothing is deduplicated here, so repeats depend on the collection passed
		// in.
		super.collectClientDependencies(result);

		Classifier element = (Classifier) getElement();
		for (Iterator i = element.getGeneralizations().iterator(); i.hasNext();) {
			Generalization target = (Generalization) i.next();
			result.add(target);
		}
		Association[] associations = getAssociations();
		for (int i = 0; i < associations.length; i++) {
			result.add(associations[i]);
		}
	}

	/**
	 * Returns true if there are any subtypes
	 * 
	 * @return boolean
	 */
	public boolean hasSubtypes() {
		// True when getSubtypes2 finds a named subtype in the preference scope.
		IType[] subtypes = getSubtypes2();

		if (subtypes.length > 0) {
			return true;
		}
		return false;
	}

	public IType[] getSubtypes2() {
		return getSubtypesInScope(UMLPreferences.getShowScope());
	}

	/**
	 * Returns an array of IType objects, one for each subclass.
	 * 
	 * @return IType[]
	 */
	public IType[] getSubtypesInScope(ShowScope scope) {
		// Gathers named Java subtypes of this type by scope value: 2 scans the own package, 1 and
		// 3 use a type hierarchy, 0 scans the classifier edit models of the owner diagram, and any
		// other value gives an empty array.
		IType selfType = getJavaType();

		if (selfType == null) {
			return new IType[0];
		}

		Collection result = new Vector();

		switch (scope.getValue()) {
		case 2: {
			// Collect the types of the package
			IPackageFragment selfPackage = selfType.getPackageFragment();
			Collection packageTypes = new ArrayList();
			try {
				// On a Java model failure the package scan is logged and abandoned with no result.
				ElementFilter.addTypes(selfPackage, packageTypes, false);
			} catch (JavaModelException e) {
				PluginLog.logException(e);
				break;
			}

			// Next select the named subtypes
			Iterator iterator = packageTypes.iterator();
			while (iterator.hasNext()) {
				IType it = (IType) iterator.next();
				if (ElementFilter.isSubtypeOf(it, selfType)) {
					if (JavaModelHelper.isNamedJavaType(it)) {
						result.add(it);
					}
				}
			}
			break;
		}
		case 1:
		case 3: {
			try {
				// newTypeHierarchy builds the hierarchy over the whole workspace without a
				// progress monitor, and getSubtypes returns only the direct subtypes. Scope 3 gets
				// the same workspace result here; getSubclassesInScope narrows it to the project
				// afterwards.
				ITypeHierarchy hier = selfType.newTypeHierarchy(null);
				IType[] subtypes = hier.getSubtypes(selfType);
				for (int i = 0; i < subtypes.length; i++) {
					if (JavaModelHelper.isNamedJavaType(subtypes[i])) {
						result.add(subtypes[i]);
					}
				}
			} catch (JavaModelException e) {
				// Add nothing
			}
			break;
		}
		case 0: {
			DiagramEditModel model = (DiagramEditModel) getEditModel()
					.getOwner();
			// eAllContents walks every descendant of the owner model, so classifier edit models
			// nested at any depth are candidates; only those whose model object is a Java type are
			// tested.
			for (Iterator i = model.eAllContents(); i.hasNext();) {
				Object el = i.next();
				if (el instanceof ClassifierEditModel) {
					ClassifierEditModel subtypeMdl = (ClassifierEditModel) el;
					IJavaElement candidate = (IJavaElement) subtypeMdl
							.getModelObject();
					if (candidate != null
							&& candidate.getElementType() == IJavaElement.TYPE) {
						IType candidateType = (IType) candidate;
						if (ElementFilter.isSubtypeOf(candidateType, selfType)) {
							if (JavaModelHelper.isNamedJavaType(candidateType)) {
								result.add(candidateType);
							}
						}
					}
				}
			}
		}
			break;
		}

		IType[] array = new IType[result.size()];
		result.toArray(array);

		return array;
	}

	public Association[] getAssociations() {
		Classifier classifier = (Classifier) getElement();
		IProject project = getProject();

		// hasAssociations, isVisible, getUnshownAssociations, findAssociationByName and the scope
		// methods all build on this list from ProjectModelFacade.
		return ProjectModelFacade.findAssociationsOf(project, (Type) classifier);
	}

	public Property[] getOwnedProperties() {
		Classifier classifier = (Classifier) getElement();
		List ownedAtts = HelperFactory.type
				.getOwnedAttributes((Type) classifier);
		Property[] array = new Property[ownedAtts.size()];
		ownedAtts.toArray(array);
		return array;
	}

	public boolean hasAssociations() {
		Association[] assocs = getAssociations();

		if (assocs.length > 0) {
			return true;
		}
		return false;
	}

	public AssociationEditModel[] getAssociationEditModels() {
		HashSet inSet = new HashSet();
		// Collects association wires leaving this model; the HashSet removes repeats and leaves
		// the order unspecified.
		for (Iterator i = getEditModel().getOutWires().iterator(); i.hasNext();) {
			Object wire = i.next();
			if (wire instanceof AssociationEditModel) {
				inSet.add(wire);
			}
		}
		AssociationEditModel[] inAssocs = new AssociationEditModel[inSet.size()];
		inSet.toArray(inAssocs);
		return inAssocs;
	}

	public AssociationEditModel[] getReverseAssociationEditModels() {
		HashSet outSet = new HashSet();
		// Same as getAssociationEditModels, for association wires arriving at this model.
		for (Iterator i = getEditModel().getInWires().iterator(); i.hasNext();) {
			Object wire = i.next();
			if (wire instanceof AssociationEditModel) {
				outSet.add(wire);
			}
		}
		AssociationEditModel[] outAssocs = new AssociationEditModel[outSet
				.size()];
		outSet.toArray(outAssocs);
		return outAssocs;
	}

	public Association[] getUnshownAssociations() {
		// Starts from all associations and removes each one that is the source object of an
		// association wire in either direction; what remains has no wire at this classifier. The
		// array order follows the HashMap.
		Association[] all = getAssociations();
		HashMap hm = new HashMap();

		for (int i = 0; i < all.length; i++) {
			hm.put(all[i], all[i]);
		}
		for (Iterator i = getEditModel().getOutWires().iterator(); i.hasNext();) {
			Object wire = i.next();
			if (wire instanceof AssociationEditModel) {
				AssociationEditModel model = (AssociationEditModel) wire;
				NamedElement assoc = (NamedElement) model.getSourceObject();
				if (hm.containsKey(assoc)) {
					hm.remove(assoc);
				}
			}
		}
		for (Iterator i = getEditModel().getInWires().iterator(); i.hasNext();) {
			Object wire = i.next();
			if (wire instanceof AssociationEditModel) {
				AssociationEditModel model = (AssociationEditModel) wire;
				NamedElement assoc = (NamedElement) model.getSourceObject();
				if (hm.containsKey(assoc)) {
					hm.remove(assoc);
				}
			}
		}
		Association[] result = new Association[hm.size()];
		hm.values().toArray(result);

		return result;
	}

	@Override
	public boolean isNavigable() {
		return true;
	}

	/**
	 * Removes the dependency annotations of the suppliers of the dependency
	 * from the Java source.
	 */
	@Override
	public Condition runDependency(Dependency member,
			IProgressMonitor monitor) {
		// For each named supplier, removes the dependency annotation that matches its UML fully
		// qualified name and the kind looked up from the dependency's EClass, marking the
		// annotation dirty. Suppliers that are not named elements or have no annotation are
		// ignored.
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		JavaElementHolder holder = DiagramNameHelper.getModelValidator().createElementHolder(
				model);
		IModelAnnotation annotation = holder.getModelAnnotation();
		DependencyKind kind = DependencyKind.lookup(member.eClass());
		NamedElement modelElement;
		String infoName;
		for (Iterator i = member.getSuppliers().iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof NamedElement) {
				modelElement = (NamedElement) obj;
				infoName = UMLModelHelper.getUMLFullQualifiedName(
						modelElement);
				IDependencyAnnotation dependence = annotation
						.findDependencyAnnotation(infoName, kind);
				if (dependence != null) {
					annotation.removeDependences(dependence);
					annotation.setDirty(true);
				}
			}
		}
		// The Java annotation is rewritten with an empty set; only when that reports a change is
		// the compilation unit committed, following the source-format preference, and the
		// dependency's user stereotypes removed. Both outcomes return ALWAYS; only a
		// JavaModelException yields NEVER.
		ICompilationUnitModifier rewriter = new CompilationUnitRewriter(
				holder.getCompilationUnit());
		try {
			if (annotation.updateJavaAnnotation(rewriter, Collections.EMPTY_SET,
					UMLPlugin.progressMonitor)) {
				rewriter.commit(true, UMLPreferences
						.isSourceFormatEnabled(), UMLPlugin.progressMonitor);
				DescriptionUtil.removeUserDefinedStereotypes(member);
				return Condition.ALWAYS;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
			return Condition.NEVER;
		}
		return Condition.ALWAYS;
	}

	public Association searchAssociationByRoleName(String roleName) {
		// A null role name matches nothing. Otherwise the association of the first attribute whose
		// other end carries the role name is returned; the attribute's own end is skipped by
		// identity.
		if (roleName == null) {
			return null;
		}
		Type type = (Classifier) getElement();

		Property[] attributes = ProjectModelFacade
				.getAttributes(getProject(), type);
		for (int i = 0; i < attributes.length; i++) {
			Association targetAssoc = attributes[i].getAssociation();
			List roles = HelperFactory.association
					.getConnections(targetAssoc);
			for (Iterator rit = roles.iterator(); rit.hasNext();) {
				Property role = (Property) rit.next();
				if (role != attributes[i] && roleName.equals(role.getName())) {
					return targetAssoc;
				}

			}
		}
		return null;

	}

	/**
	 * Find an association by its name, or by the number before the first space
	 * as an index into the unshown associations.
	 * 
	 * @param assocName
	 *            the association name
	 * @return the association, or null
	 */
	public Association findAssociationByName(String assocName) {
		// An exact name match wins first. Otherwise the text before the first space is read as a
		// 1-based index into getUnshownAssociations. Example: "2 Order" gives index 1, the second
		// unshown association; "Order" has no space and "x y" fails to parse, so both give null,
		// as does an index out of range. assocName must not be null.
		Association[] assocs = getAssociations();

		for (int i = 0; i < assocs.length; i++) {
			String realName = assocs[i].getName();
			if (realName != null && realName.equals(assocName))
				return assocs[i];
		}
		int idx = assocName.indexOf(' ');
		if (idx == -1)
			return null;

		int index;
		try {
			index = Integer.parseInt(assocName.substring(0, idx)) - 1;
		} catch (NumberFormatException e) {
			return null;
		}
		Association[] unshown = getUnshownAssociations();
		if (index < 0 || index >= unshown.length)
			return null;

		return unshown[index];
	}

	/**
	 * Find the opposite end of an association.
	 * 
	 * @param assoc
	 *            an association I belong to
	 * @return the opposite type
	 */
	private Type getOppositeType(Association assoc) {
		// Walks the association ends in order and skips only the first end typed by this
		// classifier. Example: ends (Self, Other) and (Other, Self) both give Other, while a self
		// association (Self, Self) gives Self through its second end. With no other end, null is
		// returned.
		int flag = 0;

		Classifier selfClassifier = (Classifier) getElement();

		for (Iterator i = HelperFactory.association.getConnections(assoc)
				.iterator(); i.hasNext();) {
			Property toType = (Property) i.next();
			Type crrntClsfr = toType.getType();
			// Skip the first end typed by this classifier
			if (crrntClsfr != selfClassifier || flag != 0) {
				return crrntClsfr;
			} else {
				flag = 1;
			}
		}
		return null;
	}

	/**
	 * Adds an association to the EditModel and its underlying model
	 * 
	 * @param source
	 *            the association
	 */
	private AssociationEditModel addAssociation(Association source, Rectangle r,
			ShowScope scope) {
		// No collector is passed, so the models created here are not recorded in any collector.
		AssociationEditModel wire = createAssociationEditModel(null, source, r,
				scope);
		return wire;
	}

	public AssociationEditModel createAssociationEditModel(
			AddedModelsCollector cmp, Association source, Rectangle r,
			ShowScope scope) {
		IProject proj = getProject();
		// An existing wire for this association is returned before any scope check. Scope value 2
		// drops targets outside the parent's package path, and scope 0 drops targets without an
		// edit model. Otherwise a missing target is created right of r; example: r at (10,20) with
		// width 120 places it at (230,20).
		Type t = getOppositeType(source);

		// The previous sibling of this edit model serves as the parent schema model for lookups
		// and for new models.
		SchemaEditModel parent = (SchemaEditModel) getEditModel().getPreviousSibling();
		SchemaEditModel tgt = parent.findEditModel(t);
		AssociationEditModel tEditModel = findAssociationWire(source);

		if (tEditModel != null) {
			return tEditModel;
		}
		if (scope.getValue() == 2
				&& !parent.getPath().equals(
						UMLModelHelper.getPackageName(t))) {
			// Just ignore associations from other packages
			return null;
		}

		if (scope.getValue() == 0 && tgt == null) {
			// Ignore all still not existent classes
			return null;
		}

		EditModelFactory factory = parent.getController().getEditFactory();
		if (tgt == null) {
			tgt = factory.createEditModel(proj, t, parent);
			if (cmp != null) {
				cmp.pushAddEditModels(tgt);
			}
			Point loc = r.getLocation();
			loc.translate(r.width + 100, 0);
			tgt.setLocation(loc);
			// The new target is added to this model's parent edit model and that parent is
			// refreshed before the wire is connected.
			getEditModel().getParentEditModel().addChild(tgt);
			getEditModel().getParentEditModel().refresh();
		}
		AssociationEditModel wire = parent.getController().getEditModelFactory()
				.createAssociation();
		if (cmp != null) {
			cmp.pushAddEditModels(wire);

		}
		// The wire runs from this classifier to the opposite type and gets its association edit
		// part before reconnect and refresh.
		wire.setSource(getEditModel());
		wire.setTarget(tgt);

		wire.addElementTo(new AssociationEditPart(wire, source, proj, getEditModel().getController()),
				parent);
		wire.reconnect();
		wire.refresh();

		return wire;
	}

	/**
	 * Add a superclass by means of its IType
	 * 
	 * @param type
	 *            the type of the newly created superclass instance
	 */
	private ClassifierEditModel addGeneralizedType(IType type,
			AddedModelsCollector cmp, boolean doSync, ShowScope scope) {
		// Adds the generalization between this classifier and the given type's classifier. When
		// none exists and doSync is set, the orphan check runs, the classifier is rechecked with
		// checkClassifier, and the lookup is retried once with doSync false, which bounds the
		// recursion to one retry.
		IProject project = getProject();
		Classifier selfType = ProjectModelFacade.findClassifier(project, type);
		Generalization generalization = findGeneralization(selfType);
		/*
		 * Synchronize the model with the inheritance list.
		 */
		if (generalization == null) {
			if (doSync) {
				if (removeIfOrphaned()) {
					return null;
				}

				ProjectModelFacade.findClassifier(project, type);
				ProjectModelFacade.checkClassifier(project, (Classifier) getElement(),
						true);

				return addGeneralizedType(type, cmp, false, scope);
			}

			return null;
		}
		return addGeneralizationTarget(generalization, cmp, scope);
	}

	private ClassifierEditModel addGeneralizationTarget(
			Generalization generalization, AddedModelsCollector cmp,
			ShowScope scope) {
		// Shows the general end of the generalization and wires this model to it.
		IProject project = getProject();
		Classifier superType = generalization.getGeneral();

		Classifier superRoot = UMLModelHelper.getRootClassifier(superType);

		if (superRoot == null) {
			return null;
		}
		if (!ProjectModelFacade.isEditable(project, superRoot)) {
			ProjectModelFacade.checkClassifier(project, superRoot, false);
		}
		SchemaEditModel parent = (SchemaEditModel) getEditModel()
				.getPreviousSibling();
		ClassifierEditModel tgt = (ClassifierEditModel) parent
				.findEditModel(superType);
		// When this model is a descendant of the super's model, that model is returned without a
		// new wire.
		if (containsModel(tgt)) {
			return tgt;
		}
		if (scope.getValue() == 2
				&& !parent.getPath().equals(
						UMLModelHelper.getPackageName(superType))) {
			// Just ignore classifiers from other packages
			return null;
		}

		if (scope.getValue() == 0 && tgt == null) {
			// Ignore all still not existent classes
			return null;
		}

		EditModelFactory factory = parent.getController().getEditFactory();
		if (tgt == null) {
			// A missing super is created from its root classifier 150 above this model, clamped to
			// at least (20, 80). Example: location (300,100) becomes (300,-50) and then (300,80).
			// The super's own model is looked up again afterwards. cmp must be non-null here;
			// addRelatedConnections passes a fresh collector.
			ClassifierEditModel rootTgt = (ClassifierEditModel) factory
					.createEditModel(project, superRoot, parent);
			cmp.pushAddEditModels(rootTgt);
			Point loc = getEditModel().getLocation2();
			loc.translate(0, -150);

			if (loc.y < 80) {
				loc.y = 80;
			}
			if (loc.x < 20) {
				loc.x = 20;
			}
			rootTgt.setLocation(loc);
			getEditModel().getParentEditModel().addChild(rootTgt);
			tgt = (ClassifierEditModel) parent.findEditModel(superType);
		}

		GeneralizationEditModel gEditModel = parent.getController()
				.getEditModelFactory().createGeneralization();
		if (generalization == null) {
			return null;
		}
		cmp.pushAddEditModels(gEditModel);
		gEditModel.addElementTo(new GeneralizationConnectionTool(gEditModel,
				generalization, project, getEditModel().getController()), parent);
		// The wire goes from this model as source to the super as target, with the source end
		// anchored at the top.
		gEditModel.setSource(getEditModel());
		gEditModel.setTarget(tgt);

		gEditModel.reconnect();
		gEditModel.anchorSourceEndAtTop();

		return tgt;
	}

	/**
	 * Adds a superclass to the EditModel and its underlying model
	 * 
	 */
	public ClassifierEditModel addSuperclassByName(String anClass,
			AddedModelsCollector compare) {
		// Uses the scope whose value is 1.
		return addSuperclassByNameInScope(anClass, compare, ShowScope
				.getByValue(1));
	}

	/**
	 * Adds a superclass to the EditModel and its underlying model
	 * 
	 */
	public ClassifierEditModel addSuperclassByNameInScope(String anClass,
			AddedModelsCollector compare, final ShowScope scope) {
		// An unknown type name shows an error dialog on the UI thread through syncExec and returns
		// null. In package scope a super from a different package name is ignored, and the check
		// is skipped when either package fragment is missing. Otherwise addGeneralizedType runs
		// with doSync set.
		final IType superclassType = UMLJavaBridge
				.findTypeByName(getProject(), anClass);

		if (superclassType == null) {
			Display.getDefault().syncExec(new Runnable() {

				public void run() {
					MessageDialog.openError(UMLPlugin.getActiveShell(),
							Messages.getMessage(302),
							Messages.getFormattedMessage(303, anClass));
				}

			});
			return null;
		}

		if (scope == ShowScope.inPackage) {
			IPackageFragment fragment = getPackageFragment();
			if (fragment != null) {
				String packageName = fragment.getElementName();
				IPackageFragment superFragment = superclassType
						.getPackageFragment();
				if (superFragment != null) {
					String superPackage = superFragment.getElementName();
					if (!superPackage.equals(packageName)) {
						// Just ignore classifiers from other packages
						return null;
					}
				}
			}
		}

		return addGeneralizedType(superclassType, compare, true, scope);
	}

	/**
	 * Returns the union of the bounds of the subclassifiers of the incoming
	 * generalizations, or null if there are none.
	 * 
	 * @return org.eclipse.draw2d.geometry.Rectangle
	 */
	public Rectangle getGeneralizationBounds() {
		Rectangle rect = null;
		Rectangle tmp;

		for (Iterator it2 = getEditModel().getInWires().iterator(); it2.hasNext();) {
			Object nextObj = it2.next();
			if (nextObj instanceof GeneralizationEditModel) {
				GeneralizationEditModel model1 = (GeneralizationEditModel) nextObj;
				// The union grows with each subclass. Example: (0,0,100,50) and (200,0,100,50)
				// give (0,0,300,50). The result is null when there is no incoming generalization.
				tmp = model1.getSource().getFigureBounds();
				if (rect == null) {
					rect = new Rectangle(tmp);
				} else {
					rect.union(tmp);
				}
			}
		}
		return rect;
	}

	public void setScope(AddedModelsCollector cmp, ShowScope scope) {
		// Add all parent classes within that given scope
		IType[] classes = getSuperclasses();
		// Each supertype is resolved again by its fully qualified name, so one that findTypeByName
		// cannot find again produces the error dialog.
		for (int i = 0; i < classes.length; i++) {
			addSuperclassByNameInScope(classes[i].getFullyQualifiedName(), cmp, scope);
		}
	}

	/**
	 * Adds the associations of the classifier within the given scope.
	 * 
	 * @param scope
	 *            the scope (package, all, project )
	 */
	public void applyScope(AddedModelsCollector cmp, ShowScope scope) {
		// Lays out new associated types in a row right of this figure: the rectangle starts 30
		// past its right edge and moves its width plus 50 after each non-null result. Example:
		// bounds (100,50,120,60) start at (250,50) and move to (420,50) after one association;
		// each new target lands another 100 right of the rectangle.
		int diff = 30;
		Rectangle rect = getEditModel().getFigureBounds();
		rect.translate(rect.width + diff, 0);
		/*
		 * Add any associations that are currently in existence if the scope
		 * allows it
		 */
		Association[] associations = getAssociations();
		for (int i = 0; i < associations.length; i++) {
			AssociationEditModel aem = this.createAssociationEditModel(cmp,
					associations[i], rect, scope);
			if (aem == null) {
				continue;
			}
			rect.translate(rect.width + 50, 0);
			aem.refresh();

		}
	}

	/**
	 * Adds the associations of the non-static owned properties within the
	 * given scope.
	 * 
	 * @param scope
	 *            the scope (package, all, project )
	 */
	public void resetScope(AddedModelsCollector cmp, ShowScope scope) {
		// Same layout as applyScope, but driven by the non-static owned properties through
		// addPropertyAssociation instead of by the association list.
		int diff = 30;
		Rectangle rect = getEditModel().getFigureBounds();

		rect.translate(rect.width + diff, 0);
		/*
		 * Add any associations that are currently in existence if the scope
		 * allows it
		 */
		Property[] props = getOwnedProperties();
		for (int i = 0; i < props.length; i++) {
			if (props[i].isStatic()) {
				continue;
			}
			AssociationEditModel aem = addPropertyAssociation(
					props[i], rect, scope);
			if (aem == null) {
				continue;
			}
			rect.translate(rect.width + 50, 0);
			aem.refresh();
		}
	}

	private AssociationEditModel findAssociationEditModel(Property prop) {
		// Returns the wire whose source object is the property itself, or an association one of
		// whose ends has the same type and name as the property. Wires without a source object are
		// skipped.
		Type type = prop.getType();
		AssociationEditModel[] models = ((ClassifierEditModel) getEditModel())
				.getAssociations();
		String name = prop.getName();

		for (int i = 0; i < models.length; i++) {
			AssociationEditModel wire = models[i];
			Object smobj = wire.getSourceObject();
			if (smobj == null) {
				continue;
			}
			if (smobj == prop) {
				return wire;
			}
			if (smobj instanceof Association) {
				Association assoc = (Association) smobj;
				List oppRoles = HelperFactory.association
						.getConnections(assoc);
				for (Iterator itr = oppRoles.iterator(); itr.hasNext();) {
					Property oppRole = (Property) itr.next();
					if (oppRole.getType().equals(type)
							&& oppRole.getName().equals(name)) {
						return wire;
					}
				}
			}
		}
		return null;
	}

	private AssociationEditModel findAssociationWire(Association aso) {
		// Matches the wire's source object by identity only.
		AssociationEditModel[] models = ((ClassifierEditModel) getEditModel())
				.getAssociations();

		for (int i = 0; i < models.length; i++) {
			AssociationEditModel wire = models[i];
			Object smobj = wire.getSourceObject();
			if (smobj == null) {
				continue;
			}
			if (smobj == aso) {
				return wire;
			}
		}
		return null;
	}

	/**
	 * Adds an association to the EditModel and its underlying model
	 * 
	 * @param prop
	 *            the property
	 */
	private AssociationEditModel addPropertyAssociation(Property prop,
			Rectangle r, ShowScope scope) {
		// Properties without a type give no wire. An existing wire is reused before scope checks;
		// scope value 2 drops types outside the parent's package path and 0 drops types without an
		// edit model. A new target is placed 100 past the right edge of r and added to the parent
		// schema model.
		IProject project = getProject();
		Type provider = prop.getType();
		if (provider == null) {
			// Do not show associations for which no valid type exists.
			return null;
		}
		AssociationEditModel tmpModel = findAssociationEditModel(prop);

		if (tmpModel != null) {
			return tmpModel;
		}

		SchemaEditModel parent = (SchemaEditModel) getEditModel().getPreviousSibling();
		SchemaEditModel tgt = parent.findEditModel(provider);
		if (scope.getValue() == 2
				&& !parent.getPath().equals(
						UMLModelHelper.getPackageName(provider))) {
			// Just ignore associations from other packages
			return null;
		}
		if (scope.getValue() == 0 && tgt == null) {
			// Ignore all still not existent classes
			return null;
		}

		EditModelFactory factory = parent.getController().getEditFactory();
		if (tgt == null) {
			tgt = factory.createEditModel(project, provider, parent);
			Point loc = r.getLocation();
			loc.translate(r.width + 100, 0);
			tgt.setLocation(loc);
			parent.addChild(tgt);
		}
		AssociationEditModel association = parent.getController()
				.getEditModelFactory().createAssociation();
		association.setSource(getEditModel());
		association.setTarget(tgt);
		association.addElementTo(new AssociationEditPart(association, prop, project,
				getEditModel().getController()), parent);

		association.reconnect();
		return association;
	}

	public void refreshScope(AddedModelsCollector cmp, ShowScope scope) {
		// Add all subclasses within that given scope
		IType[] classes = getSubclassesInScope(scope);
		for (int i = 0; i < classes.length; i++) {
			addClassifierModel(classes[i], cmp, scope);
		}
	}

	/**
	 * Synchronize the classifier below the current level
	 * 
	 * @param e
	 *            tree with the current selected elements
	 * @param cmp
	 *            added models to our diagram
	 */
	public void setMemberScope(MemberFigure e, AddedModelsCollector cmp,
			ShowScope scope) {
		// Reconciles shown subclasses with the selected nodes of e. Models from getAttributeList
		// are keyed by their synchronizer's Java type, and Hashtable rejects null, so each needs
		// one. Selected types already present leave the table and are reused; others are added,
		// then selected and expanded through addInheritedMembers.
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();

		List oldList = model.getAttributeList();
		Hashtable hs = new Hashtable();

		for (Iterator it = oldList.iterator(); it.hasNext();) {
			ClassifierEditModel sub = (ClassifierEditModel) it.next();
			IType jType = ((ClassifierEditSynchronizer) sub.getLayout())
					.getJavaType();
			hs.put(jType, sub);
		}
		for (Iterator it = e.iterator(); it.hasNext();) {
			MemberFigure crrntNod = (MemberFigure) it.next();
			IType newType = (IType) crrntNod.getElement();
			ClassifierEditModel crrntModel = null;

			if (hs.containsKey(newType)) {
				hs.remove(newType);
				crrntModel = getEditModelForType(newType);
			} else {
				crrntModel = addClassifierModel(newType, cmp, scope);
			}
			if (crrntModel == null) {
				continue;
			}
			cmp.setSelected(crrntModel);
			crrntModel.addInheritedMembers(crrntNod, cmp, scope);
		}
		/*
		 * Hide the subclasses that are no longer selected.
		 */
		GeneralizationEditModel elements[] = model.getSpecializations();
		// Whatever stays in the table was not selected, so its generalization wires and its model
		// are pushed to the collector as hidden.
		for (int i = 0; i < elements.length; i++) {
			if (hs.containsValue(elements[i].getSource())) {
				cmp.pushHidenGeneralizationEditModels(elements[i]);
			}
		}
		Collection elems = hs.values();
		ClassifierEditModel mdl;
		for (Iterator it = elems.iterator(); it.hasNext();) {
			mdl = (ClassifierEditModel) it.next();
			cmp.pushHidenEditModels(mdl);
		}
	}

	/**
	 * Synchronize the classifier above the current level
	 * 
	 * @param e
	 *            tree with the current selected elements
	 */
	public void applyMemberScope(MemberFigure e, AddedModelsCollector cmp,
			ShowScope scope) {
		// Mirror of setMemberScope for supertypes: models from getOperationList are keyed by Java
		// type, missing selections are added through addGeneralizedType with doSync set, and
		// removeInheritedMembers continues upward.
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();

		List oldList = model.getOperationList();
		Hashtable hs = new Hashtable();

		for (Iterator it = oldList.iterator(); it.hasNext();) {
			ClassifierEditModel sub = (ClassifierEditModel) it.next();
			IType jType = ((ClassifierEditSynchronizer) sub.getLayout())
					.getJavaType();
			hs.put(jType, sub);
		}

		for (Iterator it = e.iterator(); it.hasNext();) {
			MemberFigure crrntNod = (MemberFigure) it.next();
			IType newType = (IType) crrntNod.getElement();
			ClassifierEditModel crrntModel = null;

			if (hs.containsKey(newType)) {
				hs.remove(newType);
				crrntModel = getEditModelForType(newType);
			} else {
				crrntModel = addGeneralizedType(newType, cmp, true, scope);
			}
			if (crrntModel == null) {
				continue;
			}
			cmp.setSelected(crrntModel);
			crrntModel.removeInheritedMembers(crrntNod, cmp, scope);
		}
		/*
		 * Hide the superclasses that are no longer selected.
		 */
		GeneralizationEditModel elements[] = model.getGeneralizations();
		// Generalizations whose super model was not selected are hidden together with that model.
		for (int i = 0; i < elements.length; i++) {
			if (hs.containsValue(elements[i].getSuperClassifier())) {
				cmp.pushHidenGeneralizationEditModels(elements[i]);
			}
		}
		Collection elems = hs.values();
		ClassifierEditModel mdl;
		for (Iterator it = elems.iterator(); it.hasNext();) {
			mdl = (ClassifierEditModel) it.next();
			cmp.pushHidenEditModels(mdl);
		}
	}

	/**
	 * Adds a classifier model to the EditModel and its underlying model
	 */
	public ClassifierEditModel addClassifierByName(String aMemberType,
			AddedModelsCollector cmp, ShowScope scope) {
		// A name that findTypeByName cannot resolve passes null on to addClassifierModel.
		IType newType = UMLJavaBridge.findTypeByName(getProject(),
				aMemberType);
		return addClassifierModel(newType, cmp, scope);
	}

	public ClassifierEditModel getEditModelForType(IType newType) {
		IProject project = getProject();
		// Classifiers that ProjectModelFacade does not report as editable are checked first; the
		// edit model is then looked up in the previous sibling schema model and may be null.
		Classifier classifier = ProjectModelFacade.findClassifier(project,
				newType);
		if (!ProjectModelFacade.isEditable(project, classifier)) {
			ProjectModelFacade.checkClassifier(project, classifier, false);
		}
		SchemaEditModel parent = (SchemaEditModel) getEditModel()
				.getPreviousSibling();
		return (ClassifierEditModel) parent.findEditModel(classifier);
	}

	/**
	 * containsModel. Returns whether our edit model is a descendant of the
	 * argument.
	 * 
	 * @param mdl
	 * @return boolean
	 */
	public boolean containsModel(ClassifierEditModel mdl) {
		ClassifierEditModel m_mdl = (ClassifierEditModel) getEditModel();
		return m_mdl.isDescendantOf(mdl);
	}

	/**
	 * hasModel. Returns whether our edit model is an ancestor of the argument.
	 * 
	 * @param mdl
	 * @return boolean
	 */
	public boolean hasModel(ClassifierEditModel mdl) {
		ClassifierEditModel m_mdl = (ClassifierEditModel) getEditModel();
		return m_mdl.isAncestorOf(mdl);
	}

	/**
	 * Adds a classifier model to the EditModel and its underlying model.
	 */
	public ClassifierEditModel addClassifierModel(IType newType,
			AddedModelsCollector cmp, ShowScope scope) {
		// Adds a subclass model and a generalization wire from it to this model. An existing model
		// that this model is an ancestor of is returned without a new wire.
		IProject project = getProject();
		Classifier classfifier = ProjectModelFacade.findClassifier(project,
				newType);
		if (!ProjectModelFacade.isEditable(project, classfifier)) {
			ProjectModelFacade.checkClassifier(project, classfifier, false);
		}
		SchemaEditModel parent = (SchemaEditModel) getEditModel()
				.getPreviousSibling();
		ClassifierEditModel tgt = (ClassifierEditModel) parent
				.findEditModel(classfifier);
		Classifier rootClassifier = UMLModelHelper
				.getRootClassifier(classfifier);
		if (hasModel(tgt)) {
			return tgt;
		}
		if (scope.getValue() == 2
				&& !parent.getPath().equals(
						UMLModelHelper.getPackageName(classfifier))) {
			// Just ignore classifiers from other packages
			return null;
		}

		if (scope.getValue() == 0 && tgt == null) {
			// Ignore all still not existent classes
			return null;
		}
		EditModelFactory factory = parent.getController().getEditFactory();
		// The bounds of the existing subclasses are taken before the new wire exists, so the new
		// subclass is placed beside them rather than inside their union.
		Rectangle bound = getGeneralizationBounds();
		// When neither the subclass nor its root has a model, the root's model is created 100
		// below this model's bottom edge, with y clamped at 0. Example: location (200,40) with
		// height 80 gives (200,220).
		if (tgt == null
				&& (ClassifierEditModel) parent.findEditModel(rootClassifier) == null) {
			// Add the root model below this classifier
			ClassifierEditModel tmpEditModel = (ClassifierEditModel) factory
					.createEditModel(project, rootClassifier, parent);
			cmp.pushAddEditModels(tmpEditModel);
			Point loc = getEditModel().getLocation2();
			loc.translate(0, 100 + getEditModel().getSize().height);

			if (loc.y < 0) {
				loc.y = 0;
			}
			tmpEditModel.setLocation(loc);
			parent.addChild(tmpEditModel);
			tgt = (ClassifierEditModel) parent.findEditModel(classfifier);
		}
		if (tgt == null) {
			return null;
		}
		if (bound != null) {
			// The subclass goes 20 to the right of the union, level with its top. Example: bounds
			// (0,300,300,50) place it at (320,300).
			tgt.setLocation(new Point(bound.x + bound.width + 20, bound.y));
		}
		GeneralizationEditModel gEditModel = parent.getController()
				.getEditModelFactory().createGeneralization();
		// The generalization is found through the subclass's synchronizer with this classifier as
		// argument; the wire runs from the subclass as source to this model as target, and this
		// model's layout is reset before the anchor is set.
		Generalization gen = ((ClassifierEditSynchronizer) tgt.getLayout())
				.findGeneralization((Classifier) getElement());
		gEditModel.setSource(tgt);
		gEditModel.setTarget(getEditModel());
		cmp.pushAddEditModels(gEditModel);

		gEditModel.addElementTo(new GeneralizationConnectionTool(gEditModel, gen,
				project, getEditModel().getController()), parent);

		gEditModel.reconnect();
		((ClassifierEditModel) getEditModel()).resetLayout();
		gEditModel.anchorSourceEndAtTop();

		return tgt;
	}

	public boolean isDiagramEmpty() {
		ClassifierEditModel model = (ClassifierEditModel) getEditModel();
		// Returns the edit model's isExpanded flag; refresh and onChildRemoved work on
		// compartments only when it is false.
		boolean result = model.isExpanded();
		return result;

	}

	/**
	 * @param owner
	 * @return the classifier preference for the owner
	 */
	private UMLClassDiagramClassifierPreference getPreference(
			GraphicalEditModel owner) {
		// The preference is looked up for this classifier model together with the given owner.
		ClassifierEditModel model = (ClassifierEditModel) this
				.getEditModel();
		return ClassifierPreferences.getPreference(
				model, owner);
	}

	@Override
	public String getTitle(String elementName) {
		// Builds a title without the owner's name prefix. A null owner or classifier source object
		// returns elementName unchanged.
		NamedElement model = (NamedElement) getEditModel()
				.getParentEditModel().getSourceObject();
		Classifier classifier;
		classifier = (Classifier) getEditModel().getSourceObject();
		if (classifier == null || model == null) {
			return elementName;
		}
		IStereotypeHelper sh = ProjectModelFacade
				.getStereotypeHelper(getProject());
		// Both names are rendered with class names qualified and variable names unqualified, so
		// the owner prefix can be matched as text.
		Map options = DiagramDefaults.getDefaultOptions();
		options.put("variable qualified name", Boolean.FALSE);
		options.put("class qualified name",
				Boolean.TRUE);
		/*
		 * The owner's name is stripped from the front of the classifier's
		 * name.
		 */
		String ownerName = DiagramDefaults.templateHelper.getTemplateString(
				model, sh, options);
		String name = DiagramDefaults.templateHelper.getTemplateString(
				classifier, sh, options);
		// When the classifier's name starts with the owner's name, the owner and one separator
		// character are cut off, and every '$' becomes '.'. Example: owner com.a.Outer and name
		// com.a.Outer.Inner give Inner, while Outer$Inner becomes Outer.Inner.
		if (!(ownerName == null || ownerName.trim().length() <= 0)) {
			ownerName = UMLJavaBridge.stripArrayDimensions(ownerName);
			if (name.startsWith(ownerName)) {
				name = name.substring(ownerName.length() + 1);
			}
		}
		return name.replace('$', '.');
	}
}
