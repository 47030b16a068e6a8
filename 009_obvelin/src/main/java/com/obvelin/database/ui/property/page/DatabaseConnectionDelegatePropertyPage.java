/*
 * Backs the property page of a database connection. When a license feature check fails, the page
 * shows only a notice, and the connection stays null. Otherwise the connection is resolved from
 * the selected element, which may be a connection, DTD, schema, aggregate or workspace resource.
 * With a connection, the page shows a name tab and a classpath tab, and validate checks the
 * entered name as folder segments and for uniqueness under the parent. Without one, it shows the
 * resource's name, path, location and date rows through inherited row builders and refresh.
 * isApplicable hands the apply work to a ConnectionRenameOperation. Static accessors expose the
 * connection, the tabs and the info flag to code outside the class.
 */
package com.obvelin.database.ui.property.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.DatabaseConnectionPropertyPage;
import com.obvelin.database.external.model.DatabaseAggregate;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseClasspathPage;
import com.obvelin.database.ui.parts.DatabaseNamedPage;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.common.license.LicenseNameConstants;
import com.obvelin.uml.database.Messages3;
import com.obvelin.uml.database.DiagramLayoutSettings;
import com.obvelin.uml.database.CollectionUtil;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.SqlConnectionVerifier;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ConnectionRenameOperation;

import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.PlatformUI;

public class DatabaseConnectionDelegatePropertyPage extends ResourcePropertyPage {

	private DatabaseConnectionPropertyPage propertyPage;

	private DatabaseConnection connection;

	private DatabaseNamedPage namedPage;

	private DatabaseClasspathPage classpathPage;

	/**
	 * Set to true only on the resource-information path. The license notice and the connection
	 * tabs leave it false.
	 */
	private boolean initialized;
	
	/**
	 * Read once, when the page is constructed.
	 */
	private boolean infoEnabled = DatabasePlugin.getPlugin().isInfoEnabled();

	public DatabaseConnectionDelegatePropertyPage(DatabaseConnectionPropertyPage page) {
		this.propertyPage = page;
	}

	/**
	 * Revalidates through the outer page and refreshes the container's buttons on every event.
	 */
	public void handleEvent(Event event) {
		propertyPage.setValid(propertyPage.validatePage());
		propertyPage.getContainer().updateButtons();
	}

