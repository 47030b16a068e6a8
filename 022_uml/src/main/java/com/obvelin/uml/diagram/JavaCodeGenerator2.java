/*
 * Turns UML model elements into Java source files in an Eclipse workspace. generate first loads
 * the Java profile resources and applies them to the resource's top-level packages. It then walks
 * each item with UmlToJavaSwitch, which builds a template for each package, classifier, property,
 * operation and literal, links it to its owner's template through generatedModels, and queues
 * top-level classifiers and documented packages as JavaTemplateUnit entries in compilationUnits.
 * Afterwards a folder is ensured for every visited source package, and each unit's code is
 * written, merged into an existing file when one is present. Problems are collected as Status
 * entries in report, which the generate methods return, and the static generate methods build a
 * fresh generator for their run.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.PropertyMerger;
import com.obvelin.uml.dialogs.TemplateProperty;

import com.obvelin.uml.dialogs.TemplateOperation;

import com.obvelin.uml.common.emf.model.EMFModelHelper;
import com.obvelin.uml.common.exchange.IGenerationReport;
import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.common.exchange.IScopeResolver;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateObject;
import com.obvelin.uml.common.templates.ITemplateTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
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
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.ProfileApplication;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * This factory produces java source code for a set of UML model elements.
 */
public class JavaCodeGenerator2 {
    /**
     * Resources read by generate; every Profile found at the top of each of these resources is
     * added to profiles.
     */
    public static final String[] profileUris = { "platform:/plugin/com.obvelin.core/profiles/Java.profile.uml" };
    /**
     * Filled by generate and read by applyProfiles; it is never cleared, so it grows with each
     * generate call on this instance.
     */
    public Collection profiles = new ArrayList();
    public GenerationReport report;
    /**
     * Members find their owner's template in this map, so an owner must be visited before its
     * contents for them to be attached.
     */
    public HashMap generatedModels;// Map of UML model elements to generated
    // model elements
    public HashSet visitedPackages;// help to create "package-info.java" files
    /**
     * caseProperty records the Java type of multi-valued properties here, and caseOperation reads
     * a dimension from it for each parameter.
     */
    public DescriptionUtil javaTypeRegistry = new DescriptionUtil();
    public IScopeResolver scopeResolver;
    public IOptionSetting settings;
    public ITemplateContext templateContext;

    // a list of compilation units in the code model
    public Collection compilationUnits;

    /**
     * The template context is created once from the scope resolver and is shared by every
     * template, unit and type element this generator builds.
     */
    public JavaCodeGenerator2(IScopeResolver scopeResolver,
            IOptionSetting settings) {
        this.generatedModels = new HashMap();
        this.visitedPackages = new HashSet();
        this.compilationUnits = new ArrayList();
        this.report = new GenerationReport();
        this.scopeResolver = scopeResolver;
        this.settings = settings;
        this.templateContext = scopeResolver.createTemplateContext();
    }

    /**
     * Dispatches on each UML element's metaclass; a case that returns non-null ends the dispatch,
     * so returning this means the element is done even when nothing was generated for it.
     */
    class UmlToJavaSwitch extends UMLSwitch implements ModelLookup {
        /**
         * Metaclasses used with isInstance to test what kind of element an owner or a
         * generalization target is.
         */
        public EClass classEClass = UMLPackage.eINSTANCE.getClass_();
        public EClass classifierEClass = UMLPackage.eINSTANCE.getClassifier();
        public EClass interfaceEClass = UMLPackage.eINSTANCE.getInterface();
        /**
         * Maps a qualified type name to its EditElement; it is emptied each time a top-level
         * compilation unit is created.
         */
        public HashMap typeCache;
        /**
         * Filled by the template context in the constructor; applyTemplates treats each value as
         * an ITemplateTool and hands it every new template.
         */
        public HashMap templateTools;// helper methods
        public int visibilityFlags = 0;// default properties visibility
        public int defaultFlags;
        public IJavaProject javaProject;

        public UmlToJavaSwitch(IJavaProject javaProject) {
            typeCache = new HashMap();
            templateTools = new HashMap();
            // initialize visibility oriented variables
            String str = settings.getOptionValue(ValueTypeOption.PRIVATE)
                    .toString();
            // Any option value other than these three leaves visibilityFlags at 0; the numbers
            // match the bits copyVisibility sets for the same visibilities.
            if ("protected".equals(str)) {
                visibilityFlags = 4;
            } else if ("public".equals(str)) {
                visibilityFlags = 1;
            } else if ("private".equals(str)) {
                visibilityFlags = 2;
            }
            // The template context fills templateTools here, before any element is visited.
            templateContext.initializeVariables(templateTools);
            this.javaProject = javaProject;
        }

