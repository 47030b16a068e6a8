/*
 * Outline tree for ClassDiagramEditor. Once its controls exist, it hands its tree viewer to the
 * editor's treeViewer field, fills it with the edit model's children, and adds drag and drop and a
 * thumbnail of the diagram canvas. It also attaches the editor's tree refresher to the edit
 * model's resource; dispose removes that link and clears the editor's outlinePage.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.ClassDiagramLabelProvider;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;
import com.obvelin.uml.dialogs.DiagramOutlinePage3;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * outlinePage which is shown in the outlineView
 */
public class ClassDiagramOutlinePage extends DiagramOutlinePage3 {

    public final ClassDiagramEditor outerEditor;

    public ClassDiagramOutlinePage(ClassDiagramEditor classDiagramEditor) {
        outerEditor = classDiagramEditor;
    }

    @Override
    public void afterCreateControls() {
        // The editor uses this field in reloadModel, selectionChanged and its tree refresher, so
        // it must be set before anything else here.
        outerEditor.treeViewer = getTreeViewer();
        outerEditor.treeViewer.addSelectionChangedListener(this);
        outerEditor.treeViewer
                .setContentProvider(new SchemaTreeContentProvider());
        outerEditor.treeViewer.setLabelProvider(new ClassDiagramLabelProvider(
                this));

        EList models = outerEditor.getEditModel().getChildEditModels();

        if (models != null) {
            outerEditor.treeViewer.setInput(models);

        }

        // The refresher is attached only when isModified (isEnabled) is true; dispose tests the
        // same condition before removing it.
        if (ClassDiagramEditor.isModified(outerEditor)) {
            ClassDiagramEditor.getEditModel(outerEditor).eResource().eAdapters().add(
                    ClassDiagramEditor.getTreeRefresher(outerEditor));
        }
        outerEditor.addDragAndDropSupport(outerEditor.treeViewer);

        // Default no node is selected. The object selection is from GEF Graph.
        List nothing = new ArrayList();
        // The tree starts with nothing selected; selection arrives from the diagram through the
        // editor's selectionChanged.
        outerEditor.treeViewer
                .setSelection(new StructuredSelection(nothing), true);

        connectThumbnail(outerEditor, ClassDiagramEditor
                .getFigureCanvas(outerEditor));
    }

    @Override
    public TreeViewer createTreeViewer(Composite parent) {
        return new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
    }

    @Override
    public void makeContributions(IMenuManager menuManager,
            IToolBarManager toolBarManager,
            IStatusLineManager statusLineManager) {
        super.makeContributions(menuManager, toolBarManager, statusLineManager);
        // The status line manager is stored on the editor.
        outerEditor.statusLineManager = statusLineManager;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Clearing the field makes the editor's getOutlinePage build a new page the next time it
        // is asked.
        outerEditor.outlinePage = null;
        if (ClassDiagramEditor.isModified(outerEditor)) {
            ClassDiagramEditor.getEditModel(outerEditor)
                    .eResource().eAdapters().remove(
                            ClassDiagramEditor.getTreeRefresher(outerEditor));
        }
    }

}
