package com.obvelin.uml.diagram;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Shows the licence agreement text read from a stream; OK accepts it, Cancel declines. It only
 * shows the text: what the answer means is up to the caller.
 */
public class SiteLicenseDialog extends Dialog {

	private String license = "";

	public SiteLicenseDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Reads the whole licence text and closes the stream. A stream that cannot be read throws, and
	 * the dialog is not to be opened.
	 */
	public void setLicense(InputStream stream) throws IOException {
		StringBuffer sb = new StringBuffer();
		Reader reader = new InputStreamReader(stream);
		try {
			char[] buffer = new char[4096];
			int n;
			while ((n = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, n);
			}
		} finally {
			reader.close();
		}
		license = sb.toString();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Text text = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		text.setText(license);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(80);
		data.heightHint = convertHeightInCharsToPixels(25);
		text.setLayoutData(data);
		return composite;
	}
}
