/*
 * Keeps one project's UML model in a single UML resource and creates, finds, links and deletes its
 * elements. Every creating method ends in register, which gives the new element the next value of
 * counter as its resource id, so the counter has to stay ahead of every id in use; saveCounter and
 * loadCounter carry it across sessions. Association lookups start from findAssociationEnds(Type),
 * which yields the far ends of a type's associations, and the other finders filter that result by
 * type and role name. Profiles and saved models are loaded through the same resource set as the
 * project resource, and a successful load marks the repository as backed by a saved model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.IUML2JavaAnnotation;
import com.obvelin.uml.common.uml2.model.IUMLModelRepository;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.project.properties.ProfileDescription;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * The UML model of one project, held in a UML resource of its own. Every element it creates gets
 * an id from the repository's counter, so ids stay unique while the counter is saved with the
 * model's id map.
 */
public class ProjectModelRepository implements IUMLModelRepository {
	/**
	 * Used only to check whether the model file exists on disk.
	 */
	private final IProject project;
	/**
	 * Holds the project resource and every resource loaded later, saved models and profiles alike,
	 * so a profile URI given twice resolves to the resource already loaded.
	 */
	private final ResourceSet resourceSet = new ResourceSetImpl();
	/**
	 * Holds the model and its id map; every id from setID and load is written here.
	 */
	private final UMLResource resource;
	/**
	 * Root of the resource; elements created without a namespace end up directly under it.
	 */
	private final Model model;
	/**
	 * Last id handed out. Ids are its decimal string after a pre-increment, so with the counter at
	 * 0 the first id is "1".
	 */
	private long counter;
	/**
	 * Set by load and cleared by clearHasRepository; hasRepository reads it.
	 */
	private boolean repository;

