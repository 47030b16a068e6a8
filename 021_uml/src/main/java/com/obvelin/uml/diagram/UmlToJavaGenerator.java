/*
 * Turns UML model elements into Java source files. generate loads the profiles in profileUris and
 * applies them to top-level packages that lack the Java profile, then runs ElementConverter over
 * the chosen elements. The converter's cases build template objects and register each in
 * elementMap, so children visited later can attach to their parent; top-level TemplateUnits
 * collect in units. Folders are then created for visited packages in source scope, and each unit's
 * code is merged into an existing file or written to a new one, with problems recorded in report.
 * Each static entry point builds a fresh engine, so every run starts with empty collections.
 */
package com.obvelin.uml.diagram;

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

public class UmlToJavaGenerator {
	/**
	 * generate loads each URI into the input's resource set and keeps only its Profile roots.
	 */
	public static final String[] profileUris = new String[] {
		"platform:/plugin/com.obvelin.core/profiles/Java.profile.uml"
	};

	/**
	 * Filled by generate from profileUris; applyProfiles applies these to top-level packages.
	 */
	public Collection profiles = new ArrayList();
	public IScopeResolver scopeResolver;
	public IOptionSetting optionSetting;
	public ITemplateContext templateContext;
	/**
	 * Maps a UML element to its template object. A parent must be registered before its contents
	 * are switched, or its children are created but attached to nothing.
	 */
	public HashMap elementMap = new HashMap();
	/**
	 * Every package reached by casePackage; generate creates an output folder for each one in
	 * source scope.
	 */
	public HashSet packagesSeen = new HashSet();
	/**
	 * Stores the Java type label of multi-valued properties and supplies parameter dimensions for
	 * operations.
	 */
	public StereotypeUtil nameRegistry = new StereotypeUtil();
	public GenerationReport report = new GenerationReport();
	/**
	 * Top-level TemplateUnits, one per compilation unit that generate writes.
	 */
	public Collection units = new ArrayList();
	
	public UmlToJavaGenerator(IScopeResolver scopeResolver, IOptionSetting settings){
		this.scopeResolver = scopeResolver;
		this.optionSetting = settings;
		// One template context is shared by every template object, the helpers and the generated
		// units.
		this.templateContext = scopeResolver.createTemplateContext();
	}
	
	/**
	 * UMLSwitch dispatches each element to the case for its metaclass. Each case builds a template
	 * object, hooks it under its parent found in elementMap and recurses through defaultCase. A
	 * case returns this when it makes no template.
	 */
	class ElementConverter extends UMLSwitch implements ElementVisitor
	{
		public EClass classType = UMLPackage.eINSTANCE.getClass_();
		public EClass classifierType = UMLPackage.eINSTANCE.getClassifier();
		public EClass interfaceType = UMLPackage.eINSTANCE.getInterface();
		public IJavaProject project;
		/**
		 * Set from the PRIVATE option: "public" gives 1, "private" 2, "protected" 4, any other
		 * value keeps 0. Fields with generated accessors use these flags.
		 */
		public int visibilityFlags = 0;
		/**
		 * Filled by templateContext.initializeVariables in the constructor; putHelpers passes each
		 * new template object to every tool held here.
		 */
		public HashMap helpers = new HashMap();
		/**
		 * One DefaultTemplateType per qualified name. It is cleared whenever a top-level class,
		 * interface or enumeration opens its unit, before its members are converted, so cached
		 * types are shared only within that unit.
		 */
		public HashMap typeCache = new HashMap();
		public NameState state = new NameState();
		
		/**
		 * Tracks member names already used in the classifier being converted; convertClassifier
		 * gives a class's or interface's contents a fresh one.
		 */
		class NameState{
			public HashSet names = new HashSet();
			/**
			 * Set by caseOperation when the classifier has a constructor with no parameters; reset
			 * clears it.
			 */
			public boolean flag = false;
			public void reset(){
				names.clear();
				flag = false;
			}
			public HashSet getNames() {
				return names;
			}
			public void setNames(HashSet names) {
				this.names = names;
			}
			public boolean isFlag() {
				return flag;
			}
			public void setFlag(boolean flag) {
				this.flag = flag;
			}
		}

