package com.obvelin.database;

import java.lang.reflect.Field;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Finishes a database wizard in a dialog of the workbench window, its page made by the test as the
 * wizard's own addPages makes it behind the wizard's licence check.
 */
public final class WizardRuns {

	/** Makes the wizard's page on the dialog's shell and hands it to the wizard. */
	public interface Page {
		void create(Shell shell) throws Exception;
	}

	private WizardRuns() {
	}

	public static boolean finish(IWizard wizard, Page page) throws Exception {
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		WizardDialog dialog = new WizardDialog(shell, new Wizard() {
			public boolean performFinish() {
				return true;
			}
		});
		try {
			dialog.create();
			wizard.setContainer(dialog);
			page.create(shell);
			return wizard.performFinish();
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	/** The named field, as the given class declares it, of the object. */
	public static Object get(Object object, Class<?> declaring, String name) throws Exception {
		Field field = declaring.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	public static void set(Object object, Class<?> declaring, String name, Object value) throws Exception {
		Field field = declaring.getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}
}
