/*
 * Mirrors a Java model annotation onto a UML element: its description into a single owned comment,
 * its stereotypes onto the element, and its declared dependencies onto UML Dependency objects. The
 * mapper supplies the project and the manager state, and comment writing happens only in the
 * exporting state, while stereotypes and dependencies are synced whenever an annotation is
 * present. Existing dependencies are matched to annotations by supplier name and kind; matches are
 * reused, missing ones are created from getElement() to the named element, and unmatched ones are
 * either stripped of user stereotypes or unlocked.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.java.annotations.IDependencyAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.model.IJavaAnnotation2UML;
import com.obvelin.uml.common.uml2.model.IUMLModelMapper;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.ProjectModelFacade;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public abstract class AbstractAnnotationSync implements IJavaAnnotation2UML {
	/**
	 * Supplies the project used by every facade call and the manager state that gates comment
	 * writing.
	 */
	public IUMLModelMapper modelMapper;
	public AbstractAnnotationSync(IUMLModelMapper modelMapper) {
		super();
		this.modelMapper = modelMapper;
	}
	public abstract void run();
	@Override
	public void java2UMLModel(IModelAnnotation astModelAnnotation,
			Element root) {
		IProject project = modelMapper.getProject();
		// The description reaches the UML comment only in the exporting state; stereotypes and
		// dependencies below are synced in any state.
		if (astModelAnnotation != null
				&& modelMapper.getState() == UMLModelManagerState.MODEL_EXPORTING_LITERAL) {
			String comment = astModelAnnotation.getDescription();
			if (comment != null) {
				comment = comment.trim();
			}
			// A null or whitespace-only description leaves the existing owned comments untouched
			// rather than clearing them.
			if (comment != null && comment.length() > 0) {
				EList<Comment> comments = root.getOwnedComments();
				Comment ownedComment = null;
				if (!comments.isEmpty()) {
					// keep only the first owned comment
					Object[] commentArray = comments.toArray();
					ownedComment = (Comment) commentArray[0];
					for (int i = 1; i < commentArray.length; i++) {
						comments.remove(1);
					}
				} else {
					ownedComment = root.createOwnedComment();
				}
				ownedComment.setBody(StringUtil.encodeEndLine(comment));
			}

		}
		if (astModelAnnotation != null) {
			DescriptionUtil.applyAnnotatedStereotypes(project, root,
					astModelAnnotation.getStereotypes());
			// Stereotypes are already applied to root here; without an owner element the
			// dependency sync is skipped.
			Element annotationOwner = getElement();
			if (annotationOwner == null) {
				return;
			}
			// Keyed by the target's qualified UML name, then by the dependency's EClass, so one
			// dependency is kept per name and kind; a later one with the same pair overwrites the
			// earlier, and a dependency with several targets is entered under each name.
			HashMap<String, HashMap<EClass, Dependency>> existingDependencies = new HashMap<String, HashMap<EClass, Dependency>>();
			List<Dependency> dependencies = HelperFactory.dependency
					.getAllDependencies(root);
			for (Dependency dependency : dependencies) {
				if (ProjectModelFacade.isDependencyValid(project, dependency)) {
					for (Object target : dependency.getTargets()) {
						if (target instanceof NamedElement) {
							String key = UmlNameHelper.getUMLFullQualifiedName((NamedElement) target);
							HashMap<EClass, Dependency> dependencyMap = existingDependencies.get(key);
							if (dependencyMap == null) {
								dependencyMap = new HashMap<EClass, Dependency>();
								existingDependencies.put(key, dependencyMap);
							}
							dependencyMap.put(dependency.eClass(), dependency);
						}
					}
				}
			}
			// Each annotation that finds its dependency removes it from the map, so whatever
			// remains after this loop has no matching annotation.
			for (Iterator it = astModelAnnotation.dependencesIterator(); it
					.hasNext();) {
				IDependencyAnnotation annotation = (IDependencyAnnotation) it.next();
				EClass kind = annotation.getKind().getType();
				String key = annotation.getSupplier();
				HashMap<EClass, Dependency> dependencyMap = existingDependencies
						.get(key);
				Dependency entry = null;
				if (dependencyMap != null) {
					entry = dependencyMap.get(kind);
				}
				Element client = ProjectModelFacade.findElementByName(project,
						key);
				// When the supplier name resolves to no element the annotation is skipped, and an
				// existing dependency under that name stays in the map and is handled as a
				// leftover below.
				if (client == null) {
					continue;
				}
				if (entry == null) {
					// Both the owner and the found element are cast to NamedElement, so each must
					// be one.
					entry = ProjectModelFacade.createDependency(project,
							kind, (NamedElement) annotationOwner, (NamedElement) client);
				} else {
					dependencyMap.remove(kind);
				}
				DescriptionUtil.applyAnnotatedStereotypes(project, entry,
						annotation.getStereotypes());
			}

			// dependencies left over have no matching annotation any more
			for (Iterator iterator4 = existingDependencies.values().iterator(); iterator4
					.hasNext();) {
				HashMap<EClass, Dependency> dependencyMap = (HashMap<EClass, Dependency>) iterator4.next();
				for (Iterator iterator = dependencyMap.values().iterator(); iterator
						.hasNext();) {
					Dependency uml2Dependency = (Dependency) iterator.next();
					// Leftovers are not deleted here: those the facade says cannot be removed only
					// lose their user-defined stereotypes, the others are unlocked.
					if (!ProjectModelFacade.canRemoveDependency(project, uml2Dependency)) {
						DescriptionUtil.removeUserDefinedStereotypes(uml2Dependency);

					} else {
						ProjectModelFacade.unlock(project, uml2Dependency);
					}
				}

			}

		} else {
			// With no annotation, the root's stereotypes are synced against an empty map.
			DescriptionUtil.syncStereotypes(project, root, Collections.EMPTY_MAP);
		}
	}
	/**
	 * Supplies the client of newly created dependencies; returning null ends java2UMLModel right
	 * after stereotypes are applied.
	 */
	public abstract Element getElement();
}
