/*
 * Writes a changed attribute (a field and its accessors) back into Java source through the
 * inherited codeManager. execute removes the old accessors when the attribute was renamed, then
 * lets the diagram factory's code generator regenerate the source. For a transient attribute it
 * strips the UML annotation from the documentation during generation and registers two post-commit
 * actions: one copies the stored accessor javadoc onto the regenerated accessors, and the other
 * selects the regenerated field. save applies the attribute's state and close restores it. Java
 * model errors raised during execute are shown in an error dialog and rethrown.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jface.dialogs.MessageDialog;

public class AttributeCodeCommand extends AbstractElementModel {
    /**
     * The attribute model whose pending state this command writes, applies on save and restores on
     * close.
     */
    public AttributeModel attribute;

    public AttributeCodeCommand(AttributeModel attribute) {
        // The attribute is dereferenced inside the super call, so a null attribute, or one without
        // a Java type, fails before anything is stored.
        super(attribute.getJavaType().getCompilationUnit());
        this.attribute = attribute;
    }

    public AttributeCodeCommand(AttributeModel attribute,
            CompilationUnitRewriter c) {
        // Uses the given rewriter instead of opening one for the attribute type's compilation
        // unit.
        super(c);
        this.attribute = attribute;
    }

    @Override
    public void close(IProgressMonitor monitor) {
        super.close(monitor);
        // Close restores the state without checking isReadOnly, unlike save and execute.
        attribute.restoreState();
    }

    @Override
    public void save(IProgressMonitor monitor) throws JavaModelException {
        // The inherited save always runs; only applyState is skipped when the attribute has no
        // changes.
        super.save(monitor);
        if (isReadOnly()) {
            return;
        }
        attribute.applyState();
    }

    @Override
    public void execute(IProgressMonitor monitor) throws JavaModelException {
        // An attribute with no changes leaves the source untouched and shows no dialog.
        if (isReadOnly()) {
            return;
        }
        final IType type = attribute.getJavaType();
        try {
            IField field = attribute.getField();

            // Read once, so the stripping before generation and the restoring after it are decided
            // by the same value.
            boolean hasTransient = attribute.isTransient();
            // Abstract accessors make the type abstract before the field is updated.
            if (attribute.isAbstract()) {
                codeManager.setAbstractType(type);
            }

            // The alias holds the name the accessors currently carry; comparing it with getName
            // detects a rename.
            String oldAttrName = attribute.getAlias();
            String doc = attribute.getOriginalDocumentation();
            if (hasTransient) {
                // The generator sees the documentation without its UML annotation; the original
                // text is put back once generation returns.
                attribute.setDocumentation(JavadocHelpers.stripAnnotationFromJavadoc(doc));
            }

            // For example, alias "count" and name "total" give renamed true, so the accessors
            // listed by getMemberAnnotations are removed before the generator writes new ones.
            updateField(field, attribute.getMemberAnnotations(), true,
                    !attribute.getName().equals(oldAttrName), monitor);

            DiagramNameHelper.getDiagramFactory().getCodeGenerator().generateSource(codeManager, type,
                    attribute, monitor);

            if (hasTransient) {
                // put the original documentation back
                attribute.setDocumentation(doc);

                // after the commit, carry the stored accessor javadoc over to the regenerated accessors
                codeManager.addPostCommitAction(new Runnable() {
                    @Override
                    public void run() {
                        Collection<IMember> newElements = null;
                        try {
                            // After the commit, the type is looked up again by name and synced
                            // before the members named after the attribute are collected from it.
                            IType reverseType = UMLJavaBridge.findTypeByName(
                                    attribute.getProject(),
                                    attribute.getJavaType()
                                            .getFullyQualifiedParameterizedName());
                            ProjectModelFacade.syncJavaElement(attribute.getProject(),
                                    (IJavaElement) reverseType);
                            newElements = DiagramNameHelper.getDiagramFactory()
                                    .getMembersNamed(reverseType,
                                            attribute.getName());
                            // Keys are regenerated members, and values are the stored accessors
                            // they replace.
                            Map methodMap = buildMethodMap(newElements);
                            CompilationUnitWrapper c = new CompilationUnitWrapper(
                                    reverseType.getCompilationUnit());
                            c.setMerge(false);
                            for (Iterator iter = newElements.iterator(); iter
                                    .hasNext();) {
                                IMember member = (IMember) iter.next();
                                IMethod storedMethod = (IMethod) methodMap
                                        .get(member);
                                // Regenerated members without a stored counterpart, such as the
                                // field itself, keep their javadoc.
                                if (storedMethod != null) {
                                    Javadoc onlyTransientDoc = JavadocHelpers
                                            .getJavadoc(member);
                                    // The new javadoc starts as the stored method's source, and
                                    // any UML annotation on the regenerated member's javadoc is
                                    // merged into it.
                                    String fulldoc = attribute
                                            .getMethodSource(storedMethod);
                                    if (onlyTransientDoc != null) {
                                        String transientText = JavadocHelpers
                                                .getUMLAnnotation(onlyTransientDoc);
                                        if (transientText != null) {
                                            fulldoc = JavadocHelpers
                                                    .mergeJavaDocAnnotation(null,
                                                            fulldoc,
                                                            transientText);
                                        }
                                    }
                                    c.setJavadoc(member, fulldoc);
                                }
                            }
                            // One commit writes every javadoc change collected in the loop.
                            c.commit(true, false, null);
                        } catch (JavaModelException e) {
                            // Failures in this deferred action are only reported, because execute
                            // has already returned.
                            MessageDialog.openError(UMLPlugin.getActiveShell(),
                                    Messages.getMessage(421),
                                    e.getMessage());
                        }
                    }

                    // Pairs members by accessor naming. For example, getComment "count" gives
                    // "Count", so stored getCount or isCount becomes the getter and setCount the
                    // setter. Then getName "total" gives "Total", so regenerated getTotal or
                    // isTotal maps to that getter and setTotal to that setter. A null getComment
                    // gives an empty map, and when several stored methods match, the last one
                    // wins.
                    private Map buildMethodMap(Collection newElements) {
                        final Map result = new HashMap();
                        IMethod getter = null;
                        IMethod setter = null;

                        String name = attribute.getComment();
                        if (name == null) {
                            return result;
                        }
                        name = capitalize(name);
                        for (Iterator iter = attribute.getMemberAnnotations()
                                .iterator(); iter.hasNext();) {
                            // Every element of getMemberAnnotations, and of newElements below, must be
                            // an IMethod, or the cast throws ClassCastException.
                            IMethod method = (IMethod) iter.next();
                            String methodName = method.getElementName();
                            if (methodName
                                    .equals(new StringBuilder("get")
                                            .append(name).toString())
                                    || methodName
                                            .equals(new StringBuilder("is")
                                                    .append(name).toString())) {
                                getter = method;
                            } else if (methodName
                                    .equals(new StringBuilder("set").append(name)
                                            .toString())) {
                                setter = method;
                            }
                        }
                        name = capitalize(attribute.getName());
                        for (Iterator iter = newElements.iterator(); iter
                                .hasNext();) {
                            IMethod method = (IMethod) iter.next();
                            String methodName = method.getElementName();
                            // A regenerated getter is paired only when a stored getter was found;
                            // setters follow the same rule.
                            if (getter != null
                                    && (methodName
                                            .equals(new StringBuilder("get")
                                                    .append(name).toString()) || methodName
                                            .equals(new StringBuilder("is")
                                                    .append(name).toString()))) {
                                result.put(method, getter);
                            } else if (setter != null
                                    && methodName.equals(new StringBuilder("set")
                                            .append(name).toString())) {
                                result.put(method, setter);
                            }
                        }
                        return result;
                    }

                    // "total" becomes "Total"; an empty name throws
                    // StringIndexOutOfBoundsException from substring(0, 1).
                    private String capitalize(String name) {
                        return new StringBuilder(name.substring(0, 1)
                                .toUpperCase()).append(name.substring(1))
                                .toString();
                    }
                });
                // The javadoc argument is computed now, during execute, after the original
                // documentation has been put back.
                codeManager.addPostCommitAction(new PostCommitAction(MemberCodeGenerator.getJavaDoc(
                        attribute)) {
                    @Override
                    public void run() {
                        try {
                            IType reverseType = UMLJavaBridge.findTypeByName(
                                    attribute.getProject(), attribute
                                            .getJavaType()
                                            .getFullyQualifiedParameterizedName());
                            // The inherited target fields must be set before selectMember runs.
                            this.targetType = reverseType;
                            this.targetMember = JdtMemberLookup.findField(reverseType,
                                    attribute);
                            selectMember();
                        } catch (JavaModelException e) {
                            MessageDialog.openError(UMLPlugin.getActiveShell(),
                                    Messages.getMessage(421),
                                    e.getMessage());
                        }
                    }
                });
            }
        } catch (JavaModelException e) {
            // The error is shown and then rethrown, so the caller still sees the failure.
            MessageDialog.openError(UMLPlugin.getActiveShell(),
                    Messages.getMessage(421),
                    e.getMessage());
            throw e;
        }
    }

    public AttributeModel getAttribute() {
        return attribute;
    }

    /**
     * Runs before the generator writes the accessors again: when the property was renamed, the
     * field's stored accessors are removed from the unit (the generator adds them under the new
     * name).
     */
    public void updateField(IField field, Collection accessors, boolean removeAccessors,
            boolean renamed, IProgressMonitor monitor) throws JavaModelException {
        // Nothing is removed unless a field exists, removal is requested and the attribute was
        // renamed.
        if (field == null || !removeAccessors || !renamed) {
            return;
        }
        for (Iterator iter = accessors.iterator(); iter.hasNext();) {
            codeManager.remove((IMember) iter.next());
        }
    }

    @Override
    public boolean isReadOnly() {
        // An attribute with no changes makes the command read-only, which turns execute and the
        // state-applying part of save into no-ops.
        return attribute.hasNoChanges();
    }
}
