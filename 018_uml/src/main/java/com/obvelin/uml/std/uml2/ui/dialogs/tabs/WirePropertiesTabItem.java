/*
 * Builds the wire-properties tab: a radio group choosing manual or Manhattan routing plus an
 * auto-anchor check box, all bound to a WireEditModel. setContent must be called before create,
 * because create ends in fillContent, which reads the router type and the wire. read and save do
 * nothing; the choices reach the wire only in beforeCompletion, which writes the router type and
 * check-box state back and refreshes the wire. The controls are enabled only when the wire allows
 * interface connection wires and the tab is not read-only.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.RouterTypeFirstListener;
import com.obvelin.uml.dialogs.RouterTypeSecondListener;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class WirePropertiesTabItem extends AbstractExtensionTabItem {
	private String tabLabel = MessageBundle
			.getString(157);
	private Button manualRouterButton;
	private Button manhattanRouterButton;
	private Button autoAnchor;
	private WireEditModel wire;
	/**
	 * Starts from the association router preference and is replaced by the wire's own type in
	 * setContent.
	 */
	private RouterType routerType = UMLPreferences.getAssociationRouterType();
	private boolean isAutoAnchor = false;

	public void read() {
		// do nothing
	}

	public void save() {
		// do nothing
	}

	public TabItem create(ModelDataHolder data, TabFolder tabFolder,
			ExtensionTabItemNotifier notifier, boolean readOnly) {
		Composite area = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		area.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		area.setLayoutData(gd);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(tabLabel);
		tabItem.setControl(area);
		tabItem.setImage(Images.get(PluginImages.WIRE_PROPERTIES));
		// create group and radio buttons.
		Group group = new Group(area, SWT.NULL);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new RowLayout());
		group.setText(MessageBundle
				.getString(158));
		String MANUAL_ROUTING = MessageBundle
				.getString(159);
		manualRouterButton = new Button(group, SWT.RADIO);
		manualRouterButton.setText(MANUAL_ROUTING);
		manualRouterButton.addSelectionListener(new RouterTypeFirstListener(
				this));
		String MANHATTE_ROUTING = MessageBundle
				.getString(160);
		manhattanRouterButton = new Button(group, SWT.RADIO);
		manhattanRouterButton.setText(MANHATTE_ROUTING);
		manhattanRouterButton
			.addSelectionListener(new RouterTypeSecondListener(this));
		String AUTOANCHOR_LABEL = MessageBundle
				.getString(162);
		autoAnchor = new Button(area, SWT.CHECK);
		autoAnchor.setText(AUTOANCHOR_LABEL);
		// Applies any check-box state that setContent stored before the controls existed.
		autoAnchor.setSelection(isAutoAnchor);
		fillContent();
		return tabItem;
	}

	public String getId() {
		return tabLabel;
	}

	public void setRouterType(RouterType routerType) {
		this.routerType = routerType;
	}

	protected void setElementsState() {
		// The null checks below let this run before create has built the controls, but wire itself
		// must already be set.
		boolean enabled = wire.createInterfaceConnectionWires() && !isReadOnly();
		if (manualRouterButton != null) {
			manualRouterButton.setEnabled(enabled);
		}
		if (manhattanRouterButton != null) {
			manhattanRouterButton.setEnabled(enabled);
		}
		if (autoAnchor != null) {
			autoAnchor.setEnabled(enabled);
		}
	}

	protected void fillRouter() {
		// Only a value equal to ROUTER_MANUAL (1) selects the manual button; any other value,
		// ROUTER_DEFAULT (0) included, selects Manhattan.
		if (routerType.getValue() == ROUTER_MANUAL) {
			manualRouterButton.setSelection(true);
		} else {
			manhattanRouterButton.setSelection(true);
		}
	}

	protected void fillContent() {
		fillRouter();
		setElementsState();
	}

	public void setContent(WireEditModel wire) {
		this.wire = wire;
		setRouterType(wire.getRouterType());
		setReadOnly(wire.isReadOnly());
		// The check box mirrors the wire's dirty flag, and beforeCompletion writes the box state
		// back into that same flag.
		isAutoAnchor = wire.isDirty();
		// Skipped when setContent runs before create, in which case create applies isAutoAnchor
		// when it builds the box.
		if (autoAnchor != null) {
			autoAnchor.setSelection(isAutoAnchor);
		}
	}

	@Override
	public void beforeCompletion() {
		wire.setRouterType(routerType);
		wire.setDirty(autoAnchor.getSelection());
		// A checked box deactivates the wire before the refresh that every completion performs.
		if (wire.isDirty()) {
			wire.deactivate();
		}
		wire.refresh();

	}

	/**
	 * Integer codes for router kinds; fillRouter compares RouterType.getValue() against
	 * ROUTER_MANUAL.
	 */
	final static int ROUTER_DEFAULT = 0;

	final static int ROUTER_MANUAL = 1;

	final static int ROUTER_MANHATTAN = 2;

	final static int ANCHOR_FIXED_EDGE = 0;

	final static int ANCHOR_AUTOMATIC = 1;

	final static int ANCHOR_CHOPBOX = 2;
}
