/*
 * Lets the user set the zoom and page margins of a diagram page model, preview one tile of the
 * paged output, and print or export it. Spinners and the zoom control report every edit back to
 * this dialog, which copies all their values into the page model and re-renders the preview and
 * thumbnail images. Clicks on the preview pick which tile is shown, and single-tile export writes
 * that same tile offset. The page model and both images belong to the dialog and are disposed on
 * close, or when a printer choice replaces the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.dialogs.NumericSpinner;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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

public class PrintSetupDialog extends Dialog implements PropertyChangeListener {

	/**
	 * Fixed size at which the thumbnail is always rendered, returned by getThumbnailSize.
	 */
	private static final Dimension defaultSize = new Dimension(500, 500);

	// a fallback size if we cannot determine the dimensions of
	// our preview label
	private static final Dimension fallbackSize = new Dimension(300, 300);

	private Button actualSizeButton;
	private Button printButton;
	private Button revertButton;
	private Button saveButton;

	// the backing model of this dialog
	private DiagramOverview pageModel;

	private Label thumbnailLabel;
	private Label previewLabel;

	private NumericSpinner topSpinner;
	private NumericSpinner bottomSpinner;
	private NumericSpinner leftSpinner;
	private NumericSpinner rightSpinner;
	private FloatSpinner zoomSlider;

	// remembers the current logical offset our the table
	// preview
	private Point previewOffset = new Point(0, 0);

	// filename for image file export
	private String fileName;
	/**
	 * Images shown in the two labels. Each is disposed before refreshPreview replaces it and again
	 * in close, so only one of each is live at a time.
	 */
	private Image thumbnailImage;
	private Image previewImage;

	private Button restoreZoomButton;
	/**
	 * Holds the fit-to-page zoom last computed by refreshPreview, not the slider's current value.
	 * restoreZoom and the disabled-feature branch in createDialogArea read it.
	 */
	private float zoomLevel;

	/**
	 * Feature check taken once in the constructor. It disables the zoom control and the restore
	 * button, while the restore and actual-size handlers check again on each click.
	 */
	private boolean featureEnabled = true;

	public PrintSetupDialog(Shell parent, DiagramOverview pageModel) {
		super(parent);
		this.pageModel = pageModel;
		featureEnabled = HiddenLicenseManager.isFeatureEnable(
				DiagramKind.instance, 9, true);
	}

	/**
	 * Needs the shell to exist, so it only works once the dialog has been created;
	 * createDialogArea calls it.
	 */
	public void setDialogTitle(String label) {
		getShell().setText(label);
	}

	/**
	 * A four-column grid puts each label beside its spinner, two pairs per row. Each spinner
	 * starts from the page model's current margin, cannot go below zero, and reports its changes
	 * to this dialog's propertyChange.
	 */
	public void createMarginGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setText(Messages.getMessage(665));

		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		group.setLayout(layout);

		new Label(group, SWT.LEFT).setText(Messages.getMessage(666));

		topSpinner = new NumericSpinner(group, SWT.NONE);
		topSpinner.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		topSpinner.setMinimum(0);
		topSpinner.setValue(pageModel.getTopMargin());
		topSpinner.addChangeListener(this);

		new Label(group, SWT.LEFT).setText(Messages.getMessage(667));

		bottomSpinner = new NumericSpinner(group, SWT.NONE);
		bottomSpinner.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		bottomSpinner.setMinimum(0);
		bottomSpinner.setValue(pageModel.getBottomMargin());
		bottomSpinner.addChangeListener(this);

		new Label(group, SWT.LEFT).setText(Messages.getMessage(668));

		leftSpinner = new NumericSpinner(group, SWT.NONE);
		leftSpinner.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		leftSpinner.setMinimum(0);
		leftSpinner.setValue(pageModel.getLeftMargin());
		leftSpinner.addChangeListener(this);

		new Label(group, SWT.LEFT).setText(Messages.getMessage(669));

		rightSpinner = new NumericSpinner(group, SWT.NONE);
		rightSpinner.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		rightSpinner.setMinimum(0);
		rightSpinner.setValue(pageModel.getRightMargin());
		rightSpinner.addChangeListener(this);
	}

	/**
	 * Stacks zoom, margins, action buttons and preview in one column; this order is the visual
	 * order from top to bottom.
	 */
	public void createSettingsArea(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		container.setLayout(layout);

		createZoomGroup(container);
		createMarginGroup(container);
		createActionButtons(container);
		createPreviewGroup(container);
	}

	/**
	 * Every button here runs the same action on selection and on default selection, so a click and
	 * Enter on a focused button behave alike.
	 */
	public void createActionButtons(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		RowLayout layout = new RowLayout();
		layout.spacing = 10;
		container.setLayout(layout);

		printButton = new Button(container, SWT.NONE);
		printButton.setText(Messages.getMessage(670));
		printButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				printDocument();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				printDocument();
			}
		});

		revertButton = new Button(container, SWT.NONE);
		revertButton.setText(Messages.getMessage(671));
		revertButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				revertSettings();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				revertSettings();
			}
		});

		saveButton = new Button(container, SWT.NONE);
		saveButton.setText(Messages.getMessage(672));
		saveButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				saveSettings();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				saveSettings();
			}
		});

	}

	/**
	 * Does nothing when the print dialog returns no printer data. Otherwise it builds a new page
	 * model on the same layer manager for the chosen printer and disposes the old model before
	 * dropping it. pushSettings then copies the dialog's current zoom and margins into the new
	 * model, so the user's edits carry over.
	 */
	public void printDocument() {

		PrintDialogWrapper printDialog = new PrintDialogWrapper(UMLPlugin.getActiveShell());
		PrinterData printerData = printDialog.openDialog();
		if (printerData != null) {
			PrinterWrapper printer = new PrinterWrapper(printerData);
			DiagramOverview newModel = new DiagramOverview(pageModel
					.getLayerManager(), printer);

			// dispose old page model and replace it with a new
			// one reflecting the users choice
			pageModel.dispose();
			pageModel = newModel;
			pushSettings();
		}
	}

	/**
	 * Stores the zoom and the four spinner values in plugin preferences. revertSettings reads back
	 * the same five keys into the same fields, so the two round-trip.
	 */
	public void saveSettings() {
		UMLPreferences.setZoomLevel(zoomSlider.getValue());
		UMLPreferences.setGridOriginX(topSpinner.getValue());
		UMLPreferences.setGridOriginY(bottomSpinner.getValue());
		UMLPreferences.setGridStepX(leftSpinner.getValue());
		UMLPreferences.setGridStepY(rightSpinner.getValue());
	}

	/**
	 * Applies the stored values both to the page model and to the controls. The closing
	 * pushSettings copies the controls back into the model and redraws the preview.
	 */
	public void revertSettings() {
		float zoomLevel = UMLPreferences.getZoomLevel();
		int topMargin = UMLPreferences.getGridOriginX();
		int bottomMargin = UMLPreferences.getGridOriginY();
		int leftMargin = UMLPreferences.getGridStepX();
		int rightMargin = UMLPreferences.getGridStepY();
		pageModel.setZoom(zoomLevel);
		pageModel.setTopMargin(topMargin);
		pageModel.setBottomMargin(bottomMargin);
		pageModel.setLeftMargin(leftMargin);
		pageModel.setRightMargin(rightMargin);
		zoomSlider.setValue(zoomLevel);
		topSpinner.setValue(topMargin);
		bottomSpinner.setValue(bottomMargin);
		leftSpinner.setValue(leftMargin);
		rightSpinner.setValue(rightMargin);
		pushSettings();
	}

	/**
	 * The FillLayout makes the preview label fill the group, so the size that getPreviewSize reads
	 * follows the dialog's size.
	 */
	public void createPreviewGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setLayout(new FillLayout(SWT.VERTICAL));
		group.setText(Messages.getMessage(673));

		previewLabel = new Label(group, SWT.BORDER);
		// Both mouse up and double click select a tile, so a double click reaches
		// handleCanvasClick more than once. The offset check there keeps the repeats from
		// redrawing.
		previewLabel.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				handleCanvasClick(e.x, e.y);
			}

			@Override
			public void mouseDown(MouseEvent e) {
			}

			@Override
			public void mouseUp(MouseEvent e) {
				handleCanvasClick(e.x, e.y);
			}
		});
	}

	/**
	 * Asks the page model which tile lies under the point at the preview's current size. A null
	 * result means there is no tile there and the view stays as it is. An unchanged offset is
	 * skipped so both images are not rebuilt for nothing.
	 */
	public void handleCanvasClick(int x, int y) {
		Point offset = pageModel.getTileAt(getPreviewSize(), x, y);
		if (offset == null) {
			return;
		}

		if (!previewOffset.equals(offset)) {
			previewOffset = offset;
			refreshPreview();
		}
	}

	public void createZoomGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 1;
		group.setLayout(groupLayout);
		group.setText(Messages.getMessage(435));

		Composite sliderContainer = new Composite(group, SWT.NONE);
		sliderContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout sliderLayout = new GridLayout();
		sliderLayout.numColumns = 2;
		sliderContainer.setLayout(sliderLayout);

		new Label(sliderContainer, SWT.LEFT).setText(Messages.getMessage(674));

		zoomSlider = new FloatSpinner(sliderContainer, SWT.NONE);
		zoomSlider.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The first refreshPreview replaces this increment with one fortieth of the fit zoom; for
		// example, a fit zoom of 2.0 gives steps of 0.05.
		zoomSlider.setMinimum(0.05f);
		zoomSlider.setIncrement(0.05f);
		zoomSlider.setValue(pageModel.getZoom());
		zoomSlider.addPropertyChangeListener2(this);
		zoomSlider.setEnabled(featureEnabled);

		Composite buttonContainer = new Composite(group, SWT.NONE);
		buttonContainer.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		RowLayout rowLayout = new RowLayout();
		rowLayout.spacing = 10;
		buttonContainer.setLayout(rowLayout);

		restoreZoomButton = new Button(buttonContainer, SWT.NONE);
		restoreZoomButton.setText(Messages.getMessage(433));
		restoreZoomButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				restoreZoom();
			}

			// Moves the slider to the fit-to-page zoom saved by the last refreshPreview, and only
			// when the feature check passes at click time.
			public void restoreZoom() {

				if (HiddenLicenseManager.isFeatureEnable(
						DiagramKind.instance, 9, true)) {
					zoomSlider.setValue(zoomLevel);
				}
			};

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				restoreZoom();
			}

		});

		actualSizeButton = new Button(buttonContainer, SWT.NONE);
		actualSizeButton.setText(Messages.getMessage(675));
		actualSizeButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setActualSize();
			}

			// Sets 100% zoom, under the same per-click feature check as restoreZoom.
			public void setActualSize() {
				if (HiddenLicenseManager.isFeatureEnable(
						DiagramKind.instance, 9, true)) {
					zoomSlider.setValue(1.0f);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				setActualSize();
			}
		});
	}

	/**
	 * Holds the thumbnail together with the grid toggle and export button. thumbnailLabel is
	 * created here, so this method must run before the first refreshPreview.
	 */
	public void createOptionsGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		group.setText(Messages.getMessage(676));

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		group.setLayout(layout);

		thumbnailLabel = new Label(group, SWT.BORDER);

		Composite checkContainer = new Composite(group, SWT.NONE);
		RowLayout rowLayout = new RowLayout();
		rowLayout.spacing = 10;
		checkContainer.setLayout(rowLayout);
		checkContainer.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

		Button gridVisible = new Button(checkContainer, SWT.CHECK);
		gridVisible.setText(Messages.getMessage(677));
		gridVisible.setSelection(pageModel.isGridVisible());
		gridVisible.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				onSelectionToggled(e);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				onSelectionToggled(e);
			}
		});

		Button exportButton = new Button(checkContainer, SWT.NONE);
		exportButton.setText(Messages.getMessage(678));
		exportButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				exportToFile();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				exportToFile();
			}
		});
	}

	/**
	 * Writes only the tile now shown in the preview, at previewOffset, to fileName. It returns
	 * silently when the feature check fails.
	 */
	public void exportToFile() {
		if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				8, false)) {
			return;
		}
		pageModel.exportTile(previewOffset, fileName);
	}

	/**
	 * When the check fails, the method returns before super.okPressed, so the dialog stays open
	 * and nothing is exported. Otherwise every tile is written to fileName before the dialog
	 * closes.
	 */
	@Override
	public void okPressed() {
		if (!HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				8, false)) {
			return;
		}
		pageModel.exportAllTiles(fileName);
		super.okPressed();
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, Messages.getMessage(679), true);
		createButton(parent, IDialogConstants.CANCEL_ID, Messages
				.getMessage(680), false);
	}

	public void onSelectionToggled(SelectionEvent e) {
		// The check box is the event source, so its selection state is the new grid visibility.
		boolean isGridVisible = ((Button) e.widget).getSelection();
		pageModel.setGridVisible(isGridVisible);
		refreshPreview();
	}

	/**
	 * Order matters here. The title needs the shell, and refreshPreview needs both the preview
	 * label from createSettingsArea and the thumbnail label from createOptionsGroup.
	 * refreshPreview also fills zoomLevel, which the block below relies on.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		setDialogTitle(Messages.getMessage(438));

		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);

		createSettingsArea(composite);
		createOptionsGroup(composite);
		refreshPreview();

		// Without the feature, the zoom is capped at 100%: the slider takes the fit zoom when it
		// is below 1.0, and 1.0 otherwise. For example, a fit zoom of 0.6 stays 0.6, and 1.8
		// becomes 1.0.
		if (!featureEnabled) {
			restoreZoomButton.setEnabled(false);
			if (zoomLevel < 1.0f)
				zoomSlider.setValue(zoomLevel);
			else
				zoomSlider.setValue(1.0f);
		}
		return composite;
	}

	/**
	 * Before layout the label can report a zero width or height. In that case 300x300 is used, so
	 * tile lookup and rendering still get a usable size.
	 */
	public Dimension getPreviewSize() {
		Point previewLabelSize = previewLabel.getSize();
		if (previewLabelSize.x == 0 || previewLabelSize.y == 0) {
			return fallbackSize;
		}

		return new Dimension(previewLabelSize.x, previewLabelSize.y);
	}

	/**
	 * Any change from any spinner or the zoom control pushes all five values, not only the one
	 * that changed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		pushSettings();
	}

	// pushes settings edited inside this dialog into the page
	// model
	private void pushSettings() {
		pageModel.setTopMargin(topSpinner.getValue());
		pageModel.setBottomMargin(bottomSpinner.getValue());
		pageModel.setLeftMargin(leftSpinner.getValue());
		pageModel.setRightMargin(rightSpinner.getValue());
		pageModel.setZoom(zoomSlider.getValue());
		refreshPreview();
	}

	/**
	 * The increment follows the fit zoom, so each step stays proportional to the page. Old images
	 * are disposed before new ones are made. Preview and thumbnail both use previewOffset, so they
	 * show the same tile.
	 */
	private void refreshPreview() {
		zoomLevel = pageModel.getFitZoom();
		zoomSlider.setIncrement(zoomLevel / 40);
		if (thumbnailImage != null)
			thumbnailImage.dispose();
		if (previewImage != null)
			previewImage.dispose();
		previewImage = pageModel.createPageImage(getPreviewSize(),
				previewOffset);
		thumbnailImage = pageModel.createPreviewImage(getThumbnailSize(),
				previewOffset);
		previewLabel.setImage(previewImage);
		thumbnailLabel.setImage(thumbnailImage);
	}

	public Dimension getThumbnailSize() {
		return defaultSize;
	}

	/**
	 * super.close runs first, so the widgets are gone before the model and the images they
	 * displayed are disposed.
	 */
	@Override
	public boolean close() {
		boolean retVal = super.close();
		pageModel.dispose();
		if (thumbnailImage != null)
			thumbnailImage.dispose();
		if (previewImage != null)
			previewImage.dispose();
		return retVal;
	}

	/**
	 * Only swaps the reference: nothing is disposed or redrawn here. The preview updates on the
	 * next settings change or tile click.
	 */
	public void setPageModel(DiagramOverview pageModel) {
		this.pageModel = pageModel;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
