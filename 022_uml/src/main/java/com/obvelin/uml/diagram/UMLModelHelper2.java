/*
 * Copies Java model elements (types, fields, accessor methods and methods) into UML2 elements, and
 * searches or clears UML content held in EMF resources. The flag setters form a chain:
 * setRedefinableFlags sets visibility, leaf, stereotype flags and name; setFeatureFlags adds
 * static; the structural, behavioral and classifier variants add their own properties on top.
 * Methods that intern Java type signatures first push a (Java type, UML element) context on the
 * ITypeFinder and pop it in a finally block, so the finder's stack stays balanced when an
 * exception escapes. The find methods return the first Type, in traversal order, whose name equals
 * the given string, or null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.ITypeFinder;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.BehavioralFeature;
import org.eclipse.uml2.uml.CallConcurrencyKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Feature;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.StructuralFeature;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;
import org.eclipse.uml2.uml.VisibilityKind;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class UMLModelHelper2 extends UMLJavaBridge {
	/*
	 * +++ resource and model methods +++
	 */

	public static void applyProfileToResources(ResourceSet set, Profile profile) {
		// isInstance also accepts subclasses of Package such as Model and Profile. Only the
		// top-level contents of each resource are visited, so nested packages are not handled
		// separately.
		EClass ec = UMLPackage.eINSTANCE.getPackage();
		Iterator resIter = set.getResources().iterator();
		while (resIter.hasNext()) {
			Resource res = (Resource) resIter.next();
			Iterator contIter = res.getContents().iterator();
			while (contIter.hasNext()) {
				Object obj = contIter.next();
				if (ec.isInstance(obj)) {
					((org.eclipse.uml2.uml.Package) obj).applyProfile(profile);
				}
			}
		}
	}

	/** Locate the first profile contained in the given resource. */
	public static Profile findProfile(Resource res) {
		// A null resource is rejected, while a resource without any profile yields null.
		if (res == null) {
			throw new IllegalArgumentException();
		}
		Profile result = null;
		EClass ec = UMLPackage.eINSTANCE.getProfile();
		// getAllContents walks the tree depth-first, so the first profile in document order wins.
		Iterator iter = res.getAllContents();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (ec.isInstance(obj)) {
				result = (Profile) obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Builds a dot-separated name from the enclosing types and plain packages
	 * of the given element.
	 */
	public static String getQualifiedName(NamedElement elt) {
		NamedElement curra = elt;
		Stack path = new Stack();
		EClass ec1 = UMLPackage.eINSTANCE.getPackage();
		EClass ec2 = UMLPackage.eINSTANCE.getType();
		// The climb continues through Types and through elements whose EClass is exactly Package,
		// so a Model or Profile container stops it. Example: class C inside package p inside Model
		// m pushes C and then p, giving "p.C".
		while (curra != null && (ec2.isInstance(curra) || (curra.eClass() == ec1))) {
			path.push(curra);
			curra = (NamedElement) curra.eContainer();
		}
		StringBuffer result = new StringBuffer();
		// Popping reverses the climb so that the outermost name comes first, with dots only
		// between names.
		while (!path.isEmpty()) {
			NamedElement pathElt = (NamedElement) path.pop();
			result.append(pathElt.getName());
			if (!path.isEmpty()) {
				result.append('.');
			}
		}
		return result.toString();
	}

	/*
	 * ++ update methods for operation flags and properties ++
	 */

	/**
	 * Defines flags for org.eclipse.uml2.uml.Feature.
	 */
	public static void setFeatureFlags(ITypeFinder typeFinder, IMember annot,
			Feature feature, int flags, String name) throws CoreException {
		// Visibility, leaf, stereotype flags and name are set first, and then the static flag is
		// applied.
		setRedefinableFlags(typeFinder, annot, feature, flags, name);
		feature.setIsStatic(Flags.isStatic(flags));
	}

	/**
	 * Defines flags for org.eclipse.uml2.uml.RedefinableElement.
	 */
	public static void setRedefinableFlags(ITypeFinder typeFinder,
			IMember annot, RedefinableElement elt, int flags, String name) {
		IStereotypeHelper stereoHelp = typeFinder.getStereotypeHelper();
		elt.setVisibility(getVisibilityKind(flags));
		elt.setIsLeaf(Flags.isFinal(flags));
		// Transient, volatile and native have no UML attribute of their own, so they are recorded
		// through the stereotype helper.
		stereoHelp.setTransient(elt, Flags.isTransient(flags));
		stereoHelp.setVolatile(elt, Flags.isVolatile(flags));
		stereoHelp.setNative(elt, Flags.isNative(flags));
		elt.setName(name);
	}

	/**
	 * Defines flags and name for org.eclipse.uml2.uml.StructuralFeature.
	 */
	public static void setStructuralFeatureFlags(ITypeFinder typeFinder,
			IMember annot, StructuralFeature sf, int flags, String name)
			throws CoreException {
		setFeatureFlags(typeFinder, annot, sf, flags, name);
		// A final field becomes read-only here and is also made a leaf by setRedefinableFlags.
		sf.setIsReadOnly(Flags.isFinal(flags));
	}

	/**
	 * Defines flags, concurrency, and abstract for
	 * org.eclipse.uml2.uml.BehavioralFeature.
	 */
	public static void setBehavioralFeatureFlags(ITypeFinder typeFinder,
			IMember method, BehavioralFeature bf, int flags)
			throws CoreException {
		setFeatureFlags(typeFinder, method, bf, flags, method.getElementName());
		// A synchronized method maps to SEQUENTIAL call concurrency; every other method maps to
		// CONCURRENT.
		if (Flags.isSynchronized(flags)) {
			bf.setConcurrency(CallConcurrencyKind.SEQUENTIAL_LITERAL);
		} else {
			bf.setConcurrency(CallConcurrencyKind.CONCURRENT_LITERAL);
		}
		bf.setIsAbstract(Flags.isAbstract(flags));
		bf.setIsLeaf(Flags.isFinal(flags));
	}

	/**
	 * Defines flags, abstract, and leaf for org.eclipse.uml2.uml.Classifier.
	 * Updates template signatures for the classifier.
	 */
	public static void setClassifierFlags(ITypeFinder typeFinder, IType jtype,
			Classifier classx) throws CoreException {
		int flags = jtype.getFlags();
		// Interface types are forced public before the flags are mapped to a UML visibility.
		if (jtype.isInterface()) {
			flags |= Flags.AccPublic;
		}
		setRedefinableFlags(typeFinder, jtype, classx, flags, JavaElementHelper.getElementName(jtype));
		classx.setIsAbstract(Flags.isAbstract(flags));
		classx.setIsLeaf(Flags.isFinal(flags));
		// Template signatures are refreshed only after the name and flags have been set.
		DiagramDefaults.templateHelper.updateTemplateSignatures(classx,
				typeFinder, jtype);
	}

	/**
	 * Fills the property from the Java field bound to the annotation: flags,
	 * type, default value and array dimension.
	 */
	public static void setPropertyFromField(ITypeFinder typeFinder,
			Property px, IPropertyAnnotation pa, String normalizedName)
			throws CoreException {
		// The binding element is cast to IField before the try block, so a failing cast propagates
		// to the caller and the finder is never pushed.
		IField field = (IField) pa.getJavaBinding().getElement();
		typeFinder.push((IType) field.getParent(), px);
		try {
			int flags = field.getFlags();
			if (field.getDeclaringType().isInterface()) {
				// Interface fields are implicitly public static final. Example: field flags 0 in
				// an interface become public, static, read-only and leaf.
				flags |= Flags.AccStatic | Flags.AccFinal | Flags.AccPublic;
			}
			setStructuralFeatureFlags(typeFinder, field, px, flags,
					normalizedName);
			String signature = field.getTypeSignature();
			// Example: signature "[[I" gives rank 2, and only the element type "I" is interned as
			// the property's type.
			int rank = Signature.getArrayCount(signature);
			Type type = typeFinder.internType(Signature.getElementType(signature));
			px.setType(type);
			String initializer = pa.getDefaultValue();
			if (initializer != null) {
				setPropertyDefaultValue(px, initializer);
			}
			// For arrays, the dimension is stored through the stereotype helper and the upper
			// bound becomes unlimited. Non-array fields keep their existing upper bound.
			if (rank > 0) {
				typeFinder.getStereotypeHelper().setDimension(px, rank);
				px.setUpper(LiteralUnlimitedNatural.UNLIMITED);
			}
		} catch (JavaModelException e) {
			PluginLog.logException(e);
		} catch (Exception e) {
			PluginLog.logException(e);
		} finally {
			typeFinder.pop();
		}
	}

	/**
	 * Fills the property's visibility, flags, upper bound and type from an
	 * accessor method and its annotation.
	 */
	public static void setPropertyFromMethod(ITypeFinder typeFinder,
			Property px, IMethod method, IPropertyAnnotation pa) {
		try {
			IType jtype = (IType) method.getParent();
			int flags = method.getFlags();
			if (method.getDeclaringType().isInterface()) {
				// Interface methods are implicitly public.
				px.setVisibility(VisibilityKind.PUBLIC_LITERAL);
				flags |= Flags.AccPublic;
			}
			// The visibility always comes from the flags. For interface methods AccPublic was just
			// added, so the result is public.
			px.setVisibility(getVisibilityKind(flags));
			px.setIsStatic(Flags.isStatic(flags));
			px.setIsReadOnly(Flags.isFinal(flags));
			if (pa != null) {
				// With an annotation, the upper bound comes from its multiplicity and the type
				// from its member type signature. The finder context is pushed only around the
				// interning call.
				px.setUpper(pa.getMultiplicity().getUpper());
				typeFinder.push(jtype, px);
				Type type = null;
				try {
					type = typeFinder.internType(pa.getMemberTypeSignature());
				} catch (RuntimeException e) {
					throw e;
				} finally {
					typeFinder.pop();
				}
				px.setType(type);
			} else {
				// Without an annotation, the type is cleared while the upper bound keeps its
				// earlier value.
				px.setType(null);
			}
		} catch (Exception e) {
			// Exceptions here are logged and swallowed, so some settings may already have been
			// applied.
			PluginLog.logException(e);
		}
	}

	/**
	 * Stores the trimmed initializer as a string literal default value.
	 */
	public static void setPropertyDefaultValue(Property px, String initializer)
			throws CoreException {
		// A null, empty or whitespace-only initializer leaves any existing default untouched.
		// Example: "  42 " is stored as "42".
		if (initializer != null && initializer.trim().length() > 0) {
			LiteralString literalString = null;
			ValueSpecification oldValue = px.getDefaultValue();
			// An existing LiteralString default is reused. Any other kind of default value is
			// replaced by a new LiteralString.
			if (oldValue == null || !(oldValue instanceof LiteralString)) {
				literalString = UMLFactory.eINSTANCE.createLiteralString();
				px.setDefaultValue(literalString);
			} else {
				literalString = (LiteralString) oldValue;
			}
			literalString.setValue(initializer.trim());
			// A single-valued property that gets a default value also gets lower bound 1.
			// Multi-valued properties keep their lower bound.
			if (px.getUpper() == 1) {
				px.setLower(1);
			}

		}
	}

	/*
	 * ++ update methods for types and classifiers ++
	 */

	public static Classifier createClassifier(ITypeFinder typeFinder,
			Namespace ns, IType jtype) throws CoreException {
		// Java types that JavaElementHelper does not treat as named yield null, and no UML element
		// is created for them.
		if (!JavaElementHelper.isNamedJavaType(jtype)) {
			return null;
		}
		Classifier classx = null;
		if (jtype.isInterface()) {
			classx = UMLFactory.eINSTANCE.createInterface();
		} else {
			classx = UMLFactory.eINSTANCE.createClass();
		}
		classx.setName(jtype.getElementName());
		// The classifier joins its namespace before its flags and template signatures are set.
		HelperFactory.namespace.setNamespace(classx, ns);
		setClassifierFlags(typeFinder, jtype, classx);
		return classx;
	}

	/*
	 * ++ update methods for operations and constructors ++
	 */

	/**
	 * Pushes jtype and operation on the type finder and calls
	 * populateOperation.
	 * 
	 * @see #populateOperation(ITypeFinder, Operation, IType, IMethod)
	 */
	public static void populateOperationInContext(ITypeFinder typeFinder,
			Operation oper, IType jtype, IMethod method) throws CoreException {
		// The push comes before the try block and the pop happens in finally, keeping the finder's
		// context stack balanced whether populateOperation returns or throws.
		typeFinder.push(jtype, oper);
		try {
			populateOperation(typeFinder, oper, jtype, method);
		} catch (RuntimeException e) {
			throw e;
		} finally {
			typeFinder.pop();
		}
	}

	/**
	 * Fills the operation from the Java method: flags, name of constructors,
	 * template signatures, parameters, return type and raised exceptions.
	 */
	public static void populateOperation(ITypeFinder typeFinder,
			Operation oper, IType jtype, IMethod method) throws CoreException {
		int flags = method.getFlags();
		if (jtype.isInterface()) {
			// Interface methods are treated as public and abstract.
			flags |= Flags.AccPublic | Flags.AccAbstract;
		}
		setBehavioralFeatureFlags(typeFinder, method, oper, flags);
		boolean isCtor = method.isConstructor();
		if (isCtor) {
			// Constructors take the declaring type's simple name as the operation name.
			oper.setName(jtype.getElementName());
		}
		/* Install the method template signatures. */
		DiagramDefaults.templateHelper.updateTemplateSignatures(oper,
				typeFinder, method);
		/* Install the parameters. */
		oper.getOwnedParameters().clear();
		// Existing parameters were cleared just before this point, so repeated calls do not
		// duplicate them. If the name and type arrays differ in length, the method returns with no
		// parameters, return parameter or raised exceptions added.
		String[] fnames = method.getParameterNames();
		String[] tnames = method.getParameterTypes();
		if (fnames.length != tnames.length) {
			return;
		}
		/* Create parameters. */
		for (int i = 0; i < tnames.length; i++) {
			String pname = fnames[i];
			// Example: parameter type "[QString;" has rank 1, which is recorded as a dimension on
			// the created parameter.
			int rank = Signature.getArrayCount(tnames[i]);
			Type ptype = typeFinder.internType(tnames[i]);
			Parameter parm = oper.createOwnedParameter(pname, ptype);
			if (rank > 0) {
				typeFinder.getStereotypeHelper().setDimension(parm, rank);
			}
		}
		/* Set the return type. */
		String rtype = method.getReturnType();
		// An array return type records its rank on the operation itself, and also on the return
		// parameter if one is created.
		int rank = Signature.getArrayCount(rtype);
		if (rank > 0) {
			typeFinder.getStereotypeHelper().setDimension(oper, rank);
		}
		// Constructors get no return parameter, and when internType returns null for the return
		// type, none is created either.
		if (!isCtor) {
			Type type = typeFinder.internType(rtype);
			if (type != null) {
				// The return parameter is unnamed and is marked only by its RETURN direction.
				Parameter rx = oper.createOwnedParameter(null, type);
				rx.setDirection(ParameterDirectionKind.RETURN_LITERAL);
				if (rank > 0) {
					typeFinder.getStereotypeHelper().setDimension(rx, rank);
				}
			}
		}
		/* Install the dependency on thrown exceptions. */
		String[] exceptions = method.getExceptionTypes();
		for (int i = 0; i < exceptions.length; i++) {
			// Exception types that the finder cannot intern are skipped. Raised exceptions are
			// added without clearing earlier entries.
			Type type = typeFinder.internType(exceptions[i]);
			if (type != null) {
				oper.getRaisedExceptions().add(type);
			}
		}
	}

	/*
	 * ++ type lookup and member cleanup ++
	 */

	public static Type findTypeInResources(ResourceSet resourceSet,
			final String typeName) {
		// Resources are searched in resource-set order. Elements that are not Types fall to the
		// switch's default case, which returns null, so the first Type with an equal non-null name
		// is returned.
		Iterator ri = resourceSet.getResources().iterator();
		while (ri.hasNext()) {
			Resource res = (Resource) ri.next();
			Iterator ai = res.getAllContents();
			while (ai.hasNext()) {
				EObject obj = (EObject) ai.next();
				Type type = (Type) new UMLSwitch() {
					public Object caseType(Type type) {
						return type.getName() != null && type.getName().equals(typeName) ? type : null;
					}
				}.doSwitch(obj);
				if (type != null) {
					return type;
				}
			}
		}
		return null;
	}
	
	/**
	 * This is the same name search as findTypeInResources, limited to one resource.
	 */
	public static Type findTypeInResource(Resource resource, final String typeName) {
		Iterator ai = resource.getAllContents();
		while (ai.hasNext()) {
			EObject obj = (EObject) ai.next();
			Type type = (Type) new UMLSwitch() {
				public Object caseType(Type type) {
					return type.getName() != null && type.getName().equals(typeName) ? type : null;
				}
			}.doSwitch(obj);
			if (type != null) {
				return type;
			}
		}
		return null;
	}
	
	public static Type findTypeInModel(Model model, final String typeName) {
		// eAllContents covers only the model's descendants, so the model itself is never matched.
		Iterator ai = model.eAllContents();
		while (ai.hasNext()) {
			EObject obj = (EObject) ai.next();
			Type type = (Type) new UMLSwitch() {
				public Object caseType(Type type) {
					return type.getName() != null && type.getName().equals(typeName) ? type : null;
				}
			}.doSwitch(obj);
			if (type != null) {
				return type;
			}
		}
		return null;
	}	

	/**
	 * Owned attributes are cleared and owned members are detached for every Class and Interface
	 * below obj, but not for obj itself.
	 */
	public static void clearClassMembers(EObject obj) {
		Iterator ai = obj.eAllContents();
		while (ai.hasNext()) {
			final EObject object = (EObject) ai.next();			
			new UMLSwitch() {
				public Object caseClass(org.eclipse.uml2.uml.Class clas) {
					clas.getOwnedAttributes().clear();
		    		// removeAll works on a snapshot, because detaching each member changes the
		    		// owned-members list while it is being walked.
		    		removeAll(clas.getOwnedMembers());
					return null;
				}
				public Object caseInterface(Interface face) {
					face.getOwnedAttributes().clear();
		    		removeAll(face.getOwnedMembers());
					return null;
				}
			}.doSwitch(object);			
		}
	}
	
	/**
	 * This is the same clearing as clearClassMembers, applied to every Class and Interface in the
	 * resource.
	 */
	public static void clearAllClassMembers(Resource resource) {
		Iterator ai = resource.getAllContents();
		while (ai.hasNext()) {
			final EObject object = (EObject) ai.next();			
			new UMLSwitch() {
				public Object caseClass(org.eclipse.uml2.uml.Class clas) {
					clas.getOwnedAttributes().clear();
		    		removeAll(clas.getOwnedMembers());
					return null;
				}
				public Object caseInterface(Interface face) {
					face.getOwnedAttributes().clear();
		    		removeAll(face.getOwnedMembers());
					return null;
				}
			}.doSwitch(object);			
		}
	}

	private static void removeAll(List members) {
		// Copying to an array first lets each EcoreUtil.remove detach an element from its
		// container without disturbing this loop.
		Object[] elements = members.toArray();
		for (int i = 0; i < elements.length; i++) {
			EcoreUtil.remove((EObject) elements[i]);
		}
	}
}
