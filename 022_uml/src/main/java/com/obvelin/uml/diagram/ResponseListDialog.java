/*
 * Dialog that lists Response entries in a two-column table, showing each entry's host name and
 * user name below an error message supplied by the caller. The constructor only stores the list
 * and the message. createDialogArea builds the table, installs an inline label provider and
 * content provider, and passes the stored list to the viewer as input. The fields must therefore
 * be set before the dialog area is created.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.license.Response;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ResponseListDialog extends TitleAreaDialog {

	public String message;
	public List responses;

	public ResponseListDialog(Shell parentShell, List responses, String message) {
		super(parentShell);
		this.responses = responses;
		this.message = message;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		composite.setLayout(new GridLayout());

		TableViewer viewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);

		Table table = viewer.getTable();

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		table.setLayoutData(gd);

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableLayout layout = new TableLayout();
		table.setLayout(layout);

		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(Messages.getMessage(1098));
		// Weights 30 and 70 give the host column three tenths and the user column seven tenths of
		// the table width, and both columns stay resizable.
		layout.addColumnData(new ColumnWeightData(30, true));
		column.pack();

		column = new TableColumn(table, SWT.NONE);
		column.setText(Messages.getMessage(1099));
		layout.addColumnData(new ColumnWeightData(70, true));
		column.pack();

		viewer.setLabelProvider(new ITableLabelProvider() {

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			public String getColumnText(Object element, int columnIndex) {
				// Each element is cast to Response, so the input list must hold only Response
				// objects; a column index other than 0 or 1 yields the text unknown.
				if (columnIndex == 0) {
					return ((Response) element).getHostName();
				} else if (columnIndex == 1) {
					return ((Response) element).getUsername();
				}
				return "unknown";
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}

		});
		viewer.setContentProvider(new IStructuredContentProvider() {

			public Object[] getElements(Object inputElement) {
				// A Collection input is shown in iteration order, while a null or non-collection
				// input gives an empty table instead of failing.
				if (inputElement instanceof Collection) {
					return ((Collection) inputElement).toArray();
				}
				return ArrayConstants.EMPTY_OBJECT_ARRAY;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

		});
		viewer.setInput(responses);

		getShell().setText(Messages.getMessage(1096));
		setTitle(Messages.getMessage(1100));
		// The caller's message is shown with the error icon in the title area.
		setMessage(message, IMessageProvider.ERROR);
		return composite;
	}

}
