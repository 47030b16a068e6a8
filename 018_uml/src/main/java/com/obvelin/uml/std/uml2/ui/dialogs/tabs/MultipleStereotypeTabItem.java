/*
 * Builds a dialog tab around a single stereotype editor panel and keeps the stereotypes chosen in
 * it mirrored into a model data holder. create stores the holder and its wrapped element, lays out
 * a grid composite, and lets subclasses add content through createContent. It then loads
 * stereotypes, fills fields, applies the read-only state and attaches a change listener, in that
 * order. Stereotypes come from the edited model's source element when one exists. Otherwise they
 * come from a container namespace, an element type and an initial stereotype string given to the
 * four-argument constructor. read pushes holder values into the panel's properties; save writes
 * them out to the container stereotype, the wrapped element and the holder.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.dialogs.DataHolderUtil;
import com.obvelin.uml.dialogs.ElementWrapper;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.MultipleStereotypeChangedListener;
import com.obvelin.uml.dialogs.StereotypeEditorPanel;
import com.obvelin.uml.dialogs.StereotypeNode;
import com.obvelin.uml.dialogs.StereotypePropertyItem;
import com.obvelin.uml.dialogs.StereotypeSupport;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.dialogs.StereotypeTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

/**
 * Subclasses extend the tab by overriding createContent, getNumColumns, getMargin, getTabImage and
 * initFields; create itself is final.
 */
public class MultipleStereotypeTabItem extends StereotypeTabItem {
	protected ElementWrapper builder;
	public StereotypeEditorPanel stereotypeComposite;

	protected ModelDataHolder holder;

	protected SchemaEditModel modelContainer;

	protected EClass elementType;

	protected String initialStereotypes;

	protected String tabLabel = Messages.getString(0);
	protected ExtensionTabItemNotifier notifier;

	/**
	 * Leaves modelContainer, elementType and initialStereotypes null. initStereotypes then throws
	 * IllegalStateException unless getModel() returns a model with a source object.
	 */
	public MultipleStereotypeTabItem(StereotypeTabDialog dialog) {
		super(dialog);
	}

	public MultipleStereotypeTabItem(StereotypeTabDialog dialog,
			SchemaEditModel modelContainer, EClass elementType,
			String initialStereotypes) {
		super(dialog);
		this.modelContainer = modelContainer;
		this.elementType = elementType;
		this.initialStereotypes = initialStereotypes;
	}