		public ElementConverter(IJavaProject project){
			// Only the three exact strings change visibilityFlags; for example "protected" gives
			// 4.
			String flags = optionSetting.getOptionValue(SelectionOption.PRIVATE).toString();
			if("protected".equals(flags)){
				visibilityFlags = 4;
			}else if("public".equals(flags)){
				visibilityFlags = 1;
			}else if("private".equals(flags)){
				visibilityFlags = 2;
			}
			templateContext.initializeVariables(helpers);
			this.project = project;
		}

		public void putHelpers(ITemplateObject toh){
			putHelpers(toh, null);
		}
		
		/**
		 * Each tool receives the UML element, its template object and extra, which is "unit" for
		 * compilation units and null otherwise.
		 */
		public void putHelpers(ITemplateObject toh, Object extra){
			for (Iterator iter = helpers.values().iterator(); iter.hasNext();) {
				ITemplateTool itth = (ITemplateTool) iter.next();
				itth.putHelper(toh.getUML(), toh, extra);
			}
		}

		public DefaultTemplateType getTypeRef(Type type){
			return getTypeRef(ResourceLoader.getUMLFullQualifiedName(type));
		}

		/**
		 * Results are memoized. Two properties typed "java.lang.String" in one unit get the same
		 * DefaultTemplateType object.
		 */
		public DefaultTemplateType getTypeRef(String fullQualifiedName){
			DefaultTemplateType res = (DefaultTemplateType) typeCache.get(fullQualifiedName);
			if(res == null){
				res = new DefaultTemplateType(templateContext, fullQualifiedName);
				typeCache.put(fullQualifiedName, res);
			}
			return res;
		}

		/**
		 * defaultCase returns this, which is non-null, so the switch stops here and casePackage is
		 * never reached for a model; its contents are still visited.
		 */
		public Object caseModel(Model object) {
			return defaultCase(object);
		}

		public Object caseAssociation(Association object) {
			return defaultCase(object);
		}
		
