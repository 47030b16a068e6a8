/*
 * Builds the set of UML elements a diagram shows for a Java element: the classifiers found for it,
 * then neighbours reached through dependencies, associations and supertypes or subtypes.
 * initialize picks an ElementIndex by show scope and loads it, and the index then decides by full
 * name which found elements are in scope. Each relation walk is breadth-first, one level per
 * recursion, with mode as its depth and level choosing which walks run. The filter set from
 * initialize is also used as the set of handled elements, so it grows during collection.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.common.uml2.model.helpers.ModelHelper;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Module used to generate diagrams from Java elements.
 * 
 */
public class ElementSourceEditModule extends AbstractDiagramModule {

	/**
	 * Index of the Java elements in scope.
	 */
	protected ElementIndex source;

	public ElementSourceEditModule(int mode, int level, ShowScope scope) {
		super(mode, level, scope);
	}

	public ElementSourceEditModule(DiagramEditModel diagram) {
		super(diagram);
	}

	/**
	 * Collects the UML elements of a Java element and their related elements.
	 * 
	 * @param javaElem
	 * @param contents
	 * @return the element whose full name matches the Java element, or null
	 */
	public Object findMatchingElement(Object javaElem, Collection contents) {
		// Inputs that are not Java elements yield null and add nothing.
		if (!(javaElem instanceof IJavaElement)) return null;
		final IJavaElement source = (IJavaElement) javaElem;
		ArrayList classifiers = new ArrayList();
		ProjectModelFacade.updateElements(project, source, classifiers);
		if (classifiers.isEmpty()) return null;
		// search by full name
		Object matching = null;
		// A compilation unit is matched by its primary type's name; any other element by its own
		// name.
		String searchFor = (source.getElementType() == IJavaElement.COMPILATION_UNIT ? ResourceLoader
				.getJavaFullQualifiedName((IJavaElement) ((ICompilationUnit) source).
						findPrimaryType())
				: ResourceLoader.getJavaFullQualifiedName(source));
		Object current;
		for (Iterator itClass = classifiers.iterator(); itClass.hasNext();) {
			current = itClass.next();
			// Already shown elements are skipped when filtering is on. This reads elements, which
			// initialize sets.
			if (filterEnabled && elements.contains(current)) continue;
			if (!(current instanceof NamedElement)) continue;
			String currentName = ModelHelper.getUMLFullQualifiedName((NamedElement) current);
			// add
			if (this.source.hasName(currentName)) {
				contents.add(current);
			}
			// pointer
			if (currentName.equals(searchFor)) {
				matching = current;
				// do not add twice for matching
				if (!contents.contains(matching)) {
					contents.add(matching);
				}
			}
		}
		// find related elements
		collectRelated(mode, elements, classifiers, contents);
		return matching;
	}

	@Override
	public void initialize(IProgressMonitor monitor, ModuleEditModel arRootModel) {
		super.initialize(monitor, arRootModel);
		// initialize index
		IJavaProject javaProject = JavaCore.create(project);
		// 0 builds the index from the diagram, 2 from the root package fragment, and 1 and 3
		// through createWorkspaceSource. Any other value leaves source as it was.
		switch (scope.getValue()) {
			case 0:
				// search all referenced packages in project
				source = createProjectSource(javaProject, arRootModel);
				break;
			case 2:
				// search package
				Object rootHandle = arRootModel.getJavaElement();
				// Without a package fragment, case 2 falls through into cases 1 and 3, because its
				// break sits only in the else branch.
				if (!(rootHandle instanceof IPackageFragment)) {
					// fall through to workspace
				} else {
					source = createPackageSource(javaProject, (IPackageFragment) rootHandle);
					break;
				}
			case 1:
			case 3:
				// search all projects in javaProject
				source = createWorkspaceSource(javaProject);
				break;
			default:
				break;
		}
		// initialize with progress
		if (source != null) source.load(monitor);
	}

	/**
	 * These three factories are protected so subclasses can swap the index. Each passes this
	 * module as owner.
	 */
	protected ElementIndex createProjectSource(IJavaProject javaProject, ModuleEditModel arRootModel) {
		return new DiagramTypeIndex(this, javaProject, (DiagramEditModel) arRootModel.getDiagram());
	}

	protected ElementIndex createPackageSource(IJavaProject javaProject, IPackageFragment fragment) {
		return new PackageTypeIndex(this, javaProject, fragment);
	}

	protected ElementIndex createWorkspaceSource(IJavaProject javaProject) {
		return new ProjectTypeIndex(this, javaProject);
	}

	/**
	 * Dependencies are followed from every root, but associations and generalizations only from
	 * roots that are Classifiers. level selects which walks run and showRelations caps their
	 * depth.
	 */
	protected void collectRelated(int showRelations, HashSet processed, Collection roots, Collection additional) {
		if (WireShowOption.showsDependencies(level)) {
			collectDependents(showRelations, processed, roots, additional);
		}
		ArrayList classifiers = new ArrayList();
		for (Iterator itElems = roots.iterator(); itElems.hasNext();) {
			Object elem = itElems.next();
			if (elem instanceof Classifier) {
				classifiers.add(elem);
			}
		}
		if (classifiers.isEmpty()) return;
		if (WireShowOption.showsAssociations(level)) {
			collectAssociated(showRelations, processed, classifiers, additional);
		}
		if (WireShowOption.showsGeneralizations(level)) {
			collectSupertypes(showRelations, processed, classifiers, additional);
		}
	}

