/*
 * Tracks which type names generated source may write in short form and which import declarations
 * that needs. simpleToQualified records which qualified name owns each simple name, packageNames
 * holds the unit's own package plus on-demand imports, and importedNames is the sorted output read
 * by getImports. Existing imports are loaded with importFromSource or collectImports, and new ones
 * come from addMemberImport, importErasedType or addImport. shortenName and requiresQualifier
 * consult the same map, so names are registered before they are shortened.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.codegen.util.CodeGenUtil;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;

/**
 * Collects all required imports for a compilation unit.
 */
public class ImportManager {
	/**
	 * Sorted, so getImports yields declarations in lexical order without duplicates; the live set
	 * is returned, not a copy.
	 */
	protected SortedSet importedNames = new TreeSet();

	protected HashMap simpleToQualified = new HashMap();

	/**
	 * Null until setJavaLangConflicts gets a non-empty collection; java.lang names in it get an
	 * explicit import when shortened.
	 */
	protected HashSet javaLangNames = null;
	
	protected HashSet packageNames = new HashSet();

	public ImportManager(String ownPackageName) {
		packageNames.add(ownPackageName);
	}

	public Collection getImports() {
		return importedNames;
	}

	/**
	 * Returns the simple name for the given type. Will register any required
	 * import declarations.
	 */
	public String shortenName(String qualifiedName) {
		int ix = qualifiedName.lastIndexOf(".");
		if (ix == -1) return qualifiedName;
		String simpleParent = "";
		// Example: java.util.Map$Entry[] keeps [] as a suffix and looks up Map; registered as
		// java.util.Map, the next character is $ and Map.Entry[] is returned, while unregistered
		// it becomes java.util.Map.Entry[].
		int extra = qualifiedName.indexOf("[");
		if (extra != -1) {
			simpleParent = qualifiedName.substring(extra);
			qualifiedName = qualifiedName.substring(0, extra);
		}
		String result = qualifiedName.substring(ix + 1);
		String alt = result;
		int ds = alt.indexOf("$");
		if (ds != -1)
			alt = alt.substring(0, ds);
		String prev = (String) simpleToQualified.get(alt);
		if (prev == null) {
			// An unregistered java.lang type is always written short; it is also added to the
			// imports when its simple name was declared a conflict.
			if (qualifiedName.equals("java.lang." + alt)) {
				if (javaLangNames != null && javaLangNames.contains(alt)) {
					importedNames.add(qualifiedName);
				}
				return alt + simpleParent;
			}
			return qualifiedName.replace('$', '.') + simpleParent;
		}
		else {
			// The prefix test plus the check for a following . or $ keeps java.util.Mapper from
			// matching a registration of java.util.Map.
			if (qualifiedName.startsWith(prev)) {
				if (qualifiedName.length() == prev.length()) return result.replace('$', '.') + simpleParent;
				char next = qualifiedName.charAt(prev.length());
				if (next == '.' || next == '$') {
					return result.replace('$', '.') + simpleParent;
				}
			}
		}
		return qualifiedName.replace('$', '.') + simpleParent;
	}