        public void applyTemplates(ITemplateObject generator) {
            applyTemplates(generator, null);
        }

        /**
         * category is null for member and classifier templates and "unit" for compilation units.
         */
        public void applyTemplates(ITemplateObject generator, Object category) {
            for (Iterator it = templateTools.values().iterator(); it.hasNext();) {
                ((ITemplateTool) it.next()).putHelper(generator.getUML(),
                        generator, category);
            }
        }

        /**
         * Holds per-classifier member state. generateClassifier visits a class's or interface's
         * contents with a fresh one, so each starts with no names.
         */
        private class GenerationState {
            /**
             * Set by caseOperation when the classifier declares a constructor with no
             * in-parameters.
             */
            public boolean constructorFlag;

            // names of generated members
            public java.util.HashSet names = new HashSet();

            /**
             * caseEnumeration calls this after visiting an enumeration's contents, leaving the
             * same object empty for whatever is visited next.
             */
            public void reset() {
                this.names.clear();
                this.constructorFlag = false;
            }

            public HashSet getNames() {
                return this.names;
            }

            /**
             * Replaces the set by reference, so later additions by caseProperty go into the given
             * set.
             */
            public void setNames(HashSet names) {
                this.names = names;
            }

            public boolean isConstructorFlag() {
                return this.constructorFlag;
            }

            public void setConstructorFlag(boolean constructorFlag) {
                this.constructorFlag = constructorFlag;
            }
        }

        /**
         * Members read and update this field directly, so whichever object it points to when a
         * property or operation is visited receives that member's name or constructor flag.
         */
        public GenerationState state = new GenerationState();

        /**
         * Resolves a type through its qualified UML name, so types with the same qualified name
         * share one EditElement while the cache lasts.
         */
        public EditElement lookupByType(Type type) {
            return lookupByName(UMLJavaBridge.getUMLFullQualifiedName(type));
        }

        /**
         * Creates an EditElement on the first request for a name and returns that same object
         * afterwards until typeCache is cleared; for example two properties of type a.B in one
         * unit get one shared object.
         */
        public EditElement lookupByName(String name) {
            EditElement editElement = (EditElement) typeCache.get(name);
            if (editElement == null) {
                editElement = new EditElement(templateContext, name);
                typeCache.put(name, editElement);
            }
            return editElement;
        }

        /**
         * The switch tries this before casePackage, so a Model's contents are walked but it gets
         * no package-info unit, is not added to visitedPackages, and, having no generatedModels
         * entry, adds a warning.
         */
        public Object caseModel(Model object) {
            return defaultCase(object);
        }

        /**
         * Only the association's contents are visited; since nothing is stored for the association
         * itself, defaultCase records a warning for it.
         */
        public Object caseAssociation(Association object) {
            return defaultCase(object);
        }

