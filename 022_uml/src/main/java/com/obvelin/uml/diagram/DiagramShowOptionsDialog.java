/*
 * Shows a dialog where the user picks which connection decorations are shown, and which scope and
 * filter text limit a diagram's elements. On each open, settings is copied from the model and the
 * controls are filled from it. The wire flags go back into settings after every check-box change
 * and again on OK, while the scope and filter text go back only on OK. Opening either shows the
 * dialog under a busy indicator, or opens it without blocking and applies OK at once.
 * createDefaultSettings takes its starting values from the preferences, not from the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireShowOption;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * The show option dialog of a diagram.
 */
public class DiagramShowOptionsDialog extends DiagramOptionsDialogBase
		implements SelectionListener {
	/** whether the dialog is opened with a busy indicator */
	private boolean busyOnOpen = preferences.isShowAll();

	/** labels button */
	private Button labelsButton;

	/** arrows button */
	private Button arrowsButton;

	/** role */
	private Button roleButton;

	/** scope combo */
	private Combo scopeCombo;

	/** filter control */
	private FilterControl filterControl;

	/** first label name */
	private static final String scopeLabelFirst = Messages.getMessage(862);

	/** first index */
	private static final int scopeIndexFirst = 0;

	/** second label name */
	private static final String scopeLabelSecond = Messages.getMessage(936);

	/** second index */
	private static final int scopeIndexSecond = 1;

	/** default label name */
	private static final String scopeLabelDefault = Messages.getMessage(937);

	/** default scope index */
	private static final int scopeIndexDefault = 2;

	/**
	 * Constructor.
	 * 
	 * @param model
	 *            model
	 */
	public DiagramShowOptionsDialog(DiagramEditModel model) {
		super(model);
	}

	/**
	 * <code>createDefaultSettings</code> create default settings.
	 * 
	 * @return default settings
	 */
	@Override
	public AbstractSearchModel createDefaultSettings() {
		// The defaults take level, visibility level and scope from the preferences, so they do not
		// depend on the diagram model.
		AbstractSearchModel model = new AbstractSearchModel(preferences
				.getLevel(), preferences.getVisibilityLevel(), preferences
				.getShowScope());
		return model;
	}

	/**
	 * <code>open</code> open.
	 * 
	 * @return return code
	 */
	@Override
	public int open() {
		// settings are reassigned from the model on every open, before either opening path runs.
		settings = copyOf(model);
		// busyOnOpen was read from the preferences once, when the dialog was constructed; a later
		// change to that preference does not reach a dialog already built.
		if (busyOnOpen) {
			BusyIndicator.showWhile(null, new Runnable() {
				public void run() {
					openInternal(DiagramShowOptionsDialog.this);
				}
			});
			return getReturnCode();
		} else {
			// Without the busy option the dialog opens without blocking, and okPressed runs at
			// once to copy the freshly filled controls back into settings; this path always
			// returns 0.
			setBlockOnOpen(false);
			openDialog();
			okPressed();
		}
		return 0;
	}

	/**
	 * <code>createDialogArea</code>
	 * 
	 * @param parent
	 *            parent container
	 * @return result
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Control result = super.createDialogArea(parent);
		// The base class builds the dialog area first, and the wire and scope groups are added to
		// what it returns, which must be a Composite for the cast to hold.
		buildContents((Composite) result);
		return result;
	}

	/**
	 * <code>buildContents</code> build contents.
	 * 
	 * @param parent
	 *            parent container
	 */
	public void buildContents(Composite parent) {
		createWireOptionsGroup(parent);
		createScopeGroup(parent);
	}

	/**
	 * <code>createWireOptionsGroup</code> create wire options group.
	 * 
	 * @param parent
	 *            parent container
	 */
	private void createWireOptionsGroup(Composite parent) {
		Group maxScheme = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		maxScheme.setLayoutData(data);
		int columns = 3;
		GridLayout layout = new GridLayout();
		layout.numColumns = columns;
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		maxScheme.setLayout(layout);
		maxScheme.setText(Messages.getMessage(331));
		// flags is the wire option bit set held in settings; each check box starts from the
		// WireShowOption test that matches it.
		int flags = settings.getPriority();
		labelsButton = new Button(maxScheme, SWT.CHECK);
		labelsButton.setSelection(WireShowOption.includesAssociation(flags));
		labelsButton.setText(Messages.getMessage(642));
		data = new GridData(GridData.FILL_HORIZONTAL);
		labelsButton.setLayoutData(data);
		arrowsButton = new Button(maxScheme, SWT.CHECK);
		arrowsButton.setSelection(WireShowOption.includesInheritance(flags));
		arrowsButton.setText(Messages.getMessage(643));
		data = new GridData(GridData.FILL_HORIZONTAL);
		arrowsButton.setLayoutData(data);
		roleButton = new Button(maxScheme, SWT.CHECK);
		roleButton.setSelection(WireShowOption.includesAssociation(flags));
		roleButton.setText(Messages.getMessage(641));
		data = new GridData(GridData.FILL_HORIZONTAL);
		roleButton.setLayoutData(data);
		// This second setSelection replaces the one made above, so the role box starts from the
		// dependance test of flags.
		roleButton.setSelection(WireShowOption.includesDependance(flags));
		// When neither dependency option is on in UMLPreferences, the role box is cleared and
		// disabled, whatever flags said.
		if (!UMLPreferences.isDependencyOption6()
				&& !UMLPreferences.isDependencyOption7()) {
			roleButton.setSelection(false);
			roleButton.setEnabled(false);
		}
		labelsButton.addSelectionListener(this);
		arrowsButton.addSelectionListener(this);
		roleButton.addSelectionListener(this);
		// Writing the starting state back at once makes settings match the boxes before any click;
		// for example, labels and arrows checked with role disabled give 2 | 1 = 3.
		saveWireOptions();
	}

	/**
	 * <code>createScopeGroup</code> create scope group.
	 * 
	 * @param parent
	 *            parent container
	 */
	private void createScopeGroup(Composite parent) {
		Group maxScheme = new Group(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		maxScheme.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		maxScheme.setLayout(layout);
		maxScheme.setText(Messages.getMessage(1000));
		Composite comp = new Composite(maxScheme, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		comp.setLayoutData(data);
		layout = new GridLayout();
		layout.numColumns = 2;
		comp.setLayout(layout);
		Label l = new Label(comp, SWT.NONE);
		l.setText(Messages.getMessage(844));
		scopeCombo = new Combo(comp, SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		scopeCombo.setLayoutData(data);
		scopeCombo.setItems(new String[] { scopeLabelFirst, scopeLabelSecond,
				scopeLabelDefault });
		// The stored scope value picks the combo entry: 2 shows the first label, 3 the second, and
		// any other value the default label.
		switch (settings.getScope().getValue()) {
		case 2:
			TextFieldUtil.setComboValue(scopeCombo, scopeLabelFirst);
			break;
		case 3:
			TextFieldUtil.setComboValue(scopeCombo, scopeLabelSecond);
			break;
		default:
			TextFieldUtil.setComboValue(scopeCombo, scopeLabelDefault);
		}
		comp = new Composite(maxScheme, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		comp.setLayoutData(data);
		layout = new GridLayout();
		layout.numColumns = 2;
		comp.setLayout(layout);
		l = new Label(comp, SWT.NONE);
		l.setText(Messages.getMessage(938));
		filterControl = new FilterControl(comp, SWT.NONE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		filterControl.setLayoutData(data);
		filterControl.setFilterIndex(-1);
		filterControl.setFilterText(settings.getFilter());
	}

	/**
	 * <code>saveWireOptions</code> save wire options.
	 */
	private void saveWireOptions() {
		// Builds the bit set from the boxes: labels add 2, arrows 1 and role 4, so labels plus
		// role gives 6 and all three give 7. settings is written only when the result differs from
		// getPriority, and then through setDepth.
		int wireflags = 0;
		if (labelsButton.getSelection()) {
			wireflags |= 2;
		}
		if (arrowsButton.getSelection()) {
			wireflags |= 1;
		}
		if (roleButton.getSelection()) {
			wireflags |= 4;
		}
		if (settings.getPriority() != wireflags) {
			settings.setDepth(wireflags);
		}
	}

	/**
	 * <code>saveScopeOption</code> save scope options.
	 */
	private void saveScopeOption() {
		settings.setFilter(filterControl.getFilterText());
		// The combo index maps back to a ShowScope: 0 gives inPackage, 1 gives inProject, and 2 or
		// no selection (-1) gives all.
		switch (scopeCombo.getSelectionIndex()) {
		case scopeIndexFirst:
			settings.setScope(ShowScope.inPackage);
			break;
		case scopeIndexSecond:
			settings.setScope(ShowScope.inProject);
			break;
		default:
			settings.setScope(ShowScope.all);
		}
	}

	/**
	 * <code>okPressed</code> when ok pressed.
	 */
	@Override
	public void okPressed() {
		// Both save steps read the controls, so they run before the base class handles OK.
		saveWireOptions();
		saveScopeOption();
		super.okPressed();
	}

	/**
	 * <code>widgetSelected</code> when widget selected.
	 * 
	 * @param e
	 *            event
	 */
	public void widgetSelected(SelectionEvent e) {
		// Every click on one of the three check boxes recomputes the wire flags, so settings
		// follow the boxes while the dialog is open.
		saveWireOptions();
	}

	/**
	 * <code>widgetDefaultSelected</code> when default widget selected.
	 * 
	 * @param e
	 *            event
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		saveWireOptions();
	}

	/**
	 * <code>openInternal</code> open internal.
	 * 
	 * @param dialog
	 *            dialog
	 */
	public static void openInternal(DiagramShowOptionsDialog dialog) {
		((CheckedTreeDialog) dialog).openDialog();
	}
}
