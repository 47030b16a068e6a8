package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.diagram.NameTypePair;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Dialog model of a getter or setter of an attribute. Its name follows the attribute's accessor
 * naming for the property it is given. The generator fills it (name, return type, parameters,
 * body, modifiers) and writes it into the attribute's type.
 */
public class AccessorModel extends MemberSpec implements AccessorElement {
	private final AttributeModel attribute;
	private final boolean getter;
	private String propertyName;
	private String returnType;
	/** NameTypePair of each parameter. */
	private List parameters = new ArrayList();
	/** Names of the exception types thrown. */
	private List exceptions = new ArrayList();
	private String body;
	private boolean constructor;
	private IMethod method;
	private String signature;
	private int lineStart;
	private int lineEnd;
	private int[] positions;

	public AccessorModel(ClassifierEditModel editModel, AttributeModel attribute, boolean getter) {
		this.attribute = attribute;
		this.getter = getter;
		setProject(editModel.getProject());
		setType((IType) editModel.getModelObject());
		initPreference(editModel);
	}

	/**
	 * Sets the property the accessor reads or writes and names the accessor after it.
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
		setName(getter ? attribute.getGetterName() : attribute.getSetterName());
	}

	@Override
	public String getPropertyName2() {
		return propertyName != null ? propertyName : super.getPropertyName2();
	}

	/**
	 * The setter of an abstract or interface attribute shares the attribute's annotation.
	 */
	public void setPropertyAnnotation(IPropertyAnnotation annotation) {
		setAnnotation(annotation);
	}

	public AttributeModel getDesignEditModel() {
		return attribute;
	}

	public boolean isEditable2() {
		return !isReadOnly();
	}

	/**
	 * The source name of a method is its name.
	 */
	public String getSourceName() {
		return getName();
	}

	public void setSourceName(String newSourceName) {
		setName(newSourceName);
	}

	/**
	 * The target of a method is its return type.
	 */
	public String getTargetName() {
		return returnType;
	}

	public void setTargetName(String newTargetName) {
		returnType = newTargetName;
	}

	/**
	 * An editable method is written final.
	 */
	public boolean isEditable() {
		return isFinal();
	}

	public void setEditable(boolean newEditableState) {
		setFinal(newEditableState);
	}

	public void setAbstract(boolean b) {
		setAbstract2(b);
	}

	public boolean isSynchronized() {
		return Flags.isSynchronized(getModifiers());
	}

	/**
	 * The qualified names among the return, parameter and exception types.
	 */
	public String[] getImports() {
		Set imports = new LinkedHashSet();
		List types = new ArrayList(exceptions);
		types.add(returnType);
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			types.add(((NameTypePair) i.next()).getType());
		}
		for (Iterator i = types.iterator(); i.hasNext();) {
			String type = (String) i.next();
			if (type != null && type.indexOf('.') > 0) {
				imports.add(type);
			}
		}
		return (String[]) imports.toArray(new String[imports.size()]);
	}

	public String collectDocumentation(Set visited) {
		return getDocumentation();
	}

	public String[] getParameterNames() {
		String[] names = new String[parameters.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((NameTypePair) parameters.get(i)).getName();
		}
		return names;
	}

	public void setParameters(NameTypePair[] parameters) {
		this.parameters = new ArrayList(Arrays.asList(parameters));
	}

	/**
	 * The parameters (NameTypePair), as the callers of MethodEditModel2 read them.
	 */
	public Collection getExceptions() {
		return parameters;
	}

	/**
	 * The names of the exception types, as the callers of MethodEditModel2 read them.
	 */
	public Collection getAnnotations() {
		return exceptions;
	}

	public void setAnnotations(String[] annotationsFullQualified) {
		exceptions = new ArrayList(Arrays.asList(annotationsFullQualified));
	}

	public boolean hasAnnotation(String annotationName) {
		return exceptions.contains(annotationName);
	}

	public void setSignature(String type, String signature) {
		returnType = type;
		this.signature = signature;
	}

	/**
	 * Each of the given modifier bits is set.
	 */
	public void setModifiers(int[] modifiers) {
		for (int i = 0; i < modifiers.length; i++) {
			this.modifiers |= modifiers[i];
		}
	}

	public void setLineStart(int lineStart) {
		this.lineStart = lineStart;
	}

	public void setLineEnd(int lineEnd) {
		this.lineEnd = lineEnd;
	}

	public void setPositions(int[] pos) {
		positions = pos;
	}

	/**
	 * The visible state is the one setAttributesVisible sets.
	 */
	public boolean isVisible() {
		return isAttributesVisible();
	}

	public boolean isConstructor() {
		return constructor;
	}

	public void setConstructor(boolean isConstructor) {
		constructor = isConstructor;
	}

	/**
	 * The method the accessor replaces; null writes it as a new member.
	 */
	public IMethod getMethod() {
		return method;
	}

	public void setMethod(IMethod method) {
		this.method = method;
	}

	public void bindMethod(ClassifierEditModel owner, IMethod method) {
		setType((IType) owner.getModelObject());
		this.method = method;
	}

	/**
	 * The body of the method.
	 */
	public String getDocumentation2() {
		return body;
	}

	public void setDocumentation2(String documentation) {
		body = documentation;
	}

	/**
	 * Names the accessor again after the attribute's current accessor naming.
	 */
	public void refresh() {
		if (propertyName != null) {
			setPropertyName(propertyName);
		}
	}

	/**
	 * The edited values are the model's own: there is nothing apart from them to apply.
	 */
	public void apply() {
	}

	/**
	 * The model keeps no earlier values to go back to.
	 */
	public void revert() {
	}
}
