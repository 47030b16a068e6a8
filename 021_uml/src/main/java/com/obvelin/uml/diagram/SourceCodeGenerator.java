/*
 * Turns edit models into Java source text: Javadoc from stored documentation or JDT code
 * templates, accessor methods for members, and full method declarations. generateAccessors fills
 * getter and setter builders from a member model and passes each to commitMethod, which records
 * imports and calls writeMethod. writeMethod assembles comment, modifiers, return type, name,
 * parameters, throws and body, formats the text for the type's nesting depth, and either adds a
 * new method or replaces the builder's existing one in the EditResult. The class has no instance
 * fields, so the shared INSTANCE keeps no state between calls.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.ui.CodeGeneration;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class SourceCodeGenerator implements MemberGenerator {

	/**
	 * Key parameter name and key expression used when a map-annotated member has no map property.
	 */
	public static final String MAP_KEY_NAME = "mapKey";

	public static SourceCodeGenerator INSTANCE = new SourceCodeGenerator();

	/**
	 * Delegates to the static appendDocumentation, so the literal follows the same rules as any
	 * ClassifierEditSettings.
	 */
	public java.lang.String createDocumentation(
			IType type, EnumerationLiteralElement element) {
		StringBuffer buffer = new StringBuffer();
		appendDocumentation(element, buffer);
		return buffer.toString();
	}

	public static String createDocumentation(
			ClassifierEditSettings element) {
		StringBuffer buffer = new StringBuffer();
		appendDocumentation(element, buffer);
		return buffer.toString();
	}

	/**
	 * Appends nothing when isShowOperations and isCollapsed are both true, or when the trimmed
	 * documentation is empty and the annotation is null or empty; e.g. documentation "  " with
	 * annotation "" adds nothing, while null documentation with a non-empty annotation merges ""
	 * with that annotation.
	 */
	public static void appendDocumentation(
			ClassifierEditSettings element, StringBuffer buffer) {
		if (element.isShowOperations()
				&& element.isCollapsed()) {
			return;
		}
		String documentation = element.getDocumentation() == null ? null : element.getDocumentation().trim();
		String annotation = element.getAnnotation();
		if ((documentation == null || documentation.length() == 0)
				&& (annotation == null || annotation.equals(""))) {
			return;
		}
		// Only null needs replacing here, since non-null documentation was already trimmed; the
		// annotation may still be null when documentation is present.
		if (documentation == null) {
			documentation = "";
		}
		buffer.append(JavadocHelperFactory.mergeJavaDocAnnotation("", documentation, //$NON-NLS-1$
				annotation));
	}

	public static void appendMethodComment(IType type,
			JavaMethodEditModel methodModel, boolean omitReturnType,
			StringBuffer buffer) {
		// Documentation already resolved for the model wins over a template-generated comment; a
		// fresh set is passed on each call.
		String existing = methodModel.resolveDocumentation(new HashSet());
		if (existing != null && existing.length() != 0) {
			appendDocumentation(methodModel, buffer);
			return;
		}

		ICompilationUnit compilationUnit = type.getCompilationUnit();
		String typeQualifiedName = type.getTypeQualifiedName('.');
		String displayName = methodModel.getDisplayName();

		String[] parameterNames = methodModel.getParameterNames();
		String[] exceptionTypes = new String[0];
		String returnType = null;
		// The template receives the return type as a resolved signature, e.g. alias "int" becomes
		// "I"; with omitReturnType or a null alias it stays null.
		if (!omitReturnType) {
			String alias = methodModel.getAlias();
			if (alias != null) {
				returnType = Signature.createTypeSignature(alias, true);
			}
		}
		IMethod methodRef = null;
		String lineDelimiter = StringUtil.END_LINE;
		String comment;
		// No exceptions and no method reference are passed, so the template sees only the name,
		// parameters and return type; a CoreException falls back to an empty comment.
		try {
			comment = JavadocHelperFactory.mergeJavaDocAnnotation("", CodeGeneration.getMethodComment( //$NON-NLS-1$
					compilationUnit, typeQualifiedName, displayName,
					parameterNames, exceptionTypes, returnType, methodRef,
					lineDelimiter), methodModel.getAnnotation());
		} catch (CoreException e) {
			comment = ""; //$NON-NLS-1$
		}
		if (!JavadocHelperFactory.isEmptyComment(comment)) {
			buffer.append(comment);
		}
	}

	/**
	 * Map-annotated members get getX(key), putX(key, value) and removeX(key); other members get a
	 * plain getter and setter. Everything except the getter is generated only when
	 * isFilterInherited is false, and each builder is committed right after it is configured.
	 */
	public void generateAccessors(EditResult result,
			IType type, MemberEditModel2 model, IProgressMonitor monitor) throws JavaModelException {
		boolean multivalued = model.isMultivalued();
		String valueName = model.getNamespaceName();
		String typeName = model.getAlias();
		MapAnnotatedMember mapModel = (model instanceof MapAnnotatedMember) ? (MapAnnotatedMember) model : null;
		if (mapModel != null && mapModel.isMapAnnotated()) {
			// e.g. valueName "price" gives getPrice, putPrice and removePrice.
			String suffix = JavaModelUtil2.capitalize(valueName);
			EditModelHolder getter = model
					.getGetterBuilder();
			getter.setName(new StringBuffer("get").append(suffix).toString()); //$NON-NLS-1$
			getter.setReturnType(typeName);
			Property mapProperty = mapModel.getMapProperty();
			// Without a map property the key is named mapKey and typed Object; a property with no
			// type keeps its own name but the key type is still Object.
			String keyName = (mapProperty == null) ? MAP_KEY_NAME
					: mapProperty.getName();
			Type keyType = (mapProperty == null) ? null : mapProperty.getType();
			String keyExpression = mapKeyExpression(mapProperty);
			String keyTypeName = keyType == null ? "Object" : keyType.getName();

			ParameterInfo[] keyParameters = { new ParameterInfo(
					keyName, keyTypeName) };
			getter.setParameters(keyParameters);
			getter.setOwner(model.getOwnerName());

			String mapName = model.getDisplayName();
			String typeReference = JavaModelUtil2.resolveTypeName(type,
					typeName);
			// Getter body casts the map lookup, e.g. "return (Price)prices.get(id);", with the
			// cast type resolved against the target type.
			getter.setBody(new StringBuffer().append("\t\treturn (").append(typeReference) //$NON-NLS-1$
					.append(")").append(mapName).append(".get(").append(keyExpression) //$NON-NLS-1$ //$NON-NLS-2$
					.append(");").append(StringUtil.END_LINE).toString()); //$NON-NLS-1$
			getter.setVisible(model.isShowOperations());
			getter.setAbstract(model.isAbstract2());
			commitMethod(result, type, getter,
					multivalued, monitor);
			if (!model.isFilterInherited()) {
				EditModelHolder setter = model
						.getSetterBuilder();
				setter.setName(new StringBuffer("put").append(suffix).toString()); //$NON-NLS-1$
				setter.setParameters(new ParameterInfo[] {
						new ParameterInfo(keyName, keyTypeName),
						new ParameterInfo(valueName, typeName) });
				setter.setReturnType("void"); //$NON-NLS-1$
				setter.setOwner(model.getOwnerName());
				setter.setBody(new StringBuffer().append("\t\t").append(mapName) //$NON-NLS-1$
						.append(".put(").append(keyExpression).append(", ") //$NON-NLS-1$ //$NON-NLS-2$
						.append(valueName).append(");").append( //$NON-NLS-1$
								StringUtil.END_LINE)
						.toString());
				setter.setVisible(model.isShowOperations());
				setter.setAbstract(model.isAbstract2());
				commitMethod(result, type, setter,
						multivalued, monitor);
				// Also taken from getSetterBuilder, but configured only after the put method has
				// been committed, so reusing one builder does not lose that method; it shares
				// keyParameters with the getter.
				EditModelHolder remover = model
						.getSetterBuilder();
				remover.setName(new StringBuffer("remove").append(suffix).toString()); //$NON-NLS-1$
				remover.setParameters(keyParameters);
				remover.setReturnType("void"); //$NON-NLS-1$
				remover.setOwner(model.getOwnerName());
				remover.setBody(new StringBuffer().append("\t\t ").append( //$NON-NLS-1$
						mapName).append(".remove(").append(keyExpression) //$NON-NLS-1$
						.append(");").append(StringUtil.END_LINE) //$NON-NLS-1$
						.toString());
				remover.setVisible(model.isShowOperations());
				remover.setAbstract(model.isAbstract2());
				commitMethod(result, type, remover,
						multivalued, monitor);
			}
		} else {
			EditModelHolder getter = model.getGetterBuilder();
			getter.setName(model.getGetterName());
			getter.setReturnType(model.getAlias());
			getter.setOwner(model.getOwnerName());
			getter.setBody(new StringBuffer().append("\t\treturn ") //$NON-NLS-1$
					.append(model.getDisplayName()).append(";").append(StringUtil.END_LINE) //$NON-NLS-1$
					.toString());
			getter.setVisible(model.isShowOperations());
			getter.setAbstract(model.isAbstract2());
			commitMethod(result, type, getter,
					multivalued, monitor);
			if (!model.isFilterInherited()) {
				String fieldRef = model.getDisplayName();
				String paramName = fieldRef;
				String setterName = model.getSetterName();
				EditModelHolder setter = model
						.getSetterBuilder();
				setter.setName(setterName);
				// With isShowOperations the parameter gets a distinct name, e.g. "count =
				// countParameter;"; otherwise the field is qualified, e.g. "this.count = count;",
				// so the assignment never targets the parameter itself.
				if (model.isShowOperations()) {
					paramName = new StringBuffer().append(fieldRef)
							.append("Parameter").toString(); //$NON-NLS-1$
				} else {
					fieldRef = new StringBuffer().append("this.").append(
							fieldRef).toString();
				}
				setter.setParameters(new ParameterInfo[] { new ParameterInfo(
						paramName, model.getAlias()) });
				setter.setReturnType("void"); //$NON-NLS-1$
				setter.setOwner(model.getOwnerName());

				setter.setBody(new StringBuffer().append("\t\t").append( //$NON-NLS-1$
						fieldRef).append(" = ").append(paramName).append(";") //$NON-NLS-1$ //$NON-NLS-2$
						.append(StringUtil.END_LINE).toString());
				setter.setVisible(model.isShowOperations());
				setter.setAbstract(model.isAbstract2());
				commitMethod(result, type, setter, multivalued, monitor);
			}
		}
	}

	/**
	 * Builds the expression used as the key of the map accessors.
	 */
	public String mapKeyExpression(Property property) {
		// A null property gives mapKey; an untyped property, or one whose type name has no boxed
		// name, gives the bare name; otherwise a property id with boxed name B yields "new B(id)".
		if (property == null) {
			return MAP_KEY_NAME;
		}
		String name = property.getName();
		if (property.getType() == null) {
			return name;
		}
		String boxedType = JavaModelUtil2.boxedTypeName(property.getType()
				.getName());
		if (boxedType == null) {
			return name;
		}
		return new StringBuffer().append("new ").append(boxedType).append( //$NON-NLS-1$
				"(").append(name).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Adds the builder's imports, then writes the method; a JavaModelException is logged with the
	 * builder's name in brackets and reported as false rather than thrown.
	 */
	public boolean commitMethod(EditResult result, IType elementType,
			EditModelHolder methodBuilder, boolean indexAccessors, IProgressMonitor monitor) {
		try {
			result.addImports(methodBuilder.getImports());
			writeMethod(result, methodBuilder);
			return true;
		} catch (JavaModelException je) {
			PluginLog.logException(je);
			PluginLog.logError(new StringBuffer().append("[") //$NON-NLS-1$
					.append(methodBuilder.getNamespaceName()).append("]") //$NON-NLS-1$
					.toString());
			return false;
		}
	}

	public void writeMethod(EditResult compilationResult,
			JavaMethodEditModel builder) throws JavaModelException {
		IType type = builder.getJavaType();
		StringBuffer buffer = new StringBuffer();
		boolean collapsed = builder.isCollapsed();
		appendMethodComment(type, builder, false, buffer);
		// A collapsed builder gets no modifiers here and, further down, no body.
		if (!collapsed) {
			String qualifiedName = builder.getQualifiedName();
			if (qualifiedName != "") { //$NON-NLS-1$ 
				buffer.append(new StringBuffer().append(qualifiedName).append(
						" ").toString()); //$NON-NLS-1$
			}
			if (builder.isShowOperations()) {
				buffer.append("static "); //$NON-NLS-1$
			}
			if (builder.isFilterInherited()) {
				buffer.append("final "); //$NON-NLS-1$
			}
			if (builder.isSynchronized() && !collapsed) {
				buffer.append("abstract "); //$NON-NLS-1$ 
			}
			if (builder.isEditable()) {
				buffer.append("native "); //$NON-NLS-1$
			}
			if (builder.isStatic()) {
				buffer.append("synchronized "); //$NON-NLS-1$
			}
		}

		// When isAbstract3 is true the name follows the modifiers with no return type.
		if (!builder.isAbstract3()) {
			buffer.append(typeReference(type, builder.getAlias(),
					builder));
			buffer.append(" "); //$NON-NLS-1$
		}
		
		buffer.append(new StringBuffer().append(builder.getDisplayName())
				.append("(").toString()); //$NON-NLS-1$
		
		int index = 0;
		ParameterInfo parameter;
		// Parameters come from getThrownTypes, whose elements are cast to ParameterInfo; each type
		// goes through typeReference and entries are joined with ", ".
		Collection thrownTypes = builder.getThrownTypes();
		for (Iterator iter = thrownTypes.iterator(); iter.hasNext();) {
			parameter = (ParameterInfo) iter.next();
			if (index > 0) {
				buffer.append(", "); //$NON-NLS-1$
			}
			buffer.append(new StringBuffer().append(
					typeReference(type, parameter.getType(), builder)).append(
					" ").toString()); //$NON-NLS-1$
			buffer.append(parameter.getName());
			index++;
		}
		// Synchronized, editable or collapsed builders end in ";" with no body and get a throws
		// clause only when exceptions exist; all others get appendThrows, which writes nothing for
		// an empty list, and a braced body.
		if (builder.isSynchronized() || builder.isEditable() || !true
				|| collapsed) {
			buffer.append(")"); //$NON-NLS-1$
			if (builder.getExceptions().size() > 0) {
				appendThrows(type, builder, buffer);
			}
			buffer.append(";"); //$NON-NLS-1$
		} else {
			buffer.append(")"); //$NON-NLS-1$
			appendThrows(type, builder, buffer);
			buffer.append(" {"); //$NON-NLS-1$
			appendBody(builder, buffer);
			buffer.append("}"); //$NON-NLS-1$
		}

		// Indents the method to match the nesting depth of its type in the file.
		String source = SourceFormatUtil.formatCode(buffer.toString(),
				SourceFormatUtil.getTypeNestingDepth(type));
		IMethod method = builder.getMethod();
		// With no existing IMethod the source is added as a new method declaration with a line end
		// appended; otherwise the existing method's source is replaced.
		boolean ignoreOccurrences = (method == null);

		if (ignoreOccurrences) {
			compilationResult.addNewMember(type, new StringBuffer()
					.append(source).append(StringUtil.END_LINE).toString(),
					ASTNode.METHOD_DECLARATION);
		} else {
			compilationResult.modifyMember(method, source);
		}
		// Imports are added here as well as in commitMethod, so direct callers of writeMethod also
		// get them.
		compilationResult.addImports(builder.getImports());
	}

	public static void appendBody(JavaMethodEditModel builder,
			StringBuffer buffer) {
		// getReturnType holds body text, not a type: null appends nothing, non-blank text is
		// copied as is, and blank text in a non-void method becomes a default return, e.g. alias
		// "int[]" gives signature "[I", array count 1 and element type "I" for getDefaultValue.
		String returnExpression = builder.getReturnType();
		if (returnExpression != null) {
			String alias = builder.getAlias();
			String typeSignature = Signature.createTypeSignature(alias, false);
			int arrayCount = Signature.getArrayCount(typeSignature);
			if (returnExpression.trim().length() == 0
					&& !alias.equals("void")) {
				String elementType = Signature.getElementType(typeSignature);
				buffer.append(StringUtil.END_LINE);
				buffer.append("return "); //$NON-NLS-1$
				buffer.append(JavaConstants
						.getDefaultValue(elementType, arrayCount));
				buffer.append(";"); //$NON-NLS-1$
				buffer.append(StringUtil.END_LINE);
			} else {
				buffer.append(returnExpression);
			}
		}
	}

	/**
	 * Writes " throws " and the comma-separated exception types, or nothing when the collection is
	 * empty.
	 */
	public static void appendThrows(IType type,
			JavaMethodEditModel builder, StringBuffer buffer) {
		int index;
		if (builder.getExceptions().size() > 0) {
			buffer.append(" throws "); //$NON-NLS-1$
			index = 0;
			String exception;
			Collection thrownTypes = builder.getExceptions();
			for (Iterator iter = thrownTypes.iterator(); iter.hasNext();) {
				exception = (String) iter.next();
				if (index > 0) {
					buffer.append(", "); //$NON-NLS-1$
				}
				buffer.append(typeReference(type, exception, builder));
				index++;
			}
		}
	}

	/**
	 * Names for which builder.hasParameter is true come back unchanged; other names not in scope
	 * of the type are shortened, e.g. "java.util.List" to "List", and names in scope are returned
	 * as given.
	 */
	public static String typeReference(IType type, String typeName,
			JavaMethodEditModel builder) {
		if (builder != null && builder.hasParameter(typeName)) {
			return typeName;
		}
		if (!JavaModelUtil2.isInScope(type, typeName)) {
			return Signature.getSimpleName(typeName);
		} else {
			return typeName;
		}
	}

}
