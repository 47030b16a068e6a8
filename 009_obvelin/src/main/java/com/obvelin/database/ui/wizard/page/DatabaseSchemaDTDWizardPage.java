/*
 * Lets the user name or pick a DTD for a database schema, checks that name, then builds or renames
 * a DatabaseDTD and writes its file. createControl builds the DatabaseSchemaDTDPage widget part
 * and calls refreshPage. refreshPage works out defaultName from the resource, the existing dtd or
 * the schema page, and then runs validatePage. setDefaultName keeps the name field in step with
 * later default changes, but only while the field still shows the earlier default or is empty.
 * createDtd or renameDtd set up the dtd field, which generateDtd then writes; the written file is
 * kept for getFile.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.external.DatabaseDiagramResourceWizard;
import com.obvelin.database.external.DatabaseGenerationCreationResourceWizard;
import com.obvelin.database.external.DatabaseGenerationDataResourceWizard;
import com.obvelin.database.external.DatabaseGenerationSQLResourceWizard;
import com.obvelin.database.external.DatabaseGenerationSchemaResourceWizard;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.parts.DatabaseSchemaDTDPage;
import com.obvelin.database.ui.wizard.DatabaseModificationWizard;
import com.obvelin.uml.database.CollectionUtil;
import com.obvelin.uml.database.DatabasePaths;
import com.obvelin.uml.database.DtdSynchronizer;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DatabaseSchemaDTDWizardPage extends DatabaseWizardPage {

	/**
	 * Consulted by refreshPage for a fallback name when an existing DTD has no name of its own.
	 */
	private DatabaseSchemaWizardPage schemaWizardPage;
	/**
	 * Widget fields
	 */
	private DatabaseSchemaDTDPage dtdPage;

	/**
	 * Object information
	 */
	private DatabaseDTD dtd;
	/**
	 * Either an EclipseDatabase or an IContainer. It decides where name uniqueness is checked and
	 * where the DTD file is placed; any other value is cast to IContainer in several places.
	 */
	private Object resource;
	/**
	 * Set by a successful generateDtd and reset to null by createDtd and renameDtd, so getFile
	 * reports nothing until generation succeeds.
	 */
	private IFile generatedFile;
	/**
	 * The last automatically proposed name. Comparing it with the field's text tells whether the
	 * user has edited the field, so a new default only replaces text the user has not changed.
	 */
	private String defaultName;

	/**
	 * Constructor for a new DTD.
	 * 
	 * @param resource
	 */
	public DatabaseSchemaDTDWizardPage(Listener forwardListener,
			Object resource, DatabaseSchemaWizardPage schemaWizardPage,
			String firstWizardPageName) {
		// dtd stays null, so refreshPage and validatePage take their new-DTD paths.
		super(forwardListener, firstWizardPageName);
		this.resource = resource;
		this.schemaWizardPage = schemaWizardPage;
	}

	/**
	 * Constructor for an existing DTD.
	 * 
	 * @param resource
	 */
	public DatabaseSchemaDTDWizardPage(Listener forwardListener,
			Object resource, DatabaseDTD dtd,
			DatabaseSchemaWizardPage schemaWizardPage,
			String firstWizardPageName) {
		// A non-null dtd selects the existing-DTD paths: a different description, a name from the
		// DTD, and a skipped uniqueness check while the name is unchanged.
		super(forwardListener, firstWizardPageName);
		this.resource = resource;
		this.dtd = dtd;
		this.schemaWizardPage = schemaWizardPage;
	}

	public DatabaseDTD getDtd() {
		return dtd;
	}

	public String getDtdPageName() {
		// Null until createControl has built dtdPage. The SQL resource page compares its own file
		// name against this value.
		return dtdPage != null ? dtdPage.getFileName() : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.
	 * Event)
	 */
	@Override
	public void handleEvent(Event event) {
		// The base class handles the event first, then the same event goes to the wizard-level
		// listener if one was supplied.
		super.handleEvent(event);
		if (forwardListener != null) {
			forwardListener.handleEvent(event);
		}
	}

	/**
	 * @param resource
	 *            the resource to set
	 */
	public void setResource(Object resource) {
		this.resource = resource;
	}

	/**
	 * @param name
	 *            the new default name
	 */
	public void setDefaultName(String name) {
		// With an earlier default in place, the field is only overwritten if it still shows that
		// default, or is empty in own-DTD mode. Example: defaultName "orders", field "orders", new
		// name "sales" gives a field of "sales"; a field of "mydtd" is left as it is.
		if (defaultName != null) {
			if (dtdPage != null) {
				if (dtdPage.isOwnDtdSelected()) {
					if (dtdPage.getNameText().trim().length() == 0
							|| dtdPage.getNameText().equals(defaultName)) {
						if (name == null) {
							dtdPage.setName("");
						} else {
							dtdPage.setName(name);
						}
					}
				} else {
					// When not in own-DTD mode, the base name is what reflects user edits, so it
					// is compared with the old default, and the new name must actually differ.
					if (dtdPage.getBaseName() != null) {
						if (defaultName.equals(dtdPage.getBaseName())
								&& !defaultName.equals(name)) {
							if (name != null) {
								dtdPage.setName(name);
								dtdPage.setText(name);
							} else {
								dtdPage.setName("");
								dtdPage.setText("");
							}
						}
					} else {
						// With no base name there is nothing to compare against, so any non-null
						// new name that differs from the old default is applied.
						if (name != null && !defaultName.equals(name)) {
							if (name != null) {
								dtdPage.setName(name);
								dtdPage.setText(name);
							} else {
								dtdPage.setName("");
								dtdPage.setText("");
							}
						}
					}
				}
			}

			// defaultName always moves to the latest proposal, even when the field was left
			// untouched.
			defaultName = name;
		} else {
			// First default: in workspace mode the field is only rewritten when its text already
			// equals the name; in own-DTD mode it is only filled when it is empty.
			defaultName = name;
			if (dtdPage != null) {
				if (!dtdPage.isOwnDtdSelected()) {
					if (dtdPage.getNameText().equals(name)) {
						if (name != null) {
							dtdPage.setName(name);
							dtdPage.setText(name);
						} else {
							dtdPage.setName("");
							dtdPage.setText("");
						}
					}
				} else {
					if (dtdPage.getNameText().equals("")) {
						if (name != null) {
							dtdPage.setName(name);
						} else {
							dtdPage.setName("");
						}
					}
				}
			}
		}
	}

	/**
	 * @return whether the DTD page has the workspace option selected
	 */
	public boolean isWorkspaceSelected() {
		if (dtdPage != null) {
			return dtdPage.isWorkspaceSelected();
		}
		return false;
	}

	public boolean isRemoteSchema() {
		// Returns false before createControl. If any option is selected, the result is whether the
		// own-DTD option is selected. Otherwise an existing DTD counts as remote when its saved
		// location string begins with "http:", and a null dtd gives false.
		if (dtdPage == null)
			return false;
		if (dtdPage.isAnySelected()) {
			return dtdPage.isOwnDtdSelected();
		} else {
			if (dtd != null) {
				String uriString = dtd.getSavedLocation().toString();
				if (uriString.startsWith("http:")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return whether the DTD page has the URI option selected
	 */
	public boolean isUriSelected() {
		if (dtdPage != null) {
			return dtdPage.isUriSelected();
		}
		return false;
	}

	/**
	 * @return whether the DTD page has the public URL option selected
	 */
	public boolean isPublicUrlSelected() {
		if (dtdPage != null) {
			return dtdPage.isPublicUrlSelected();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#getPreviousPage()
	 */
	@Override
	public IWizardPage getPreviousPage() {
		// Revalidates the neighbouring page before it is shown, because its completeness can
		// depend on names typed on this page. getNextPage does the same in the other direction.
		IWizardPage previousPage = super.getPreviousPage();
		// Check if the previous page is valid
		if (previousPage != null && previousPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) previousPage)
					.setPageComplete(((DatabaseWizardPage) previousPage)
							.validatePage());
		}
		return previousPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	@Override
	public IWizardPage getNextPage() {
		IWizardPage nextPage = super.getNextPage();
		// Check if the next page is valid
		if (nextPage != null && nextPage instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) nextPage)
					.setPageComplete(((DatabaseWizardPage) nextPage)
							.validatePage());
		}
		return nextPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Unlike the default WizardPage behaviour, completeness of this page is not required: Next
		// is enabled whenever a next page exists. super.getNextPage is called, so the revalidation
		// above is skipped.
		if (super.getNextPage() != null) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.IDialogPage#createControl(org.eclipse.swt.widgets
	 * .Composite)
	 */
	public void createControl(Composite parent) {

		// Dialog units must be set up before widgets are created, so that button layout
		// conversions work.
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		{
			GridLayout layout = new GridLayout();
			composite.setLayout(layout);
		}
		{
			GridData data = new GridData(GridData.FILL_BOTH);
			composite.setLayoutData(data);
		}
		// dtdPage must exist before refreshPage runs, because refreshPage uses it without a null
		// check.
		dtdPage = new DatabaseSchemaDTDPage(this);
		dtdPage.createControl(composite);

		refreshPage();

		// Clears any message left by the validation inside refreshPage, so the page first appears
		// clean; the completeness set there is kept.
		setErrorMessage(null);
		setMessage(null);
		// Set the created composite as the page control
		setControl(composite);

	}

	/*
	 * Refresh the content in the page.
	 */
	public void refreshPage() {

		// Set the wizard descriptions
		setTitle(getName());

		// The description differs for editing an existing DTD and for creating a new one.
		if (dtd != null) {
			setDescription(Messages4.getString(292));
		} else {
			setDescription(Messages4.getString(219));
		}

		// The fields are populated before the option state is read below.
		dtdPage.populateFields();
		if (resource != null) {
			// A default is only computed when a resource is known and own-DTD mode is off. For an
			// existing DTD the order is its own name, then the schema page's name, then the
			// container's last path segment, then message 1945. Example: a new DTD in container
			// /proj/db gives "db".
			if (!dtdPage.isOwnDtdSelected()) {
				if (dtd == null) {
					if (resource instanceof IContainer) {
						defaultName = ((IContainer) resource).getFullPath()
								.lastSegment();
					} else {
						defaultName = Messages4.getString(1945);
					}

				} else {
					if (dtd.getName() == null) {
						if (schemaWizardPage.getName() == null) {
							if (resource instanceof IContainer) {
								defaultName = ((IContainer) resource)
										.getFullPath().lastSegment();
							} else {
								defaultName = Messages4.getString(1945);
							}
						} else {
							defaultName = schemaWizardPage.getName();
						}
					} else {
						defaultName = dtd.getName();
					}
				}

				dtdPage.setText(defaultName);
			}
		}
		// The name is always reset to the page's base name before completeness is recomputed.
		dtdPage.setName(dtdPage.getBaseName());
		setPageComplete(validatePage());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DatabaseWizardPage#validatePage()
	 */
	@Override
	public boolean validatePage() {
		// Messages are cleared first so an old error does not stay on screen. Each check below
		// returns false at the first failure, with an error message set.
		setErrorMessage(null);
		setMessage(null);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus tempStatus = null;

		if (dtdPage != null) {

			// A warning from the part is shown but does not stop the later checks; a later error
			// replaces it.
			tempStatus = dtdPage.validate();
			if (tempStatus != null) {
				if (tempStatus.getSeverity() == IStatus.ERROR) {
					setMessage(null);
					setErrorMessage(tempStatus.getMessage());
					return false;
				}
				if (tempStatus.getSeverity() == IStatus.WARNING) {
					setMessage(tempStatus.getMessage(), IMessageProvider.WARNING);
				}
			}

			String fileName = dtdPage.getFileName();
			if (fileName != null) {

				// verify no illegal name characters
				if (fileName.indexOf('/') != -1) {
					// For a name containing '/', each segment is validated as a folder name,
					// stopping at the first non-OK one. Example: "a/b" validates "a", then "b".
					StringTokenizer tokenizer = new StringTokenizer(fileName,
							String.valueOf('/'));
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken();
						tempStatus = workspace.validateName(token,
								IResource.FOLDER);
						if (!tempStatus.isOK())
							break;
					}
				}
				// The whole name is only validated while tempStatus is still null and the name is
				// non-empty.
				if (tempStatus == null && fileName.length() > 0) {
					tempStatus = workspace
							.validateName(fileName, IResource.FOLDER);
				}
				// Any non-OK status left in tempStatus fails the page, whether it came from a
				// segment, the whole name or dtdPage.validate().
				if (!(tempStatus == null || tempStatus.isOK())) {
					setErrorMessage(tempStatus.getMessage());
					return false;
				}

				// verify the file name is different from the name of
				// SQL, Schema, Diagram, Data, etc. files
				for (int i = 0; i < getWizard().getPageCount(); i++) {
					// Every page of the wizard is scanned. The DTD name must differ exactly
					// (case-sensitive compareTo) from each connection, schema, diagram, SQL and
					// data name held there, and each kind has its own message.
					if (getWizard().getPages()[i] instanceof DatabaseConnectionWizardPage) {
						DatabaseConnectionWizardPage page = (DatabaseConnectionWizardPage) getWizard()
								.getPages()[i];
						if (page.getQualifiedName() != null
								&& fileName.compareTo(page.getQualifiedName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(226));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseSchemaWizardPage) {
						DatabaseSchemaWizardPage page = (DatabaseSchemaWizardPage) getWizard()
								.getPages()[i];
						if (page.getSchemaName() != null
								&& fileName.compareTo(page.getSchemaName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(227));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseDiagramWizardPage) {
						DatabaseDiagramWizardPage page = (DatabaseDiagramWizardPage) getWizard()
								.getPages()[i];
						if (page.getDiagramName() != null
								&& fileName.compareTo(page.getDiagramName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(476));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseSchemaResourceWizardPage) {
						DatabaseSchemaResourceWizardPage page = (DatabaseSchemaResourceWizardPage) getWizard()
								.getPages()[i];
						if (page.getSqlName() != null
								&& fileName.compareTo(page.getSqlName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(477));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseCreationResourceWizardPage) {
						DatabaseCreationResourceWizardPage page = (DatabaseCreationResourceWizardPage) getWizard()
								.getPages()[i];
						if (page.getSqlName() != null
								&& fileName.compareTo(page.getSqlName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(477));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseSQLResourceWizardPage) {
						DatabaseSQLResourceWizardPage page = (DatabaseSQLResourceWizardPage) getWizard()
								.getPages()[i];
						if (page.getSqlName() != null
								&& fileName.compareTo(page.getSqlName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(477));
							return false;
						}
					} else if (getWizard().getPages()[i] instanceof DatabaseDataResourceWizardPage) {
						DatabaseDataResourceWizardPage page = (DatabaseDataResourceWizardPage) getWizard()
								.getPages()[i];
						// The data page holds both a DTD name and a data file name, and both are
						// compared.
						if (page.getDtdName() != null
								&& fileName.compareTo(page.getDtdName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(654));
							return false;
						}
						if (page.getDataName() != null
								&& fileName.compareTo(page.getDataName()) == 0) {
							setMessage(null);
							setErrorMessage(Messages4.getString(687));
							return false;
						}
					}
				}

				// the file name is only checked for a new DTD or a renamed
				// workspace DTD
				if (dtd == null
						|| ((dtd.getName() == null || !dtd.getName().equals(dtdPage.getBaseName())) && !dtdPage
								.isOwnDtdSelected())) {
					// Runs for a new DTD, or for an existing DTD outside own-DTD mode whose name
					// is missing or differs from the base name. An EclipseDatabase is checked by
					// its location; any other resource is treated as an IContainer.
					boolean isUnused = true;
					if (resource instanceof EclipseDatabase) {
						isUnused = CollectionUtil.isNameUnused(
								((EclipseDatabase) resource).getLocation(),
								fileName);
					} else {
						isUnused = ResourceLocator.isNameUnused(
								(IContainer) resource, fileName);
					}
					if (!isUnused) {
						setMessage(null);
						setErrorMessage(Messages4.getString(41));
						return false;
					}
				}

				// An existing DTD that is in use still passes but gets a warning: message 323 in
				// own-DTD mode, otherwise 322.
				if (dtdPage.isAnySelected()) {
					if (dtdPage.isOwnDtdSelected() && dtd != null
							&& dtd.isUsed()) {
						setMessage(Messages4.getString(323),
								IMessageProvider.WARNING);
						return true;
					}
					if (dtd != null && dtd.isUsed()) {
						setMessage(Messages4.getString(322),
								IMessageProvider.WARNING);
						return true;
					}
				}
				return true;
			}
		}
		// With no part built yet, or no file name, there is nothing to check, so the page counts
		// as complete.
		return true;
	}

	/**
	 * Method to create a DatabaseDTD object
	 * 
	 * @param schemaName
	 *            the schema for sync
	 * @return the created DatabaseDTD
	 */
	public DatabaseDTD createDtd(DatabaseSchema schemaName) {
		// Reset so getFile returns null until generateDtd succeeds.
		generatedFile = null;

		// Uniqueness is checked again at creation time, except in own-DTD mode. For an
		// EclipseDatabase the folder is the schema's saved location minus its last segment. If the
		// name is taken, a message is shown and null is returned, with dtd left unchanged.
		if (!dtdPage.isOwnDtdSelected()) {
			boolean isUnused = true;
			if (resource instanceof EclipseDatabase) {
				isUnused = CollectionUtil.isNameUnused(schemaName
						.getSavedLocation().removeLastSegments(1), dtdPage
						.getFileName());
			} else {
				isUnused = ResourceLocator.isNameUnused(
						(IContainer) resource, dtdPage.getFileName());
			}

			if (!isUnused) {
				ResourceLocator.showMessage(Messages4.getString(220),
						Messages4.getString(303) + "->" + dtdPage.getFileName());
				return null;
			}
		}
		// Call the business layer to create the dtd
		dtd = new DatabaseDTD(resource, false);

		dtd.setName(dtdPage.getFileName());
		dtd.setSchema(schemaName);

		// In own-DTD mode the DTD has no parent and sits at the default DTD location. Otherwise it
		// goes next to the schema file (for example /x/db/s.xml gives /x/db/<DTD file name>) or
		// inside the container's filesystem location.
		if (resource instanceof EclipseDatabase) {
			if (dtdPage.isOwnDtdSelected()) {
				dtd.setParent(null);
				dtd.setLocation(DatabasePaths.getDefaultDtdLocation());
			} else {
				dtd.setLocation(schemaName.getSavedLocation()
						.removeLastSegments(1).append(dtd.getFileName()));
			}
		} else {
			if (dtdPage.isOwnDtdSelected()) {
				dtd.setParent(null);
				dtd.setLocation(DatabasePaths.getDefaultDtdLocation());
			} else {
				dtd.setLocation(((IContainer) resource).getLocation().append(
						dtdPage.getFileName()));
			}
		}
		
		return dtd;
	}

	/**
	 * Method to rename a DatabaseDTD object
	 * 
	 * @return success or not
	 */
	public boolean renameDtd() {
		// Expects dtd to be set already, either by the existing-DTD constructor or by createDtd.
		generatedFile = null;

		if (!dtdPage.isOwnDtdSelected()) {
			// Only a changed base name leads to a uniqueness check and a move into the container;
			// an unchanged name leaves dtd as it is. Returns false, after a message, when the name
			// is taken.
			if (dtdPage.getBaseName().compareTo(dtd.getName()) != 0) {
				boolean isUnused = ResourceLocator.isNameUnused(
						(IContainer) resource, dtdPage.getFileName());
				if (!isUnused) {
					ResourceLocator.showMessage(Messages4.getString(220),
							Messages4.getString(303) + "->" + dtdPage.getFileName());
					return false;
				}

				dtd.setName(dtdPage.getFileName());
				dtd.setParent((IContainer) resource);
				dtd.setLocation(((IContainer) resource)
						.getLocation().append(dtdPage.getFileName()));

			}
		} else {
			// In own-DTD mode the DTD is renamed and moved to the default location without any
			// uniqueness check.
			dtd.setName(dtdPage.getFileName());
			dtd.setParent(null);
			dtd.setLocation(DatabasePaths
					.getDefaultDtdLocation());
		}
		return true;
	}

	/**
	 * Generates the DTD file.
	 * 
	 * @param monitor
	 *            the IProgressMonitor
	 * @return false if the generation failed
	 */
	public boolean generateDtd(IProgressMonitor monitor) {

		// Expects dtd to have been set by createDtd or renameDtd, because it is dereferenced
		// below.
		monitor.subTask(Messages4.getString(1004) + " " + Messages4.getString(1412));
		boolean isGenerate = true;

		// For these wizard types, a flag from the wizard decides whether content is generated; any
		// other wizard always generates.
		if (getWizard() instanceof DatabaseGenerationDataResourceWizard
				|| getWizard() instanceof DatabaseGenerationSchemaResourceWizard
				|| getWizard() instanceof DatabaseGenerationCreationResourceWizard
				|| getWizard() instanceof DatabaseGenerationSQLResourceWizard
				|| getWizard() instanceof DatabaseModificationWizard
				|| getWizard() instanceof DatabaseDiagramResourceWizard) {

			if (getWizard() instanceof DatabaseModificationWizard) {
				isGenerate = ((DatabaseModificationWizard) getWizard())
						.isNewDtd();
			} else if (getWizard() instanceof DatabaseDiagramResourceWizard) {
				isGenerate = ((DatabaseDiagramResourceWizard) getWizard())
						.isOptionValid();
			} else if (getWizard() instanceof DatabaseGenerationSchemaResourceWizard) {
				isGenerate = ((DatabaseGenerationSchemaResourceWizard) getWizard())
						.isCreateKeyOption();
			} else if (getWizard() instanceof DatabaseGenerationSQLResourceWizard) {
				isGenerate = ((DatabaseGenerationSQLResourceWizard) getWizard())
						.isCreateKeyOption();
			} else if (getWizard() instanceof DatabaseGenerationCreationResourceWizard) {
				isGenerate = ((DatabaseGenerationCreationResourceWizard) getWizard())
						.isOutputValid();
			} else if (getWizard() instanceof DatabaseGenerationDataResourceWizard) {
				isGenerate = ((DatabaseGenerationDataResourceWizard) getWizard())
						.isOutputValid();
			}
			// A false flag is overridden when the DTD location starts with the prefix from message
			// 580 and the page has a selected path.
			if (!isGenerate) {
				if (dtd.getDtdLocation().toString().startsWith(Messages4.getString(580))) {
					if (dtdPage.getSelectedPath() != null) {
						isGenerate = true;
					}
				}
			}
		}

		try {
			// Any Throwable, Errors included, makes the method return false. In that case the DTD
			// is not marked saved and generatedFile keeps its previous value.
			generatedFile = DtdSynchronizer.updateDtd(dtd, dtdPage
					.getSelectedPath(), isGenerate, monitor);
		} catch (Throwable t) {
			return false;
		}
		dtd.markSaved();
		// The saved location is set before the initial location, because the initial location is
		// copied from it; both end up equal to the current location.
		dtd.setSavedLocation(dtd.getLocation());
		dtd.setInitialLocation(dtd.getSavedLocation());
		monitor.worked(1);
		return true;
	}

	/*
	 * (non-Javadoc)
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		// Makes the protected DialogPage method public; the behaviour is unchanged.
		return super.setButtonLayoutData(button);
	}

	public IFile getFile() {
		// Null until generateDtd succeeds after the most recent createDtd or renameDtd.
		return generatedFile;
	}
}
