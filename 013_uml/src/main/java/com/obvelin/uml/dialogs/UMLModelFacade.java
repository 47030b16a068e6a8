/*
 * Exposes the project UML model to callers through static methods: apart from the
 * reverse-engineering launch flag, each one forwards its arguments to one shared
 * DefaultUMLModelHelper and returns that call's result, if any. Most methods take the IProject
 * whose model they act on and pass it along rather than keeping per-project state here. The helper
 * operation inside each method, not the facade method's name, decides its behavior. Besides the
 * helper, the only state this class keeps is the launch flag, held as a three-valued Boolean.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.IDiagramEditor;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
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
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class UMLModelFacade {
	/**
	 * Single helper created when the class initializes and used by every forwarding method below;
	 * calls for different projects all reach this same instance, which receives the project as an
	 * argument.
	 */
	static final UMLModelHelper modelManager = new DefaultUMLModelHelper();
	public static boolean isModelLoaded(IProject project) {
		return modelManager.hasModel(project);
	}
	public static ModelLoadResult loadModel(IProject project,
			IProgressMonitor monitor) {
		// Passes the caller's monitor through unchanged; loadModelWithDefaultMonitor below does
		// the same load with UMLPlugin.defaultMonitor instead.
		return modelManager.loadManager(project, monitor);
	}
	public static ModelLoadResult loadModelWithDefaultMonitor(IProject project) {
		return modelManager.loadManager(project, UMLPlugin.defaultMonitor);
	}
	public static boolean hasPendingChanges(IProject project) {
		return modelManager.isModelDirty(project);
	}
	public static UMLModelManagerState getModelState(IProject project) {
		return modelManager.getModelState(project);
	}
	public static void setModelState(IProject project, UMLModelManagerState state) {
		modelManager.setModelState(project, state);
	}
	public static UMLModelManagerState getSavedModelState(IProject project) {
		return modelManager.getModelStateCopy(project);
	}
	public static UMLModelManagerState swapModelState(IProject project,
			UMLModelManagerState state) {
		return modelManager.replaceModelState(project, state);
	}
	public static boolean isProfileApplied(IProject project) {
		return modelManager.isLoaded(project);
	}
	public static String resolveTypeName(IProject project, IType type,
			String name) {
		return modelManager.resolveTypeName(project, type, name);
	}
	/**
	 * Resolves the type name within the project of the given type.
	 */
	public static String resolveTypeNameFor(IType type, String name) {
		// The project is taken from the type's own Java project, so a type from project B resolves
		// against B's model even if the caller is working in project A.
		return modelManager.resolveTypeName(type.getJavaProject().getProject(),
				type, name);
	}
	public static void applyProfile(IProject project, ProfileDescription desc) {
		modelManager.applyProfile(project, desc);
	}
	public static IStereotypeHelper getStereotypeHelper(IProject project) {
		return modelManager.getStereotypeHelper(project);
	}
	public static void syncElement(IProject project, IJavaElement element) {
		modelManager.syncElement(project, element);
	}
	public static void removeProfile(IProject project, ProfileDescription desc) {
		modelManager.removeProfile(project, desc);
	}
	public static ResourceSet getResourceSet() {
		return modelManager.getResourceSet();
	}
	public static void attachEditor(IDiagramEditor editor) {
		modelManager.registerEditor(editor);
	}
	public static boolean isSynchronized(IProject project) {
		// Returns the helper's hasPendingChanges result, while hasPendingChanges in this class
		// reports isModelDirty; the two names map to different helper operations.
		return modelManager.hasPendingChanges(project);
	}
	public static void refreshProject(IProject project) {
		modelManager.reloadModel(project);
	}
	/**
	 * Maps to the helper's unloadModel, and refreshProject above maps to reloadModel; resetProject
	 * further down is the method that reaches rebuildAll.
	 */
	public static void rebuildProject(IProject project) {
		modelManager.unloadModel(project);
	}
	public static void registerEditModel(DiagramEditModel diagram) {
		modelManager.refreshEditModel(diagram);
	}
	public static void detachEditor(IDiagramEditor editor) {
		modelManager.unregisterEditor(editor);
	}
	/**
	 * Reaches the helper's saveModel; saveProject further down writes through flushModel with a
	 * monitor instead.
	 */
	public static void clearProject(IProject project) {
		modelManager.saveModel(project);
	}
	public static boolean isUpdateRequired(IProject project) {
		return modelManager.isModelReady(project);
	}
	public static void setAutoSync(IProject project, boolean value) {
		modelManager.setAutoSync(project, value);
	}
	/**
	 * Gets the class annotation for a type.
	 */
	public static IClassifierAnnotation getClassAnnotation(IProject project,
			IType type) {
		// The result comes from getClassifierAnnotation; getFieldAnnotation, getMemberAnnotation
		// and getMethodAnnotation follow the same pattern for their element kinds.
		return modelManager.getClassifierAnnotation(project, type);
	}
	/**
	 * Gets the field annotation for a field.
	 */
	public static IPropertyAnnotation getFieldAnnotation(IProject project,
			IField field) {
		return modelManager.getPropertyAnnotation(project, field);
	}
	/**
	 * Gets the member annotation for a member.
	 */
	public static IMemberAnnotation getMemberAnnotation(IProject project,
			IMember member) {
		return modelManager.getMemberAnnotation(project, member);
	}
	/**
	 * Gets the method annotation for a method.
	 */
	public static IMethodAnnotation getMethodAnnotation(IProject project,
			IMethod method) {
		return modelManager.getMethodAnnotation(project, method);
	}
	public static void resetProject(IProject project) {
		modelManager.rebuildAll(project);
	}
	public static void closeProject(IProject project) {
		modelManager.validateModel(project);
	}
	/**
	 * Hands the workspace root to loadWorkspace, the workspace-wide counterpart of the per-project
	 * loadModel.
	 */
	public static void initialize(IWorkspaceRoot root) {
		modelManager.loadWorkspace(root);
	}
	/**
	 * disposeAll runs while the running flag is still set, and setRunning(false) comes only after
	 * it returns; if disposeAll throws, the flag is left unchanged.
	 */
	public static void reset() {
		modelManager.disposeAll();
		modelManager.setRunning(false);
	}
	public static boolean containsPackage(IProject project, org.eclipse.uml2.uml.Package package_) {
		return modelManager.containsPackage(project, package_);
	}
	public static Collection getPackageElements(IProject project,
			org.eclipse.uml2.uml.Package package_) {
		return modelManager.getPackageElements(project, package_);
	}
	/**
	 * Gets a dependency capture for the project.
	 */
	public static IDependencyCapture getDependencyCapture(IProject project) {
		return modelManager.getDependencyCapture(project);
	}
	public static void reverseEngineer(IProject project, IType type,
			IProgressMonitor monitor) {
		// Imports the given type into the project's model through importType and reports to the
		// caller's monitor; the launch flag below is not read by this call.
		modelManager.importType(project, type, monitor);
	}
	public static void removeElement(IProject project, IJavaElement element) {
		modelManager.removeJavaElement(project, element);
	}
	public static boolean hasClassifier(IProject project, Classifier classifier) {
		return modelManager.isClassifierMapped(project, classifier);
	}
	public static boolean validateClassifier(IProject project,
			Classifier classifier, boolean fix) {
		return modelManager.checkClassifier(project, classifier, fix);
	}
	public static Association[] findAssociations(IProject project,
			Type sourceType, Type targetType) {
		return modelManager.findAssociations(project, sourceType, targetType);
	}
	public static Association[] findAssociationsOf(IProject project, Type type) {
		return modelManager.findAssociationsOf(project, type);
	}
	public static Property findProperty(IProject project, Type sourceType,
			Type targetType, String name) {
		// The property comes from the helper's createAssociationEnd, given the source type, target
		// type and name in that order.
		return modelManager
				.createAssociationEnd(project, sourceType, targetType, name);
	}
	public static Property[] getOwnedProperties(IProject project, Type type) {
		return modelManager.getAssociationEnds(project, type);
	}
	public static ChildCreationCommand createEdge(IProject project, int type,
			GraphicalEditModel sourceModel, GraphicalEditModel targetModel,
			String name, Point location, Dimension size, GraphicalEditModel owner) {
		// The int type is passed through without checks, together with source, target, name,
		// location, size and owner, to createEditModel; the returned ChildCreationCommand comes
		// straight from it.
		return modelManager.createEditModel(project, type, sourceModel,
				targetModel, name, location, size, owner);
	}
	public static Property createAssociationEnd(IProject project, Type source,
			boolean sourceNavigable, AggregationKind sourceKind,
			String sourceName, int sourceLower, int sourceUpper,
			String sourceRoleName, Type target, boolean targetNavigable,
			AggregationKind targetKind, String targetName, int targetLower,
			int targetUpper) {
		// Source-end settings come first and target-end settings second, each as navigability,
		// aggregation, name, lower bound and upper bound; only the source side carries an extra
		// role name, placed after its upper bound.
		return modelManager.createAssociation(project, source, sourceNavigable,
				sourceKind, sourceName, sourceLower, sourceUpper,
				sourceRoleName, target, targetNavigable, targetKind,
				targetName, targetLower, targetUpper);
	}
	/**
	 * Creates a navigable single-valued end from the owner to the type,
	 * with a non-navigable opposite end.
	 */
	public static Property createAttribute(IProject project, Type owner,
			String name, Type type) {
		// Both ends get multiplicity 0..1 and no aggregation, and the role name and target end
		// name are null; for owner Order, name customer and type Customer, the navigable customer
		// end belongs to Order's side and the Customer side is unnamed.
		return modelManager.createAssociation(project, owner, true,
				AggregationKind.NONE_LITERAL, name, 0, 1, null, type, false,
				AggregationKind.NONE_LITERAL, null, 0, 1);
	}
	public static Property createLinkedProperty(IProject project, Type owner,
			String ownedEndName, boolean owned, String linkedEndName,
			Type modelClass, String ownerEndName, boolean modelClassNavigable) {
		// Unlike createAttribute, the caller chooses both navigabilities: owned becomes the source
		// end's navigable flag and modelClassNavigable the target's, linkedEndName fills the role
		// name slot and ownerEndName names the modelClass end, with each end fixed at 0..1 and no
		// aggregation. With owned false and modelClassNavigable true, only the modelClass end is
		// navigable.
		return modelManager.createAssociation(project, owner, owned,
				AggregationKind.NONE_LITERAL, ownedEndName, 0, 1,
				linkedEndName, modelClass, modelClassNavigable,
				AggregationKind.NONE_LITERAL, ownerEndName, 0, 1);
	}
	public static boolean hasNamedMember(IProject project,
			Classifier classifier, String uniqueName) {
		return modelManager.hasMember(project, classifier, uniqueName);
	}
	public static void removeAssociation(IProject project,
			Association association) {
		modelManager.removeAssociation(project, association);
	}
	public static Collection getRelatedElements(IProject project,
			Element element) {
		return modelManager.getRelatedElements(project, element);
	}
	public static Collection getReferencingElements(IProject project,
			Element element) {
		return modelManager.getReferencingElements(project, element);
	}
	public static Collection getElementsOfType(IProject project,
			Namespace namespace, EClass elementSpec) {
		return modelManager.getElementsOfType(project, namespace, elementSpec);
	}
	public static Collection getDependentElements(IProject project,
			Element element) {
		return modelManager.getDependentElements(project, element);
	}
	public static HashMap getIdMap(IProject project) {
		// Returns the helper's cache map directly as a HashMap; this method makes no copy, so
		// entries put into it go into whatever map getCache handed out.
		return modelManager.getCache(project);
	}
	public static void refreshProperty(IProject project, Property id,
			IProgressMonitor monitor) {
		modelManager.updateProperty(project, id, monitor);
	}
	/**
	 * Answers with the helper's isOwned check; isSynchronizedElement, isClassifierLinked and
	 * hasElementOwner below likewise reach isReferenced, isClassifierReadOnly and isElementLocked.
	 */
	public static boolean isReadOnly(IProject project, Element element) {
		return modelManager.isOwned(project, element);
	}
	/**
	 * Forwards to the helper's removeElement for a UML element, whereas removeElement in this
	 * class takes a Java element and goes to removeJavaElement.
	 */
	public static void touchElement(IProject project, Element element) {
		modelManager.removeElement(project, element);
	}
	public static Generalization createGeneralization(IProject project,
			Classifier source, Classifier target) {
		return modelManager.createGeneralization(project, source, target);
	}
	public static Dependency createDependency(IProject project,
			EClass dependencyType, NamedElement dependentElement,
			NamedElement independentElement) {
		return modelManager.createDependency(project, dependencyType,
				dependentElement, independentElement);
	}
	/**
	 * The result is the helper's canRemoveDependency answer for the dependency; detachDependency
	 * below returns isDependencyUsed in the same way.
	 */
	public static boolean attachDependency(IProject project,
			Dependency dependency) {
		return modelManager.canRemoveDependency(project, dependency);
	}
	public static boolean detachDependency(IProject project,
			Dependency dependency) {
		return modelManager.isDependencyUsed(project, dependency);
	}
	public static Generalization findGeneralization(IProject project,
			Classifier specific, Classifier general) {
		return modelManager.findGeneralization(project, specific, general);
	}
	public static org.eclipse.uml2.uml.Package createPackage(IProject project, String name,
			IPackageFragment specification) {
		return modelManager.createPackage(project, name, specification);
	}
	public static org.eclipse.uml2.uml.Package getRootPackage(IProject project) {
		return modelManager.getRootPackage(project);
	}
	public static void realizeInterfaces(IProject project,
			Classifier classifier, List interfaces) {
		modelManager.setSupertypes(project, classifier, interfaces);
	}
	/**
	 * Five IType-to-classifier methods sit here and below, each on a different helper operation:
	 * getClassifierFor uses findClassifier, findClassifier uses createClassifier with the spec
	 * flag, getClassifierOf uses getClassifierByType, createClassifier uses getOrCreateClassifier,
	 * and resolveClassifierForType uses resolveClassifier.
	 */
	public static Classifier getClassifierFor(IProject project, IType type) {
		return modelManager.findClassifier(project, type);
	}
	public static Classifier findClassifier(IProject project, IType type,
			boolean spec) {
		return modelManager.createClassifier(project, type, spec);
	}
	public static Classifier resolveClassifier(IProject project,
			Classifier classifier) {
		return modelManager.findSourceClassifier(project, classifier);
	}
	public static Classifier resolveClassifierDeep(IProject project,
			Classifier classifier, boolean shouldSkipFacets) {
		// shouldSkipFacets is passed unchanged to resolveSourceClassifier; resolveClassifier above
		// takes no such flag and uses findSourceClassifier.
		return modelManager.resolveSourceClassifier(project, classifier,
				shouldSkipFacets);
	}
	public static org.eclipse.uml2.uml.Package getPackageFor(IProject project,
			IPackageFragment fragmentSpec) {
		return modelManager.getPackageFor(project, fragmentSpec);
	}
	public static org.eclipse.uml2.uml.Package findPackageFor(IProject project,
			IPackageFragment fragmentSpec) {
		return modelManager.findPackageFor(project, fragmentSpec);
	}
	public static boolean isSynchronizedElement(IProject project,
			NamedElement element) {
		return modelManager.isReferenced(project, element);
	}
	public static boolean isClassifierLinked(IProject project,
			Classifier classifier) {
		return modelManager.isClassifierReadOnly(project, classifier);
	}
	public static void setElementState(IProject project, NamedElement element,
			boolean isInError) {
		modelManager.setElementDirty(project, element, isInError);
	}
	public static void setMultiplicity(IProject project,
			Property modelElement, Multiplicity m) {
		modelManager.setMultiplicity(project, modelElement, m);
	}
	public static Multiplicity getMultiplicity(IProject project,
			Property modelElement) {
		return modelManager.getMultiplicity(project, modelElement);
	}
	public static int countReferences(IProject project, NamedElement element) {
		return modelManager.countReferences(project, element);
	}
	public static boolean hasElementOwner(IProject project, NamedElement type) {
		return modelManager.isElementLocked(project, type);
	}
	public static void setElementLocked(IProject project, NamedElement element,
			boolean flag) {
		modelManager.setElementLocked(project, element, flag);
	}
	public static void saveProject(IProject project,
			IProgressMonitor monitor) {
		modelManager.flushModel(project, monitor);
	}
	public static void exportUnits(ICompilationUnit[] unit,
			String datamodelFile, IExporter exportOperation,
			IProgressMonitor monitor) {
		modelManager.exportCompilationUnits(unit, datamodelFile, exportOperation,
				monitor);
	}
	public static Element findElementByName(IProject project, String qualifiedName) {
		return modelManager.findElementByName(project, qualifiedName);
	}
	public static void syncElements(IProject project, IJavaElement element,
			Collection closure) {
		modelManager.syncElementMembers(project, element, closure);
	}
	public static Classifier getClassifierOf(IProject project, IType type) {
		return modelManager.getClassifierByType(project, type);
	}
	public static Classifier createClassifier(IProject project, IType type) {
		return modelManager.getOrCreateClassifier(project, type);
	}
	public static Classifier resolveClassifierForType(IProject project,
			IType type) {
		return modelManager.resolveClassifier(project, type);
	}
	/**
	 * flushProject, reloadProject and compactProject map to clearDiagrams, resetState and
	 * commitModel respectively; compactProject is the one of them that takes a monitor.
	 */
	public static void flushProject(IProject project) {
		modelManager.clearDiagrams(project);
	}
	public static void reloadProject(IProject project) {
		modelManager.resetState(project);
	}
	public static void compactProject(IProject project,
			IProgressMonitor monitor) {
		modelManager.commitModel(project, monitor);
	}
	public static boolean hasAnnotation(IProject project,
			IUML2JavaAnnotation comment) {
		return modelManager.hasJavaAnnotation(project, comment);
	}
	public static void flushAll() {
		// Ends the helper through shutdown; unlike reset above, it does not call setRunning here.
		modelManager.shutdown();
	}
	/**
	 * Three-valued launch flag: null means never set or cleared since, while TRUE or FALSE holds
	 * the last decision; it lives here rather than in the helper.
	 */
	private static Boolean shouldLaunch;
	public static boolean shouldLaunchReverseEngineering() {
		// Boolean.TRUE.equals treats null as false, so an unset flag reads as false without a
		// separate null check.
		return Boolean.TRUE.equals(shouldLaunch);
	}
	public static void setLaunchFlag(boolean flag) {
		// A second set before clearLaunchFlag logs a warning yet still overwrites, so
		// setLaunchFlag(true) followed by setLaunchFlag(false) warns once and leaves the flag
		// false.
		if (shouldLaunch != null) {
			Log.logWarning("ShouldLaunchReverseEngineering flag is already set.");
		}
		shouldLaunch = flag ? Boolean.TRUE : Boolean.FALSE;
	}
	public static void clearLaunchFlag() {
		// Returning to null lets the next setLaunchFlag run without the warning.
		shouldLaunch = null;
	}
}
