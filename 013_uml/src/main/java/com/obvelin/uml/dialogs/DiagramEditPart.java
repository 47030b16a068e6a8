package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.printing.PrinterData;

/**
 * Viewer adding license-gated image export, printing, scrolling and connection-aware reveal.
 */
public class DiagramEditPart extends ViewportGraphicalViewer {

    /** Install grid. */
    public void installGrid() {
        // Exports as JPEG when feature 3 is enabled; the next three methods likewise export PNG,
        // WMF and SVG for features 5, 6 and 7.
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
                3, true)) {
            JpegExportFormat.INSTANCE.export(this);
        }
    }

    /** Install snap to geometry. */
    public void installSnap() {
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
                5, true)) {
            PngExportFormat.INSTANCE.export(this);
        }
    }

    /** Install ruler. */
    public void installRuler() {
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
                6, true)) {
            WmfExportFormat.INSTANCE.export(this);
        }
    }

    /** Install printing. */
    public void installPrinting() {
        if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
                7, true)) {
            SvgExportFormat.INSTANCE.export(this);
        }
    }

    /**
     * Get LayerManager.
     * 
     * @return LayerManager
     */
    @Override
    public LayerManager getLayerManager() {
        return super.getLayerManager();
    }

    /**
     * Display print dialog and print a diagram.
     */
    public void printDiagram() {
        PrinterData[] list = PrinterWrapper.getPrinterList();
        PrinterData printerData = null;
        // With no printers listed, the user picks one in a dialog and cancelling ends here;
        // otherwise the first listed printer is used without asking.
        if (list.length == 0) {
            PrintDialogWrapper dialog = new PrintDialogWrapper(
                    UMLPlugin.getShell());
            printerData = dialog.open();
            if (printerData == null) {
                return;
            }
        } else {
            printerData = list[0];
        }
        if (printerData != null) {
            PrinterWrapper printer = new PrinterWrapper(printerData);
            PrintLayout printLayout = new PrintLayout(getLayerManager(), printer);
            PageSetupDialog printDialog = new PageSetupDialog(UMLPlugin.getShell(), printLayout);
            printDialog.setPreview(printLayout);
            printDialog.setPrinterName(getFileName());
            printDialog.open();
            // The layout is disposed once the page setup dialog has closed.
            printLayout.dispose();
        }
    }

    /**
     * Get file name of the active diagram.
     * 
     * @return file name
     */
    public String getFileName() {
        // Requires the root's first child to exist, to have a DiagramEditModel model, and to have
        // a resource found in the workspace.
        DiagramEditModel model = (DiagramEditModel) (((EditPart) getRootEditPart()
                .getChildren().get(0))).getModel();
        IFile file = (IFile) DiagramResourceHelper.findWorkspaceResource(model.eResource());
        return file.getLocation().lastSegment();
    }

    @Override
    public void reveal(EditPart part) {
        // Connections are never scrolled into view; other parts are revealed as usual.
        if ((((GraphicalEditPart) part).getFigure()) instanceof Connection) {
            return;
        }
        super.reveal(part);
    }

    /**
     * Scrolls the view.
     * 
     * @param dx
     *            the horizontal scroll offset
     * @param dy
     *            the vertical scroll offset
     */
    public void scrollBy(int dx, int dy) {
        Viewport viewport = getViewport();
        Point loc = viewport.getViewLocation();
        // The offsets are added to the current location: a view at (100, 40) scrolled by 10, -5
        // moves to (110, 35).
        viewport.setViewLocation(loc.x + dx, loc.y + dy);
    }

    /**
     * Get the zoom manager of the root edit part.
     * 
     * @return DiagramZoomManager
     */
    public DiagramZoomManager getDiagramModel() {
        return ((DiagramRootEditPart) getRootEditPart()).getZoom();
    }

}
