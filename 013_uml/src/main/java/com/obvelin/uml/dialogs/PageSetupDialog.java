/*
 * Edits the scale and four margins of a PrintLayout in a page setup and print dialog and shows a
 * rendered preview. Spinner changes arrive through propertyChange, which copies all values into
 * the layout and calls refreshPreview to recompute the fit scale and render both preview images
 * again. Clicking the page image selects a cell that both the preview and single-page printing
 * use. Small listener classes forward button clicks to the protected methods here. The dialog owns
 * the layout and the two images, disposes them in close, and disposes any it replaces; printing
 * and zoom changes depend on license feature checks.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PageSetupDialog extends Dialog implements PropertyChangeListener {

	/**
	 * Fixed size asked for when the ruler image in the print options group is rendered.
	 */
	private static final Dimension DEFAULT_SIZE = new Dimension(500, 500);

	/**
	 * Used as the preview size while the page label still has a zero width or height, as it does
	 * before the dialog is laid out.
	 */
	private static final Dimension FALLBACK_SIZE = new Dimension(300, 300);

	/**
	 * Layout being previewed and printed; it is disposed on close and when setupPrinter replaces
	 * it.
	 */
	private PrintLayout preview;

	private Label pageLabel;

	private Label rulerLabel;

	private Image pageImage;

	private Image rulerImage;

	private NumericSpinner leftMargin;

	private NumericSpinner rightMargin;

	private NumericSpinner topMargin;

	private NumericSpinner bottomMargin;

	private Button currentZoomButton;

	private Button hundredPercentButton;

	private Button printerSetupButton;

	private Button restoreButton;

	private Button saveButton;

	/**
	 * Package-visible so the zoom button listeners can set it directly.
	 */
	FloatSpinner zoomControl;

	/**
	 * Page cell chosen by clicking the preview; it starts at (0,0) and is passed to rendering and
	 * to single-page printing.
	 */
	private Point selectedPoint;

	private java.lang.String printerName;

	/**
	 * Fit scale from the last refreshPreview; package-visible so CurrentZoomListener can copy it
	 * into zoomControl.
	 */
	float zoom;

	/**
	 * Read once at construction and used only to enable or disable the zoom controls here; the
	 * zoom listeners check the license again on their own.
	 */
	private boolean featureEnabled = true;

	public PageSetupDialog(Shell shell, PrintLayout printLayout) {
		super(shell);
		selectedPoint = new Point(0, 0);
		preview = printLayout;
		// licensed feature 9 allows changing the zoom
		featureEnabled = HiddenLicenseManager.isFeatureEnable(
				DiagramKind.instance, 9, true);
	}

	public void setTitle(java.lang.String s) {
		getShell().setText(s);
	}

	protected void createMarginGroup(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(griddata);
		group.setText(Messages.getString(665));
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 4;
		group.setLayout(gridlayout);
		Label label = new Label(group, SWT.LEFT);
		label.setText(Messages.getString(666));
		leftMargin = new NumericSpinner(group, SWT.NONE);
		leftMargin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		leftMargin.setMinimum(0);
		// Each spinner is paired with one layout margin, here the top margin, and
		// pushValuesToModel and loadPreferences use the same pairing.
		leftMargin.setValue(preview.getMarginTop());
		// Any spinner change reaches propertyChange, which pushes every value to the layout, not
		// just the one that changed.
		leftMargin.addChangeListener(this);
		label = new Label(group, SWT.LEFT);
		label.setText(Messages.getString(667));
		rightMargin = new NumericSpinner(group, SWT.NONE);
		rightMargin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		rightMargin.setMinimum(0);
		rightMargin.setValue(preview.getMarginBottom());
		rightMargin.addChangeListener(this);
		label = new Label(group, SWT.LEFT);
		label.setText(Messages.getString(668));
		topMargin = new NumericSpinner(group, SWT.NONE);
		topMargin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		topMargin.setMinimum(0);
		topMargin.setValue(preview.getMarginLeft());
		topMargin.addChangeListener(this);
		label = new Label(group, SWT.LEFT);
		label.setText(Messages.getString(669));
		bottomMargin = new NumericSpinner(group, SWT.NONE);
		bottomMargin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		bottomMargin.setMinimum(0);
		bottomMargin.setValue(preview.getMarginRight());
		bottomMargin.addChangeListener(this);
	}

	protected void createPreviewPage(Composite composite) {
		Composite composite2 = new Composite(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		composite2.setLayoutData(griddata);
		Composite composite1 = composite2;
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 1;
		composite1.setLayout(gridlayout);
		// The groups are stacked in this order in a one-column grid.
		createScaleGroup(composite1);
		createMarginGroup(composite1);
		createPreferenceButtons(composite1);
		createPreviewCanvas(composite1);
	}

	protected void createPreferenceButtons(Composite composite) {
		Composite composite1 = new Composite(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.HORIZONTAL_ALIGN_END);
		composite1.setLayoutData(griddata);
		RowLayout rowlayout = new RowLayout();
		rowlayout.spacing = 10;
		composite1.setLayout(rowlayout);
		printerSetupButton = new Button(composite1, SWT.NONE);
		printerSetupButton.setText(Messages.getString(670));
		printerSetupButton
				.addSelectionListener(new PrinterSetupListener(this));
		restoreButton = new Button(composite1, SWT.NONE);
		restoreButton.setText(Messages.getString(671));
		restoreButton.addSelectionListener(new RestorePrefsListener(this));
		saveButton = new Button(composite1, SWT.NONE);
		saveButton.setText(Messages.getString(672));
		saveButton.addSelectionListener(new SavePrefsListener(this));
	}

	protected void setupPrinter() {
		PrintDialogWrapper printDialog = new PrintDialogWrapper(
				UMLPlugin.getActiveShell());
		// A null result leaves the current layout and preview untouched.
		PrinterData printerData = printDialog.open();
		if (printerData != null) {
			PrinterWrapper printer = new PrinterWrapper(printerData);
			// The new layout reuses the old layout's layer manager together with the newly chosen
			// printer.
			PrintLayout printLayout = new PrintLayout(preview
					.getLayerManager(), printer);
			// The old layout is disposed before it is replaced; pushValuesToModel then copies the
			// current spinner values into the new layout and redraws.
			preview.dispose();
			preview = printLayout;

			pushValuesToModel();
		}
	}

	protected void savePreferences() {
		// The scale is stored as the print scale that loadPreferences reads back.
		UMLPreferences.setPrintScale(zoomControl.getValue());
		UMLPreferences.setGridOriginX(leftMargin.getValue());
		UMLPreferences.setGridOriginY(rightMargin.getValue());
		UMLPreferences.setGridStepX(topMargin.getValue());
		UMLPreferences.setGridStepY(bottomMargin.getValue());
	}

	protected void loadPreferences() {
		float f = UMLPreferences.getPrintScale();
		int i = UMLPreferences.getPrintMarginTop();
		int j = UMLPreferences.getPrintMarginBottom();
		int k = UMLPreferences.getPrintMarginLeft();
		int l = UMLPreferences.getPrintMarginRight();
		// Values go to both the layout and the spinners; pushValuesToModel then reads the spinners
		// back into the layout and redraws the preview.
		preview.setScale(f);
		preview.setMarginTop(i);
		preview.setMarginBottom(j);
		preview.setMarginLeft(k);
		preview.setMarginRight(l);
		zoomControl.setValue(f);
		leftMargin.setValue(i);
		rightMargin.setValue(j);
		topMargin.setValue(k);
		bottomMargin.setValue(l);
		pushValuesToModel();
	}

	protected void createPreviewCanvas(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(griddata);
		FillLayout filllayout = new FillLayout(SWT.VERTICAL);
		group.setLayout(filllayout);
		group.setText(Messages.getString(673));
		pageLabel = new Label(group, SWT.BORDER);
		// Clicks on the preview image select a page cell through handleMouseClick.
		pageLabel.addMouseListener(new PreviewMouseListener(this));
	}

	protected void handleMouseClick(int i, int j) {
		// A null cell, or the cell that is already selected, leaves the selection as it is and
		// skips the redraw.
		Point point = preview.locateCell(getPreviewSize(), i, j);
		if (point != null && !selectedPoint.equals(point)) {
			selectedPoint = point;
			refreshPreview();
		}
	}

	protected void createScaleGroup(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(griddata);
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 1;
		group.setLayout(gridlayout);
		group.setText(Messages.getString(435));
		Composite composite1 = new Composite(group, SWT.NONE);
		griddata = new GridData(GridData.FILL_BOTH);
		composite1.setLayoutData(griddata);
		gridlayout = new GridLayout();
		gridlayout.numColumns = 2;
		composite1.setLayout(gridlayout);
		Label label = new Label(composite1, SWT.LEFT);
		label.setText(Messages.getString(674));
		zoomControl = new FloatSpinner(composite1, SWT.NONE);
		griddata = new GridData(GridData.FILL_BOTH);
		zoomControl.setLayoutData(griddata);
		// Starts with a minimum and step of 0.05; refreshPreview later replaces the step with one
		// fortieth of the fit scale.
		zoomControl.setMinimum(0.05F);
		zoomControl.setIncrement(0.05F);
		zoomControl.setValue(preview.getScale());
		zoomControl.addChangeListener(this);
		// When the feature is off the spinner is still created and filled, only disabled.
		zoomControl.setEnabled(featureEnabled);
		Composite composite2 = new Composite(group, SWT.NONE);
		griddata = new GridData(GridData.HORIZONTAL_ALIGN_END);
		composite2.setLayoutData(griddata);
		RowLayout rowlayout = new RowLayout();
		rowlayout.spacing = 10;
		composite2.setLayout(rowlayout);
		currentZoomButton = new Button(composite2, SWT.NONE);
		currentZoomButton.setText(Messages.getString(433));
		currentZoomButton.addSelectionListener(new CurrentZoomListener(this));
		hundredPercentButton = new Button(composite2, SWT.NONE);
		hundredPercentButton.setText(Messages.getString(675));
		hundredPercentButton
				.addSelectionListener(new HundredPercentListener(this));
	}

	protected void createPrintOptions(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		group.setLayoutData(griddata);
		group.setText(Messages.getString(676));
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 1;
		group.setLayout(gridlayout);
		rulerLabel = new Label(group, SWT.BORDER);
		Composite composite1 = new Composite(group, SWT.NONE);
		RowLayout rowlayout = new RowLayout();
		rowlayout.spacing = 10;
		composite1.setLayout(rowlayout);
		composite1.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		Button button = new Button(composite1, SWT.CHECK);
		button.setText(Messages.getString(677));
		// The checkbox starts from the layout's current grid visibility.
		button.setSelection(preview.isGridVisible());
		button.addSelectionListener(new OptionToggleListener(this));
		Button button1 = new Button(composite1, SWT.NONE);
		button1.setText(Messages.getString(678));
		button1.addSelectionListener(new ApplyListener(this));
	}

	protected void applyPrintSettings() {
		// printing requires licensed feature 8
		if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 8,
				false))
			return;
		// Prints only the selected cell to printerName, which stays null unless setPrinterName was
		// called.
		preview.printPage(selectedPoint, printerName);
	}

	@Override
	protected void okPressed() {
		// Without feature 8, OK returns early and the dialog stays open, because super.okPressed
		// is skipped.
		if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 8,
				false))
			return;
		// All pages are printed before the dialog closes, and close then disposes the layout.
		preview.printAll(printerName);
		super.okPressed();
	}

	@Override
	protected void createButtonsForButtonBar(Composite composite) {
		// The OK id routes the first button to okPressed.
		createButton(composite, IDialogConstants.OK_ID, Messages.getString(679), true);
		createButton(composite, IDialogConstants.CANCEL_ID, Messages.getString(680), false);
	}

	protected void onOptionToggled(SelectionEvent event) {
		// In this class only the grid checkbox has this listener, so the event widget is that
		// button.
		boolean flag = ((Button) event.widget).getSelection();
		preview.setGridVisible(flag);
		refreshPreview();
	}

	@Override
	protected Control createDialogArea(Composite composite) {
		setTitle(Messages.getString(438));
		Composite composite2 = (Composite) super.createDialogArea(composite);
		GridData griddata = new GridData(GridData.FILL_BOTH);
		composite2.setLayoutData(griddata);
		Composite composite1 = composite2;
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 3;
		composite1.setLayout(gridlayout);
		createPreviewPage(composite1);
		createPrintOptions(composite1);
		// The first preview is rendered only once both groups exist, since refreshPreview uses the
		// page label, the ruler label and the zoom spinner.
		refreshPreview();
		// This check comes after refreshPreview so that zoom holds the fit scale: with the feature
		// off the spinner shows the fit scale when it is below 1.0 and 1.0 otherwise, so a fit of
		// 0.6 shows 0.6 and a fit of 1.4 shows 1.0.
		if (!featureEnabled) {
			currentZoomButton.setEnabled(false);
			if (zoom < 1.0F)
				zoomControl.setValue(zoom);
			else
				zoomControl.setValue(1.0F);
		}
		return composite1;
	}

	public Dimension getPreviewSize() {
		Point point = pageLabel.getSize();
		// If either dimension is zero the 300 by 300 fallback is used; otherwise the label's
		// current pixel size is used.
		if (point.x == 0 || point.y == 0) {
			return FALLBACK_SIZE;
		} else {
			return new Dimension(point.x, point.y);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		pushValuesToModel();
	}

	private void pushValuesToModel() {
		preview.setMarginTop(leftMargin.getValue());
		preview.setMarginBottom(rightMargin.getValue());
		preview.setMarginLeft(topMargin.getValue());
		preview.setMarginRight(bottomMargin.getValue());
		// The scale is set after the margins, and refreshPreview then reads the fit scale from the
		// updated layout.
		preview.setScale(zoomControl.getValue());
		refreshPreview();
	}

	private void refreshPreview() {
		// Refreshing the fit scale each time keeps zoom current for CurrentZoomListener; the
		// spinner step becomes a fortieth of it, so a fit of 0.8 gives a step of 0.02.
		zoom = preview.getFitScale();
		zoomControl.setIncrement(zoom / 40F);
		// The previous images are disposed before new ones are rendered, because each refresh
		// creates new native images.
		if (rulerImage != null)
			rulerImage.dispose();
		if (pageImage != null)
			pageImage.dispose();
		pageImage = preview.renderCellImage(getPreviewSize(), selectedPoint);
		rulerImage = preview.renderScaledImage(getRulerSize(), selectedPoint);
		pageLabel.setImage(pageImage);
		rulerLabel.setImage(rulerImage);
	}

	protected Dimension getRulerSize() {
		return DEFAULT_SIZE;
	}

	@Override
	public boolean close() {
		// The superclass close runs first, then the layout and images are released; the result of
		// super.close is returned unchanged.
		boolean flag = super.close();
		preview.dispose();
		if (rulerImage != null)
			rulerImage.dispose();
		if (pageImage != null)
			pageImage.dispose();
		return flag;
	}

	public void setPreview(PrintLayout printLayout) {
		// The previous layout is not disposed here, so the caller remains responsible for it.
		preview = printLayout;
	}

	public java.lang.String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(java.lang.String s) {
		printerName = s;
	}
}
