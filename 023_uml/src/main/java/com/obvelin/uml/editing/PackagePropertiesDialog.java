/*
 * Builds and commits a package properties dialog. The constructor swaps the inherited edit model
 * for a copy of the given one and adds a multiple-stereotype tab. Depending on a static flag, it
 * then adds either a profile tab backed by the package fragment or a Javadoc tab whose
 * documentation is filled from the package's default source. On OK, changes computed from the copy
 * run through a change runner, the annotation's stereotypes are applied to the UML package, and
 * the inherited commit runs.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ExtensionTabItemAdapter;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * A dialog to present the properties of a package.
 */
public class PackagePropertiesDialog extends EditorContext
{
	/**
	 * True gives the profile tab, false the Javadoc tab with default documentation.
	 */
	private static boolean EXTENSION_PROFILE_TAB_ENABLED = true;
	
	public PackagePropertiesDialog (final Shell parentShell, PackageEditModel model)
	{
		super (parentShell, model.getProject ());
		// All later reads, and the change computation in performOk, use this copy rather than the
		// model passed in.
		editModel = EditModelRegistry.getCopier ().copy (model);
		addTab (new MultipleStereotypeTabItem (this));
		final IPackageFragment	fragment = (IPackageFragment)	model.getJavaElement ();
		
		if (EXTENSION_PROFILE_TAB_ENABLED)
		{
			addTab (new ExtensionTabItemAdapter ()
			{
				private IPackageFragment		packageFragment = fragment;
				private ProfileEditorComposite 	editor;
				private String 					id = Messages.getString (94);

				public String getId ()
				{
					return id;
				}

				// Builds the tab: a composite with 5-pixel margins is set as the tab's control,
				// and inside it a profile editor for the package fragment fills and grabs space in
				// both directions.
				public TabItem create (ModelDataHolder dataHolder, TabFolder folder, ExtensionTabItemNotifier notifier, boolean readOnly)
				{
					setReadOnly (readOnly);
					
					Composite composite = new Composite (folder, SWT.NONE);
					GridLayout gridLayout = new GridLayout ();
					gridLayout.marginHeight = 5;
					gridLayout.marginWidth = 5;
					composite.setLayout (gridLayout);
					GridData gridData = new GridData ();
					gridData.horizontalAlignment = GridData.FILL;
					composite.setLayoutData (gridData);
					TabItem tabItem = new TabItem (folder, SWT.NONE);
					tabItem.setText (id);
					tabItem.setControl (composite);
					tabItem.setImage (ImageRegistry.get (PluginImages.PROFILE_TAB));
					editor = new ProfileEditorComposite (composite, packageFragment, null);
					GridData gd = new GridData (GridData.HORIZONTAL_ALIGN_FILL
							| GridData.VERTICAL_ALIGN_FILL
							| GridData.GRAB_HORIZONTAL
							| GridData.GRAB_VERTICAL);
					editor.setLayoutData (gd);
					return tabItem;
				}

				public void save ()
				{
					// Relies on create having run, since that is the only place editor is
					// assigned.
					editor.save ();
				}
			});
		}
		else
		{
			addTab (new JavadocTabItem ());
			String documentation = editModel.getDocumentation ();
			// Default documentation is read only when the copy has none, so existing text in this
			// branch is not replaced.
			if (documentation == null || documentation.length () == 0)
			{
				DocumentationSource source = PackageDocumentation.find (fragment);
				if (source != null)
				{
					String defaultDocumentation = source.read (null);
					editModel.setDocumentation (defaultDocumentation);
				}
			}
		}
	}
	
	public boolean performOk (final IProgressMonitor monitor)
	{
		// Read before the changes run, then passed to applyStereotypes below.
		final org.eclipse.uml2.uml.Package umlPackage = (org.eclipse.uml2.uml.Package) getElement ().getUmlElement ();
		// initialize runner
		ChangeRunner runner = new ChangeRunner ();
		// compute edit model changes
		runner.setChanges (EditModelRegistry.getChangeCalculator ().computeChanges ((EditableModel) editModel));
		// The inherited performOk runs inside the runner once the computed changes are set.
		runner.run (new Runnable ()
		{
			public void run ()
			{
				PackagePropertiesDialog.super.performOk (monitor);
			}
		}, 2, monitor);
		
		IModelAnnotation modelAnnotation = editModel.getModelAnnotation ();
		// Stereotypes come from the copied model's annotation and are applied after runner.run
		// returns.
		AssociationStereotypeUpdater.applyStereotypes (getProject (), umlPackage, modelAnnotation.getStereotypes ());
		// The inherited performOk is called a second time here, and its result is what the dialog
		// returns.
		return super.performOk (monitor);
	}

	public String getTitle ()
	{
		return MessageBundle.getString (540);
	}
	
	public String getDescription ()
	{
		return MessageBundle.getString (543);
	}
	
	public String getLabel ()
	{
		return MessageBundle.getString (892);
	}
	
	public String[] getStereotypes ()
	{
		return PACKAGE_STEREOTYPES;
	}
	
	public int getDiagramType ()
	{
		return 32;
	}
	
	public int getElementKind ()
	{
		return 1;
	}

	public ModelDataHolder createDataHolder ()
	{
		return new SchemaElementContext (editModel, getElement (), context);
	}
}
