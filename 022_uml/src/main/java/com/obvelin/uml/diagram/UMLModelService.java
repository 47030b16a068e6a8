/*
 * Declares the service that maps JDT Java elements onto a UML2 model for diagram editing. It finds
 * or creates packages, classifiers, properties, associations, generalizations and dependencies,
 * and keeps selection, dirty and level flags per element. It receives Java model changes through
 * its handle methods. Loading, saving, rebuilding, refreshing and synchronizing take progress
 * monitors, and manager state objects can be captured and restored.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.IUML2JavaAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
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
import org.eclipse.uml2.uml.Type;

public interface UMLModelService {

	/** Canonical separator for packages */
	String PACKAGE_SEPARATOR = ".";

	IDependencyCapture getDependencyCapture();

	void setEditModel(DiagramEditModel aDiagram);

	org.eclipse.uml2.uml.Package getPackage(IPackageFragment packageFragment);

	void setEditor(IDiagramEditor editor);

	IStereotypeHelper getStereotypeHelper();

	void addMembers(Classifier classifier, List elements);

	/**
	 * Takes only the type, while getClassifier adds a flag for whether a missing classifier is
	 * created.
	 */
	Classifier findClassifier(IType type);

	HashMap getMapping();

	void collectElements(IJavaElement ije, Collection collection);

	/**
	 * With createIfNotExist false, a type that has no classifier yet is not created.
	 */
	Classifier getClassifier(IType type, boolean createIfNotExist);

	Classifier resolveClassifier(Classifier classifier, boolean isPrimitiveType);

	Element findElement(String id);

	Classifier createClassifier(IType type, boolean member);

	boolean isLinked(Classifier container);

	void setSelected(NamedElement element, boolean selected);

	boolean isSelectable(NamedElement element);

	boolean acceptsDependency(Dependency d);

	boolean canRemoveDependency(Dependency dep);

	void setElementDirty(Element element, boolean dirty);

	boolean hasName(NamedElement element);

	void updateNamedElement(NamedElement element, boolean delegate);

	boolean isDirty();

	void setReadOnly(boolean status);

	boolean applyAnnotation(IUML2JavaAnnotation d) throws JavaModelException;

	org.eclipse.uml2.uml.Package findPackage(IPackageFragment fragment);

	Association[] getAssociations(Type source);

	Association[] getAssociationsBetween(Type end, Type parent);

	Property[] getProperties(Type type);

	Generalization findGeneralization(Classifier specialcl, Classifier cl);

	Property createAttribute(Type parent, Type parentType, String xmiId);

	boolean hasAttribute(Classifier classifier, String componentName);

	State getState(String szProperty);

	/**
	 * Takes two aggregation kinds and two lower and upper bound pairs, suffixed one and two,
	 * together with the owner, type name, visibility, target type, static flag and attribute name.
	 */
	Property createProperty(Type owner, boolean namesLower,
			AggregationKind aggregationOne, String typeName, int low1,
			int upper1, String visibility1, Type type, boolean isStatic,
			AggregationKind aggregationTwo, String attName, int low2,
			int upper2);

	/**
	 * The int kind selects what is created between the source and target edit models; the location
	 * is absolute, and the result is returned as a DefaultElementHolder.
	 */
	DefaultElementHolder createGraphicalElement(int kind,
			GraphicalEditModel source, GraphicalEditModel target, String id,
			Point absLocation, Dimension size, GraphicalEditModel parent);

	/**
	 * The EClass argument chooses which Dependency subtype is created between source and target.
	 */
	Dependency createDependency(EClass klass, NamedElement source,
			NamedElement target);

	Collection getReferences(Element target);

	Collection getDependents(Element target);

	Collection getRelated(Element namedElement);

	Generalization createGeneralization(Classifier specialcl, Classifier cl);

	void removeAssociation(Association ass);

	void reset();

	void removeElement(Element element);

	boolean canRemoveElement(Element element);

	void updateProperty(Property property, IProgressMonitor monitor);

	void checkLicense(IProgressMonitor monitor);

	/**
	 * setMultiplicity and getMultiplicity exchange bounds as a Multiplicity value rather than as
	 * separate lower and upper numbers.
	 */
	void setMultiplicity(Property property, Multiplicity multiplicity);

	Multiplicity getMultiplicity(Property property);

	int getLevel(NamedElement element);

	void setLevel(NamedElement element, int info);

	boolean isActive();

	org.eclipse.uml2.uml.Package createPackage(String str,
			IPackageFragment fragment);

	void refresh(IProgressMonitor monitor);

	boolean isEditorSupported(IDiagramEditor editor);

	/**
	 * load, save and rebuild can fail with CoreException, and exportUnits with IOException. Each
	 * takes a progress monitor.
	 */
	void load(IProgressMonitor monitor) throws CoreException;

	void save(IProgressMonitor monitor) throws CoreException;

	void exportUnits(ICompilationUnit[] units, String folderName,
			IExporter exporter, IProgressMonitor monitor) throws IOException;

	void rebuild(IProgressMonitor monitor) throws CoreException;

	void dispose();

	void open();

	void applyProfile(ProfileDescription profileDescription);

	void removeProfile(ProfileDescription profile);

	Collection getAllElements();

	IClassifierAnnotation getClassAnnotation(IType type);

	IPropertyAnnotation getFieldAnnotation(IField field);

	IMethodAnnotation getMethodAnnotation(IMethod method);

	Collection getProfileElements(org.eclipse.uml2.uml.Package pack);

	boolean isProfileApplied(org.eclipse.uml2.uml.Package pack);

	void flush();

	/**
	 * The handle methods below take the JDT elements involved in a change; move, copy and replace
	 * notifications pass both the old element and the new one.
	 */
	void handleAdded(IJavaElement element);

	void handleMoved(IJavaElement from, IJavaElement to);

	void handleReplaced(IJavaElement element, IJavaElement sibling);

	void handleTypeRemoved(IType type);

	void handleRemoved(IJavaElement element);

	void handleChanged(IJavaElement element);

	void handleSelected(IJavaElement element, boolean removed);

	void handleMovedTo(IJavaElement from, IJavaElement to);

	void handleCopied(IJavaElement from, IJavaElement to);

	/**
	 * The refresh flag controls whether the import is followed by a refresh.
	 */
	void importType(IType type, boolean refresh);

	void handleDeleted(IJavaElement element);

	void synchronize(IProgressMonitor monitor);

	org.eclipse.uml2.uml.Package getRootPackage();

	/**
	 * The manager state can be read, restored or saved. The state held before the last save stays
	 * available through getSavedState.
	 */
	UMLModelManagerState getCurrentState();

	UMLModelManagerState getSavedState();

	void restoreState(UMLModelManagerState newState);

	/**
	 * Takes a state and returns a state, while restoreState applies one without returning
	 * anything.
	 */
	UMLModelManagerState saveState(UMLModelManagerState newState);

	void updateType(IType type, IProgressMonitor monitor);

	String resolveName(IType sourceType, String typeName);
}
