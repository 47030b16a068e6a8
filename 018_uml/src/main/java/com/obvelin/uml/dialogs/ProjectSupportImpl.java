package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.diagram.AnnotationUpdateJob;
import com.obvelin.uml.diagram.AttributeCodeCommand;
import com.obvelin.uml.diagram.AttributeModel;
import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.CompilationUnitWrapper;
import com.obvelin.uml.diagram.DiagramModel;
import com.obvelin.uml.diagram.FieldAccessorSupport;
import com.obvelin.uml.diagram.JavaElementHolder;
import com.obvelin.uml.diagram.JavaSourceGenerator;
import com.obvelin.uml.diagram.MemberCodeGenerator;
import com.obvelin.uml.diagram.MethodEditModel2;
import com.obvelin.uml.diagram.ModelCommitOperation;
import com.obvelin.uml.diagram.ModelOperation;
import com.obvelin.uml.diagram.OperationElement;
import com.obvelin.uml.diagram.OperationModel;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.SourceUpdateJob;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;

/**
 * The std edition's Java support: the field and accessor helpers of FieldAccessorSupport, plus the
 * one-unit operations and the property lookups (a property is a non-static field with a getter or
 * a setter). The OperationModel operations: no std class answers them and no caller asks for
 * them, so they give null.
 */
public class ProjectSupportImpl extends FieldAccessorSupport {

	public JavaSourceGenerator getCodeGenerator() {
		return MemberCodeGenerator.INSTANCE;
	}

	public ModelOperation getAttributeOperation(AttributeModel attribute) {
		return new AttributeCodeCommand(attribute);
	}

	public ModelOperation getDiagramOperation(DiagramModel model) {
		return new SourceUpdateJob(model);
	}

	public ModelOperation getModelOperation(OperationModel model) {
		return null;
	}

	public ModelOperation getModelOperation(OperationModel model, CompilationUnitRewriter rewriter) {
		return null;
	}

	public ModelOperation getMethodOperation(MethodEditModel2 method) {
		return new ModelCommitOperation(method);
	}

	/**
	 * The method dialog's operation writes its element into the type's unit.
	 */
	public ModelOperation getElementOperation(OperationElement element) {
		return new OperationSourceJob((OperationSpec) element);
	}

	public ModelOperation getHolderOperation(JavaElementHolder holder) {
		return new AnnotationUpdateJob(holder);
	}

	/**
	 * The accessors generated for the attribute.
	 */
	public Collection getAttributeAnnotations(IField field, String name, IType ownerType) {
		return findAccessors(field, name, ownerType);
	}

	public Collection getAnnotatedMembers(IType type, String name, IClassifierAnnotation classifierAnnotation) {
		return getMembersNamed(type, name);
	}

