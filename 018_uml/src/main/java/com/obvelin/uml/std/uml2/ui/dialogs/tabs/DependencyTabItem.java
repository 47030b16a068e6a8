/*
 * Supplies the stereotype tab of a dependency dialog. create() builds a tab holding a stereotype
 * editor panel, fills its choices from the profile and enables it from the dialog's wire model,
 * and save() sends the chosen stereotypes back to the dialog and to the wrapped element. For a
 * dependency with no model yet, the choices come from the namespace of the schema model given to
 * the constructor; otherwise they come from the existing element, whose applied stereotypes are
 * also preselected.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.dialogs.DataHolderUtil;
import com.obvelin.uml.dialogs.ElementWrapper;
import com.obvelin.uml.dialogs.DependencyDialog;
import com.obvelin.uml.dialogs.DependencyStereotypesListener;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.StereotypeEditorPanel;
import com.obvelin.uml.dialogs.StereotypeSupport;
import com.obvelin.uml.dialogs.StereotypeTabItem;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

public class DependencyTabItem extends StereotypeTabItem {
	
	/**
	 * Wrapped element taken from the data holder in create(); save() uses it, so it must run after
	 * create().
	 */
	private ElementWrapper builder;
	
	private StereotypeEditorPanel stereotypeComposite;
	
	private SchemaEditModel modelContainer;
	
	private EClass elementType;
	
    private String tabLabel = MessageBundle.getString(54);
	
	public DependencyTabItem(StereotypeTabDialog container, SchemaEditModel modelContainer, EClass elementType) {
		super(container);
		this.modelContainer = modelContainer;
		this.elementType = elementType;
	}
	
	public String getId() {
		return tabLabel;
	}
	
	/**
	 * The isReadonly flag is stored, but the panel's enabled state comes from the dialog's wire
	 * model in enableFields.
	 */
	public TabItem create(ModelDataHolder dataHolder, TabFolder tabFolder, final ExtensionTabItemNotifier notifier,
			boolean isReadonly) {
		setReadOnly(isReadonly);
		builder = DataHolderUtil.getWrappedElement(dataHolder);
		
		Composite parent = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		parent.setLayout(layout);
		GridData layoutData = new GridData();
		layoutData.horizontalAlignment = GridData.FILL;
		parent.setLayoutData(layoutData);

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(parent);
		item.setImage(Images.getImage(PluginImages.DEPENDENCY_IMAGE));
		
		stereotypeComposite = new StereotypeEditorPanel(parent, SWT.NONE);
		GridData stereotype = new GridData(GridData.FILL_BOTH);
		stereotype.horizontalSpan = 2;
		stereotypeComposite.setLayoutData(stereotype);
		stereotypeComposite.setChangeListener(new DependencyStereotypesListener(this, notifier));
		init();
		enableFields();
		return item;
	}
	
	private void enableFields() {
		// Assumes the container is a DependencyDialog whose model is a WireEditModel; any other
		// type throws ClassCastException.
		WireEditModel editModel = (WireEditModel) getContainer().getModel();
		stereotypeComposite.setEnabled(!editModel.isReadOnly());
	}
	
	private DependencyDialog getContainer() {
		return (DependencyDialog) this.container;
	}
	
	private void init() {
		SchemaEditModel model = getModel();
		// No model means the dependency is new: only the available stereotypes are listed, and
		// both constructor arguments are required.
		if (model == null) {
			if (elementType == null || modelContainer == null) {
				throw new IllegalStateException("uninitialized elements ..."); //$NON-NLS-1$
			}
			
			stereotypeComposite.setProfileStereotypes(StereotypeSupport.forNamespace(modelContainer.getProject(), (Namespace) modelContainer.getSourceObject(),
				elementType));
		} else {
			Element baseElement = (Element) model.getSourceObject();
			IProject project = getModel().getProject();
			stereotypeComposite.setProfileStereotypes(StereotypeSupport.forElementAll(project, baseElement));
			stereotypeComposite
				.setStereotypes(StereotypeSupport.forElement(project, baseElement));
		}
	}
	
	/**
	 * Empty because create() already loads the panel state through init().
	 */
	public void read() {
	}
	
	public void save() {
		List list = stereotypeComposite.getStereotypes();
		// The qualified names are merged into one string for the dialog and also passed as a list
		// to updateDependency, along with the dialog's supplier name and selected tab.
		setContainerStereotype(HelperFactory.stereotypeString.merge(StereotypeSupport.qualifiedNames(list)));
		
		DependencyDialog container = getContainer();
		builder.updateDependency(container.getSupplierName(), container.getSelectedTab(), StereotypeSupport.qualifiedNames(list));
	}
}
