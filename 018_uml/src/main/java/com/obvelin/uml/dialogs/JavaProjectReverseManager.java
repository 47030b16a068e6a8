/*
 * Reads the compiled class files of an Eclipse project's source packages into the inherited class
 * map and derives package-to-package dependency lists from it. The map is filled lazily: the first
 * read of an empty map with loaded false scans every source package. loadPackageDependencies
 * instead loads one package's classes and then rebuilds dependencies across the whole map.
 * Dependency tags from many classes are merged into one tag string per package pair, and each pair
 * becomes one dependency.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jre.IClassContentProvider;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IDependency;
import com.obvelin.uml.common.jre.JBcreFactory;
import com.obvelin.uml.common.jre.JBcreReverseManager;
import com.obvelin.uml.common.jre.utils.Utils;
import com.obvelin.uml.diagram.UMLJavaBridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class JavaProjectReverseManager extends JBcreReverseManager {

	/**
	 * Project whose Java package fragments are scanned for class files.
	 */
	IProject project;

	/**
	 * Guard for lazy loading, changed only through setLoaded; it only blocks a reload while the
	 * map is still empty.
	 */
	boolean loaded = false;

	public JavaProjectReverseManager(IProject proj) {
		// The inherited manager gets its dependency definition and dependency-only capture before
		// any class is loaded.
		setDependencyDefinition(new DefaultDependencyDefinition());
		this.project = proj;
		this.setCaptureDependencyOnly(true);
	}

	/**
	 * Goes through the overriding getter, so reading the map here can also start the full load.
	 */
	public Map getClassMap() {
		return getJBcreClassMap();
	}

	@Override
	public Hashtable getJBcreClassMap() {
		// If a project yields no classes, the map stays empty and each call rescans the project
		// unless setLoaded(true) was called.
		if (super.getJBcreClassMap().isEmpty() && !loaded) {
			loadAllClasses(UMLPlugin.progressMonitor);
		}
		return super.getJBcreClassMap();
	}
	
	/**
	 * Adds a provider for each type of each compilation unit that passes isNamedJavaType and whose
	 * class file resource exists; types with no compiled output are skipped.
	 */
	protected void addClassFiles(IPackageFragment pkg, List r) throws JavaModelException {
	    if (!pkg.exists()) return;
	    ICompilationUnit[] compUnits = pkg.getCompilationUnits();
	    for (int j=0; j<compUnits.length; j++) {
	      IType[] types = compUnits[j].getTypes();
	      for (int i=0; i<types.length; i++) {
	        IType type = types[i];
	        if (JavaTypeUtil.isNamedJavaType(type)) {
		        IClassFile classFile = UMLJavaBridge.findClassFile(type);
		        if (classFile != null) {
		            IResource res = classFile.getResource();
		            if (res != null && res.exists())
		              r.add(new ClassFileBytecodeProvider(classFile));
		        }
	      	  }
		   }
	    }
	}

	/**
	 * Builds, for each package holding loaded classes, the list of packages it depends on. The
	 * first pass maps package to target package to merged tags; the second turns each entry into a
	 * dependency created from the tags and the target package name.
	 */
	public Map buildPackageDependencies() {
		final Map pDependencyMap = new HashMap();
		// The getter makes sure the map is loaded before the field is read directly below.
		Enumeration e = this.getJBcreClassMap().keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			IClassifier clazz = (IClassifier) this.jBcreClassMap.get(key);
			String packageName = (String) Utils.getParentName(key);
			if (!this.isPackage(packageName)) {
				continue;
			}
			// A package gets its inner map, and so an entry in the result, on its first class,
			// even if none of its dependencies qualify.
			HashMap dependencyMap = (HashMap) pDependencyMap.get(packageName);
			if (dependencyMap == null) {
				dependencyMap = new HashMap();
				pDependencyMap.put(packageName, dependencyMap);
			}
			IDependency[] dependencies = clazz.getDependencies();
			for (int i = 0; i < dependencies.length; i++) {
				String dependencies2PackageName = Utils.getParentName(dependencies[i].getDependantName());
				if (!this.isPackage(dependencies2PackageName)) {
					continue;
				}
				String tags = (String) dependencyMap.get(dependencies2PackageName);
				String newTags = dependencies[i].getStereotypeTags();
				if (tags != null) {
					// Appends only tags not already present, e.g. existing "ab" plus new "bc"
					// gives "abc".
					for (int j = 0; j < newTags.length(); j++) {
						char tag = newTags.charAt(j);
						if (tags.indexOf(tag) == -1) {
							tags = tags + tag;
						}
					}
				} else {
					tags = newTags;
				}
				dependencyMap.put(dependencies2PackageName, tags);
			}
		}
		final Map results = new HashMap();
		Iterator i = pDependencyMap.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			HashMap dependencyMap = (HashMap) pDependencyMap.get(key);
			Iterator j = dependencyMap.keySet().iterator();
			List dependencies = new ArrayList(dependencyMap.size());
			while (j.hasNext()) {
				String m = (String) j.next();
				dependencies.add(JBcreFactory.createDependency((String) dependencyMap.get(m), m));
			}
			results.put(key, dependencies);
		}
		return results;
	}

	public Collection loadPackageDependencies(String packageName, IProgressMonitor monitor) {
		// 1. load package classes
		this.loadPackageClasses(packageName, monitor);
		// 2. build package dependencies
		Map pDependencyMap = this.buildPackageDependencies();
		// Yields null when the package has no entry, e.g. when none of its classes were loaded.
		return (Collection) pDependencyMap.get(packageName);
	}

	/**
	 * Gathers providers from all source package fragments and loads them in one call; IOException
	 * and JavaModelException are printed and not rethrown, so callers see only what was loaded.
	 */
	protected void loadAllClasses(IProgressMonitor monitor) {
		List r = new ArrayList();
		IJavaProject javaProject = JavaCore.create(project);
		try {
			IPackageFragment[] packages = javaProject.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment pkg = packages[i];
				// Fragments of binary roots such as libraries are skipped; only source roots are
				// read.
				if (pkg.getKind() == IPackageFragmentRoot.K_SOURCE) {
					addClassFiles(pkg, r);
				}
			}
			IClassContentProvider[] contentProvider = new IClassContentProvider[r.size()];
			r.toArray(contentProvider);
			this.loadClassFiles(contentProvider, Messages.getString(424), monitor);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as loadAllClasses but limited to fragments with the given name; several source roots
	 * can each hold such a fragment, and all are gathered.
	 */
	protected void loadPackageClasses(String packageName, IProgressMonitor monitor) {
		ResourcesPlugin.getWorkspace();
		Vector r = new Vector();
		IJavaProject javaProject = JavaCore.create(project);
		try {
			IPackageFragment[] packages = javaProject.getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				IPackageFragment pkg = packages[i];
				if (pkg.getElementName().equals(packageName) && pkg.getKind() == IPackageFragmentRoot.K_SOURCE) {
					addClassFiles(pkg, r);
				}
			}
			IClassContentProvider[] contentProvider = new IClassContentProvider[r.size()];
			r.copyInto(contentProvider);
			this.loadClassFiles(contentProvider, Messages.getString(424), monitor);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	public IProject getProject() {
		return project;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

}
