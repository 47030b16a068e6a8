/*
 * Keeps classifier annotations and one package annotation per package fragment, and rewrites their
 * dependencies when model ids are renamed. The update and clear methods fill and empty these
 * stores. updateChangeModelID turns each old and new id into a class name, gathers classifier,
 * attribute, method and package annotations, and repoints each dependency whose supplier matches
 * an old name.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPackageAnnotation;
import com.obvelin.uml.common.uml2.model.IModelCacheManager;
import com.obvelin.uml.common.uml2.model.IUMLModelMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;

/**
 * The @uml annotations the model was last built from, per project. When a refactoring renames
 * model ids, the dependencies these annotations name follow the new names and the annotations are
 * marked dirty so that they are written back.
 */
public class ModelCacheManager implements IModelCacheManager {
	private final IUMLModelMapper mapper;
	/**
	 * This is a list rather than a set, so update checks contains first; each annotation is held
	 * once, in the order it was first given.
	 */
	private final List classifierAnnotations = new ArrayList();
	/**
	 * Keyed by the fragment's handle identifier, so a second update for the same fragment replaces
	 * the earlier annotation.
	 */
	private final HashMap packageAnnotations = new HashMap();

	public ModelCacheManager(IUMLModelMapper mapper) {
		this.mapper = mapper;
	}

	public void update(IClassifierAnnotation wrapper) {
		if (!classifierAnnotations.contains(wrapper)) {
			classifierAnnotations.add(wrapper);
		}
	}

	public void update(IPackageAnnotation wrapper, IPackageFragment packageFragment) {
		packageAnnotations.put(packageFragment.getHandleIdentifier(), wrapper);
	}

	public void clear(IClassifierAnnotation wrapper) {
		classifierAnnotations.remove(wrapper);
	}

	public void clearAll() {
		classifierAnnotations.clear();
		packageAnnotations.clear();
	}

	/**
	 * changeModelIds maps old model ids to new ones.
	 */
	public void updateChangeModelID(HashMap changeModelIds, IProgressMonitor monitor) {
		// Suppliers are matched in class-name form, so both sides of each rename go through
		// idToClassName; if the old id maps to a.B and the new to a.C, the entry is a.B -> a.C.
		HashMap renamed = new HashMap();
		for (Iterator it = changeModelIds.keySet().iterator(); it.hasNext();) {
			String oldId = (String) it.next();
			renamed.put(mapper.getContextHandle().idToClassName(oldId),
					mapper.getContextHandle().idToClassName((String) changeModelIds.get(oldId)));
		}
		// Collects into a copy so that adding the attribute and method annotations does not change
		// the cached list while it is being iterated.
		Collection annotations = new ArrayList(classifierAnnotations);
		for (Iterator it = classifierAnnotations.iterator(); it.hasNext();) {
			IClassifierAnnotation annotation = (IClassifierAnnotation) it.next();
			annotations.addAll(annotation.getAttributeAnnotations());
			annotations.addAll(annotation.getMethodAnnotations());
		}
		annotations.addAll(packageAnnotations.values());
		for (Iterator it = annotations.iterator(); it.hasNext();) {
			IModelAnnotation annotation = (IModelAnnotation) it.next();
			for (Iterator dependencies = annotation.dependencesIterator(); dependencies.hasNext();) {
				IDependencyAnnotation dependency = (IDependencyAnnotation) dependencies.next();
				String supplier = (String) renamed.get(dependency.getSupplier());
				if (supplier != null) {
					dependency.setSupplier(supplier);
					annotation.setDirty(true);
				}
			}
		}
	}
}
