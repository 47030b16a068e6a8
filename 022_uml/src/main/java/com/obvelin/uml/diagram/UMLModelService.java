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

public interface UMLModelService extends ModelServiceBase {

	/** Canonical separator for packages */
	String PACKAGE_SEPARATOR = ".";

	/**
	 * The manager state can be read, set or swapped. The state held before the last change stays
	 * available through getPreviousManagerState.
	 */
	UMLModelManagerState getManagerState();

	void setManagerState(UMLModelManagerState newState);

	UMLModelManagerState getPreviousManagerState();

	UMLModelManagerState switchManagerState(UMLModelManagerState newState);

	void loadModels(IProgressMonitor monitor);

	void synchronizeDiagram(DiagramEditModel aDiagram);

	void registerEditor(IDiagramEditor editor);

	boolean unregisterEditor(IDiagramEditor editor);

	boolean isModelLoaded();

	void unloadModel();

	IStereotypeHelper getStereotypeHelper();

	String resolveTypeName(IType sourceType, String typeName);

	boolean isExternalPackage(org.eclipse.uml2.uml.Package pack);

	Collection getPackageElements(org.eclipse.uml2.uml.Package pack);

	IDependencyCapture getDependencyCapture();

	void importType(IType type, IProgressMonitor monitor);

	org.eclipse.uml2.uml.Package findPackage(IPackageFragment fragment);

	void updateClassifier(Classifier classifier, List elements);

	Classifier getClassifierFor(IType type);

	HashMap getTypeMap();

	void updateElement(IJavaElement ije, Collection collection);

	/**
	 * With createIfNull false, a type that has no classifier yet is not created.
	 */
	Classifier findClassifier(IType sourceType, boolean createIfNull);

	Classifier resolveClassifier(Classifier classifier, boolean isPrimitiveType);

	Element findElement(String id);

	Classifier ensureClassifier(IType type, boolean loadProfiles);

	boolean canRemove(Classifier container);

	void markElement(NamedElement element, boolean marked);

	boolean isMarked(NamedElement element);

	boolean isValidDependency(Dependency dep);

	boolean acceptsDependency(Dependency d);

	boolean isReferenced(NamedElement element);

	void setReferenced(NamedElement element, boolean active);

	boolean isSynchronized();

	void setSynchronized(boolean status);

	/**
	 * Can throw JavaModelException when it has to touch the Java model.
	 */
	boolean applyAnnotation(IUML2JavaAnnotation d) throws JavaModelException;

	org.eclipse.uml2.uml.Package createPackage(IPackageFragment pf);

	Association[] findAssociations(Type source);

	Association[] findAssociations(Type end, Type parent);

	Property[] findProperties(Type type);

	Generalization removeGeneralization(Classifier parent, Classifier source);

	Property addProperty(Type parent, Type parentType, String xmiId);

	boolean hasProperty(Classifier classifier, String componentName);

	State findState(String szProperty);

	/**
	 * Describes both association ends. aggregationOne, low1, upper1 and visibility1 belong to the
	 * first end, aggregationTwo, low2 and upper2 to the second.
	 */
	Property createProperty(Type owner, boolean namesLower,
			AggregationKind aggregationOne, String typeName, int low1,
			int upper1, String visibility1, Type type, boolean isStatic,
			AggregationKind aggregationTwo, String attName, int low2,
			int upper2);

	/**
	 * absLocation is in absolute diagram coordinates. parent is passed separately from the
	 * location.
	 */
	DefaultElementHolder createElementHolder(int kind,
			GraphicalEditModel source, GraphicalEditModel target, String id,
			Point absLocation, Dimension size, GraphicalEditModel parent);

	Dependency createDependency(EClass klass, NamedElement source,
			NamedElement target);

	Collection getRelatedElements(Element namedElement);

	Collection getReferences(Element target);

	Collection getDependents(Element target);

	Generalization addGeneralization(Classifier parent, Classifier source);

	void registerAssociation(Association ass);

	void registerElement(Element element);

	boolean isRegistered(Element element);

	void updateProperty(Property property, IProgressMonitor monitor);

	void setMultiplicity(Property property, Multiplicity multiplicity);

	Multiplicity getMultiplicity(Property property);

	int getOrder(NamedElement element);

	void setOrder(NamedElement element, int info);

	org.eclipse.uml2.uml.Package findPackage(String str,
			IPackageFragment fragment);

	org.eclipse.uml2.uml.Package getRootPackage();

	void reload(IProgressMonitor monitor);

	/**
	 * initialize, commit and flush can fail with CoreException, and exportUnits with IOException.
	 * Each takes a progress monitor.
	 */
	void initialize(IProgressMonitor monitor) throws CoreException;

	void commit(IProgressMonitor monitor) throws CoreException;

	void exportUnits(ICompilationUnit[] units, String folderName,
			IExporter exporter, IProgressMonitor monitor) throws IOException;

	void flush(IProgressMonitor monitor) throws CoreException;

	void reset();

	void clear();

	void applyProfile(ProfileDescription profileDescription);

	void removeProfile(ProfileDescription profile);

	Collection getProfiles();

	IClassifierAnnotation getClassifierAnnotation(IType type);

	IPropertyAnnotation getPropertyAnnotation(IField field);

	IMethodAnnotation getMethodAnnotation(IMethod method);
}