		public Object caseProperty(Property prop)
		{
		    // Non-navigable association ends produce no member; returning this keeps the switch
		    // from trying other cases.
		    if (prop.getAssociation() != null && ! prop.isNavigable()) return this;
			TemplateGeneratorBase ga = new TemplateGeneratorBase(templateContext);
			ga.setUML(prop);
			putHelpers(ga);
			// applyVisibility overwrites the flags, so the static bit below must be added after
			// it.
			applyVisibility(prop, ga);
			EList qualifiers = prop.getQualifiers();
			// The raw model name is kept for the accessor annotation, because resolveName below
			// may change the field name.
			String selectorName = prop.getName();
			
			// Accessors are generated unless ACCESSORS_FOR_PUBLIC_ONLY is on and the property is
			// not public. Static properties never get them.
			if(optionSetting.isEnabled(SelectionOption.ACCESSORS_FOR_PUBLIC_ONLY) && prop.getVisibility() != VisibilityKind.PUBLIC_LITERAL){
				ga.setGenerateAccessors(false);
			}else{
				ga.setGenerateAccessors(true);
			}
			if(prop.isStatic()){
				ga.setFlags(ga.getFlags() | 8);
				ga.setGenerateAccessors(false);
			}
			TemplateAttribute attr = new TemplateAttribute(templateContext);
			NameAlias typeName = null;
			String type = null;
			// A qualified property is typed from the MAP and HASH_MAP option values; any other
			// property is typed by JavaTypeResolver.
			if(!qualifiers.isEmpty()){
				typeName = new NameAlias(optionSetting.getOptionValue(SelectionOption.MAP).toString(), optionSetting.getOptionValue(SelectionOption.HASH_MAP).toString());
			}else{
				typeName = JavaTypeResolver.resolveNameAlias(prop, optionSetting);
			}
			// Any upper bound other than 1 counts as multi-valued, including unbounded, and its
			// type label is recorded.
			if (prop.getUpper() != 1) {
				nameRegistry.setJavaType(prop, typeName.getLabel());
			}
			type = typeName.getName();
			// A null or empty resolved type name leaves the attribute untyped.
			if(type != null && type.length() > 0){
				attr.setType(getTypeRef(type));
			}
			// resolveName sees the names already used in the current classifier. Adding the result
			// lets later members avoid it.
			String name = JavaTypeResolver.resolveName(project, prop, optionSetting, state.names, visibilityFlags);
			state.names.add(name);
			attr.setName(name);
			// With accessors the field takes the option-driven visibilityFlags. Otherwise it
			// copies the member's own flags, including the static bit.
			if(ga.isGenerateAccessors()){
				attr.setFlags(visibilityFlags);
			}
			else{
			    attr.setFlags(ga.getFlags());
			}
			ValueSpecification defaultValue = prop.getDefaultValue();
			if(defaultValue != null && defaultValue instanceof OpaqueExpression){
				OpaqueExpression oe = (OpaqueExpression) defaultValue;
				// Only the first body is used. For a String-typed property the body hello becomes
				// "hello", an already quoted body stays as it is, and for other types the text is
				// copied unchanged.
				if(!oe.getBodies().isEmpty()){
					String bname = (String) oe.getBodies().get(0);
					if(String.class.getName().equals(type) && !(bname.startsWith("\"") && bname.endsWith("\""))){
						attr.setInitializer(new StringBuffer("\"").append(bname).append("\"").toString());
					}else{
						attr.setInitializer(bname);
					}
				}
			}
			ga.setAttribute(attr);
			// Only the first qualifier counts. Its type becomes the map key, and the property's
			// own resolved type becomes the value.
			if(!qualifiers.isEmpty()){
				Property p = (Property) qualifiers.iterator().next();
				Type qt = p.getType();
				TemplateQualifierPair tpair = new TemplateQualifierPair();
				tpair.setKey(new DefaultTemplateType(templateContext, ResourceLoader.getUMLFullQualifiedName(qt)));
				NameAlias typename1 = JavaTypeResolver.resolveNameAlias(prop, optionSetting);
				tpair.setValue(new DefaultTemplateType(templateContext, typename1.getName()));
				ga.setQualifier(tpair);
			}
			ga.setReadOnly(prop.isReadOnly());
			ga.setElementType(getTypeRef((Type) prop.getType()));
			EObject eparent = prop.eContainer();
			// The property is attached only if the owning classifier was registered. An abstract
			// owner makes it abstract when ABSTRACT_PROPERTIES is enabled, and an interface owner
			// adds 0x400.
			if(classifierType.isInstance(eparent)){
				TemplateClassifierImpl tc = (TemplateClassifierImpl) elementMap.get(eparent);
				if(tc != null){
					tc.addProperties(ga);
					if(tc.isAbstract() && optionSetting.isEnabled(SelectionOption.ABSTRACT_PROPERTIES)){
						ga.setAbstract(true);
					}
				}
				if(interfaceType.isInstance(eparent)){
					ga.setFlags(ga.getFlags() | 0x400);
				}
			}
			String pann = UmlAnnotationWriter.propertyAnnotation(selectorName);
			ga.setAccessorAnnotation(pann);
			// This reads isAbstract, so it must run after the abstract setting above.
			String ts = UmlAnnotationWriter.toPropertyAnnotationString(prop, ga.isAbstract(), optionSetting, pann);
			ga.setAnnotation(ts);
			return ga;
		}

		public Object caseEnumerationLiteral(EnumerationLiteral el)
		{
			TemplateEnumerationLiteral tel = new TemplateEnumerationLiteral(templateContext);
			tel.setUML(el);
			putHelpers(tel);
			copyNamedInfo(el, tel);
			// The container is cast to Enumeration; the literal is attached only if that
			// enumeration was registered.
			Enumeration enumr = (Enumeration) el.eContainer();
			TemplateEnumeration tenmr = (TemplateEnumeration) elementMap.get(enumr);
			if(tenmr != null){
				tenmr.addLiteral(tel);
			}
			return tel;
		}

