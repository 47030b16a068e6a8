/*
 * Tab that shows a package's information inside a PackageDialog. create builds a padded composite
 * in the given tab folder and attaches it to a new TabItem labelled with the tab id. It then fills
 * the composite with a PackageInfoComposite for the package fragment passed to the constructor.
 * save forwards to that composite, so create must have run first.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ExtensionTabItemAdapter;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class PackageTabItem extends ExtensionTabItemAdapter {
	
	/**
	 * The same string is the tab's id and its label, so the dialog's containsTab treats two tabs
	 * with this id as one.
	 */
	private String tabId = Messages.getString(94);
    
    private IPackageFragment packageFragment;
    private PackageInfoComposite packageWidget;

    final PackageDialog owner;
	
    public PackageTabItem(PackageDialog group, IPackageFragment packageFragment) {
    	this.owner = group;
        this.packageFragment = packageFragment;
    }

    public String getId() {
		return tabId;
	}

	public TabItem create(ModelDataHolder holder, TabFolder folder, ExtensionTabItemNotifier notifier, boolean readOnly) {
        this.setReadOnly(readOnly);
        
        Composite composite = new Composite(folder, SWT.NONE);
        GridLayout compositeLayout = new GridLayout();
        compositeLayout.marginHeight = 5;
        compositeLayout.marginWidth = 5;
        composite.setLayout(compositeLayout);
        GridData compositeLayoutData = new GridData();
        compositeLayoutData.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(compositeLayoutData);

        TabItem tabItem = new TabItem(folder, SWT.NONE);
        tabItem.setText(tabId);
        tabItem.setControl(composite);
        tabItem.setImage(Images
                .getImage(PluginImages.PACKAGE_INFO_ICON));
        
		// Kept in a field so that save can reach it later.
		packageWidget = new PackageInfoComposite(composite, packageFragment, null);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		packageWidget.setLayoutData(gridData);

        return tabItem;
    }

	public void save() {
		this.packageWidget.save();
	}

}
