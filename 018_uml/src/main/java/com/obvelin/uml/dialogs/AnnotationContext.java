/*
 * Collects per-parse state for AbstractUmlAnnotation.parseTags: all uml.dependencyStereotype tags
 * are read up front by uml_id, so their properties are available whatever the tag order, and
 * dependencies are deduplicated by kind and supplier until the owner takes
 * dependencesByKey.values().
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.DependencyKind;
import com.obvelin.uml.common.java.annotations.IStereotypeAnnotation;
import com.obvelin.uml.common.jdt.JavadocHelper;

import java.util.HashMap;
import java.util.List;

class AnnotationContext {
	public AnnotationContext(final AbstractUmlAnnotation owner, final List tags) {
		this.owner = owner;
		stereotypeMap = new HashMap();
		dependencesByKey = new HashMap();
		for (int i = 0, length = tags.size(); i < length; i++) {
			JavadocHelper.Tag tag = (JavadocHelper.Tag) tags.get(i);

			if (tag.getName().equals("uml.dependencyStereotype")) {
				AbstractUmlAnnotation.putStereotypeTag(tag, stereotypeMap);
			}
		}
	}

	public IStereotypeAnnotation findStereotype(String id) {
		return (IStereotypeAnnotation) stereotypeMap.get(id);
	}

	public DependencyAnnotation getDependency(DependencyKind kind, String supplier) {
		// The key is the kind name, a space and the supplier, so each kind and supplier pair maps
		// to exactly one dependency.
		String key = new StringBuilder().append(kind.getName()).append(" ").append(supplier).toString();
		DependencyAnnotation da = (DependencyAnnotation)dependencesByKey.get(key);
		if (da == null) {
			da = new DependencyAnnotation(supplier);
			da.setKind(kind);
			dependencesByKey.put(key,da);
		}
		return da;
	}

	final AbstractUmlAnnotation owner;

	private HashMap stereotypeMap;

	HashMap dependencesByKey;

}
