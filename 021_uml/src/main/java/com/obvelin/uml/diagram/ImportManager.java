/*
 * Tracks which type names a generated Java source can write without a qualifier and which import
 * lines it needs. simpleNameMap binds simple names to qualified names, from the file's parsed
 * imports, registered names or added types; imports gathers the import strings to emit;
 * onDemandPackages holds packages whose types need no single-type import. Callers fill these
 * through parseImports, collectImports, addTypeImport, addErasedType and registerName, then ask
 * toSimpleName or needsQualifier how to write a reference and read the imports back with
 * getImports.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.codegen.util.CodeGenUtil;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;

/**
 * Import manager used to collect imports and handle accessible qualified
 * and unqualified forms of type references.
 * This import manager will also coordinate with existing import statements.
 * 
 */
public class ImportManager {
	/**
	 * A TreeSet, so getImports yields the import strings in sorted order with no duplicates.
	 */
	public SortedSet imports = new TreeSet(); // qualified names to import
	public HashMap simpleNameMap = new HashMap(); // simpleNames -> qualifiedImportedNames
	public HashSet javaLangNames = null; // simple names of java.lang types that need an import
	/**
	 * Types added from these packages are bound in simpleNameMap but get no single-type import.
	 */
	public HashSet onDemandPackages = new HashSet(); 

	/**
	 * The file's own package starts as on-demand, so its types are never imported.
	 */
	public ImportManager(String packageName) {
		onDemandPackages.add(packageName);
	} 
	
	public Collection getImports() {
		return imports;
	}

	/**
	 * The last dot is found before array brackets are cut, and only the part before any dollar is
	 * looked up. Example: with Map bound to java.util.Map, java.util.Map$Entry[] gives
	 * Map.Entry[]. With List bound to java.awt.List, java.util.List stays java.util.List. An
	 * unbound java.lang.String gives String, adding an import only when javaLangNames lists
	 * String; an unbound com.a.B$C gives com.a.B.C.
	 */
	public String toSimpleName(String qualifiedName) {
		int dot = qualifiedName.lastIndexOf("."); 
		if (dot == -1) {
			// null package, primitive, or array of primitives
			return qualifiedName;
		}
		String nonArrayPortion = "";
		int bracket = qualifiedName.indexOf("[");
		if (bracket != -1) {  // qualified name represents an array;
			nonArrayPortion = qualifiedName.substring(bracket);
			qualifiedName = qualifiedName.substring(0, bracket);
		}		
		String simpleName = qualifiedName.substring(dot + 1);
		String typeName = simpleName;
		int dollar = typeName.indexOf("$");
		if (dollar != -1) {
			typeName = typeName.substring(0, dollar);
		}
		String owningQualifiedName = (String)simpleNameMap.get(typeName);
		if (owningQualifiedName == null) {				
			if (qualifiedName.equals("java.lang." + typeName)) {
				if (javaLangNames != null && javaLangNames.contains(typeName)) {
					imports.add(qualifiedName);
				}
				return typeName +  nonArrayPortion;
			} else {
				return qualifiedName.replace('$', '.') +  nonArrayPortion;				
			}
		} else if (qualifiedName.startsWith(owningQualifiedName)) {
			if (qualifiedName.length() == owningQualifiedName.length()) {
				// owned type
				return simpleName.replace('$', '.') +  nonArrayPortion;
			} else {
				char nextChar = qualifiedName.charAt(owningQualifiedName.length());
				if (nextChar == '.' || nextChar == '$') {
					// owned type
					return simpleName.replace('$', '.') +  nonArrayPortion;				
				} else {
					// in the right package but with a common prefix (i.e, Map and MapEntry)
					return qualifiedName.replace('$', '.') +  nonArrayPortion;				
				}
			}
		} else {
			return qualifiedName.replace('$', '.') +  nonArrayPortion;				
		}
	}

	/**
	 * Follows the same lookup as toSimpleName, including the java.lang import side effect. A name
	 * whose simple name is unbound yields false here, while true comes only from a binding to a
	 * different qualified name.
	 */
	public boolean needsQualifier(String qualifiedName) {
		int bracket = qualifiedName.indexOf("[");
		if (bracket != -1) {  // qualified name represents an array;
			qualifiedName = qualifiedName.substring(0, bracket);
		}		
		int dot = qualifiedName.lastIndexOf(".");
		String simpleName = qualifiedName.substring(dot + 1);
		String typeName = simpleName;
		if (dot == -1) {
			// null package, primitive, or array of primitives
			return false;
		} 
		int dollar = typeName.indexOf("$");
		if (dollar != -1) {
			typeName = typeName.substring(0, dollar);
		}
		String owningQualifiedName = (String)simpleNameMap.get(typeName);
		if (owningQualifiedName == null) {				
			if (qualifiedName.equals("java.lang." + typeName)) {
				// java.lang types need no qualifier
				if (javaLangNames != null && javaLangNames.contains(typeName)) {
					imports.add(qualifiedName);
				}
			}
			return false;					
		} else if (qualifiedName.startsWith(owningQualifiedName)) {
			// owned type in the right package
			if (qualifiedName.length() == owningQualifiedName.length()) {
				return false;  
			} else {
				char nextChar = qualifiedName.charAt(owningQualifiedName.length());
				if (nextChar == '.' || nextChar == '$') {
					// owned type
					return false;
				} else {
					return true;
					// in the right package but with a common prefix (for example, Map and MapEntry)					
				}		
			}
		} else {
			return true;				
		}
	}		