	/**
	 * Builds an empty model only: nothing is read from disk and the monitor is not used, so load
	 * must be called to bring in a saved model.
	 */
	public ProjectModelRepository(IProject project, IProgressMonitor monitor) {
		this.project = project;
		// Without this mapping the resource set would not create a UML resource for the .uml
		// extension, and the cast below would fail.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(UMLResource.FILE_EXTENSION,
				UMLResource.Factory.INSTANCE);
		// The resource sits at the project root and is named after the project: a project "shop"
		// gives platform:/resource/shop/shop.uml. createResource does not read the file.
		resource = (UMLResource) resourceSet.createResource(URI.createPlatformResourceURI(project.getFullPath()
				.append(project.getName()).addFileExtension(UMLResource.FILE_EXTENSION).toString(), true));
		model = UMLFactory.eINSTANCE.createModel();
		model.setName(project.getName());
		resource.getContents().add(model);
		// The model is the first element registered, so in a fresh repository it gets id "1".
		setID(model);
	}

	/**
	 * The counter is advanced before use, so within one session no two calls return the same id.
	 */
	private String setID(EObject element) {
		String id = String.valueOf(++counter);
		resource.setID(element, id);
		return id;
	}

	/**
	 * Returns its argument so that creating methods can register and return in one expression.
	 */
	private EObject register(EObject element) {
		setID(element);
		return element;
	}

	/**
	 * The annotation writes the classifier's model back into the Javadoc of its Java type.
	 */
	public boolean copyIntoJavaDoc(IUML2JavaAnnotation uml2JavaAnnotation) {
		// The walk covers every element below the model, nested classifiers included, and the
		// first JavaModelException ends it.
		try {
			for (Iterator it = model.eAllContents(); it.hasNext();) {
				Object next = it.next();
				if (next instanceof Classifier) {
					uml2JavaAnnotation.updateJavaAnnotation((Classifier) next);
				}
			}
		} catch (JavaModelException e) {
			// Classifiers handled before the failure keep what was already written; later ones are
			// not touched.
			PluginLog.logException(e);
			return false;
		}
		return true;
	}

	/**
	 * The type with the qualified name (segments joined by dots) in the model.
	 */
	public Type getType(String qualifiedName) {
		// Resolution starts at the model, so qualified names are relative to it and do not include
		// the model's own name.
		NamedElement element = model;
		// split takes a regular expression, hence the escaped dot; "shop.order.Item" gives three
		// segments.
		String[] segments = qualifiedName.split("\\."); //$NON-NLS-1$
		// The loop stops as soon as a segment is not found and element is null.
		for (int i = 0; i < segments.length && element != null; i++) {
			// Only namespaces own members, so a path that runs through a non-namespace element,
			// such as a property, resolves to null.
			element = element instanceof Namespace ? ((Namespace) element).getOwnedMember(segments[i]) : null;
		}
		// A path that ends at a package or another element that is not a type also gives null.
		return element instanceof Type ? (Type) element : null;
	}

	public Element getModel(String id) {
		// Anything found that is not a UML element, like nothing found at all, gives null.
		EObject element = resource.getEObject(id);
		return element instanceof Element ? (Element) element : null;
	}

	public String getModelID(Element uml) {
		return resource.getID(uml);
	}

	public HashMap getAllModelIDs() {
		// A new map on each call, from id to element for all contents of the resource with the
		// model included; elements without an id are left out.
		HashMap ids = new HashMap();
		for (Iterator it = resource.getAllContents(); it.hasNext();) {
			EObject next = (EObject) it.next();
			String id = resource.getID(next);
			if (id != null) {
				ids.put(id, next);
			}
		}
		return ids;
	}

	public org.eclipse.uml2.uml.Package findRootPackage(String moduleName) {
		// Only direct packages of the model are searched, by name.
		return model.getNestedPackage(moduleName);
	}

	public void deleteAssociationEnd(Property inmodel) {
		// When the end belongs to an association, the whole association is destroyed before the
		// end itself.
		if (inmodel.getAssociation() != null) {
			deleteObject(inmodel.getAssociation());
		}
		deleteObject(inmodel);
	}

	public void deleteObject(Element model) {
		if (model != null) {
			// UML2's destroy removes the element from its container and clears references to and
			// from it.
			model.destroy();
		}
	}

	public void deleteProperty(Property uml2) {
		deleteObject(uml2);
	}

	public void deleteOperation(Operation uml2Operation) {
		deleteObject(uml2Operation);
	}

	public void deleteTargetAssociationEnds(Type start, Type end, String endRole) {
		// Candidates are the ends named endRole on the far side of start; a null role takes them
		// all.
		Property[] ends = findAssociationEnds(start, endRole);
		for (int i = 0; i < ends.length; i++) {
			// Types are compared by identity.
			if (ends[i].getType() == end) {
				deleteAssociationEnd(ends[i]);
			}
		}
	}

	/**
	 * The end stays in the model but no longer navigates its association.
	 */
	public void disableAssociationEnd(Property inmodel) {
		// An end that is a plain attribute, with no association, is left as it is.
		if (inmodel.getAssociation() != null) {
			inmodel.setIsNavigable(false);
		}
	}

	public Property findFirstAssociationEnd(Type source, Type target, String roleName) {
		// No start role is given, so only the type and the end's own name restrict the match; the
		// first end in association order wins.
		Property[] ends = findAssociationEnds(source, target, null, roleName);
		return ends.length > 0 ? ends[0] : null;
	}

	/**
	 * The ends of associations of start typed by end; a null role matches any name.
	 */
	public Property[] findAssociationEnds(Type start, Type end, String startRole, String endRole) {
		List result = new ArrayList();
		Property[] ends = findAssociationEnds(start);
		for (int i = 0; i < ends.length; i++) {
			Property property = ends[i];
			// Type identity first, then the end's name against endRole; a null endRole accepts any
			// name.
			if (property.getType() != end || !matches(property.getName(), endRole)) {
				continue;
			}
			Property opposite = property.getOtherEnd();
			// With a start role set, an end whose association has no other end is dropped. Asking
			// for end role "items" and start role "order" keeps an end named "items" only when its
			// opposite end is named "order".
			if (startRole == null || (opposite != null && matches(opposite.getName(), startRole))) {
				result.add(property);
			}
		}
		return (Property[]) result.toArray(new Property[result.size()]);
	}

	/**
	 * A null role is the wildcard; a null name matches only a null role.
	 */
	private static boolean matches(String name, String role) {
		return role == null || role.equals(name);
	}

	public Property findAssociationEnd(Type start, Type end, String startRole, String endRole) {
		Property[] ends = findAssociationEnds(start, end, startRole, endRole);
		return ends.length > 0 ? ends[0] : null;
	}

	public Property[] findAssociationEnds(Type start, String endRole) {
		List result = new ArrayList();
		Property[] ends = findAssociationEnds(start);
		for (int i = 0; i < ends.length; i++) {
			// The role is matched against the far end's name, not against the end on start's side.
			if (matches(ends[i].getName(), endRole)) {
				result.add(ends[i]);
			}
		}
		return (Property[]) result.toArray(new Property[result.size()]);
	}

	public boolean hasAssociationEnd(Type start, String endRole) {
		return findAssociationEnds(start, endRole).length > 0;
	}

	/**
	 * The ends at the far side of the associations start takes part in.
	 */
	public Property[] findAssociationEnds(Type type) {
		List result = new ArrayList();
		Association[] associations = findAssociations(type);
		for (int i = 0; i < associations.length; i++) {
			// Every member end is checked, so a self association, with both ends typed by type,
			// contributes both of its ends.
			for (Iterator it = associations[i].getMemberEnds().iterator(); it.hasNext();) {
				Property end = (Property) it.next();
				Property opposite = end.getOtherEnd();
				// An end counts when the other end is typed by type, so it is the end seen from
				// type's side.
				if (opposite != null && opposite.getType() == type) {
					result.add(end);
				}
			}
		}
		return (Property[]) result.toArray(new Property[result.size()]);
	}

	public Property[] findOwnedAssociationEnds(Type start) {
		List result = new ArrayList();
		// Types that are not classifiers have no attributes and give an empty array.
		if (start instanceof Classifier) {
			for (Iterator it = ((Classifier) start).getAttributes().iterator(); it.hasNext();) {
				Property property = (Property) it.next();
				// getAttributes lists the classifier's own attributes, so ends owned by an
				// association are not included.
				if (property.getAssociation() != null) {
					result.add(property);
				}
			}
		}
		return (Property[]) result.toArray(new Property[result.size()]);
	}

	public Collection findSpecializations(Classifier classifier) {
		Collection result = new ArrayList();
		// The whole model is walked on each call, and only direct specializations are found, not
		// those several levels down.
		for (Iterator it = model.eAllContents(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof Generalization && ((Generalization) next).getGeneral() == classifier) {
				result.add(((Generalization) next).getSpecific());
			}
		}
		return result;
	}

	public Association[] findAssociations(Type source) {
		// The array is a snapshot; later changes to the type's associations do not reach it.
		List associations = source.getAssociations();
		return (Association[]) associations.toArray(new Association[associations.size()]);
	}

	public Association[] findAssociations(Type start, Type end) {
		List result = new ArrayList();
		Association[] associations = findAssociations(start);
		for (int i = 0; i < associations.length; i++) {
			// Keeps the associations of start that have end among their end types; each
			// association is listed once even when end types both of its ends.
			if (associations[i].getEndTypes().contains(end)) {
				result.add(associations[i]);
			}
		}
		return (Association[]) result.toArray(new Association[result.size()]);
	}

	public Collection getClientDependency(NamedElement namedElement) {
		// A copy, so the caller may change it without touching the element's own list.
		return new ArrayList(namedElement.getClientDependencies());
	}

	private NamedElement place(NamedElement element, Namespace namespace) {
		// A null namespace puts the element directly under the model.
		HelperFactory.namespace.setNamespace(element, namespace == null ? model : namespace);
		register(element);
		return element;
	}

	public org.eclipse.uml2.uml.Class createClass(Namespace namespace) {
		return (org.eclipse.uml2.uml.Class) place(UMLFactory.eINSTANCE.createClass(), namespace);
	}

	public Enumeration createEnumeration(Namespace namespace) {
		return (Enumeration) place(UMLFactory.eINSTANCE.createEnumeration(), namespace);
	}

	public EnumerationLiteral createEnumerationLiteral(Enumeration parent) {
		EnumerationLiteral literal = UMLFactory.eINSTANCE.createEnumerationLiteral();
		// The literal is owned by the enumeration before it gets its id.
		parent.getOwnedLiterals().add(literal);
		register(literal);
		return literal;
	}

	public DataType createDataType(Namespace namespace) {
		return (DataType) place(UMLFactory.eINSTANCE.createDataType(), namespace);
	}

	/**
	 * The property is owned by the given type.
	 */
	public Property createProperty(Type primitiveType) {
		Property property = UMLFactory.eINSTANCE.createProperty();
		// An Enumeration or PrimitiveType is a DataType and takes the last branch; any other type
		// leaves the property without an owner, though it still gets an id.
		if (primitiveType instanceof org.eclipse.uml2.uml.Class) {
			((org.eclipse.uml2.uml.Class) primitiveType).getOwnedAttributes().add(property);
		} else if (primitiveType instanceof Interface) {
			((Interface) primitiveType).getOwnedAttributes().add(property);
		} else if (primitiveType instanceof DataType) {
			((DataType) primitiveType).getOwnedAttributes().add(property);
		}
		register(property);
		return property;
	}

	/**
	 * The operation is owned by the given type.
	 */
	public Operation createOperation(Type dataType) {
		Operation operation = UMLFactory.eINSTANCE.createOperation();
		// Same dispatch as createProperty: classes, interfaces and data types own the operation,
		// and any other type leaves it unowned but registered.
		if (dataType instanceof org.eclipse.uml2.uml.Class) {
			((org.eclipse.uml2.uml.Class) dataType).getOwnedOperations().add(operation);
		} else if (dataType instanceof Interface) {
			((Interface) dataType).getOwnedOperations().add(operation);
		} else if (dataType instanceof DataType) {
			((DataType) dataType).getOwnedOperations().add(operation);
		}
		register(operation);
		return operation;
	}

	/**
	 * A package of the model named by the id.
	 */
	public org.eclipse.uml2.uml.Package createPackage(String id) {
		// The argument becomes the package's name, and the package is a direct child of the model.
		org.eclipse.uml2.uml.Package pkg = model.createNestedPackage(id);
		register(pkg);
		return pkg;
	}

	public Interface createInterface(Namespace namespace) {
		return (Interface) place(UMLFactory.eINSTANCE.createInterface(), namespace);
	}

	/**
	 * Stereotypes of the model's own profiles (not ones the user applied from a file).
	 */
	public boolean isInternalStereotype(Stereotype stereotype) {
		// Profiles are compared by resource identity, so a profile stored in any other resource
		// counts as external.
		return stereotype.getProfile() != null && stereotype.getProfile().eResource() == resource;
	}

	public void applyProfile(Object profile) {
		// A profile is applied as given and a description is loaded first; any other object, or a
		// description whose profile cannot be found, changes nothing.
		if (profile instanceof Profile) {
			model.applyProfile((Profile) profile);
		} else if (profile instanceof ProfileDescription) {
			Profile loaded = loadProfile((ProfileDescription) profile);
			if (loaded != null) {
				model.applyProfile(loaded);
			}
		}
	}

	public void unapplyProfile(Object profile) {
		if (profile instanceof Profile) {
			// The cast sends the call to the Profile overload, which checks that the profile is
			// applied; without it the call would come back to this method.
			unapplyProfile((Profile) profile);
		} else if (profile instanceof ProfileDescription) {
			Profile loaded = loadProfile((ProfileDescription) profile);
			if (loaded != null) {
				unapplyProfile(loaded);
			}
		}
	}

	private Profile loadProfile(ProfileDescription description) {
		// A description without a path gives no profile.
		if (description.getPath() == null) {
			return null;
		}
		// The second argument loads the resource on demand; a missing or unreadable file makes
		// getResource throw rather than return null.
		Resource profileResource = resourceSet.getResource(URI.createURI(description.getPath()), true);
		// The first top-level Profile in the resource is used; a resource with none gives null.
		Object root = EcoreUtil.getObjectByType(profileResource.getContents(), UMLPackage.Literals.PROFILE);
		return (Profile) root;
	}

	/**
	 * Unapplies every profile that is not the model's own.
	 */
	public void keepStandardProfiles() {
		// The applied profiles are copied first because unapplyProfile changes the list being
		// walked.
		for (Iterator it = new ArrayList(model.getAppliedProfiles()).iterator(); it.hasNext();) {
			Profile profile = (Profile) it.next();
			// Only profiles stored in this model's resource, such as the one createStereotype
			// builds, stay applied.
			if (profile.eResource() != resource) {
				model.unapplyProfile(profile);
			}
		}
	}

	public void unapplyProfile(Profile profile) {
		// A profile that is not applied is skipped.
		if (model.isProfileApplied(profile)) {
			model.unapplyProfile(profile);
		}
	}

	public Collection getAppliedProfiles() {
		return model.getAllAppliedProfiles();
	}

	public Stereotype createStereotype(String name) {
		// The profile is the model's nested package named like the model; the last argument
		// creates it on the first call, so all stereotypes go into one profile.
		Profile profile = (Profile) model.getNestedPackage(model.getName(), false, UMLPackage.Literals.PROFILE, true);
		Stereotype stereotype = profile.createOwnedStereotype(name, false);
		register(stereotype);
		return stereotype;
	}

	public Generalization createGeneralization(Classifier specific, Classifier general) {
		// UML2 adds the new generalization to specific; it is registered after that.
		Generalization generalization = specific.createGeneralization(general);
		register(generalization);
		return generalization;
	}

	public Generalization findGeneralization(Classifier specific, Classifier general) {
		return specific.getGeneralization(general);
	}

	public Generalization createGeneralization() {
		return (Generalization) register(UMLFactory.eINSTANCE.createGeneralization());
	}

	/**
	 * An association of start and end in the package of start. The first group of arguments
	 * describes the end typed by start, the second the end typed by end; an end is navigable when
	 * its changeable flag is set and then is owned by the type at the other side.
	 */
	public Property createAssociationWithEnds(Type start, boolean isChangable, AggregationKind aggregateKind,
			String startName, int startMulti, int endMulti, String endName, Type end, boolean isStartChangeable,
			AggregationKind aggregateKind2, String multiplicityName, int lowerEndMulti, int upperEndMulti) {
		Association association = start.createAssociation(isStartChangeable, aggregateKind2, multiplicityName,
				lowerEndMulti, upperEndMulti, end, isChangable, aggregateKind, startName, startMulti, endMulti);
		register(association);
		Property endProperty = null;
		// Both member ends get their own ids after the association's, so one call uses three
		// counter values.
		for (Iterator it = association.getMemberEnds().iterator(); it.hasNext();) {
			Property property = (Property) it.next();
			register(property);
			// When both ends are typed by end, as in a self association, the last end in member
			// order is returned.
			if (property.getType() == end) {
				endProperty = property;
			}
		}
		// A null name leaves the association unnamed.
		if (endName != null) {
			association.setName(endName);
		}
		return endProperty;
	}

	public Association createAssociation() {
		return (Association) register(UMLFactory.eINSTANCE.createAssociation());
	}

	public StateMachine createStateMachine() {
		// Created directly under the model, with no name.
		StateMachine machine = (StateMachine) model.createPackagedElement(null, UMLPackage.Literals.STATE_MACHINE);
		register(machine);
		return machine;
	}

	public State createState(String name) {
		// States, final states and pseudostates are created without an owner; the caller has to
		// add them to a region.
		State state = UMLFactory.eINSTANCE.createState();
		state.setName(name);
		return (State) register(state);
	}

	public FinalState createEnd(String name) {
		FinalState state = UMLFactory.eINSTANCE.createFinalState();
		state.setName(name);
		return (FinalState) register(state);
	}

	public Pseudostate createStart(String start) {
		Pseudostate state = UMLFactory.eINSTANCE.createPseudostate();
		state.setName(start);
		// The pseudostate is an initial one; createHistory differs only in its kind.
		state.setKind(PseudostateKind.INITIAL_LITERAL);
		return (Pseudostate) register(state);
	}

	public Pseudostate createHistory(String name, boolean isDeep) {
		Pseudostate state = UMLFactory.eINSTANCE.createPseudostate();
		state.setName(name);
		// isDeep picks deep history; false gives shallow history.
		state.setKind(isDeep ? PseudostateKind.DEEP_HISTORY_LITERAL : PseudostateKind.SHALLOW_HISTORY_LITERAL);
		return (Pseudostate) register(state);
	}

	public void loadCounter(ObjectInputStream s) {
		try {
			// Taking the larger value keeps a stored counter from moving the counter back: with 5
			// ids handed out and 12 read, the next id is "13"; with 20 handed out and 12 read, it
			// is "21".
			counter = Math.max(counter, s.readLong());
		} catch (IOException e) {
			// On a read failure the counter is kept as it was.
			e.printStackTrace();
		}
	}

	public void saveCounter(ObjectOutputStream s) {
		try {
			// Writes one long, the value loadCounter reads back; the stream has to be at the same
			// position for both calls.
			s.writeLong(counter);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a saved model into this repository; its elements keep their ids.
	 */
	public void load(IFile flatFile, IProgressMonitor monitor) {
		// The file is loaded into the shared resource set and stays there as a separate resource
		// after its elements have moved.
		Resource saved = resourceSet.getResource(URI.createPlatformResourceURI(flatFile.getFullPath().toString(), true),
				true);
		// The first Model at the top of the file is used; a file without one leaves this
		// repository unchanged and the flag unset.
		Model savedModel = (Model) EcoreUtil.getObjectByType(saved.getContents(), UMLPackage.Literals.MODEL);
		if (savedModel == null) {
			return;
		}
		// Copied first because moving each element into this model removes it from savedModel's
		// list.
		for (Iterator it = new ArrayList(savedModel.getPackagedElements()).iterator(); it.hasNext();) {
			EObject element = (EObject) it.next();
			// The element and everything below it, in an order that the ids list follows index for
			// index.
			List contents = new ArrayList();
			contents.add(element);
			for (Iterator c = element.eAllContents(); c.hasNext();) {
				contents.add(c.next());
			}
			// Ids are read while the elements still belong to the saved resource, before the move
			// below.
			List ids = new ArrayList();
			for (Iterator c = contents.iterator(); c.hasNext();) {
				EObject next = (EObject) c.next();
				// A resource that is not a UML resource yields null here, so its elements stay
				// without an id.
				ids.add(saved instanceof UMLResource ? ((UMLResource) saved).getID(next) : null);
			}
			// Moving the element moves its contents too; from here on ids are recorded in this
			// repository's resource.
			model.getPackagedElements().add((org.eclipse.uml2.uml.PackageableElement) element);
			// contents and ids share indexes, so element i gets the id saved for it.
			for (int i = 0; i < contents.size(); i++) {
				String id = (String) ids.get(i);
				if (id != null) {
					resource.setID((EObject) contents.get(i), id);
				}
			}
		}
		// Reached only when a Model was found.
		repository = true;
	}

	public boolean hasDiskRepository() {
		// Checks for a file named as the resource's last segment, such as shop.uml, at the project
		// root, whatever is held in memory.
		return project.getFile(resource.getURI().lastSegment()).exists();
	}

	public Model getRootModel() {
		// The same object as getProjectModel.
		return model;
	}

	/**
	 * True after a saved model was loaded, until clearHasRepository.
	 */
	public boolean hasRepository() {
		return repository;
	}

	public UMLResource getResource() {
		return resource;
	}

	public Model getProjectModel() {
		return model;
	}

	public void clearHasRepository() {
		// Only the flag is cleared; the model and its elements stay.
		repository = false;
	}
}