	/**
	 * The order matters. The panel must exist before initStereotypes and enableFields, which skip
	 * their work when it is null. The change listener is added last, so loading the initial
	 * stereotypes happens before any listener is set.
	 */
	public final TabItem create(ModelDataHolder holder, TabFolder parent,
			final ExtensionTabItemNotifier notifier, boolean readonly) {
		setReadOnly(readonly);
		this.holder = holder;
		// The wrapped element may be null; save checks for that before writing properties to it.
		builder = DataHolderUtil.getWrappedElement(holder);
		this.notifier = notifier;

		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = getNumColumns();
		layout.marginHeight = getMargin();
		layout.marginWidth = getMargin();
		comp.setLayout(layout);

		comp.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL));

		// Subclasses may put extra widgets here, but they must still create stereotypeComposite,
		// because addListeners dereferences it without a check.
		createContent(comp, notifier);

		TabItem item = new TabItem(parent, SWT.NONE);
		item.setText(getTabLabel());
		item.setControl(comp);

		item.setImage(getTabImage());

		initStereotypes();
		initFields();
		enableFields();
		addListeners(notifier);
		return item;
	}

	protected Image getTabImage() {
		return Images.get(PluginImages.TAB_ICON);
	}

	protected int getNumColumns() {
		return 2;
	}

	protected int getMargin() {
		return 0;
	}

	protected void addListeners(final ExtensionTabItemNotifier notifier) {
		stereotypeComposite
				.setChangeListener(new MultipleStereotypeChangedListener(
						this, notifier));
	}

	protected void createContent(Composite comp,
			ExtensionTabItemNotifier notifier) {

		createStereotypeComposite(comp, notifier);
	}

	protected void createStereotypeComposite(Composite comp,
			ExtensionTabItemNotifier notifier) {

		stereotypeComposite = new StereotypeEditorPanel(comp, SWT.NONE);
		GridData gd1 = new GridData(GridData.FILL_BOTH);
		// Spanning getNumColumns() columns (2 by default) gives the panel a full row of the grid.
		gd1.horizontalSpan = getNumColumns();
		stereotypeComposite.setLayoutData(gd1);
	}

	/**
	 * The id is the current label, so setTabLabel also changes what getId returns.
	 */
	public String getId() {

		return tabLabel;
	}

	protected void enableFields() {
		if (stereotypeComposite != null) {
			stereotypeComposite.setEnabled(!isReadOnly());
		}
	}

	protected void initFields() {

	}

	/**
	 * There are two sources. An existing element supplies both the profile stereotypes and its
	 * current stereotypes for its project. Otherwise the container's namespace and elementType
	 * give the profile list, and the current list is parsed from initialStereotypes.
	 */
	protected void initStereotypes() {
		if (stereotypeComposite != null) {
			SchemaEditModel model = getModel();
			if (model != null && model.getSourceObject() != null) {
				Element e = (Element) model.getSourceObject();
				IProject project = getModel().getProject();
				stereotypeComposite
						.setProfileStereotypes(StereotypeSupport
								.forElementAll(project, e));
				stereotypeComposite
						.setStereotypes(StereotypeSupport
								.forElement(project, e));
			} else {

				// This branch needs the four-argument constructor to have run; without it, the
				// check fails fast here.
				if (elementType == null || modelContainer == null) {
					throw new IllegalStateException(
							"uninitialized elements ..."); //$NON-NLS-1$
				}
				// The container's source object must be a Namespace, or the cast throws
				// ClassCastException.
				stereotypeComposite.setProfileStereotypes(StereotypeSupport
						.forNamespace(modelContainer.getProject(),
								(Namespace) (modelContainer.getSourceObject()),
								elementType));
				stereotypeComposite.setStereotypes(StereotypeSupport
						.parseStereotypes(initialStereotypes));
			}
			// Syncing right after loading means the holder matches the panel even if the user
			// never edits anything.
			saveStereotype2holder();
		}
	}

	/**
	 * For each stereotype in the panel, this builds a property-name-to-value map and stores it in
	 * the holder under the stereotype's name. It then passes the holder the full list of names
	 * shown, so the holder is told which stereotypes are current.
	 */
	protected void saveStereotype2holder() {
		List<StereotypeNode> list = stereotypeComposite
				.getStereotypes();
		List<String> stNames = new ArrayList<String>();
		for (StereotypeNode se : list) {
			StereotypePropertyItem[] properties = se.getProperties();
			HashMap<String, String> valueMap = new HashMap<String, String>();
			for (StereotypePropertyItem prop : properties) {
				String v = prop.getValue();
				// An unset property falls back to its default. For example, a value of null with a
				// default of "x" stores "x".
				if (v == null) {
					v = prop.getDefaultValue();
				}
				valueMap.put(prop.getName(), v);
			}
			stNames.add(se.getName());
			DataHolderUtil.putStereotypeValues(holder, se.getName(), valueMap);
		}

		DataHolderUtil.retainStereotypes(holder, stNames);
	}

	/**
	 * Does nothing when read-only or before the panel exists. A property with no entry in the
	 * holder's map is set to null, because Map.get returns null.
	 */
	public void read() {
		if (stereotypeComposite != null && !isReadOnly()) {
			List<StereotypeNode> list = stereotypeComposite
					.getStereotypes();
			for (StereotypeNode se : list) {
				StereotypePropertyItem[] properties = se.getProperties();
				Map<String, String> valueMaps = holder
						.getStereotypePropertyValues(se.getName());
				for (StereotypePropertyItem prop : properties) {
					prop.setValue(valueMaps.get(prop.getName()));
				}
			}
			// Re-setting the same list pushes the updated property values back into the panel.
			stereotypeComposite.setStereotypes(list);
		}
	}

	/**
	 * Steps run in order: merged qualified names become the container stereotype, property values
	 * go to the wrapped element, and the holder is resynced last.
	 */
	public void save() {
		if (stereotypeComposite != null && !isReadOnly()) {
			List<StereotypeNode> list = stereotypeComposite
					.getStereotypes();
			setContainerStereotype(HelperFactory.stereotypeString
					.merge(StereotypeSupport.qualifiedNames(list)));
			if (builder != null) {
				builder.setProperties(StereotypeSupport
						.toValueMap(list));
			}
			saveStereotype2holder();
		}
	}

	public String getTabLabel() {
		return tabLabel;
	}

	public void setTabLabel(String tabLabel) {
		this.tabLabel = tabLabel;
	}

	public ExtensionTabItemNotifier getNotifier() {
		return notifier;
	}

	public void setNotifier(ExtensionTabItemNotifier notifier) {
		this.notifier = notifier;
	}
}
