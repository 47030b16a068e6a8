/*
 * Serves one Java project's UML model to diagram editors and keeps it in step with Java changes.
 * Almost every call is handed to a UMLModelMapper created on a ProjectContextHandle for the
 * project, directly or through the mapper's repository. On top of that this class keeps a dirty
 * flag, raised by changing calls and cleared by a successful save, and sets of hidden and read
 * only elements. Java changes are replayed between beginUpdate and endUpdate; moves are recorded
 * as Java id changes that endUpdate applies before closing the mapper's session.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.IMapperContextHandle;
import com.obvelin.uml.common.uml2.model.IUML2JavaAnnotation;
import com.obvelin.uml.common.uml2.model.IUMLModelRepository;
import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.common.uml2.model.UMLModelMapper;
import com.obvelin.uml.diagram.DefaultElementHolder;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.UMLModelService;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

/**
 * The UML model of one Java project. The model is held by a UMLModelMapper built on the project's
 * mapper context; every lookup and change goes through that mapper and its repository. The
 * refactoring participants and the builder apply Java changes between beginUpdate and endUpdate.
 */
public class ProjectOperation extends ProjectOperationBase implements UMLModelService {
	/**
	 * Used to look up the Java package that stands for a UML package.
	 */
	private final IProject project;
	/**
	 * Created once and never replaced; the repository is fetched from it on each use.
	 */
	private final UMLModelMapper mapper;
	/**
	 * Compared by identity in isEditorSupported.
	 */
	private IDiagramEditor editor;
	private DiagramEditModel editModel;
	/**
	 * Set through setReadOnly and read by open, which saves when this and dirty are both true.
	 */
	private boolean autoSave;
	/**
	 * Raised by changing calls and by endUpdate; cleared only by a successful save.
	 */
	private boolean dirty;
	/**
	 * Elements deselected with setSelected; they are not selectable until selected again.
	 */
	private final Set hiddenElements = new HashSet();
	/**
	 * Elements added by updateNamedElement with delegate true; hasName and canRemoveElement read
	 * this set.
	 */
	private final Set readOnlyElements = new HashSet();

	/**
	 * The monitor goes to the mapper's constructor.
	 */
	public ProjectOperation(IProject project, IProgressMonitor monitor) {
		this.project = project;
		this.mapper = new UMLModelMapper(new ProjectContextHandle(project), monitor);
	}

	private IMapperContextHandle getContextHandle() {
		return mapper.getContextHandle();
	}

	private IUMLModelRepository getRepository() {
		return mapper.getRepository();
	}

	// ---- Java changes queued by the resource listener (ProjectOperationBase)

	public void beginUpdate() {
		// Opens the mapper's refactoring session that the following add, remove and move calls
		// belong to.
		mapper.refactorStart();
	}

	/**
	 * Model ids renamed during the session are carried over before the session closes.
	 */
	public void endUpdate(IProgressMonitor monitor) {
		// Id changes collected by rebind are applied only when there are any, and before
		// refactorEnd closes the session.
		if (!mapper.changeIDMapIsEmpty()) {
			mapper.updateChangeModelID(mapper.getChangeIDMap(), monitor);
		}
		mapper.refactorEnd();
		// Marked dirty even when the session changed nothing.
		dirty = true;
	}

	public void addElement(IJavaElement element, boolean option) {
		// option is not used; undoAddElement removes the same element again.
		mapper.registeAddJavaElement(element);
	}

	public void undoAddElement(IJavaElement element) {
		mapper.removeJavaElement(element);
	}

	public void removeElement(IJavaElement element) {
		mapper.removeJavaElement(element);
	}

	public void undoRemoveElement(IJavaElement element) {
		mapper.registeAddJavaElement(element);
	}

	public void moveElement(IJavaElement fromElement, IJavaElement toElement) {
		// Undo calls rebind with the two elements swapped, recording the reverse move.
		rebind(fromElement, toElement);
	}

	public void undoMoveElement(IJavaElement fromElement, IJavaElement toElement) {
		rebind(toElement, fromElement);
	}

	public void replaceElement(IJavaElement fromElement, IJavaElement toElement) {
		// Only the mapper's key changes from the old Java id to the new one; unlike a move, the
		// model element is not resynced.
		mapper.replaceKey(getContextHandle().getJavaID(fromElement), getContextHandle().getJavaID(toElement));
	}

