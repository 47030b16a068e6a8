/*
 * Drives the wizard page that creates or edits a database schema through four tabs: schema
 * settings, description, mapping and Torque options. createControl builds the tabs and calls
 * updatePage, which proposes a default name and loads each tab. validatePage then checks the tabs
 * in order, the name's folder syntax, clashes with names entered on the wizard's other pages, and
 * clashes with existing resources. createSchema or updateSchema copies the tab values into the
 * held DatabaseSchema; generateSchema, which needs one of them to have run first, optionally
 * creates or updates the schema and then writes its file, kept in generatedFile. previousName is
 * shared by updatePage and syncSchemaName, so a proposed name replaces the field only while the
 * user has not edited it.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.DatabaseDiagramResourceWizard;
import com.obvelin.database.external.DatabaseGenerationCreationResourceWizard;
import com.obvelin.database.external.DatabaseGenerationDataResourceWizard;
import com.obvelin.database.external.DatabaseGenerationSQLResourceWizard;
import com.obvelin.database.external.DatabaseGenerationSchemaResourceWizard;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseDescriptionPage;
import com.obvelin.database.ui.parts.DatabaseMappingSchemaPage;
import com.obvelin.database.ui.parts.DatabaseSchemaPage;
import com.obvelin.database.ui.parts.DatabaseTorqueSchemaPage;
import com.obvelin.database.ui.wizard.DatabaseModificationWizard;
import com.obvelin.uml.database.CollectionUtil;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.ResourceLocator;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

public class DatabaseSchemaWizardPage extends DatabaseWizardPage {

	/**
	 * The tab parts are null until createControl runs, and validatePage uses that to skip its
	 * checks before the UI exists.
	 */
	private DatabaseSchemaPage schemaPage;
	private DatabaseDescriptionPage descriptionPage;
	private DatabaseMappingSchemaPage mappingSchemaPage;
	private DatabaseTorqueSchemaPage torqueSchemaPage;

	/**
	 * The schema being edited; for a new schema it stays null until createSchema builds it.
	 */
	private DatabaseSchema schema;
	/**
	 * Where the schema lives: an EclipseDatabase, or in every other case treated as an IContainer
	 * by the casts below.
	 */
	private Object source;
	/**
	 * The file written by the last successful generateSchema; createSchema and updateSchema reset
	 * it to null.
	 */
	private IFile generatedFile;
	/**
	 * The last name proposed to the schema field, so syncSchemaName can tell a proposal apart from
	 * a user edit.
	 */
	private String previousName;

	public DatabaseSchemaWizardPage(Listener event, Object source,
			DatabaseSchema schema, String pageName) {
		super(event, pageName);
		this.source = source;
		this.schema = schema;
	}

	public DatabaseSchemaWizardPage(Listener event, Object source,
			String pageName) {
		super(event, pageName);
		this.source = source;
	}

	@Override
	public String getName() {
		// The short name from the schema tab, used as the page title; null before createControl.
		return (schemaPage != null) ? schemaPage.getSchemaName() : null;
	}

	public String getSchemaName() {
		// The qualified name, which is the form used for validation and resource lookups.
		return (schemaPage != null) ? schemaPage.getQualifiedName() : null;
	}

	@Override
	public void handleEvent(Event event) {
		// Runs base handling first, then passes the same event to forwardListener when one is set.
		super.handleEvent(event);
		if (forwardListener != null) {
			forwardListener.handleEvent(event);
		}
	}

	public void setSource(Object source) {
		// Assigns when the new value is null or differs from the current one.
		if (source == null || source.equals(this.source) == false) {
			this.source = source;
		}
	}

	/**
	 * Follows a proposed name, unless the user has already changed the
	 * schema name away from the previous proposal.
	 */
	public void syncSchemaName(String name) {
		// Example: with previousName "db1", field "db1" and name "db2", the field becomes "db2";
		// had the user typed "sales", the field stays "sales" but previousName still becomes
		// "db2".
		if (previousName != null) {
			if (schemaPage != null) {
				if (schemaPage.getSchemaName() != null) {
					if (previousName.equals(schemaPage.getSchemaName())
							&& previousName.equals(name) == false) {
						if (name != null) {
							schemaPage.setSchemaName(name);
						} else {
							// A null proposal clears the field instead of writing null into it.
							schemaPage.setSchemaName("");
						}
					}
				} else {
					// An empty field is filled with a new non-null proposal that differs from the
					// last one.
					if (name != null && previousName.equals(name) == false) {
						if (name != null) {
							schemaPage.setSchemaName(name);
						} else {
							schemaPage.setSchemaName("");
						}
					}
				}
			}
			// Recorded on every call, whether or not the field changed, so the next comparison
			// uses the latest proposal.
			previousName = name;
		} else {
			// The first proposal is remembered, and it is written only into an empty field.
			previousName = name;
			if (schemaPage != null) {
				if (schemaPage.getSchemaName() == null && name != null) {
					schemaPage.setSchemaName(name);
				}
			}
		}
	}

	public DatabaseSchema getSchema() {
		return schema;
	}

	@Override
	public IWizardPage getPreviousPage() {
		// Revalidates the page being moved to, so its completion flag reflects its current values
		// before it is shown.
		IWizardPage page = super.getPreviousPage();
		if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) page)
					.setPageComplete(((DatabaseWizardPage) page).validatePage());
		}
		return page;
	}

	@Override
	public IWizardPage getNextPage() {
		// Same revalidation, for the page moved forward to.
		IWizardPage page = super.getNextPage();
		if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) page)
					.setPageComplete(((DatabaseWizardPage) page).validatePage());
		}
		return page;
	}

	public boolean canFlipToNextPage() {
		// Forward navigation depends only on a next page existing, not on this page being
		// complete.
		if (super.getNextPage() != null) {
			return true;
		}
		return false;
	}

	public void createControl(Composite parent) {
		// The tabs sit in a grid composite that fills the parent, and that composite becomes the
		// page control.
		initializeDialogUnits(parent);
		Composite contents = new Composite(parent, SWT.NONE);
		contents.setFont(parent.getFont());
		contents.setLayout(new GridLayout());
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabFolder folder = new TabFolder(contents, SWT.NONE);
		folder.setLayout(new TabFolderLayout());
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		folder.setFont(parent.getFont());

		// Tab order follows creation order; all four tabs must exist before updatePage, which
		// dereferences them.
		schemaPage = new DatabaseSchemaPage(this);
		schemaPage.createTabItem(folder);

		descriptionPage = new DatabaseDescriptionPage(this, true);
		descriptionPage.createTabItem(folder);

		mappingSchemaPage = new DatabaseMappingSchemaPage(this);
		mappingSchemaPage.createTabItem(folder);

		torqueSchemaPage = new DatabaseTorqueSchemaPage(this);
		torqueSchemaPage.createTab(folder);

		// updatePage sets the completion flag; the messages are then cleared so the page opens
		// without error text.
		updatePage();
		setErrorMessage(null);
		setMessage(null);
		setControl(contents);
	}

	public void updatePage() {
		// Needs createControl to have run, because the tabs are used here without null checks.
		setTitle(getName());
		// The description text differs between editing an existing schema and creating a new one.
		if (schema != null) {
			setDescription(Messages4.getString(291));
		} else {
			setDescription(Messages4.getString(216));
		}
		schemaPage.populateFields();
		// Name proposal: a new schema takes the last segment of the container's path, for example
		// "models" from /proj/models, or a default message string when the source is not a
		// container.
		if (source != null) {
			if (schema == null) {
				if (source instanceof IContainer) {
					schemaPage
							.setSchemaName(((IContainer) source).getFullPath()
									.lastSegment());
					// previousName is seeded with the same proposal, so later syncSchemaName calls
					// can still replace it.
					previousName = ((IContainer) source).getFullPath()
							.lastSegment();
				} else {
					schemaPage.setSchemaName(Messages4.getString(1944));
					previousName = Messages4.getString(1944);
				}
			} else {
				// An existing schema without a name prefers its connection's name when that is not
				// blank, then falls back as for a new schema; a named schema keeps its name.
				if (schema.getName() == null) {
					if (schema.getConnection().getName() != null
							&& schema.getConnection().getName().trim().length() != 0) {
						schemaPage.setSchemaName(schema.getConnection().getName());
						previousName = schema.getConnection().getName();
					} else {
						if (source instanceof IContainer) {
							schemaPage
									.setSchemaName(((IContainer) source)
											.getFullPath().lastSegment());
							previousName = ((IContainer) source).getFullPath()
									.lastSegment();
						} else {
							schemaPage.setSchemaName(Messages4.getString(1944));
							previousName = Messages4.getString(1944);
						}
					}
				}
			}
		}
		// The remaining tabs load after the name is set, and the completion flag is computed last
		// from all of them.
		descriptionPage.loadDescription();
		mappingSchemaPage.loadSchemaValues();
		torqueSchemaPage.loadFromSchema();
		setPageComplete(validatePage());
	}

	@Override
	public boolean validatePage() {
		// Clears old messages. The first error found is shown and ends the check, while a warning
		// is overwritten by any later warning.
		setErrorMessage(null);
		setMessage(null);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = null;

		// Before createControl builds the tabs there is nothing to check, so the page counts as
		// valid.
		if (schemaPage != null && descriptionPage != null
				&& mappingSchemaPage != null && torqueSchemaPage != null) {
			status = schemaPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), WARNING);
				}
			}
			status = descriptionPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), WARNING);
				}
			}
			// The mapping tab reports a stored status rather than validating on request.
			status = mappingSchemaPage.getStatus();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), WARNING);
				}
			}
			status = torqueSchemaPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(status.getMessage());
					return false;
				} else if (status.getSeverity() == IStatus.WARNING) {
					setMessage(status.getMessage(), WARNING);
				}
			}
			// The name checks run only for a non-null qualified name; a null name skips them and
			// the method returns true.
			String name = schemaPage.getQualifiedName();
			if (name != null) {
				// A name with separators, such as "a/b", is checked segment by segment as folder
				// names, stopping at the first invalid segment.
				if (name.indexOf(IPath.SEPARATOR) != -1) {
					StringTokenizer st = new StringTokenizer(name, IPath.SEPARATOR + "");
					while (st.hasMoreTokens()) {
						status = workspace.validateName(st.nextToken(),
								IResource.FOLDER);
						if (!status.isOK()) {
							break;
						}
					}
				}
				// The whole name is checked as one folder name only when status is still null at
				// this point.
				if (status == null && name.length() > 0) {
					status = workspace.validateName(name, IResource.FOLDER);
				}
				if (status != null && status.isOK() == false) {
					setErrorMessage(status.getMessage());
					return false;
				}
				// Compares the name, case-sensitively, with the names entered on the wizard's
				// other pages; each kind of page has its own error message.
				for (int i = 0; i < getWizard().getPageCount(); i++) {
					if (getWizard().getPages()[i] instanceof DatabaseConnectionWizardPage) {
						DatabaseConnectionWizardPage page = (DatabaseConnectionWizardPage) getWizard()
								.getPages()[i];
						if (page.getQualifiedName() != null) {
							if (name.compareTo(page.getQualifiedName()) == 0) {
								setMessage(null);
								setErrorMessage(Messages4.getString(228));
								return false;
							}
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseSchemaDTDWizardPage) {
						DatabaseSchemaDTDWizardPage page = (DatabaseSchemaDTDWizardPage) getWizard()
								.getPages()[i];
						if (page.getDtdPageName() != null) {
							if (name.compareTo(page.getDtdPageName()) == 0) {
								setMessage(null);
								setErrorMessage(Messages4.getString(229));
								return false;
							}
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseDiagramWizardPage) {
						DatabaseDiagramWizardPage page = (DatabaseDiagramWizardPage) getWizard()
								.getPages()[i];
						if (page.getDiagramName() != null) {
							if (name.compareTo(page.getDiagramName()) == 0) {
								setMessage(null);
								setErrorMessage(Messages4.getString(474));
								return false;
							}
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseSchemaResourceWizardPage) {
						DatabaseSchemaResourceWizardPage page = (DatabaseSchemaResourceWizardPage) getWizard()
								.getPages()[i];
						if (page.getSqlName() != null) {
							if (name.compareTo(page.getSqlName()) == 0) {
								setMessage(null);
								setErrorMessage(Messages4.getString(475));
								return false;
							}
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseDataResourceWizardPage) {
						DatabaseDataResourceWizardPage page = (DatabaseDataResourceWizardPage) getWizard()
								.getPages()[i];
						if (page.getDataName() != null) {
							if (name.compareTo(page.getDataName()) == 0) {
								setMessage(null);
								setErrorMessage(Messages4.getString(655));
								return false;
							}
						}
						// A data-resource page carries two names, and the schema name must match
						// neither of them.
						if (page.getDtdName() != null) {
							if (name.compareTo(page.getDtdName()) == 0) {
								setMessage(null);
								setErrorMessage(Messages4.getString(687));
								return false;
							}
						}
					}
				}
				// The resource clash check runs for a new or unnamed schema, or for one whose name
				// changed, so an unchanged existing name is not reported as taken by itself.
				if (source != null) {
					if (schema == null || schema.getName() == null
							|| (schema != null && schema.getName().equals(
									schemaPage.getSchemaName()) == false)) {
						boolean unused = true;
						// An EclipseDatabase is searched by its path; any other source is cast to
						// IContainer.
						if (source instanceof EclipseDatabase) {
							unused = CollectionUtil.isNameUnused(
									((EclipseDatabase) source).getPath(),
									name);
						} else {
							unused = ResourceLocator
									.isNameUnused((IContainer) source,
											name);
						}
						if (!unused) {
							setMessage(null);
							setErrorMessage(Messages4.getString(41));
							return false;
						}
					}
				}
				return true;
			}
		}
		return true;
	}

	/**
	 * Precondition: createControl has run. Returns null without building anything when the
	 * qualified name is already taken next to the connection (for an EclipseDatabase source) or in
	 * the source container.
	 */
	public DatabaseSchema createSchema(DatabaseConnection connection) {
		generatedFile = null;
		boolean unused = true;
		if (source instanceof EclipseDatabase) {
			// removeLastSegments(1) gives the folder that holds the connection, for example
			// /proj/db from /proj/db/conn.
			unused = CollectionUtil.isNameUnused(connection.getPath()
					.removeLastSegments(1), schemaPage.getQualifiedName());
		} else {
			unused = ResourceLocator.isNameUnused((IContainer) source,
					schemaPage.getQualifiedName());
		}
		if (!unused) {
			ResourceLocator.showMessage(
					Messages4.getString(220),
					Messages4.getString(303) + "->"
							+ schemaPage.getQualifiedName());
			return null;
		}

		// A new schema object replaces the field; the tab values are copied into it and it is
		// flagged as new.
		schema = new DatabaseSchema(source);
		schema.setName(schemaPage.getQualifiedName());
		schema.setDescription(descriptionPage.getDescription());
		schema.setConnection(connection);

		schema.setGroupToggle(schemaPage.isGroupToggleSelected());
		schema.setTableOption(schemaPage.isTableOptionSelected());
		schema.setProcOption(schemaPage.isProcOptionSelected());
		schema.setViewOption(schemaPage.isViewOptionSelected());
		schema.setSubOptionTwo(schemaPage.isSubOptionTwoSelected());
		schema.setSubOptionOne(schemaPage.isSubOptionOneSelected());
		schema.setDefaultOption(schemaPage.isDefaultSelected());
		schema.setNew(true);

		schema.setMappingSchemaName(mappingSchemaPage.getSchemaName());
		schema.setNameText(mappingSchemaPage.getNameText());

		schema.setSchemaType(torqueSchemaPage.getSchemaType());
		// Size, scale and length are copied only for TYPE_WITH_SIZE; other types leave them unset
		// here.
		if (schema.getSchemaType().equals(DatabaseSchema.TYPE_WITH_SIZE)) {
			schema.setSize(torqueSchemaPage.getSize());
			schema.setScale(torqueSchemaPage.getScale());
			schema.setLength(torqueSchemaPage.getLength());
		}
		schema.setTarget(torqueSchemaPage.getTarget());
		schema.setPrefix(torqueSchemaPage.getPrefix());
		schema.setSuffix(torqueSchemaPage.getSuffix());
		schema.setCreateTables(torqueSchemaPage.isCreateTables());

		// Runs last because it reads the connection and file name set above.
		setSchemaLocation();
		return schema;
	}

	private void setSchemaLocation() {
		// For an EclipseDatabase the location is the connection's folder plus the schema's file
		// name; otherwise it is the container's filesystem location plus the qualified name.
		if (source instanceof EclipseDatabase) {
			schema.setLocation(schema.getConnection().getPath()
					.removeLastSegments(1).append(schema.getFileName()));
		} else {
			schema.setLocation(((IContainer) source).getLocation().append(
					schemaPage.getQualifiedName()));
		}
	}

	public boolean updateSchema() {
		generatedFile = null;
		boolean unused = true;
		// The clash check runs only when the schema has no name yet or when the field's short name
		// differs from the stored name.
		if (schema.getName() == null
				|| schemaPage.getSchemaName().compareTo(schema.getName()) != 0) {
			if (source instanceof EclipseDatabase) {
				unused = CollectionUtil.isNameUnused(schema.getConnection().getPath()
						.removeLastSegments(1), schemaPage.getQualifiedName());
			} else {
				unused = ResourceLocator.isNameUnused((IContainer) source,
						schemaPage.getQualifiedName());
			}
			if (!unused) {
				ResourceLocator
						.showMessage(
								Messages4.getString(220),
								Messages4.getString(303) + "->"
										+ schemaPage.getQualifiedName());
				return false;
			}
		}
		// Unlike createSchema, this updates the existing object in place and does not flag it as
		// new.
		schema.setName(schemaPage.getQualifiedName());

		schema.setDescription(descriptionPage.getDescription());
		schema.setGroupToggle(schemaPage.isGroupToggleSelected());
		schema.setTableOption(schemaPage.isTableOptionSelected());
		schema.setProcOption(schemaPage.isProcOptionSelected());
		schema.setViewOption(schemaPage.isViewOptionSelected());
		schema.setSubOptionTwo(schemaPage.isSubOptionTwoSelected());
		schema.setSubOptionOne(schemaPage.isSubOptionOneSelected());
		schema.setDefaultOption(schemaPage.isDefaultSelected());

		schema.setMappingSchemaName(mappingSchemaPage.getSchemaName());
		schema.setNameText(mappingSchemaPage.getNameText());

		schema.setSchemaType(torqueSchemaPage.getSchemaType());
		if (schema.getSchemaType().equals(DatabaseSchema.TYPE_WITH_SIZE)) {
			schema.setSize(torqueSchemaPage.getSize());
			schema.setScale(torqueSchemaPage.getScale());
			schema.setLength(torqueSchemaPage.getLength());
		}
		schema.setTarget(torqueSchemaPage.getTarget());
		schema.setPrefix(torqueSchemaPage.getPrefix());
		schema.setSuffix(torqueSchemaPage.getSuffix());
		schema.setCreateTables(torqueSchemaPage.isCreateTables());

		setSchemaLocation();

		return true;
	}

	/**
	 * Precondition: createSchema or updateSchema has set the schema. The monitor receives two work
	 * units, one before the file is written and one after.
	 */
	public boolean generateSchema(IProgressMonitor monitor, boolean backup) {
		monitor.subTask(Messages4.getString(941)
				+ " " + Messages4.getString(1410));
		boolean isNewSchema = true;
		// Whether the schema is treated as new depends on the hosting wizard's type; for any other
		// wizard it stays true.
		if (getWizard() instanceof DatabaseModificationWizard) {
			isNewSchema = ((DatabaseModificationWizard) getWizard())
					.isNewSchema();
		} else if (getWizard() instanceof DatabaseDiagramResourceWizard) {
			isNewSchema = ((DatabaseDiagramResourceWizard) getWizard())
					.isTargetValid();
		} else if (getWizard() instanceof DatabaseGenerationSchemaResourceWizard) {
			isNewSchema = ((DatabaseGenerationSchemaResourceWizard) getWizard())
					.isCreateIndexOption();
		} else if (getWizard() instanceof DatabaseGenerationSQLResourceWizard) {
			isNewSchema = ((DatabaseGenerationSQLResourceWizard) getWizard())
					.isCreateIndexOption();
		} else if (getWizard() instanceof DatabaseGenerationCreationResourceWizard) {
			isNewSchema = ((DatabaseGenerationCreationResourceWizard) getWizard())
					.isGenerationReady();
		} else if (getWizard() instanceof DatabaseGenerationDataResourceWizard) {
			isNewSchema = ((DatabaseGenerationDataResourceWizard) getWizard())
					.isGenerationReady();
		}
		// With backup false, the create or update step is skipped and only the file is written.
		if (backup) {
			if (isNewSchema) {
				monitor.subTask(Messages4.getString(941)
						+ " " + Messages4.getString(1410));
				if (!schema.create()) {
					return false;
				}
			} else {
				monitor.subTask(Messages4.getString(941)
						+ " " + Messages4.getString(1411));
				if (!schema.update(true)) {
					return false;
				}
			}
		}
		monitor.worked(1);
		monitor.subTask(Messages4.getString(941)
				+ " " + Messages4.getString(1412));

		// Any failure while writing, errors included, returns false before the saved state is
		// touched.
		try {
			generatedFile = SchemaFiles.writeSchema(schema, monitor);
		} catch (Throwable exception) {
			return false;
		}
		// After a successful write, the schema is marked saved and its current location and file
		// are recorded as the saved ones.
		schema.markSaved();
		schema.setSavedLocation(schema.getLocation());
		schema.setSavedFile(schema.getFile());
		monitor.worked(1);
		return true;
	}

	@Override
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	/**
	 * Null until generateSchema writes a file, and null again after createSchema or updateSchema.
	 */
	public IFile getGeneratedFile() {
		return generatedFile;
	}
}
