/*
 * Adapts a UMLModelManager to the IUMLModelMapper interface by forwarding every method to one
 * manager that the constructor creates and initializes. No logic lives here beyond choosing which
 * manager method each interface method reaches, and many names differ between the two sides, so
 * tracing a behavior means following that mapping. The manager is handed this mapper at
 * construction, so it can call back through the interface. Equality, hash code and string form
 * also come from the manager, so two mappers are equal exactly when their managers are.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.reverse.UMLModelManager;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

/**
 * Model mapper that forwards every operation to a {@link UMLModelManager}.
 */
public class UMLModelMapper implements IUMLModelMapper, Serializable {

	/**
	 * The single manager every method forwards to; it is assigned once in the constructor, and
	 * since it is protected a subclass can reach or replace it.
	 */
	protected UMLModelManager delegateModelMapper;

	public UMLModelMapper(IMapperContextHandle context, IProgressMonitor monitor) {
		// The manager receives this mapper as well as the context, and the field is assigned
		// before initialize runs, so any call the manager makes back through this mapper during
		// initialization already finds its delegate.
		delegateModelMapper = new UMLModelManager(this, context);
		delegateModelMapper.initialize(monitor);
	}

	/**
	 * The two overloads of this name reach different manager methods: a Classifier goes to
	 * linkClassifier, while an IType goes to getOrCreateClassifier.
	 */
	public Classifier bindsClassContents(Classifier c) {
		return delegateModelMapper.linkClassifier(c);
	}

	public Classifier bindsClassContents(IType classRef) {
		return delegateModelMapper.getOrCreateClassifier(classRef);
	}

	public Package bindsJavaToUML(IPackageFragment packageRef) {
		return delegateModelMapper.loadPackage(packageRef);
	}

	/**
	 * Unlike bindsClassContents(IType), which maps to getOrCreateClassifier, this forwards to the
	 * manager's plain getClassifier.
	 */
	public Classifier bindsJavaToUMLModel(IType classRef) {
		return delegateModelMapper.getClassifier(classRef);
	}

	public boolean changeIDMapIsEmpty() {
		return delegateModelMapper.isIdMappingEmpty();
	}

	/**
	 * The arguments keep their order, new ID first, when passed to recordIdMapping; replaceKey, by
	 * contrast, takes the old ID first.
	 */
	public void changeIDMapPut(String newID, String oldID) {
		delegateModelMapper.recordIdMapping(newID, oldID);
	}

	public boolean checkPackageInfo(IJavaElement element, boolean force) {
		return delegateModelMapper.handlePackageInfo(element, force);
	}

	public void clearJavaAnnotation(IType type) {
		delegateModelMapper.invalidateType(type);
	}

	public void collectUMLModels(IJavaElement element, Collection container) {
		delegateModelMapper.collectElements(element, container);
	}

	/**
	 * The four directGetJavaAnnotation overloads split by argument: the IType form and the package
	 * form with declarations reach get-or-create methods, while the Classifier form and the
	 * single-package form reach plain lookups.
	 */
	public IClassifierAnnotation directGetJavaAnnotation(Classifier classifier) {
		return delegateModelMapper.getClassifierAnnotationFor(classifier);
	}

	public IPackageAnnotation directGetJavaAnnotation(IPackageFragment packageRef, IPackageDeclaration[] decls) {
		return delegateModelMapper.getOrCreatePackageAnnotation(packageRef, decls);
	}

	public IPackageAnnotation directGetJavaAnnotation(IPackageFragment packRef) {
		return delegateModelMapper.getPackageAnnotation(packRef);
	}

	public IClassifierAnnotation directGetJavaAnnotation(IType type) {
		return delegateModelMapper.getOrCreateClassifierAnnotation(type);
	}

	/**
	 * The manager method reached here is invalidateEntry.
	 */
	public void enableUpdate(IJavaElement element) {
		delegateModelMapper.invalidateEntry(element);
	}

	/**
	 * Ending a diagram load calls the manager's reset, while startDiagramLoad calls
	 * beginDiagramLoading.
	 */
	public void endDiagramLoad() {
		delegateModelMapper.reset();
	}

