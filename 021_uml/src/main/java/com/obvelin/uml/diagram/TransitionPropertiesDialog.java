/*
 * Dialog for editing a transition's name, event, guard and action, adding a tab of four text
 * fields ahead of the inherited router tab. Values live in string fields: they are loaded from a
 * TransitionEditModel by setWireModel or from setValues, and every keystroke updates them through
 * modify listeners. With the six-argument constructor each change to name, event or guard
 * revalidates, and OK stays disabled while the name is empty or while the name, event and guard
 * match an existing entry. The check is skipped while all three still equal the originals recorded
 * by setValues. Static accessors expose the text fields and validation to other code.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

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

public class TransitionPropertiesDialog extends RouterTypeDialog {
	  private String title;

	  private String message;

	  /**
	   * Values start empty, and the getters also map null to empty, so the text fields are never
	   * given null.
	   */
	  private String name = ""; //$NON-NLS-1$

	  private String event = ""; //$NON-NLS-1$

	  private String guard = ""; //$NON-NLS-1$

	  private String action = ""; //$NON-NLS-1$

	  /**
	   * Parallel arrays: index i of names, events and guards together describe one existing
	   * transition, so events and guards need at least as many entries as names.
	   */
	  private String[] existingNames = new String[0];

	  private String[] existingEvents = new String[0];

	  private String[] existingGuards = new String[0];

	  /**
	   * Originals are set only by setValues, so a triple loaded through setWireModel alone is
	   * still checked against the lists.
	   */
	  private String originalName = ""; //$NON-NLS-1$

	  private String originalEvent = ""; //$NON-NLS-1$

	  private String originalGuard = ""; //$NON-NLS-1$

	  /**
	   * True only for the six-argument constructor; otherwise validate always enables OK.
	   */
	  private boolean checkDuplicates;

	  private Text nameText;

	  private Text eventText;

	  private Text guardText;

	  private Text actionText;

	  public TransitionPropertiesDialog(Shell parentShell, String title,
	      String message) {
	    super(parentShell);
	    setShellStyle(getShellStyle() | SWT.RESIZE);
	    this.title = title;
	    this.message = message;
	    this.existingNames = new String[0];
	    this.existingEvents = new String[0];
	    this.existingGuards = new String[0];
	    checkDuplicates = false;
	  }


	  public TransitionPropertiesDialog(Shell parentShell, String title,
	      String message, String[] existingNames, String[] existingEvents,
	      String[] existingGuards) {
	    super(parentShell);
	    setShellStyle(getShellStyle() | SWT.RESIZE);
	    this.title = title;
	    this.message = message;
	    this.existingNames = existingNames;
	    this.existingEvents = existingEvents;
	    this.existingGuards = existingGuards;
	    checkDuplicates = true;
	  }

	  public Control createButtonBar(Composite parent) {
	    Control control = super.createButtonBar(parent);
	    // validate sets OK's state and error message from the start; with duplicate checking, OK
	    // stays disabled until a name is entered.
	    validate();
	    getShell().setText(Messages.getString(868));
	    return control;
	  }

	  public Control createDialogArea(Composite parent) {
	    Composite composite = (Composite) super.createDialogArea(parent);
	    setTitle(title);
	    setMessage(message);
	    return composite;
	  }

	  public void setWireModel(WireEditModel wireModel) {
	    super.setWireModel(wireModel);
	    // The cast accepts only TransitionEditModel wires; values go through the plain setters, so
	    // the originals used by validate stay unchanged.
	    TransitionEditModel model = (TransitionEditModel) wireModel;
	    setAction(model.getAction());
	    setEvent(model.getEvent());
	    setGuard(model.getGuard());
	    setName(model.getName());
	  }

	  public void addRouterTab(TabFolder parent) {
	    // The transition tab is built before the superclass call, so it comes ahead of any tabs
	    // the superclass adds.
	    buildRouterTab(parent);
	    super.addRouterTab(parent);
	  }

	  private void buildRouterTab(TabFolder parent) {

	    // Two columns, a label and then its text field, for each of the four rows.
	    Composite composite = new Composite(parent, 0);
	    GridLayout gl = new GridLayout();
	    gl.numColumns = 2;
	    gl.marginHeight = 5;
	    gl.marginWidth = 5;
	    composite.setLayout(gl);

	    TabItem tabItem = new TabItem(parent, 0);
	    tabItem.setText(Messages.getString(54));
	    tabItem.setControl(composite);
	    tabItem.setImage(ImageRegistry.getImage(ImageRegistry.TRANSITION_IMAGE));

	    // Name
	    Label lblName = new Label(composite, 0);
	    lblName.setText(Messages.getString(713));
	    GridData data = new GridData(768);
	    data.widthHint = 150;
	    lblName.setLayoutData(data);
	    nameText = new Text(composite, 2052);
	    nameText.setText(getName());
	    nameText.setFocus();
	    GridData nameGridData = new GridData(768);
	    nameGridData.widthHint = 250;
	    nameText.setLayoutData(nameGridData);
	    nameText.addModifyListener(new ModifyListener() {
	      public void modifyText(ModifyEvent e) {
	        // The text is stored before validating, because validate reads the fields and not the
	        // widgets.
	        setName(nameText.getText());
	        validate();
	      }
	    });

	    Label lblEvent = new Label(composite, 0);
	    lblEvent.setText(Messages.getString(714));
	    GridData eventGridData = new GridData(768);
	    eventGridData.widthHint = 150;
	    lblEvent.setLayoutData(eventGridData);
	    eventText = new Text(composite, 2052);
	    eventText.setText(getEvent());
	    GridData textGridData = new GridData(768);
	    textGridData.widthHint = 250;
	    eventText.setLayoutData(textGridData);
	    eventText.addModifyListener(new ModifyListener() {
	      public void modifyText(ModifyEvent e) {
	        setEvent(eventText.getText());
	        validate();
	      }
	    });

	    Label lblGuard = new Label(composite, 0);
	    lblGuard.setText(Messages.getString(715));
	    GridData gridData2 = new GridData(768);
	    gridData2.widthHint = 150;
	    lblGuard.setLayoutData(gridData2);
	    guardText = new Text(composite, 2052);
	    guardText.setText(getGuard());
	    GridData gridData3 = new GridData(768);
	    gridData3.widthHint = 250;
	    guardText.setLayoutData(gridData3);
	    guardText.addModifyListener(new ModifyListener() {
	      public void modifyText(ModifyEvent e) {
	        setGuard(guardText.getText());
	        validate();
	      }
	    });

	    Label lblAction = new Label(composite, 0);
	    lblAction.setText(Messages.getString(716));
	    GridData actionGridData = new GridData(768);
	    actionGridData.widthHint = 150;
	    lblAction.setLayoutData(actionGridData);
	    actionText = new Text(composite, 2052);
	    actionText.setText(getAction());
	    GridData actionTextGridData = new GridData(768);
	    actionTextGridData.widthHint = 250;
	    actionText.setLayoutData(actionTextGridData);
	    actionText.addModifyListener(new ModifyListener() {
	      public void modifyText(ModifyEvent e) {
	        // Action changes are stored but not validated, since the action plays no part in the
	        // duplicate check.
	        setAction(actionText.getText());
	      }
	    });
	    // When isDisabled is true, the fields show the values but cannot be edited.
	    nameText.setEditable(!isDisabled());
	    eventText.setEditable(!isDisabled());
	    guardText.setEditable(!isDisabled());
	    actionText.setEditable(!isDisabled());
	  }

	  public String getName() {
	    // The getters turn null into an empty string; validate relies on this for event and guard
	    // comparisons.
	    return (name == null) ? "" : name;
	  }

	  public String getEvent() {
	    return (event == null) ? "" : event;
	  }

	  public String getGuard() {
	    return (guard == null) ? "" : guard;
	  }

	  public String getAction() {
	    return (action == null) ? "" : action;
	  }

	  public void setName(String name) {
	    // The setters store null as given; only the getters and validate's empty-name check treat
	    // it as empty.
	    this.name = name;
	  }

	  public void setEvent(String event) {
	    this.event = event;
	  }

	  public void setGuard(String guard) {
	    this.guard = guard;
	  }

	  public void setAction(String action) {
	    this.action = action;
	  }

	  /**
	   * Records the starting triple that lets validate skip the duplicate check while nothing has
	   * changed; event and guard originals pass through the getters and become "" for null, but
	   * the name original keeps null.
	   */
	  public void setValues(String name, String event, String guard,
	      String action) {
	    this.name = name;
	    this.event = event;
	    this.guard = guard;
	    this.action = action;
	    originalName = name;
	    originalEvent = getEvent();
	    originalGuard = getGuard();
	  }

	  private void validate() {
	    // Without duplicate checking OK is always enabled, and any earlier error message is left
	    // as it is.
	    if (!checkDuplicates) {
	      getButton(OK).setEnabled(true);
	      return;
	    }

	    boolean isEnabled = true;
	    String message = null;
	    // Check duplicate name + event + guard
	    if (name == null || name.equals("")) { //$NON-NLS-1$
	      isEnabled = false;
	      message = Messages.getString(577);
	    } else {
	      boolean found = false;
	      // Stops at the first match; event and guard are read through the getters, so null
	      // counts as empty.
	      for (int i = 0; i < existingNames.length && !found; i++) {
	        // Skipped when name, event and guard all equal the originals, so an opened transition
	        // does not match its own entry; originals ("t1","e","") with that same triple in the
	        // lists leave OK enabled.
	        if (!name.equals(originalName) || !getEvent().equals(originalEvent)
	            || !getGuard().equals(originalGuard)) {
	          // All three must match at the same index: name "t1" with event "e" matches only if
	          // existingEvents[i] is "e" and existingGuards[i] equals the current guard; null list
	          // entries never match.
	          found = name.equals(existingNames[i])
	              && getEvent().equals(existingEvents[i])
	              && getGuard().equals(existingGuards[i]);
	          if (found) {
	            isEnabled = false;
	            // The message uses the raw fields, so a null event or guard is passed as null
	            // rather than as empty.
	            message = Messages.format(981,
	                name, event, guard);
	          }
	        }
	      }
	    }
	    // A null message here clears any earlier error.
	    getButton(OK).setEnabled(isEnabled);
	    setErrorMessage(message);
	  }


	/**
	 * These static accessors expose the private widgets; each is null until buildRouterTab has
	 * run.
	 */
	public static Text getNameText(TransitionPropertiesDialog data) {
		return data.nameText;
	}


	public static void revalidate(TransitionPropertiesDialog data) {
		// validate uses the OK button, so call this only after the button bar has been created.
		data.validate();
	}


	public static Text getEventText(TransitionPropertiesDialog data) {
		return data.eventText;
	}


	public static Text getGuardText(TransitionPropertiesDialog data) {
		return data.guardText;
	}


	public static Text getActionText(TransitionPropertiesDialog data) {
		return data.actionText;
	}
}