	/**
	 * Each level resolves the roots through the index to Java types, then passes the superclass,
	 * the super-interfaces and the index's subtypes to addClassifier. Roots unknown to the index
	 * are skipped. Example: with showRelations 2, a root's parents and children are added, then
	 * theirs, and recursion ends at 0.
	 */
	protected void collectSupertypes(int showRelations, HashSet visited, Collection roots, Collection additional) {
		if (showRelations == 0) return;
		IType interf;
		ArrayList found = new ArrayList();
		for (Iterator itElems = roots.iterator(); itElems.hasNext();) {
			Classifier classifier = (Classifier) itElems.next();
			String interfaceName = ModelHelper.getUMLFullQualifiedName(classifier);
			// super
			interf = (IType) source.getElement(interfaceName);
			if (interf != null) {
				String superName = ElementFilter.getSuperclassName(interf);
				if (superName != null) addTypeByName(superName, visited, found);
				// interfaces
				String[] interfaces = ElementFilter.getSuperInterfaceNames(interf);
				for (int i = 0; i < interfaces.length; i++) {
					addTypeByName(interfaces[i], visited, found);
				}
				// subtypes
				Collection subs = source.getSubtypes2(interf);
				if (subs != null) {
					for (Iterator itSubs = subs.iterator(); itSubs.hasNext();) {
						IType subType = (IType) itSubs.next();
						addClassifier(subType, visited, found);
					}
				}
			}
		}
		// continue
		if (!found.isEmpty()) {
			additional.addAll(found);
			// found becomes the next set of roots, and visited keeps a type from being added
			// twice. A negative count never reaches 0, so the walk then ends only when a level
			// finds nothing new.
			showRelations--;
			collectSupertypes(showRelations, visited, found, additional);
		}
	}

	/**
	 * Names the index cannot resolve are ignored.
	 */
	protected void addTypeByName(String name, HashSet visited, Collection needed) {
		IType type = (IType) source.getElement(name);
		if (type == null) return;
		addClassifier(type, visited, needed);
	}

	/**
	 * Resolve a Classifier.
	 * 
	 * @param type
	 * @param visited
	 * @param needed
	 */
	protected void addClassifier(IType type, HashSet visited, Collection needed) {
		// A classifier is marked visited even when the index lacks its name. It is then never
		// added, and it is not checked again.
		Classifier type2 = ProjectModelFacade.createDataType(project, type);
		if (type2 == null || visited.contains(type2)) return;
		String type2Name = ModelHelper.getUMLFullQualifiedName(type2);
		if (source.hasName(type2Name)) {
			needed.add(type2);
		}
		visited.add(type2);
	}

	/**
	 * Follows every association of each root classifier to its other ends, one level per call.
	 */
	protected void collectAssociated(int showRelations, HashSet processed, Collection roots, Collection additional) {
		if (showRelations == 0) return;
		// for each all connected associations
		ArrayList nextLevel = new ArrayList();
		for (Iterator itElems = roots.iterator(); itElems.hasNext();) {
			Classifier classifier = (Classifier) itElems.next();
			Association[] associations;
			associations = ProjectModelFacade.findAssociationsOf(project, (Type) classifier);
			for (int i = 0; i < associations.length; i++) {
				addAssociationEnds(classifier, associations[i], processed, nextLevel);
			}
		}
		// continue
		if (!nextLevel.isEmpty()) {
			additional.addAll(nextLevel);
			showRelations--;
			collectAssociated(showRelations, processed, nextLevel, additional);
		}
	}

	protected void addAssociationEnds(Classifier from, Association assoc, HashSet processed, Collection elems) {
		List ends = HelperFactory.association.getConnections(assoc);
		for (Iterator itConn = ends.iterator(); itConn.hasNext();) {
			Property prop = (Property) itConn.next();
			Type type = prop.getType();
			// Ends typed by the starting classifier are skipped, so a self-association adds
			// nothing.
			if (type == from) continue;
			String typeName = ModelHelper.getUMLFullQualifiedName(type);
			IType theInterf = (IType) source.getElement(typeName);
			// End types already processed, or unknown to the index, are skipped. The classifier
			// added is looked up anew from the Java type, and that one is marked processed.
			if (!processed.contains(type) && theInterf != null) {
				Classifier targetType = ProjectModelFacade.findClassifier(project, theInterf);
				elems.add(targetType);
				processed.add(targetType);
			}
		}
	}

	/**
	 * Follows client dependencies to their suppliers, adding each supplier that is not yet
	 * processed and is named in the index. Roots here need only be NamedElements.
	 */
	protected void collectDependents(int showRelations, HashSet processed, Collection roots, Collection additional) {
		if (showRelations == 0) return;
		ArrayList nextLevel = new ArrayList();
		for (Iterator itElems = roots.iterator(); itElems.hasNext();) {
			NamedElement element = (NamedElement) itElems.next();
			for (Iterator itDeps = element.getClientDependencies().iterator(); itDeps.hasNext();) {
				Dependency dependency = (Dependency) itDeps.next();
				for (Iterator itSuppliers = dependency.getSuppliers().iterator(); itSuppliers.hasNext();) {
					NamedElement typeTarget = (NamedElement) itSuppliers.next();
					String typeName = ModelHelper.getUMLFullQualifiedName(typeTarget);
					if (!processed.contains(typeTarget) && source.hasName(typeName)) {
						nextLevel.add(typeTarget);
						processed.add(typeTarget);
					}
				}
			}
		}
		// continue
		if (!nextLevel.isEmpty()) {
			additional.addAll(nextLevel);
			showRelations--;
			collectDependents(showRelations, processed, nextLevel, additional);
		}
	}
}
