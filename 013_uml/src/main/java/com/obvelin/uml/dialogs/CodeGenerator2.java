/*
 * Generates Java source text for members of a type from edit models and hands it to a
 * CompilationUnitRewriter. generate turns an attribute model into accessor models and passes each
 * one through addGeneratedMethod, which adds imports and calls applyChange. applyChange assembles
 * Javadoc, modifiers, return type, parameters, throws clause and body into one string. It formats
 * that string at the type's nesting level and either inserts it as a new member or replaces the
 * existing method. The Javadoc helpers merge a model's label with its annotation text through
 * JavadocUtil.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.MethodEditModel2;
import com.obvelin.uml.diagram.NameTypePair;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class CodeGenerator2 implements CodeGenerator {
	public static final String MAP_KEY_NAME = "mapKey"; //$NON-NLS-1$
	/**
	 * Shared instance; the class declares no instance fields, so one object can serve every
	 * caller.
	 */
	public static CodeGenerator2 INSTANCE = new CodeGenerator2();

	/**
	 * Returns only the merged Javadoc of the field model; the type argument is not read here.
	 */
	public String buildSignature(IType type, FieldEditModel model) {
		StringBuffer sb = new StringBuffer();
		appendJavadoc(model, sb);
		return sb.toString();
	}

	public static String javadocOf(ClassifierModelBase model) {
		StringBuffer sb = new StringBuffer();
		appendJavadoc(model, sb);
		return sb.toString();
	}

	/**
	 * Appends nothing when the model is both static and a template, or when the trimmed label and
	 * the annotation are both empty. Otherwise it appends the label merged with the annotation.
	 * For example, a label of "  Count  " is merged as "Count".
	 */
	protected static void appendJavadoc(ClassifierModelBase model, StringBuffer sb) {
		if (!model.isStatic() || !model.isTemplate()) {
			String doc = model.getLabel().trim();
			String annotation = model.getAnnotation();
			if ((doc == null || doc.length() == 0) && (annotation == null || annotation.equals(""))) {
				return;
			}
			if (doc == null) {
				doc = ""; //$NON-NLS-1$
			}
			String comment = JavadocUtil.mergeJavaDocAnnotation("", doc, annotation);
			sb.append(comment);
		}
	}

	/**
	 * When the model yields no default comment, a comment is built from the JDT code template
	 * using the type, method name and parameter names, then merged with the model annotation.
	 * Otherwise the label-based Javadoc from appendJavadoc is used.
	 */
	protected static void appendMethodComment(IType type, MethodEditModel2 model, boolean classDocumentation, StringBuffer sb) {

		String doc = model.getDefaultComment(new HashSet());
		if (doc == null || doc.length() == 0) {
			ICompilationUnit unit = type.getCompilationUnit();
			String declaringTypeName = type.getTypeQualifiedName('.');
			String methodName = model.getName();
			String[] parameterNames = model.getParameterNames();

			String returnTypeSignature = null;
			// The return type reaches the template only when classDocumentation is false and the
			// model has a return type name; otherwise the signature stays null.
			if (!classDocumentation) {
				String returnType = model.getTypeName();
				if (returnType != null) {
					returnTypeSignature = Signature.createTypeSignature(returnType, true);
				}
			}
			// No existing method and no thrown exceptions are passed, so the template sees only
			// the names and the return type.
			IMethod stub = null;
			String lineDelimiter = StringUtil.END_LINE;
			String thrownExceptions[] = new String[] {};
			try {
				String comment = CodeGeneration.getMethodComment(unit, declaringTypeName, methodName, parameterNames, thrownExceptions, returnTypeSignature, stub, lineDelimiter);
				String annotation = model.getAnnotation();
				comment = JavadocUtil.mergeJavaDocAnnotation("", comment, annotation);
				// A merged comment that JavadocUtil judges empty is not appended.
				if (!JavadocUtil.isEmptyComment(comment)) {
					sb.append(comment);
				}
			} catch (CoreException e) {
				// no comment is generated
			}
		} else {
			appendJavadoc(model, sb);
		}
	}

	/**
	 * For a composite association end, the field is treated as a keyed container. get<Alias>(key)
	 * casts the result of field.get(key), and unless the model is final it is followed by
	 * put<Alias>(key, value) and remove<Alias>(key). Any other attribute gets a getter returning
	 * the field and, unless final, a setter assigning it. Each accessor copies the static and
	 * abstract flags from the model.
	 */
	public void generate(CompilationUnitRewriter unit, IType type, AttributeEditModel3 model, IProgressMonitor monitor) {
		boolean overriddes = model.isOrdered();
		String baseName = model.getAlias();
		String typeName = model.getTypeName();

		// 判断是否是容器
		AssociationEndModel endModel = model instanceof AssociationEndModel ? (AssociationEndModel) model
				: null;
		boolean isMapEnd = endModel != null && endModel.isComposite();
		AccessorModel accessor;
		if (isMapEnd) {
			// getter
			String accessorName = "get" + ElementFilter.capitalize(baseName);
			accessor = model.getGetterModel();
			accessor.setName(accessorName);
			accessor.setReturnType(typeName);
			Property endProperty = endModel.getEndProperty();
			// Without an end property, the key parameter is named mapKey and typed Object.
			String keyName = endProperty == null ? MAP_KEY_NAME : endProperty
					.getName();
			Type key = endProperty == null ? null : endProperty.getType();
			String keyValue = keyExpression(endProperty);
			String keyType = key == null ? "Object" : key.getName(); //$NON-NLS-1$
			NameTypePair[] keyParams = new NameTypePair[] { new NameTypePair(keyName, keyType) };
			accessor.setParameters(keyParams);
			accessor.setDocumentation(model.getDocumentation());
			String fieldName = model.getName();
			// The cast in the getter body uses the type name as resolved against the target type.
			String t = JavaModelUtil.resolveTypeName(type, typeName);
			accessor.setBody("\t\treturn (" + t + ")"
					+ fieldName
					+ ".get(" + keyValue + ");" + StringUtil.END_LINE);
			accessor.setStatic(model.isStatic());
			accessor.setAbstract(model.isAbstract());
			addGeneratedMethod(unit, type, accessor, overriddes, monitor);
			if (!model.isFinal()) {
				// add
				accessorName = "put" + ElementFilter.capitalize(baseName);
				accessor = model.getSetterModel();
				accessor.setName(accessorName);
				accessor.setParameters(new NameTypePair[] {
						new NameTypePair(keyName, keyType),
						new NameTypePair(baseName, typeName) });
				accessor.setReturnType("void"); //$NON-NLS-1$
				accessor.setDocumentation(model.getDocumentation());
				accessor.setBody("\t\t" + fieldName + ".put(" + keyValue
						+ ", " + baseName + ");" + StringUtil.END_LINE);
				accessor.setStatic(model.isStatic());
				accessor.setAbstract(model.isAbstract());
				addGeneratedMethod(unit, type, accessor, overriddes, monitor);
				// remove
				accessorName = "remove" + ElementFilter.capitalize(baseName);
				// The same setter model object is reconfigured for remove after the put accessor
				// has already been written out by addGeneratedMethod.
				accessor = model.getSetterModel();
				accessor.setName(accessorName);
				accessor.setParameters(keyParams);
				accessor.setReturnType("void"); //$NON-NLS-1$
				accessor.setDocumentation(model.getDocumentation());
				accessor.setBody("\t\t " + fieldName + ".remove(" + keyValue
						+ ");" + StringUtil.END_LINE);
				accessor.setStatic(model.isStatic());
				accessor.setAbstract(model.isAbstract());
				addGeneratedMethod(unit, type, accessor, overriddes, monitor);
			}
		} else {
			String accessorName = model.getGetterName();
			accessor = model.getGetterModel();
			accessor.setName(accessorName);
			accessor.setReturnType(model.getTypeName());
			accessor.setDocumentation(model.getDocumentation());
			accessor.setBody("\t\treturn " + model.getName() + ";"
					+ StringUtil.END_LINE);
			accessor.setStatic(model.isStatic());
			accessor.setAbstract(model.isAbstract());
			addGeneratedMethod(unit, type, accessor, overriddes, monitor);
			if (!model.isFinal()) {
				accessorName = model.getSetterName();
				accessor = model.getSetterModel();
				accessor.setName(accessorName);
				// A static field cannot be reached through this, so its parameter takes a
				// Parameter suffix. For example, static count gives the body count =
				// countParameter;, while an instance field count gives this.count = count;.
				String refName = model.getName();
				String body = refName;
				if (model.isStatic()) {
					refName += "Parameter"; //$NON-NLS-1$
				} else {
					body = "this." + body; //$NON-NLS-1$
				}
				accessor.setParameters(new NameTypePair[] { new NameTypePair(refName, model.getTypeName()) });
				accessor.setReturnType("void"); //$NON-NLS-1$
				accessor.setDocumentation(model.getDocumentation());
				accessor.setBody("\t\t" + body + " = " + refName + ";"
						+ StringUtil.END_LINE);
				accessor.setStatic(model.isStatic());
				accessor.setAbstract(model.isAbstract());
				addGeneratedMethod(unit, type, accessor, overriddes, monitor);
			}
		}
	}

	/**
	 * Builds the expression used as the map key. It returns mapKey when there is no end property,
	 * and the property name when the type is unknown or JavadocModelUtil reports no wrapper class.
	 * Otherwise the name is wrapped in that class's constructor, so key id with wrapper W becomes
	 * new W(id).
	 */
	protected String keyExpression(Property endProperty) {
		if (endProperty == null) {
			return MAP_KEY_NAME;
		}
		String name = endProperty.getName();
		if (endProperty.getType() == null) {
			return name;
		}
		String type = endProperty.getType().getName();
		String wrapper = JavaModelUtil.getWrapperClass(type);
		if (wrapper == null) {
			return name;
		}
		return "new " + wrapper + "(" + name + ")";
	}

	/**
	 * Adds the accessor's imports and writes it through applyChange. A JavaModelException is
	 * logged with the accessor alias and turned into a false result instead of propagating, so
	 * generate still tries the remaining accessors.
	 */
	protected boolean addGeneratedMethod(CompilationUnitRewriter unit,
			IType type, AccessorModel accessor, boolean overriddes,
			IProgressMonitor monitor) {
		try {
			unit.addImports(accessor.getImports());
			applyChange(unit, accessor);
			return true;
		} catch (JavaModelException e) {
			// report error
			Log.logException(e);
			Log.logDebug("["
					+ accessor.getAlias() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
	}

	public void applyChange(CompilationUnitRewriter unit,
			MethodEditModel2 method) throws JavaModelException {
		IType type = method.getType();
		boolean locked = false;
		StringBuffer sb = new StringBuffer();
		boolean isTemplate = method.isTemplate();
		// The comment is built first so it precedes the modifiers in the assembled text.
		appendMethodComment(type, method, locked, sb);
		// for templates, only generate javadoc
		if (!isTemplate) {
			String modifier = method.getVisibility();
			if (modifier != "") { //$NON-NLS-1$
				sb.append(modifier + " "); //$NON-NLS-1$
			}
			if (method.isStatic()) {
				sb.append("static ");
			}
			if (method.isFinal()) {
				sb.append("final ");
			}
			if (method.isAbstract() && !isTemplate) {
				sb.append("abstract ");
			}
			if (method.isNative()) {
				sb.append("native ");
			}
			if (method.isSynchronized()) {
				sb.append("synchronized ");
			}
		}
		if (!method.isMethodsShown()) {
			sb.append(typeReference(type, method.getTypeName(), method));
			sb.append(" "); //$NON-NLS-1$
		}
		sb.append(method.getName() + "("); //$NON-NLS-1$
		int i = 0;
		// Parameters follow the model's operation order, with ", " placed only between them. Each
		// type goes through typeReference.
		for (Iterator iter = method.getOperations().iterator(); iter.hasNext();) {
			NameTypePair parameter = (NameTypePair) iter.next();
			if (i > 0) {
				sb.append(", "); //$NON-NLS-1$
			}
			sb.append(typeReference(type, parameter.getType(), method) + " "); //$NON-NLS-1$
			sb.append(parameter.getName());
			i++;
		}
		boolean isSimpleMethod = true;
		// Abstract, native and template methods become a declaration ending in ";", with throws
		// written only when exceptions exist. Every other method gets a body inside braces.
		if (!method.isAbstract() && !method.isNative() && isSimpleMethod
				&& !isTemplate) {
			sb.append(")");
			appendThrows(type, method, sb);
			sb.append(" {");
			appendBody(method, sb);
			sb.append("}");
		} else {
			sb.append(")");
			if (method.getExceptions().size() > 0) {
				appendThrows(type, method, sb);
			}
			sb.append(";");
		}
		// The text is formatted at the nesting depth of the declaring type before it is written.
		String content = CodeFormatUtil.formatCode(sb.toString(), CodeFormatUtil.getNestingLevel(type));
		IMethod code = method.getMethod();
		// A model with no JDT method is added as a new member; otherwise the existing method's
		// source is replaced with the new text.
		boolean isNew = (code == null);
		if (isNew) {
			unit.addNewMember(type, content + StringUtil.END_LINE, 31);
		} else {
			unit.modifyMember(code, content);
		}
		unit.addImports(method.getImports());
	}

	/**
	 * Appends nothing when the signature is null. A blank signature with a non-void return type
	 * becomes a return of the type's default value, computed from its element type and array
	 * depth. For example, int[] has signature [I, array count 1 and element type I. Any other
	 * signature text, including a blank one for void, is copied as the body.
	 */
	protected static void appendBody(MethodEditModel2 method, StringBuffer sb) {
		String signature = method.getSignature();
		if (signature != null) {
			String returnType = method.getTypeName();
			String signatureType = Signature.createTypeSignature(returnType,
					false);
			int array_count = Signature.getArrayCount(signatureType);
			if (signature.trim().length() == 0
					&& !returnType.equals("void")) { //$NON-NLS-1$
				// return a default value
				String elementType = Signature.getElementType(signatureType);
				sb.append(StringUtil.END_LINE);
				sb.append("return "); //$NON-NLS-1$
				sb.append(JavaConstants
						.getDefaultValue(elementType, array_count));
				sb.append(";"); //$NON-NLS-1$
				sb.append(StringUtil.END_LINE);
			} else {
				sb.append(signature);
			}
		}
	}

	/**
	 * Writes " throws A, B" from the model's exceptions, each one through typeReference; an empty
	 * list writes nothing.
	 */
	protected static void appendThrows(IType type, MethodEditModel2 method,
			StringBuffer sb) {
		if (method.getExceptions().size() > 0) {
			sb.append(" throws "); //$NON-NLS-1$
			int i = 0;
			for (Iterator iter = method.getExceptions().iterator(); iter
					.hasNext();) {
				String exception = (String) iter.next();
				if (i > 0) {
					sb.append(", "); //$NON-NLS-1$
				}
				sb.append(typeReference(type, exception, method));
				i++;
			}
		}
	}

	/**
	 * Returns the name unchanged when the method has a parameter of that name, or when
	 * JavaModelUtil reports it as imported. Any other name is cut to its simple name, so
	 * java.util.List becomes List.
	 */
	public static String typeReference(IType type, String name,
			MethodEditModel2 method) {
		if (method != null && method.hasParameter(name)) {
			return name;
		}
		if (!JavaModelUtil.isImported(type, name)) {
			return Signature.getSimpleName(name);
		}
		return name;
	}
}
