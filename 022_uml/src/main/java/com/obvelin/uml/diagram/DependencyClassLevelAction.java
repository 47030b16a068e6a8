/*
 * Menu action that goes from a dependency between two packages to a class diagram of the classes
 * that cause it. run looks up the Java package for the selected package and opens a class diagram
 * for it with options from createDiagramOptions. createDiagramOptions expands merged dependencies
 * and merged packages into plain package pairs. For each class in the client package, it keeps the
 * dependencies whose supplier lies in the supplier package. The three sets filled by
 * recordDependency become the groups, hidden and excluded lists of the options. run must set the
 * filter and project fields before any collecting starts.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.common.uml2.model.MergedDependency;
import com.obvelin.uml.common.uml2.model.MergedPackage;
import com.obvelin.uml.common.uml2.model.MergedPackageHelper;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;

public class DependencyClassLevelAction extends Action {

    private DependencyEditModel editModel;
    /**
     * Because these are sets, a classifier reached through several dependencies appears only once
     * in the lists built from them.
     */
    private final Set involvedElements = new HashSet();
    private final Set dependencies = new HashSet();
    private final Set targetElements = new HashSet();
    private DependencyFilter dependencyFilter;
    private IProject project;

    public DependencyClassLevelAction(DependencyEditModel editModel) {
        super(ClassDiagramMessages.UML2DependencyController_show_in_Class_level_Action, DiagramImages.classDiagramOn);
        this.editModel = editModel;
    }

    public void run() {
        DiagramEditModel model = getDiagramEditModel();
        // The filter and project are kept in fields because recordDependency reads them during
        // collection, which createDiagramOptions starts only after these assignments.
        dependencyFilter = DependencyFilter.load(model.getOptions());
        project = model.getProject();
        org.eclipse.uml2.uml.Package p = getSelectedPackage();

        IPackageFragment fragment = null;
        if (p instanceof MergedPackage) {
            // For a merged package, only the first of its Java packages is opened. get(0) requires
            // that list to be non-empty.
            fragment = (IPackageFragment) MergedPackageHelper.getJavaPackages(project, (MergedPackage) p).get(0);
        } else {
            fragment = UMLJavaBridge.findPackage(project, p.getName());
        }
        // When no matching Java package exists, no diagram is opened.
        if (fragment == null) return;
        UMLDiagramUI.openClassDiagram(fragment, createDiagramOptions());
    }

    private ClassDiagramOptions createDiagramOptions() {
        // The options start from copyClassOptions applied to the current diagram's options; the
        // lines below then overwrite the groups, hidden and excluded lists.
        ClassDiagramOptions options = DiagramOptionsFactory.copyClassOptions(getDiagramEditModel().getOptions());
        Dependency dependency = getSelectedDependency();

        // A merged dependency stands for several underlying dependencies, and each one is
        // collected the same way as a single dependency.
        if (dependency instanceof MergedDependency) {
            for (Dependency dep : (List<Dependency>) ((MergedDependency) dependency).getDependencies()) {
                collectDependency(dep);
            }
        } else {
            collectDependency(dependency);
        }
        options.setGroups(toElementList(involvedElements));
        options.setHiddenElements(toElementList(dependencies));
        options.setExcludedElements(toElementList(targetElements));
        options.markDirty();
        DependencyFilter.setDependencyFilter(options, DependencyFilter.getDependencyFilter(getDiagramEditModel().getOptions()));
        options.setShowAll(false);
        return options;
    }

    private void collectDependency(Dependency dependency) {
        // Only the first client and first supplier are used. Both are cast to Package, so the
        // dependency must connect two packages.
        org.eclipse.uml2.uml.Package p1 = (org.eclipse.uml2.uml.Package) dependency.getClients().get(0);
        org.eclipse.uml2.uml.Package p2 = (org.eclipse.uml2.uml.Package) dependency.getSuppliers().get(0);
        // Merged packages on either side are expanded into their members. Example: merged packages
        // with 2 and 3 members produce 6 package pairs.
        if ((p1 instanceof MergedPackage) && (p2 instanceof MergedPackage)) {
            MergedPackage mg1 = (MergedPackage) p1;
            MergedPackage mg2 = (MergedPackage) p2;
            for (org.eclipse.uml2.uml.Package pp1 : (List<org.eclipse.uml2.uml.Package>) mg1.getPackages()) {
                for (org.eclipse.uml2.uml.Package pp2 : (List<org.eclipse.uml2.uml.Package>) mg2.getPackages()) {
                    collectPackagePair(pp1, pp2);
                }
            }
        } else if (p1 instanceof MergedPackage) {
            MergedPackage mg1 = (MergedPackage) p1;
            for (org.eclipse.uml2.uml.Package pp1 : (List<org.eclipse.uml2.uml.Package>) mg1.getPackages()) {
                collectPackagePair(pp1, p2);
            }
        } else if (p2 instanceof MergedPackage) {
            MergedPackage mg2 = (MergedPackage) p2;
            for (org.eclipse.uml2.uml.Package pp2 : (List<org.eclipse.uml2.uml.Package>) mg2.getPackages()) {
                collectPackagePair(p1, pp2);
            }
        } else {
            collectPackagePair(p1, p2);
        }
    }

    private void collectPackagePair(org.eclipse.uml2.uml.Package pp1, org.eclipse.uml2.uml.Package pp2) {
        IProject project = getDiagramEditModel().getProject();
        IPackageFragment fragment1 = UMLJavaBridge.findPackage(project, pp1.getName());
        IPackageFragment fragment2 = UMLJavaBridge.findPackage(project, pp2.getName());
        // A pair is skipped when the supplier package has no Java package.
        if (fragment2 == null) return;
        collectFragmentPair(fragment1, fragment2);
    }

    private void recordDependency(Dependency dependency, Element clientElement, Element supplierElement) {
        // The filter decides for each dependency. A rejected one leaves all three sets unchanged,
        // and an accepted supplier goes into both the involved and the target sets.
        if (dependencyFilter.acceptsDependency(project, dependency)) {
            involvedElements.add(clientElement);
            involvedElements.add(supplierElement);
            dependencies.add(dependency);
            targetElements.add(supplierElement);
        }
    }

    /**
     * Returns the qualified name of the first applied stereotype, or null when the dependency has
     * none.
     */
    private String getStereotypeName(Dependency dependency) {
        Iterator stereotypes = dependency.getAppliedStereotypes().iterator();
        if (stereotypes.hasNext()) {
            return ((Stereotype) stereotypes.next()).getQualifiedName();
        }
        return null;
    }

    private void collectFragmentPair(IPackageFragment fragment, IPackageFragment fragment2) {
        IProject project = getDiagramEditModel().getProject();
        // Each type of the client package is mapped to its model classifier, and that classifier's
        // own client dependencies are scanned.
        List types = findTypes(fragment);
        for (Iterator t = types.iterator(); t.hasNext(); ) {
            Classifier client = ProjectModelFacade.findClassifier(project, (IType) t.next());
            Dependency[] dependencies = getClientDependencies(client);

            for (int i = 0; i < dependencies.length; i++) {
                Dependency dependency = dependencies[i];
                Classifier supplier = (Classifier) dependency.getSuppliers().get(0);
                // The supplier's package is found by mapping the supplier back to its Java member
                // and taking its enclosing package fragment.
                IJavaElement supplierOwner = UMLJavaBridge.findJavaMember(project, (NamedElement) supplier).getAncestor(IJavaElement.PACKAGE_FRAGMENT);
                // A dependency counts only if its supplier lies outside the client package and
                // inside the supplier package. Example: client in a.b, supplier in a.c and
                // fragment2 a.c, so it is recorded; a supplier in a.b is dropped.
                if (!fragment.equals(supplierOwner) && fragment2.equals(supplierOwner))
                    recordDependency(dependency, client, supplier);
            }
        }
    }

    private static Dependency[] getClientDependencies(Classifier classifier) {
        Collection dependencies = classifier.getClientDependencies();
        return (Dependency[]) dependencies.toArray(new Dependency[dependencies.size()]);
    }

    private static List findTypes(IPackageFragment fragment) {
        List types = new ArrayList();
        try {
            // If listing the types fails, the exception is logged and the list is returned as far
            // as it was filled, so collection goes on with fewer types.
            JavaModelHelper.collectTypes(fragment, types, true);
        } catch (JavaModelException e) {
            PluginLog.logException(e);
        }
        return types;
    }

    private EList toElementList(Set set) {
        EList list = new BasicEList();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            // Each element is stored as the name computeName gives it for the project, not as the
            // element itself.
            list.add(DiagramNameHelper.getModelLoader().computeName(getDiagramEditModel().getProject(), iter.next()));
        }
        return list;
    }

    private org.eclipse.uml2.uml.Package getSelectedPackage() {
        // The cast requires the source end of the dependency edit model to be a PackageEditModel.
        return (org.eclipse.uml2.uml.Package) ((PackageEditModel) editModel.getSource()).getSourceObject();
    }

    private DiagramEditModel getDiagramEditModel() {
        return (DiagramEditModel) editModel.getOwner();
    }

    private Dependency getSelectedDependency() {
        return (Dependency) editModel.getSourceObject();
    }
}
