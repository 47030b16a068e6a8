/*
 * Implements IUMLModelMapper as a pure forwarding layer over one UMLModelManager. The constructor
 * creates that manager, hands it this mapper and the context handle, and initializes it before
 * returning, so a constructed mapper is ready to use. After that, every method makes exactly one
 * call on the manager with its arguments unchanged and returns that call's result where there is
 * one. There are no null checks, no caching and no exception handling here, so exceptions from the
 * manager reach the caller as thrown. Identity is the manager's as well: equals, hashCode and
 * toString all defer to it.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.exchange.IExporter;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.core.UMLModelManager;

import java.io.IOException;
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
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

/**
 * Declared Serializable; its only instance field is the manager reference, so default
 * serialization writes that manager's object graph.
 */
public class UMLModelMapper implements Serializable, IUMLModelMapper {

	/**
	 * Public and not final, so outside code can read or replace it. Every method, including equals
	 * and hashCode, acts on whatever object the field holds at call time, and a null here makes
	 * each forwarding call throw NullPointerException.
	 */
	public UMLModelManager delegateModelMapper;

	/**
	 * Create new instance of UMLModelMapper.
	 * 
	 * @param handle
	 */
	public UMLModelMapper(IMapperContextHandle handle,
			IProgressMonitor monitor) {
		super();
		// The manager is given this mapper before the field is assigned. Anything the
		// UMLModelManager constructor does with the mapper therefore still sees a null delegate,
		// while calls made later from initialize find the field set.
		this.delegateModelMapper = new UMLModelManager(this, handle);
		// initialize runs inside the constructor, so a mapper is initialized by the time
		// construction returns; the monitor is passed through unchanged.
		delegateModelMapper.initialize(monitor);
	}

	/**
	 * Forwards to refreshClassifier, whereas the IType overload below forwards to
	 * resolveClassifier; the result is whatever the manager returns, not necessarily the argument.
	 */
	public Classifier bindsClassContents(Classifier classifier) {
		return delegateModelMapper.refreshClassifier(classifier);
	}

	/*
	 * @see IUMLModelMapper#bindsClassContents(IType)
	 */
	public Classifier bindsClassContents(IType type) {
		return delegateModelMapper.resolveClassifier(type);
	}

	/**
	 * Goes to getOrCreatePackage, while findPackage below goes to the manager's findPackage, so
	 * the two reach different manager methods.
	 */
	public org.eclipse.uml2.uml.Package bindsJavaToUML(IPackageFragment pkg) {
		return delegateModelMapper.getOrCreatePackage(pkg);
	}

	public Classifier bindsJavaToUMLModel(IType iType) {
		return delegateModelMapper.getClassifier(iType);
	}

	/**
	 * The rename record is reached through several names: changeIDMapIsEmpty reads hasNoRenames,
	 * and changeIDMapPut calls recordRename with the old ID first. getChangeIDMap,
	 * getOldToNewIDMap and getNewToOldIDMap each call a different manager getter.
	 */
	public boolean changeIDMapIsEmpty() {
		return delegateModelMapper.hasNoRenames();
	}

	public void changeIDMapPut(String oldID, String newID) {
		delegateModelMapper.recordRename(oldID, newID);
	}

	public boolean checkPackageInfo(IJavaElement element, boolean isRefactor) {
		return delegateModelMapper.updatePackageAnnotation(element, isRefactor);
	}

	/**
	 * @see IUMLModelMapper#clearJavaAnnotation(IType)
	 */
	public void clearJavaAnnotation(IType iType) {
		delegateModelMapper.removeClassifierAnnotation(iType);
	}

	/**
	 * @see IUMLModelMapper#collectUMLModels(IJavaElement, Collection)
	 */
	public void collectUMLModels(IJavaElement element, Collection addModels) {
		delegateModelMapper.collectModels(element, addModels);
	}

