/*
 * Provides a reusable tab that edits several stereotypes at once, together with their property
 * values, and keeps them in step with the ModelDataHolder and an optional DependencyBuilder. The
 * final create method fixes the order of steps. It lays out the composite, calls the overridable
 * createContent, wires the TabItem, loads the stereotypes, runs the initFields hook and applies
 * read-only state, and it attaches the change listener last. Subclasses change the layout and
 * content through getNumColumns, getMargin, getTabImage, createContent and initFields. Any
 * stereotype list change is copied into the holder, both at start-up and on save, as property-name
 * to value maps plus a list of names.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.editing.AbstractStereotypesListener;
import com.obvelin.uml.editing.AbstractTabItem;
import com.obvelin.uml.editing.ClassifierHelper;
import com.obvelin.uml.editing.DependencyBuilder;
import com.obvelin.uml.editing.ImageIds;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.StereotypeComposite;
import com.obvelin.uml.editing.StereotypeProperty;
import com.obvelin.uml.editing.Stereotype2;
import com.obvelin.uml.editing.StereotypeUtils;
import com.obvelin.uml.editing.TabItemParent;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
 * This is a common TabItem which supports multi-stereotypes
 * you can use it easily in your own TabItem classes which implements the {@link com.obvelin.uml.std.external.profile.ExtensionTabItem} Interfaces
 */
public class MultipleStereotypeTabItem extends AbstractTabItem {
	public String tabLabel = Messages.getString(0);
	public StereotypeComposite stereotypeComposite;
	/**
	 * May be null; save only passes stereotype values to it when it is present.
	 */
	public DependencyBuilder builder;
	public ExtensionTabItemNotifier notifier;
	/**
	 * Set in create; saveStereotype2holder and read need it, so they must not run before create.
	 */
	public ModelDataHolder holder;
	/**
	 * modelContainer, elementType and initialStereotypes are only used when the edited model has
	 * no element yet, the case of creating a new element.
	 */
	public SchemaEditModel modelContainer;
	public EClass elementType;
	public String initialStereotypes;

	public MultipleStereotypeTabItem(TabItemParent parent) {
		super(parent);
	}
	