		public Object caseOperation(Operation oprt)
		{
			TemplateOperation top = new TemplateOperation(templateContext);
			top.setUML(oprt);
			putHelpers(top);
			boolean isctor = false;
			EObject eparent = oprt.eContainer();
			// An operation counts as a constructor only when its owner is registered and its name
			// equals the owner's name.
			if(classifierType.isInstance(eparent)){
				TemplateClass tc = (TemplateClass) elementMap.get(eparent);
				if(tc != null){
					tc.addOperations(top);
					NamedElement clazz = (NamedElement) eparent; 
					isctor = oprt.getName() != null && oprt.getName().equals(clazz.getName());
				}
			}
			// Visibility is applied after the operation is attached to its class; applyVisibility
			// also copies the name and registers the operation.
			applyVisibility(oprt, top);
			top.setAbstract(oprt.isAbstract());
			if(!top.isAbstract()){
				top.setAnnotation("@uml bodyGenerated=\"false\"");
			}
			top.setConstructor(isctor);
			for (Iterator iter = oprt.getRaisedExceptions().iterator(); iter.hasNext();) {
				Type except = (Type) iter.next();
				top.addExceptions(getTypeRef(except));
			}
			for (Iterator iter = oprt.getOwnedParameters().iterator(); iter.hasNext();) {
				Parameter param = (Parameter) iter.next();
				DefaultTemplateType ptype = getTypeRef((Type)param.getType());
				try {
					ptype.setDimension(nameRegistry.getDimension(param));
				} catch (RuntimeException e) {
				}
				// The return-direction parameter sets the return type; every other parameter is
				// added in model order.
				if(param.getDirection() == ParameterDirectionKind.RETURN_LITERAL){
					top.setReturnType(ptype);
				}else{
					TemplateParameterImpl t = new TemplateParameterImpl(templateContext);
					t.setName(param.getName());
					t.setType(ptype);
					top.addParameters(t);
				}
			}
			// A constructor with no parameters marks the current classifier's NameState.
			if(isctor && top.getParameters().isEmpty()){
				state.setFlag(true);
			}
			// A non-constructor without a return parameter gets void; a constructor keeps a null
			// return type.
			if(top.getReturnType() == null){
				if(!isctor){
					top.setReturnType(getTypeRef("void"));
				}
			}
			return top;
		}

		/**
		 * Owned comments are joined with no separator, so "A" and "B" give "AB"; doc stays unset
		 * without comments. Registering here is how most elements enter elementMap.
		 */
		public void copyNamedInfo(NamedElement from, TemplateElement to){
			to.setName(from.getName());
			EList comments = from.getOwnedComments();
			if(!comments.isEmpty()){
				StringBuffer buf = new StringBuffer();
				for (Iterator iter = comments.iterator(); iter.hasNext();) {
					Comment cmt = (Comment) iter.next();
					buf.append(cmt.getBody());
				}
				to.setDoc(buf.toString());
			}
			elementMap.put(from, to);
		}

		/**
		 * Package visibility gives 0, private 2, protected 4, public 1, and leaf adds 0x10. Other
		 * values are logged and leave only the leaf bit. The element's name and elementMap entry
		 * are set at the end.
		 */
		public void applyVisibility(RedefinableElement el, AbstractTemplateClassifier to)
		{
			VisibilityKind vk = el.getVisibility();
			int flags = 0;
			switch(vk.getValue()){
			case VisibilityKind.PACKAGE:
				break;
			case VisibilityKind.PRIVATE:
				flags |= 2;
				break;
			case VisibilityKind.PROTECTED:
				flags |= 4;
				break;
			case VisibilityKind.PUBLIC:
				flags |= 1;
				break;
			default:
				PluginLog.logException(new UnsupportedOperationException("VisibilityKind: " + vk.getValue()));
			}
			if(el.isLeaf()) flags |= 0x10;
			to.setFlags(flags);
			copyNamedInfo((NamedElement)el, to);
		}

