/*
 * Writes Java accessor methods for attribute edit models into a compilation unit. generateSource
 * fills the model's getter and setter method holders with names, parameters, visibility and a body
 * string, and passes each one to addMethodSource, which calls writeElement. writeElement assembles
 * the comment, modifiers, signature, throws clause and body as text, formats it to the type's
 * nesting depth, and either adds it as a new member or replaces the existing method. Map
 * attributes get keyed get, put and remove methods; other attributes get a plain getter and
 * setter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.obf.ElementFilter;

import java.util.Collection;
import java.util.HashSet;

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

public class MemberCodeGenerator implements JavaSourceGenerator {

    /**
     * Name of the key parameter, and the key expression, used when a map attribute has no key
     * property.
     */
    public static final String MAP_KEY = "mapKey";

    /**
     * Shared instance; the class keeps no per-call state in fields, so one instance can serve
     * every caller.
     */
    public static MemberCodeGenerator INSTANCE = new MemberCodeGenerator();

    /**
     * The type argument plays no part; the result is the diagram model's Javadoc text, or an empty
     * string when appendJavaDoc adds nothing.
     */
    public String describeElement(IType type, DiagramModel diagramModel) {
        StringBuffer resultText = new StringBuffer();
        appendJavaDoc(diagramModel, resultText);
        return resultText.toString();
    }

    public static String getJavaDoc(ClassifierFigureSettings settings) {
        StringBuffer text = new StringBuffer();
        appendJavaDoc(settings, text);
        return text.toString();
    }

    /**
     * Appends documentation unless the settings are both shadowed and expanded. Nothing is
     * appended when the trimmed documentation is empty and the additional doc is null or empty;
     * otherwise JavadocHelpers merges the two, with an empty first argument.
     */
    public static void appendJavaDoc(ClassifierFigureSettings settings,
            StringBuffer text) {
        if (!settings.isShadowed() || !settings.isExpanded()) {
            String s = settings.getDocumentation().trim();
            String additionalDoc = settings.getAdditionalDoc();
            if ((s == null || s.length() == 0)
                    && (additionalDoc == null || additionalDoc.equals("")))
                return;
            if (s == null)
                s = "";
            String r = JavadocHelpers.mergeJavaDocAnnotation("", s,
                    additionalDoc);
            text.append(r);
        }
    }

    /**
     * Uses the model's own documentation when it has any; otherwise asks the JDT code template for
     * a method comment. With checkDisabled true, no return type is passed, and the template then
     * treats the method as a constructor.
     */
    public static void appendMethodComment(IType type, MethodEditModel2 model,
            boolean checkDisabled, StringBuffer resultText) {
        // The collected text only decides which path is taken; appendJavaDoc reads the
        // documentation from the model again.
        String s = model.collectDocumentation(new HashSet());
        if (s != null && s.length() != 0) {
            appendJavaDoc(model, resultText);
            return;
        }

        ICompilationUnit cu = type.getCompilationUnit();
        String fullyQualifiedType = type.getTypeQualifiedName('.');
        String methodName = model.getSourceName();
        String[] parameterNames = model.getParameterNames();
        String[] typeParameterNames = new String[0];
        String returnType = null;
        if (!checkDisabled) {
            String modelMethodType = model.getTargetName();
            if (modelMethodType != null) {
                // The target name, e.g. "String", is converted to a type signature because the
                // template API expects signatures rather than source names.
                returnType = Signature.createTypeSignature(modelMethodType,
                        true);
            }
        }
        // No overridden method is given, so the template produces a plain method comment rather
        // than one for an overriding method.
        IMethod overrideMethod = null;
        String lineDelimiter = StringUtil.END_LINE;
        String r;
        try {
            r = CodeGeneration.getMethodComment(cu, fullyQualifiedType,
                    methodName, parameterNames, typeParameterNames, returnType,
                    overrideMethod, lineDelimiter);
            r = JavadocHelpers.mergeJavaDocAnnotation("", r, model
                    .getAdditionalDoc());
        } catch (CoreException e) {
            // A template failure leaves the method without a comment instead of aborting the
            // write.
            r = "";
        }

        // Comments that JavadocHelpers judges empty are dropped, so the method is written without
        // one.
        if (!JavadocHelpers.isEmptyComment(r))
            resultText.append(r);
    }

    /**
     * Both branches configure the holders from getGetterMethod and getSetterMethod in place and
     * write each one at once. The setter holder is reused for put and remove, so each
     * configuration must be written before the next one overwrites it. Setters, putters and
     * removers are generated only when isEditable() is false.
     */
    public void generateSource(CompilationUnitRewriter cuRewriter,
            IType srcType, AttributeModel attrModel, IProgressMonitor monitor)
            throws JavaModelException {
        boolean force = attrModel.isVisible();
        String fieldName = attrModel.getLabel();
        String displayType = attrModel.getTargetName();
        MapAttributeModel imfModel = attrModel instanceof MapAttributeModel ? (MapAttributeModel) attrModel
                : null;
        // Map branch: e.g. label "price" gives getPrice(key), putPrice(key, price) and
        // removePrice(key), all delegating to the map held in the field named by getSourceName().
        if (imfModel != null && imfModel.isMap()) {
            String uName = ElementFilter.capitalize(fieldName);
            String getterName = "get" + uName;

            EditPartHolder2 method = attrModel.getGetterMethod();
            method.setSourceName(getterName);
            method.setTargetName(displayType);
            Property keyAttr = imfModel.getKeyProperty();
            // Without a key property, the parameter is "mapKey" of type Object; with one, it takes
            // the property's name and its type's name, or Object when the property has no type.
            String keyName = keyAttr == null ? MAP_KEY : keyAttr.getName();
            Type keyType = keyAttr == null ? null : keyAttr.getType();
            String keyExpr = getKeyExpression(keyAttr);
            String typeName = keyType == null ? "Object" : keyType.getName();
            NameTypePair parms[] = { new NameTypePair(keyName,
                    typeName) };
            method.setParameters(parms);
            method.setVisibility(attrModel.getAccessorVisibility());
            String targetName = attrModel.getSourceName();
            String displayName = ElementFilter.getSimpleOrQualifiedName(
                    srcType, displayType);
            StringBuffer body = new StringBuffer();
            // Casts the map lookup to the attribute type, using the simple name where
            // ElementFilter allows it, e.g. return (Item)items.get(id); for a key without a
            // wrapper type.
            body.append("\t\treturn (").append(displayName).append(")").append(
                    targetName).append(".get(").append(keyExpr).append(");")
                    .append(StringUtil.END_LINE);
            // The body string is stored with setDocumentation2, and appendMethodBody reads it back
            // from there as the method body.
            method.setDocumentation2(body.toString());
            method.setShadowed(attrModel.isShadowed());
            method.setAbstract(attrModel.isAbstract());
            addMethodSource(cuRewriter, srcType, method, force, monitor);

            if (!attrModel.isEditable()) {
                String putterName = "put" + uName;
                // put takes the key and the value; the value parameter is named after the
                // attribute label and typed with the attribute's target name.
                method = attrModel.getSetterMethod();
                method.setSourceName(putterName);
                NameTypePair params2[] = {
                        new NameTypePair(keyName, typeName),
                        new NameTypePair(fieldName, displayType) };
                method.setParameters(params2);
                method.setTargetName("void");
                method.setVisibility(attrModel.getAccessorVisibility());
                body.setLength(0);
                body.append("\t\t").append(targetName).append(".put(").append(
                        keyExpr).append(", ").append(fieldName).append(");")
                        .append(StringUtil.END_LINE);
                method.setDocumentation2(body.toString());
                method.setShadowed(attrModel.isShadowed());
                method.setAbstract(attrModel.isAbstract());
                addMethodSource(cuRewriter, srcType, method, force, monitor);

                String removerName = "remove" + uName;
                // This is the same holder as the putter, reconfigured after the putter was
                // written; it reuses parms, the getter's single key parameter.
                method = attrModel.getSetterMethod();
                method.setSourceName(removerName);
                method.setParameters(parms);
                method.setTargetName("void");
                method.setVisibility(attrModel.getAccessorVisibility());
                body.setLength(0);
                body.append("\t\t ").append(targetName).append(".remove(")
                        .append(keyExpr).append(");").append(StringUtil.END_LINE);
                method.setDocumentation2(body.toString());
                method.setShadowed(attrModel.isShadowed());
                method.setAbstract(attrModel.isAbstract());
                addMethodSource(cuRewriter, srcType, method, force, monitor);
            }
        } else {
            // Plain branch: the getter simply returns the field named by getSourceName().
            String methodName = attrModel.getGetterName();
            EditPartHolder2 method = attrModel.getGetterMethod();
            method.setSourceName(methodName);
            method.setTargetName(attrModel.getTargetName());
            method.setVisibility(attrModel.getAccessorVisibility());
            StringBuffer body = new StringBuffer();
            body.append("\t\treturn ").append(attrModel.getSourceName())
                    .append(";").append(StringUtil.END_LINE);
            method.setDocumentation2(body.toString());
            method.setShadowed(attrModel.isShadowed());
            method.setAbstract(attrModel.isAbstract());
            addMethodSource(cuRewriter, srcType, method, force, monitor);

            if (!attrModel.isEditable()) {
                String param = attrModel.getSourceName();
                methodName = attrModel.getSetterName();
                method = attrModel.getSetterMethod();
                method.setSourceName(methodName);
                String paramName = param;
                // Shadowed methods get the static modifier in writeElement, so the assignment
                // cannot use this; the parameter is renamed instead. For example, a shadowed field
                // gives count = countParameter; and an instance field gives this.count = count;.
                if (attrModel.isShadowed()) {
                    paramName += "Parameter"; //$NON-NLS-1$
                } else {
                    param = "this." + param; //$NON-NLS-1$
                }
                NameTypePair params[] = { new NameTypePair(
                        paramName, attrModel.getTargetName()) };
                method.setParameters(params);
                method.setTargetName("void");
                method.setVisibility(attrModel.getAccessorVisibility());
                body.setLength(0);
                body.append("\t\t").append(param).append(" = ").append(
                        paramName).append(";").append(StringUtil.END_LINE);
                method.setDocumentation2(body.toString());
                method.setShadowed(attrModel.isShadowed());
                method.setAbstract(attrModel.isAbstract());
                addMethodSource(cuRewriter, srcType, method, force, monitor);
            }
        }
    }

    /**
     * Builds the key expression passed to the map. It is "mapKey" with no key property, and the
     * bare key name when the property has no type or its type has no wrapper name. Otherwise it is
     * a boxing constructor, e.g. new W(id) when primitiveToWrapperName maps the key type to W.
     */
    public String getKeyExpression(Property keyAttr) {
        if (keyAttr == null)
            return MAP_KEY;
        String keyName = keyAttr.getName();
        if (keyAttr.getType() == null)
            return keyName;
        String enclosingType = keyAttr.getType().getName();
        String wrapperType = ElementFilter.primitiveToWrapperName(enclosingType);
        if (wrapperType == null)
            return keyName;
        return "new " + wrapperType + "(" + keyName + ")";
    }

    /**
     * Adds the method's imports, then writes it. A JavaModelException is logged together with the
     * method label and reported as false rather than thrown, so generateSource goes on with the
     * next accessor.
     */
    public boolean addMethodSource(CompilationUnitRewriter cuRewriter,
                                   IType srcType, EditPartHolder2 method, boolean force,
                                   IProgressMonitor monitor) {
        try {
            cuRewriter.addImports(method.getImports());
            writeElement(cuRewriter, method);
            return true;
        } catch (JavaModelException e) {
            PluginLog.logException(e);
            PluginLog.logTrace("[" + method.getLabel() + "]");
            return false;
        }
    }

    /**
     * Builds the complete method text in order: comment, modifiers, return type, name, parameters,
     * throws clause and body.
     */
    public void writeElement(CompilationUnitRewriter cuRewriter,
            MethodEditModel2 method) throws JavaModelException {
        IType type = method.getJavaType();
        StringBuffer contents = new StringBuffer();
        // An expanded method counts as disabled: it gets no modifiers and is closed with a
        // semicolon instead of a body.
        boolean disabled = method.isExpanded();
        appendMethodComment(type, method, false, contents);
        if (!disabled) {
            String s = method.getVisibility();
            if (s != "") {
                contents.append(s).append(" ");
            }
            // In the generated modifiers, isShadowed stands for static and isEditable for final.
            if (method.isShadowed())
                contents.append("static ");
            if (method.isEditable())
                contents.append("final ");
            if (method.isAbstract() && !disabled)
                contents.append("abstract ");
            if (method.isNative())
                contents.append("native ");
            if (method.isSynchronized())
                contents.append("synchronized ");
        }
        // Constructors have no return type in front of the name.
        if (!method.isConstructor()) {
            contents.append(resolveTypeName(type, method.getTargetName(), method));
            contents.append(" ");
        }
        String methodName = method.getSourceName();
        contents.append(methodName + "(");
        int parameterCount = 0;
        // Parameters come from getExceptions(), each a NameTypePair giving the type and name in
        // order, e.g. (String key, Item price).
        Collection<NameTypePair> parameters = (Collection<NameTypePair>)method.getExceptions();
        for (NameTypePair p : parameters) {
            if (parameterCount > 0) {
                contents.append(", ");
            }
            String parameterTypeName = p.getType();
            contents.append(resolveTypeName(type, parameterTypeName, method)
                    + " ");
            String parameterName = p.getName();
            contents.append(parameterName);
            parameterCount++;
        }

        // Abstract, native and disabled methods end with a semicolon and get a throws clause only
        // if they declare exceptions; all other methods get braces around appendMethodBody's
        // output.
        if (method.isAbstract() || method.isNative() || disabled) {
            contents.append(")");
            if (method.getAnnotations().size() > 0)
                appendThrows(type, method, contents);
            contents.append(";");
        } else {
            contents.append(")");
            appendThrows(type, method, contents);
            contents.append(" {");
            appendMethodBody(method, contents);
            contents.append("}");
        }
        // Indents the assembled text to match how deeply the type is nested.
        String r = JavaSourceFormatter.formatSource(contents.toString(),
                JavaSourceFormatter.getNestingDepth(type));
        IMethod sourceMethod = method.getMethod();
        // With no existing method, the text is added as a new member of the type; otherwise the
        // existing method's source is replaced.
        if (sourceMethod == null) {
            cuRewriter.addNewMember(type, r + StringUtil.END_LINE, 31);
        } else {
            cuRewriter.modifyMember(sourceMethod, r);
        }
        String[] typeNames = method.getImports();

        cuRewriter.addImports(typeNames);
    }

    /**
     * Appends nothing when the body is null, which leaves the braces empty. A blank body in a
     * non-void method becomes a default return: for "int[]", createTypeSignature gives "[I",
     * getArrayCount gives 1 and getElementType gives "I", and JavaConstants.getDefaultValue("I",
     * 1) supplies the returned value. A blank void body is appended as it is.
     */
    public static void appendMethodBody(MethodEditModel2 method,
            StringBuffer contents) {
        String body = method.getDocumentation2();
        String methodType;
        if (body != null) {
            methodType = method.getTargetName();
            String methodTypeSignature = Signature.createTypeSignature(
                    methodType, false);
            int arraryCount = Signature.getArrayCount(methodTypeSignature);
            if (body.trim().length() == 0 && !methodType.equals("void")) { //$NON-NLS-1$
                String baseType = Signature
                        .getElementType(methodTypeSignature);
                contents.append(StringUtil.END_LINE);
                contents.append("return "); //$NON-NLS-1$
                contents.append(JavaConstants.getDefaultValue(baseType,
                        arraryCount));
                contents.append(";"); //$NON-NLS-1$
                contents.append(StringUtil.END_LINE);
            } else {
                contents.append(body);
            }
        }
    }

    /**
     * Appends " throws A, B", resolving each name like any other type; nothing is appended when
     * the method declares no exceptions.
     */
    public static void appendThrows(IType type, MethodEditModel2 method,
            StringBuffer contents) {
        int count = 0;
        if (method.getAnnotations().size() > 0) {
            contents.append(" throws ");
            Collection<String> exceptionList = method.getAnnotations();
            for (String s : exceptionList) {
                if (count > 0)
                    contents.append(", "); //$NON-NLS-1$
                contents.append(resolveTypeName(type, s, method));
                count++;
            }
        }
    }

    /**
     * Names the method reports through hasAnnotation are kept as written. Otherwise, a name for
     * which ElementFilter.isNotResolvedAs is false is shortened, e.g. java.util.List to List, and
     * any other name stays qualified.
     */
    public static String resolveTypeName(IType type, String typeName,
            MethodEditModel2 method) {
        if ((method != null) && method.hasAnnotation(typeName))
            return typeName;
        if (!ElementFilter.isNotResolvedAs(type, typeName))
            return Signature.getSimpleName(typeName);
        return typeName;
    }

}
