/*
 * Checks the exchange tool wizard page's completeness rule using one tool with a single text
 * option. The tool comes from an anonymous subclass whose browse handler does nothing.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.dialogs.ToolSelectionPageTest;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ExchangeToolWizardPageTest {

	/**
	 * A tool's text option left blank keeps the page's data incomplete; filling it completes it.
	 */
	@Test
	public void blankOptionFieldKeepsTheDataIncomplete() {
		final IExchangeTool tool = ToolSelectionPageTest.toolWithOneTextOption();
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			// Overriding getTools limits the page to the one tool from ToolSelectionPageTest, so
			// the option field found in the shell belongs to that tool.
			ExchangeToolWizardPage page = new ExchangeToolWizardPage("Options", StructuredSelection.EMPTY) {
				public IExchangeTool[] getTools() {
					return new IExchangeTool[] { tool };
				}

				public void handleBrowse(SelectionEvent e) {
				}
			};
			page.createControl(shell);
			// A file name is set first, so the option value is the only input still missing.
			page.nameText.setText("/tmp/model.xmi");
			assertFalse(page.isDataComplete());
			ToolSelectionPageTest.optionText(shell).setText("value");
			assertTrue(page.isDataComplete());
		} finally {
			shell.dispose();
		}
	}
}
