/*
 * Controller for dependency connections between packages. Source and target come from the
 * DependencyCreateConnectionPolicy returned by getCreatePolicy. When the source edit part is a
 * PackageEditPart2, the context menu gains an action that opens a class diagram for the source
 * package. That diagram's options are built from the current diagram's options and restricted to
 * source classifiers whose client dependencies have a supplier in the target package. It also gets
 * a stereotype filter taken from the dependencies this connection stands for. The public static
 * ...Of methods give the anonymous action access to the private getters.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.common.uml2.model.MergedDependency;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Controller for dependencies between packages. When the source of the
 * connection is a package, its context menu offers an action that opens a
 * class diagram showing the dependencies between the elements of the source
 * and target packages.
 */
public class PackageDependencyEditModel extends AbstractActionContributor
		implements ElementEditModel {

	/**
	 * {@inheritDoc}
	 */
	public Command getDependencyCommand() {
		// For a dependency edit model the request is handled here, and null is returned in place
		// of the base command.
		if (ModelTypes.isDepend(getEditModel())) {
			handleDependencyRequest();
			return null;
		}
		return super.getDependencyCommand();
	}

	/**
	 * {@inheritDoc}
	 */
	public void addContextMenuItems(IMenuManager menu) {
		super.addContextMenuItems(menu);
		Action additionalAction = getAdditionalAction();
		if (additionalAction != null) {
			// Both entries are inserted right after the "group-tools" marker, so the class-level
			// action, inserted later, appears above this one.
			menu.insertAfter("group-tools", additionalAction); //$NON-NLS-1$
		}
		// The action is offered only when the source is a package, so getSourcePackageOf returns a
		// package when the menu is built.
		if (hasSourcePackage()) {
			menu.insertAfter("group-tools", new Action( //$NON-NLS-1$
					DependencyMessages.UML2DependencyController_show_in_Class_level_Action,
					ImageRegistry.CLASS_LEVEL_ICON) {
				public void run() {
					DiagramEditModel editModel = (DiagramEditModel) getEditModel()
							.getDiagram();
					IProject project = editModel
							.getProject();
					org.eclipse.uml2.uml.Package sourcePackage = getSourcePackageOf(PackageDependencyEditModel.this);
					// The diagram is opened on the Java package fragment whose name matches the
					// source UML package in the diagram's project.
					UMLDiagramUI
							.openElementDiagramWithOptions(
									ResourceLoader.findPackage(project,
											sourcePackage.getName()),
									createDependencyOptions(sourcePackage,
											(ClassDiagramOptions) editModel.getOptions()));
				}

				private ClassDiagramOptions createDependencyOptions(
						org.eclipse.uml2.uml.Package sourcePackage, ClassDiagramOptions options) {
					ClassDiagramOptions classDiagramOptions = DiagramOptionsHelper
							.copyOptions(options);
					// Sets drop duplicates when several dependencies or classifiers share the same
					// supplier.
					Set deps = new HashSet();
					Set sources = new HashSet();
					Set targets = new HashSet();
					List sourceElements = getSourceElements();
					for (Iterator iter = sourceElements.iterator(); iter
							.hasNext();) {
						Element element = (Element) iter.next();
						if (element instanceof Classifier) {
							Classifier classifier = (Classifier) element;
							List dependencies = classifier
									.getClientDependencies();
							// sources is passed as the interfaces parameter, so matched supplier
							// elements end up in the element list alongside the client
							// classifiers.
							boolean relationAdded = collectDependencies(
									dependencies, sources, deps, targets);
							// A classifier is listed only when at least one of its dependencies
							// has a supplier in the target package.
							if (relationAdded) {
								sources.add(classifier);
							}
						}
					}
					classDiagramOptions.setDependencies(toElementList(deps));
					classDiagramOptions.setElements(toElementList(sources));
					classDiagramOptions.setTargetElements(toElementList(targets));
					// Limits dependencies to the stereotypes applied to the selected dependency.
					// setIncludeAll(false) then keeps only the listed elements.
					DiagramFilter.setDependencyFilter(classDiagramOptions,
							getStereotypeNames());
					classDiagramOptions.setIncludeAll(false);
					return classDiagramOptions;
				}

				private List getSourceElements() {
					org.eclipse.uml2.uml.Package sourcePackage = getSourcePackageOf(PackageDependencyEditModel.this);
					EList ownedMember = sourcePackage.getPackagedElements();
					// The UML package contents are used when present. Otherwise the method falls
					// back to the primary types of the compilation units in the same-named Java
					// package.
					if (!ownedMember.isEmpty()) {
						return ownedMember;
					}
					return findElementsInPackage(sourcePackage.getName());
				}

				private List getTargetElements() {
					org.eclipse.uml2.uml.Package targetPackage = getTargetPackageOf(PackageDependencyEditModel.this);
					EList ownedMember = targetPackage.getPackagedElements();
					if (!ownedMember.isEmpty()) {
						return ownedMember;
					}
					return findElementsInPackage(targetPackage.getName());
				}

				private List findElementsInPackage(String packageName) {
					List result = new ArrayList();
					IProject project = getProjectOf(PackageDependencyEditModel.this);
					IPackageFragment element = ResourceLoader.findPackage(project,
							packageName);
					try {
						ICompilationUnit[] units = element
								.getCompilationUnits();
						for (int i = 0; i < units.length; i++) {
							ICompilationUnit compilationUnit = units[i];
							IType type = compilationUnit.findPrimaryType();
							Classifier source = ProjectModelFacade.findClassifier(
									project, type);
							result.add(source);
						}
					} catch (JavaModelException e) {
						PluginLog.logException(e);
						// A Java model failure is logged, and an empty list is returned, so
						// entries collected before the failure are dropped.
						return Collections.EMPTY_LIST;
					}
					return result;
				}

				private boolean collectDependencies(List dependencies,
						Set interfaces, Set deps, Set targets) {
					boolean relationAdded = false;
					// Recomputed on each call, which means once per source classifier.
					List targetElements = getTargetElements();
					for (Iterator iterator = dependencies.iterator(); iterator
							.hasNext();) {
						Dependency dependency = (Dependency) iterator.next();
						for (Iterator iter = dependency.getSuppliers()
								.iterator(); iter.hasNext();) {
							Element element = (Element) iter.next();
							// Example: if classifier A depends on B and C and only B belongs to
							// the target package, B is added to interfaces and targets, the
							// dependency goes into deps, and the method returns true.
							if (targetElements.contains(element)) {
								interfaces.add(element);
								deps.add(dependency);
								targets.add(element);
								relationAdded = true;
							}
						}
					}
					return relationAdded;
				}

				// Each entry is converted with toModelElement in the diagram's project. The order
				// follows HashSet iteration, so it is unspecified.
				private EList toElementList(Set deps2) {
					EList result = new BasicEList();
					for (Iterator iterator = deps2.iterator(); iterator
							.hasNext();) {
						Object element = iterator.next();
						Object element2 = EditionExtensionRegistry.getDefault()
								.toModelElement(
										getProjectOf(PackageDependencyEditModel.this),
										element);
						result.add(element2);
					}
					return result;
				}

				// Collects the qualified names of every stereotype applied to the selected
				// dependencies; repeated names are kept.
				private List getStereotypeNames() {
					List dependencies = getSelectedDependencies();
					List result = new ArrayList();
					Iterator iterator = dependencies.iterator();
					while (iterator.hasNext()) {
						Dependency dependency = (Dependency) iterator.next();
						for (Iterator iterator2 = dependency
								.getAppliedStereotypes().iterator(); iterator2
								.hasNext();) {
							Stereotype stereotype = (Stereotype) iterator2
									.next();
							result.add(stereotype.getQualifiedName());
						}
					}
					return result;
				}

				private List getSelectedDependencies() {
					List res = new ArrayList();
					Object element = ((DependencyEditModel) getEditModel())
							.getModelElement();
					// A merged dependency expands to its members and a plain Dependency stands
					// alone. Any other element gives an empty list and so no stereotype names.
					if (element instanceof MergedDependency) {
						MergedDependency xd = (MergedDependency) element;
						res.addAll(xd.getDependencies());
					} else if (element instanceof Dependency) {
						res.add(element);
					}
					return res;
				}
			});
		}
		// Default entries are added after the tools entries.
		addDefaultMenuItems(menu);
	}

	/**
	 * @return <code>true</code> if a package is the source of the connection
	 *         and <code>false</code> otherwise.
	 */
	private boolean hasSourcePackage() {
		// Assumes the create policy is a DependencyCreateConnectionPolicy; any other type causes a
		// ClassCastException.
		DependencyCreateConnectionPolicy policy = (DependencyCreateConnectionPolicy) getCreatePolicy();
		EditPart sourceEP = policy.getSource();
		return sourceEP instanceof PackageEditPart2;
	}

	/**
	 * @return the project of the edited diagram.
	 */
	private IProject getDiagramProject() {
		DiagramEditModel editModel = (DiagramEditModel) getEditModel().getDiagram();
		return editModel.getProject();
	}

	/**
	 * @return the UML 2 model element that represents the source package
	 *         figure.
	 */
	private org.eclipse.uml2.uml.Package getSourcePackage() {
		DependencyCreateConnectionPolicy policy = (DependencyCreateConnectionPolicy) getCreatePolicy();
		EditPart sourceEP = policy.getSource();
		// Returns null when the source edit part is not a package.
		if (sourceEP instanceof PackageEditPart2) {
			return (org.eclipse.uml2.uml.Package) ((PackageEditPart2) sourceEP).getModelObject();
		}
		return null;
	}

	/**
	 * @return the UML 2 model element that represents the target package
	 *         figure.
	 */
	private org.eclipse.uml2.uml.Package getTargetPackage() {
		DependencyCreateConnectionPolicy policy = (DependencyCreateConnectionPolicy) getCreatePolicy();
		EditPart targetEP = policy.getTarget();
		if (targetEP instanceof PackageEditPart2) {
			return (org.eclipse.uml2.uml.Package) ((PackageEditPart2) targetEP).getModelObject();
		}
		return null;
	}

	/**
	 * @return the UML 2 model element that represents the source package
	 *         figure.
	 */
	public static org.eclipse.uml2.uml.Package getSourcePackageOf(
			PackageDependencyEditModel packageDependencyEditModel) {
		return packageDependencyEditModel.getSourcePackage();
	}

	/**
	 * @return the UML 2 model element that represents the target package
	 *         figure.
	 */
	public static org.eclipse.uml2.uml.Package getTargetPackageOf(
			PackageDependencyEditModel packageDependencyEditModel) {
		return packageDependencyEditModel.getTargetPackage();
	}

	/**
	 * @return the project of the edited diagram.
	 */
	public static IProject getProjectOf(
			PackageDependencyEditModel packageDependencyEditModel) {
		return packageDependencyEditModel.getDiagramProject();
	}

}
