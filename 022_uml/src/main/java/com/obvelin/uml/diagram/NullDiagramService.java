package com.obvelin.uml.diagram;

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

public class NullDiagramService implements UMLModelService {

    /**
     * One shared instance for callers. The class has only the implicit public constructor, so
     * other instances can still be made, but each behaves the same.
     */
    public static final UMLModelService instance = new NullDiagramService();

    /**
     * Callers must null-check results from this service, because even lookups that normally return
     * a helper or mapping give null here.
     */
    public IDependencyCapture getDependencyCapture() {
        return null;
    }

    public void setEditModel(DiagramEditModel editModel) {

    }

    public org.eclipse.uml2.uml.Package getPackage(IPackageFragment packageFragment) {
        return null;
    }

    public void setEditor(IDiagramEditor diagram) {

    }

    public IStereotypeHelper getStereotypeHelper() {
        return null;
    }

    public void addMembers(Classifier classifier, List members) {

    }

    /**
     * Lookups find nothing. Passing createIfNotExist as true to getClassifier or resolveClassifier
     * still gives null, because nothing is ever created.
     */
    public Classifier findClassifier(IType type) {
        return null;
    }

    public HashMap getMapping() {
        return null;
    }

    public void collectElements(IJavaElement element, Collection children) {

    }

    public Classifier getClassifier(IType type, boolean createIfNotExist) {
        return null;
    }

    public Classifier resolveClassifier(Classifier classifier, boolean createIfNotExist) {
        return null;
    }

    public Element findElement(String identifier) {
        return null;
    }

    public Classifier createClassifier(IType type, boolean member) {
        return null;
    }

    /**
     * The boolean checks all answer false, so links, selections, dependencies, names and removals
     * are always refused.
     */
    public boolean isLinked(Classifier classifier) {
        return false;
    }

    public void setSelected(NamedElement element, boolean selected) {

    }

    public boolean isSelectable(NamedElement element) {
        return false;
    }

    public boolean acceptsDependency(Dependency dependency) {
        return false;
    }

    public boolean canRemoveDependency(Dependency dependency) {
        return false;
    }

    public void setElementDirty(Element element, boolean dirty) {

    }

    public boolean hasName(NamedElement element) {
        return false;
    }

    public void updateNamedElement(NamedElement element, boolean delegate) {

    }

    /**
     * Nothing is ever marked dirty, so no save is ever due, and setElementDirty and setReadOnly
     * have no effect.
     */
    public boolean isDirty() {
        return false;
    }

    public void setReadOnly(boolean readOnly) {

    }

    /**
     * The throws clause is declared, but this body never throws. It only returns false.
     */
    public boolean applyAnnotation(IUML2JavaAnnotation annotation) throws JavaModelException {
        return false;
    }

    public org.eclipse.uml2.uml.Package findPackage(IPackageFragment fragment) {
        return null;
    }

    /**
     * The array and collection queries return null, not an empty array or collection. Code that
     * iterates over them must guard against that first.
     */
    public Association[] getAssociations(Type type) {
        return null;
    }

    public Association[] getAssociationsBetween(Type end1, Type end2) {
        return null;
    }

    public Property[] getProperties(Type type) {
        return null;
    }

    public Generalization findGeneralization(Classifier specialcl, Classifier cl) {
        return null;
    }

    public Property createAttribute(Type parent, Type attribType, String name) {
        return null;
    }

    public boolean hasAttribute(Classifier parent, String name) {
        return false;
    }

    public State getState(String stateName) {
        return null;
    }

    /**
     * Every argument, including the multiplicity bounds and aggregation kinds, is ignored and
     * nothing is added to a model.
     */
    public Property createProperty(Type parent, boolean source, AggregationKind sourceAggregation, String sourceRole, int sourceMultiplicityLB, int sourceMultiplicityUB, String name,
            Type type, boolean changeable, AggregationKind targetAggregation, String targetRole, int targetMultiplicityLB, int targetMultiplicityUB) {
        return null;
    }

    /**
     * No graphical element is made for any kind, source, target or size, so the caller gets no
     * holder back.
     */
    public DefaultElementHolder createGraphicalElement(int kind, GraphicalEditModel source, GraphicalEditModel target, String stereotype, Point location, Dimension size,
            GraphicalEditModel requester) {
        return null;
    }

