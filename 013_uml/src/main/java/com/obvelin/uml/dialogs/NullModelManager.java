/*
 * Implements ModelLoadResult with no model behind it. Every void method does nothing, and every
 * query answers null, false or 0, except rejectLicense, which always throws. It keeps no state, so
 * all instances behave alike and the shared NULL_MANAGER constant can serve every caller. Code
 * that may hold this object has to test results for null before using them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.license.LicenseException;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.common.uml2.model.IUML2JavaAnnotation;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.project.properties.ProfileDescription;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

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
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Type;

public class NullModelManager implements ModelLoadResult {

	public NullModelManager() {
		super();
	}

	/**
	 * Shared instance; since the class has no fields, reusing it is equivalent to creating a new
	 * one.
	 */
	public static final ModelLoadResult NULL_MANAGER=new NullModelManager();
	
	/**
	 * Unlike every other member, this one fails: each call throws a new LicenseException, whatever
	 * the monitor.
	 */
	public void rejectLicense(IProgressMonitor monitor) throws LicenseException {
		throw new LicenseException();		
	}

	public void attachDiagram(DiagramEditModel diagram) {
	}

	public void attachEditor(IDiagramEditor editor) {
	}

	/**
	 * Answers false for every editor, including null, since the argument is never read.
	 */
	public boolean canHandleEditor(IDiagramEditor editor) {
		return false;
	}

	/**
	 * Always reports disabled; no member changes this answer.
	 */
	public boolean isEnabled() {
		return false;
	}

	public void flush() {
	}

	public IStereotypeHelper getStereotypeHelper() {
		return null;
	}

	public String resolveName(IType type, String newName) {
		return null;
	}

	public boolean isPackageLocked(Package aPackage) {
		return false;
	}

	/**
	 * Returns null rather than an empty collection, so iterating the result without a null check
	 * throws NullPointerException.
	 */
	public Collection getPackageElements(Package aPackage) {
		return null;
	}

	public IDependencyCapture getDependencyCapture() {
		return null;
	}

	/**
	 * Lookups like this one find nothing and return null for any argument, including null.
	 */
	public Package findPackage(IPackageFragment copy) {
		return null;
	}

	public void applyMembers(Classifier clazz, List reflectedMethods) {
	}

	public Classifier findClassifier(IType declaringType) {
		return null;
	}

	/**
	 * No type map exists; the result is null, not an empty HashMap.
	 */
	public HashMap getTypeMap() {
		return null;
	}
	
	/**
	 * The mappings collection is accepted and left untouched.
	 */
	public void syncElement(IJavaElement je, Collection mappings) {
	}

	/**
	 * Neither creates nor links a classifier, whatever createLink says; the result is null.
	 */
	public Classifier findOrCreateClassifier(IType enclosingType,
			boolean createLink) {
		return null;
	}

	public Classifier resolveClassifier(Classifier classifier,
			boolean autoCreate) {
		return null;
	}

	public Element findElementById(String id) {
		return null;
	}

	public Classifier createClassifier(IType thisType, boolean createLink) {
		return null;
	}

	public boolean isClassifierReferenced(Classifier classifier) {
		return false;
	}

	/**
	 * Visibility requests are dropped; nothing records them, so later queries see no change.
	 */
	public void setElementVisible(NamedElement member, boolean showMembers) {
	}

	public boolean isElementLocked(NamedElement biFrom) {
		return false;
	}

	/**
	 * Treats every dependency as invalid and, in isDependencyShown below, as hidden.
	 */
	public boolean isDependencyValid(Dependency d) {
		return false;
	}

	public boolean isDependencyShown(Dependency dependency) {
		return false;
	}

	/**
	 * The mark is not recorded anywhere.
	 */
	public void markElement(Element biFrom, boolean b) {
	}

	public boolean isNamedElementUsed(NamedElement biFrom) {
		return false;
	}

	public void updateNamedElement(NamedElement biFrom, boolean suppresss) {
	}

	/**
	 * Stays false even after setDirty(true), because setDirty stores nothing.
	 */
	public boolean isDirty() {
		return false;
	}

	public void setDirty(boolean status) {
	}

	public boolean hasAnnotation(IUML2JavaAnnotation ann) {
		return false;
	}

	public Package findPackageForFragment(IPackageFragment fragment) {
		return null;
	}

	/**
	 * Returns a null array, not a zero-length one, so indexing it or reading its length fails.
	 */
	public Association[] getAssociations(Type type) {
		return null;
	}

	public Association[] getAssociationsBetween(Type type, Type type2) {
		return null;
	}

	public Property[] getProperties(Type type) {
		return null;
	}

	public Generalization findGeneralization(Classifier sub, Classifier sup) {
		return null;
	}

	/**
	 * Creation methods here create nothing: the owner, type and field name are ignored and null is
	 * returned.
	 */
	public Property createAttribute(Type clazz, Type type, String fieldName) {
		return null;
	}

	public boolean hasAttributeNamed(Classifier classifier, String propertyName) {
		return false;
	}

	public State findState(String stateId) {
		return null;
	}

	/**
	 * All thirteen arguments are ignored and no association end is built.
	 */
	public Property createAssociationEnd(Type reflectedMethodReturnType, boolean b,
			AggregationKind none, String string, int i,
			int retType, String friendlyName, Type thisType, boolean c,
			AggregationKind none2, String string2, int j,
			int k) {
		return null;
	}

	/**
	 * Returns null instead of a command, so a caller that executes the result must check it first.
	 */
	public ChildCreationCommand createDiagramElement(int type,
			GraphicalEditModel parent2, GraphicalEditModel parent1, String packageLabel,
			Point point, Dimension preferredSize, GraphicalEditModel prev) {
		return null;
	}

	public Dependency createDependency(EClass depType, NamedElement source,
			NamedElement target) {
		return null;
	}

	public Collection getRelatedElements(Element biFrom) {
		return null;
	}

	public Collection getReferencingElements(Element biFrom) {
		return null;
	}

	public Collection getSourceElements(Element biFrom) {
		return null;
	}

	public Generalization createGeneralization(Classifier sub, Classifier sup) {
		return null;
	}

	public void removeAssociation(Association a) {
	}

	public void removeElement(Element e) {
	}

	/**
	 * Reports every element as not removable; removeElement is a no-op either way.
	 */
	public boolean isElementRemovable(Element e) {
		return false;
	}

	public void refreshProperty(Property property, IProgressMonitor monitor) {
	}

	public void setPropertyMultiplicity(Property property, Multiplicity m) {
	}

	public Multiplicity getPropertyMultiplicity(Property property) {
		return null;
	}

	/**
	 * Counts zero references for any element.
	 */
	public int countReferences(NamedElement element) {
		return 0;
	}

	public void setElementOrder(NamedElement biFrom, int i) {
	}

	public Package createPackage(String name, IPackageFragment root) {
		return null;
	}

	/**
	 * Save, load, validate, export and synchronize calls return at once without touching the
	 * monitor, so no progress or done() is reported to it.
	 */
	public void saveModel(IProgressMonitor pm) {
	}

	public void loadModel(IProgressMonitor monitor) {
	}

	public void validateModel(IProgressMonitor monitor) {
	}

	public void exportUnits(ICompilationUnit[] cus, String packageName,
			IExporter exporter, IProgressMonitor pm) {
	}

	public void synchronizeModel(IProgressMonitor monitor) {
	}

	public void unload() {
	}

	public void dispose() {
	}

	/**
	 * Profiles are neither applied nor removed; ProfileDescription arguments are ignored.
	 */
	public void applyProfile(ProfileDescription pd) {
	}

	public void removeProfile(ProfileDescription pd) {
	}

	/**
	 * The whole-model element set is null as well, not an empty collection.
	 */
	public Collection getAllElements() {
		return null;
	}

	public IClassifierAnnotation getClassifierAnnotation(IType type) {
		return null;
	}

	public IPropertyAnnotation getPropertyAnnotation(IField field) {
		return null;
	}

	public IMethodAnnotation getMethodAnnotation(IMethod m) {
		return null;
	}

	/**
	 * Like the Java element handlers that follow, refreshing does nothing.
	 */
	public void refreshAll() {
	}

	public void removeJavaElement(IJavaElement element) {
		
	}

	public void moveJavaElement(IJavaElement element, IJavaElement target) {
		
	}

	public void linkJavaElement(IJavaElement element, IJavaElement target) {
		
	}

	public void removeType(IType type) {
		
	}

	public void forgetJavaElement(IJavaElement element) {
		
	}

	public void renameJavaElement(IJavaElement element) {
		
	}

	public void updateJavaElement(IJavaElement element, boolean suppress) {
		
	}

	public void replaceJavaElement(IJavaElement copy, IJavaElement parent) {
		
	}

	public void syncJavaElements(IJavaElement element, IJavaElement target) {
		
	}

	public void updateType(IType type, boolean suppress) {
		
	}

	public void handleJavaElement(IJavaElement element) {
		
	}

	public void startSync(IProgressMonitor monitor) {
		
	}

	/**
	 * There is no root package; null is returned.
	 */
	public Package getRootPackage() {
		return null;
	}

	/**
	 * getState and getSavedState both return null, so there is never a captured state to hand to
	 * restoreState.
	 */
	public UMLModelManagerState getState() {
		return null;
	}

	public UMLModelManagerState getSavedState() {
		return null;
	}

	public void restoreState(UMLModelManagerState state) {
		
	}

	/**
	 * Ignores the given state and returns null instead of filling or echoing it.
	 */
	public UMLModelManagerState captureState(UMLModelManagerState state) {
		return null;
	}

	/**
	 * Returns without refreshing the type or reporting on the monitor.
	 */
	public void refreshType(IType type, IProgressMonitor monitor) {
		
	}

}