	public void undoReplaceElement(IJavaElement fromElement, IJavaElement toElement) {
		mapper.replaceKey(getContextHandle().getJavaID(toElement), getContextHandle().getJavaID(fromElement));
	}

	public void changeType(IType type, boolean option) {
		// The cached annotation is dropped before update is enabled; undo only drops it.
		mapper.clearJavaAnnotation(type);
		mapper.enableUpdate(type);
	}

	public void undoChangeType(IType type) {
		mapper.clearJavaAnnotation(type);
	}

	/**
	 * The model element of from records the rename and follows the Java element to its new place.
	 */
	private void rebind(IJavaElement from, IJavaElement to) {
		// The id change is recorded even when from has no model element, so endUpdate still
		// carries it over.
		mapper.changeIDMapPut(getContextHandle().getJavaID(from), getContextHandle().getJavaID(to));
		NamedElement model = mapper.getModel(from);
		if (model != null) {
			// Elements without a model element are recorded only, not resynced.
			mapper.resyncModel(model, to);
		}
	}

	// ---- UMLModelService

	public IDependencyCapture getDependencyCapture() {
		return mapper.getDependencyCapture();
	}

	public void setEditModel(DiagramEditModel aDiagram) {
		editModel = aDiagram;
	}

	public org.eclipse.uml2.uml.Package getPackage(IPackageFragment packageFragment) {
		return mapper.bindsJavaToUML(packageFragment);
	}

	public void setEditor(IDiagramEditor editor) {
		this.editor = editor;
	}

	public IStereotypeHelper getStereotypeHelper() {
		return mapper.getStereotypeHelper();
	}

	public void addMembers(Classifier classifier, List elements) {
		mapper.reverseClassifier(classifier, elements);
	}

	public Classifier findClassifier(IType type) {
		return mapper.bindsClassContents(type);
	}

	public HashMap getMapping() {
		// Ids of the whole project resource mapped to their elements, built anew on each call.
		return getRepository().getAllModelIDs();
	}

	public void collectElements(IJavaElement ije, Collection collection) {
		mapper.collectUMLModels(ije, collection);
	}

	public Classifier getClassifier(IType type, boolean createIfNotExist) {
		if (createIfNotExist) {
			// With createIfNotExist the mapper binds the type, which may create its classifier;
			// otherwise only an existing model element is returned, and one that is not a
			// classifier gives null.
			return mapper.bindsJavaToUMLModel(type);
		}
		NamedElement model = mapper.getModel(type);
		return model instanceof Classifier ? (Classifier) model : null;
	}

	public Classifier resolveClassifier(Classifier classifier, boolean isPrimitiveType) {
		// isPrimitiveType is not used; the classifier's contents are bound again.
		return mapper.bindsClassContents(classifier);
	}

	public Element findElement(String id) {
		return mapper.resolveModel(id);
	}

	public Classifier createClassifier(IType type, boolean member) {
		// member is not used.
		return mapper.bindsJavaToUMLModel(type);
	}

	/**
	 * A classifier is editable when its Java type exists in source form.
	 */
	public boolean isLinked(Classifier container) {
		// A type that cannot be found, no longer exists or is read only, as a type from a library
		// jar is, leaves the classifier unlinked.
		IType type = getContextHandle().findJavaType(container);
		return type != null && type.exists() && !type.isReadOnly();
	}

	public void setSelected(NamedElement element, boolean selected) {
		// Deselecting hides the element and selecting shows it again; the model is not touched.
		if (selected) {
			hiddenElements.remove(element);
		} else {
			hiddenElements.add(element);
		}
	}

	/**
	 * True when the element is bound to a Java element of the project and not hidden.
	 */
	public boolean isSelectable(NamedElement element) {
		// Both tests must hold; an element that is not hidden but has no mapper entry for its UML
		// id is not selectable.
		return !hiddenElements.contains(element) && mapper.getModel(getContextHandle().getUMLID(element)) != null;
	}

	/**
	 * A dependency holds while it has both ends in the model.
	 */
	public boolean acceptsDependency(Dependency d) {
		// Clients, suppliers and a package are all required; a dependency with no nearest package,
		// such as one not yet placed in the model, is rejected.
		return !d.getClients().isEmpty() && !d.getSuppliers().isEmpty() && d.getNearestPackage() != null;
	}

