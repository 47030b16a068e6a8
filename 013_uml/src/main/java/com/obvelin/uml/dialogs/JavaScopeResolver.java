/*
 * Answers scope questions for one Java project: where a generated unit should be written, and
 * whether a UML type or package maps to editable source. createTemplateContext wraps a project
 * service built from the same project and initializes it before returning it. resolvePath walks
 * the project's source roots to choose a folder. The isSource checks default to true when no
 * matching Java element is found.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.ProjectServiceImpl;
import com.obvelin.uml.diagram.TemplateFactory;
import com.obvelin.uml.diagram.TemplateProcessor;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.common.exchange.IScopeResolver;
import com.obvelin.uml.common.templates.IProjectService;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateUnit;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Type;

public class JavaScopeResolver implements IScopeResolver {

  protected IJavaProject project;
    
  public JavaScopeResolver(IJavaProject project) {
    this.project = project;
  }

  /**
   * The context is initialized here, so callers receive it ready to use.
   */
  public ITemplateContext createTemplateContext() {
    TemplateProcessor context = TemplateFactory.createForService(createProjectService());
    context.initialize();
    return context;
  }
  
  /**
   * Protected, so subclasses can supply a different IProjectService to createTemplateContext.
   */
  protected IProjectService createProjectService() {
    return new ProjectServiceImpl(project);
  }
  
  /**
   * Search order: for package-info.java, the first source root that already has the package. For
   * other units, the first root whose package already holds the unit, then the first root that has
   * the package at all. Next comes the first source root plus the package as folders, and last a
   * path made of the project name. Example: package a.b exists nowhere and the first source root
   * is /proj/src, giving /proj/src/a/b.
   */
  public IPath resolvePath(ITemplateUnit unit) {
    String packageName = unit.getPackageName();
    String unitName = unit.getName();
    IPath result = null;
    IPackageFragmentRoot defaultRoot = null;
    try {
      IPackageFragmentRoot [] roots = project.getPackageFragmentRoots();
      for (int i = 0; i < roots.length; i++) {
        IPackageFragmentRoot curr = roots[i];
        // Binary roots such as jars are skipped; only source roots can receive generated files.
        if (curr.getKind() == IPackageFragmentRoot.K_SOURCE) {
          IPackageFragment fragment = curr.getPackageFragment(packageName);
          if (fragment != null && fragment.exists()) {
            // get path for this fragment
            IPath p = fragment.getCorrespondingResource().getFullPath(); 
            if ("package-info.java".equals(unitName)) {
              // we always return the first instance of a package
              return p;
            } else {
              // we search for this name in this fragment
              ICompilationUnit cu = fragment.getCompilationUnit(unitName);
              if (cu != null && cu.exists()) {
                return p;
              }
              // save this path, but continue search
              if (result == null) {
                result = p;
              }
            }
          }
          // save the default path
          if (defaultRoot == null) {
            // Remembers the first source root seen, whether or not it contains the package.
            defaultRoot = curr;
          }
        }
      }
      // if not yet set, use default
      if (result == null && defaultRoot != null) {
        IPath p = defaultRoot.getCorrespondingResource().getFullPath();
        // The default package maps to the root folder itself.
        if (packageName == null || packageName.equals("")) {
          result = p;
        } else {
          result = p.append(packageName.replace('.', '/'));
        }
      }
    } catch (JavaModelException ex) {
      // On a model error the search stops, and result keeps whatever was found so far, falling
      // back to the project name below if still null.
      ex.printStackTrace();
    }
    
    if (result == null) {
      result = new Path(project.getElementName());
    }
    return result;
  }

  /**
   * Returns true both for source types and for classifiers with no matching Java type; only a type
   * found that JavaModelHelper reports as non-source yields false.
   */
  public boolean isSourceType(Classifier classifier) {
    IType type = UMLJavaBridge.findJavaType(project.getProject(), (Type) classifier);
    if (type == null) {
    	// doesn't exist, can be written
    	return true;
    }
      return JavaModelHelper.isSourceElement(type);
  }

  /**
   * Returns false only when the package exists and its kind is not K_SOURCE; a missing package or
   * a JavaModelException both yield true.
   */
  public boolean isSourcePackage(String fullQualifiedPackage) {
    IPackageFragment packageFragment = UMLModelHelper.findPackage(project
        .getProject(), fullQualifiedPackage);
    if (packageFragment != null && packageFragment.exists()) {
      try {
        if (packageFragment.getKind() == IPackageFragmentRoot.K_SOURCE) {
          return true;
        } else {
          return false;
        }
      } catch (JavaModelException e) {
        e.printStackTrace();
      }
    }
    return true;
  }
}
