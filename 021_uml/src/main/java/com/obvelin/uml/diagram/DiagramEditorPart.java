/*
 * Extends a viewport viewer with diagram actions. Each of the four export actions runs only when
 * HiddenLicenseManager.isFeatureEnable reports its feature number as enabled. Printing picks
 * printer data and opens a preview whose bounds come from the layer manager. Reveal and scrolling
 * adjust the viewport. The print job is named after the diagram's file, which is found through the
 * first child of the root edit part.
 */
package com.obvelin.uml.diagram;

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

public class DiagramEditorPart extends ViewportGraphicalViewer {

	/**
	 * A failed check returns without any message. The methods for features 5, 6 and 7 repeat this
	 * pattern, each with its own exporter.
	 */
	public void runFeatureThree() {
		if (HiddenLicenseManager.isFeatureEnable(
				LicenseFeatures.PRODUCT_ID, 3, true) == false) {
			return;
		} else {
			JpgExporter.INSTANCE.export(this);
		}
	}

	public void runFeatureFive() {
		if (HiddenLicenseManager.isFeatureEnable(LicenseFeatures.PRODUCT_ID,
				5, true) == false) {
			return;
		} else {
			ImageExporter.INSTANCE.export(this);
		}
	}

	public void runFeatureSix() {
		if (HiddenLicenseManager.isFeatureEnable(LicenseFeatures.PRODUCT_ID,
				6, true) == false) {
			return;
		} else {
			WmfExporter.instance.export(this);
		}
	}

	public void runFeatureSeven() {
		if (HiddenLicenseManager.isFeatureEnable(LicenseFeatures.PRODUCT_ID,
				7, true) == false) {
			return;
		} else {
			SvgExporter.INSTANCE.export(this);
		}
	}

	public LayerManager getLayerManager() {
		return super.getLayerManager();
	}

	public void printDiagram() {
		PrinterData[] pds = DiagramTypes.getPrinterDataList();
		PrinterData data = null;
		// Without a known printer the user is asked to pick one.
		if (pds.length == 0) {
			PrintDialogWrapper printDialog = new PrintDialogWrapper(UMLPlugin
					.getShell());
			data = printDialog.openDialog();
			// A null result from the dialog ends printing.
			if (data == null) {
				return;
			}
		}
		else {
			// When printer data is stored, the first entry is used and no dialog is shown.
			data = pds[0];
		}

		if (data != null) {
			DiagramTypes diagramTypes = new DiagramTypes(data);

			DiagramBoundsCalculator boundsCalculator = new DiagramBoundsCalculator(
					getLayerManager(), diagramTypes);

			PrintPreviewDialog printDiagramOperation = new PrintPreviewDialog(UMLPlugin.getShell(),
					boundsCalculator);
			printDiagramOperation.setPrintSource(boundsCalculator);
			printDiagramOperation.setJobName(getDiagramFileName());

			printDiagramOperation.open();

			// The calculator is disposed as soon as open returns.
			boundsCalculator.dispose();
		}
	}

	/**
	 * Returns the file name of the diagram resource.
	 * 
	 * @return the diagram file name
	 */
	public String getDiagramFileName() {
		// Requires the root to have at least one child and the first child to be an
		// AbstractDiagramEditPart2; otherwise get or the cast throws.
		AbstractDiagramEditPart2 diagramEditPart = (AbstractDiagramEditPart2) getRootEditPart()
				.getChildren().get(0);
		DiagramEditModel diagramModel = (DiagramEditModel) diagramEditPart
				.getModel();
		return ResourceUtil.getFile(diagramModel.eResource())
				.getLocation().lastSegment();
	}

	public void reveal(EditPart part) {

		// Connections are never revealed.
		if (((GraphicalEditPart) part).getFigure() instanceof Connection) {
			return;
		}

		super.reveal(part);
	}

	public void scrollViewportBy(int x, int y) {
		Viewport viewport = getViewport();
		Point p = viewport.getViewLocation();
		// The view moves by the given deltas: a view at (100, 40) scrolled by (20, -10) ends at
		// (120, 30).
		viewport.setViewLocation(p.x + x, p.y + y);
	}

	public DiagramZoomManager getDiagramEditModel() {
		// The root edit part must be a DiagramRootEditPart, or the cast fails.
		return ((DiagramRootEditPart) getRootEditPart()).getZoomManager();
	}

}
