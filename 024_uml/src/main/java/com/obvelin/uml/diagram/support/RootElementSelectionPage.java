/*
 * Wizard page that lets the user pick the semantic element that becomes the diagram root. It shows
 * the resource holding the wizard's current root as a tree, preselects that root, and writes the
 * chosen EObject back into the wizard on each selection change. The page is complete only when a
 * root is set and ViewService has a provider that can create a diagram of the default type for it.
 * Otherwise an error message is shown.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.part.ProjectsNewDiagramFileWizard;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RootElementSelectionPage extends WizardPage implements
        ISelectionChangedListener {
    final ProjectsNewDiagramFileWizard wizard;

    public RootElementSelectionPage(ProjectsNewDiagramFileWizard project) {
        super("Select diagram root element");
        wizard = project;
        setTitle("Diagram root element");
        setDescription("Select semantic model element to be depicted on diagram");
    }

    public void createControl(Composite parent) {
        initializeDialogUnits(parent);
        Composite mainGroup = new Composite(parent, SWT.NONE);
        mainGroup.setLayout(new GridLayout());
        mainGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL));
        mainGroup.setFont(parent.getFont());
        setControl(mainGroup);
        createElementTree(mainGroup);
        // The preselected root is validated once here, because the listener added in
        // createElementTree does not fire for the initial selection.
        setPageComplete(isPageValid());
    }

    private void createElementTree(Composite parent) {
        Composite group = new Composite(parent, SWT.NONE);
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL));
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        group.setLayout(layout);

        Label label = new Label(group, SWT.NONE);
        label.setText("Select diagram root element:");
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

        // SWT.SINGLE allows at most one selected element, which matches the single-element check
        // in selectionChanged.
        TreeViewer treeViewer = new TreeViewer(group, SWT.SINGLE
                | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
        // The 300-pixel hints give the tree a starting size, and GRAB_VERTICAL lets it take any
        // extra height.
        data.heightHint = 300;
        data.widthHint = 300;
        treeViewer.getTree().setLayoutData(data);
        // Content and labels come from the plugin's adapter factory, so the tree shows the model
        // through its item providers.
        treeViewer
                .setContentProvider(new AdapterFactoryContentProvider(
                        ProjectsDiagramEditorPlugin.getInstance()
                                .getAdapterFactory()));
        treeViewer
                .setLabelProvider(new AdapterFactoryLabelProvider(
                        ProjectsDiagramEditorPlugin.getInstance()
                                .getAdapterFactory()));
        // The tree's input is the whole resource of the current root, not just the root, so any
        // element in that resource can be chosen.
        treeViewer.setInput(ProjectsNewDiagramFileWizard
                .getDiagramRoot(wizard).eResource());
        treeViewer.setSelection(new StructuredSelection(
                ProjectsNewDiagramFileWizard.getDiagramRoot(wizard)));
        // The listener is registered after setSelection, so the initial selection does not call
        // selectionChanged.
        treeViewer.addSelectionChangedListener(this);
    }

    public void selectionChanged(SelectionChangedEvent event) {
        // The root is cleared first, so an empty selection, several elements or a non-EObject
        // leaves it null and the page invalid.
        ProjectsNewDiagramFileWizard.setDiagramRoot(wizard, null);
        if (event.getSelection() instanceof IStructuredSelection) {
            IStructuredSelection selection = (IStructuredSelection) event
                    .getSelection();
            if (selection.size() == 1) {
                Object selectedObject = selection.getFirstElement();
                // Tree items may be wrappers or feature-map entries from the item providers; both
                // are unwrapped, wrapper first, to reach the model object.
                if (selectedObject instanceof IWrapperItemProvider) {
                    selectedObject = ((IWrapperItemProvider) selectedObject)
                            .getValue();
                }
                if (selectedObject instanceof FeatureMap.Entry) {
                    selectedObject = ((FeatureMap.Entry) selectedObject)
                            .getValue();
                }
                if (selectedObject != null
                        && selectedObject instanceof EObject) {
                    ProjectsNewDiagramFileWizard.setDiagramRoot(wizard,
                            (EObject) selectedObject);
                }
            }
        }
        setPageComplete(isPageValid());
    }

    private boolean isPageValid() {
        if (ProjectsNewDiagramFileWizard.getDiagramRoot(wizard) == null) {
            setErrorMessage("No diagram root element selected");
            return false;
        }
        ViewService viewService = ViewService.getInstance();
        // The root counts as valid when some view provider accepts creating a diagram of
        // DiagramEditPart.defaultName for it; a false answer marks the page invalid.
        boolean valid = viewService
                .provides(new CreateDiagramViewOperation(
                        new EObjectAdapter(ProjectsNewDiagramFileWizard.getDiagramRoot(wizard)),
                        DiagramEditPart.defaultName,
                        ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT));
        // A null message clears any error left by an earlier invalid selection.
        setErrorMessage(valid ? null
                : "Invalid diagram root element was selected");
        return valid;
    }
}