	/**
	 * @see IUMLModelMapper#directGetJavaAnnotation(Classifier)
	 */
	public IClassifierAnnotation directGetJavaAnnotation(Classifier classifier) {
		// The four directGetJavaAnnotation overloads reach four different manager methods. This
		// one calls getClassifierAnnotationFor, and the package pair calls
		// getOrCreatePackageAnnotation and getPackageAnnotation. The IType one calls
		// getOrCreateClassifierAnnotation, which differs from the getClassifierAnnotation that
		// getJavaAnnotation(IType) calls.
		return delegateModelMapper.getClassifierAnnotationFor(classifier);
	}

	/**
	 * @see IUMLModelMapper#directGetJavaAnnotation(IPackageFragment,
	 *      IPackageDeclaration[])
	 */
	public IPackageAnnotation directGetJavaAnnotation(IPackageFragment ipkg,
			IPackageDeclaration[] ipds) {
		return delegateModelMapper.getOrCreatePackageAnnotation(ipkg, ipds);
	}

	/**
	 * @see IUMLModelMapper#directGetJavaAnnotation(IPackageFragment)
	 */
	public IPackageAnnotation directGetJavaAnnotation(IPackageFragment ipkg) {
		return delegateModelMapper.getPackageAnnotation(ipkg);
	}

	/**
	 * @see IUMLModelMapper#directGetJavaAnnotation(IType)
	 */
	public IClassifierAnnotation directGetJavaAnnotation(IType iType) {
		return delegateModelMapper.getOrCreateClassifierAnnotation(iType);
	}

	public void enableUpdate(IJavaElement element) {
		delegateModelMapper.markDirty(element);
	}

	/**
	 * @see IUMLModelMapper#endDiagramLoad()
	 */
	public void endDiagramLoad() {
		// Calls the manager's reset. startDiagramLoad calls beginDiagramLoading instead, and this
		// class's own reset(IProgressMonitor) goes to refreshRepository, not to the manager's
		// reset.
		delegateModelMapper.reset();
	}

	@Override
	public boolean equals(Object obj) {
		// Two mappers are equal exactly when their managers are equal by the manager's equals;
		// anything else gives false, including null, since instanceof is false for null.
		if (obj instanceof UMLModelMapper) {
			return delegateModelMapper.equals(((UMLModelMapper) obj).delegateModelMapper);
		}
		return false;
	}

	public void exportModelAs(ICompilationUnit[] units, String lastExportHtmlDir,
			IExporter exporter, IProgressMonitor monitor) throws IOException {
		delegateModelMapper.exportModel(units, lastExportHtmlDir, exporter,
				monitor);
	}

	public Property findAssociationEnd(Type source, Type target,
			String targetRole, String sourceRole) {
		// Arguments keep their order, so targetRole is third and sourceRole fourth here, unlike
		// findFirstAssociationEnd, which takes only the source role.
		return delegateModelMapper.findAssociationEndNamed(source, target,
				targetRole, sourceRole);
	}

	public Property[] findAssociationEnds(Type source) {
		return delegateModelMapper.findAssociationEnds(source);
	}

	public Property findFirstAssociationEnd(Type source, Type target,
			String sourceRole) {
		return delegateModelMapper.findFirstAssociationEnd(source, target,
				sourceRole);
	}

	public org.eclipse.uml2.uml.Package findPackage(IPackageFragment pkg) {
		return delegateModelMapper.findPackage(pkg);
	}

	public Hashtable getAllRootClassifier(String rootPackage) {
		// Returns the Hashtable from getEntriesWithPrefix, with rootPackage as the prefix, exactly
		// as the manager gives it.
		return delegateModelMapper.getEntriesWithPrefix(rootPackage);
	}

	public Classifier getBindingClassifier(String classifierName) {
		return delegateModelMapper.lookupClassifier(classifierName);
	}

	public HashMap getChangeIDMap() {
		return delegateModelMapper.getRenamedIds();
	}

	public IMapperContextHandle getContextHandle() {
		return delegateModelMapper.getContextHandle();
	}

	public IDependencyCapture getDependencyCapture() {
		return delegateModelMapper.getDependencyCapture();
	}

	public int getDimension(NamedElement model) {
		return delegateModelMapper.getDimension(model);
	}

	public IClassifierAnnotation getJavaAnnotation(IType classType) {
		return delegateModelMapper.getClassifierAnnotation(classType);
	}