	/**
	 * The setter of the property: the first one-parameter void method whose name is the
	 * suggested setter name. Null if there is none or on error.
	 */
	public IMethod getMethod(IType type, String name) {
		String suggestSetterName = NamingConventions.suggestSetterName(type.getJavaProject(), name, 0, false, null);
		try {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				if (method.getElementName().equals(suggestSetterName) && method.getNumberOfParameters() == 1
						&& method.getSignature().endsWith(")V")) //$NON-NLS-1$
					return method;
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return null;
	}

	public IMethod findAnnotatedMethod(IType type, String name, IClassifierAnnotation classifierAnnotation) {
		return findMethod(type, name);
	}

	public IMethod getAnnotatedMethod(IType type, String name, IClassifierAnnotation classifierAnnotation) {
		return getMethod(type, name);
	}

	public boolean hasMethodAnnotation(IMethod method, IMethodAnnotation methodAnnotation) {
		return isOperation(method);
	}

	/**
	 * A field's property name is its name less the project's field prefixes and suffixes; any
	 * other member keeps its name.
	 */
	public String getMemberName(IMember member) {
		if (member instanceof IField)
			return NamingConventions.removePrefixAndSuffixForFieldName(member.getJavaProject(), member.getElementName(),
					getFlags(member));
		return member.getElementName();
	}

	public String getMemberName(IMember member, IMemberAnnotation annotation) {
		return getMemberName(member);
	}

	public boolean isAttribute(IField field) {
		try {
			if (Flags.isStatic(field.getFlags()))
				return false;
			return GetterSetterUtil.getGetter(field) != null || GetterSetterUtil.getSetter(field) != null;
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return false;
	}

	public boolean isAttribute(IField field, IPropertyAnnotation annotation) {
		return isAttribute(field);
	}

	/**
	 * A property with a getter and no setter.
	 */
	public boolean isReadOnlyAttribute(IField field) {
		try {
			return isAttribute(field) && GetterSetterUtil.getSetter(field) == null;
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return false;
	}

	/**
	 * The annotation's read-only flag decides, when there is an annotation.
	 */
	public boolean isReadOnlyAttribute(IField field, IPropertyAnnotation annotation) {
		if (annotation != null)
			return annotation.isReadOnly();
		return isReadOnlyAttribute(field);
	}

	/**
	 * Deletes the named field of the type together with its accessors.
	 */
	public void generateSource(IType type, String name, IProgressMonitor monitor) {
		IField field = type.getField(name);
		if (!field.exists())
			return;
		CompilationUnitWrapper modifier = new CompilationUnitWrapper(field.getCompilationUnit());
		removeFieldAndAccessors(modifier, field, findFieldAccessors(field), true, false, true, monitor);
		try {
			modifier.commit(true, false, monitor);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For example "add(int, String)" for the parameter type signatures "I" and "QString;".
	 */
	public String buildSource(IType type, String name, String[] parameterTypes) {
		StringBuffer buffer = new StringBuffer(name).append('(');
		for (int i = 0; i < parameterTypes.length; i++) {
			if (i > 0)
				buffer.append(", "); //$NON-NLS-1$
			buffer.append(Signature.toString(parameterTypes[i]));
		}
		return buffer.append(')').toString();
	}

	/**
	 * The method's key: its name and its parameter type signatures, for example "add(IQString;)".
	 */
	public String buildSignature(IType type, String name, String[] parameterTypes) {
		StringBuffer buffer = new StringBuffer(name).append('(');
		for (int i = 0; i < parameterTypes.length; i++)
			buffer.append(parameterTypes[i]);
		return buffer.append(')').toString();
	}

	/**
	 * A valid method name that the type does not declare yet with these parameter types.
	 */
	public IStatus validateName(IType type, String name, String[] parameterTypes) {
		IStatus status = JavaConventions.validateMethodName(name);
		if (!status.isOK())
			return status;
		if (type.getMethod(name, parameterTypes).exists())
			return new Status(IStatus.ERROR, UMLPlugin.CORE_PLUGIN_ID, IStatus.ERROR, buildSource(type, name, parameterTypes),
					null);
		return status;
	}

	/**
	 * The name alone, or with checkType also against the type's methods.
	 */
	public IStatus validateMember(IType type, String name, boolean checkType, String[] parameterTypes) {
		if (checkType)
			return validateName(type, name, parameterTypes);
		return JavaConventions.validateMethodName(name);
	}

	public IMemberAnnotation getMemberAnnotation(IType type, String name) {
		IClassifierAnnotation annotation = AnnotationFactory.INSTANCE.getClassAnnotation(type);
		if (annotation == null)
			return null;
		return annotation.findAttributeAnnotation(name);
	}

	/**
	 * The property names of the type's attributes.
	 */
	public String[] getSuperTypeNames(IType type) {
		Collection names = new ArrayList();
		try {
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				if (isAttribute(fields[i]))
					names.add(getMemberName(fields[i]));
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	private static int getFlags(IMember member) {
		try {
			return member.getFlags();
		} catch (JavaModelException e) {
			return 0;
		}
	}
}
