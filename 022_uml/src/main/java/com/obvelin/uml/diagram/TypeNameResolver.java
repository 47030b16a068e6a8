/*
 * Tracks the imports of a Java compilation unit and decides how each type name is written.
 * collectImports, addImport, addErasedType, addImportName and registerType fill a map from simple
 * to qualified names, a set of on-demand packages and a sorted set of import lines. shorten and
 * requiresQualification then read the map, so imports must be registered before names are
 * shortened. A type is written short when its outer simple name maps to it or to its enclosing
 * type, and stays qualified otherwise.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.codegen.util.CodeGenUtil;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;

public class TypeNameResolver
{
  /**
   * Sorted names to emit as import lines, including package.* entries for wildcard imports.
   */
  public SortedSet importedNames = new TreeSet();

  /**
   * Maps a simple name to the qualified name it is imported as; for nested types the key is the
   * outer name.
   */
  public HashMap importsBySimpleName = new HashMap();

  /**
   * Simple names of java.lang types to record in importedNames when they are met; null until a
   * non-empty collection is set.
   */
  public HashSet knownTypes = null;

  /**
   * Packages whose types need no import line: the initial package plus each wildcard-imported one.
   */
  public HashSet onDemandPackages = new HashSet();

  public TypeNameResolver(String initialPackage)
  {
    this.onDemandPackages.add(initialPackage);
  }

  public Collection getImportedNames()
  {
    return this.importedNames;
  }

  /**
   * With Map mapped to java.util.Map, java.util.Map$Entry[] has its [] split off, looks up the
   * outer name Map, matches the prefix java.util.Map followed by $, and returns Map.Entry[].
   * com.x.Map fails the prefix test and stays qualified.
   */
  public String shorten(String qualifiedName)
  {
    int index = qualifiedName.lastIndexOf(".");
    if (index == -1) {
      return qualifiedName;
    }
    int arrayIndex = qualifiedName.indexOf("[");
    String arrayPart = "";
    if (arrayIndex != -1) {
      arrayPart = qualifiedName.substring(arrayIndex);
      qualifiedName = qualifiedName.substring(0, arrayIndex);
    }
    String simpleName = qualifiedName.substring(index + 1);

    String normalizedSimpleName = simpleName;
    int nestedIndex = normalizedSimpleName.indexOf("$");
    if (nestedIndex != -1) {
      normalizedSimpleName = normalizedSimpleName.substring(0, nestedIndex);
    }

    String importedName = (String)this.importsBySimpleName.get(normalizedSimpleName);
    if (importedName == null)
    {
      // An unimported java.lang type is shortened, so java.lang.String becomes String; a nested
      // one such as java.lang.Thread$State does not match and stays as java.lang.Thread.State.
      String illegalName = "java.lang." + normalizedSimpleName;
      if (qualifiedName.equals(illegalName))
      {
        if ((this.knownTypes != null) && (this.knownTypes.contains(normalizedSimpleName)))
        {
          this.importedNames.add(qualifiedName);
        }
        return normalizedSimpleName + arrayPart;
      }
      return qualifiedName.replace('$', '.') + arrayPart;
    }if (qualifiedName.startsWith(importedName))
    {
      if (qualifiedName.length() == importedName.length())
      {
        return simpleName.replace('$', '.') + arrayPart;
      }

      // Checking the character after the prefix stops java.util.Map from matching java.util.MapX.
      char separatorChar = qualifiedName.charAt(importedName.length());

      if ((separatorChar == '.') || (separatorChar == '$'))
      {
        return simpleName.replace('$', '.') + arrayPart;
      }
    }

    return qualifiedName.replace('$', '.') + arrayPart;
  }

  /**
   * True only when the outer simple name is imported as some other type, such as com.x.Map while
   * Map maps to java.util.Map; names with no package or no import need no qualification.
   */
  public boolean requiresQualification(String typeName)
  {
    int typeIndex = typeName.indexOf("[");
    if (typeIndex != -1) {
      typeName = typeName.substring(0, typeIndex);
    }
    int index = typeName.lastIndexOf(".");
    String simpleName = typeName.substring(index + 1);

    if (index == -1) {
      return false;
    }

    String normalizedSimpleName = simpleName;
    int nestedIndex = normalizedSimpleName.indexOf("$");
    if (nestedIndex != -1) {
      normalizedSimpleName = normalizedSimpleName.substring(0, nestedIndex);
    }

    String importedName = (String)this.importsBySimpleName.get(normalizedSimpleName);
    if (importedName == null)
    {
      String illegalName = "java.lang." + normalizedSimpleName;
      // Like shorten, it records an unimported java.lang type in importedNames when knownTypes
      // lists it.
      if ((typeName.equals(illegalName)) && (this.knownTypes != null) && (this.knownTypes.contains(normalizedSimpleName)))
      {
        this.importedNames.add(typeName);
      }

      return false;
    }

    if (typeName.startsWith(importedName))
    {
      if (typeName.length() == importedName.length())
      {
        return false;
      }

      char separatorChar = typeName.charAt(importedName.length());

      if ((separatorChar == '.') || (separatorChar == '$'))
      {
        return false;
      }
    }

    return true;
  }

  /**
   * The second argument is a simple name: addImport("java.util", "List[]") registers
   * java.util.List under List.
   */
  public void addImport(String packageName, String qualifiedName)
  {
    int index = qualifiedName.indexOf("[");
    if (index != -1) {
      qualifiedName = qualifiedName.substring(0, index);
    }
    String simpleName = qualifiedName;
    qualifiedName = packageName + "." + simpleName;
    registerImport(packageName, simpleName, qualifiedName);
  }

  /**
   * A type with no package gets a null package, which registerImport ignores.
   */
  public void addErasedType(String type)
  {
    String erasure = DiagramDefaults.templateHelper.getErasureType(type);

    int index = erasure.indexOf("[");
    if (index != -1) {
      erasure = erasure.substring(0, index);
    }
    int lastIndex = erasure.lastIndexOf(".");
    String simpleName = erasure.substring(lastIndex + 1);

    index = simpleName.indexOf("$");
    if (index != -1) {
      simpleName = simpleName.substring(0, index);
    }

    String pkgName = null;
    if (lastIndex == -1) {
      pkgName = null;
    }
    else {
      pkgName = erasure.substring(0, lastIndex);
    }
    registerImport(pkgName, simpleName, erasure);
  }

  public void registerType(String packageName, String simpleTypeName)
  {
    // Overwrites any earlier mapping and adds nothing to importedNames, so the type is shortened
    // without an import line.
    this.importsBySimpleName.put(simpleTypeName, packageName + "." + simpleTypeName);
  }

  public void setKnownTypes(Collection knownTypes)
  {
    // An empty collection leaves the previous set, possibly null, in place.
    if (!knownTypes.isEmpty())
    {
      this.knownTypes = new HashSet();
      this.knownTypes.addAll(knownTypes);
    }
  }

  public boolean isOnDemandPackage(String packageName)
  {
    return this.onDemandPackages.contains(packageName);
  }

  public void parseImports(String source)
  {
    ASTParser astParser = ASTParser.newParser(3);

    astParser.setSource(source.toCharArray());
    CompilationUnit ast = (CompilationUnit)astParser.createAST(new NullProgressMonitor());

    collectImports(ast);
  }

  public void collectImports(CompilationUnit ast)
  {
    for (Iterator list = ast.imports().iterator(); list.hasNext(); )
    {
      ImportDeclaration importDeclaration = (ImportDeclaration)list.next();
      String qualifiedName = importDeclaration.getName().getFullyQualifiedName();
      // Wildcard imports get .* appended, so the branch below treats them as package imports.
      if (importDeclaration.isOnDemand()) {
        qualifiedName = qualifiedName + ".*";
      }
      int index = qualifiedName.lastIndexOf(".");
      String simpleName = qualifiedName.substring(index + 1);
      String packageName;
      if (simpleName.equals("*"))
      {
        packageName = qualifiedName.substring(0, index);
        this.onDemandPackages.add(packageName);

        this.importedNames.add(qualifiedName);
        continue;
      }

      if (index == -1) {
        packageName = null;
      }
      else {
        packageName = qualifiedName.substring(0, index);
      }
      // Unlike registerImport, a later import with the same simple name replaces the earlier
      // mapping.
      this.importsBySimpleName.put(simpleName, qualifiedName);

      if (packageName != null)
        this.importedNames.add(qualifiedName);
    }
  }

  /**
   * Records only the mapping or the on-demand package; nothing is added to importedNames.
   */
  public void addImportName(String qualifiedName)
  {
    int index = qualifiedName.lastIndexOf(".");
    String simpleName = qualifiedName.substring(index + 1);

    if (simpleName.equals("*"))
    {
      String packageName = qualifiedName.substring(0, index);

      this.onDemandPackages.add(packageName);
    }
    else
    {
      this.importsBySimpleName.put(simpleName, qualifiedName);
    }
  }

  private void registerImport(String packageName, String simpleName, String qualifiedName)
  {
    if ((packageName == null) || (packageName.length() == 0)) {
      return;
    }
    if (simpleName.equals("*"))
    {
      this.onDemandPackages.add(packageName);

      this.importedNames.add(qualifiedName);
    }
    else if ((!(this.importsBySimpleName.containsKey(simpleName))) && (!(CodeGenUtil.isJavaDefaultType(simpleName)))) {
      this.importsBySimpleName.put(simpleName, qualifiedName);

      // Types from on-demand packages, the initial one included, need no import line.
      if (!(this.onDemandPackages.contains(packageName)))
        this.importedNames.add(qualifiedName);
    }
  }
}