	public String getKey(IJavaElement element) {
		return delegateModelMapper.getJavaID(element);
	}

	public NamedElement getModel(IJavaElement elem) {
		return delegateModelMapper.getModelFor(elem);
	}

	public NamedElement getModel(String key) {
		return delegateModelMapper.getModelElement(key);
	}

	public HashMap getNewToOldIDMap() {
		return delegateModelMapper.getRenamedIdsReverseMap();
	}

	public HashMap getOldToNewIDMap() {
		return delegateModelMapper.getRenamedIdsMap();
	}

	/**
	 * @see IUMLModelMapper#getPackage(String, IPackageFragment)
	 */
	public org.eclipse.uml2.uml.Package getPackage(String pkgId, IPackageFragment pkgFragment) {
		return delegateModelMapper.getPackageFor(pkgId, pkgFragment);
	}

	/*
	 * @see IUMLModelMapper#getPackageRoot()
	 */
	public org.eclipse.uml2.uml.Package getPackageRoot() {
		return delegateModelMapper.getRootPackage();
	}

	public IProject getProject() {
		return delegateModelMapper.getProject();
	}

	public IUMLModelRepository getRepository() {
		return delegateModelMapper.getRepository();
	}

	public UMLModelManagerState getState() {
		return delegateModelMapper.getState();
	}

	public IStereotypeHelper getStereotypeHelper() {
		return delegateModelMapper.getStereotypeHelper();
	}

	@Override
	public int hashCode() {
		// Matches equals, since both depend only on the manager; equal mappers give equal hash
		// codes as long as the manager's own equals and hashCode agree.
		return delegateModelMapper.hashCode();
	}

	public boolean hasSameStructure(final IType type,
			final Classifier classifier, final boolean isUpdateWarning) {
		// isUpdateWarning is passed through to matchesStructure; what it changes is decided there.
		return delegateModelMapper.matchesStructure(type, classifier,
				isUpdateWarning);
	}

	public Type internGenericType(IType javaType, TemplateableElement context,
			AbstractTypeNameResolver searchName, Classifier compileUnitModel,
			String[] allClassStrings) throws CoreException {
		// internGenericType goes to instantiateTemplate and internType goes to resolveType; both
		// declare CoreException, which passes through unhandled.
		return delegateModelMapper.instantiateTemplate(javaType, context,
				searchName, compileUnitModel, allClassStrings);
	}

	public Type internType(IType classType, TemplateableElement srcContext,
			String rootpackage) throws CoreException {
		return delegateModelMapper
				.resolveType(classType, srcContext, rootpackage);
	}

	public boolean isClassifierDefined(Classifier classifier) {
		return delegateModelMapper.isDefined(classifier);
	}

	public boolean isInRefactoring() {
		return delegateModelMapper.isRefactoring();
	}

	public void load(IFile file, IProgressMonitor monitor) throws CoreException {
		delegateModelMapper.loadFile(file, monitor);
	}

	public boolean modelNeedUpdate(IJavaElement element) {
		return delegateModelMapper.needsReload(element);
	}

	/**
	 * State stack access: pushState pushes a state, this overload calls popState, and
	 * popState(UMLModelManagerState) calls popMatchingState with the given state.
	 */
	public UMLModelManagerState popState() {
		return delegateModelMapper.popState();
	}

	public UMLModelManagerState popState(UMLModelManagerState state) {
		return delegateModelMapper.popMatchingState(state);
	}

	public void pushState(UMLModelManagerState mapperState) {
		delegateModelMapper.pushState(mapperState);
	}

	/**
	 * refactorStart calls beginRefactoring, refactorEnd calls endRefactoring and isInRefactoring
	 * reads isRefactoring, all on the same manager.
	 */
	public void refactorEnd() {
		delegateModelMapper.endRefactoring();
	}

	public void refactorStart() {
		delegateModelMapper.beginRefactoring();
	}

	/**
	 * @see IUMLModelMapper#registeAddJavaElement(IJavaElement)
	 */
	public void registeAddJavaElement(IJavaElement elem) {
		delegateModelMapper.queueElement(elem);
	}