        public Object caseProperty(Property object) {
            // Association ends that are not navigable produce no field; returning this stops the
            // switch for them.
            if (object.getAssociation() != null && !object.isNavigable()) {
                return this;
            }
            TemplateProperty template = new TemplateProperty(
                    templateContext);
            template.setUML(object);
            applyTemplates(template);

            copyElementInfo(object, template);
            EList list = object.getQualifiers();
            String propertyName = object.getName();
            // Accessors are skipped only when OPTION_TWO is on and the property is not public;
            // static properties lose them below regardless.
            boolean skipAccessors = settings
                    .isEnabled(ValueTypeOption.OPTION_TWO)
                    && object.getVisibility() != VisibilityKind.PUBLIC_LITERAL;
            template.setGenerateAccessors(!skipAccessors);
            // Static properties get flag 8 and never get accessors.
            if (object.isStatic()) {
                template.setFlags(template.getFlags() | 8);
                template.setGenerateAccessors(false);
            }
            FieldGenerator gen = new FieldGenerator(templateContext);
            NamedLabel nl;
            // Without qualifiers the type names come from PropertyHelper; with qualifiers the
            // label is built from the MAP and HASH_MAP option values instead.
            if (list.isEmpty()) {
                nl = PropertyHelper.getPropertyTypeNames(object, settings);
            } else {
                nl = new NamedLabel(settings.getOptionValue(
                        ValueTypeOption.MAP).toString(), settings
                        .getOptionValue(ValueTypeOption.HASH_MAP).toString());
            }
            // An upper bound other than 1 marks a multi-valued property, for example an unbounded
            // upper of -1 or an upper of 5; its display name is recorded for later dimension
            // lookups.
            if (object.getUpper() != 1) {
                javaTypeRegistry.setJavaType(object, nl.getDisplayName());
            }
            String elementType = nl.getName();

            // A null or empty name leaves the field generator without a type.
            if (elementType != null && elementType.length() > 0) {
                gen.setType(lookupByName(elementType));
            }

            // The names already used in this classifier are passed in, and the chosen name is
            // added right after, so the next property of the same classifier sees it.
            java.lang.String fieldName = PropertyHelper.getPropertyName(javaProject,
                    object, settings, state.getNames(), this.visibilityFlags);
            state.getNames().add(fieldName);
            gen.setName(fieldName);

            // A field with accessors takes the default visibility from the PRIVATE option;
            // otherwise it takes the template's flags, which by now include 8 if the property is
            // static.
            if (template.isGenerateAccessors()) {
                gen.setFlags(this.visibilityFlags);
            } else {
                gen.setFlags(template.getFlags());
            }
            ValueSpecification initializer = object.getDefaultValue();
            // Only the first body of an opaque default value is used; any other kind of value
            // specification gives no initializer.
            if (initializer != null
                    && initializer instanceof OpaqueExpression) {
                OpaqueExpression initExpr = (OpaqueExpression) initializer;
                if (!initExpr.getBodies().isEmpty()) {
                    String value = initExpr.getBodies().get(0);
                    // For java.lang.String fields an unquoted body is wrapped in quotes, so a body
                    // hello becomes "hello", while a body already written as "hello" is kept as
                    // is.
                    if (String.class.getName().equals(elementType)
                            && !(value.startsWith("\"") && value.endsWith("\""))) {
                        gen.setInitializer("\"" + value + "\"");
                    } else {
                        gen.setInitializer(value);
                    }
                }
            }
            template.setAttribute(gen);
            // The map key type comes from the first qualifier's type, and the value type from the
            // property's own type names.
            if (!list.isEmpty()) {
                // there should be only one valid qualifier
                Property p = (Property) list.iterator().next();
                Type type = p.getType();
                TemplateQualifierEntry entry = new TemplateQualifierEntry();
                entry.setKey(new EditElement(templateContext,
                        UMLJavaBridge.getUMLFullQualifiedName(type)));
                NamedLabel labels = PropertyHelper.getPropertyTypeNames(object,
                        settings);
                entry.setValue(new EditElement(templateContext, labels
                        .getName()));
                template.setQualifier(entry);
            }
            template.setReadOnly(object.isReadOnly());
            // The element type is looked up separately from the field type, by the property's UML
            // type through the cache.
            template.setElementType(lookupByType(object.getType()));

            EObject parent = object.eContainer();
            // The property is attached only when its owner is a classifier that already has a
            // template in generatedModels.
            if (classifierEClass.isInstance(parent)) {
                TemplateClassifierImpl classNode = (TemplateClassifierImpl) generatedModels
                        .get(parent);
                if (classNode != null) {
                    classNode.addProperties(template);
                    if (classNode.isAbstract()
                            && settings.isEnabled(ValueTypeOption.OPTION_ONE)) {
                        // force the member to be abstract
                        template.setAbstract(true);
                    }
                }
                // Interface properties get the same 0x400 flag that generateClassifier sets for
                // abstract classes.
                if (interfaceEClass.isInstance(parent)) {
                    template.setFlags(template.getFlags() | 0x400);
                }
            }

            // The accessor annotation is computed from the UML name, not from the possibly
            // adjusted field name, and is passed into the property annotation too.
            String accessorAnnotations = UmlAnnotationWriter.propertyAnnotation(propertyName);
            template.setAccessorAnnotation(accessorAnnotations);
            // The annotation reads isAbstract, so it has to be built after the abstract forcing
            // above.
            template.setAnnotation(UmlAnnotationWriter.toPropertyAnnotationString(object, template
                    .isAbstract(), settings, accessorAnnotations));
            return template;
        }

        public Object caseEnumerationLiteral(EnumerationLiteral object) {
            EnumLiteralGenerator template = new EnumLiteralGenerator(
                    templateContext);
            template.setUML(object);
            applyTemplates(template);
            copyElementInfo(object, template);
            // The literal is attached only if its enumeration already has a template, that is,
            // only if the enumeration was visited as a source type.
            Enumeration enumeration = (Enumeration) object.eContainer();
            TemplateEnumeration enumC = (TemplateEnumeration) generatedModels
                    .get(enumeration);
            if (enumC != null) {
                enumC.addLiteral(template);
            }

            return template;
        }

