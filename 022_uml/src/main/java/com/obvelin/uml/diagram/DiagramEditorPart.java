/*
 * Graphical diagram viewer that adds license-gated save actions, printing, view scrolling and
 * access to the zoom manager. Each gated method runs a singleton's save on this viewer only when
 * HiddenLicenseManager reports the numbered feature of DiagramKind.instance as enabled; otherwise
 * it does nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.printing.PrinterData;

public class DiagramEditorPart extends UMLGraphicalViewer {
	/**
	 * Export image.
	 */
	public void exportImage() {
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 3, true)) {
			JpgDiagramExporter.INSTANCE.save(this);
		}
	}

	/**
	 * Align elements.
	 */
	public void alignElements() {
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 5, true)) {
			AlignAction.INSTANCE.save(this);
		}
	}

	/**
	 * Toggle grid.
	 */
	public void toggleGrid() {
		// Saves through WmfExporter when feature 6 is enabled.
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 6, true)) {
			WmfExporter.instance.save(this);
		}
	}

	/**
	 * Zoom to fit.
	 */
	public void zoomToFit() {
		// Saves through SvgFileSaveHandler when feature 7 is enabled.
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 7, true)) {
			SvgFileSaveHandler.INSTANCE.save(this);
		}
	}

	@Override
	public LayerManager getLayerManager() {
		return super.getLayerManager();
	}

	/**
	 * Print diagram.
	 */
	public void printDiagram() {
		// Uses the first listed printer when there is one; with none it asks through a dialog, and
		// cancelling returns. The page model is disposed once the setup dialog's open returns.
		PrinterData[] printers = PrinterWrapper.listPrinters();
		PrinterData data = null;
		if (printers.length == 0) {
			// if there are no local printers, prompt a printer selection
			// dialog
			PrintDialogWrapper dwrapper = new PrintDialogWrapper(UMLPlugin.getActiveShell());
			data = dwrapper.openDialog();
			if (data == null) {
				return;
			}
		} else {
			data = printers[0];
		}
		if (data != null) { // if user didn't cancel printer

			PrinterWrapper wrapper = new PrinterWrapper(data);
			DiagramOverview page = new DiagramOverview(getLayerManager(),
					wrapper);
			PrintSetupDialog dialog = new PrintSetupDialog(UMLPlugin
					.getActiveShell(), page);
			dialog.setPageModel(page);
			dialog.setFileName(getFileName());
			dialog.open();
			page.dispose();
		}
	}

	/**
	 * Expects the root edit part's first child to be the diagram edit part, and returns the last
	 * segment of its resource file's location, i.e. the bare file name.
	 */
	public String getFileName() {
		AbstractDiagramEditPart diagramEditPart = (AbstractDiagramEditPart) getRootEditPart()
				.getChildren().get(0);
		DiagramEditModel diagramEditModel = (DiagramEditModel) diagramEditPart
				.getModel();
		return ResourceUtil.getFile(diagramEditModel.eResource()).getLocation().lastSegment();
	}

	@Override
	public void reveal(EditPart part) {
		// Connection figures are never revealed, so selecting a wire does not scroll the view.
		if (((GraphicalEditPart) part).getFigure() instanceof Connection) {
			return;
		}
		super.reveal(part);
	}

	/**
	 * Example: view at (100,50) with scrollViewBy(20,-10) moves to (120,40).
	 */
	public void scrollViewBy(int dx, int dy) {
		Viewport vp = getViewport();
		Point p = vp.getViewLocation();
		vp.setViewLocation(p.x + dx, p.y + dy);
	}

	/**
	 * Return the zoom manager to control the zooming of this rootEditPart.
	 * 
	 * @return DiagramZoomManager
	 */
	public DiagramZoomManager getZoomManager() {
		DiagramRootEditPart root = (DiagramRootEditPart) getRootEditPart();
		return root.getDiagramZoomManager();
	}
}
