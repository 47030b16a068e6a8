/*
 * Builds an SWT form for a board's grid, snap, origin, grid size, ruler, unit and guide settings,
 * fills it from the edit model's Board, and returns the current widget values through its getters.
 * createControl must run before refresh or any getter, because those read the widgets it creates.
 * refresh reads the Board and writes a default origin or grid size back into it when that value is
 * null, then enables or disables every control from the model's read-only flag. The selection
 * listeners attached to the widgets take no action, so callers read the edited values on demand
 * through the getters.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BoardDefaults;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * A panel that allows the editing of the basic properties of the board.
 */
public class BoardPropertiesPanel {

	/**
	 * Source of the Board shown in the form; when null, createControl skips refresh, and
	 * isReadOnly would dereference it if called.
	 */
	protected DiagramEditModel model;
	protected GraphicalViewer viewer;
	protected Button gridCheck;
	protected Button snapCheck;
	/**
	 * Spinner pairs edited in the position and size groups; getOrigin and getSize combine them
	 * into one value each.
	 */
	protected NumericSpinner originX;
	protected NumericSpinner originY;
	protected NumericSpinner width;
	protected NumericSpinner height;
	protected Button rulersCheck;
	protected Button guidesCheck;
	/**
	 * getUnit passes this combo's selection index to RulerUnit.get, so the item order set in
	 * createControl decides which unit each index yields.
	 */
	protected Combo unitCombo;

	public BoardPropertiesPanel(GraphicalViewer viewer, DiagramEditModel model) {
		super();
		this.viewer = viewer;
		this.model = model;
	}

	/**
	 * Creates and returns the SWT control for the properties panel under the
	 * given composite.
	 * 
	 * @param parent
	 *            the parent control
	 * @return the new control
	 */
	public Control createControl(Composite parent, int mode) {
		// Lays the widgets out top to bottom in a single-column grid: grid and snap checks, a row
		// with the position and size groups, the rulers check, the unit row, then the guides
		// check.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		gridCheck = new Button(container, SWT.CHECK);
		gridCheck.addSelectionListener(new GridCheckListener(this));
		gridCheck.setText(Messages.getString(1082));
		snapCheck = new Button(container, SWT.CHECK);
		snapCheck.addSelectionListener(new SnapCheckListener(this));
		snapCheck.setText(Messages.getString(1370));

		// Two columns with a 20 pixel side margin place the position and size groups side by side,
		// indented under the check boxes.
		Composite spinnerComp = new Composite(container, SWT.NONE);
		spinnerComp
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 20;
		layout.numColumns = 2;
		spinnerComp.setLayout(layout);

		Group position = new Group(spinnerComp, SWT.NONE);
		position.setText(Messages.getString(1083));
		position.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout posLayout = new GridLayout();
		posLayout.numColumns = 2;
		position.setLayout(posLayout);

		Label originXLabel = new Label(position, SWT.NONE);
		originXLabel.setText(Messages.getString(1084));

		originX = new NumericSpinner(position, SWT.NONE);
		originX.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label originYLabel = new Label(position, SWT.NONE);
		originYLabel.setText(Messages.getString(1085));

		originY = new NumericSpinner(position, SWT.NONE);
		originY.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Group size = new Group(spinnerComp, SWT.NONE);
		size.setText(Messages.getString(1086));
		size.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout sizeLayout = new GridLayout();
		sizeLayout.numColumns = 2;
		size.setLayout(sizeLayout);

		Label widthLabel = new Label(size, SWT.NONE);
		widthLabel.setText(Messages.getString(1087));

		width = new NumericSpinner(size, SWT.NONE);
		width.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label heightLabel = new Label(size, SWT.NONE);
		heightLabel.setText(Messages.getString(1088));

		height = new NumericSpinner(size, SWT.NONE);
		height.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		rulersCheck = new Button(container, SWT.CHECK);
		rulersCheck.addSelectionListener(new RulersCheckListener(this));
		rulersCheck.setText(Messages.getString(1089));

		Composite unitComp = new Composite(container, SWT.NONE);
		unitComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout1 = new GridLayout();
		layout1.marginWidth = 20;
		layout1.numColumns = 2;
		unitComp.setLayout(layout1);
		Label unitLabel = new Label(unitComp, SWT.NONE);
		unitLabel.setText(Messages.getString(1090));

		// READ_ONLY limits the user to the three listed unit names.
		unitCombo = new Combo(unitComp, SWT.READ_ONLY);
		unitCombo.addSelectionListener(new UnitComboListener(this));
		unitCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Inches, centimetres, pixels: this order fixes the index-to-unit mapping used by getUnit.
		unitCombo
				.setItems(new String[] { RulerUnit.INCHES_LITERAL.getName(),
						RulerUnit.CENTIMETERS_LITERAL.getName(), RulerUnit.PIXELS_LITERAL.getName() });

		guidesCheck = new Button(container, SWT.CHECK);
		guidesCheck.addSelectionListener(new GuidesCheckListener(this));
		guidesCheck.setText(Messages.getString(1091));

		// Without a model the widgets keep their initial values: boxes unchecked and spinners
		// unset.
		if (model != null)
			refresh();
		return container;
	}

