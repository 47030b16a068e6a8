/*
 * Builds a four-column panel of controls for every option the exchange tool's setting supports,
 * and writes the user's changes back to that setting. setExchangeTool, setBrowseListener and
 * setModifyListener must be called before createOptionControls, since the tool is read and the
 * listeners are attached while building. Each option gets a check box followed by a combo of fixed
 * values, a read-only text with a browse button, or an editable text, depending on its kind.
 * Editable texts are collected in textFields for the caller to read.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.IOptionSetting;
import com.obvelin.uml.common.exchange.IValueFinder;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class OptionPanelBuilder {
 private SelectionListener browseListener;
 private ModifyListener modifyListener;
 private Collection textFields = new ArrayList();
 private IExchangeTool exchangeTool;

 public Control createOptionControls(Composite parent) {
  Composite container = new Composite(parent, SWT.NONE);
  GridLayout filterLayout = new GridLayout();
  filterLayout.numColumns = 4;
  container.setLayout(filterLayout);
  container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
  IOptionSetting setting = exchangeTool.getSetting();
  IOption[] options = setting.getAllSupportedFeatures();
  for (int i = 0; i < options.length; i++) {
   final IOption next = options[i];
   // Only options that canDisabled get an active check box that toggles setEnabled; the others get
   // a disabled, blank box followed by a label with the option's name.
   Button optionButton = new Button(container, SWT.CHECK);
   optionButton.setEnabled(next.canDisabled());
   optionButton.setSelection(setting.isEnabled(next));
   if (next.canDisabled()) {
    optionButton.setText(next.getName());
    // The option is stored on the button so the listener can read it back from the event's widget.
    optionButton.setData(next);
    optionButton.addSelectionListener(new SelectionListener() {
     /*
      * (non-Javadoc)
      * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
      */
     public void widgetDefaultSelected(SelectionEvent e) {
      widgetSelected(e);
     }

     /*
      * (non-Javadoc)
      * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
      */
     public void widgetSelected(SelectionEvent e) {
      Button button = (Button) e.widget;
      IOption option = (IOption) button.getData();
      exchangeTool.getSetting().setEnabled(option,
        button.getSelection());
     }
    });
   } else {
    optionButton.setText(""); //$NON-NLS-1$
    Label label = new Label(container, SWT.NONE);
    label.setText(next.getName());
    GridData labelData = new GridData();
    labelData.verticalAlignment = GridData.CENTER;
    label.setLayoutData(labelData);
   }
   // Spans keep each row at four columns; for example, a string option that can't be disabled
   // takes box 1 + label 1 + text 2.
   GridData btnData = new GridData();
   if (next.canDisabled()) {
    btnData.horizontalSpan = 4;
   } else {
    btnData.horizontalSpan = 2;
   }
   Object defaltValue = next.getDefaultValue();
   if (!next.isSingleValue()) {
    IValueFinder finder = setting.getValueFinder(next);
    if (finder != null) {
     btnData.horizontalSpan = 1;
     if (!finder.isDynamic()) {
      Object[] values = finder.findValues();
      Object curValue = setting.getOptionValue(next);
      Combo lists = new Combo(container, SWT.READ_ONLY);
      // When no listed value equals the current one, index 0 is chosen, and the chosen value is
      // written back so the setting holds a listed value; findValues must return at least one
      // value.
      int curIdx = 0;
      for (int jj = 0; jj < values.length; jj++) {
       lists.add(values[jj].toString());
       if (values[jj].equals(curValue)) {
        curIdx = jj;
       }
      }
      lists.setData(next);
      lists.select(curIdx);
      GridData listBtnData = new GridData(GridData.FILL_HORIZONTAL);
      listBtnData.horizontalSpan = 2;
      lists.setLayoutData(listBtnData);
      setting.setOptionValue(next, values[curIdx]);
      lists.addSelectionListener(new SelectionListener() {
       public void widgetDefaultSelected(SelectionEvent e) {
        onComboSelected(e);
       }

       public void widgetSelected(SelectionEvent e) {
        onComboSelected(e);
       }

      });
     } else {
      // Dynamic values can't be listed, so the current value is shown read-only, and the browse
      // listener gets the text and option through the button's OptionEntry data.
      Text text = new Text(container, SWT.BORDER | SWT.READ_ONLY);
      text.setText(setting.getOptionValue(next).toString());
      text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      Button browse = new Button(container, SWT.NONE);
      browse.setText("Browse");
      browse.setData(new OptionEntry(text, next));
      browse.addSelectionListener(browseListener);
     }

    }
   } else if (defaltValue instanceof String) {
    // getOptionValue must not be null here, since its toString fills the text.
    Text text = new Text(container, SWT.BORDER);
    text.setText(setting.getOptionValue(next).toString());
    GridData textData = new GridData(GridData.FILL_HORIZONTAL);
    if (next.canDisabled()) {
     textData.horizontalSpan = 3;
    } else {
     textData.horizontalSpan = 2;
    }
    text.setLayoutData(textData);
    text.setData(next);
    text.setText(setting.getOptionValue(next).toString());
    text.addModifyListener(modifyListener);
    // Kept so the caller can read the typed values later; modifyListener is told of each edit.
    textFields.add(text);
    btnData.horizontalSpan = 1;
   }
   optionButton.setLayoutData(btnData);
  }
  return container;
 }

 /**
  * Maps the selected index into getPossibleValues, so that array must list values in the same
  * order findValues used to fill the combo; no selection (-1) stores null.
  */
 private void onComboSelected(SelectionEvent e) {
  Combo list = (Combo) e.widget;
  IOption opt = (IOption) list.getData();
  IOptionSetting setting = exchangeTool.getSetting();
  Object[] values = setting.getPossibleValues(opt);
  int curIdx = list.getSelectionIndex();
  if (curIdx >= 0) {
   setting.setOptionValue(opt, values[curIdx]);
  } else {
   setting.setOptionValue(opt, null);
  }
 }

 public SelectionListener getBrowseListener() {
  return browseListener;
 }

 public void setBrowseListener(SelectionListener browseListener) {
  this.browseListener = browseListener;
 }

 public IExchangeTool getExchangeTool() {
  return exchangeTool;
 }

 public void setExchangeTool(IExchangeTool exchangeTool) {
  this.exchangeTool = exchangeTool;
 }

 public ModifyListener getModifyListener() {
  return modifyListener;
 }

 public void setModifyListener(ModifyListener modifyListener) {
  this.modifyListener = modifyListener;
 }

 public Collection getTextFields() {
  return textFields;
 }

 public void setTextFields(Collection textFields) {
  this.textFields = textFields;
 }
}