	/**
	 * Any UMLModelMapper, a subclass instance included, compares equal when its manager equals
	 * this one's; hashCode also comes from the manager, which keeps the two consistent.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof UMLModelMapper) {
			return delegateModelMapper.equals(((UMLModelMapper) obj).delegateModelMapper);
		}
		return false;
	}

	public void exportModelAs(ICompilationUnit[] units, String path, IExporter exporter, IProgressMonitor monitor) {
		delegateModelMapper.exportModel(units, path, exporter, monitor);
	}

	public Property findAssociationEnd(Type srcType, Type typeB, String roleA, String roleB) {
		return delegateModelMapper.findNamedAssociationEnd(srcType, typeB, roleA, roleB);
	}

	public Property[] findAssociationEnds(Type dest) {
		return delegateModelMapper.findAssociationEnds(dest);
	}

	public Property findFirstAssociationEnd(Type srcType, Type typeB, String roleB) {
		return delegateModelMapper.findFirstAssociationEnd(srcType, typeB, roleB);
	}

	public Package findPackage(IPackageFragment packRef) {
		return delegateModelMapper.getPackage(packRef);
	}

	/**
	 * The argument goes to getElementsWithPrefix, and the raw Hashtable is returned as the manager
	 * gives it.
	 */
	public Hashtable getAllRootClassifier(String oldFullName) {
		return delegateModelMapper.getElementsWithPrefix(oldFullName);
	}

	public Classifier getBindingClassifier(String name) {
		return delegateModelMapper.lookupClassifier(name);
	}

	/**
	 * The three ID-map getters reach three different manager methods: getIdMappings here,
	 * getReverseIdMappings for new-to-old and getIdMappingTable for old-to-new.
	 */
	public HashMap getChangeIDMap() {
		return delegateModelMapper.getIdMappings();
	}

	public IMapperContextHandle getContextHandle() {
		return delegateModelMapper.getMapperContext();
	}

	public IDependencyCapture getDependencyCapture() {
		return delegateModelMapper.getDependencyCapture();
	}

	public int getDimension(NamedElement element) {
		return delegateModelMapper.getDimension(element);
	}

	public IClassifierAnnotation getJavaAnnotation(IType type) {
		return delegateModelMapper.getClassifierAnnotation(type);
	}

	public String getKey(IJavaElement element) {
		return delegateModelMapper.getJavaId(element);
	}

	public NamedElement getModel(IJavaElement element) {
		return delegateModelMapper.getElementFor(element);
	}

	public NamedElement getModel(String key) {
		return delegateModelMapper.getElement(key);
	}

	public HashMap getNewToOldIDMap() {
		return delegateModelMapper.getReverseIdMappings();
	}

	public HashMap getOldToNewIDMap() {
		return delegateModelMapper.getIdMappingTable();
	}

	/**
	 * Unlike findPackage, which calls the manager's getPackage, this reaches getOrCreatePackage
	 * with both the name and the fragment.
	 */
	public Package getPackage(String packName, IPackageFragment f) {
		return delegateModelMapper.getOrCreatePackage(packName, f);
	}

	public Package getPackageRoot() {
		return delegateModelMapper.getRootPackage();
	}

	public IProject getProject() {
		return delegateModelMapper.getProject();
	}

	public IUMLModelRepository getRepository() {
		return delegateModelMapper.getModelRepository();
	}

	public UMLModelManagerState getState() {
		return delegateModelMapper.getCurrentState();
	}

	public IStereotypeHelper getStereotypeHelper() {
		return delegateModelMapper.getStereotypeHelper();
	}

	public int hashCode() {
		return delegateModelMapper.hashCode();
	}

	public boolean hasSameStructure(IType classRef, Classifier clas, boolean immediate) {
		return delegateModelMapper.matchesType(classRef, clas, immediate);
	}

	/**
	 * A CoreException from the manager is not caught and reaches the caller, as in internType,
	 * load and the resync methods that declare it.
	 */
	public Type internGenericType(IType classRef, TemplateableElement parameterized, AbstractTypeNameResolver refSourceCode, Classifier from, String[] oldGeneric) throws CoreException {
		return delegateModelMapper.createBoundClassifier(classRef, parameterized, refSourceCode, from, oldGeneric);
	}

	public Type internType(IType classRef, TemplateableElement from, String refName) throws CoreException {
		return delegateModelMapper.resolveType(classRef, from, refName);
	}

	public boolean isClassifierDefined(Classifier c) {
		return delegateModelMapper.isClassifierSynchronized(c);
	}

	public boolean isInRefactoring() {
		return delegateModelMapper.isRefactoring();
	}

