package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.MethodEditModel2;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Operations on the Java model used by the dialogs. Most lookups and tests come in pairs: a plain
 * form, and an Annotated form that also takes an annotation discriminator. The create methods
 * return a MonitoredTask for the caller to prepare, execute and finish, instead of doing the work
 * themselves. updateField and deleteMember take a progress monitor directly. generateName and
 * generateUniqueName share one parameter list.
 */
public interface JavaModelSupport {
    /**
     * void updateField Update field at text, if needed.
     * 
     * @param field
     *            - field to update.
     * @param setVisibility
     *            - if update visibility.
     * @param setStatic
     *            - if update staic modifier.
     * @param monitor
     *            the progress monitor.
     */
    public void updateField(final IField field, final boolean setVisibility,
            final boolean setStatic, final IProgressMonitor monitor);

    /**
     * @return the code generator.
     */
    public CodeGenerator getCodeGenerator();

    /**
     * @param source
     *            the source type.
     * @param target
     *            the target type.
     * @return the synchronization task.
     */
    public MonitoredTask createSyncTask(final IType source, final IType target);

    /**
     * @param source
     *            the source type.
     * @param target
     *            the target type.
     * @return the reverse synchronization task.
     */
    public MonitoredTask createReverseSyncTask(final IType source, final IType target);

    /**
     * @param field
     *            the attribute model.
     * @return the generation task.
     */
    public MonitoredTask createGenerationTask(final AttributeEditModel3 field);

    /**
     * @param targetRoleModel
     *            the field model.
     * @return the naming task.
     */
    public MonitoredTask createNamingTask(final FieldEditModel targetRoleModel);

    /**
     * @param associationEndModel
     *            the association end model.
     * @return the import task.
     */
    public MonitoredTask createImportTask(final AssociationEndModel associationEndModel);


    /**
     * @param associationEndModel
     *            the association end model.
     * @param source
     *            the compilation unit editor.
     * @return the import task.
     */
    public MonitoredTask createImportTaskIn(final AssociationEndModel associationEndModel,
            final CompilationUnitRewriter source);

    /**
     * @param operationTask
     *            the method model.
     * @return the update task.
     */
    public MonitoredTask createUpdateTask(final MethodEditModel2 operationTask);


    /**
     * @param sourceModel
     *            the element to remove.
     * @return the remove task.
     */
    public MonitoredTask createRemoveTask(final DiagramElement sourceModel);

    /**
     * @param sourceModel
     *            the element to rename.
     * @return the rename task.
     */
    public MonitoredTask createRenameTask(final SourceEditModel sourceModel);

    /**
     * @param dataModel
     * @return Collection。
     */
    public Collection collectGenerated(final AttributeEditModel3 dataModel);

    /**
     * @param type
     * @param name
     * @return Collection。
     */
    public Collection findMembersNamed(final IType type, final String name);

    /**
     * @param type
     * @param name
     * @param discriminator
     * @return Collection。
     */
    public Collection findMembersNamedAnnotated(final IType type, final String name,
            final IClassifierAnnotation discriminator);

    /**
     * @param type
     * @return Collection。
     */
    public Collection collectMembers(final IType type);

    /**
     * @param type
     * @param name
     * @return IMethod。
     */
    public IMethod findMethod(final IType type, final String name);

    /**
     * @param type
     * @param name
     * @param discriminator
     * @return IMethod。
     */
    public IMethod findMethodAnnotated(final IType type, final String name,
            final IClassifierAnnotation discriminator);

    /**
     * @param type
     * @param name
     * @return IMethod。
     */
    public IMethod findOperation(final IType type, final String name);

    /**
     * @param type
     * @param name
     * @param discriminator
     * @return IMethod。
     */
    public IMethod findOperationAnnotated(final IType type, final String name,
            final IClassifierAnnotation discriminator);

    /**
     * @param method
     *            the method to test.
     * @return whether the method is an operation.
     */
    public boolean isOperation(final IMethod method);

    /**
     * @param element
     *            the method to test.
     * @param discriminator
     * @return boolean。
     */
    public boolean isOperationAnnotated(final IMethod element,
            final IMethodAnnotation discriminator);

    /**
     * @param member
     * @return the member name.
     */
    public String getMemberName(final IMember member);

    /**
     * @param member
     * @param discriminator
     * @return the member name.
     */
    public String getMemberNameAnnotated(final IMember member,
            final IMemberAnnotation discriminator);

    /**
     * @param element
     *            the field to test.
     * @return whether the field is a property.
     */
    public boolean isProperty(final IField element);

    /**
     * @param element
     * @param discriminator
     * @return boolean。
     */
    public boolean isPropertyAnnotated(final IField element,
            final IPropertyAnnotation discriminator);

    /**
     * @param element
     * @return boolean。
     */
    public boolean isAttribute(final IField element);

    /**
     * @param element
     * @param a
     * @return boolean。
     */
    public boolean isAttributeAnnotated(final IField element, final IPropertyAnnotation a);

    /**
     * @param enclosingType
     *            the enclosing type.
     * @param base
     *            the base name.
     * @param hasIndex
     * @param offset
     * @param i
     * @return the generated name.
     */
    public String generateName(final IType enclosingType, final String base,
            final boolean hasIndex, final int offset, final int i);

    /**
     * @param enclosingType
     *            the enclosing type.
     * @param base
     *            the base name.
     * @param hasIndex
     * @param offset
     * @param i
     * @return the generated name.
     */
    public String generateUniqueName(final IType enclosingType, final String base,
            final boolean hasIndex, final int offset, final int i);

    /**
     * @param enclosingType
     *            the enclosing type.
     * @param member
     *            the member name.
     * @param monitor
     *            the progress monitor.
     */
    public void deleteMember(final IType enclosingType, final String member,
            final IProgressMonitor monitor);

    /**
     * @param type
     * @param name
     * @param parameterTypes
     * @return the signature.
     */
    public String buildSignatureOf(final IType type, final String name,
            String[] parameterTypes);

    /**
     * @param method
     * @return MethodInfo。
     */
    public MethodInfo getMethodInfo(final IMethod method);


    /**
     * @param type
     * @param name
     * @param parameterTypes
     * @return the key.
     */
    public String buildKey(final IType type, final String name,
            final String[] parameterTypes);

    /**
     * @param type
     * @param name
     * @param parameterTypes
     * @return IStatus。
     */
    public IStatus validateMember(final IType type, final String name,
            final String[] parameterTypes);

    /**
     * @param type
     * @param signature
     * @param compiler
     * @param parameterType
     * @return a IStatus。
     */
    public IStatus validateSignature(final IType type, final String signature,
            final boolean compiler, final String[] parameterType);

    /**
     * @param type
     * @param name
     * @return IMemberAnnotation。
     */
    public IMemberAnnotation getMemberAnnotation(final IType type,
            final String name);

    /**
     * @param type
     *            Java Type。
     * @return the property names.
     */
    public String[] getPropertyNames(final IType type);

}
