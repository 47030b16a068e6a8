/*
 * Walks a UML model through the EMF switch and turns packages, classes, interfaces, enumerations,
 * literals, properties and operations into template objects stored in the shared GeneratorContext.
 * Container cases build their template, register it in context.elementMap and then call
 * defaultCase to visit their contents, so a member finds its parent's template in the map.
 * Top-level classifiers, and packages with documentation or an annotation, become units in
 * context.units; nested classifiers attach to their parent's template. Per-classifier state in
 * sourceState is reset after each classifier's contents are visited, and the type reference cache
 * is cleared whenever a new top-level unit starts.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.helpers.ModelHelper;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.templates.ITemplateTool;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.util.UMLSwitch;

class UmlToJavaSwitch extends UMLSwitch implements TypeResolver {

	/**
	 * EClasses used for isInstance checks on containers and generalization targets; the checks
	 * also match subtypes, so an Interface counts as a Classifier.
	 */
	protected EClass classEClass = UMLPackage.eINSTANCE.getClass_();
	protected EClass classifierEClass = UMLPackage.eINSTANCE.getClassifier();
	protected EClass interfaceEClass = UMLPackage.eINSTANCE.getInterface();

	protected IJavaProject javaProject;
	/**
	 * Visibility given to fields whose accessors are generated; 0 means package visibility.
	 */
	protected int accessFlags;
	protected int memberFlags;
	/**
	 * Filled by the template engine in the constructor; every template built here is offered to
	 * each tool in it through notifyTools.
	 */
	protected HashMap templateTools = new HashMap();

	public UmlToJavaSwitch(GeneratorContext context, IJavaProject project) {
		super();
		this.context = context;
		// Only the exact strings protected, public and private map to a modifier; any other value
		// of the option leaves accessFlags at 0.
		accessFlags = 0;
		String v = context.options.getOptionValue(DataTypeOption.PRIVATE_VISIBILITY).toString();
		if ("protected".equals(v)) { //$NON-NLS-1$
			accessFlags = Modifier.PROTECTED;
		} else if ("public".equals(v)) { //$NON-NLS-1$
			accessFlags = Modifier.PUBLIC;
		} else if ("private".equals(v)) { //$NON-NLS-1$
			accessFlags = Modifier.PRIVATE;
		}

		context.templateEngine.initializeVariables(templateTools);
		this.javaProject = project;
	}

	protected void putHelpers(ITemplateObject template) {
		notifyTools(template, null);
	}

	/**
	 * Each tool receives the template's UML element, the template and info, which is null from
	 * putHelpers and "unit" for objects that become compilation units.
	 */
	protected void notifyTools(ITemplateObject template, Object info) {
		Iterator it = templateTools.values().iterator();
		while (it.hasNext()) {
			ITemplateTool tool = (ITemplateTool) it.next();
			tool.putHelper(template.getUML(), template, info);
		}
	}

	/**
	 * Per-classifier scratch state: usedNames collects chosen property names and a flag marks a
	 * parameterless constructor.
	 */
	protected SourceState sourceState = new SourceState();

	/**
	 * The context.
	 */
	final GeneratorContext context;

	/**
	 * Maps a type name to its ImportTemplate, so repeated references within one unit share one
	 * object.
	 */
	protected HashMap typeRefCache = new HashMap();

	public ImportTemplate resolveType(Type type) {
		String fullname = ModelHelper.getUMLFullQualifiedName(type);
		return resolveType(fullname);
	}

	public ImportTemplate resolveType(String type) {
		ImportTemplate ref = (ImportTemplate) typeRefCache.get(type);
		if (ref == null) {
			ref = new ImportTemplate(context.templateEngine, type);
			typeRefCache.put(type, ref);
		}
		return ref;
	}

	/**
	 * Returning non-null stops the EMF switch from also trying casePackage. A Model's contents are
	 * visited, but the Model gets no package template or package-info unit.
	 */
	public Object caseModel(Model object) {
		defaultCase(object);
		return this;
	}

	/**
	 * Associations get no template of their own; only their contents are visited.
	 */
	public Object caseAssociation(Association object) {
		defaultCase(object);
		return this;
	}

	public Object caseProperty(Property umlProperty) {

		// non-navigable association ends produce no property
		if (umlProperty.getAssociation() != null) {
			if (!umlProperty.isNavigable()) {
				return this;
			}
		}

		TemplateProperty property = new TemplateProperty(context.templateEngine);
		property.setUML(umlProperty);
		putHelpers(property);
		fillRedefinable(umlProperty, property);
		EList qualifiers = umlProperty.getQualifiers();
		String name = umlProperty.getName();

		// With QUALIFIED_NAME enabled only public properties get accessors; otherwise every
		// property does, until the static check below turns them off.
		if (context.options.isEnabled(DataTypeOption.QUALIFIED_NAME) //
				&& umlProperty.getVisibility() != VisibilityKind.PUBLIC_LITERAL) {
			property.setGenerateAccessors(false);
		} else {
			property.setGenerateAccessors(true);
		}

		// transfer to constant
		if (umlProperty.isStatic()) {
			property.setFlags(property.getFlags() | Modifier.STATIC);
			property.setGenerateAccessors(false);
		}

		TemplateAttribute attribute = new TemplateAttribute(context.templateEngine);

		TypeNamePair pair;
		String typeName;
		Object defaultValue = null;

		// A qualified property becomes a map, typed by the configured map interface and
		// implementation names from the options.
		if (!qualifiers.isEmpty()) {
			pair = new TypeNamePair(context.options.getOptionValue(DataTypeOption.MAP_TYPE).toString(),
					context.options.getOptionValue(DataTypeOption.HASH_MAP_TYPE).toString());
		} else {
			pair = PropertyNaming.createPropertyTypeName(umlProperty, context.options);
		}

		// An upper bound other than 1, such as 2 or the unlimited -1, records the effective
		// collection type for this property in the type mapper.
		if (umlProperty.getUpper() != 1) {
			context.typeMapper.setJavaType(umlProperty, pair.getEffectiveName());
		}

		typeName = pair.getPrimaryName();
		if (typeName != null && typeName.length() > 0) {
			attribute.setType(resolveType(typeName));
		}

		// usedNames holds names already taken in the current classifier and is passed to the
		// naming helper. The result is added so later properties see it too.
		String finalName = PropertyNaming.getPropertyName(javaProject, umlProperty, context.options,
				sourceState.usedNames, accessFlags);
		sourceState.usedNames.add(finalName);

		attribute.setName(finalName);

		// A field behind generated accessors takes the configured accessFlags; otherwise it keeps
		// the property's own modifiers, e.g. PUBLIC|STATIC for a public static property.
		if (property.isGenerateAccessors()) {
			attribute.setFlags(accessFlags);
		} else {
			attribute.setFlags(property.getFlags());
		}

		ValueSpecification defaultSpecification = umlProperty.getDefaultValue();
		if ((defaultSpecification != null && defaultSpecification instanceof OpaqueExpression)) {
			OpaqueExpression expression = (OpaqueExpression) defaultSpecification;
			// Only the first body of an opaque default is used. For java.lang.String fields an
			// unquoted body is wrapped, so abc becomes "abc", while "abc" stays as it is.
			if (!expression.getBodies().isEmpty()) {
				defaultValue = expression.getBodies().get(0);
				if (String.class.getName().equals(typeName)) {
					String s = (String) defaultValue;
					if (!(s.startsWith("\"") && s.endsWith("\""))) { //$NON-NLS-1$ //$NON-NLS-2$
						defaultValue = "\"" + s + "\""; //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				attribute.setInitializer((String) defaultValue);
			}
		}

		property.setAttribute(attribute);

		// Only the first qualifier counts: its type becomes the map key and the property's own
		// type the map value.
		if (!qualifiers.isEmpty()) {
			Property entry = (Property) qualifiers.iterator().next();
			Type type = entry.getType();
			TemplateQualifier qualifier = new TemplateQualifier();
			qualifier.setKey(new ImportTemplate(context.templateEngine, ModelHelper.getUMLFullQualifiedName(type)));

			TypeNamePair typeNamePair = PropertyNaming.createPropertyTypeName(umlProperty, context.options);
			qualifier.setValue(new ImportTemplate(context.templateEngine, typeNamePair.getPrimaryName()));
			property.setQualifier(qualifier);
		}

		property.setReadOnly(umlProperty.isReadOnly());
		Type type = (Type) umlProperty.getType();
		property.setElementType(resolveType(type));

		// The interface check sits outside the parent lookup, so an interface-owned property gets
		// ABSTRACT even when the interface has no registered template.
		EObject owner = umlProperty.eContainer();
		if (classifierEClass.isInstance(owner)) {
			TemplateClassifier parent = (TemplateClassifier) context.elementMap.get(owner);
			if (parent != null) {
				parent.addProperties(property);
				if (parent.isAbstract()) {
					if (context.options.isEnabled(DataTypeOption.SIMPLE_NAME)) {
						property.setAbstract(true);
					}
				}
			}
			if (interfaceEClass.isInstance(owner)) {
				property.setFlags(property.getFlags() | Modifier.ABSTRACT);
			}
		}

		// Annotations use the UML name read before renaming, not finalName.
		String accessorAnnotation = AnnotationBuilder.buildAccessorAnnotation(name);
		property.setAccessorAnnotation(accessorAnnotation);
		property.setAnnotation(
				AnnotationBuilder.buildAnnotation(umlProperty, property.isAbstract(), context.options, accessorAnnotation));
		return property;
	}

	/**
	 * Registers the literal and appends it to its enumeration's template when that template
	 * exists; the container is cast to Enumeration.
	 */
	public Object caseEnumerationLiteral(EnumerationLiteral literal) {
		TemplateEnumerationLiteral tliteral = new TemplateEnumerationLiteral(context.templateEngine);
		tliteral.setUML(literal);
		putHelpers(tliteral);
		fillDeclaration(literal, tliteral);
		Enumeration owner = (Enumeration) literal.eContainer();
		TemplateEnumeration te = (TemplateEnumeration) context.elementMap.get(owner);
		if (te != null) {
			te.addLiteral(tliteral);
		}
		return tliteral;
	}

	public Object caseOperation(Operation operation) {
		TemplateOperation op = new TemplateOperation(context.templateEngine);
		op.setUML(operation);
		putHelpers(op);
		boolean constructor = false;
		EObject owner = operation.eContainer();
		// A constructor is an operation named like its owning classifier. It is recognised only
		// when the owner's template is already in the element map.
		if ((classifierEClass.isInstance(owner))) {
			TemplateClass parent = (TemplateClass) context.elementMap.get(owner);
			if (parent != null) {
				parent.addOperations(op);
				constructor = operation.getName().equals(((NamedElement) owner).getName());
			}
		}
		fillRedefinable(operation, op);
		op.setAbstract(operation.isAbstract());
		// Only non-abstract operations get the bodyGenerated="false" annotation.
		if (!op.isAbstract()) {
			op.setAnnotation("@uml bodyGenerated=\"false\""); //$NON-NLS-1$
		}

		op.setConstructor(constructor);

		for (Iterator iterator = operation.getRaisedExceptions().iterator(); iterator.hasNext();) {
			Type classifier = (Type) iterator.next();
			op.addExceptions(resolveType(classifier));
		}

		for (Iterator iterator = operation.getOwnedParameters().iterator(); iterator.hasNext();) {
			Parameter parameter = (Parameter) iterator.next();
			ImportTemplate paramType = new ImportTemplate(context.templateEngine,
					ModelHelper.getUMLFullQualifiedName((Type) parameter.getType()));
			// When the type mapper throws, the parameter keeps the ImportTemplate's default
			// dimension.
			try {
				int dimension = context.typeMapper.getDimension(parameter);
				paramType.setDimension(dimension);
			} catch (RuntimeException e) {
			}

			// The return-direction parameter becomes the return type; in, out and inout parameters
			// all become ordinary parameters.
			if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				op.setReturnType(paramType);
			} else {
				TemplateParameter top = new TemplateParameter(context.templateEngine);
				top.setName(parameter.getName());
				top.setType(paramType);
				op.addParameters(top);
			}
		}
		// A parameterless constructor is noted in sourceState for the classifier being built.
		if (constructor && op.getParameters().isEmpty()) {
			sourceState.setConstructor(true);
		}
		// An operation with no return parameter returns void; constructors keep no return type.
		if (op.getReturnType() == null && !constructor) {
			op.setReturnType(resolveType("void")); //$NON-NLS-1$
		}

		return op;
	}

	/**
	 * Comment bodies are joined with no separator, e.g. A and B give AB. The elementMap entry lets
	 * members find this template and keeps defaultCase from logging a warning.
	 */
	protected void fillDeclaration(NamedElement element, TemplateDocElement doc) {
		doc.setName(element.getName());
		{
			EList comments = element.getOwnedComments();
			if (!comments.isEmpty()) {
				StringBuffer buf = new StringBuffer();
				Iterator it = comments.iterator();
				while (it.hasNext()) {
					Comment comment = (Comment) it.next();
					String body = comment.getBody();
					buf.append(body);
				}
				doc.setDoc(buf.toString());
			}
		}
		context.elementMap.put(element, doc);
	}

	protected void fillRedefinable(RedefinableElement e, TemplateRedefinable elem) {
		int flags = 0;

		VisibilityKind kind = e.getVisibility();
		// Package visibility adds no modifier, and an unknown kind is logged and leaves the flags
		// without visibility. Example: a public leaf element gets PUBLIC|FINAL.
		switch (kind.getValue()) {
			case VisibilityKind.PACKAGE:
				break;

			case VisibilityKind.PUBLIC:
				flags |= Modifier.PUBLIC;
				break;

			case VisibilityKind.PROTECTED:
				flags |= Modifier.PROTECTED;
				break;

			case VisibilityKind.PRIVATE:
				flags |= Modifier.PRIVATE;
				break;

			default:
				Log.logException(new UnsupportedOperationException("VisibilityKind: " + kind.getValue())); //$NON-NLS-1$
				break;
		}

		if (e.isLeaf()) {
			flags |= Modifier.FINAL;
		}
		elem.setFlags(flags);
		fillDeclaration(e, elem);
	}

	protected Object generateClassifier(Classifier umlClassifier, boolean clazz) {
		// clazz is true for classes and false for interfaces, and it controls the ABSTRACT flag
		// and setClass. A classifier rejected by the source filter is skipped along with its
		// contents, because defaultCase is never reached.
		if (!context.sourceFilter.isSourceType(umlClassifier)) {
			return this;
		}
		TemplateClass classifier = new TemplateClass(context.templateEngine);
		classifier.setUML(umlClassifier);
		putHelpers(classifier);
		// fillRedefinable registers the template before defaultCase below visits the members,
		// which look their parent up in elementMap.
		fillRedefinable(umlClassifier, classifier);
		if (clazz && (umlClassifier.isAbstract())) {
			classifier.setFlags(classifier.getFlags() | Modifier.ABSTRACT);
		}
		classifier.setClass(clazz);
		String annotation = AnnotationBuilder.buildAnnotation(umlClassifier);
		classifier.setAnnotation(annotation);

		// Only the first superclass generalization is used, and interface generalizations become
		// super interfaces. Non-class classifiers take interface generalizations only.
		if (classEClass.isInstance(umlClassifier)) {
			Generalization superGeneral = null;

			for (Iterator iterator = umlClassifier.getGeneralizations().iterator(); iterator.hasNext();) {
				Generalization general = (Generalization) iterator.next();
				Classifier spClass = general.getGeneral();
				// not support multiple extends.
				if (classEClass.isInstance(spClass)) {
					if (superGeneral == null) {
						superGeneral = general;
					}
				} else if (interfaceEClass.isInstance(spClass)) {
					String qualifyName = ModelHelper.getUMLFullQualifiedName(spClass);
					classifier.addSuperInterfaces(resolveType(qualifyName));
				}
			}
			if (superGeneral != null) {
				Classifier spClass = superGeneral.getGeneral();
				String qualifyName = ModelHelper.getUMLFullQualifiedName(spClass);
				classifier.setSuperclass(resolveType(qualifyName));
			}
		} else {
			for (Iterator iterator = umlClassifier.getGeneralizations().iterator(); iterator.hasNext();) {
				Generalization general = (Generalization) iterator.next();
				Classifier spClass = general.getGeneral();
				if (interfaceEClass.isInstance(spClass)) {
					String qualifyName = ModelHelper.getUMLFullQualifiedName(spClass);
					classifier.addSuperInterfaces(resolveType(qualifyName));
				}
			}
		}

		EObject owner = umlClassifier.eContainer();
		// A classifier not nested in another classifier gets its own unit, named <name>.java and
		// placed in the nearest package's full name. A nested one is added to its parent's
		// template.
		if (!classifierEClass.isInstance(owner)) {
			ClassifierTemplateObject to = new ClassifierTemplateObject(context.templateEngine);
			to.setUML(umlClassifier);
			notifyTools(to, "unit"); //$NON-NLS-1$

			Package uml_package = umlClassifier.getNearestPackage();
			if (uml_package != null) {
				String packageName = JavaModelUtil.getFullPackageName(uml_package);
				// Falls back to the package's own name when the full package name is empty.
				to.setPackageName(packageName.length() > 0 ? packageName : uml_package.getName());
			}
			to.addClassifiers(classifier);
			context.units.add(to);

			to.setName(umlClassifier.getName() + ".java"); //$NON-NLS-1$
			// The cache is cleared after the supertypes above were resolved, so members of the new
			// unit get fresh ImportTemplates.
			typeRefCache.clear();
		} else {
			TemplateClass parent = (TemplateClass) context.elementMap.get(owner);
			if (parent != null) {
				parent.addClassifiers(classifier);
			}
		}
		defaultCase(umlClassifier);
		// Resetting after the members are visited keeps names and the constructor flag from
		// carrying over to the next classifier.
		sourceState.reset();
		return classifier;
	}

	/**
	 * @see UMLSwitch#caseClass
	 */
	public Object caseClass(org.eclipse.uml2.uml.Class object) {
		return generateClassifier(object, true);
	}

	/**
	 * @see UMLSwitch#caseInterface
	 */
	public Object caseInterface(Interface object) {
		return generateClassifier(object, false);
	}

	public Object generateInterface(Interface intf) {
		return generateClassifier(intf, false);
	}

	/**
	 * Follows the same steps as generateClassifier, without generalizations or the abstract flag.
	 */
	public Object caseEnumeration(Enumeration enumeration) {
		if (!context.sourceFilter.isSourceType(enumeration)) {
			return this;
		}

		TemplateEnumeration classifier = new TemplateEnumeration(context.templateEngine);
		classifier.setUML(enumeration);
		putHelpers(classifier);
		fillRedefinable(enumeration, classifier);
		String annotation = AnnotationBuilder.buildAnnotation(enumeration);
		classifier.setAnnotation(annotation);

		EObject owner = enumeration.eContainer();
		if (!classifierEClass.isInstance(owner)) {
			ClassifierTemplateObject to = new ClassifierTemplateObject(context.templateEngine);
			to.setUML(enumeration);
			notifyTools(to, "unit"); //$NON-NLS-1$

			Package uml_package = enumeration.getNearestPackage();
			if (uml_package != null) {
				String packageName = JavaModelUtil.getFullPackageName(uml_package);
				to.setPackageName(packageName.length() > 0 ? packageName : uml_package.getName());
			}
			to.addClassifiers(classifier);
			context.units.add(to);

			to.setName(enumeration.getName() + ".java"); //$NON-NLS-1$
			typeRefCache.clear();
		} else {
			TemplateClass parent = (TemplateClass) context.elementMap.get(owner);
			if (parent != null) {
				parent.addClassifiers(classifier);
			}
		}
		defaultCase(enumeration);
		sourceState.reset();
		return classifier;
	}

	public Object casePackage(Package umlPackage) {

		TemplatePackage cu = new TemplatePackage(context.templateEngine);
		cu.setUML(umlPackage);
		// fillDeclaration below overwrites this entry with the unit object, so members look up to
		// rather than cu.
		context.elementMap.put(umlPackage, cu);

		ClassifierTemplateObject to = new ClassifierTemplateObject(context.templateEngine);
		to.setUML(umlPackage);
		notifyTools(to, "unit"); //$NON-NLS-1$
		fillDeclaration(umlPackage, to);
		String annotation = AnnotationBuilder.buildAnnotation(umlPackage);
		to.setAnnotation(annotation);
		to.setPackageName(JavaModelUtil.getFullPackageName(umlPackage));
		to.setName("package-info.java"); //$NON-NLS-1$
		String doc = to.getDoc();
		String annon = to.getAnnotation();

		// Every visited package is recorded, but it becomes a package-info.java unit only when it
		// has documentation or an annotation.
		context.packages.add(umlPackage);
		if ((doc != null && !doc.equals("")) || (annon != null && !annon.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
			context.units.add(to);
		}

		defaultCase(umlPackage);
		return cu;
	}

	/**
	 * Visits the contents of UML model elements and logs a warning for
	 * elements that were not mapped to a template. Returns this switch.
	 */
	public Object defaultCase(org.eclipse.emf.ecore.EObject object) {
		// Contents are visited only when the element's EClass is declared in the UML package held
		// as modelPackage.
		EClass eClass = object.eClass();
		EObject ePackage = eClass.eContainer();
		if (ePackage == modelPackage) {
			for (Iterator it = object.eContents().iterator(); it.hasNext();) {
				EObject child = (EObject) it.next();
				doSwitch(child);
			}
		}
		// Elements registered by fillDeclaration or casePackage return quietly; others, such as a
		// Model or an Association, get a warning status with an empty message.
		if (context.elementMap.containsKey(object)) {
			return this;
		} else {
			Status status = new Status(IStatus.WARNING, "com.obvelin.core", 1, "", null); //$NON-NLS-1$ //$NON-NLS-2$
			context.statusLog.log(status);
			return this;
		}
	}
}