	/**
	 * Dependencies found by the dependency analysis come back with the next analysis; only those
	 * the user drew can be removed.
	 */
	public boolean canRemoveDependency(Dependency dep) {
		// One auto detected stereotype among those applied is enough to refuse removal; a
		// dependency with none can be removed.
		for (Iterator it = dep.getAppliedStereotypes().iterator(); it.hasNext();) {
			if (DescriptionUtil.isAutoDetectedStereotype((Stereotype) it.next())) {
				return false;
			}
		}
		return true;
	}

	public void setElementDirty(Element element, boolean dirty) {
		// The flag can only be raised here: passing false leaves a dirty operation dirty, and only
		// save clears it.
		this.dirty = this.dirty || dirty;
	}

	public boolean hasName(NamedElement element) {
		return readOnlyElements.contains(element);
	}

	public void updateNamedElement(NamedElement element, boolean delegate) {
		if (delegate) {
			readOnlyElements.add(element);
		} else {
			readOnlyElements.remove(element);
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setReadOnly(boolean status) {
		// status switches the auto save flag that open reads.
		autoSave = status;
	}

	public boolean applyAnnotation(IUML2JavaAnnotation d) throws JavaModelException {
		// Each classifier of the repository's model is handed to the annotation; false reports a
		// JavaModelException the repository logged.
		return getRepository().copyIntoJavaDoc(d);
	}

	public org.eclipse.uml2.uml.Package findPackage(IPackageFragment fragment) {
		return mapper.findPackage(fragment);
	}

	public Association[] getAssociations(Type source) {
		return getRepository().findAssociations(source);
	}

	public Association[] getAssociationsBetween(Type end, Type parent) {
		return getRepository().findAssociations(end, parent);
	}

	public Property[] getProperties(Type type) {
		// Far ends of the type's associations, as the mapper finds them.
		return mapper.findAssociationEnds(type);
	}

	public Generalization findGeneralization(Classifier specialcl, Classifier cl) {
		return getRepository().findGeneralization(specialcl, cl);
	}

	public Property createAttribute(Type parent, Type parentType, String xmiId) {
		// Both ends are 0..1 with no aggregation; xmiId goes where createProperty takes typeName,
		// and the association end typed by parentType is returned.
		return createProperty(parent, true, AggregationKind.NONE_LITERAL, xmiId, 0, 1, null, parentType, false,
				AggregationKind.NONE_LITERAL, null, 0, 1);
	}

	public boolean hasAttribute(Classifier classifier, String componentName) {
		return getContextHandle().findClassifierAttribute(classifier, componentName) != null;
	}

	public State getState(String szProperty) {
		// Always null.
		return null;
	}

	public Property createProperty(Type owner, boolean namesLower, AggregationKind aggregationOne, String typeName,
			int low1, int upper1, String visibility1, Type type, boolean isStatic, AggregationKind aggregationTwo,
			String attName, int low2, int upper2) {
		// Marked dirty before the repository call, so a call that throws still leaves the flag
		// set.
		dirty = true;
		return getRepository().createAssociationWithEnds(owner, namesLower, aggregationOne, typeName, low1, upper1,
				visibility1, type, isStatic, aggregationTwo, attName, low2, upper2);
	}

	public DefaultElementHolder createGraphicalElement(int kind, GraphicalEditModel source, GraphicalEditModel target,
			String id, Point absLocation, Dimension size, GraphicalEditModel parent) {
		// Always null.
		return null;
	}

	/**
	 * The dependency is owned by the nearest package of its client.
	 */
	public Dependency createDependency(EClass klass, NamedElement source, NamedElement target) {
		// klass must describe Dependency or one of its subclasses; any other class fails the cast.
		Dependency dependency = (Dependency) UMLFactory.eINSTANCE.create(klass);
		// The dependency joins source's nearest package before clients and suppliers are set; a
		// source outside any package has no nearest package and fails here.
		source.getNearestPackage().getPackagedElements().add(dependency);
		dependency.getClients().add(source);
		dependency.getSuppliers().add(target);
		dirty = true;
		return dependency;
	}

	/**
	 * The dependencies that have target as supplier.
	 */
	public Collection getReferences(Element target) {
		Collection result = new ArrayList();
		// Without a root package there is nothing to search and the list stays empty.
		org.eclipse.uml2.uml.Package root = getRootPackage();
		if (root == null) {
			return result;
		}
		// Every element under the root is checked, so each call walks the whole model.
		for (Iterator it = root.eAllContents(); it.hasNext();) {
			EObject next = (EObject) it.next();
			if (next instanceof Dependency && ((Dependency) next).getSuppliers().contains(target)) {
				result.add(next);
			}
		}
		return result;
	}

	/**
	 * The dependencies that have target as client.
	 */
	public Collection getDependents(Element target) {
		if (!(target instanceof NamedElement)) {
			// An element that is not a NamedElement cannot be a client and gets an empty list.
			return new ArrayList();
		}
		// The repository returns a copy of the client dependencies.
		return getRepository().getClientDependency((NamedElement) target);
	}

	public Collection getRelated(Element namedElement) {
		// Direct owned elements only.
		return namedElement.getOwnedElements();
	}

	public Generalization createGeneralization(Classifier specialcl, Classifier cl) {
		dirty = true;
		return getRepository().createGeneralization(specialcl, cl);
	}

	public void removeAssociation(Association ass) {
		dirty = true;
		getRepository().deleteObject(ass);
	}

	/**
	 * Drops the caches and leaves the state a diagram load set.
	 */
	public void reset() {
		mapper.endDiagramLoad();
	}

	public void removeElement(Element element) {
		dirty = true;
		// Marked dirty, then the mapper removes the model element.
		mapper.removeModel(element);
	}

	/**
	 * An element is kept while its Java element is read only.
	 */
	public boolean canRemoveElement(Element element) {
		// True only for named elements registered through updateNamedElement with delegate true;
		// every other element gives false.
		return element instanceof NamedElement && hasName((NamedElement) element);
	}

	/**
	 * The property follows its Java member again through its classifier.
	 */
	public void updateProperty(Property property, IProgressMonitor monitor) {
		// A property without an owning class, such as one owned by an association or an interface,
		// is left as it is.
		if (property.getClass_() != null) {
			mapper.bindsClassContents(property.getClass_());
		}
	}

	public void checkLicense(IProgressMonitor monitor) {
		HiddenLicenseManager.check(DiagramKind.instance);
	}

	public void setMultiplicity(Property property, Multiplicity multiplicity) {
		// Lower and upper are copied unchanged from the multiplicity; no range check is made here.
		property.setLower(multiplicity.getLower());
		property.setUpper(multiplicity.getUpper());
		dirty = true;
	}

	public Multiplicity getMultiplicity(Property property) {
		return new Multiplicity(property.getLower(), property.getUpper());
	}

	public int getLevel(NamedElement element) {
		return mapper.getDimension(element);
	}

	public void setLevel(NamedElement element, int info) {
		mapper.setDimension(element, info);
	}

	public boolean isActive() {
		// True after the repository loaded a saved model; load clears that flag.
		return getRepository().hasRepository();
	}

	public org.eclipse.uml2.uml.Package createPackage(String str, IPackageFragment fragment) {
		return mapper.getPackage(str, fragment);
	}

	public void refresh(IProgressMonitor monitor) {
		mapper.reset(monitor);
	}

	public boolean isEditorSupported(IDiagramEditor editor) {
		// Identity with the editor set by setEditor; a null editor is never supported.
		return editor != null && editor == this.editor;
	}

	public void load(IProgressMonitor monitor) throws CoreException {
		// The repository flag is cleared before the mapper resets; isActive reads it.
		getRepository().clearHasRepository();
		mapper.reset(monitor);
	}

	/**
	 * Writes the project's UML resource.
	 */
	public void save(IProgressMonitor monitor) throws CoreException {
		// Without a resource nothing is written and the dirty flag stays as it is.
		if (getRepository().getResource() == null) {
			return;
		}
		try {
			// No save options are passed.
			getRepository().getResource().save(null);
			// Cleared only after the resource was written.
			dirty = false;
		} catch (IOException e) {
			// The IOException becomes a CoreException with error severity, code 0 and the
			// exception as cause.
			throw new CoreException(new Status(IStatus.ERROR, "com.obvelin.uml.std", 0, e.toString(), e));
		}
	}

	public void exportUnits(ICompilationUnit[] units, String folderName, IExporter exporter, IProgressMonitor monitor)
			throws IOException {
		mapper.exportModelAs(units, folderName, exporter, monitor);
	}

	public void rebuild(IProgressMonitor monitor) throws CoreException {
		mapper.reset(monitor);
	}

	public void dispose() {
		// A null monitor is passed to the reset.
		mapper.reset(null);
	}

	/**
	 * Saves the model when auto save is on.
	 */
	public void open() {
		// Nothing is written unless auto save is on and something changed since the last save; a
		// failed save is printed and dirty stays set.
		if (autoSave && dirty) {
			try {
				save(null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	public void applyProfile(ProfileDescription profileDescription) {
		getRepository().applyProfile(profileDescription);
	}

	public void removeProfile(ProfileDescription profile) {
		// The cast picks the repository's Object overload, which loads the profile from the
		// description before unapplying it.
		getRepository().unapplyProfile((Object) profile);
	}

	public Collection getAllElements() {
		return null;
	}

	public IClassifierAnnotation getClassAnnotation(IType type) {
		return mapper.getJavaAnnotation(type);
	}

	public IPropertyAnnotation getFieldAnnotation(IField field) {
		// Field annotations are found through the annotation of the declaring type; a type without
		// one gives null.
		IClassifierAnnotation annotation = mapper.getJavaAnnotation(field.getDeclaringType());
		return annotation == null ? null : annotation.findAttributeAnnotation(field);
	}

	public IMethodAnnotation getMethodAnnotation(IMethod method) {
		IClassifierAnnotation annotation = mapper.getJavaAnnotation(method.getDeclaringType());
		return annotation == null ? null : annotation.findMethodAnnotation(method);
	}

	/**
	 * The model elements of the Java package the UML package stands for.
	 */
	public Collection getProfileElements(org.eclipse.uml2.uml.Package pack) {
		Collection result = new ArrayList();
		// The Java package is found by the UML package's qualified name; when none exists the list
		// stays empty.
		IPackageFragment fragment = UMLModelHelper.findPackage(project, UMLModelHelper.getUMLFullQualifiedName(pack));
		if (fragment != null) {
			mapper.collectUMLModels(fragment, result);
		}
		return result;
	}

	/**
	 * True when a Java package of the project stands for the UML package.
	 */
	public boolean isProfileApplied(org.eclipse.uml2.uml.Package pack) {
		// Same lookup as getProfileElements, reduced to whether the package exists.
		return UMLModelHelper.findPackage(project, UMLModelHelper.getUMLFullQualifiedName(pack)) != null;
	}

	public void flush() {
	}

	public void handleAdded(IJavaElement element) {
	}

	public void handleMoved(IJavaElement from, IJavaElement to) {
	}

	public void handleReplaced(IJavaElement element, IJavaElement sibling) {
	}

	public void handleTypeRemoved(IType type) {
	}

	public void handleRemoved(IJavaElement element) {
	}

	/**
	 * The model element follows the changed Java element.
	 */
	public void handleChanged(IJavaElement element) {
		// Only elements already bound are resynced; the change does not create a model element.
		NamedElement model = mapper.getModel(element);
		if (model != null) {
			mapper.resyncModel(model, element);
		}
	}

	/**
	 * The classifier of type takes the type's structure; with removed set its contents are read
	 * again as well.
	 */
	public void handleSelected(IJavaElement element, boolean removed) {
		// Anything but a type is ignored.
		if (!(element instanceof IType)) {
			return;
		}
		Classifier classifier = mapper.bindsJavaToUMLModel((IType) element);
		// Contents are bound again only with removed set and a classifier bound.
		if (removed && classifier != null) {
			mapper.bindsClassContents(classifier);
		}
	}

	public void handleMovedTo(IJavaElement from, IJavaElement to) {
	}

	public void handleCopied(IJavaElement from, IJavaElement to) {
	}

	public void importType(IType type, boolean refresh) {
	}

	public void handleDeleted(IJavaElement element) {
		dirty = true;
		// Marked dirty before the mapper drops the element.
		mapper.removeJavaElement(element);
	}

	public void synchronize(IProgressMonitor monitor) {
	}

	public org.eclipse.uml2.uml.Package getRootPackage() {
		return mapper.getPackageRoot();
	}

	public UMLModelManagerState getCurrentState() {
		return mapper.getState();
	}

	public UMLModelManagerState getSavedState() {
		return mapper.popState();
	}

	public void restoreState(UMLModelManagerState newState) {
		mapper.pushState(newState);
	}

	/**
	 * Leaves newState when it is still the current one.
	 */
	public UMLModelManagerState saveState(UMLModelManagerState newState) {
		return mapper.popState(newState);
	}

	/**
	 * The type's annotations are read again and its classifier follows them.
	 */
	public void updateType(IType type, IProgressMonitor monitor) {
		// Cached annotations are dropped before the type's contents are bound again.
		mapper.clearJavaAnnotation(type);
		mapper.bindsClassContents(type);
	}

	public String resolveName(IType sourceType, String typeName) {
		return mapper.resolveQualifiedName(sourceType, typeName);
	}
}
