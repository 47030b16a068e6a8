/*
 * Edits the display flags of several selected tables at once through the tri-state groups
 * inherited from TabbedTriStateDialog. populateTabs treats the first model as the reference: a
 * group gets that model's value through setTriState only if every other model reports the same
 * value, and otherwise markDefault is called. Both calls also receive the matching setting of the
 * first table's diagram. okPressed then builds one TableStyleCommand per model, each flag taken
 * from getTriState on its group and that model's current value, and hands them over as one
 * CompoundCommand in the inherited command field.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.widgets.Shell;

public class MultiTableDialog extends TabbedTriStateDialog {
	
	private  List models;

	public MultiTableDialog(Shell dialog, List models2) {
		super(dialog);
		models = models2;
		title = Messages2.getString(395);
		message = Messages2.getString(396);
		shellTitle = Messages2.getString(397);
	}

	@Override
	protected void okPressed() {
		// A GEF CompoundCommand runs its children as one command, so the style change for all
		// tables executes and undoes together.
		CompoundCommand compoundCommand = new CompoundCommand();
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			TableEditModel model = (TableEditModel) iter.next();
			TableStyleCommand style = new TableStyleCommand(model);
			style.setShowIcon(getTriState(headerAltGroup, model.getShowAttributes()));
			style.setShowOperations(getTriState(headerGroup, model.getShowOperations()));
			style.setShowKeys(getTriState(indexGroup, model.getShowNames()));
			style.setShowStereotypes(getTriState(indexAltGroup, model.getShowStereotypes()));
			style.setShowIndexes(getTriState(typeGroup, model.getShowDefaults()));
			style.setShowAttributes(getTriState(typeAltGroup, model.getShowSignatures()));
			style.setShowForeignKeys(getTriState(nameGroup, model.getShowTags()));
			style.setShowComments(getTriState(nameAltGroup, model.getShowVisibility()));
			// Every iteration overwrites the label, so the compound keeps the label of the last
			// table's command.
			compoundCommand.setLabel(style.getLabel());
			compoundCommand.add(style);
		}
		// The command is stored before super.okPressed closes the dialog, so it is already set
		// once the dialog is gone.
		command = compoundCommand;
		super.okPressed();
	}

	@Override
	protected void populateTabs() {
		// The list must hold at least one model; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		TableEditModel defaultModel = (TableEditModel) models.get(0);

		Boolean lastIndexAltFlag = defaultModel.getShowStereotypes();
		Boolean lastNameAltFlag = defaultModel.getShowVisibility();
		Boolean lastHeaderFlag = defaultModel.getShowOperations();
		Boolean lastHeaderAltFlag = defaultModel.getShowAttributes();
		Boolean lastTypeFlag = defaultModel.getShowDefaults();
		Boolean lastNameFlag = defaultModel.getShowTags();
		Boolean lastIndexFlag = defaultModel.getShowNames();
		Boolean lastTypeAltFlag = defaultModel.getShowSignatures();
		
		// The first table's container must be a DatabaseDiagramEditModel, or this cast throws; its
		// diagram-wide settings go with each group below.
		DatabaseDiagramEditModel dia = (DatabaseDiagramEditModel) defaultModel.getContainer();
		boolean aHeaderFlag = dia.isShowIndexes();
		boolean aIndexAltFlag = dia.isShowKeys();
		boolean aNameAltFlag = dia.isShowTypes();
		boolean aHeaderAltFlag = dia.isShowColumns();
		boolean aTypeFlag = dia.isShowTriggers();
		boolean aNameFlag = dia.isShowComments();
		boolean aIndexFlag = dia.isShowDefaults();
		boolean aTypeAltFlag = dia.isShowNullable();
		
		
		// a flag stays set only while all selected tables share the same value
		boolean headerFlag = true;
		boolean indexAltFlag = true;
		boolean nameAltFlag = true;
		boolean headerAltFlag = true;
		boolean typeFlag = true;
		boolean nameFlag = true;
		boolean indexFlag = true;
		boolean typeAltFlag = true;
		
		// Starts at 1 because model 0 is the reference. With three tables whose getShowTags values
		// are true, true, false, nameFlag turns false at the third table and nameGroup goes
		// through markDefault.
		for (int i = 1; i < models.size(); i++) {
			TableEditModel model = (TableEditModel) models.get(i);
			if (lastHeaderFlag != model.getShowOperations()) {
				headerFlag = false;
			}
			if (lastHeaderAltFlag != model.getShowAttributes()) {
				headerAltFlag = false;
			}
			if (lastTypeFlag != model.getShowDefaults()) {
				typeFlag = false;
			}
			if (lastNameFlag != model.getShowTags()) {
				nameFlag = false;
			}
			if (lastIndexFlag != model.getShowNames()) {
				indexFlag = false;
			}
			if (lastTypeAltFlag != model.getShowSignatures()) {
				typeAltFlag = false;
			}
			if (lastNameAltFlag != model.getShowVisibility()) {
				nameAltFlag = false;
			}
			if (lastIndexAltFlag != model.getShowStereotypes()) {
				indexAltFlag = false;
			}
		}
		
		if (nameAltFlag) {
			setTriState(nameAltGroup, lastNameAltFlag, aNameAltFlag);
		} else {
			markDefault(nameAltGroup, aNameAltFlag);
		}
		
		if (indexAltFlag) {
			setTriState(indexAltGroup, lastIndexAltFlag, aIndexAltFlag);
		} else {
			markDefault(indexAltGroup, aIndexAltFlag);
		}
		
		if (headerFlag) {
			setTriState(headerGroup, lastHeaderFlag, aHeaderFlag);
		} else {
			markDefault(headerGroup, aHeaderFlag);
		}
		
		if (headerAltFlag) {
			setTriState(headerAltGroup, lastHeaderAltFlag, aHeaderAltFlag);
		} else {
			markDefault(headerAltGroup, aHeaderAltFlag);
		}
		
		if (typeFlag) {
			setTriState(typeGroup, lastTypeFlag, aTypeFlag);
		} else {
			markDefault(typeGroup, aTypeFlag);
		}
		
		if (nameFlag) {
			setTriState(nameGroup, lastNameFlag, aNameFlag);
		} else {
			markDefault(nameGroup, aNameFlag);
		}
		
		if (indexFlag) {
			setTriState(indexGroup, lastIndexFlag, aIndexFlag);
		} else {
			markDefault(indexGroup, aIndexFlag);
		}
		
		if (typeAltFlag) {
			setTriState(typeAltGroup, lastTypeAltFlag, aTypeAltFlag);
		} else {
			markDefault(typeAltGroup, aTypeAltFlag);
		}
	}

}
