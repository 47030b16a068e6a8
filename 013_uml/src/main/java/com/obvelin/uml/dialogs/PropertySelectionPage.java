/*
 * Mapping dialog that ties a name to a Java type and lists that type's attributes. The class field
 * is non-editable text with a browse button; ClassChangeListener serves both, opening
 * editMapping's type chooser, storing the pick in selectedType and calling loadMappings, while
 * every field change runs applyChanges to revalidate. loadMappings fills the inherited key and
 * label maps from the UML classifier created for selectedType.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.ProjectModelFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;

public class PropertySelectionPage extends MappingDialog {

	/**
	 * Package-private so ClassChangeListener can write it; null until a type is set or picked.
	 */
	IType selectedType;
	StringButtonDialogField classField;

	public PropertySelectionPage(Shell parentShell,IProject project,boolean adding,boolean readOnly) {
		super(parentShell, readOnly);		
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project=project;
		this.adding=adding;
	}

	@Override
	protected void applyChanges()
	{
		String attr = nameField.getText();
		String cls = classField.getText();
		String message = null;
		String errorMessage = null;
		boolean enable = true;
		if (adding)
			message = Messages.getString(463); 
		else
			message = Messages.getString(472); 
		// Outcomes: both fields empty gives an error and disables OK; a class name that resolves
		// to no existing type gives only a warning and keeps OK enabled; otherwise the add or edit
		// message is shown. For example attr "x" with cls "" shows the plain message with OK
		// enabled.
		if(attr.equals("") && cls.equals("")) //$NON-NLS-2$ //$NON-NLS-1$
		{
			enable = false;
			errorMessage = Messages.getString(947); 
		}			
		else 
			if(cls.length()>0)
			{
				IType type=UMLJavaBridge.findTypeByName(project, cls);
				if(type==null||!type.exists())
				{
					enable=true;
					message=Messages.getString(1016); 
					setMessage(message,IMessageProvider.WARNING);
				}
				else setMessage(message);
			}
			else
				setMessage(message);
		// A null error message clears any earlier error.
		setErrorMessage(errorMessage); 
		setOkButtonEnabled(enable);		
	}
	public IType addMapping() {		
		return  selectedType;
	}
	/**
	 * @param selectedType The selectedType to set.
	 */
	public void setSelectedType(IType selectedType) {
		this.selectedType = selectedType;
	}
	@Override
	protected void createExtraFields(Composite parent) {
		PixelConverter converter= new PixelConverter(parent);
        int maxFieldWidth = converter.convertWidthInCharsToPixels(50);
        ClassChangeListener listener=new ClassChangeListener(this);
		classField=new StringButtonDialogField(listener);
		classField.setLabelText(Messages.getString(817)); 
		classField.setButtonLabel(Messages.getString(818));
		String text=null;
	     // setSelectedType must be called before the field is created for the text to be
	     // prefilled.
	     if(selectedType==null)
	     {
	    	 text="";
	     }
	     else
	     {
		     text=selectedType.getFullyQualifiedName();
	     }
		 classField.setText(text);
		 classField.doFillIntoGrid(parent, 3);
		 classField.getTextControl(parent).setEditable(!readOnly);
		 classField.getChangeControl(parent).setEnabled(!readOnly);
		 LayoutUtil.setHorizontalGrabbing(classField.getTextControl(parent));
	     LayoutUtil.setWidthHint(classField.getTextControl(parent), maxFieldWidth);	
	     // This overrides the readOnly setting above, so the text is never editable and the class
	     // changes only through the button, which is disabled when readOnly.
	     classField.getTextControl(parent).setEditable(false);
	     // Attached last, so the setText above does not trigger applyChanges.
	     classField.setDialogFieldListener(listener);
	}
	@Override
	protected void loadMappings() {
		keyToLabel.clear();
		labelToKey.clear();
		// Both maps stay empty when no type is chosen.
		if(selectedType==null) return ;
		Classifier classifier=ProjectModelFacade.createDataType(project, selectedType);
		ProjectModelFacade.checkClassifier(project, classifier,true);
		List list=new ArrayList();
		UMLJavaBridge.collectAttributes(classifier, list);
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Property property = (Property) iter.next();
			
			String fqn=DiagramNameHelper.getModelLoader().computeName(project, property);
			String label=UMLJavaBridge.describePropertyWith(property, project);
			// Repeated labels overwrite each other in labelToKey, while keyToLabel keeps every
			// key.
			keyToLabel.put(fqn, label);
			labelToKey.put(label, fqn);			
		}
	}
	final IType editMapping() {
		IWorkbench workbench=UMLPlugin.getDefault().getWorkbench();
		IJavaProject javaProject=JavaCore.create(project);
		IJavaElement[] javaElements=new IJavaElement[1];
		javaElements[0]=javaProject;
		IJavaSearchScope scope=SearchEngine.createJavaSearchScope(javaElements);
	    INewWizard wizard=new NewClassCreationWizard();
	    WizardDialog dialog=new WizardDialog(UMLPlugin.getActiveShell(), wizard);
	    // The wizard dialog is created but never opened; it only supplies the container the type
	    // chooser is built with.
	    dialog.create();
		OpenTypeScopeDialog dlg = new OpenTypeScopeDialog(
				workbench.getActiveWorkbenchWindow().getShell(), wizard.getContainer(), 0, scope);
		dlg.setTitle(Messages.getString(528)); 
		dlg.setMessage(Messages.getString(529)); 
		if (dlg.open() == WizardDialog.OK) {
			// Both dialogs are closed on either path; the result is the first selected element,
			// cast to IType.
			dlg.close();
			dialog.close();
			return (IType) dlg.getFirstResult();
		}
		dlg.close();
		dialog.close();
		return null;
	}
	
}
