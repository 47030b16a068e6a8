/*
 * Checks that the tool selection page treats an empty tool option as unfinished input. The
 * exchange tool, its option setting and its single option are dynamic proxies whose handlers
 * answer a few methods by name and return null, or false for boolean returns, for everything else.
 * The page is subclassed to offer only that tool and built on a plain shell. Its completeness is
 * read before and after filling the option field, which is found by walking the widgets.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IOption;
import com.obvelin.uml.common.exchange.IOptionSetting;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class ToolSelectionPageTest {

	/**
	 * A tool's text option left blank keeps the page incomplete; filling it completes the page.
	 */
	@Test
	public void blankOptionFieldKeepsThePageIncomplete() {
		final IExchangeTool tool = toolWithOneTextOption();
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			// Overriding getTools limits the page to the single proxy tool.
			ToolSelectionPage page = new ToolSelectionPage("Options", StructuredSelection.EMPTY) {
				public IExchangeTool[] getTools() {
					return new IExchangeTool[] { tool };
				}

				// The browse handler does nothing here, so no file dialog opens.
				protected void onBrowseSelected(SelectionEvent e) {
				}
			};
			page.createControl(shell);
			// With a file name given, the only input still missing is the option, whose value
			// starts as an empty string.
			page.nameText.setText("/tmp/model.xmi");
			assertFalse(page.isPageComplete());
			optionText(shell).setText("value");
			assertTrue(page.isPageComplete());
		} finally {
			shell.dispose();
		}
	}

	/** The text field that edits an option (its data is the option), or null. */
	public static Text optionText(Composite parent) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Each child is tested before its subtree is searched, so the first match in
			// depth-first order is returned.
			if (children[i] instanceof Text && children[i].getData() instanceof IOption) {
				return (Text) children[i];
			}
			if (children[i] instanceof Composite) {
				Text found = optionText((Composite) children[i]);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * An enabled tool whose setting has one single-valued option with a String default and an
	 * empty value, which the option panel edits in a text field.
	 */
	public static IExchangeTool toolWithOneTextOption() {
		// Any option method not named here returns null, or false where the return type is
		// boolean, through Answers.
		final IOption option = (IOption) proxy(IOption.class, new Answers() {
			Object answer(String method, Object[] args) {
				if (method.equals("getName")) {
					return "Folder";
				}
				if (method.equals("getDefaultValue")) {
					return "";
				}
				if (method.equals("isSingleValue")) {
					return Boolean.TRUE;
				}
				return null;
			}
		});
		// Backs the setting proxy: setOptionValue replaces an entry and getOptionValue reads it
		// back, so the setting reflects what the page writes. The option works as a key because
		// Answers gives proxies identity equals and hashCode.
		final Map values = new HashMap();
		values.put(option, "");
		final IOptionSetting setting = (IOptionSetting) proxy(IOptionSetting.class, new Answers() {
			Object answer(String method, Object[] args) {
				if (method.equals("getAllSupportedFeatures")) {
					return new IOption[] { option };
				}
				if (method.equals("getOptionValue")) {
					return values.get(args[0]);
				}
				if (method.equals("setOptionValue")) {
					values.put(args[0], args[1]);
				}
				return null;
			}
		});
		// The tool proxy is enabled, names and describes itself as Tool, offers .xmi for both
		// extension lists and hands out the setting above.
		return (IExchangeTool) proxy(IExchangeTool.class, new Answers() {
			Object answer(String method, Object[] args) {
				if (method.equals("getName") || method.equals("getDescription")) {
					return "Tool";
				}
				if (method.equals("isEnable")) {
					return Boolean.TRUE;
				}
				if (method.equals("getSetting")) {
					return setting;
				}
				if (method.equals("getExtensions") || method.equals("getFilterExtensions")) {
					return new String[] { ".xmi" };
				}
				return null;
			}
		});
	}

	/**
	 * Base for the proxy handlers: equals and hashCode are answered by identity, and every other
	 * call goes to answer by method name alone, so overloads with the same name share one answer.
	 */
	abstract static class Answers implements InvocationHandler {
		abstract Object answer(String method, Object[] args);

		public Object invoke(Object proxy, Method method, Object[] args) {
			if (method.getName().equals("equals")) {
				// A proxy equals only itself.
				return Boolean.valueOf(proxy == args[0]);
			}
			if (method.getName().equals("hashCode")) {
				return Integer.valueOf(System.identityHashCode(proxy));
			}
			Object result = answer(method.getName(), args);
			// A proxy must not return null for a primitive boolean, so a null answer there becomes
			// false.
			if (result == null && method.getReturnType() == boolean.class) {
				return Boolean.FALSE;
			}
			return result;
		}
	}

	/**
	 * Creates the proxy with the test class's loader, which must be able to see the interface
	 * being implemented.
	 */
	static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(ToolSelectionPageTest.class.getClassLoader(), new Class[] { type }, handler);
	}
}
