/*
 * Error dialog that lists Response entries in a single-selection table with two columns, host name
 * and user name. The caller passes the list and a message. createDialogArea builds the table,
 * attaches an inline label provider and content provider, sets the list as the viewer's input and
 * shows the message as an error in the title area.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.license.Response;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import java.util.Collection;
import java.util.List;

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

public class ResponseListDialog extends StatusTitleDialog {

	public String message;
	// List of Response
	public List responses;

	/**
	 * Only the reference to the list is kept, and its contents are read when the dialog area is
	 * created.
	 */
	public ResponseListDialog(Shell parent, List responses, String message) {
		super(parent);
		this.responses = responses;
		this.message = message;
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, 0);
		// The composite fills the space the dialog gives it in both directions.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		composite.setLayout(new GridLayout());
		// table
		TableViewer viewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL
						| SWT.V_SCROLL | SWT.BORDER);
		Table table = viewer.getTable();
		gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		table.setLayoutData(gd);
		
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		
		// The table layout splits the width by weight, 30 to 70. A 500-pixel table gives roughly
		// 150 pixels to the first column and 350 to the second.
		TableLayout tableLayout = new TableLayout();
		table.setLayout(tableLayout);
		
		TableColumn column2 = new TableColumn(table, SWT.NONE);
		column2.setText(Messages.getString(1098));
		tableLayout.addColumnData(new ColumnWeightData(30, true));
		column2.pack();

		TableColumn column3 = new TableColumn(table, SWT.NONE);
		column3.setText(Messages.getString(1099));
		tableLayout.addColumnData(new ColumnWeightData(70, true));
		column3.pack();

		viewer.setLabelProvider(new ITableLabelProvider() {
			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}

			// Column 0 shows the host name and column 1 the user name, and any other index gets
			// fixed text. Every element is cast to Response, so the list may hold only Response
			// objects.
			public String getColumnText(Object element, int columnIndex) {
				if (columnIndex == 0)
					return ((Response) element).getHostName();
				if (columnIndex == 1)
					return ((Response) element).getUsername();
				return "unknown";
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
		});
		viewer.setContentProvider(new IStructuredContentProvider() {
			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}

			// Any Collection input becomes an array of its elements. Other input, null included,
			// gives an empty table.
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof Collection)
					return ((Collection) inputElement).toArray();
				return ArrayConstants.EMPTY_OBJECT_ARRAY;
			}
		});
		// setInput needs the content provider already in place, so it comes after both providers.
		viewer.setInput(responses);
		
		// Window text, title and the error message are set here, once the shell exists.
		getShell().setText(Messages.getString(1096));
		setTitle(Messages.getString(1100));
		setMessage(message, IMessageProvider.ERROR);
		return composite;
	}

}