        /**
         * The operation is added to its owner's template before visibility, parameters and return
         * type are set, so the owner holds the same object that is completed below.
         */
        public Object caseOperation(Operation object) {
            TemplateOperation template = new TemplateOperation(templateContext);
            template.setUML(object);
            applyTemplates(template);
            boolean isConstructor = false;
            EObject owner = object.eContainer();
            if (classifierEClass.isInstance(owner)) {
                ClassGenerator classNode = (ClassGenerator) generatedModels
                        .get(owner);
                if (classNode != null) {
                    classNode.addOperations(template);
                    NamedElement clazz = (NamedElement) owner;
                    // For example operation Foo in class Foo is a constructor; an operation with a
                    // null name never is.
                    isConstructor = object.getName() != null && object.getName().equals(clazz.getName());
                    // constructors have the same name as the declaring class
                }
            }
            // copyVisibility also calls copyElementInfo, which sets name and doc and registers the
            // operation in generatedModels.
            copyVisibility(object, template);
            template.setAbstract(object.isAbstract());
            // Concrete operations are annotated as having no generated body; abstract ones get no
            // annotation here.
            if (!template.isAbstract()) {
                template.setAnnotation("@uml bodyGenerated=\"false\"");
            }
            template.setConstructor(isConstructor);
            // Each raised exception type is resolved through the type cache.
            for (Iterator it = object.getRaisedExceptions().iterator(); it
                    .hasNext();) {
                Type raisedException = (Type) it.next();
                template.addExceptions(lookupByType(raisedException));
            }
            for (Iterator it = object.getOwnedParameters().iterator(); it
                    .hasNext();) {
                Parameter parameter = (Parameter) it.next();
                // Parameter types are always new EditElement objects rather than cached ones, so a
                // dimension set on one does not reach other uses of the same type.
                EditElement typeElement = new EditElement(templateContext,
                        UMLJavaBridge.getUMLFullQualifiedName(parameter.getType()));
                // If the registry lookup throws, the exception is dropped and the type simply gets
                // no dimension from it.
                try {
                    typeElement.setDimension(javaTypeRegistry
                            .getDimension(parameter));
                } catch (RuntimeException e) {
                    // fail silently
                }
                // A return parameter becomes the return type and is not listed among the
                // parameters; with several return parameters the last one wins.
                if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
                    template.setReturnType(typeElement);
                    continue;
                }
                TemplateParameterImpl parameterTemplate = new TemplateParameterImpl(
                        templateContext);
                parameterTemplate.setName(parameter.getName());
                parameterTemplate.setType(typeElement);
                template.addParameters(parameterTemplate);

            }
            // For example a Foo() constructor with only a return-direction parameter still sets
            // the flag, since that parameter was never added to the list.
            if (isConstructor && template.getParameters().isEmpty()) {
                state.setConstructorFlag(true);
            }
            // Non-constructors with no return parameter return void; constructors keep a null
            // return type.
            if (template.getReturnType() == null && !isConstructor) {
                template.setReturnType(lookupByName("void"));
            }
            return template;
        }

        /**
         * Owned comment bodies are joined with no separator, so bodies A and B give doc AB, and
         * with no comments the doc is left unset; registering target in generatedModels here is
         * what lets children find this element.
         */
        public void copyElementInfo(NamedElement source,
                AbstractTemplateDocObject target) {
            target.setName(source.getName());
            EList comments = source.getOwnedComments();
            if (!comments.isEmpty()) {
                StringBuffer doc = new StringBuffer();
                for (Iterator it = comments.iterator(); it.hasNext();) {
                    Comment c = (Comment) it.next();
                    doc.append(c.getBody());
                }
                target.setDoc(doc.toString());
            }
            generatedModels.put(source, target);
        }

        public void copyVisibility(RedefinableElement source,
                AbstractTemplateMember template) {
            VisibilityKind v = source.getVisibility();
            int visFlags = 0;
            // PACKAGE adds no visibility bit, so package-private members carry 0; an unknown kind
            // is logged and also ends at 0.
            switch (v.getValue()) {
            case VisibilityKind.PRIVATE:
                visFlags |= 2;
                break;
            case VisibilityKind.PROTECTED:
                visFlags |= 4;
                break;
            case VisibilityKind.PACKAGE:
                break;
            case VisibilityKind.PUBLIC:
                visFlags |= 1;
                break;
            default:
                PluginLog.logException(new UnsupportedOperationException(
                        "VisibilityKind: " + v.getValue()));

            }
            // isLeaf adds 0x10 on top of the visibility bit; for example a private leaf operation
            // gets 2 | 0x10 = 0x12.
            if (source.isLeaf()) {
                visFlags |= 0x10;
            }
            template.setFlags(visFlags);
            copyElementInfo(source, template);
        }

