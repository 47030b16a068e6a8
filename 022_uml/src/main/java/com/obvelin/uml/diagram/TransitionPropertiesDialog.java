/*
 * Dialog for editing a transition's name, trigger, guard and effect, placed on its own tab ahead
 * of the tabs the wire dialog base adds. The four text fields write through to the string fields
 * on each edit, and the name, trigger and guard edits rerun validateInput, which enables OK and
 * sets the error message. Validation applies only when the constructor given the existing values
 * was used. setValues records the original triple that may match an existing one, so the
 * transition being edited does not clash with itself.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class TransitionPropertiesDialog extends WireRouterDialog {

	private String title;

	private String message;

	private String name = "";

	private String trigger = "";

	private String guard = "";

	private String effect = "";

	/**
	 * Empty by default, so the duplicate loop runs zero times. The second constructor replaces
	 * them with arrays read at the same index, so existingTriggers and existingGuards need at
	 * least as many entries as existingNames.
	 */
	private String existingNames[] = new String[0];

	private String existingTriggers[] = new String[0];

	private String existingGuards[] = new String[0];

	/**
	 * The triple that counts as unchanged; only setValues sets it, so without that call it is
	 * three empty strings.
	 */
	private String originalName = "";

	private String originalTrigger = "";

	private String originalGuard = "";

	/**
	 * True only for the constructor that takes the existing arrays; when false, validateInput just
	 * enables OK.
	 */
	private boolean checkDuplicates;

	public TransitionPropertiesDialog(Shell parent, String title, String message) {
		super(parent);
		// Adds resizing to whatever shell style the base dialog uses.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.title = title;
		this.message = message;
		this.existingNames = new String[0];
		this.existingTriggers = new String[0];
		this.existingGuards = new String[0];
		this.checkDuplicates = false;
	}

	public TransitionPropertiesDialog(Shell parent, String title, String message, String existingNames[], String existingTriggers[], String existingGuards[]) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.title = title;
		this.message = message;
		this.existingNames = existingNames;
		this.existingTriggers = existingTriggers;
		this.existingGuards = existingGuards;
		this.checkDuplicates = true;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	public Control createButtonBar(Composite parent) {
		Control buttons = super.createButtonBar(parent);
		// The buttons exist only after super.createButtonBar. validateInput sets the OK state and
		// error message from the start.
		validateInput();
		getShell().setText(Messages.getMessage(868));
		return buttons;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite control = (Composite) super.createDialogArea(parent);
		setTitle(title);
		setMessage(message);
		return control;
	}

	public void setEditModel(WireEditModel model) {
		super.setEditModel(model);
		TransitionEditModel em = (TransitionEditModel) model;
		setEffect(em.getTrigger());
		setTrigger(em.getGuard());
		setGuard(em.getAction());
		setName(em.getEvent());
	}

	/**
	 * The transition tab is created first, so it comes before the tabs added by the base class.
	 */
	public void createTabs(TabFolder parent) {
		createRouterTab(parent);
		super.createTabs(parent);
	}

	private void createRouterTab(TabFolder parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		composite.setLayout(gl);
		TabItem item = new TabItem(parent, SWT.NONE);
		item.setText(Messages.getMessage(54));
		item.setControl(composite);

		item.setImage(DiagramImages
				.getImage(DiagramImages.transitionIcon));
		// NAME FIELD
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages.getMessage(713));
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.widthHint = 150;
		nameLabel.setLayoutData(labelData);

		nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		// Each field is filled before its listener is attached, so loading the initial value does
		// not run validateInput.
		nameText.setText(getName());
		nameText.setFocus();
		GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
		nameData.widthHint = 250;
		nameText.setLayoutData(nameData);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setName(nameText.getText());
				validateInput();
			}
		});
		// TRIGGER FIELD
		Label triggerLabel = new Label(composite, SWT.NONE);
		triggerLabel.setText(Messages.getMessage(714));
		GridData triggerLabelData = new GridData(
				GridData.FILL_HORIZONTAL);
		triggerLabelData.widthHint = 150;
		triggerLabel.setLayoutData(triggerLabelData);

		triggerText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		triggerText.setText(getTrigger());
		GridData triggerData = new GridData(GridData.FILL_HORIZONTAL);
		triggerData.widthHint = 250;
		triggerText.setLayoutData(triggerData);
		triggerText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setTrigger(triggerText.getText());
				validateInput();
			}
		});
		// GUARD FIELD
		Label guardLabel = new Label(composite, SWT.NONE);
		guardLabel.setText(Messages.getMessage(715));
		GridData guardLabelData = new GridData(GridData.FILL_HORIZONTAL);
		guardLabelData.widthHint = 150;
		guardLabel.setLayoutData(guardLabelData);

		guardText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		guardText.setText(getGuard());
		GridData guardData = new GridData(GridData.FILL_HORIZONTAL);
		guardData.widthHint = 250;
		guardText.setLayoutData(guardData);
		guardText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setGuard(guardText.getText());
				validateInput();
			}
		});
		// END GUARD FIELD
		// EFFECT FIELD
		Label effectLabel = new Label(composite, SWT.NONE);
		effectLabel.setText(Messages.getMessage(716));
		GridData effectLabelData = new GridData(GridData.FILL_HORIZONTAL);
		effectLabelData.widthHint = 150;
		effectLabel.setLayoutData(effectLabelData);

		effectText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		effectText.setText(getEffect());
		GridData effectData = new GridData(GridData.FILL_HORIZONTAL);
		effectData.widthHint = 250;
		effectText.setLayoutData(effectData);
		// Effect edits are stored but not validated, since the effect is not part of the checked
		// triple.
		effectText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setEffect(effectText.getText());
			}
		});
		// END EFFECT FIELD
		nameText.setEditable(!isLocked());
		triggerText.setEditable(!isLocked());
		guardText.setEditable(!isLocked());
		effectText.setEditable(!isLocked());
	}

	/**
	 * The getters turn null into an empty string, so the equals calls in validateInput never run
	 * on a null trigger or guard.
	 */
	public String getName() {
		return name == null ? "" : name;
	}

	public String getTrigger() {
		return trigger == null ? "" : trigger;
	}

	public String getGuard() {
		return guard == null ? "" : guard;
	}

	public String getEffect() {
		return effect == null ? "" : effect;
	}

	public void setName(String n) {
		name = n;
	}

	public void setTrigger(String t) {
		trigger = t;
	}

	public void setGuard(String g) {
		guard = g;
	}

	public void setEffect(String e) {
		effect = e;
	}

	/**
	 * Name, trigger and guard become both the current and the original values; the original
	 * trigger and guard are stored through the getters, so a null is kept as an empty string.
	 */
	public void setValues(String n, String t, String g, String e) {
		name = n;
		trigger = t;
		guard = g;
		effect = e;
		originalName = n;
		originalTrigger = getTrigger();
		originalGuard = getGuard();
	}

	private Text nameText;

	private Text triggerText;

	private Text guardText;

	private Text effectText;

	/**
	 * When checking is on, the name must be non-empty. The name, trigger and guard triple must
	 * also match no existing triple, unless it equals the original. A null trigger or guard
	 * counts as empty.
	 */
	private void validateInput() {
		if (checkDuplicates == false) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		} else {
			boolean success = true;
			String errorMessage = null;
			if (name != null && !name.equals("")) {
				boolean matchFound = false;
				// The unchanged test does not depend on i, so an unchanged triple never counts as
				// a match. Example: existing a, t, empty and original b, empty, empty; typing name
				// a with trigger t gives a match, so OK is disabled and the duplicate message is
				// shown.
				for (int i = 0; i < existingNames.length && matchFound == false; i++) {
					if (!(name.equals(originalName)
							&& getTrigger().equals(originalTrigger) && getGuard()
							.equals(originalGuard))) {
						if (name.equals(existingNames[i])
								&& getTrigger().equals(existingTriggers[i])
								&& getGuard().equals(existingGuards[i])) {
							matchFound = true;
							success = false;
							// The message is filled from the raw trigger and guard fields rather
							// than the getters.
							errorMessage = Messages.getFormattedMessage(981, name, trigger, guard);
						}
					}
				}
			} else {
				// An empty or null name fails regardless of the duplicate arrays.
				success = false;
				errorMessage = Messages.getMessage(577);
			}

			// Reached from createButtonBar or a listener, after the OK button exists; before
			// super.createButtonBar, getButton would return null.
			getButton(IDialogConstants.OK_ID).setEnabled(success);
			setErrorMessage(errorMessage);
		}
	}

	/**
	 * Static accessors give other classes in the package the text fields and a way to rerun
	 * validation.
	 */
	static Text getNameText(TransitionPropertiesDialog instance) {
		return instance.nameText;
	}

	static void revalidate(TransitionPropertiesDialog instance) {
		instance.validateInput();
	}

	static Text getTriggerText(TransitionPropertiesDialog instance) {
		return instance.triggerText;
	}

	static Text getGuardText(TransitionPropertiesDialog instance) {
		return instance.guardText;
	}

	static Text getEffectText(TransitionPropertiesDialog instance) {
		return instance.effectText;
	}
}