		public Object convertClassifier(Classifier cls, boolean isClass)
		{
			// Classifiers out of the source scope produce nothing, and their contents are not
			// visited.
			if (!scopeResolver.isSourceType(cls))
				return this;
			TemplateClass tc = new TemplateClass(templateContext);
			tc.setUML(cls);
			putHelpers(tc);
			applyVisibility(cls, tc);
			if(isClass && cls.isAbstract()){
				tc.setFlags(tc.getFlags() | 0x400);
			}
			tc.setClass(isClass);
			tc.setAnnotation(UmlAnnotationWriter.toAnnotationString(cls));
			
			// For a class the first class generalization becomes the superclass, and interface
			// generalizations become super interfaces. If C generalizes classes A and B and
			// interface I, C gets superclass A and interface I.
			if(classType.isInstance(cls)){
				Classifier gcls = null;
				for (Iterator iter = cls.getGeneralizations().iterator(); iter.hasNext();) {
					Generalization g = (Generalization) iter.next();
					Classifier general = g.getGeneral();
					if(classType.isInstance(general)){
						// only the first class generalization becomes the superclass
						if(gcls == null) gcls = general;
					}else if(interfaceType.isInstance(general)){
						tc.addSuperInterfaces(getTypeRef(ResourceLoader.getUMLFullQualifiedName(general)));
					}
				}
				if(gcls != null){
						tc.setSuperclass(getTypeRef(ResourceLoader.getUMLFullQualifiedName(gcls)));
				}
			}else{
				for (Iterator iter = cls.getGeneralizations().iterator(); iter.hasNext();) {
					Generalization g = (Generalization) iter.next();
					Classifier general = g.getGeneral();
					if(interfaceType.isInstance(general)){
						tc.addSuperInterfaces(getTypeRef(ResourceLoader.getUMLFullQualifiedName(general)));
					}
				}
			}
		
			EObject eparent = cls.eContainer();
			// A classifier not nested in another gets its own unit named after it, such as
			// Foo.java, with the simple name of its nearest package. A nested one is added to its
			// registered enclosing class.
			if(!classifierType.isInstance(eparent)){
				TemplateUnit unit = new TemplateUnit(templateContext);
				unit.setUML(cls);
				putHelpers(unit, "unit");
				org.eclipse.uml2.uml.Package cla = cls.getNearestPackage();
				if(cla != null){
					unit.setPackageName(cla.getName());
				}
				
				unit.addClassifiers(tc);
				units.add(unit);
				unit.setName(new StringBuffer(String.valueOf(cls.getName())).append(".java").toString());
				typeCache.clear();
			}else{
				TemplateClass embedder = (TemplateClass) elementMap.get(eparent);
				if(embedder != null){
					embedder.addClassifiers(tc);
				}
			}
			// The contents get a fresh NameState so that member names are tracked per classifier.
			// The enclosing state is restored afterwards.
			NameState outerState = state;
			state = new NameState();
			defaultCase(cls);
			state = outerState;
			return tc;
		}
		
		public Object caseClass(org.eclipse.uml2.uml.Class object) {
			return convertClassifier(object, true);
		}

		public Object caseInterface(Interface object) {
			return convertClassifier(object, false);
		}

		public Object convertInterface(Interface object)
		{
			return convertClassifier(object, false);
		}

		public Object caseEnumeration(Enumeration object)
		{
			if (!scopeResolver.isSourceType(object))
				return this;
			TemplateEnumeration te = new TemplateEnumeration(templateContext);
			te.setUML(object);
			putHelpers(te);
			applyVisibility(object, te);
			te.setAnnotation(UmlAnnotationWriter.toAnnotationString(object));
			
			EObject eparent = object.eContainer();
			// Same unit-or-nesting rule as convertClassifier.
			if(!classifierType.isInstance(eparent)){
				TemplateUnit unit = new TemplateUnit(templateContext);
				unit.setUML(object);
				putHelpers(unit, "unit");
				org.eclipse.uml2.uml.Package cla = object.getNearestPackage();
				if(cla != null){
					unit.setPackageName(cla.getName());
				}
				unit.addClassifiers(te);
				units.add(unit);
				unit.setName(new StringBuffer(String.valueOf(object.getName())).append(".java").toString());
				typeCache.clear();
			}else{
				TemplateClass embedder = (TemplateClass) elementMap.get(eparent);
				if(embedder != null){
					embedder.addClassifiers(te);
				}
			}
			defaultCase(object);
			// Reset after the contents, clearing names and flag of whatever state is current when
			// this runs.
			state.reset();
			return te;
		}