	/**
	 * Array brackets are cut from the simple name, so java.util and List[] record java.util.List.
	 */
	public void addTypeImport(String importToken, String typeSimpleName) {
		int bracket = typeSimpleName.indexOf("[");
		if (bracket != -1) {  // simple name represents an array;
			typeSimpleName = typeSimpleName.substring(0, bracket);
		}		
		addImportEntry(importToken, typeSimpleName, importToken + "." + typeSimpleName);
	}

	/**
	 * The name is first passed through the template helper's erasure, then reduced to its
	 * outermost type: a.b.Outer$Inner[] is recorded as a.b.Outer with simple name Outer. A name
	 * with no dot gets a null package and is not recorded.
	 */
	public void addErasedType(String qualifiedName) {
		qualifiedName = DiagramDefaults.templateHelper.getErasureType(qualifiedName);
		int bracket = qualifiedName.indexOf("[");
		if (bracket != -1) {  // simple name represents an array;
			qualifiedName = qualifiedName.substring(0, bracket);
		}
		int dot = qualifiedName.lastIndexOf("."); 
		String simpleName = qualifiedName.substring(dot + 1);
		int dollar = simpleName.indexOf("$");
		if (dollar != -1) {
			simpleName = simpleName.substring(0, dollar);
			qualifiedName = qualifiedName.substring(0, dot + 1) + simpleName;
		}
		addImportEntry((dot == -1) ? null : qualifiedName.substring(0, dot), simpleName, qualifiedName);
	}

	/**
	 * Binds the name unconditionally, replacing any earlier binding, and adds no import, so
	 * toSimpleName will then return the simple name.
	 */
	public void registerName(String packageName, String typeName) {
		simpleNameMap.put(typeName, packageName + "." + typeName);
	}

	/**
	 * An empty collection leaves javaLangNames as it was; a non-empty one replaces it.
	 */
	public void setJavaLangNames(Collection names) {
		if (!names.isEmpty()) {
			javaLangNames = new HashSet();
			javaLangNames.addAll(names);
		}
	}
	
	/**
	 * Only the keys of simpleNameMap are checked.
	 */
	public boolean isNameTaken(String name) {
		return simpleNameMap.containsKey(name);
	}

	public void parseImports(String source) {
		// Parses the source with the JLS3 grammar and only reads its import declarations.
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource(source.toCharArray());
		CompilationUnit cu = (CompilationUnit) parser.createAST(new NullProgressMonitor());		
		collectImports(cu);
	}
	
	/**
	 * On-demand imports mark their package and are kept as pkg.*; single-type imports bind their
	 * simple name, replacing any earlier binding, and are kept only when they have a package.
	 */
	public void collectImports(CompilationUnit cu) {
		List importDecls = cu.imports();
		Iterator it = importDecls.iterator();
		while (it.hasNext()) {
			ImportDeclaration importDecl = (ImportDeclaration) it.next();
			String name = importDecl.getName().getFullyQualifiedName();
			String simpleName;
			String packageName;			
			if (importDecl.isOnDemand()) {
				name += ".*";				
			}
			int dot = name.lastIndexOf(".");
			simpleName = name.substring(dot + 1);
			if (simpleName.equals("*")) {
				packageName = name.substring(0, dot);
				onDemandPackages.add(packageName);
				imports.add(name);
			} else {
				packageName = (dot == -1) ? null : name.substring(0, dot);			
				simpleNameMap.put(simpleName, name);		
				if (packageName != null) {
					imports.add(name);
				}
			}
		} 			
	}

	/**
	 * Records the binding or on-demand package like collectImports, but adds nothing to imports.
	 */
	public void addImportDeclaration(String name) {
		int dot = name.lastIndexOf(".");
		String simpleName = name.substring(dot + 1);
		if (simpleName.equals("*")) {
			String packageName = name.substring(0, dot);
			onDemandPackages.add(packageName);
		} else {					
			simpleNameMap.put(simpleName, name);
		}
	}
	
	/**
	 * Skips null or empty packages. A wildcard marks the package on-demand and imports it.
	 * Otherwise the type is bound only if its simple name is free and CodeGenUtil does not treat
	 * it as a Java default type; a taken name is never rebound, so a later java.awt.List stays
	 * unbound after java.util.List. The import line is added only when the package is not
	 * on-demand, so types of the file's own package are bound but not imported.
	 */
	private void addImportEntry(String packageName, String typeSimpleName, String qualifiedName) {
		if (packageName == null || packageName.length() == 0) {				
			// can't import primitives or null
		} else if (typeSimpleName.equals("*")) {
			// on demand import
			onDemandPackages.add(packageName);
			imports.add(qualifiedName);
		} else if (!simpleNameMap.containsKey(typeSimpleName) && !CodeGenUtil.isJavaDefaultType(typeSimpleName)) {
			// will not mask simple names of the same package resolution
			simpleNameMap.put(typeSimpleName, qualifiedName);
			if (!onDemandPackages.contains(packageName)) {
				imports.add(qualifiedName);	
			}
		}
	}	
}