    public Dependency createDependency(EClass stereotype, NamedElement source, NamedElement target) {
        return null;
    }

    public Collection getReferences(Element element) {
        return null;
    }

    public Collection getDependents(Element element) {
        return null;
    }

    public Collection getRelated(Element element) {
        return null;
    }

    public Generalization createGeneralization(Classifier specialcl, Classifier cl) {
        return null;
    }

    /**
     * Removal, reset and update calls have nothing to act on and return at once.
     */
    public void removeAssociation(Association assoc) {

    }

    public void reset() {

    }

    public void removeElement(Element element) {

    }

    public boolean canRemoveElement(Element element) {
        return false;
    }

    public void updateProperty(Property property, IProgressMonitor monitor) {

    }

    /**
     * Unlike every other member, this one fails instead of returning quietly. Any licensed
     * operation routed through this service stops with a LicenseException.
     */
    public void checkLicense(IProgressMonitor monitor) {
        throw new LicenseException();
    }

    public void setMultiplicity(Property association, Multiplicity multiplicity) {

    }

    public Multiplicity getMultiplicity(Property property) {
        return null;
    }

    /**
     * setLevel stores nothing, so getLevel answers 0 for every element, even after a call to
     * setLevel.
     */
    public int getLevel(NamedElement element) {
        return 0;
    }

    public void setLevel(NamedElement element, int level) {

    }

    /**
     * The service reports itself inactive and supports no editor, so callers that check these
     * flags can skip it.
     */
    public boolean isActive() {
        return false;
    }

    public org.eclipse.uml2.uml.Package createPackage(String name, IPackageFragment fragment) {
        return null;
    }

    public void refresh(IProgressMonitor monitor) {

    }

    public boolean isEditorSupported(IDiagramEditor editor) {
        return false;
    }

    /**
     * load, save and rebuild declare CoreException but never throw it and touch no resource. The
     * same is true of exportUnits with IOException, which writes nothing to the named file.
     */
    public void load(IProgressMonitor monitor) throws CoreException {

    }

    public void save(IProgressMonitor monitor) throws CoreException {

    }

    public void exportUnits(ICompilationUnit[] units, String file, IExporter exporter, IProgressMonitor monitor) throws IOException {

    }

    public void rebuild(IProgressMonitor monitor) throws CoreException {

    }

    public void dispose() {

    }

    public void open() {

    }

    public void applyProfile(ProfileDescription description) {

    }

    public void removeProfile(ProfileDescription description) {

    }

    public Collection getAllElements() {
        return null;
    }

    public IClassifierAnnotation getClassAnnotation(IType type) {
        return null;
    }

    public IPropertyAnnotation getFieldAnnotation(IField field) {
        return null;
    }

    public IMethodAnnotation getMethodAnnotation(IMethod method) {
        return null;
    }

    public Collection getProfileElements(org.eclipse.uml2.uml.Package package1) {
        return null;
    }

    public boolean isProfileApplied(org.eclipse.uml2.uml.Package model) {
        return false;
    }

    public void flush() {

    }

    /**
     * Java element change notifications are all ignored, so no model follows workspace edits while
     * this service is in use.
     */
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

    public void handleChanged(IJavaElement element) {

    }

    public void handleSelected(IJavaElement element, boolean removed) {

    }

    public void handleMovedTo(IJavaElement from, IJavaElement to) {

    }

    public void handleCopied(IJavaElement from, IJavaElement to) {

    }

    public void importType(IType type, boolean refresh) {

    }

    public void handleDeleted(IJavaElement element) {

    }

    public void synchronize(IProgressMonitor monitor) {

    }

    public org.eclipse.uml2.uml.Package getRootPackage() {
        return null;
    }

    /**
     * Both state getters return null, and saveState returns null rather than the oldState it was
     * given. Code that restores a saved state gets nothing back to pass along.
     */
    public UMLModelManagerState getCurrentState() {
        return null;
    }

    public UMLModelManagerState getSavedState() {
        return null;
    }

    public void restoreState(UMLModelManagerState state) {

    }

    public UMLModelManagerState saveState(UMLModelManagerState oldState) {
        return null;
    }

    public void updateType(IType type, IProgressMonitor monitor) {

    }

    /**
     * A reference name is never resolved against the context type, so the answer is always null.
     */
    public String resolveName(IType context, String reference) {
        return null;
    }
}