        /**
         * Shared by caseClass and caseInterface; isClass decides the abstract flag and setClass,
         * while the metaclass test below decides between superclass and interface handling.
         */
        public Object generateClassifier(Classifier object, boolean isClass) {
            // Types outside the source scope are skipped together with their contents, since
            // returning this ends the switch for them.
            if (!scopeResolver.isSourceType(object)) {
                return this;
            }
            ClassGenerator template = new ClassGenerator(templateContext);
            template.setUML(object);
            applyTemplates(template);

            copyElementInfo(object, template);
            // Only abstract classes get 0x400 here; with isClass false this branch never sets it.
            if (isClass && object.isAbstract()) {
                template.setFlags(template.getFlags() | 0x400);
            }
            template.setClass(isClass);
            template.setAnnotation(UmlAnnotationWriter.toAnnotationString(object));
            // superclass handling
            if (classEClass.isInstance(object)) {
                Classifier superclass = null;
                for (Iterator it = object.getGeneralizations().iterator(); it
                        .hasNext();) {
                    Generalization generalization = (Generalization) it.next();
                    Classifier general = generalization.getGeneral();
                    if (classEClass.isInstance(general)) {
                        if (superclass == null) {
                            // only the first superclass will be used. The
                            // others will be ignored
                            superclass = general;
                        }
                    } else if (interfaceEClass.isInstance(general)) {
                        // classes may inherit from interfaces
                        template.addSuperInterfaces(lookupByName(UMLJavaBridge
                                .getUMLFullQualifiedName(general)));
                    }
                }
                if (superclass != null) {
                    template.setSuperclass(lookupByName(UMLJavaBridge
                            .getUMLFullQualifiedName(superclass)));
                }
            } else {
                // interface handling
                for (Iterator it = object.getGeneralizations().iterator(); it
                        .hasNext();) {
                    Generalization generalization = (Generalization) it.next();
                    Classifier general = generalization.getGeneral();
                    // Generalizations from an interface to a class are ignored.
                    if (interfaceEClass.isInstance(general)) {
                        // interfaces may extend interfaces
                        template.addSuperInterfaces(lookupByName(UMLJavaBridge
                                .getUMLFullQualifiedName(general)));
                    }
                }
            }
            // if this is not a nested class, then create a compilation unit
            // containing this classifier
            EObject outerClassOrPackage = object.eContainer();
            // Top-level classifiers get their own unit named after them, such as Foo.java for
            // class Foo; nested ones are added to the enclosing class's template instead.
            if (!classifierEClass.isInstance(outerClassOrPackage)) {
                JavaTemplateUnit unit = new JavaTemplateUnit(templateContext);
                unit.setUML(object);
                applyTemplates(unit, "unit");
                org.eclipse.uml2.uml.Package packageNode = object
                        .getNearestPackage();
                // With no nearest package the unit's package name is never set.
                if (packageNode != null) {
                    // This uses the nearest package's full name, or the model's own name.
                    String packageName = UMLJavaBridge.getFullPackageName(packageNode);
                    // A full name such as p.q is used as is; an empty full name falls back to the
                    // package's simple name.
                    unit.setPackageName(packageName.length() > 0 ? packageName : packageNode.getName());
                }
                unit.addClassifiers(template);
                compilationUnits.add(unit);
                unit.setName(object.getName() + ".java");
                // The cache is emptied after the superclass and interface lookups above but before
                // the members are visited, so member type lookups build a fresh set for this unit.
                this.typeCache.clear();// datatypes imported by this
                // compilation unit
            } else {
                ClassGenerator parentNode = (ClassGenerator) generatedModels
                        .get(outerClassOrPackage);
                // A nested classifier whose enclosing template is missing is still generated but
                // attached to nothing.
                if (parentNode != null) {
                    parentNode.addClassifiers(template);
                }
            }
            // Contents are visited only after this classifier is attached, so nested members can
            // find it. A nested classifier gets its own state, and the outer one is restored after.
            GenerationState outerState = state;
            state = new GenerationState();
            defaultCase(object);
            state = outerState;
            return template;
        }