	/**
	 * Returns true only when the simple name is already registered to a different qualified name;
	 * an unregistered name gives false even outside java.lang, and the java.lang import side
	 * effect is the same as in shortenName.
	 */
	public boolean requiresQualifier(String qn) {
		int aidx = qn.indexOf("[");
		if (aidx != -1) qn = qn.substring(0, aidx);
		int ix = qn.lastIndexOf(".");
		String result = qn.substring(ix + 1);
		if (ix == -1) return false;
		String alt = result;
		int ds = alt.indexOf("$");
		if (ds != -1)
			alt = alt.substring(0, ds);
		String prev = (String) simpleToQualified.get(alt);
		if (prev == null) {
			if (qn.equals("java.lang." + alt)) {
				if (javaLangNames != null && javaLangNames.contains(alt)) {
					importedNames.add(qn);
				}
			}
			return false;
		}
		else {
			if (qn.startsWith(prev)) {
				if (qn.length() == prev.length()) return false;
				char next = qn.charAt(prev.length());
				if (next == '.' || next == '$') {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Adds an import for the given qualifier and simple name. Array brackets
	 * on the simple name are ignored.
	 */
	public void addMemberImport(String qualifier, String simpleName) {
		int aidx = simpleName.indexOf("[");
		if(aidx != -1) simpleName = simpleName.substring(0, aidx);
		// Example: (java.util, List[]) registers List as java.util.List.
		registerImport(qualifier, simpleName, qualifier + "." + simpleName);
	}

	/**
	 * Adds an import for the erasure of the given type. Array information and
	 * nested type parts are ignored.
	 */
	public void importErasedType(String templateString) {
		// Example: an erasure of java.util.Map$Entry[] is cut to java.util.Map, so the outer type
		// is imported; a name with no dot passes a null package and is ignored.
		String elementType = ErasureResolver.templateHelper.getErasureType(templateString);
		int aidx = elementType.indexOf("[");
		if(aidx != -1) elementType = elementType.substring(0, aidx);
		int ix = elementType.lastIndexOf(".");
		String simpleName = elementType.substring(ix + 1);
		int ds = simpleName.indexOf("$");
		if (ds != -1) {
			simpleName = simpleName.substring(0, ds);
			elementType = elementType.substring(0, ix + 1) + simpleName;
		}
		registerImport(ix == -1 ? null : elementType.substring(0, ix), simpleName, elementType);
	}

	public void registerNestedType(String parentName, String simpleName) {
		// Overwrites any earlier mapping, so the simple name then shortens only for names under
		// parentName.simpleName.
		simpleToQualified.put(simpleName, parentName + "." + simpleName);
	}

	public void setJavaLangConflicts(Collection simpleNames) {
		// An empty collection leaves the previous set, or null, in place; otherwise the names are
		// copied into a fresh set that replaces it.
		if (!simpleNames.isEmpty()) {
			javaLangNames = new HashSet();
			javaLangNames.addAll(simpleNames);
		}
	}

	public boolean hasSimpleName(String name) {
		return simpleToQualified.containsKey(name);
	}

	/**
	 * Imports statements are gathered from the given source.
	 */
	public void importFromSource(String source) {
		// Parsed at JLS3 with default parser settings; only the import declarations of the result
		// are used.
		ASTParser p = ASTParser.newParser(AST.JLS3);
		p.setSource(source.toCharArray());
		CompilationUnit astRoot = (CompilationUnit) p.createAST(new NullProgressMonitor());
		collectImports(astRoot);
	}

	/**
	 * Registers the import declarations of the given compilation unit.
	 */
	public void collectImports(CompilationUnit astRoot) {
		for (Iterator i = astRoot.imports().iterator(); i.hasNext();) {
			ImportDeclaration id = (ImportDeclaration) i.next();
			String qualifiedName = id.getName().getFullyQualifiedName();
			// On-demand imports get .* appended so they take the wildcard branch below; e.g.
			// java.util.* adds java.util to packageNames.
			if (id.isOnDemand()) {
				qualifiedName += ".*";
			}
			int ix = qualifiedName.lastIndexOf(".");
			String simpleName = qualifiedName.substring(ix + 1);
			if (simpleName.equals("*")) {
				String packageName = qualifiedName.substring(0, ix);
				packageNames.add(packageName);
				importedNames.add(qualifiedName);
			}
			else {
				String qualifier = ix == -1 ? null : qualifiedName.substring(0, ix);
				// Unlike registerImport, an import read from source overwrites any earlier mapping
				// for the same simple name.
				simpleToQualified.put(simpleName, qualifiedName);
				if (qualifier != null) {
					importedNames.add(qualifiedName);
				}
			}
		} // for each import
	}

	/**
	 * Imports a class.
	 */
	public void addImport(String qualifiedName) {
		int ix = qualifiedName.lastIndexOf(".");
		// Registers the name for shortening but adds nothing to importedNames, so no declaration
		// is emitted for it; a .* name records only the package.
		String simpleName = qualifiedName.substring(ix + 1);
		if (simpleName.equals("*")) {
			String packageName = qualifiedName.substring(0, ix);
			packageNames.add(packageName);
		}
		else {
			simpleToQualified.put(simpleName, qualifiedName);
		}
	}

	private void registerImport(String packageName, String simpleName, String fqn) {
		// Types in the default package, or with no package, are never imported.
		if (packageName == null || packageName.length() == 0) {
			return;
		}
		if (simpleName.equals("*")) {
			packageNames.add(packageName);
			importedNames.add(fqn);
		}
		else if (!simpleToQualified.containsKey(simpleName)) {
			// Names that CodeGenUtil counts as Java default types are neither mapped nor imported.
			if (!CodeGenUtil.isJavaDefaultType(simpleName)) {
				simpleToQualified.put(simpleName, fqn);
				// Types from the own package or an on-demand package get a mapping but no explicit
				// import.
				if (!packageNames.contains(packageName)) {
					importedNames.add(fqn);
				}
			}
		}
	}
}