	public MultipleStereotypeTabItem(TabItemParent parent, SchemaEditModel modelContainer, EClass elementType, String initStereotypes) {
		super(parent);
		this.modelContainer = modelContainer;
		this.elementType = elementType;
		this.initialStereotypes = initStereotypes;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#create(com.obvelin.uml.std.external.profile.ModelDataHolder, org.eclipse.swt.widgets.TabFolder, com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier, boolean)
	 */
	public final TabItem create(ModelDataHolder holder, TabFolder folder,
			ExtensionTabItemNotifier notifier, boolean isReadOnly) {
		// The read-only flag is stored first, because enableFields and read, later, consult it.
		setReadOnly(isReadOnly);
		this.holder = holder;
		builder = ClassifierHelper.getGraphModel(holder);
		this.notifier = notifier;
		Composite composite = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = getNumColumns();
		layout.marginHeight = getMargin();
		layout.marginWidth = getMargin();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		// createContent runs before the TabItem is made, and before initStereotypes, which needs
		// the stereotypeComposite it creates.
		createContent(composite, notifier);
		// create a Tab Item
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(getTabLabel());
		item.setControl(composite);
		item.setImage(getTabImage());
		initStereotypes();
		initFields();
		// enable fields according to the read-only state.
		enableFields();
		// The listener is added after the initial stereotypes and fields are set, so that start-up
		// population happens before any stereotypesChanged callback is registered here.
		addListeners(notifier);
		return item;
	}

	/**
	 * @return image of the tab item
	 */
	public Image getTabImage() {
		return ImageRegistry.getImage(ImageIds.STEREOTYPE);
	}

	/**
	 * @return number of columns
	 */
	public int getNumColumns() {
		return 2;
	}
	/**
	 * @return margin of layout
	 */
	public int getMargin() {
		return 0;
	}

	/**
	 * add listeners to the composite
	 * @param notifier
	 */
	public void addListeners(final ExtensionTabItemNotifier notifier){
		stereotypeComposite.addStereotypesListener(new AbstractStereotypesListener() {
			public void stereotypesChanged() {
				List newStereotypes = stereotypeComposite.getStereotypes();
				// The chosen stereotype names are merged into one string. The notifier is told of
				// the change only when enableTabs accepts that string.
				String stereotypes = HelperFactory.stereotypeString.merge(StereotypeUtils.getNames(newStereotypes));
				if (enableTabs(stereotypes)) {
					notifier.hasChanged(MultipleStereotypeTabItem.this);
				}
			}
		});
	}


	/**
	 * Create contents for the tab item
	 * @param composite	parent composite
	 * @param notifier
	 */
	public void createContent(Composite composite, ExtensionTabItemNotifier notifier) {
		createStereotypeComposite(composite, notifier);
	}
	/**
	 * create a new stereotype composite 
	 * @param composite
	 * @param notifier
	 */
	public void createStereotypeComposite(Composite composite, ExtensionTabItemNotifier notifier){
		stereotypeComposite = new StereotypeComposite(composite,
				SWT.NONE);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		// Spanning all grid columns makes the composite fill a whole row whatever column count a
		// subclass returns.
		layoutData.horizontalSpan = getNumColumns();
		stereotypeComposite.setLayoutData(layoutData);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#getId()
	 */
	public String getId() {
		return tabLabel;
	}

	/**
	 * enable fields of the tab item
	 */
	public void enableFields() {
		// enableFields, initStereotypes, read and save all do nothing when a subclass's
		// createContent did not create the stereotype composite.
		if (stereotypeComposite != null){
			stereotypeComposite.setEnabled(!isReadOnly());
		}
	}

	/**
	 * init fields
	 */
	public void initFields(){
	}

	/**
	 * init stereotypes of the tab item
	 */
	public void initStereotypes(){
		if (stereotypeComposite != null){
			SchemaEditModel model = getModel();
			// An existing element supplies both the available and the applied stereotypes. Without
			// one, the available set comes from the container's namespace for elementType, and the
			// applied set is parsed from initialStereotypes. If neither source is present, create
			// fails with IllegalStateException.
			if (model != null && model.getElement() != null) {
				Element element = (Element) model.getElement();
				IProject project = getModel().getProject();
				stereotypeComposite.setAvailableStereotypes(StereotypeUtils.getAvailableStereotypes(project, element));
				stereotypeComposite.setStereotypes(StereotypeUtils.getStereotypes(project, element));
			} else if (elementType != null && modelContainer != null){
				stereotypeComposite.setAvailableStereotypes(StereotypeUtils.getAvailableStereotypes(modelContainer.getProject(), (Namespace) modelContainer.getElement(), elementType));
				stereotypeComposite.setStereotypes(StereotypeUtils.parseStereotypes(initialStereotypes));
			} else {
				throw new IllegalStateException("uninitialized elements ..."); //$NON-NLS-1$
			}
			// The holder is filled with the starting stereotypes and values at once, so it
			// reflects the initial state even if save is never called.
			saveStereotype2holder();
		}
	}

	/**
	 * save stereotype properties to holder
	 */
	public void saveStereotype2holder(){
		// For each selected stereotype, a map from property name to value is stored in the holder
		// under that stereotype's name, and then the list of all names, in list order, is stored
		// as the items. A null value falls back to the property default: a property with value
		// null and default "1" is stored as "1".
		List stereotypes = stereotypeComposite.getStereotypes();
		List stereotypeNames = new ArrayList();
		for (Iterator iterator = stereotypes.iterator(); iterator.hasNext();) {
			Stereotype2 currentStereotype = (Stereotype2) iterator.next();
			List properties = currentStereotype.getProperties();
			Map value2value = new HashMap();
			for (Iterator iterator2 = properties.iterator(); iterator2
					.hasNext();) {
				StereotypeProperty currentProperty = (StereotypeProperty) iterator2.next();
				String currentPropertyValue = currentProperty.getValue();
				if (currentPropertyValue == null){
					currentPropertyValue = currentProperty.getDefaultValue();
				}
				value2value.put(currentProperty.getName(), currentPropertyValue);
			}
			stereotypeNames.add(currentStereotype.getName());
			ClassifierHelper.setProperties(holder, currentStereotype.getName(), value2value);
		}
		ClassifierHelper.setItems(holder, stereotypeNames);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#read()
	 */
	public void read() {
		// A read-only tab keeps the values that initStereotypes loaded and does not take them from
		// the holder.
		if (stereotypeComposite == null || isReadOnly()) return;
		List stereotypes = stereotypeComposite.getStereotypes();
		for (Iterator iterator = stereotypes.iterator(); iterator.hasNext();) {
			Stereotype2 currentStereotype = (Stereotype2) iterator.next();
			List properties = currentStereotype.getProperties();
			Map stereotypePropValues = holder.getStereotypePropertyValues(currentStereotype.getName());
			for (Iterator iterator2 = properties.iterator(); iterator2
					.hasNext();) {
				StereotypeProperty currentProperty = (StereotypeProperty) iterator2.next();
				// Each property takes the holder's value for its name. A name missing from the map
				// sets the property to null, which saveStereotype2holder later replaces with the
				// default.
				currentProperty.setValue((String) stereotypePropValues.get(currentProperty.getName()));
			}
		}
		// The edited list is set back on the composite so that it shows the values just read.
		stereotypeComposite.setStereotypes(stereotypes);		
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#save()
	 */
	public void save() {
		if (stereotypeComposite == null || isReadOnly()) return;
		List newStereotypes = stereotypeComposite.getStereotypes();
		// Save order: the merged name string goes to the container, then the values go to the
		// builder if there is one, and finally the names and properties go to the holder.
		setContainerStereotype(HelperFactory.stereotypeString.merge(StereotypeUtils.getNames(newStereotypes)));
		if (builder != null){
			builder.setStereotypes(StereotypeUtils.getStereotypeValues(newStereotypes));
		}
		saveStereotype2holder();
	}

	/**
	 * Gets the tabLabel.
	 * @return Returns a String
	 */
	public String getTabLabel() {
		return tabLabel;
	}
	/**
	 * Sets the tabLabel.
	 * @param tabLabel The tabLabel to set
	 */
	public void setTabLabel(String tabLabel) {
		this.tabLabel = tabLabel;
	}

	/**
	 * Gets the notifier.
	 * @return Returns a ExtensionTabItemNotifier
	 */
	public ExtensionTabItemNotifier getNotifier() {
		return notifier;
	}
	/**
	 * Sets the notifier.
	 * @param notifier The notifier to set
	 */
	public void setNotifier(ExtensionTabItemNotifier notifier) {
		this.notifier = notifier;
	}
}
