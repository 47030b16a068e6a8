/*
 * Builds and opens a dependency diagram for a list of groups. run gets an options object from
 * createOptions, which starts from copyClassOptions of the current diagram's options and adds the
 * cycle settings. It then asks findJavaElement for the Java package that matches the layout's UML
 * package, and opens the diagram only when that result is non-null. initOptions hides every
 * element of the groups and turns each dependency GroupUtils collects for them into a name-based
 * group. Both constructor arguments are required.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.Action;

/**
 * Show a diagram which contains all dependencies relative the select
 * group.
 * 
 */
public class CycleDiagramAction extends Action {

    /**
     * Action label, read once from the message table when the class loads.
     */
    private static final String DEFAULT_LABEL = Messages
            .getMessage(1581);

    private ClassDiagramEditModel diagramModel;
    /**
     * Groups the action works on; they are read here, copied into the options and used to collect
     * dependencies.
     */
    private List cycles;// list<Group>

    public CycleDiagramAction(ClassDiagramEditModel diagramModel,
            List cycles/* list<group> */) {
        // The label and image are set before the null checks, and either null argument then fails
        // with a NullPointerException carrying its own message.
        super(DEFAULT_LABEL);
        setImageDescriptor(DiagramImages.dependenceDiagramOn);
        this.diagramModel = diagramModel;
        this.cycles = cycles;
        if (diagramModel == null) {
            throw new NullPointerException("Diagram is null!");
        }
        if (cycles == null) {
            throw new NullPointerException("No cycle selected.");
        }
    }

    /**
     * The options are built even when no Java element is found, and are then discarded.
     */
    public void run() {
        ClassDiagramOptions options = createOptions();
        IJavaElement element = findJavaElement();
        if (element != null) {
            UMLDiagramUI.openDiagram(element, options);
        }
    }

    /**
     * Starts from copyClassOptions of the diagram's own options and applies the cycle settings on
     * top of that result.
     */
    private ClassDiagramOptions createOptions() {
        ClassDiagramOptions options = DiagramOptionsFactory
                .copyClassOptions(diagramModel.getOptions2());
        List<EObject> newGroupElements = new ArrayList();

        // group option.
        newGroupElements.addAll(EcoreUtil.copyAll(cycles));

        // EcoreUtil.copyAll makes deep copies of the groups, so the list passed to the constructor
        // is not itself added to the new options.
        options.getMetaPackageConfigurations().addAll(newGroupElements);
        // init connection options.
        initOptions(options);
        // Visibility level 4 and the eDepend description are fixed values; interactive mode is
        // switched on only when the source model reports isValid2.
        options.setVisibilityLevel(4);
        if (diagramModel.isValid2()) {
            options.setInteractive(true);
        }
        options.setDescription("eDepend");
        // Show-all is forced off, whatever value the copied options carried.
        options.setShowAll(false);
        return options;
    }

    /**
     * A HashSet gathers the members of all groups, so an element found in several groups is hidden
     * only once. The groups list is presized to the dependency count and gets one computed name
     * per dependency.
     */
    private void initOptions(ClassDiagramOptions options) {
        Set elements = new HashSet();
        IProject project = diagramModel.getProject();
        // Dependencies are collected for all cycle groups together, within the diagram's project.
        Collection dependencies = GroupUtils.collectDependencies(project,
                cycles);
        // group elements in the cycle
        for (Iterator iter = cycles.iterator(); iter.hasNext();) {
            // Each entry must be a Group, or this cast throws ClassCastException.
            Group element = (Group) iter.next();
            elements.addAll(element.getElements());
        }
        EList groups = new BasicEList(dependencies.size());
        // need to resolve the dependency group.
        for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
            Object dependency = iter.next();
            // Each dependency is resolved against the project, and the result of computeName is
            // added unchanged.
            Object element = DiagramNameHelper.getModelLoader()
                    .computeName(project, dependency);
            groups.add(element);
        }
        // The set is copied into a BasicEList, so the hidden elements keep no particular order.
        options.setHiddenElements(new BasicEList(elements));
        options.setGroups(groups);
    }

    /**
     * Only a UML Package layout element is looked up, by its simple name, in the project. Any
     * other element yields null, and then run opens nothing.
     */
    private IJavaElement findJavaElement() {
        IProject project = this.diagramModel.getProject();
        Object element = diagramModel.getLayout().getElement();
        if (element instanceof org.eclipse.uml2.uml.Package) {
            return UMLJavaBridge.findPackage(project,
                    ((org.eclipse.uml2.uml.Package) element).getName());
        }
        return null;
    }

}
