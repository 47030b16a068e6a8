/*
 * Fills this property template from an attribute model for Java code generation into a target
 * type. generate picks a parent template from the target type's kind if none is set, then copies
 * visibility, name, flags, annotations and documentation. For qualified attributes it builds a
 * qualifier. It also creates a FieldGenerator for the backing field, whose type gets template
 * arguments for qualified or multi-valued attributes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.TemplateProperty;

import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateQualifier;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Type;

public class PropertyTemplate extends TemplateProperty implements JavaCodeGenerator {

	/**
	 * 
	 * Constructs a "property" template context generator.
	 * 
	 * @param context
	 *            the template context.
	 */
	public PropertyTemplate(ITemplateContext context) {
		super(context);
	}

	public void generate(ClassifierFigureSettings figureSettings, IType targetType) {
		AttributeModel attribute = (AttributeModel) figureSettings;
		boolean isInterface = false;
		boolean isEnumeration = false;
		try {
			isInterface = targetType.isInterface();
			isEnumeration = targetType.isEnum();
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		}
		// An existing parent is kept; otherwise enums get an enumeration template and other types
		// a class generator, marked as a class unless the type is an interface.
		if (parent == null) {
			if (isEnumeration) {
				setParent(new TemplateEnumeration(getContext()));
			} else {
				ClassGenerator classGenerator = new ClassGenerator(getContext());
				classGenerator.setClass(!isInterface);
				setParent(classGenerator);
			}
		}
		NamedElement element = attribute.getUmlElement();
		boolean isVisible = true;
		// The template is hidden when the attribute isn't visible, or when the target is an
		// interface and the attribute carries modifier flags.
		if ((isInterface && attribute.hasModifierFlags()) || !attribute.isVisible()) {
			isVisible = false;
		}
		setVisible(isVisible);
		setDerived(attribute.isDerived());
		boolean isStatic = attribute.isStatic();
		if (isInterface) {
			isStatic = true;
		}

		String elementTypeName = attribute.getKey();
		if (elementTypeName != null && elementTypeName.length() > 0) {
			EditElement type = new EditElement(templateContext, elementTypeName);
			setElementType(type);
		}
		String name = attribute.getName();
		setName(name); 
		setElement(element);
		// Modifier flags take precedence; without them, the cardinality is passed as the flags.
		if (attribute.hasModifierFlags()) {
			setFlags(attribute.getModifierFlags());
		} else {
			setFlags(attribute.getCardinality());
		}

		setAbstract(isStatic);
		setAccessorAnnotation("@uml.property name=\"" + name + "\"");
		setAnnotation(attribute.getAnnotationText());
		QualifiedAttributeModel qualifiedModel = attribute instanceof QualifiedAttributeModel ? (QualifiedAttributeModel) attribute
				: null;
		if (qualifiedModel != null) {
			if (qualifiedModel.isQualified()) {
				// set qualifier
				Type type = qualifiedModel.getQualifiedProperty().getType();
				TemplateQualifierImpl qualifier = new TemplateQualifierImpl();
				qualifier.setKey(new EditElement(templateContext, UMLJavaBridge.getUMLFullQualifiedName(type)));
				String value = qualifiedModel.getMultiplicity().isNary() ? qualifiedModel.getNaryValueName()
						: qualifiedModel.getValueName();
				qualifier.setValue(new EditElement(templateContext, value));
				setQualifier(qualifier);
			}
		}
		FieldGenerator parent = new FieldGenerator(getContext());
		String typeName = attribute.getQualifiedTypeName();
		if (typeName != null && typeName.length() > 0) {
			EditElement rawType = new EditElement(templateContext, typeName);
			parent.setType(rawType);
			// For a qualified attribute, the raw type takes the qualifier's key and value as
			// template arguments, and an n-ary value also takes the element type. isQualified
			// being true implies qualifiedModel is non-null, so its getMultiplicity call is
			// reached only for that subtype.
			if (isQualified(attribute)) {
				ITemplateQualifier qualifier = getQualifier();
				rawType.addTemplateArguments(qualifier.getKey());
				rawType.addTemplateArguments(qualifier.getValue());
				if (qualifiedModel.getMultiplicity().isNary()) {
					qualifier.getValue().addTemplateArguments(getElementType());
				}
			} else {
				int upperCount = attribute.getMultiplicity().getUpper();
				// Any upper bound other than 1 makes the raw type generic over the element type;
				// single-valued attributes keep the plain raw type.
				if (upperCount != 1) {
					rawType.addTemplateArguments(getElementType());
				}
			}
		}
		parent.setName(attribute.getAttributeName());
		String initalValue = attribute.getDefaultValue();
		// For a String-typed field, a default without surrounding double quotes is wrapped in
		// them, so abc becomes "abc" while "abc" stays as is. Other types and a null default pass
		// through unchanged.
		if (String.class.getName().equals(typeName) && (initalValue != null)) {
			if (!(initalValue.startsWith("\"") && initalValue.endsWith("\""))) {
				parent.setInitializer("\"" + initalValue + "\"");
			} else {
				parent.setInitializer(initalValue);
			}
		} else {
			parent.setInitializer(initalValue);
		}
		parent.setElement(element);
		// The field always takes getModifierFlags(), with no cardinality fallback as used for the
		// template above.
		parent.setFlags(attribute.getModifierFlags());
		setAttribute(parent);
		setDoc(attribute.getDocumentationText());
	}

	/**
	 * Test whether the attribute is qualified.
	 * 
	 * @param attribute
	 * 
	 * @return true if qualified.
	 */
	public boolean isQualified(AttributeModel attribute) {
		if (attribute instanceof QualifiedAttributeModel) {
			return ((QualifiedAttributeModel) attribute).isQualified();
		} else {
			return false;
		}
	}

}
