/*
 * Converts between the driver class path as stored, a list of path strings, and the elements the
 * class path container shows, URLs for jars and folders and ClasspathEntry objects for variable
 * entries. loadClasspath reads the strings from the page's connection or from the preferences,
 * turns each into an element with toElement and hands the list to the container; getEntries does
 * the reverse for saving. The container is tied to this object in the constructor, and refresh and
 * createButton route its callbacks to the owning dialog page.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseConnectionPropertyPage;
import com.obvelin.database.external.DatabasePreferencePage;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseConnectionWizardPage;
import com.obvelin.uml.database.ClasspathEntry;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The driver class path tab of the connection pages. The class path is stored as file paths, and
 * as the paths of variable entries; the tab shows them as jars, folders and variable entries.
 */
public class DatabaseClasspathPage implements IDatabaseBlockContainer {

	private final DialogPage dialogPage;

	private final DatabaseClasspathContainer container = new DatabaseClasspathContainer();

	public DatabaseClasspathPage(DialogPage dialogPage) {
		this.dialogPage = dialogPage;
		// Hands the container this object as its block container, through which it can reach
		// refresh and createButton.
		container.setBlockContainer(this);
	}

	public TabItem createTabItem(TabFolder folder) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setData(this);
		item.setControl(createControl(folder));
		item.setImage(container.getImage());
		return item;
	}

	public Composite createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		container.createControl(composite);
		return composite;
	}

	/**
	 * Shows the class path of the page's connection, or the preferred class path where the page
	 * has no connection.
	 */
	public void loadClasspath() {
		DatabaseConnection connection = null;
		if (dialogPage instanceof DatabaseConnectionWizardPage) {
			connection = ((DatabaseConnectionWizardPage) dialogPage).getConnection();
		} else if (dialogPage instanceof DatabaseConnectionPropertyPage) {
			connection = ((DatabaseConnectionPropertyPage) dialogPage).getConnection();
		}
		// A connection's own list is used even when it is empty; the preferred list is read only
		// when the page has no connection, as on the preference page.
		List paths = connection != null ? connection.getClasspathEntries() : DatabasePreferences
				.getClasspathEntries();
		List elements = new ArrayList();
		for (int i = 0; i < paths.size(); i++) {
			// String.valueOf turns a null entry into the text "null", which is a relative path and
			// so shows as a variable entry.
			Object element = toElement(String.valueOf(paths.get(i)));
			// toElement gives null only when the URL cannot be built; such an entry is logged and
			// not shown, so getEntries no longer returns it.
			if (element != null) {
				elements.add(element);
			}
		}
		container.setInput(elements);
	}

	public void reload() {
		loadClasspath();
	}

	/**
	 * Returns the class path shown, as the paths it is stored as.
	 */
	public List getEntries() {
		List elements = container.getEntries();
		List paths = new ArrayList(elements.size());
		for (int i = 0; i < elements.size(); i++) {
			Object element = elements.get(i);
			if (element instanceof URL) {
				File file;
				try {
					// toURI decodes escapes, so a file URL for /opt/my drivers/x.jar with %20
					// comes back as the path with its space; getFile is the fallback and keeps the
					// encoded form.
					file = new File(((URL) element).toURI());
				} catch (URISyntaxException e) {
					file = new File(((URL) element).getFile());
				} catch (IllegalArgumentException e) {
					file = new File(((URL) element).getFile());
				}
				paths.add(file.getPath());
			} else if (element instanceof ClasspathEntry) {
				paths.add(((ClasspathEntry) element).getPath().toString());
			}
		}
		return paths;
	}

	public URL[] getUrls() {
		return container.getClasspathUrls();
	}

	/**
	 * An absolute path is a jar or folder; any other path is a variable entry.
	 */
	private static Object toElement(String value) {
		IPath path = new Path(value);
		// For example, /opt/db/driver.jar is absolute and becomes a file URL, while
		// JDBC_HOME/driver.jar is relative and becomes a variable entry.
		if (!path.isAbsolute()) {
			return new ClasspathEntry(IClasspathEntry.CPE_VARIABLE, path);
		}
		try {
			File file = path.toFile();
			return file.toURI().toURL();
		} catch (MalformedURLException e) {
			DatabasePlugin.log(e);
			return null;
		}
	}

	public void refresh() {
		// The page is told of the change through an empty Event when it listens for one; other
		// pages are not told.
		if (dialogPage instanceof Listener) {
			((Listener) dialogPage).handleEvent(new Event());
		}
	}

	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		// Only these three page types set the button's layout data; on any other page the button
		// keeps SWT's default layout.
		if (dialogPage instanceof DatabaseConnectionWizardPage) {
			((DatabaseConnectionWizardPage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabasePreferencePage) {
			((DatabasePreferencePage) dialogPage).setButtonLayoutData(button);
		} else if (dialogPage instanceof DatabaseConnectionPropertyPage) {
			((DatabaseConnectionPropertyPage) dialogPage).setButtonLayoutData(button);
		}
		return button;
	}
}