	public void removeClassifier(Classifier classifier) {
		delegateModelMapper.deleteClassifier(classifier);
	}

	/**
	 * @see IUMLModelMapper#removeJavaElement(IJavaElement)
	 */
	public void removeJavaElement(IJavaElement elem) {
		// Despite the method's name, the call made is the manager's refreshElement.
		delegateModelMapper.refreshElement(elem);
	}

	public void removeModel(Element model) {
		// The Element overload calls removeCacheEntriesFor, and the String overload calls
		// removeCacheEntry with the key.
		delegateModelMapper.removeCacheEntriesFor(model);
	}

	/**
	 * @see IUMLModelMapper#removeModel(String)
	 */
	public void removeModel(String key) {
		delegateModelMapper.removeCacheEntry(key);
	}

	/**
	 * @see IUMLModelMapper#replaceKey(String, String)
	 */
	public void replaceKey(String oldKey, String newKey) {
		// Old key first, then new key, the same order renameCacheEntry receives.
		delegateModelMapper.renameCacheEntry(oldKey, newKey);
	}

	/**
	 * @see IUMLModelMapper#reset(IProgressMonitor)
	 */
	public void reset(IProgressMonitor monitor) {
		delegateModelMapper.refreshRepository(monitor);
	}

	public Element resolveModel(String classifierName) {
		return delegateModelMapper.resolveElement(classifierName);
	}

	/**
	 * final, so subclasses cannot replace this forwarding to resolveFullQualifiedName.
	 */
	public final String resolveQualifiedName(IType type, String packageName) {
		return delegateModelMapper.resolveFullQualifiedName(type, packageName);
	}

	public void resyncInheritance(Classifier classifier, IType iType) {
		delegateModelMapper.updateGeneralizations(classifier, iType);
	}

	/**
	 * @see IUMLModelMapper#resyncModel(NamedElement, IJavaElement, boolean)
	 */
	public void resyncModel(NamedElement model, IJavaElement newJavaElement,
			boolean javaIsMaster) {
		// The three-argument overload calls syncElement with javaIsMaster; the two-argument one
		// calls a separate method, syncElementOf, rather than supplying a default flag.
		delegateModelMapper.syncElement(model, newJavaElement, javaIsMaster);
	}
	
	public void resyncModel(NamedElement model, IJavaElement newJavaElement) {
		delegateModelMapper.syncElementOf(model, newJavaElement);
	}

	public void resyncPackages(NamedElement model, IJavaElement newJavaElement) {
		delegateModelMapper.updateNamespace(model, newJavaElement);
	}

	public void resyncStructure(Classifier classifier, IType iType,
			boolean javaIsMaster) throws CoreException {
		delegateModelMapper.syncClassifier(classifier, iType, javaIsMaster);
	}

	public void reverseClassifier(Classifier classifier, List addModels) {
		delegateModelMapper.reverseClassifierInto(classifier, addModels);
	}

	public void safeResyncStructure(Classifier classifier, IType iType,
			AbstractTypeFinder helper) throws CoreException {
		// Unlike resyncStructure, which calls syncClassifier with a javaIsMaster flag, this calls
		// syncClassifierMembers with a type finder; both let CoreException through.
		delegateModelMapper.syncClassifierMembers(classifier, iType, helper);
	}

	public void setDimension(NamedElement model, int intDim) {
		delegateModelMapper.setDimension(model, intDim);
	}

	/**
	 * @see IUMLModelMapper#startDiagramLoad()
	 */
	public void startDiagramLoad() {
		delegateModelMapper.beginDiagramLoading();
	}

	@Override
	public String toString() {
		return delegateModelMapper.toString();
	}

	/**
	 * @see IUMLModelMapper#updateChangeModelID(HashMap, IProgressMonitor)
	 */
	public void updateChangeModelID(HashMap changeModelIDMap,
			IProgressMonitor monitor) {
		// The map is handed over as is, together with the monitor, to updateChangeModelIds.
		delegateModelMapper.updateChangeModelIds(changeModelIDMap, monitor);
	}
}