	@Override
	public Control createContents(Composite parent) {
		// When this check fails, only the label is built and connection is never resolved.
		// isApplicable, validate and restoreDefaults then all take their null-connection paths.
		if (!LicenseManager.isFeatureEnable(DiagramLayoutSettings.LICENSE_PRODUCT, 27, true)) {
			Composite composite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			layout.numColumns = 1;
			layout.marginHeight = 5;
			layout.marginWidth = 5;
			composite.setLayout(layout);

			Label label = new Label(composite, SWT.NONE);
			label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			label.setText(Messages3.getString(1441, LicenseNameConstants.DATABASE_COMPONENT));
			return composite;
		}

		connection = resolveConnection();
		if (connection != null) {
			TabFolder folder = new TabFolder(parent, SWT.NONE);
			folder.setLayout(new TabFolderLayout());
			folder.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH));
			folder.setFont(parent.getFont());
			namedPage = new DatabaseNamedPage(propertyPage);
			namedPage.createTabItem(folder);
			classpathPage = new DatabaseClasspathPage(propertyPage);
			classpathPage.createTabItem(folder);
			// The named tab is linked to the classpath tab before either one loads its values.
			namedPage.setClasspathPage(classpathPage);
			namedPage.loadSettings();
			classpathPage.loadClasspath();
			// Validate the page on the fly
			propertyPage.setValid(validate());
			// These calls clear any message that validate just set. Only the valid flag from the
			// first check remains.
			propertyPage.setErrorMessage(null);
			propertyPage.setMessage(null);
			return folder;
		} else {

			// No connection was found, so refresh reads the element as an IResource to fill the
			// rows built below.
			Composite borderComposite = new Composite(parent, SWT.NONE);
			GridLayout borderLayout = new GridLayout();
			borderLayout.marginWidth = 0;
			borderLayout.marginHeight = 0;
			borderComposite.setLayout(borderLayout);
			GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
			data.grabExcessHorizontalSpace = true;
			borderComposite.setLayoutData(data);
			borderComposite.setFont(parent.getFont());

			Composite compositeTop = new Composite(borderComposite, SWT.NONE);
			GridLayout topLayout = new GridLayout();
			topLayout.numColumns = 2;
			topLayout.marginWidth = 0;
			topLayout.marginHeight = 0;
			compositeTop.setLayout(topLayout);
			GridData topData = new GridData();
			topData.verticalAlignment = GridData.FILL;
			topData.horizontalAlignment = GridData.FILL;
			compositeTop.setLayoutData(topData);
			compositeTop.setFont(parent.getFont());

			createNameRow(compositeTop);
			createDescriptionRow(compositeTop);
			createLocationRow(compositeTop);

			DatabaseUIUtil.createSeparator(borderComposite);

			compositeTop = new Composite(borderComposite, SWT.NONE);
			topLayout = new GridLayout();
			topLayout.numColumns = 2;
			topLayout.marginWidth = 0;
			topLayout.marginHeight = 0;
			compositeTop.setLayout(topLayout);
			topData = new GridData();
			topData.verticalAlignment = GridData.FILL;
			topData.horizontalAlignment = GridData.FILL;
			compositeTop.setLayoutData(topData);
			compositeTop.setFont(parent.getFont());

			createDateRow(compositeTop);
			refresh();

			initialized = true;
			return borderComposite;
		}
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	@Override
	public boolean isApplicable() {
		if (connection == null) {
			return true;
		}
		boolean[] mark = new boolean[1];
		ConnectionRenameOperation op = new ConnectionRenameOperation(this, mark);
		try {
			PlatformUI.getWorkbench().getProgressService().run(false, false, op);
		} catch (Throwable t) {
			DatabasePlugin.log(Messages4.getString(1386), t);
			return false;
		}
		return mark[0];
	}

	/**
	 * Does nothing without a connection, because the tabs then do not exist.
	 */
	public void restoreDefaults() {
		if (connection != null) {
			namedPage.restoreDefaults();
			classpathPage.reload();
		}
	}

	public DatabaseConnection getConnection() {
		return connection;
	}

	/**
	 * Each model type is checked in turn. An aggregate reaches its connection through its schema,
	 * and a resource goes through a lookup. Any other element yields null.
	 */
	private DatabaseConnection resolveConnection() {
		if (propertyPage.getElement() instanceof DatabaseConnection) {
			return (DatabaseConnection) propertyPage.getElement();
		} else if (propertyPage.getElement() instanceof DatabaseDTD) {
			DatabaseDTD dd = (DatabaseDTD) propertyPage.getElement();
			return dd.getConnection();
		} else if (propertyPage.getElement() instanceof DatabaseSchema) {
			DatabaseSchema schema = (DatabaseSchema) propertyPage.getElement();
			return schema.getConnection();
		} else if (propertyPage.getElement() instanceof DatabaseAggregate) {
			DatabaseAggregate aggregate = (DatabaseAggregate) propertyPage.getElement();
			DatabaseSchema sc = aggregate.getSchema();
			return sc.getConnection();
		} else if (propertyPage.getElement() instanceof IResource) {
			return SqlConnectionVerifier.findConnection((IResource) propertyPage.getElement());
		}
		return null;
	}

	/**
	 * Clears messages and checks the named tab. ERROR fails at once, and WARNING is shown but
	 * checking continues. A null qualified name skips the rest.
	 */
	public boolean validate() {
		if (connection == null) {
			return true;
		}
		propertyPage.setErrorMessage(null);
		propertyPage.setMessage(null);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		String qualifiedName = null;
		IStatus status = null;

		if (namedPage != null) {
			status = namedPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					propertyPage.setMessage(null);
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					propertyPage.setMessage(status.getMessage(), IMessageProvider.WARNING);
				}
			}

			qualifiedName = namedPage.getQualifiedName();
			if (qualifiedName == null) {
				// Nothing to validate yet
			} else {
				// Each slash-separated segment is checked as a folder name, stopping at the first
				// failure. For example, "a/b" checks "a", then "b".
				if (qualifiedName.indexOf('/') != -1) {
					StringTokenizer st = new StringTokenizer(qualifiedName, "" + '/');

					while (st.hasMoreTokens()) {
						status = workspace.validateName(st.nextToken(), IResource.FOLDER);
						if (!status.isOK()) {
							break;
						}
					}
				}
				// The whole name is checked only when no status has been produced yet, by the
				// named tab or the segment loop. An empty name skips this check too.
				if (status == null && qualifiedName.length() > 0) {
					// Validate the segment name
					status = workspace.validateName(qualifiedName, IResource.FOLDER);
				}
				// Whatever status is left here, from the named tab, the segment loop or the
				// whole-name check, fails the page when it is not OK.
				if (status != null && !status.isOK()) {
					propertyPage.setErrorMessage(status.getMessage());
					return false;
				}
				// Check unique, if need.
				if (connection.getParent() != null) {
					// The uniqueness check runs only when the name differs from the current one;
					// compareTo is case-sensitive. Under an EclipseDatabase, the connection name
					// is compared with its children. Under a container, the qualified name must be
					// unused. Any other parent passes.
					if (namedPage.getConnectionName().compareTo(connection.getName()) != 0) {
						boolean isUnique = true;
						if (connection.getParent() instanceof EclipseDatabase) {
							isUnique = CollectionUtil.isNameUnique(((EclipseDatabase) connection.getParent()).getChildren(), namedPage.getConnectionName());
						} else if (connection.getParent() instanceof IContainer) {
							isUnique = ResourceLocator.isNameUnused((IContainer) connection.getParent(), qualifiedName);
						}
						if (!isUnique) {
							propertyPage.setMessage(null);
							propertyPage.setErrorMessage(Messages4.getString(41));
							return false;
						}
					}
				}

			}
		}

		return true;

	}

	@Override
	protected void refresh() {
		if (connection != null) {
			propertyPage.setTitle(connection.getName());
		} else {
			propertyPage.setTitle(((IResource) propertyPage.getElement()).getName());
			descriptionText.setText(((IResource) propertyPage.getElement()).getFullPath().toString());
			nameText.setText(((IResource) propertyPage.getElement()).getName());
			locationText.setText(((IResource) propertyPage.getElement()).getLocation().toFile().toString());
			lastModifiedText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).format(
					new Date(((IResource) propertyPage.getElement()).getLocation().toFile().lastModified())));
		}
	}

	/**
	 * Static accessors read this page's private state for callers that hold only the page.
	 */
	public static DatabaseConnection getConnection(DatabaseConnectionDelegatePropertyPage page) {
		return page.connection;
	}

	public static DatabaseNamedPage getNamedPage(DatabaseConnectionDelegatePropertyPage page) {
		return page.namedPage;
	}

	public static DatabaseClasspathPage getClasspathPage(DatabaseConnectionDelegatePropertyPage page) {
		return page.classpathPage;
	}

	public static boolean isInfoEnabled(DatabaseConnectionDelegatePropertyPage page) {
		return page.infoEnabled;
	}
}
