/*
 * Collects a diagram name, proposes a default one from the target container or the connection, and
 * checks it against the workspace, the wizard's connection pages and existing resources.
 * createControl builds the name control of a DatabaseDiagramPage, and initializePage fills in the
 * proposed name. updateDiagramName rewrites that proposal when the base name changes, unless the
 * user has already edited it. createDiagram stores the new model in diagram, and saveDiagram
 * writes that model, so the two must run in that order.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseDiagram;
import com.obvelin.database.ui.parts.DatabaseDiagramPage;
import com.obvelin.uml.database.DatabaseDiagramUtils;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ResourceLocator;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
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

/**
 * Wizard page for creating diagram.
 */
public class DatabaseDiagramWizardPage extends DatabaseWizardPage 
{
	private Object targetContainer;
	private DatabaseDiagramPage diagramPage;
	private DatabaseDiagram diagram;
	/**
	 * Optional: null when the three-argument constructor is used. When it is set, proposed names
	 * are based on the connection's name and number of diagrams.
	 */
	private DatabaseConnection connection;

	// The last value of the diagram name field.
	private String lastDiagramName;

	public DatabaseDiagramWizardPage(Listener forwardListener, Object targetContainer, String title) 
	{
		super(forwardListener, title);
		this.targetContainer = targetContainer;
	}
	
	public DatabaseDiagramWizardPage(Listener forwardListener, Object targetContainer, DatabaseConnection connection, String title)
	{
		super(forwardListener, title);
		this.targetContainer = targetContainer;
		this.connection = connection;
	}
	
