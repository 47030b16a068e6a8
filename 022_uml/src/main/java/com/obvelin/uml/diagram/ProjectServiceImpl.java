/*
 * Answers template queries about one Java project: the location of its templates folder, a
 * suggested argument name for a type, the qualified names of a type and all its supertypes, and
 * its JDK target. containerResolutionTypes walks the type hierarchy level by level, using
 * ElementFilter to find each type's superclass and superinterfaces and UMLJavaBridge to resolve
 * and name types.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IProjectService;
import com.obvelin.uml.obf.ElementFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.NamingConventions;

/**
 * A provider to provide common java operate logic for the templates implementation.
 *  
 */
public class ProjectServiceImpl implements IProjectService {
	/**
	 * Empty, so JDT is asked to exclude no names from its suggestions.
	 */
	private static String[] excludedNames = new String[] {};
	public IJavaProject javaProject;

	/**
	 * Constructor for ProjectServiceImpl.
	 */
	public ProjectServiceImpl(IJavaProject project) {
		super();
		javaProject = project;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.obvelin.uml.common.templates.IProjectService#getTemplateLocation()
	 */
	public String getTemplateLocation() {
		return javaProject.getProject().getLocation().append("templates").toString();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.obvelin.uml.common.templates.IProjectService#parameterName(java.lang.String)
	 */
	public String parameterName(String typeName) {
		// Capitalizes a lowercase first letter before asking JDT; for example, "list" becomes
		// "List". An empty string is passed through as is.
		if (typeName.length() > 0 && Character.isLowerCase(typeName.charAt(0))) {
			typeName = Character.toUpperCase(typeName.charAt(0)) + typeName.substring(1);
		}
		String[] suggestArgumentNames = NamingConventions.suggestArgumentNames(
				this.javaProject, "", typeName, 0, excludedNames);
		// Sorts the suggestions longest first, so the longest one is returned; if JDT suggests
		// none, reading index 0 throws.
		Arrays.sort(suggestArgumentNames, new Comparator(){
			public int compare(Object o1, Object o2) {
				return ((String) o2).length() - ((String) o1).length();
			}
		});
		return suggestArgumentNames[0];
	}

	/*
	 *  (non-Javadoc)
	 * @see com.obvelin.uml.common.templates.IProjectService#containerResolutionTypes(java.lang.String)
	 */
	public Collection containerResolutionTypes(String qualifiedName) {
		Collection collection = new ArrayList();
		if (qualifiedName == null)return collection;
		IType type =
			UMLJavaBridge.findTypeInProject(javaProject, qualifiedName);
		// The queried name itself is added first, even when the type cannot be found; only a null
		// name gives an empty result.
		collection.add(qualifiedName);
		if (type == null || !type.exists())return collection;
		// computedClasses records the types already expanded, so a type reached by several paths
		// (for example, an interface implemented by both a class and its superclass) is expanded
		// once. Its name can still be added to collection more than once.
		Collection computedClasses = new HashSet();
		Collection computingClasses = new ArrayList();
		Collection computedNextLevelClasses = new ArrayList();
		computingClasses.add(type);
		while (!computingClasses.isEmpty()) {
			for(Iterator iterator = computingClasses.iterator();iterator.hasNext();){
				IType classs = (IType) iterator.next();
				if(computedClasses.contains(classs)) continue;
				computedClasses.add(classs);
				IType[] interfaces = ElementFilter.getSuperInterfaces2(classs);
				for (int i = 0; i < interfaces.length; i++) {
					if (interfaces[i] != null && interfaces[i].exists()) {
						computedNextLevelClasses.add(interfaces[i]);
						collection.add(UMLJavaBridge
								.getQualifiedElementName(interfaces[i]));
					}
				}
				IType superclass = ElementFilter.getSuperclass(classs);
				if (superclass != null && superclass.exists()){
					computedNextLevelClasses.add(superclass);
					collection.add(UMLJavaBridge
							.getQualifiedElementName(superclass));
				}
			}
			// Swaps the two level lists, reusing the cleared one to gather the next level; the
			// loop stops once a level finds no existing supertypes.
			computingClasses.clear();
			Collection temp = computingClasses;
			computingClasses = computedNextLevelClasses;
			computedNextLevelClasses = temp;
		}
		return collection;
	}

	public Object getJDKTarget() {
		return UMLProjectHelper.getJdkTarget(javaProject);
	}
}
