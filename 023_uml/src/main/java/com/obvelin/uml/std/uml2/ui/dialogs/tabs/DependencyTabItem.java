/*
 * Edits the stereotypes of a dependency wire through a single StereotypeComposite and, on save,
 * creates the dependencies. create() fetches a DependencyBuilder from the holder, places the
 * composite across the tab's two columns, lets init fill it and then lets enableFields set its
 * state. init takes default stereotypes from the supplied schema model and element type when no
 * edit model exists, and otherwise the available and current stereotypes of the model's element.
 * save pushes a merged stereotype string to the container and calls the builder with the
 * container's source, target and a stereotype map.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.editing.AbstractStereotypesListener;
import com.obvelin.uml.editing.AbstractTabItem;
import com.obvelin.uml.editing.ClassifierHelper;
import com.obvelin.uml.editing.DependencyBuilder;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.StereotypeComposite;
import com.obvelin.uml.editing.StereotypeUtils;
import com.obvelin.uml.editing.WireContainer;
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

public class DependencyTabItem extends AbstractTabItem {

	private String tabLabel = Messages3.getMessage(54);

	/**
	 * Assigned in create; save calls it, so save before create throws NullPointerException.
	 */
	private DependencyBuilder builder;

	private StereotypeComposite stereotypeComposite;

	/**
	 * These two are consulted only when getModel returns null, to look up default stereotypes.
	 */
	private SchemaEditModel modelContainer;
	private EClass elementType;

	public DependencyTabItem(EditorContext editorContext,
			SchemaEditModel modelContainer, EClass elementType) {
		super(editorContext);
		this.modelContainer = modelContainer;
		this.elementType = elementType;
	}

	public TabItem create(final ModelDataHolder holder,
			final TabFolder tabFolder, final ExtensionTabItemNotifier notifier,final boolean renderingOnly) {
		setReadOnly(renderingOnly);
		builder = ClassifierHelper.getGraphModel(holder);
		Composite base = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		base.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		base.setLayoutData(data);
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(base);
		item.setImage(ImageRegistry.getImage(ImageRegistry.DEPENDENCY));
		
		stereotypeComposite = new StereotypeComposite(base, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL);
		// Spanning both columns lets the composite fill the whole row of the two-column grid.
		gd.horizontalSpan = 2;
		stereotypeComposite.setLayoutData(gd);
		stereotypeComposite
				.addStereotypesListener(new AbstractStereotypesListener() {
					public void stereotypesChanged() {
						notifier.hasChanged(DependencyTabItem.this);
					}
				});
		// init must run before enableFields so the composite is filled before its enabled state is
		// set.
		init();
		enableFields();
		return item;
	}

	public String getId() {
		return this.tabLabel;
	}

	private void enableFields() {
		WireEditModel data = (WireEditModel) getContainer().getEditModel();
		// The enabled state comes from the wire model's isEditable; the renderingOnly flag is not
		// consulted here.
		stereotypeComposite.setEnabled(data.isEditable());
	}

	private WireContainer getContainer() {
		// Assumes the container is a WireContainer; any other type causes ClassCastException.
		return (WireContainer) this.container;
	}

	private void init() {
		SchemaEditModel data = getModel();
		if (data == null) {
			// Without an edit model, both constructor arguments are required to compute defaults;
			// otherwise init fails fast.
			if(elementType==null||modelContainer==null){
				throw new IllegalStateException("uninitialized elements ...");  //$NON-NLS-1$
			}
			// The schema model's element is cast to Namespace, so a non-namespace element throws
			// ClassCastException.
			stereotypeComposite.setAvailableStereotypes(StereotypeUtils
					.getDefaultStereotypes(modelContainer.getProject(),
							(Namespace) modelContainer.getElement(),
							this.elementType));
		} else {
			// With an edit model, available stereotypes and the element's current ones are both
			// loaded for its project.
			Element klass = (Element) data.getElement();
			IProject project = getModel().getProject();
			stereotypeComposite.setAvailableStereotypes(StereotypeUtils
					.getAvailableStereotypes(project, klass));
			stereotypeComposite.setStereotypes(StereotypeUtils.getStereotypes(
					project, klass));
		}
	}

	/**
	 * Nothing is reloaded here; the composite is filled only by init during create.
	 */
	public void read() {
	}

	public void save() {
		List stereotypes = stereotypeComposite.getStereotypes();
		// The stereotype list is turned into a string and passed through HelperFactory's merge
		// before being stored on the container.
		setContainerStereotype(HelperFactory.stereotypeString
				.merge(StereotypeUtils.toStereotypeString(stereotypes)));
		WireContainer container = getContainer();

		// The same stereotype list is passed again as a map, and dependencies are built between
		// the container's source and target.
		builder.createDependencies(
				container.getSource(),
				container.getTarget(),
				StereotypeUtils.toStereotypeMap(stereotypes));
	}
}