        public Object caseClass(org.eclipse.uml2.uml.Class object) {
            return generateClassifier(object, true);
        }

        public Object caseInterface(Interface object) {
            return generateClassifier(object, false);
        }

        public Object generateInterface(Interface object) {
            return generateClassifier(object, false);
        }

        /**
         * Works like generateClassifier without generalizations or a fresh GenerationState: its
         * literals and members are visited with the current state, which is then reset.
         */
        public Object caseEnumeration(Enumeration object) {
            if (!scopeResolver.isSourceType(object)) {
                return this;
            }
            TemplateEnumeration template = new TemplateEnumeration(
                    templateContext);
            template.setUML(object);
            applyTemplates(template);

            copyElementInfo(object, template);

            template.setAnnotation(UmlAnnotationWriter.toAnnotationString(object));
            // if this is not a nested class, then create a compilation unit
            // containing this classifier
            EObject outerClassOrPackage = object.eContainer();
            if (!classifierEClass.isInstance(outerClassOrPackage)) {
                JavaTemplateUnit unit = new JavaTemplateUnit(templateContext);
                unit.setUML(object);
                applyTemplates(unit, "unit");
                org.eclipse.uml2.uml.Package packageNode = object
                        .getNearestPackage();
                if (packageNode != null) {
                    String packageName = UMLJavaBridge.getFullPackageName(packageNode);
                    unit.setPackageName(packageName.length() > 0 ? packageName : packageNode.getName());
                }
                unit.addClassifiers(template);
                compilationUnits.add(unit);
                unit.setName(object.getName() + ".java");
                this.typeCache.clear();// datatypes imported by this compilation
                // unit
            } else {
                ClassGenerator parentNode = (ClassGenerator) generatedModels
                        .get(outerClassOrPackage);
                if (parentNode != null) {
                    parentNode.addClassifiers(template);
                }
            }
            defaultCase(object);
            state.reset();
            return template;
        }

        /**
         * Builds a possible package-info.java unit for the package and records the package in
         * visitedPackages before visiting its contents.
         */
        public Object casePackage(org.eclipse.uml2.uml.Package object) {
            TemplatePackageModel template = new TemplatePackageModel(
                    templateContext);
            template.setUML(object);
            generatedModels.put(object, template);
            JavaTemplateUnit unit = new JavaTemplateUnit(templateContext);
            unit.setUML(object);
            applyTemplates(unit, "unit");
            // copyElementInfo stores the unit under the same key, replacing the
            // TemplatePackageModel put just above, so contents looking up their package find the
            // unit.
            copyElementInfo(object, unit);
            unit.setAnnotation(UmlAnnotationWriter.toAnnotationString(object));
            unit.setPackageName(UMLJavaBridge.getFullPackageName(object));
            unit.setName("package-info.java");
            String doc = unit.getDoc(), annotations = unit.getAnnotation();
            visitedPackages.add(object);
            // The unit is queued only when the package has documentation or annotations; its
            // folder is still ensured later through visitedPackages.
            if ((doc != null && !doc.equals(""))
                    || (annotations != null && !annotations.equals(""))) {
                compilationUnits.add(unit);
            }
            defaultCase(object);
            return template;
        }

