/*
 * Lets the user choose a wire's router, manual or Manhattan, and toggle automatic anchors, then
 * writes the choices to the wire model. setContent must be called with the wire before create,
 * because create ends in fillContent, which reads the wire to decide whether the widgets are
 * enabled. Radio clicks only change the routerType field. The wire is updated in beforeCompletion,
 * which also recomputes anchors when automatic and refreshes the wire, while read and save do
 * nothing.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class WirePropertiesTabItem extends AbstractExtensionTabItem {
	private String tabLabel = Messages3.getString(157);

	/**
	 * Router codes passed to RouterType.get and compared with the router type's value in
	 * fillRouter.
	 */
	public static final int ROUTER_DEFAULT = 0;

	public static final int ROUTER_MANUAL = 1;

	public static final int ROUTER_MANHATTAN = 2;

	public static final int ANCHOR_FIXED_EDGE = 0;

	public static final int ANCHOR_AUTOMATIC = 1;

	public static final int ANCHOR_CHOPBOX = 2;

	/**
	 * Starts from the preference default and is replaced by the wire's router type in setContent.
	 */
	private RouterType routerType = UMLPreferences.getDefaultRouterType();

	private Button manualRouterButton;

	private Button manhattanRouterButton;

	private Button autoAnchor;

	private WireEditModel wire;

	/**
	 * Keeps the wire's anchor flag until the checkbox exists, since setContent may run before
	 * create builds it.
	 */
	private boolean isAutoAnchor = false;

	/**
	 * {@inheritDoc}
	 */
	public TabItem create(ModelDataHolder dataHolder, TabFolder folder, ExtensionTabItemNotifier notifier, boolean readOnly) {
		final Composite mainComposite = new Composite(folder, SWT.NONE);
		final GridLayout mainGl = new GridLayout();
		mainGl.numColumns = 1;
		mainGl.marginHeight = 5;
		mainGl.marginWidth = 5;
		mainComposite.setLayout(mainGl);

		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;

		mainComposite.setLayoutData(gd);
		final TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(mainComposite);
		item.setImage(ImageRegistry.getImage(ImageRegistry.WIRE_PROPERTIES));

		// Both router radio buttons share this group, so SWT keeps only one of them selected.
		Group DRGroup = new Group(mainComposite, SWT.NONE);
		DRGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		DRGroup.setLayout(new RowLayout());
		DRGroup.setText(Messages3.getString(158));

		String manualRouterLabel = Messages3.getString(159);
		manualRouterButton = new Button(DRGroup, SWT.RADIO);
		manualRouterButton.setText(manualRouterLabel);
		manualRouterButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * {@inheritDoc}
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				setRouterType(RouterType.get(ROUTER_MANUAL));
			}
		});
		String manhattanRouterLabel = Messages3.getString(160);
		manhattanRouterButton = new Button(DRGroup, SWT.RADIO);
		manhattanRouterButton.setText(manhattanRouterLabel);
		manhattanRouterButton.addSelectionListener(new SelectionAdapter() {

			/**
			 * {@inheritDoc}
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				setRouterType(RouterType.get(ROUTER_MANHATTAN));
			}
		});
		String autoAnchorLabel = Messages3.getString(162);
		// The checkbox sits outside the router group but is enabled and disabled together with the
		// router buttons.
		autoAnchor = new Button(mainComposite, SWT.CHECK);
		autoAnchor.setText(autoAnchorLabel);
		autoAnchor.setSelection(isAutoAnchor);
		// Needs wire to be set already, since setElementsState reads it.
		fillContent();
		return item;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getId() {
		return tabLabel;
	}

	public void setRouterType(RouterType routerType) {
		this.routerType = routerType;
	}

	/**
	 * Widgets are enabled only when the wire allows router editing and the tab is not read-only;
	 * the null checks let this run before create has built them.
	 */
	public void setElementsState() {
		boolean enabled = wire.isRouterEditable();
		enabled = enabled && (! isReadOnly());
		if (manualRouterButton != null)
			manualRouterButton.setEnabled(enabled);
		if (manhattanRouterButton != null)
			manhattanRouterButton.setEnabled(enabled);
		if (autoAnchor != null)
			autoAnchor.setEnabled(enabled);
	}

	/**
	 * Selects the router button matching the current router type.
	 */
	public void fillRouter() {
		// Only the manual code selects the manual button; any other value, such as 0 for the
		// default or 2 for Manhattan, selects the Manhattan button.
		if (routerType.getValue() == ROUTER_MANUAL) {
			manualRouterButton.setSelection(true);
		} else {
			manhattanRouterButton.setSelection(true);
		}
	}

	/**
	 * Fills the router selection and updates the enabled state of the widgets.
	 */
	public void fillContent() {
		fillRouter();
		setElementsState();
	}

	public void setContent(WireEditModel wire) {
		this.wire = wire;
		this.setRouterType(wire.getRouterType());
		// Read-only state comes from the wire here, not from the readOnly argument of create,
		// which this class does not use.
		this.setReadOnly(wire.isReadOnly());
		this.isAutoAnchor = wire.isAutoAnchor();
		if (autoAnchor != null)
			autoAnchor.setSelection(isAutoAnchor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void read() {
		// Nothing
	}

	/**
	 * {@inheritDoc}
	 */
	public void save() {
		// Nothing
	}

	public void beforeCompletion() {
		// Needs both setContent and create to have run first, as wire and autoAnchor are both read
		// here.
		wire.setRouterType(routerType);
		wire.setAutoAnchor(autoAnchor.getSelection());
		if (wire.isAutoAnchor())
			wire.updateAnchors();
		wire.refresh();
	}
	
}
