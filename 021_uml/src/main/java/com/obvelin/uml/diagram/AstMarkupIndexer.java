/*
 * Builds a lookup index over one parsed Java compilation unit and collects named markup values for
 * its declarations. indexSource walks the tree with a visitor. For each import, type, field,
 * fragment, member, initializer and method it reaches, the visitor registers the node under a
 * string key built from the node type and a dotted description, then runs the configured
 * MarkupRules on it. Method bodies and field initializer expressions are not walked. Rule results
 * are kept per markup name and value as sets of nodes, which hasMatch and the console dumps read
 * back, while names captured from the unit's printed form let isImportUsed check imports.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.MergeTools;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.internal.core.util.Util;

public class AstMarkupIndexer
{
   public static Pattern COMMENT_PATTERN = Pattern.compile("/\\*.*?\\*/", Pattern.DOTALL
            | Pattern.MULTILINE);
   public static Object[] NO_ARGS = ArrayConstants.EMPTY_OBJECT_ARRAY;
   /**
    * The annotation node classes are loaded by describe on first need and then cached in these
    * static fields, which all instances share.
    */
   public static Class NORMAL_ANNOTATION_CLASS = null;
   public static Class MARKER_ANNOTATION_CLASS = null;
   public static Class SINGLE_MEMBER_ANNOTATION_CLASS = null;

   public CompilationUnit unit;
   /**
    * Receiver of every markup accessor call in applyMarkupRules, so it must be set by indexSource
    * or setMergeTools before any rule runs.
    */
   public MergeTools mergeTools;

   /**
    * Set when the visitor reaches the package declaration and used by describe to prefix top-level
    * type and unit descriptions; stays null for a unit without a package declaration.
    */
   public PackageDeclaration packageDecl;
   public MergeTemplate options;

   /**
    * Maps keyOf strings to nodes; a later node with an equal key replaces the earlier one.
    */
   public Map nodesByKey = new HashMap();
   /**
    * Markup name to a map from markup value to the set of nodes carrying that value; filled by
    * addMarkup, with inner maps created on demand by markupsFor.
    */
   public Map markupsByName = new HashMap();
   /**
    * Group-1 captures of the used-name pattern, later compared with import names by isImportUsed.
    */
   public Collection matchedNames = new HashSet();
   /**
    * Only stores its arguments; nothing is indexed until indexSource runs.
    */
   public AstMarkupIndexer(CompilationUnit unit, MergeTemplate options)
   {
      this.options = options;
      this.unit = unit;

   }
   /**
    * Sets the accessor receiver before walking because the visit applies markup rules that invoke
    * it; calling this again adds to the existing index and markup instead of replacing them.
    */
   public void indexSource(MergeTools mergetools)
   {

      mergeTools = mergetools;
      ASTVisitor visitor = new ASTVisitor()
      {

         // Shared step for each declaration kind handled below: index the node first, then apply
         // the markup rules to it.
         public void visitNode(ASTNode node)
         {
            register(node);
            applyMarkupRules(node);
         }
         // The unit itself gets rule processing but is not registered in nodesByKey.
         public boolean visit(CompilationUnit node)
         {
            if(options.getUsedNamePattern()!=null)
            {
               // collect the names the source refers to
               Matcher nm = options.getUsedNamePattern().matcher(unit.toString());
               
               while (nm.find())
               {
                  matchedNames.add(nm.group(1));
               }
            }

            applyMarkupRules(unit);
            return super.visit(node);
         }
         // The package declaration is neither registered nor rule-processed; it is only remembered
         // for building descriptions.
         public boolean visit(PackageDeclaration node)
         {
            packageDecl = node;
            return super.visit(node);
         }
         public boolean visit(ImportDeclaration node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(EnumDeclaration node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(AnnotationTypeDeclaration node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(TypeDeclaration node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(FieldDeclaration node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(VariableDeclarationFragment node)
         {
            visitNode(node);
            // Returning false skips the initializer expression, so nothing declared inside it is
            // indexed.
            return false;
         }
         public boolean visit(AnnotationTypeMemberDeclaration node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(EnumConstantDeclaration node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(Initializer node)
         {
            visitNode(node);
            return super.visit(node);
         }
         public boolean visit(MethodDeclaration node)
         {
            visitNode(node);
            // Returning false keeps the walk out of the method body, so local classes and local
            // variables are never indexed.
            return false;
         }
      };
      unit.accept(visitor);
   }
   public void register(ASTNode node)
   {
      nodesByKey.put(keyOf(node), node);
   }
   /**
    * Finds the node in this index that corresponds to a node from another tree by rebuilding its
    * key; returns null when no node has that key.
    */
   public ASTNode lookup(ASTNode node)
   {
      return (ASTNode) nodesByKey.get(keyOf(node));
   }
   public ASTNode findNode(String key)
   {
      return (ASTNode) nodesByKey.get(key);
   }
   /**
    * Example: a type Foo in package a.b gets the type-declaration constant, a colon and "a.b.Foo".
    * The type prefix keeps a field and its first fragment apart, because both have the same
    * description.
    */
   public String keyOf(ASTNode node)
   {
      return new StringBuffer(String.valueOf(node.getNodeType())).append(":").append(describe(node))
               .toString();
   }
   /**
    * Returns the first public top-level type, otherwise the first type, or null when the unit
    * declares no types.
    */
   public AbstractTypeDeclaration findPrimaryType(CompilationUnit unit)
   {
      AbstractTypeDeclaration primary = null;
      for (Iterator it = unit.types().iterator(); it.hasNext();)
      {
         AbstractTypeDeclaration type = (AbstractTypeDeclaration) it.next();
         if (primary == null)
            primary = type;
         if (Modifier.isPublic(type.getModifiers()))
         {
            primary = type;
            break;
         }
      }
      return primary;
   }
   /**
    * Builds a dotted path from the package through the enclosing declarations by recursing on
    * parents; node kinds not listed in the switch give the empty string.
    */
   public String describe(ASTNode node)
   {
      String o = "";
      switch(node.getNodeType())
      {
         case ASTNode.ANNOTATION_TYPE_DECLARATION:
         case ASTNode.TYPE_DECLARATION:
         case ASTNode.ENUM_DECLARATION:

            AbstractTypeDeclaration type = (AbstractTypeDeclaration) node;
            ASTNode parent = node.getParent();
            // A top-level type is qualified with the package, e.g. "a.b.Foo", or is just "Foo"
            // without one; a nested type appends to its enclosing description, e.g.
            // "a.b.Foo.Inner".
            if ((parent == null) || (parent.getNodeType() == ASTNode.COMPILATION_UNIT))
               o = new StringBuffer(String.valueOf(packageDecl != null ? new StringBuffer(String
                        .valueOf(describe(packageDecl))).append(".").toString() : ""))
                        .append(type.getName().getIdentifier()).toString();
            else
               o = new StringBuffer(String.valueOf(describe(parent))).append(".").append(type
                        .getName()).toString();

         break;
         case ASTNode.COMPILATION_UNIT:
            AbstractTypeDeclaration cuType = findPrimaryType((CompilationUnit) node);
            String fileName;
            if (cuType == null)
               fileName = "package-info.java.java";
            else
               fileName = cuType.getName().getIdentifier();
            o = new StringBuffer(String.valueOf(packageDecl != null ? new StringBuffer(String
                     .valueOf(describe(packageDecl))).append(".").toString() : "")).append(
                     fileName).toString();
         break;
         case ASTNode.IMPORT_DECLARATION:
            o = ((ImportDeclaration) node).getName().getFullyQualifiedName();

         break;
         case ASTNode.PACKAGE_DECLARATION:
            o = ((PackageDeclaration) node).getName().getFullyQualifiedName();

         break;
         case ASTNode.METHOD_DECLARATION:
            MethodDeclaration method = (MethodDeclaration) node;
            // The owner's description plus name and parameters. For example, bar(int x[]) in
            // a.b.Foo gives "a.b.Foo.bar(", then the type signature from Util.getSignature, one
            // "[" per extra dimension and ";", then ")". Constructors use the type name.
            StringBuffer sb = new StringBuffer(describe(node.getParent()));
            sb.append(".");
            if (method.isConstructor())
               sb.append(((AbstractTypeDeclaration) method.getParent()).getName()
                        .getIdentifier());
            else
               sb.append(method.getName());
            sb.append("(");
            for (Iterator it = method.parameters().iterator(); it.hasNext();)
            {
               SingleVariableDeclaration svd = (SingleVariableDeclaration) it.next();
               Type argType = svd.getType();
               sb.append(Util.getSignature(argType));
               int dims = svd.getExtraDimensions();
               for (int d = 0; d < dims; d++)
                  sb.append("[");
               sb.append(";");
            }
            sb.append(")");
            o = sb.toString();
         break;
         case ASTNode.FIELD_DECLARATION:
            // Only the first fragment counts, so "int a, b;" gets the same description as fragment
            // a, the owner's description plus ".a".
            return describe((ASTNode) ((FieldDeclaration) node).fragments().iterator().next());

         case ASTNode.VARIABLE_DECLARATION_FRAGMENT:
            VariableDeclarationFragment fragment = (VariableDeclarationFragment) node;
            // For a field fragment the grandparent is the declaring type, reached through the
            // FieldDeclaration.
            o = new StringBuffer(String.valueOf(describe(node.getParent().getParent())))
                     .append(".").append(fragment.getName().getIdentifier()).toString();
         break;
         case ASTNode.ENUM_CONSTANT_DECLARATION:
            EnumConstantDeclaration ecd = (EnumConstantDeclaration) node;
            // Enum constants and annotation members are described by their bare identifier,
            // without their owner's path.
            o = ecd.getName().getIdentifier();

         break;
         case ASTNode.ANNOTATION_TYPE_MEMBER_DECLARATION:
            AnnotationTypeMemberDeclaration atmd = (AnnotationTypeMemberDeclaration) node;
            o = atmd.getName().getIdentifier();

         break;
         case ASTNode.INITIALIZER:
            parent = (ASTNode) node.getParent();
            int childCount = 0;
            for (Iterator it = ((AbstractTypeDeclaration) parent).bodyDeclarations().iterator(); it
                     .hasNext();)
            {
               ASTNode n = (ASTNode) it.next();
               if (node.getNodeType() == ASTNode.INITIALIZER)
                  childCount++;
               if (node == n)
                  break;
            }
            // An initializer is described as its type's description, a dot and the counter from
            // the loop above.
            o = new StringBuffer(String.valueOf(describe(parent))).append(".").append(childCount)
                     .toString();

         break;
         case ASTNode.MARKER_ANNOTATION:
         case ASTNode.NORMAL_ANNOTATION:
         case ASTNode.SINGLE_MEMBER_ANNOTATION:
            // Each annotation class is loaded by name the first time it is needed; a missing class
            // is rethrown as the unchecked NoClassDefFoundError.
            if (node.getNodeType() == ASTNode.MARKER_ANNOTATION)
            {
               if (MARKER_ANNOTATION_CLASS == null)
                  try
                  {
                     MARKER_ANNOTATION_CLASS = Class
                              .forName("org.eclipse.jdt.core.dom.MarkerAnnotation");
                  }
                  catch (ClassNotFoundException e)
                  {
                     NoClassDefFoundError noclass = new NoClassDefFoundError(e.getMessage());
                     throw noclass;
                  }
               o = describeAnnotation((Annotation) node, MARKER_ANNOTATION_CLASS);
            }
            else if (node.getNodeType() == ASTNode.NORMAL_ANNOTATION)
            {
               if (NORMAL_ANNOTATION_CLASS == null)
                  try
                  {
                     NORMAL_ANNOTATION_CLASS = Class
                              .forName("org.eclipse.jdt.core.dom.NormalAnnotation");
                  }
                  catch (ClassNotFoundException e)
                  {
                     NoClassDefFoundError noclass = new NoClassDefFoundError(e.getMessage());
                     throw noclass;
                  }
               o = describeAnnotation((Annotation) node, NORMAL_ANNOTATION_CLASS);
            }
            else
            {
               if (SINGLE_MEMBER_ANNOTATION_CLASS == null)
                  try
                  {
                     SINGLE_MEMBER_ANNOTATION_CLASS = Class
                              .forName("org.eclipse.jdt.core.dom.SingleMemberAnnotation");
                  }
                  catch (ClassNotFoundException e)
                  {
                     NoClassDefFoundError noclass = new NoClassDefFoundError(e.getMessage());
                     throw noclass;
                  }
               o = describeAnnotation((Annotation) node, SINGLE_MEMBER_ANNOTATION_CLASS);
            }

         break;
         case ASTNode.MEMBER_VALUE_PAIR:
            MemberValuePair mvp = (MemberValuePair) node;
            o = new StringBuffer(String.valueOf(describe(node.getParent())))
                     .append(mvp.getName().getIdentifier()).toString();
         break;
         default:
            break;
      }
      return o;
   }
   public String describeAnnotation(Annotation a, Class expectedclass)
   {
      String annotationTypeName = a.getTypeName().getFullyQualifiedName();
      int annotationsWithSameTypeCounter = 0;
      for (Iterator it = modifiersOf(a.getParent()).iterator(); it.hasNext();)
      {
         Object oo = it.next();
         if (((IExtendedModifier) oo).isAnnotation() && expectedclass.isInstance(oo))
            if (annotationTypeName.equals(((Annotation) oo).getTypeName().getFullyQualifiedName()))
               annotationsWithSameTypeCounter++;
      }

      return new StringBuffer(String.valueOf(describe(a.getParent()))).append(annotationTypeName)
               .append(annotationsWithSameTypeCounter).toString();
   }

   /**
    * Returns the modifier list for node kinds that have one, otherwise an immutable empty list, in
    * which case the annotation count above stays zero.
    */
   public List modifiersOf(ASTNode n)
   {
      if (n instanceof BodyDeclaration)
         return ((BodyDeclaration) n).modifiers();
      if (n instanceof SingleVariableDeclaration)
         return ((SingleVariableDeclaration) n).modifiers();
      if (n instanceof VariableDeclarationExpression)
         return ((VariableDeclarationExpression) n).modifiers();
      if (n instanceof VariableDeclarationStatement)
         return ((VariableDeclarationStatement) n).modifiers();
      return Collections.EMPTY_LIST;
   }
   /**
    * Console debug output: every index entry as key->description, then each markup group with the
    * descriptions of its nodes.
    */
   public void dumpIndex()
   {
      dumpMap(nodesByKey);
      printMarkup();
   }
   public void printMarkup()
   {
      System.out.println("====  markup  ============================================");
      for (Iterator it = markupsByName.entrySet().iterator(); it.hasNext();)
      {
         Map.Entry me = (Map.Entry) it.next();
         System.out.println(new StringBuffer("==== ").append(me.getKey()).append(
                  " ============================================").toString());
         for (Iterator nit = ((Collection) me.getValue()).iterator(); nit.hasNext();)
            System.out.println(describe((ASTNode) nit.next()));
      }
   }
   public void dumpNode(ASTNode node)
   {
      System.out
               .println(new StringBuffer("____ ").append(describe(node)).append(
                        " ____________________________________________").toString());
      System.out.print(node);
      System.out.println("_____________________________________________________________________");
   }
   public void dumpMap(Map map)
   {
      for (Iterator it = map.entrySet().iterator(); it.hasNext();)
      {
         Map.Entry entry = (Map.Entry) it.next();
         String key = (String) entry.getKey();
         ASTNode node = (ASTNode) entry.getValue();
         System.out.println(new StringBuffer(String.valueOf(key)).append("->").append(
                  describe(node)).toString());
      }
   }

   // MARKUP:
   public void applyMarkupRules(ASTNode node)
   {
      // Runs each rule whose accessor's node class accepts this node, calling the accessor on
      // mergeTools with the node as its only argument and turning the returned string into markup
      // values. The same one-element array is reused for every rule.
      Object[] args = new Object[1];
      for (Iterator it = options.getMarkupRules().iterator(); it.hasNext();)
      {
         MarkupRule rule = (MarkupRule) it.next();

         String markupName = rule.getMarkupName();
         if (rule.getAccessor().getNodeClass().isInstance(node))
         {
            try
            {
               args[0] = node;// we need single node here, not ArrayList

               String result = (String) rule.getAccessor().invoke(mergeTools, args);
               // A null result falls back to the rule's literal value when one is defined; the
               // pattern matching below is skipped for null.
               if ((result == null))
               {
                  String literalMarkupValue = rule.getLiteralValue();

                  if (literalMarkupValue != null)
                  {
                     addMarkup(markupName, literalMarkupValue, rule, node);

                  }
               }

               if ((result == null) || (rule.isIgnored(result)))
               {
               }
               else
               {

                  // Only the first match is used and each capture group becomes a value, so a
                  // pattern without groups adds nothing and a group that did not take part adds a
                  // null value.
                  Matcher matcher = rule.getValuePattern().matcher(result);

                  if (matcher.find())
                  {

                     for (int i = 1; i <= matcher.groupCount(); i++)
                        addMarkup(markupName, matcher.group(i), rule, node);
                  }
               }
            }
            catch (IllegalAccessException e)
            {
               // Reflection failures are printed and the loop continues with the next rule.
               e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
               e.getTargetException().printStackTrace();
            }
         }

      }
   }
   /**
    * Files the node under the name and value, creating the inner map and node set on first use,
    * then recurses with the same value for each node the rule relates to this one; the set ignores
    * repeated nodes.
    */
   public void addMarkup(String markupName, String markupValue, MarkupRule rule, ASTNode node)
   {
      Map amap = markupsFor(markupName);

      Collection nodes = (Collection) amap.get(markupValue);
      if (nodes == null)
         amap.put(markupValue, (nodes = new HashSet()));
      nodes.add(node);
      for (Iterator it = rule.getRelatedNodes(node).iterator(); it.hasNext();)
         addMarkup(markupName, markupValue, rule, (ASTNode) it.next());
   }

   public boolean isImportUsed(ImportDeclaration import_node)
   {
      // An import is described by its fully qualified name, so import java.util.List counts as
      // used only if the pattern captured exactly "java.util.List"; an on-demand import is
      // described by its package name.
      return matchedNames.contains(describe(import_node));
   }
   
   // accessors
   /**
    * @return Returns the options.
    */
   public MergeTemplate getOptions()
   {
      return options;
   }
   /**
    * @param mergeTools
    *           The mergeTools to set.
    */
   public void setMergeTools(MergeTools mergeTools)
   {
      this.mergeTools = mergeTools;
   }
   /**
    * @return Returns the nodesByKey.
    */
   public Map getIndex()
   {
      return nodesByKey;
   }
   /**
    * @return Returns the packageDecl.
    */
   public PackageDeclaration getPackage()
   {
      return packageDecl;
   }
   /**
    * @return Returns the unit.
    */
   public CompilationUnit getUnit()
   {
      return unit;
   }

   /**
    * Returns the value-to-nodes map for a markup name, creating and storing an empty one when
    * absent, so even a lookup adds an entry to markupsByName.
    */
   public Map markupsFor(String markupName)
   {
      Map result = (Map) markupsByName.get(markupName);
      if (result == null)
         markupsByName.put(markupName, (result = new HashMap()));
      return result;
   }
   /**
    * True when no pattern is given; otherwise true only if some markup value matches the pattern
    * (find, so a partial match is enough) and lists this node. Null values are skipped.
    */
   public boolean hasMatch(String markupName, Pattern namesPattern, ASTNode node)
   {
      if (namesPattern == null)
         return true;

      Map markupMap = markupsFor(markupName);
      for (Iterator mit = markupMap.entrySet().iterator(); mit.hasNext();)
      {
         Map.Entry entry = (Map.Entry) mit.next();
         String annName = (String) entry.getKey();
         if (annName != null)
         {
            Matcher m = namesPattern.matcher(annName);

            if (m.find() && ((Collection) entry.getValue()).contains(node))
               return true;
         }
      }
      return false;
   }

}