        /**
         * Called directly by the other cases to walk contents, and by the switch for any metaclass
         * without its own case.
         */
        public Object defaultCase(EObject object) {
            // traverse contents of UML elements
            if (object.eClass().eContainer() == modelPackage) {
                for (Iterator it = object.eContents().iterator(); it.hasNext();) {
                    EObject child = (EObject) it.next();
                    doSwitch(child);
                }
            }
            // Elements that produced a template return quietly; all others add a WARNING status
            // with code 1 and an empty message.
            if (generatedModels.containsKey(object)) {
                return this;
            }
            // log not found action
            Status warning = new Status(IStatus.WARNING,
                    "com.obvelin.core", 1, "", null);
            report.addMessage(warning);
            return this;
        }

    }

    /**
     * @return all warnings and errors detected during generation.
     */
    public IGenerationReport getReport() {
        return report;
    }

    /**
     * Adds the loaded profiles to a package if no java profile is applied yet.
     */
    public void applyProfiles(org.eclipse.uml2.uml.Package pack) {
        boolean hasJavaProfile = false;
        // Entries may be a Profile or a ProfileApplication; both are reduced to a Profile before
        // the Java-profile check.
        Iterator it = pack.getAppliedProfiles().iterator();
        while (it.hasNext()) {
            Profile p = null;
            Object appliedProfile = it.next();
            if (appliedProfile instanceof Profile) {
                p = (Profile) appliedProfile;
            } else if (appliedProfile instanceof ProfileApplication) {
                p = ((ProfileApplication) appliedProfile).getAppliedProfile();
            }
            if (p != null && UMLProfiles.isJavaProfile(p)) {
                hasJavaProfile = true;
                break;
            }
        }
        // Only when no Java profile is found is each loaded profile applied, skipping any already
        // applied.
        if (!hasJavaProfile) {
            for (Iterator iterator = this.profiles.iterator(); iterator
                    .hasNext();) {
                Profile profile = (Profile) iterator.next();
                if (!pack.isProfileApplied(profile)) {
                    pack.applyProfile(profile);
                }
            }
        }
    }

    /**
     * Generate code for the given EObject's
     * 
     * @param project
     *            the IJavaProject that will contain the generated code
     * @param resource
     *            the owner resource of the items to be translated to Java code
     * @param items
     *            a list of EObjects to translate to java code. Note that only
     *            certain items may be passed in this list. Otherwise, an
     *            exception may be thrown or the result may not be satisfactory.
     * @param root
     *            the folder containing the java files, or <code>null</code> if
     *            the scope resolver should determine the folder.
     * @param monitor
     *            a progress monitor
     * @return the generation report containing error and warning messages
     *         generated during code generation.
     */
    public IGenerationReport generate(IJavaProject project, Resource resource,
            Collection items, IPath root, IProgressMonitor monitor) {
        ResourceSet resourceSet = resource.getResourceSet();
        // Every Profile at the top of each profile resource is added to profiles for
        // applyProfiles.
        for (int i = 0; i < profileUris.length; i++) {
            Resource profilesResource = UMLJavaBridge.getResource(resourceSet,
                    URI.createURI(profileUris[i]), true);
            for (Iterator it = profilesResource.getContents().iterator(); it
                    .hasNext();) {
                Object elt = it.next();
                if (elt instanceof Profile) {
                    profiles.add(elt);
                }
            }
        }
        // apply profiles to any loaded package in the resource
        for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
            Object owner = it.next();
            // Only top-level packages of the resource receive profiles here; nested packages are
            // not visited by this loop.
            if (owner instanceof org.eclipse.uml2.uml.Package) {
                applyProfiles((org.eclipse.uml2.uml.Package) owner);
            }
        }
        // A new switch per call, so its type cache and state start empty, while generatedModels,
        // visitedPackages and compilationUnits belong to the generator and keep entries from
        // earlier calls.
        UmlToJavaSwitch switchable = new UmlToJavaSwitch(project);
        for (Iterator it = items.iterator(); it.hasNext();) {
            EObject eo = (EObject) it.next();
            // Items are visited in the given order; an item whose owner has not been visited is
            // generated but not attached to any owner template.
            switchable.doSwitch(eo);
        }
        // now create the folders of visited packages that are source packages
        for (Iterator it = visitedPackages.iterator(); it.hasNext();) {
            org.eclipse.uml2.uml.Package visitedPackage = (org.eclipse.uml2.uml.Package) it
                    .next();
            String packageName = UMLJavaBridge
                    .getFullPackageName(visitedPackage);
            // Packages outside the source scope get no folder.
            if (!scopeResolver.isSourcePackage(packageName)) {
                continue;
            }
            JavaTemplateUnit template = new JavaTemplateUnit(templateContext);
            template.setPackageName(packageName);
            template.setName("package-info.java");
            IPath destination = root;

            // With no root the scope resolver picks the folder; otherwise the package name becomes
            // subfolders, so root plus p.q gives root/p/q, and the default package uses root
            // itself.
            if (destination == null) {
                destination = scopeResolver.resolvePath(template);
            } else if (!packageName.equals("")) {
                destination = root.append(packageName.replace('.', '/'));
            }
            // just ensures the package directory is created, as it will be
            // necessary later even if no package-info.java file needs to be
            // placed in it
            WorkspaceFiles.ensureFolder(destination, monitor);
        }
        HashMap templateMap = new HashMap();
        templateContext.initializeVariables(templateMap);
        // create java files
        for (Iterator it = compilationUnits.iterator(); it.hasNext();) {
            JavaTemplateUnit unit = (JavaTemplateUnit) it.next();
            String sourceCode = unit.getCode();
            IPath destination = root;
            String packageName = unit.getPackageName();
            if (destination == null) {
                destination = scopeResolver.resolvePath(unit);
            } else if (!packageName.equals("")) {
                destination = root.append(packageName.replace('.', '/'));
            }
            // For example root/p/q plus Foo.java gives root/p/q/Foo.java.
            destination = destination.append(unit.getName());
            IFile destinationFile = WorkspaceFiles.workspaceFileAt(destination);
            // An existing file is merged with the generated code and overwritten; continue then
            // skips the create step.
            if ((destinationFile != null) && destinationFile.exists()) {
                // destination file exists already. Merge its contents with
                // translation result
                try {
                    InputStream ci = destinationFile.getContents();
                    byte[] buf;
                    try {
                        buf = PropertyMerger.readAll(ci);
                    } finally {
                        ci.close();
                    }
                    // Decoding here and encoding below both use the platform default charset.
                    String code = new String(buf);
                    sourceCode = XmlTemplateMerger.mergeWithDefault(sourceCode,
                            code);
                    destinationFile.setContents(new ByteArrayInputStream(
                            sourceCode.getBytes()), true, true, monitor);
                    continue;
                } catch (Exception e) {
                    Status s = new Status(IStatus.WARNING, "com.obvelin.core",
                            0, e.getMessage(), (Throwable) e);
                    report.addMessage(s);
                }
            }
            // A failure here is printed and recorded as an ERROR status, and the loop goes on with
            // the next unit.
            try {
                WorkspaceFiles.createFileCreatingParents(destination,
                        new ByteArrayInputStream(sourceCode.getBytes()), monitor);
            } catch (Exception e) {
                e.printStackTrace();
                Status s = new Status(IStatus.ERROR, "com.obvelin.core",
                        0, e.getMessage(), (Throwable) e);
                report.addMessage(s);
            }
        }
        return report;
    }

    /**
     * Generates java code for the contents of a given resource.
     * 
     * @param project
     *            the project in which the generated java code will be placed.
     * 
     * @param resource
     *            the resource containing the model elements for which java code
     *            will be generated
     * 
     * @return the generation report containing the errors and warnings of
     *         translation to Java.
     */
    public static IGenerationReport generate(IJavaProject project,
            Resource resource, IScopeResolver scopeResolver,
            IOptionSetting settings, IProgressMonitor monitor) {
        // Generates every top-level object of the resource, letting the scope resolver pick
        // folders.
        JavaCodeGenerator2 engine = new JavaCodeGenerator2(scopeResolver,
                settings);
        return engine.generate(project, resource, resource.getContents(), null,
                monitor);
    }

    /**
     * Generates java code for the given model elements.
     * 
     * @param project
     *            the project in which the generated java code will be placed.
     * 
     * @param itemsToGenerate
     *            the model elements for which java code will be generated
     * 
     * @return the generation report containing the errors and warnings of
     *         translation to Java.
     */
    public static IGenerationReport generate(IJavaProject project,
            Collection itemsToGenerate, IScopeResolver scopeResolver,
            IOptionSetting settings, IProgressMonitor monitor) {
        // An empty collection returns an empty report without creating a generator.
        if (itemsToGenerate.isEmpty()) {
            return new GenerationReport();
        }
        JavaCodeGenerator2 engine = new JavaCodeGenerator2(scopeResolver,
                settings);
        ResourceSet rset = EMFModelHelper.createResourceSet();
        java.util.ArrayList items = new ArrayList();
        Resource firstResource = null;
        for (Iterator it = itemsToGenerate.iterator(); it.hasNext();) {
            EObject o = (EObject) it.next();
            // The first item's resource is taken before resolving, and it is the only resource
            // whose packages get profiles.
            if (firstResource == null) {
                firstResource = o.eResource();
            }
            // Each item is resolved against a new resource set, so a proxy item is replaced by its
            // resolved object while other items pass through.
            o = EcoreUtil.resolve(o, rset);
            items.add(o);
        }
        return engine.generate(project, firstResource, items, null, monitor);
    }

    /**
     * Like the resource variant above, but files go under root instead of folders picked by the
     * scope resolver.
     */
    public static IGenerationReport generate(IJavaProject project,
            Resource resource, IScopeResolver scopeResolver, IPath root,
            IOptionSetting settings, IProgressMonitor monitor) {
        JavaCodeGenerator2 engine = new JavaCodeGenerator2(scopeResolver,
                settings);
        return engine.generate(project, resource, resource.getContents(), root,
                monitor);
    }
}