	public void load(IFile file, IProgressMonitor monitor) throws CoreException {
		delegateModelMapper.loadState(file, monitor);
	}

	public boolean modelNeedUpdate(IJavaElement element) {
		return delegateModelMapper.isStale(element);
	}

	public UMLModelManagerState popState() {
		return delegateModelMapper.popState();
	}

	/**
	 * The argument form reaches popStateIfMatches rather than popState.
	 */
	public UMLModelManagerState popState(UMLModelManagerState state) {
		return delegateModelMapper.popStateIfMatches(state);
	}

	public void pushState(UMLModelManagerState aState) {
		delegateModelMapper.pushState(aState);
	}

	/**
	 * Ending a refactoring forwards to resetIdMappings, while refactorStart calls beginRefactoring
	 * and isInRefactoring reads isRefactoring.
	 */
	public void refactorEnd() {
		delegateModelMapper.resetIdMappings();
	}

	public void refactorStart() {
		delegateModelMapper.beginRefactoring();
	}

	public void registeAddJavaElement(IJavaElement element) {
		delegateModelMapper.queueJavaElement(element);
	}

	public void removeClassifier(Classifier classifier) {
		delegateModelMapper.deleteClassifier(classifier);
	}

	/**
	 * Removing a Java element forwards to refreshElementAndRemoveStale.
	 */
	public void removeJavaElement(IJavaElement element) {
		delegateModelMapper.refreshElementAndRemoveStale(element);
	}

	/**
	 * The Element overload maps to removeEntriesFor and the String overload to removeEntry.
	 */
	public void removeModel(Element key) {
		delegateModelMapper.removeEntriesFor(key);
	}

	public void removeModel(String key) {
		delegateModelMapper.removeEntry(key);
	}

	public void replaceKey(String oldID, String newID) {
		delegateModelMapper.renameEntry(oldID, newID);
	}

	/**
	 * This reset takes a monitor and reaches clearIfTooLarge, unlike endDiagramLoad, which reaches
	 * the manager's reset.
	 */
	public void reset(IProgressMonitor monitor) {
		delegateModelMapper.clearIfTooLarge(monitor);
	}

	public Element resolveModel(String name) {
		return delegateModelMapper.resolveElement(name);
	}

	/**
	 * Declared final, so subclasses cannot change this forwarding, while every other method here
	 * can be overridden.
	 */
	public final String resolveQualifiedName(IType type, String refName) {
		return delegateModelMapper.resolveQualifiedName(type, refName);
	}

	public void resyncInheritance(Classifier clas, IType classRef) {
		delegateModelMapper.syncGeneralizations(clas, classRef);
	}

	/**
	 * force is passed through; the two-argument form uses the manager's plain bindElement
	 * instead.
	 */
	public void resyncModel(NamedElement namedElement, IJavaElement element, boolean force) {
		delegateModelMapper.bindElementOptionally(namedElement, element, force);
	}

	public void resyncModel(NamedElement namedElement, IJavaElement element) {
		delegateModelMapper.bindElement(namedElement, element);
	}

	public void resyncPackages(NamedElement element, IJavaElement packRef) {
		delegateModelMapper.setNamespaceFrom(element, packRef);
	}

	public void resyncStructure(Classifier classifier, IType type, boolean immediate) throws CoreException {
		delegateModelMapper.updateClassifier(classifier, type, immediate);
	}

	public void reverseClassifier(Classifier classifier, List sourceClasses) {
		delegateModelMapper.syncAssociations(classifier, sourceClasses);
	}

	/**
	 * This variant passes a type finder to updateClassifierFromType, while resyncStructure passes
	 * an immediate flag to updateClassifier.
	 */
	public void safeResyncStructure(Classifier classifier, IType type, AbstractTypeFinder refSourceCode) throws CoreException {
		delegateModelMapper.updateClassifierFromType(classifier, type, refSourceCode);
	}

	public void setDimension(NamedElement element, int dim) {
		delegateModelMapper.setDimension(element, dim);
	}

	public void startDiagramLoad() {
		delegateModelMapper.beginDiagramLoading();
	}

	public String toString() {
		return delegateModelMapper.toString();
	}

	public void updateChangeModelID(HashMap idMap, IProgressMonitor monitor) {
		delegateModelMapper.updateChangeModelIDs(idMap, monitor);
	}
}