	public String getDiagramName() 
	{
		// Returns null until createControl has built the part.
		return (diagramPage != null ? diagramPage.getFullName() : null);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	@Override
	public void handleEvent(Event event) 
	{
		// The superclass handles the event first; it is then passed to the forward listener, when
		// there is one.
		super.handleEvent(event);

	    if (forwardListener != null) {
	    	forwardListener.handleEvent(event);
	    }
	}
	
	public void setTargetContainer(Object targetContainer) 
	{
		this.targetContainer = targetContainer;
	}
	
	public DatabaseDiagram getDiagram() 
	{
		return diagram;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#getPreviousPage()
	 */
	@Override
	public IWizardPage getPreviousPage() {
		// Revalidates the previous page when it is a DatabaseWizardPage, so that its complete flag
		// is current.
		IWizardPage page = super.getPreviousPage();
		if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) page).setPageComplete(((DatabaseWizardPage) page).validatePage());
		}
		return page;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
	@Override
	public IWizardPage getNextPage() {
		// Revalidates the following page when it is a DatabaseWizardPage, so that its complete
		// flag is current.
		IWizardPage page = super.getNextPage();
		if (page != null && page instanceof DatabaseWizardPage) {
			((DatabaseWizardPage) page).setPageComplete(((DatabaseWizardPage) page).validatePage());
		}
		return page;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Next is enabled whenever a next page exists, whatever this page's complete flag says.
		if (super.getNextPage() != null) {
			return true;
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) 
	{ 
		initializeDialogUnits(parent);

	    Composite pageControl = new Composite(parent, SWT.NONE);
	    pageControl.setFont(parent.getFont());
	    pageControl.setLayout(new GridLayout());
	    pageControl.setLayoutData(new GridData(GridData.FILL_BOTH));

	    // The part must exist before initializePage, because initializePage calls loadName and
	    // setDiagramName on it.
	    diagramPage = new DatabaseDiagramPage(this);
	    diagramPage.createNameControl(pageControl);
	    
	    initializePage();

		validatePage();
	    
	    // Clears the messages set by validation, so the page opens without one.
	    setErrorMessage(null);
	    setMessage(null);
	    setControl(pageControl);
	}
	
	public void initializePage() 
	{
		setTitle(this.getName());
		setDescription(Messages4.getString(436));
	    
	    diagramPage.loadName();

		// The proposed name joins its parts with "-", where S stands for message 1943. Without a
		// connection it is the container's last path segment plus S, for example "db-S", or S
		// alone for a target that is not a container. With a connection named "sales" that has 2
		// diagrams it is "sales-S-2"; with no diagrams it is "sales-S". A blank connection name
		// drops the "sales-" prefix. A null target proposes nothing.
		if (targetContainer != null) {
			if (connection==null) {
				if (targetContainer instanceof IContainer) {
					lastDiagramName = ((IContainer) targetContainer).getFullPath().lastSegment() + "-" + Messages4.getString(1943);
				}
				else {
					lastDiagramName = Messages4.getString(1943);
				}				
			}
			else {								
				if (connection.getDiagrams().size()>0) {
					if(connection.getName()!=null&&connection.getName().trim().length()!=0){
					lastDiagramName = connection.getName()+"-" + Messages4.getString(1943)+ "-" + connection.getDiagrams().size();}
					else
					lastDiagramName = Messages4.getString(1943)+ "-" + connection.getDiagrams().size();
				}
				
				else{
					if(connection.getName()!=null&&connection.getName().trim().length()!=0){
						lastDiagramName = connection.getName()+"-" + Messages4.getString(1943);}
						else
						lastDiagramName = Messages4.getString(1943);
				}
			}
			diagramPage.setDiagramName(lastDiagramName);
		}
		
	    // Validate page.
		setPageComplete(validatePage());
	}

	/**
	 * Builds newName from the given base using the same scheme as initializePage, for example base
	 * "b" gives "b-S", or "b-S-3" when the connection already has 3 diagrams. A blank or null base
	 * gives S alone. The field is replaced only while it still equals the last proposal. For
	 * example, with last "a-S", the field showing "a-S" and base "b", the field becomes "b-S"; a
	 * field the user typed is kept, but lastDiagramName still advances.
	 */
	public void updateDiagramName(String currentDiagramName) 
	{
		// Change of Diagram Name
		String newName = null;
		if (connection==null) {
			if(currentDiagramName!=null&&currentDiagramName.trim().length()!=0)
			newName = currentDiagramName +"-"+ Messages4.getString(1943);
			else
			newName = Messages4.getString(1943);
				
		}
		else {								
			if (connection.getDiagrams().size()>0) {
				if(currentDiagramName!=null&&currentDiagramName.trim().length()!=0)
				newName = currentDiagramName+"-" + Messages4.getString(1943)+ "-"  + connection.getDiagrams().size();
				else
				newName = Messages4.getString(1943)+  "-"+connection.getDiagrams().size();
			}else{
				if(currentDiagramName!=null&&currentDiagramName.trim().length()!=0)
				newName = currentDiagramName+"-" +Messages4.getString(1943);
				else
				newName = Messages4.getString(1943);					
			}
		}
		
		// Change of Diagram Name		
		if (lastDiagramName != null) {					
			if (diagramPage != null) {
				if (diagramPage.getDiagramName() != null) {
					if (lastDiagramName.equals(diagramPage.getDiagramName()) && !lastDiagramName.equals(newName)) {
			    		diagramPage.setDiagramName(newName);
			    	}					
				}
				else {
					if (newName != null && !lastDiagramName.equals(newName)) {
			    		diagramPage.setDiagramName(newName);
			    	}					
				}				
			}
			lastDiagramName = newName;
		}
	    else {
	    	// When nothing has been proposed yet, the field is filled only if the part reports no
	    	// name.
	    	lastDiagramName = newName;			
	    	if (diagramPage != null) {
		        if (diagramPage.getDiagramName() == null) {
		        	diagramPage.setDiagramName(newName);
		        }
	    	}
	    }
	}
	
	@Override
	public boolean validatePage() 
	{
		setErrorMessage(null);
		setMessage(null);
		
	    IWorkspace workspace = ResourcesPlugin.getWorkspace();    
	    
	    boolean initialized = true;

	    IStatus status = null;
	    
	    if (diagramPage != null) {
	    	// The part's status comes first. An ERROR stops validation, while a WARNING is
	    	// displayed and the checks continue.
	    	status = diagramPage.validate();
		    if (status != null) {
		    	if (status.getSeverity() == IStatus.ERROR) {
		    		setMessage(null);
			    	setErrorMessage(status.getMessage());
			    	return false;
		    	}
		    	else if (status.getSeverity() == IStatus.WARNING) {
		    		setMessage(status.getMessage(), WARNING);
		    	}
		    }
		    
		    String diagramName = diagramPage.getFullName();
		    
		    if (diagramName != null) {
		    	// Validate names
		    	if (diagramName.indexOf('/') != -1) {
				    StringTokenizer tokens = new StringTokenizer(diagramName, String.valueOf('/'));
				    while (tokens.hasMoreTokens()) {
				    	String name = tokens.nextToken();
				    	status = workspace.validateName(name, IResource.FOLDER);
				    			    	
				    	if (!status.isOK()) {
				    		break;
				    	}
				    }
		    	}
		    	
			    // The whole name is checked only if status is still null, that is, when the part
			    // returned null and there was no '/'. An empty name is skipped.
			    if (status == null && diagramName.length() > 0) {
			    	status = workspace.validateName(diagramName, IResource.FOLDER);
			    }
			    
			    if (status != null && !status.isOK()) {
			    	setErrorMessage(status.getMessage());
			    	return false;
			    }
		    
			    // Check if file name already used
		    	for (int i = 0; i < getWizard().getPageCount(); i++) 
		    	{
		    		if (getWizard().getPages()[i] instanceof DatabaseConnectionWizardPage) {
		    			DatabaseConnectionWizardPage connectionPage = (DatabaseConnectionWizardPage) getWizard().getPages()[i];
		    			if(connectionPage.getQualifiedName()!=null)						
						{
							
							if(diagramName.compareTo(connectionPage.getQualifiedName())==0)
							{ 
								setMessage(null);
				    			setErrorMessage(Messages4.getString(437));
				    			return false;								
							}
							
						}						
		    		}
		    	}							    
		    	
		    	// The in-use check runs only for an IContainer target; other objects count as
		    	// unused.
		    	if (targetContainer != null) {
		    		boolean unused = true;
		    		if (targetContainer instanceof IContainer) {
						unused = ResourceLocator.isNameUnused((IContainer) targetContainer, diagramName);
					}
		    		
			    	if (!unused) {
				    	setMessage(null);
				    	setErrorMessage(Messages4.getString(41));
				    	return false;
			    	}
		    	}
		    }
	    }
	    
	    // Always true at this point; every failure returns false earlier.
	    return initialized;
	}

	public DatabaseDiagram createDiagram(DatabaseConnection databaseConnection) 
	{		
		// Rechecks the name at creation time; if it is taken, a message is shown, null is returned
		// and diagram keeps its earlier value.
		if (!ResourceLocator.isNameUnused((IContainer) targetContainer, diagramPage.getFullName())) {
    		ResourceLocator.showMessage(Messages4.getString(220),Messages4.getString(303) + "->" + diagramPage.getFullName());
    		return null;
    	}

		// Held in a field so that getDiagram and saveDiagram can use this model.
		diagram = new DatabaseDiagram(targetContainer);

		diagram.setName(diagramPage.getFullName());
		diagram.setConnection(databaseConnection);		
		// The location is the container's file-system location with the full diagram name
		// appended.
		diagram.setLocation(((IContainer) targetContainer).getLocation().append(diagramPage.getFullName()));
		
		return diagram;
	}

	public boolean saveDiagram(IProgressMonitor monitor) 
	{			
		// generate diagram file
		monitor.subTask(Messages4.getString(1005) + " " + Messages4.getString(1412));
		try {
			// Requires createDiagram to have succeeded. A Throwable is logged and returns false
			// before the diagram is marked saved or the monitor advances.
			DatabaseDiagramUtils.saveDiagram(diagram, true, monitor);
		} catch (Throwable ex) {
			DatabasePlugin.log(ex);
			return false;
		}
		
		diagram.markSaved();
		monitor.worked(1);
			
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#setButtonLayoutData(org.eclipse.swt.widgets.Button)
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		// Public override of the inherited method that returns its GridData unchanged.
		GridData data = super.setButtonLayoutData(button);
		return data;
	}
}