		public Object casePackage(org.eclipse.uml2.uml.Package object)
		{
			TemplatePackage tp = new TemplatePackage(templateContext);
			tp.setUML(object);
			elementMap.put(object, tp);
			
			TemplateUnit unit = new TemplateUnit(templateContext);
			unit.setUML(object);
			putHelpers(unit, "unit");
			copyNamedInfo(object, unit);
			unit.setAnnotation(UmlAnnotationWriter.toAnnotationString(object));
			unit.setPackageName(ResourceLoader.getFullPackageName(object));
			unit.setName("package-info.java");
			String doc = unit.getDoc();
			String ann = unit.getAnnotation();
			// Every visited package is recorded, but a package-info.java unit is kept only when
			// the package has a non-empty doc or annotation.
			packagesSeen.add(object);
			if((doc != null && !doc.equals(""))
					|| (ann != null && !ann.equals(""))){
				units.add(unit);
			}
			
			defaultCase(object);
			return tp;
		}

		public Object defaultCase(EObject object) {
			// Contents are switched only for objects whose metaclass belongs to the UML package
			// held by the switch. An object that reaches this point without an elementMap entry,
			// such as an association or an element with no case of its own, adds a warning.
			if(object.eClass().eContainer() == modelPackage){
				for (Iterator iter = object.eContents().iterator(); iter.hasNext();) {
					EObject ref = (EObject) iter.next();
					doSwitch(ref);
				}
			}
			
			if(!elementMap.containsKey(object)){
				Status status = new Status(Status.WARNING, "com.obvelin.core",
						1, "", null);
				report.addStatus(status);
			}
			return this;
		}
	}

	public IGenerationReport getReport(){
		return report;
	}
	
	public void applyProfiles(org.eclipse.uml2.uml.Package object){
		Collection appliedProfiles = object.getAppliedProfiles();
		Profile pro = null;
		// If any applied profile, direct or through a ProfileApplication, is the Java profile,
		// nothing is applied. Otherwise each loaded profile not yet applied is applied.
		for (Iterator iter = appliedProfiles.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if(element instanceof Profile){
				pro = (Profile) element;
			}else if(element instanceof ProfileApplication){
				pro = ((ProfileApplication)element).getAppliedProfile();
			}
			if(pro != null && UmlProfiles.isJavaProfile(pro))
				return;
		}
		for (Iterator iter = profiles.iterator(); iter.hasNext();) {
			Profile profile = (Profile) iter.next();
			if(!object.isProfileApplied(profile)){
				object.applyProfile(profile);
			}
		}
	}

