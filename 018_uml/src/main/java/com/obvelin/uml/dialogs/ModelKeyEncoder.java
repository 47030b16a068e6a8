/*
 * Builds string keys for UML model elements and for Java elements, and rewrites such keys through
 * a map from old keys to new ones. appendKey picks an append method by element kind, and each one
 * writes into one shared StringBuffer. Composite keys are made from smaller keys: association
 * parts are joined by "+", dependency clients and suppliers sit around "->", and merged elements
 * are joined by "*" or "?". expandTemplate goes the other way: it finds the key kind by its
 * separators, splits the key with StringTokenizer, and looks the pieces up in the map, keeping any
 * piece that has no entry. getKindName classifies keys by the same separators, and escapeName and
 * unescapeName let a name hold those separator characters.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.MergedDependency;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

public class ModelKeyEncoder implements KeyProvider, NameSupport {

	/**
	 * Every character of the key syntax. The backslash is among them, so an escaped name can be
	 * unescaped back to the same text.
	 */
	private static final String KEY_CHARACTERS = "\\/$.#%@+|-<>?,*";

	/**
	 * Returns an empty string for anything appendKey does not handle, including null, because null
	 * fails every instanceof test.
	 */
	public String computeName(IProject project, Object element) {
		StringBuffer buffer = new StringBuffer();
		appendKey(project, element, buffer);
		return buffer.toString();
	}

	/**
	 * MergedPackage and MergedDependency are tested before Package and Dependency, so an element
	 * that is also one of those types takes the merged branch. Type is tested last because
	 * Association is itself a UML2 Classifier and would otherwise be keyed as a plain type path.
	 */
	protected void appendKey(IProject project, Object element, StringBuffer buffer) {
		if (element instanceof MergedPackage) {
			appendMergedPackage(project, (MergedPackage) element, buffer);
		} else if (element instanceof org.eclipse.uml2.uml.Package) {
			appendPackage(project, element, buffer);
		} else if (element instanceof Association) {
			appendAssociation(project, (Association) element, buffer);
		} else if (element instanceof Property) {
			Property property = (Property) element;
			// A property that is neither an attribute nor an association end appends nothing.
			if (HelperFactory.property.isAttribute(property)) {
				appendProperty(project, property, buffer);
			} else if (HelperFactory.property.isAssociationEnd(property)) {
				appendAssociationEnd(project, property, buffer);
			}
		} else if (element instanceof Operation) {
			appendOperation(project, (Operation) element, buffer);
		} else if (element instanceof Generalization) {
			appendGeneralization(project, (Generalization) element, buffer);
		} else if (element instanceof MergedDependency) {
			appendMergedDependency(project, (MergedDependency) element, buffer);
		} else if (element instanceof Dependency) {
			appendDependency(project, (Dependency) element, buffer);
		} else if (element instanceof Generalization) {
			appendGeneralization(project, (Generalization) element, buffer);
		} else if (element instanceof EnumerationLiteral) {
			appendLiteral(project, (EnumerationLiteral) element, buffer);
		} else if (element instanceof Type) {
			appendType(project, (Type) element, buffer);
		}
	}

	private void appendPackage(IProject project, Object element, StringBuffer buffer) {
		org.eclipse.uml2.uml.Package pack = (org.eclipse.uml2.uml.Package) element;
		// The project's root package is keyed as ".", the same key appendFragmentRoot gives a Java
		// source root. Other packages use only their simple name, not a qualified name.
		if (pack == ProjectModelFacade.getRootPackage(project)) {
			buffer.append(".");
		} else {
			buffer.append(pack.getName());
		}
	}

	protected static void appendType(IProject project, Type type, StringBuffer buffer) {
		appendTypePath(type, buffer);
	}

	/**
	 * The type is pushed first, and then each element from findRootNamespace up to the first
	 * Package is pushed above it. Popping therefore starts with the element nearest the package,
	 * joins the rest with "$", and prefixes the package name and "/". For example, a stack of
	 * Inner then Outer under package p gives "p/Outer$Inner". If no Package is found, the key
	 * starts with "/". Every stacked element must be a Classifier, or the cast fails.
	 */
	protected static void appendTypePath(Type type, StringBuffer buffer) {
		Type n = type;
		org.eclipse.uml2.uml.Package pack = null;
		Stack stack = new Stack();
		stack.push(n);
		NamedElement namedElement = HelperFactory.namespace.findRootNamespace(n);
		while (namedElement != null && !(namedElement instanceof org.eclipse.uml2.uml.Package)) {
			stack.push(namedElement);
			namedElement = namedElement.getNamespace();
		}
		if (namedElement != null) {
			pack = (org.eclipse.uml2.uml.Package) namedElement;
		}
		if (pack != null) {
			buffer.append(pack.getName());
		}
		if (stack.isEmpty()) {
			return;
		}
		buffer.append("/");
		Classifier cls = (Classifier) stack.pop();
		buffer.append(cls.getName());
		while (!stack.isEmpty()) {
			cls = (Classifier) stack.pop();
			buffer.append("$");
			buffer.append(cls.getName());
		}
	}

	public static String typePath(Type type) {
		StringBuffer buffer = new StringBuffer(50);
		appendTypePath(type, buffer);
		return buffer.toString();
	}
	
	/**
	 * Gives keys like "p/A$B" for type B nested in A in package p: package name, "/", each
	 * enclosing type followed by "$", then the simple name.
	 */
	public static String javaTypeKey(IType type){
		StringBuffer buffer = new StringBuffer(50);
		buffer.append(type.getPackageFragment().getElementName()).append("/");//$NON-NLS-1$
		appendDeclaringTypes(buffer, type);
		buffer.append(type.getElementName());
		return buffer.toString();
	}
	/**
	 * Recursing before appending puts the outermost declaring type first.
	 */
	private static void appendDeclaringTypes(StringBuffer buffer, IType type){
		IType clazz = type.getDeclaringType();
		if(clazz != null){
			appendDeclaringTypes(buffer, clazz);
			buffer.append(clazz.getElementName());
			buffer.append("$");//$NON-NLS-1$
		}
	}

	/**
	 * Keys an attribute by its owner's type path, for example "p/Order#total". The owning
	 * namespace must be a Classifier.
	 */
	protected void appendProperty(IProject project, Property property, StringBuffer buffer) {
		appendType(project, (Classifier) property.getNamespace(), buffer);
		buffer.append("#");
		buffer.append(property.getName());
	}

	protected void appendLiteral(IProject project, EnumerationLiteral literal, StringBuffer buffer) {
		appendType(project, (Classifier) literal.getNamespace(), buffer);
		buffer.append("#");
		buffer.append(literal.getName());
		// The trailing "%" is what getKindName uses to tell a literal from an attribute.
		buffer.append("%");
	}

	/**
	 * The signature from UMLJavaBridge follows the name directly. remapMember later splits this
	 * part at "(" and at ";" and ")".
	 */
	protected void appendOperation(IProject project, Operation operation, StringBuffer buffer) {
		appendType(project, (Classifier) operation.getNamespace(), buffer);
		buffer.append("#");
		buffer.append(operation.getName());
		buffer.append(UMLJavaBridge.getOperationSignature(operation, ProjectModelFacade.getStereotypeHelper(project), false));
	}

	/**
	 * Uses the property's type, not its owner, and "@" instead of "#". This form appears only
	 * inside association keys, where remapPropertyInto splits it at "@". A null name leaves
	 * nothing after "@".
	 */
	protected void appendAttribute(IProject project, Property attribute, StringBuffer buffer) {
		appendType(project, attribute.getType(), buffer);
		buffer.append("@");
		if (attribute.getName() != null) {
			buffer.append(attribute.getName());
		}
	}

	/**
	 * The result has the form "<association key>|<end type path>#<end name>". A null end name
	 * leaves the key ending in "#".
	 */
	protected void appendAssociationEnd(IProject project, Property end, StringBuffer buffer) {
		Type type = end.getType();
		// The association key comes before "|". expandTemplate tests "|" first because this key also
		// holds the association's "+".
		appendAssociation(project, end.getAssociation(), buffer);
		buffer.append("|");
		appendType(project, type, buffer);
		buffer.append("#");
		if (end.getName() != null) {
			buffer.append(end.getName());
		}
	}

	/**
	 * Each connected end is written as "type@name" and joined by "+", for example
	 * "p/A@items+p/B@owner".
	 */
	protected void appendAssociation(IProject project, Association association, StringBuffer buffer) {
		Iterator<Property> iter = HelperFactory.association.getConnections(association).iterator();
		while (iter.hasNext()) {
			appendAttribute(project, iter.next(), buffer);
			if (iter.hasNext()) {
				buffer.append("+");
			}
		}
	}

	protected void appendMergedDependency(IProject project, MergedDependency mergedDependency, StringBuffer buffer) {
		Iterator iter = mergedDependency.getDependencies().iterator();
		while (iter.hasNext()) {
			appendDependency(project, (Dependency) iter.next(), buffer);
			if (iter.hasNext()) {
				buffer.append("*");
			}
		}
	}

	/**
	 * Clients and suppliers go through appendKey, so they can be keys of any kind. Applied
	 * stereotypes are written by qualified name after a single "-". A dependency with stereotype S
	 * from p/A to p/B gives "p/A-S->p/B"; without a stereotype it gives "p/A->p/B".
	 */
	protected void appendDependency(IProject project, Dependency dependency, StringBuffer buffer) {
		Iterator iter = dependency.getClients().iterator();
		while (iter.hasNext()) {
			appendKey(project, (NamedElement) iter.next(), buffer);
			if (iter.hasNext()) {
				buffer.append(",");
			}
		}
		iter = ProjectModelFacade.getAppliedStereotypes(project, dependency).iterator();
		if (iter.hasNext()) {
			buffer.append("-");
		}
		while (iter.hasNext()) {
			buffer.append(((NamedElement) iter.next()).getQualifiedName());
			if (iter.hasNext()) {
				buffer.append(",");
			}
		}
		buffer.append("->");
		iter = dependency.getSuppliers().iterator();
		while (iter.hasNext()) {
			appendKey(project, (NamedElement) iter.next(), buffer);
			if (iter.hasNext()) {
				buffer.append(",");
			}
		}
	}

	/**
	 * The general type comes first: "p/Base<-p/Sub".
	 */
	protected void appendGeneralization(IProject project, Generalization generalization, StringBuffer buffer) {
		appendType(project, generalization.getGeneral(), buffer);
		buffer.append("<-");
		appendType(project, generalization.getSpecific(), buffer);
	}

	public String computeElementName(IJavaElement elem) {
		StringBuffer buffer = new StringBuffer();
		appendJavaElement(elem, buffer);
		return buffer.toString();
	}

	/**
	 * Unlike the UML keys, nested types here come from getTypeQualifiedName('.'), so B nested in A
	 * in package p gives "p/A.B" rather than "p/A$B".
	 */
	public void appendJavaElement(IJavaElement elem, StringBuffer buffer) {
		switch (elem.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT_ROOT:
			appendFragmentRoot((IPackageFragmentRoot) elem, buffer);
			break;
		case IJavaElement.PACKAGE_FRAGMENT:
			appendPackageFragment((IPackageFragment) elem, buffer);
			break;
		case IJavaElement.COMPILATION_UNIT: {
			ICompilationUnit unit = (ICompilationUnit) elem;
			String unitName = unit.getElementName();
			// The extension is cut off at the first dot ("Order.java" becomes "Order"), and the
			// unit's type with that name is keyed in its place.
			int index = unitName.indexOf('.');
			if (index == -1) {
				IType type = unit.getType(unitName);
				appendJavaElement(type, buffer);
			} else {
				IType type = unit.getType(unitName.substring(0, index));
				appendJavaElement(type, buffer);
			}
			break;
		}
		// A class file only produces a warning on standard output and appends nothing. So do the
		// element kinds under default.
		case IJavaElement.CLASS_FILE:
			System.out.println("Warining: getJavaID of CLASS_FILE " + elem.getElementName());
			break;
		case IJavaElement.TYPE:
			appendJavaType((IType) elem, buffer);
			break;
		case IJavaElement.FIELD:
			appendField((IField) elem, buffer);
			break;
		case IJavaElement.METHOD:
			appendMethod((IMethod) elem, buffer);
			break;
		default:
			break;
		}
	}

	/**
	 * The parent must be an IType. The result looks like "p/Order#total".
	 */
	protected void appendField(IField field, StringBuffer buffer) {
		appendJavaType((IType) field.getParent(), buffer);
		buffer.append("#");
		buffer.append(field.getElementName());
	}

	protected void appendMethod(IMethod method, StringBuffer buffer) {
		appendJavaType((IType) method.getParent(), buffer);
		buffer.append("#");
		buffer.append(method.getElementName());
		buffer.append(UMLJavaBridge.getMethodSignature(method.getJavaProject().getProject(), method, false));
	}

	protected void appendJavaType(IType type, StringBuffer buffer) {
		appendPackageFragment(type.getPackageFragment(), buffer);
		buffer.append("/");
		buffer.append(type.getTypeQualifiedName('.'));
	}

	/**
	 * A null fragment appends nothing, so the key then starts with "/".
	 */
	protected void appendPackageFragment(IPackageFragment fragment, StringBuffer buffer) {
		if (fragment != null) {
			buffer.append(fragment.getElementName());
		}
	}

	/**
	 * Package keys are joined with "?", for example "p?q". A single package has no "?" and comes
	 * out the same as appendPackage.
	 */
	protected void appendMergedPackage(IProject project, MergedPackage mp, StringBuffer buffer) {
		Iterator iter = mp.getPackages().iterator();
		while (iter.hasNext()) {
			appendPackage(project, (org.eclipse.uml2.uml.Package) iter.next(), buffer);
			if (iter.hasNext()) {
				buffer.append("?");
			}
		}
	}

	protected void appendFragmentRoot(IPackageFragmentRoot root, StringBuffer buffer) {
		if (root != null) {
			buffer.append(".");
		}
	}

	/**
	 * The tests go from composite kinds to simple ones, because outer keys contain the separators
	 * of their parts. For example, every part of a merged dependency holds "->", so "*" must be
	 * tested before "->". A key with none of these separators is treated as a type or member key.
	 */
	public String expandTemplate(String key, HashMap map) {
		if (key.indexOf("|") != -1) {
			return remapAssociationEnd(key, map);
		} else if (key.indexOf("+") != -1) {
			return remapAssociation(key, map);
		} else if (key.indexOf("*") != -1) {
			return remapMergedDependency(key, map);
		} else if (key.indexOf("->") != -1) {
			return remapDependency(key, map);
		} else if (key.indexOf("<-") != -1) {
			return remapGeneralization(key, map);
		} else if (key.indexOf("?") != -1) {
			return remapMergedPackage(key, map);
		} else {
			return remapMember(key, map);
		}
	}

	String remapAssociation(String key, HashMap map) {
		StringBuffer buffer = new StringBuffer();
		remapAssociationInto(key, map, buffer);
		return buffer.toString();
	}

	/**
	 * Each "+" part must contain "@" as written by appendAttribute, because remapPropertyInto cuts
	 * the part at that index.
	 */
	void remapAssociationInto(String key, HashMap map, StringBuffer buffer) {
		StringTokenizer tokens = new StringTokenizer(key, "+");
		while (tokens.hasMoreTokens()) {
			remapPropertyInto(tokens.nextToken(), map, buffer);
			if (tokens.hasMoreTokens()) {
				buffer.append("+");
			}
		}
	}

	String remapDependency(String key, HashMap map) {
		StringBuffer buffer = new StringBuffer();
		remapDependencyInto(key, map, buffer);
		return buffer.toString();
	}

	String remapMergedDependency(String key, HashMap map) {
		StringBuffer buffer = new StringBuffer();
		StringTokenizer tokens = new StringTokenizer(key, "*");
		while (tokens.hasMoreTokens()) {
			remapDependencyInto(tokens.nextToken(), map, buffer);
			if (tokens.hasMoreTokens()) {
				buffer.append("*");
			}
		}
		return buffer.toString();
	}

	/**
	 * StringTokenizer treats "-" and ">" as separate delimiter characters. "p/A-S->p/B" yields
	 * "p/A", "S" and "p/B": after the client is read, two tokens remain, so the middle one is
	 * taken as the stereotype link. "p/A->p/B" leaves one token, so there is no link. The client
	 * and supplier lists are split on commas, and each entry goes back through expandTemplate,
	 * while the stereotype link is copied unchanged. A key with fewer than two tokens throws
	 * NoSuchElementException.
	 */
	void remapDependencyInto(String key, HashMap map, StringBuffer buffer) {
		StringTokenizer tokens = new StringTokenizer(key, "->");
		String client;
		String link = null;
		String supplier;
		client = tokens.nextToken();
		if (tokens.countTokens() == 2) {
			link = tokens.nextToken();
		}
		supplier = tokens.nextToken();

		tokens = new StringTokenizer(client, ",");
		while (tokens.hasMoreTokens()) {
			buffer.append(expandTemplate(tokens.nextToken(), map));
			if (tokens.hasMoreTokens()) {
				buffer.append(",");
			}
		}
		if (link != null) {
			buffer.append("-");
			buffer.append(link);
		}
		buffer.append("->");
		tokens = new StringTokenizer(supplier, ",");
		while (tokens.hasMoreTokens()) {
			buffer.append(expandTemplate(tokens.nextToken(), map));
			if (tokens.hasMoreTokens()) {
				buffer.append(",");
			}
		}
	}

	String remapMergedPackage(String key, HashMap map) {
		StringBuffer buffer = new StringBuffer();
		StringTokenizer tokens = new StringTokenizer(key, "?");
		while (tokens.hasMoreTokens()) {
			remapPackageInto(tokens.nextToken(), map, buffer);
			if (tokens.hasMoreTokens()) {
				buffer.append("?");
			}
		}
		return buffer.toString();
	}

	/**
	 * A part with no "/" (a plain package name) is expanded whole. Otherwise the part is read with
	 * the same client, link and supplier layout as a dependency, using "/" as the delimiter.
	 */
	void remapPackageInto(String key, HashMap map, StringBuffer buffer) {
		StringTokenizer tokens = new StringTokenizer(key, "/");
		String client;
		String link = null;
		String supplier;
		client = tokens.nextToken();
		if (!tokens.hasMoreTokens()) {
			buffer.append(expandTemplate(client, map));
			return;
		}
		if (tokens.countTokens() == 2) {
			link = tokens.nextToken();
		}
		supplier = tokens.nextToken();

		tokens = new StringTokenizer(client, ",");
		while (tokens.hasMoreTokens()) {
			buffer.append(expandTemplate(tokens.nextToken(), map));
			if (tokens.hasMoreTokens()) {
				buffer.append(",");
			}
		}
		if (link != null) {
			buffer.append("-");
			buffer.append(link);
		}
		buffer.append("/");
		tokens = new StringTokenizer(supplier, ",");
		while (tokens.hasMoreTokens()) {
			buffer.append(expandTemplate(tokens.nextToken(), map));
			if (tokens.hasMoreTokens()) {
				buffer.append(",");
			}
		}
	}

	public String remapGeneralization(String key, HashMap map) {
		StringBuffer buffer = new StringBuffer();
		remapGeneralizationInto(key, map, buffer);
		return buffer.toString();
	}

	/**
	 * "<" and "-" are single delimiter characters, so "p/A<-p/B" yields "p/A" and "p/B", and any
	 * further tokens are ignored. Each side is looked up directly in the map and kept if it has no
	 * entry. For example, with p/A mapped to q/A, the key becomes "q/A<-p/B".
	 */
	public void remapGeneralizationInto(String key, HashMap map, StringBuffer buffer) {
		StringTokenizer tokens = new StringTokenizer(key, "<-");
		String general = tokens.nextToken();
		String specific = tokens.nextToken();
		String mangledGeneral = (String) map.get(general);
		String mangledSpecific = (String) map.get(specific);
		if (mangledGeneral == null) {
			mangledGeneral = general;
		}
		if (mangledSpecific == null) {
			mangledSpecific = specific;
		}
		buffer.append(mangledGeneral);
		buffer.append("<-");
		buffer.append(mangledSpecific);
	}

	public String remapProperty(String key, HashMap map) {
		StringBuffer buffer = new StringBuffer();
		remapPropertyInto(key, map, buffer);
		return buffer.toString();
	}

	/**
	 * A renamed member is used only when the type itself has no entry. The mapped member key is
	 * assumed to start with the type name plus one separator character. For example, with "p/A#x"
	 * mapped to "p/A#y", the key "p/A@x" gives substring(4), which is "y", so the result is
	 * "p/A@y". With "p/A" mapped to "q/A", the result is "q/A@x" and any member entry is ignored.
	 */
	void remapPropertyInto(String key, HashMap map, StringBuffer buffer) {
		int index = key.indexOf("@");
		String typeName = key.substring(0, index);
		String propertyName = key.substring(index + "@".length());
		String mangledKey = (String) map.get(typeName + "#" + propertyName);
		String mangledType = (String) map.get(typeName);
		String mangledProperty = propertyName;
		if (mangledKey != null && mangledType == null) {
			mangledProperty = mangledKey.substring(typeName.length() + "@".length());
		}
		if (mangledType == null) {
			mangledType = typeName;
		}
		buffer.append(mangledType);
		buffer.append("@");
		buffer.append(mangledProperty);
	}

	String remapAssociationEnd(String key, HashMap map) {
		StringBuffer buffer = new StringBuffer();
		remapAssociationEndInto(key, map, buffer);
		return buffer.toString();
	}

	/**
	 * The association part before "|" is remapped as a whole. The end is then resolved like a
	 * property, but with "#" as its separator. An end without "#" gets an empty end name, and the
	 * output still ends with "#".
	 */
	void remapAssociationEndInto(String key, HashMap map, StringBuffer buffer) {
		int index = key.indexOf("|");
		String association = key.substring(0, index);
		remapAssociationInto(association, map, buffer);

		String endString = key.substring(index + "|".length());
		// there could be no "#"
		int index2 = endString.indexOf("#");

		String className = endString;
		String endName = "";
		if (index2 != -1) {
			className = endString.substring(0, index2);
			endName = endString.substring(index2 + "#".length());
		}
		String mangledKey = (String) map.get(className + "#" + endName);
		String mangledClassName = (String) map.get(className);
		String mangledEnd = endName;
		if (mangledKey != null && mangledClassName == null) {
			mangledEnd = mangledKey.substring(className.length() + "@".length());
		}

		if (mangledClassName == null) {
			mangledClassName = className;
		}

		buffer.append("|");
		buffer.append(mangledClassName);
		buffer.append("#");
		buffer.append(mangledEnd);
	}

	/**
	 * An exact map entry wins. Otherwise the key is split at its first "#": the class part is
	 * remapped recursively, and a key without "#" and without an entry comes back unchanged. A
	 * method named like its class is treated as a constructor and takes the mapped class's simple
	 * name. For example, with p/A mapped to q/C and p/B mapped to q/D, the key "p/A#A(Lp.B;I)"
	 * becomes "q/C#C(Lq.D;I)".
	 */
	String remapMember(String key, HashMap map) {
		Object mangledKey = map.get(key);
		if (mangledKey != null) {
			return (String) mangledKey;
		}
		int index = key.indexOf("#");
		if (index != -1) {
			StringBuffer buffer = new StringBuffer();
			String className = key.substring(0, index);
			String memberName = key.substring(index + "#".length());
			String mangledClass = remapMember(className, map);
			buffer.append(mangledClass);
			buffer.append("#");
			int index2 = memberName.indexOf('(');
			if (index2 != -1) {
				String methodName = memberName.substring(0, index2);
				if (className.endsWith("/" + methodName)) {
					int index3 = mangledClass.indexOf("/");
					if (index3 != -1) {
						methodName = mangledClass.substring(index3 + "/".length());
					} else {
						methodName = mangledClass;
					}
				}
				buffer.append(methodName);
				buffer.append('(');
				// Splitting on the characters ";" and ")" yields one descriptor per parameter, for
				// example "Lp.B" and "I".
				StringTokenizer tokens = new StringTokenizer(memberName.substring(index2 + 1), ";)");
				while (tokens.hasMoreTokens()) {
					String descriptor = tokens.nextToken();
					remapDescriptor(map, buffer, descriptor);
				}
				buffer.append(')');
			} else {
				buffer.append(memberName);
			}
			return buffer.toString();
		} else {
			return key;
		}
	}

	// Copies one parameter type of a signature, mapping class names through the map
	private void remapDescriptor(HashMap map, StringBuffer buffer, String descriptor) {
		// StringTokenizer never yields empty tokens, and the recursion runs only when more than
		// one character remains, so charAt(0) always exists. Primitives and "[" are copied one
		// character at a time, so "[[I" stays "[[I". 'L' and 'Q' (the JDT marker for an unresolved
		// name) are looked up in slash form, for example "Lp.B" as "p/B". A first character
		// outside these cases appends nothing.
		switch (descriptor.charAt(0)) {
		case 'Z':
		case 'B':
		case 'C':
		case 'S':
		case 'I':
		case 'J':
		case 'F':
		case 'D':
		case '[':
			buffer.append(descriptor.charAt(0));
			if (descriptor.length() > 1) {
				remapDescriptor(map, buffer, descriptor.substring(1));
			}
			break;
		case 'L': {
			String className = descriptor.substring(1);
			Object mappedClass = map.get(dotToSlash(className));
			if (mappedClass != null) {
				buffer.append('L');
				buffer.append(toClassName((String) mappedClass));
			} else {
				buffer.append(descriptor);
			}
			buffer.append(';');
			break;
		}
		case 'Q': {
			String className = descriptor.substring(1);
			Object mappedClass = map.get(dotToSlash(className));
			if (mappedClass != null) {
				buffer.append('Q');
				buffer.append(toClassName((String) mappedClass));
			} else {
				buffer.append(descriptor);
			}
			buffer.append(';');
			break;
		}
		default:
			break;
		}
	}

	/**
	 * A leading "/" (a type key without a package name) is dropped and the rest is kept as is, so
	 * "/D" gives "D". Otherwise every "/" becomes ".", so "q/D" gives "q.D".
	 */
	public static String toClassName(String signature) {
		if (signature.startsWith("/")) {
			return signature.substring("/".length());
		}
		return signature.replace('/', '.');
	}

	/**
	 * Only the last dot is turned into "/", matching the "<package>/<type>" key form: "p.q.B"
	 * gives "p.q/B". A string that already holds "/" is returned unchanged.
	 */
	public static String dotToSlash(String signature) {
		if (signature.indexOf("/") != -1) {
			return signature;
		}
		int index = signature.lastIndexOf('.');
		if (index != -1) {
			return signature.substring(0, index) + "/" + signature.substring(index + "/".length());
		} else {
			return signature;
		}
	}

	/**
	 * Tests the separators in the same order as expandTemplate. A merged dependency key also holds
	 * "->" and is reported as a dependency. A bare package key, which has no "/", falls through to
	 * "Unknown".
	 */
	public String getKindName(String key) {
		if (key.indexOf("|") != -1) {
			return "AssociationEnd";
		}
		if (key.indexOf("+") != -1) {
			return "Association";
		}
		if (key.indexOf("->") != -1) {
			return "Dependency";
		}
		if (key.indexOf("<-") != -1) {
			return "Genealization";
		}
		if (key.indexOf("#") != -1) {
			if (key.indexOf('(') != -1) {
				return "Method";
			} else if (key.endsWith("%")) {
				return "Literal";
			}
			return "Attribute";
		}
		if (key.indexOf("/") != -1) {
			return "Classifier";
		}
		return "Unknown";
	}

	/**
	 * Characters of the key syntax are escaped with a backslash, so a name can stand in a key.
	 */
	public String escapeName(String name) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (KEY_CHARACTERS.indexOf(c) != -1) {
				buffer.append('\\');
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * Drops a backslash and keeps the character after it, whatever that character is. A lone
	 * backslash at the end is kept, so unescapeName(escapeName(s)) equals s.
	 */
	public String unescapeName(String txt) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < txt.length(); i++) {
			char c = txt.charAt(i);
			if (c == '\\' && i + 1 < txt.length()) {
				c = txt.charAt(++i);
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * The part after the last package, nested type or member separator: "B" for "p/A$B".
	 */
	public String getShortName(String qualifiedName) {
		// With none of the three separators present, the index is -1 and the whole string is
		// returned. "p/A#x" gives "x".
		int index = Math.max(qualifiedName.lastIndexOf('/'), Math.max(qualifiedName.lastIndexOf('$'),
				qualifiedName.lastIndexOf('#')));
		return qualifiedName.substring(index + 1);
	}

	public boolean isValidName(String name, NameFilter filter) {
		return filter.accept(name);
	}

	/**
	 * Returns the name itself when the filter accepts it, else the name followed by the first
	 * number that makes it acceptable.
	 */
	public String sanitizeName(String name, NameFilter filter) {
		String candidate = name;
		// Tries name1, name2 and so on, and keeps looping until the filter accepts one. If "Item"
		// is rejected and "Item1" is accepted, the result is "Item1".
		for (int i = 1; !filter.accept(candidate); i++) {
			candidate = name + i;
		}
		return candidate;
	}

	/**
	 * Unlike toClassName, this keeps "$" and turns a leading "/" into ".": "p/A$B" gives "p.A$B".
	 */
	public String toJavaTypeName(String key) {
		return key.replace('/', '.');
	}

	public String resolve(String key, ResolveContext context) {
		return KeyResolver.resolve(key, context);
	}

	/**
	 * Only names starting with "is", "get" or "set" that have text after the prefix are paired.
	 * Any other name returns null. The getter is looked up as a no-argument "get" method, then as
	 * an "is" method. The property name lowercases the first letter of the suffix: "setFirstName"
	 * gives "firstName".
	 */
	public AccessorPair resolve(IMethod method) {
		String name = method.getElementName();
		int prefix = name.startsWith("is") ? 2 : name.startsWith("get") || name.startsWith("set") ? 3 : 0;
		if (prefix == 0 || name.length() == prefix) {
			return null;
		}
		String suffix = name.substring(prefix);
		IType type = method.getDeclaringType();
		IMethod getter = type.getMethod("get" + suffix, new String[0]);
		// JDT getMethod returns a handle whether or not the method exists, so exists() decides
		// which getter is used.
		if (!getter.exists()) {
			getter = type.getMethod("is" + suffix, new String[0]);
		}
		IMethod setter = null;
		try {
			// The setter takes the getter's type.
			if (getter.exists()) {
				setter = type.getMethod("set" + suffix, new String[] { getter.getReturnType() });
			}
		} catch (JavaModelException e) {
			// If the getter's return type cannot be read, the exception is logged and the setter
			// stays null.
			PluginLog.logException(e);
		}
		return new AccessorPair(Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1), getter, setter);
	}

	public boolean hasResolvedKey(String key, ResolveContext context) {
		return KeyResolver.resolve(key, context) != null;
	}

	/**
	 * The owner model's model object must be an IType for this cast.
	 */
	public ClassifierElement createClassifierElement(ClassifierEditModel ownerModel) {
		return new ClassSpec(ownerModel.getProject(), (IType) ownerModel.getModelObject());
	}

	public EnumerationLiteralElement createEnumerationLiteralElement(ClassifierEditModel ownerModel) {
		return new AttributeSpec(ownerModel);
	}

	public OperationElement createOperationElement(ClassifierEditModel ownerModel) {
		return new OperationSpec(ownerModel);
	}

	public PropertyElement createPropertyElement(ClassifierEditModel ownerModel) {
		return new AttributeModel(ownerModel);
	}

	public AssociationEndBuilder createEndBuilder(ClassifierEditModel ownerModel) {
		return new AssociationEnd(ownerModel);
	}

	public PackageModel createPackageElement(PackageEditModel model) {
		return new PackageModel(model);
	}
}
