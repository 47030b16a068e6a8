/*
 * Drives TableEditDialog2 with no user. The dialog opens without blocking. Each nested dialog is
 * answered by a runnable queued with asyncExec before the button that opens it is pressed, and the
 * command taken after OK is then executed against a schema read from XML. The table model is a
 * dynamic proxy that serves the dialog the DatabaseTable's data. Widgets are found by walking the
 * control tree, and presses are Selection events sent straight to the buttons.
 */
package com.obvelin.database.external.uml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obvelin.database.DatabaseDiagrams;
import com.obvelin.database.external.model.DatabaseColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.host.InHost;
import com.obvelin.host.Widgets;
import com.obvelin.uml.database.AbstractIndexDialog;
import com.obvelin.uml.database.ColumnSqlGenerator;
import com.obvelin.uml.database.ItemPickerDialog;
import com.obvelin.uml.database.MappingEditor;
import com.obvelin.uml.database.TableColumnDialog;
import com.obvelin.uml.database.TableColumnsPage;
import com.obvelin.uml.database.TableEditDialog2;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class TableEditDialog2Test {

	/**
	 * The table dialog opened on a table of a database diagram, as the table's editor opens it: a
	 * column added on its columns tab (through the column dialog), an index on it added on its
	 * indexes tab (through the index and column pickers) and OK give a command that adds both to
	 * the table of the schema.
	 */
	@Test
	public void okAddsTheNewColumnAndIndexToTheTable() throws Exception {
		// The written diagram is what the proxy returns from getParent; the editor context is the
		// one registered under "db" and "j".
		final DiagramEditModel diagramModel = DatabaseDiagrams.written("tableeditdialog");
		EditContext context = EditorRegistry.findEditor("db", "j");

		DatabaseSchema schema = new DatabaseSchema(null);
		schema.read("<database name=\"shop\"><table name=\"ORDERS\"/></database>".getBytes("UTF-8"));
		final DatabaseTable orders = schema.getTable("ORDERS");
		TableEditModel table = tableModel(orders, diagramModel);

		TableEditDialog2 dialog = new TableEditDialog2(context, ColumnSqlGenerator.forModel(table), table, false);
		// Without blocking, open returns at once, so the test keeps driving the shell on its own
		// thread.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Shell shell = dialog.getShell();
		// Queued before the press because the press does not return until the column dialog
		// closes; the dialog's event loop runs the runnable, which names the column NOTE and
		// presses OK.
		answer(shell.getDisplay(), TableColumnDialog.class, new Fill() {
			public void into(Shell columnDialog) {
				firstEditableText(columnDialog).setText("NOTE");
			}
		});
		// The first button on the columns page is taken as its add button.
		press((Button) buttons(Widgets.find(shell, TableColumnsPage.class)).get(0));
		// The mapping editor's buttons are gathered once, before any index exists, so positions 0
		// and 3 refer to the same buttons later.
		List indexButtons = buttons(Widgets.find(shell, MappingEditor.class));
		answer(shell.getDisplay(), AbstractIndexDialog.class, new Fill() {
			public void into(Shell indexDialog) {
				firstEditableText(indexDialog).setText("IX_NOTE");
			}
		});
		press((Button) indexButtons.get(0));
		// select alone sends no event in SWT, so a Selection event is sent after picking row 0,
		// the only column, NOTE.
		answer(shell.getDisplay(), ItemPickerDialog.class, new Fill() {
			public void into(Shell picker) {
				Table columns = Widgets.find(picker, Table.class);
				columns.select(0);
				columns.notifyListeners(SWT.Selection, new Event());
			}
		});
		// Button 3 opens the column picker answered above for the new index.
		press((Button) indexButtons.get(3));
		press(okButton(shell));

		// The table changes only when the command from getCommand is executed; OK alone leaves it
		// untouched.
		dialog.getCommand().execute();
		assertEquals(1, orders.getColumns().size());
		assertNotNull(orders.getColumn("NOTE"));
		DatabaseIndex index = DatabaseIndex.findIndex(orders.getIndexes(), "IX_NOTE");
		assertEquals("NOTE", ((DatabaseIndexColumn) index.getIndexColumns().get(0)).getName());
	}

	/**
	 * OK on a table whose stored column has Torque inheritance "single", with nothing edited, leaves
	 * the column's inheritance as it was.
	 */
	@Test
	public void okKeepsTheColumnInheritance() throws Exception {
		final DiagramEditModel diagramModel = DatabaseDiagrams.written("tableeditdialoginheritance");
		EditContext context = EditorRegistry.findEditor("db", "j");

		DatabaseSchema schema = new DatabaseSchema(null);
		// KIND is stored with inheritance "single", the value the dialog must carry through
		// unchanged.
		schema.read(("<database name=\"shop\"><table name=\"ORDERS\"><column name=\"KIND\" type=\"VARCHAR\""
				+ " inheritance=\"single\"/></table></database>").getBytes("UTF-8"));
		final DatabaseTable orders = schema.getTable("ORDERS");
		TableEditModel table = tableModel(orders, diagramModel);

		TableEditDialog2 dialog = new TableEditDialog2(context, ColumnSqlGenerator.forModel(table), table, false);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// OK straight after opening, so any change to the inheritance could only come from how the
		// dialog copies the column.
		press(okButton(dialog.getShell()));

		dialog.getCommand().execute();
		assertEquals("single", orders.getColumn("KIND").getTorqueInheritance());
	}

	/**
	 * The diagram's table as its editor shows it: its table, name, diagram and columns by name.
	 */
	private static TableEditModel tableModel(final DatabaseTable table, final DiagramEditModel diagramModel) {
		// Answers four methods from the table and diagram; any other call gets an empty ArrayList
		// or HashMap when its declared return type is exactly List or Map, otherwise null. The
		// dialog must therefore call no method with a primitive return type, because null cannot
		// be unboxed.
		return (TableEditModel) Proxy.newProxyInstance(TableEditDialog2Test.class.getClassLoader(),
				new Class[] { TableEditModel.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						if (name.equals("getSourceObject"))
							return table;
						if (name.equals("getDisplayName"))
							return table.getName();
						if (name.equals("getParent"))
							return diagramModel;
						// Rebuilt on each call from the table's current columns and keyed by name,
						// so a duplicate name keeps the last column.
						if (name.equals("getColumnMap")) {
							Map columns = new HashMap();
							for (Iterator it = table.getColumns().iterator(); it.hasNext();) {
								DatabaseColumn column = (DatabaseColumn) it.next();
								columns.put(column.getName(), column);
							}
							return columns;
						}
						Class type = method.getReturnType();
						return type == List.class ? new ArrayList() : type == Map.class ? new HashMap() : null;
					}
				});
	}

	/**
	 * Callback that edits a nested dialog's shell before OK is pressed on it.
	 */
	private interface Fill {
		void into(Shell dialog);
	}

	/**
	 * Answers the next dialog of the type that opens: fills it in, then presses its OK button.
	 */
	private static void answer(final Display display, final Class type, final Fill fill) {
		// The search is deferred until the display next runs its event loop, when the awaited
		// dialog is open. Each open shell whose data is of the type is filled and confirmed; if
		// none is open then, nothing is answered and there is no retry.
		display.asyncExec(new Runnable() {
			public void run() {
				Shell[] shells = display.getShells();
				for (int i = 0; i < shells.length; i++) {
					if (type.isInstance(shells[i].getData())) {
						fill.into(shells[i]);
						press(okButton(shells[i]));
					}
				}
			}
		});
	}

	private static void press(Button button) {
		// Runs the button's Selection listeners directly with an empty Event, with no real click.
		button.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * JFace dialogs keep each button's id as an Integer in its data; the OK button is the one
	 * whose data equals OK_ID, and the result is null if there is none.
	 */
	private static Button okButton(Shell shell) {
		List all = buttons(shell);
		for (int i = 0; i < all.size(); i++) {
			if (new Integer(IDialogConstants.OK_ID).equals(((Button) all.get(i)).getData()))
				return (Button) all.get(i);
		}
		return null;
	}

	/**
	 * The buttons under the parent, depth first.
	 */
	private static List buttons(Composite parent) {
		// Depth first in child order, so a button's descendants come before its later siblings;
		// index positions used by callers depend on this order.
		List found = new ArrayList();
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Button)
				found.add(children[i]);
			if (children[i] instanceof Composite)
				found.addAll(buttons((Composite) children[i]));
		}
		return found;
	}

	/**
	 * Returns the first editable Text in depth-first order, skipping read-only ones, or null; the
	 * nested dialogs' name field must be the first editable one.
	 */
	private static Text firstEditableText(Composite parent) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Text && ((Text) children[i]).getEditable())
				return (Text) children[i];
			if (children[i] instanceof Composite) {
				Text text = firstEditableText((Composite) children[i]);
				if (text != null)
					return text;
			}
		}
		return null;
	}
}