	/**
	 * Copies the board's settings into the widgets; it may also change the board by storing
	 * default values, and it needs the widgets from createControl.
	 */
	protected void refresh() {
		Board board = model.getBoard();
		gridCheck.setSelection(board.isGridVisible());
		snapCheck.setSelection(board.isSnapToGrid());

		Point origin = board.getOrigin();
		// A null origin is replaced by the default and stored on the board, so the board and the
		// spinners agree afterwards.
		if (origin == null) {
			origin = BoardDefaults.defaultOrigin();
			board.setOrigin(origin);
		}
		originX.setValue(origin.x);
		originY.setValue(origin.y);

		Dimension size = board.getGridSize();
		// Same default-and-store step as the origin, applied to the grid size.
		if (size == null) {
			size = BoardDefaults.defaultSize();
			board.setGridSize(size);
		}
		width.setValue(size.width);
		height.setValue(size.height);

		rulersCheck.setSelection(board.isRulerVisible());
		guidesCheck.setSelection(board.isGuideVisible());

		// Selects the unit by its display name, the same names loaded into the combo.
		unitCombo.setText(board.getRulerUnit().getName());

		// All controls share one enabled flag, so a read-only model leaves the form visible but
		// not editable.
		boolean enable = !isReadOnly();

		gridCheck.setEnabled(enable);
		snapCheck.setEnabled(enable);
		originX.setEnabled(enable);
		originY.setEnabled(enable);
		width.setEnabled(enable);
		height.setEnabled(enable);
		unitCombo.setEnabled(enable);
		rulersCheck.setEnabled(enable);
		guidesCheck.setEnabled(enable);
	}

	protected boolean isReadOnly() {
		return model.isReadOnly();
	}

	/**
	 * Built fresh from the spinners on each call, so it reflects edits not yet applied to the
	 * board.
	 */
	public Point getOrigin() {
		return new Point(originX.getValue(), originY.getValue());
	}

	public Dimension getSize() {
		return new Dimension(width.getValue(), height.getValue());
	}

	/**
	 * Items 0, 1 and 2 are the three units; with no selection SWT returns -1, which is passed to
	 * RulerUnit.get unchanged.
	 */
	public RulerUnit getUnit() {
		return RulerUnit.get(unitCombo.getSelectionIndex());

	}

	/**
	 * These return check box states, not the board's stored flags.
	 */
	public boolean isGridEnabled() {
		return gridCheck.getSelection();
	}

	public boolean isSnapEnabled() {
		return snapCheck.getSelection();
	}

	public boolean isRulersVisible() {
		return rulersCheck.getSelection();
	}

	public boolean isGuidesVisible() {
		return guidesCheck.getSelection();
	}

}