	public IGenerationReport generate(IJavaProject project, Resource input, Collection elements, IPath path, IProgressMonitor monitor) {
		Resource sres = null;
		ResourceSet set = input.getResourceSet();
		// Profiles are loaded into the input's resource set, so the model and the profiles share
		// one set.
		for (int i = 0; i < profileUris.length; i++) {
			sres = ResourceLoader.getResource(set, URI.createURI(profileUris[i]), true);
			for (Iterator it = sres.getContents().iterator(); it.hasNext();) {
				EObject obj = (EObject) it.next();
				if(obj instanceof Profile){
					profiles.add(obj);
				}
			}
		}
		
		Collection contents = input.getContents();
		for (Iterator iter = contents.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if(element instanceof org.eclipse.uml2.uml.Package){
				applyProfiles((org.eclipse.uml2.uml.Package) element);
			}
		}
		
		ElementConverter converter = new ElementConverter(project);
		for(Iterator iter = elements.iterator(); iter.hasNext();){
			EObject element = (EObject) iter.next();
			converter.doSwitch(element);
		}
		
		// Folder creation. With a null path the resolver places the folder; otherwise package a.b
		// maps to path/a/b, and the default package uses path itself.
		for (Iterator iter = packagesSeen.iterator(); iter.hasNext();) {
			org.eclipse.uml2.uml.Package e = (org.eclipse.uml2.uml.Package) iter.next();
			String cn = ResourceLoader.getFullPackageName(e);
			if(!scopeResolver.isSourcePackage(cn)){
				continue;
			}
			// This unit is used only to ask the resolver for a path; it is not written.
			TemplateUnit unit = new TemplateUnit(templateContext);
			unit.setPackageName(cn);
			unit.setName("package-info.java");
			IPath tmppath = path;
			if(tmppath == null){
				tmppath = scopeResolver.resolvePath(unit);
			}else if(!cn.equals("")){
				tmppath = path.append(cn.replace('.', '/'));
			}
			ResourceUtil2.createFolders(tmppath, monitor);
		}
		
		HashMap contextMap = new HashMap();
		templateContext.initializeVariables(contextMap);
		for (Iterator iter = units.iterator(); iter.hasNext();) {
			TemplateUnit unit = (TemplateUnit) iter.next();
			boolean module = false;
			String code = unit.getCode();
			String packagePath = unit.getPackageName();
			IPath tmppath = path;
			if(tmppath == null){
				tmppath = scopeResolver.resolvePath(unit);
			}else if(!packagePath.equals("")){
				tmppath = path.append(packagePath.replace('.', '/'));
			}
			
			IPath file = tmppath.append(unit.getName());
			IFile ifile = ResourceUtil2.getFile(file);
			// An existing file is read whole, merged with the generated code by
			// CodeTemplates.mergeDefault and overwritten. On any failure a warning is added,
			// module stays false, and the file is then created instead.
			if(ifile != null && ifile.exists()){
				try {
					InputStream input2 = ifile.getContents();
					byte[] message;
					try {
						message = new byte[input2.available()];
						input2.read(message);
					} finally {
						input2.close();
					}
					code = CodeTemplates.mergeDefault(code, new String(message));
					ifile.setContents(new ByteArrayInputStream(code.getBytes()), true, true, monitor);
					module = true;
				} catch (Exception e) {
					report.addStatus(
							new Status(
							Status.WARNING,
							"com.obvelin.core",
							0,
							e.getMessage(),
							e));
				}
			}
			// Failing to create a new file adds an ERROR status.
			if(!module){
				try {
					ResourceUtil2.createFile(file, 
							new ByteArrayInputStream(code.getBytes()), monitor);
				} catch (Exception e) {
					e.printStackTrace();
					report.addStatus(
							new Status(
							Status.ERROR,
							"com.obvelin.core",
							0,
							e.getMessage(),
							e));
				}
			}
		}

		return report;
	}
	
	public static IGenerationReport generate(IJavaProject project, 
			Resource input, IScopeResolver scopeResolver, IOptionSetting settings, IProgressMonitor monitor){
		UmlToJavaGenerator engine = new UmlToJavaGenerator(scopeResolver, settings);
		// The whole resource is converted, and a null path lets the scope resolver choose every
		// output location.
		return engine.generate(project, input, input.getContents(), null, monitor);
	}
	
	public static IGenerationReport generateFromElements(IJavaProject project,
			Collection elements, IScopeResolver scopeResolver,
			IOptionSetting settings, IProgressMonitor monitor) {
		// An empty selection returns an empty report without loading any profiles.
		if (elements.isEmpty()) {
			return new GenerationReport();
		}
		UmlToJavaGenerator engine = new UmlToJavaGenerator(scopeResolver, settings);
		ResourceSet set = ClassifierHelper.createResourceSet();
		ArrayList destinations = new ArrayList();
		Resource inputResource = null;
		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			EObject element = (EObject) iter.next();
			// The first element's resource supplies the resource set for profiles. Each element is
			// resolved against a new resource set, which resolves any proxies.
			if (inputResource == null) {
				inputResource = element.eResource();
			}
			destinations.add(EcoreUtil.resolve(element, set));
		}
		return engine.generate(project, inputResource, destinations, null, monitor);
	}
	
	public static IGenerationReport generateAtPath(IJavaProject project, 
			Resource input, IScopeResolver scopeResolver, IPath path, IOptionSetting settings, IProgressMonitor monitor){
		UmlToJavaGenerator engine = new UmlToJavaGenerator(scopeResolver, settings);
		// Output goes under the given path, with one subfolder per package segment.
		return engine.generate(project, input, input.getContents(), path, monitor);
	}
}
