/*
 * Gives the plugin one static entry point to the UML model of each workspace project. Nearly every
 * method forwards its arguments unchanged to a single shared UMLModelManager, held through the
 * UMLProjectManager type, so all callers see the same manager state. getAppliedStereotypes and
 * isDeleted read the UML2 element itself. removeLiteral unlocks through the manager and then
 * destroys the literal, and revealElement finds the Java member through UMLJavaBridge and opens
 * it. Several methods are aliases of others. A static three-state flag records whether reverse
 * engineering should be launched, with null meaning it was never set.
 */
package com.obvelin.uml.diagram;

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

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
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
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.ui.PartInitException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class ProjectModelFacade {
	/**
	 * Created once at class load and never replaced, since it is final; every forwarding method
	 * below, and dispose, act on this same instance.
	 */
	public static final UMLProjectManager delegate = new UMLModelManager();

	/**
	 * Like most methods here, this adds no checks of its own, so null or closed projects reach the
	 * manager as given.
	 */
	public static boolean isReady(IProject project) {
		return delegate.isReady(project);
	}
	
	public static UMLModelService loadModel(IProject project, IProgressMonitor monitor) {
		return delegate.loadModel(project, monitor);
	}
	/**
	 * Overload for callers without a progress monitor; it passes UMLPlugin.DEFAULT_MONITOR to the
	 * same manager call.
	 */
	public static UMLModelService loadModel(IProject project) {
		return delegate.loadModel(project, UMLPlugin.DEFAULT_MONITOR);
	}
	
	public static boolean isDirty(IProject project) {
		return delegate.isDirty(project);
	}
	
	/**
	 * getModelState, setModelState, getSavedModelState and replaceModelState all forward to the
	 * manager, which alone decides how the current and saved states relate.
	 */
	public static UMLModelManagerState getModelState(IProject project) {
		return delegate.getModelState(project);
	}
	
	public static void setModelState(IProject project, UMLModelManagerState state) {
		delegate.setModelState(project, state);
	}
	
	public static UMLModelManagerState getSavedModelState(IProject project) {
		return delegate.getSavedModelState(project);
	}
	
	public static UMLModelManagerState replaceModelState(IProject project, UMLModelManagerState state) {
		return delegate.replaceModelState(project, state);
	}

	public static boolean hasProfile(IProject project) {
		return delegate.hasProfile(project);
	}
	
	public static String resolveTypeName(IProject project, IType type, String typeName) {
		return delegate.resolveTypeName(project, type, typeName);
	}

	/**
	 * Takes the project from the type's own Java project, so it gives the same result as the
	 * three-argument form called with that project.
	 */
	public static String resolveTypeName(IType type, String typeName) {
		return delegate.resolveTypeName(type.getJavaProject().getProject(), type, typeName);
	}
	
	public static void applyProfile(IProject project, ProfileDescription profile){
		delegate.applyProfile(project, profile);
	}

	public static IStereotypeHelper getStereotypeHelper(IProject project) {
		return delegate.getStereotypeHelper(project);
	}
	
	public static void syncJavaElement(IProject project, IJavaElement element) {
		delegate.syncJavaElement(project, element);
	}

	public static void removeProfile(IProject project, ProfileDescription profile) {
		delegate.removeProfile(project, profile);
	}

	/**
	 * Not keyed by project: every caller gets the one resource set of the shared manager.
	 */
	public static ResourceSet getResourceSet() {
		return delegate.getResourceSet();
	}
	
	/**
	 * detachEditor below forwards the same editor type to the manager for the reverse step.
	 */
	public static void attachEditor(IDiagramEditor editor) {
		delegate.attachEditor(editor);
	}

	public static boolean hasDiagrams(IProject project) {
		return delegate.hasDiagrams(project);
	}

	public static void refreshProject(IProject project) {
		delegate.refreshProject(project);		
	}

	public static void closeProject(IProject project) {
		delegate.closeProject(project);		
	}

	/**
	 * startProject is only another name for refreshProject, and stopProject for closeProject; both
	 * pairs reach the same manager calls.
	 */
	public static void startProject(IProject project) {
		refreshProject(project);
	}

	public static void stopProject(IProject project) {
		closeProject(project);
	}

	public static void buildProject(IProject project) {
		delegate.buildProject(project);		
	}

	/**
	 * Takes no project argument; the edit model is passed to the manager as is.
	 */
	public static void addDiagramModel(DiagramEditModel emodel) {
		delegate.addDiagramModel(emodel);		
	}

	public static void detachEditor(IDiagramEditor editor) {
		delegate.detachEditor(editor);
	}

	public static void updateProject(IProject project) {
		delegate.updateProject(project);
	}

	public static boolean isUpToDate(IProject project) {
		return delegate.isUpToDate(project);
	}

	public static void setAutoSave(IProject project, boolean shouldSave) {
		delegate.setAutoSave(project, shouldSave);		
	}

	/**
	 * The four annotation getters pass a JDT type, field, member or method to the manager, one
	 * call per kind.
	 */
	public static IClassifierAnnotation getClassifierAnnotation(IProject project, IType type) {
		return delegate.getClassifierAnnotation(project, type);
	}

	public static IPropertyAnnotation getPropertyAnnotation(IProject project, IField field) {
		return delegate.getPropertyAnnotation(project, field);
	}

	public static IMemberAnnotation getMemberAnnotation(IProject project, IMember member) {
		return delegate.getMemberAnnotation(project, member);
	}

	public static IMethodAnnotation getMethodAnnotation(IProject project, IMethod method) {
		return delegate.getMethodAnnotation(project, method);
	}

	public static void saveProject(IProject project) {
		delegate.saveProject(project);
	}

	/**
	 * Works on the workspace root rather than on a single project.
	 */
	public static void initWorkspace(IWorkspaceRoot root) {
		delegate.initWorkspace(root);		
	}
	
	public static void reset() {
		// reset runs first and setInitialized(false) second, so the manager is left marked
		// uninitialized whatever reset itself does to that flag.
		delegate.reset();
		delegate.setInitialized(false);
	}

	public static boolean isPackageMapped(IProject project, org.eclipse.uml2.uml.Package pkg) {
		return delegate.isPackageMapped(project, pkg);
	}

	public static Collection getPackageElements(IProject project, org.eclipse.uml2.uml.Package pkg) {
		return delegate.getPackageElements(project, pkg);
	}

	public static IDependencyCapture getDependencyCapture(IProject project) {
		return delegate.getDependencyCapture(project);		
	}

	/**
	 * The caller's monitor is passed through; no default is substituted here, unlike the
	 * two-argument loadModel.
	 */
	public static void generateFromType(IProject project, IType type, IProgressMonitor monitor) {
		delegate.generateFromType(project, type, monitor);
	}

	public static void removeJavaElement(IProject project, IJavaElement je) {
		delegate.removeJavaElement(project, je);
	}

	public static boolean isClassifierMapped(IProject project, Classifier cls) {
		return delegate.isClassifierMapped(project, cls);
	}

	public static boolean checkClassifier(IProject project, Classifier cls, boolean onlyEditable) {
		return delegate.checkClassifier(project, cls, onlyEditable);
	}

	/**
	 * findAssociations matches both a source and a target type, while findAssociationsOf takes
	 * only the source; both return arrays built by the manager.
	 */
	public static Association[] findAssociations(IProject project,
			Type source, Type target) {
		return delegate.findAssociations(project, source, target);
	}

	public static Association[] findAssociationsOf(IProject project, Type source) {
		return delegate.findAssociationsOf(project, source);
	}

	public static Property createAssociationEnd(IProject project, Type source, Type target, String name) {
		return delegate.createAssociationEnd(project, source, target, name);		
	}

	public static Property[] getAttributes(IProject project, Type type) {
		return delegate.getAttributes(project, type);
	}

	public static DefaultElementHolder createDiagramElement(IProject project, int kind, GraphicalEditModel model, GraphicalEditModel targetModel, String stereoType, Point location, Dimension size, GraphicalEditModel diagram) {
		// Forwards the kind code, the edit models, the stereotype name, location, size and diagram
		// unchanged; the meaning of kind is settled by the manager.
		return delegate.createDiagramElement(project, kind, model, targetModel, stereoType, location, size, diagram);		
	}

	/**
	 * Forwards all fourteen arguments in order: the project, then the source type with its
	 * navigability, aggregation, name, lower and upper bound, then a stereotype, then the target
	 * type with the same five values.
	 */
	public static Property createAssociation(IProject project, Type source, boolean src_navigable, AggregationKind src_aggregation, String src_name, int src_lower, int src_upper, String src_stereotype, Type target, boolean target_navigable, AggregationKind target_aggregation, String target_name, int target_lower, int target_upper) {
		return delegate.createAssociation(project, source, src_navigable, src_aggregation, src_name, src_lower, src_upper, src_stereotype, target, target_navigable, target_aggregation, target_name, target_lower, target_upper);		
	}

	public static Property createAttribute(IProject project, Type source, String name, Type target) {
		// Builds a one-way association. For createAttribute(p, A, "b", B), the source end is
		// navigable, named b, bounded 0 and 1, with no aggregation. The target end is not
		// navigable, unnamed, also 0..1, and no stereotype is given.
		return delegate.createAssociation(project, source, true, AggregationKind.NONE_LITERAL, name, 0, 1, null, target, false, AggregationKind.NONE_LITERAL, null, 0, 1);
	}

	public static Property createTypedAttribute(IProject project, Type source, String sourceName, boolean sourceNavigable, String stereoType, Type target, String targetName, boolean targetNavigable) {
		// Uses the same fixed bounds of 0 and 1 and no aggregation on both ends as
		// createAttribute, but the caller picks both end names, both navigabilities and the
		// stereotype.
		return delegate.createAssociation(project, source, sourceNavigable, AggregationKind.NONE_LITERAL, sourceName, 0, 1, stereoType, target, targetNavigable, AggregationKind.NONE_LITERAL, targetName, 0, 1);
	}

	public static boolean hasMember(IProject project, Classifier c, String name) {
		return delegate.hasMember(project, c, name);		
	}

	public static void removeAssociation(IProject project, Association assoc) {
		delegate.removeAssociation(project, assoc);		
	}

	public static Collection getReferences(IProject project, Element c) {
		return delegate.getReferences(project, c);
	}

	public static Collection getDependents(IProject project,Element c) {
		return delegate.getDependents(project, c);
	}

	public static Collection getElementsOfKind(IProject project, Namespace ns, EClass eclass) {
		return delegate.getElementsOfKind(project, ns, eclass);
	}

	public static Collection getOwnedElements(IProject project, Element element) {
		return delegate.getOwnedElements(project, element);
	}

	/**
	 * The stereotypes applied to the element.
	 */
	public static Collection getAppliedStereotypes(IProject project, Element element) {
		// The project argument is not used; the stereotypes come straight from the UML2 element,
		// not from the manager.
		return element.getAppliedStereotypes();
	}

	public static HashMap getElementMap(IProject project) {
		return delegate.getElementMap(project);
	}

	public static void refreshProperty(IProject project, Property prop, IProgressMonitor monitor) {
		delegate.refreshProperty(project, prop, monitor);		
	}

	public static boolean isLocked(IProject project, Element element) {
		// isLocked and unlock forward to the manager; removeLiteral below calls unlock before
		// destroying a literal.
		return delegate.isLocked(project, element);
	}

	public static void unlock(IProject project, Element element) {
		delegate.unlock(project, element);
	}

	/**
	 * Source and target go to the manager in the given order; findGeneralization below takes them
	 * in the same order.
	 */
	public static Generalization createGeneralization(IProject project, Classifier source, Classifier target) {
		return delegate.createGeneralization(project, source, target);
	}

	public static Dependency createDependency(IProject project, EClass dependencyClass, NamedElement source, NamedElement target) {
		// dependencyClass is an EMF EClass, forwarded unchanged together with the two named ends.
		return delegate.createDependency(project, dependencyClass, source, target);
	}

	public static boolean isDependencyValid(IProject project, Dependency dependency) {
		return delegate.isDependencyValid(project, dependency);
	}

	public static boolean canRemoveDependency(IProject project, Dependency d) {
		return delegate.canRemoveDependency(project, d);
	}

	public static Generalization findGeneralization(IProject project, Classifier source, Classifier target) {
		return delegate.findGeneralization(project, source, target);
	}

	public static org.eclipse.uml2.uml.Package createPackage(IProject project, String name, IPackageFragment fragment) {
		return delegate.createPackage(project, name, fragment);
	}

	public static org.eclipse.uml2.uml.Package getRootPackage(IProject project) {
		return delegate.getRootPackage(project);
	}

	public static void updateSuperTypes(IProject project, Classifier type, List superTypes) {
		delegate.updateSuperTypes(project, type, superTypes);
	}

	public static Classifier findClassifier(IProject project, IType type) {
		return delegate.findClassifier(project, type);
	}

	public static Classifier getClassifier(IProject project, IType type) {
		// getClassifier and resolveType both only call findClassifier, so all three give the same
		// result for the same project and type.
		return findClassifier(project, type);
	}

	public static Classifier resolveType(IProject project, IType type) {
		return findClassifier(project, type);
	}

	/**
	 * Loads the classifier's members from its Java type before they are read.
	 */
	public static void refreshClassifier(IProject project, Classifier cls) {
		// The boolean result of checkClassifier is dropped, and onlyEditable is passed as false.
		checkClassifier(project, cls, false);
	}

	public static void refreshEnumeration(IProject project, Enumeration enumeration) {
		// An Enumeration is a Classifier, so it goes through the same checkClassifier call as
		// refreshClassifier.
		checkClassifier(project, enumeration, false);
	}

	public static void removeLiteral(IProject project, EnumerationLiteral literal) {
		// The literal is unlocked in the manager before destroy() detaches it from the model. Once
		// destroyed and out of its resource, isDeleted reports it as deleted.
		unlock(project, literal);
		literal.destroy();
	}

	public static Classifier getOrCreateClassifier(IProject project, IType type, boolean create) {
		return delegate.getOrCreateClassifier(project, type, create);
	}

	public static Classifier resolveClassifier(IProject project, Classifier cls) {
		return delegate.resolveClassifier(project, cls);
	}
	public static Classifier resolveClassifierOption(IProject project, Classifier cls, boolean strict) {
		return delegate.resolveClassifierOption(project, cls, strict);
	}

	public static org.eclipse.uml2.uml.Package getPackageFor(IProject project, IPackageFragment frag) {
		return delegate.getPackageFor(project, frag);
	}

	public static org.eclipse.uml2.uml.Package findPackage(IProject project, IPackageFragment frag) {
		return delegate.findPackage(project, frag);
	}

	public static boolean isNamedElementMapped(IProject project, NamedElement element) {
		return delegate.isNamedElementMapped(project, element);
	}

	public static boolean isEditable(IProject project, Classifier type) {
		return delegate.isEditable(project, type);
	}

	public static void setVisible(IProject project, NamedElement element, boolean visible) {
		delegate.setVisible(project, element, visible);		
	}

	public static void setMultiplicity(IProject project, Property property, Multiplicity multiplicity) {
		delegate.setMultiplicity(project, property, multiplicity);		
	}

	public static Multiplicity getMultiplicity(IProject project, Property property) {
		return delegate.getMultiplicity(project, property);
	}

	public static int countReferences(IProject project, NamedElement element) {
		return delegate.countReferences(project, element);
	}

	public static boolean isReadOnly(IProject project, NamedElement element) {
		return delegate.isReadOnly(project, element);
	}

	public static void setReadOnly(IProject project, NamedElement element, boolean readOnly) {
		delegate.setReadOnly(project, element, readOnly);
	}

	public static void synchronize(IProject project, IProgressMonitor monitor) throws CoreException {
		// A CoreException from the manager is not caught here and reaches the caller; clean
		// behaves the same way.
		delegate.synchronize(project, monitor);		
	}

	public static void exportUnits(ICompilationUnit[] cus, String mappingFile, IExporter exporter, IProgressMonitor monitor) throws IOException {
		// Not project-scoped: the compilation units, the mapping file path and the exporter go to
		// the manager, and any IOException propagates.
		delegate.exportUnits(cus, mappingFile, exporter, monitor);		
	}

	/**
	 * An element removed from the model is left outside any resource.
	 */
	public static boolean isDeleted(IProject project, Element element) {
		// The project argument is not used, and the test also holds for an element that was never
		// placed in a resource.
		return element.eResource() == null;
	}

	/**
	 * Opens the Java member bound to the element in its editor and selects it there. An element
	 * with no existing Java member is not shown.
	 */
	public static void revealElement(IProject project, Element element) {
		// Only named elements are looked up; anything else returns with nothing opened.
		if (!(element instanceof NamedElement)) {
			return;
		}
		// The member lookup goes through UMLJavaBridge, not the shared manager.
		IMember member = UMLJavaBridge.findJavaMember(project, (NamedElement) element);
		if (member == null || !member.exists()) {
			return;
		}
		try {
			// openInEditor opens an editor on the member and returns it, then revealInEditor
			// selects the member there. Failures of either are only logged, so callers get no
			// error back.
			JavaUI.revealInEditor(JavaUI.openInEditor(member), (IJavaElement) member);
		} catch (PartInitException e) {
			PluginLog.logException(e);
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
	}

	public static Element findElementByName(IProject project, String qualifiedName) {
		return delegate.findElementByName(project, qualifiedName);
	}

	public static void updateElements(IProject project, IJavaElement element, Collection elements) {
		delegate.updateElements(project, element, elements);
	}

	public static Classifier createClassifier(IProject project, IType type) {
		return delegate.createClassifier(project, type);
	}

	public static Classifier createEnumeration(IProject project, IType type) {
		return delegate.createEnumeration(project, type);
	}

	public static Classifier createDataType(IProject project, IType type) {
		return delegate.createDataType(project, type);
	}

	public static void clearCache(IProject project) {
		delegate.clearCache(project);		
	}

	public static void rebuildCache(IProject project) {
		delegate.rebuildCache(project);		
	}

	public static void clean(IProject project, IProgressMonitor monitor) throws CoreException {
		delegate.clean(project, monitor);		
	}

	public static boolean isAnnotationValid(IProject project, IUML2JavaAnnotation annotation) throws JavaModelException {
		// A JavaModelException from the manager propagates to the caller.
		return delegate.isAnnotationValid(project, annotation);
	}

	public static void dispose() {
		// The delegate field is final, so after dispose the same manager object stays in use for
		// every later call.
		delegate.dispose();		
	}
	
	/**
	 * Holds three states: null when unset or cleared, TRUE or FALSE once set. It is static, so all
	 * callers share it.
	 */
	private static Boolean shouldLaunchReverseEngineering = null;
	
	public static boolean isShouldLaunchReverseEngineering() {
		// Boolean.TRUE.equals treats the unset null state as false.
		return Boolean.TRUE.equals(shouldLaunchReverseEngineering);
	}
	
	public static void setShouldLaunchReverseEngineering(boolean flag) {
		// Setting the flag a second time is only logged at debug level; the new value still
		// overwrites the old one.
		if(shouldLaunchReverseEngineering!=null) {
			PluginLog.logDebug("ShouldLaunchReverseEngineering flag is already set.");
		}
		ProjectModelFacade.shouldLaunchReverseEngineering = flag?Boolean.TRUE:Boolean.FALSE;
	}
	
	public static void clearShouldLaunchReverseEngineering() {
		// Back to null, so a later set no longer logs the already-set message and the getter reads
		// false.
		shouldLaunchReverseEngineering = null;
	}
}
