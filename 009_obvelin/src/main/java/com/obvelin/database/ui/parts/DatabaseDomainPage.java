/*
 * Builds the form for a database domain's name, length, precision, type and default value, fills
 * it from the domain given to setDomain, and checks the numeric entries. createContents lays out
 * the widgets, attaches listener objects that each receive this page, and then calls
 * loadFromDomain, so setDomain must come before createContents or createTabItem for values to
 * appear. The default value can be converted between plain text and Base64 or hexadecimal by
 * encodeValue and decodeValue. Other classes reach these through the static encodeValueFor,
 * decodeValueFor and combo getters. The editable flag, fixed at construction, decides which fields
 * accept input and which listeners are attached.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDomain;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.database.DatabaseNames;
import com.obvelin.uml.database.DomainPageChangeListener;
import com.obvelin.uml.database.DomainPageEditEnabler;
import com.obvelin.uml.database.DomainPageNameUpdater;
import com.obvelin.uml.database.DomainPageNotifyListener;
import com.obvelin.uml.database.DomainPageOwnerUpdater;
import com.obvelin.uml.database.DomainPageTextListener;
import com.obvelin.uml.database.ImageUtil;
import com.obvelin.uml.database.Messages2;
import com.obvelin.uml.database.ResourceLocator;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Page for editing the properties of a database domain.
 */
public class DatabaseDomainPage {

	protected DatabaseSchema schema = null;

	protected DatabaseDomain domain = null;

	/**
	 * The page hosting this form, fixed at construction.
	 */
	public DialogPage dialogPage = null;

	/**
	 * The name entry field.
	 */
	private Text nameText;

	private Text lengthText;

	private Text precisionText;

	private Combo typeCombo;

	private Text defaultValueText;

	private TabItem tabItem;

	private Button encodeButton;

	private Combo encodeCombo;

	private Button decodeButton;

	private Combo decodeCombo;

	/**
	 * Read by createContents, which sets each field's editability, and by loadFromDomain.
	 */
	public boolean editable = true;

	/**
	 * Both the encode and decode combos list these two names in this order.
	 */
	public static final String[] encodings = { DatabaseNames.ENCODING_BASE64,
			DatabaseNames.ENCODING_HEX };

	/**
	 * Resolved once, when the class is initialised.
	 */
	public static final String tabTitle = Messages2.getString(2005);

	public DatabaseDomainPage(DialogPage page, boolean editable) {
		dialogPage = page;
		this.editable = editable;
	}

	public void setSchema(DatabaseSchema schema) {
		this.schema = schema;
	}

	public void setDomain(DatabaseDomain domain) {
		this.domain = domain;
	}

	public DatabaseDomain getDomain() {
		return domain;
	}

	/**
	 * All five getters return trimmed widget text and require createContents to have run first.
	 */
	public String getName() {
		return nameText.getText().trim();
	}

	public String getLength() {
		return lengthText.getText().trim();
	}

	public String getPrecision() {
		return precisionText.getText().trim();
	}

	public String getDefaultValue() {
		return defaultValueText.getText().trim();
	}

	public String getType() {
		return typeCombo.getText().trim();
	}

	public TabItem createTabItem(TabFolder tabFolder) {
		// tabItem is assigned before createContents so that createContents applies the tab title
		// and image.
		tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setData(this);
		tabItem.setControl(this.createContents(tabFolder));
		return tabItem;
	}

	/**
	 * Uses a two-column grid, so each label and the control created after it share one row.
	 */
	public Composite createContents(Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		composite.setLayoutData(gd);

		// Name
		new Label(composite, SWT.NONE).setText(Messages2.getString(2011));
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData nameData = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(nameData);
		nameText.setEditable(editable);
		// The name listener is attached only when the page is editable.
		if (editable)
			nameText.addModifyListener(new DomainPageTextListener(this));

		// Length
		new Label(composite, SWT.NONE).setText(Messages2.getString(2012));
		lengthText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData versionData = new GridData(GridData.FILL_HORIZONTAL);
		lengthText.setLayoutData(versionData);
		lengthText.setEditable(editable);
		// This checks the enabled state, which setEditable does not change.
		if (lengthText.isEnabled())
			lengthText.addModifyListener(new DomainPageChangeListener(this));

		// Precision
		new Label(composite, SWT.NONE).setText(Messages2.getString(2019));
		precisionText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData precisionData = new GridData(GridData.FILL_HORIZONTAL);
		precisionText.setLayoutData(precisionData);
		precisionText.setEditable(editable);
		if (precisionText.isEnabled())
			precisionText
					.addModifyListener(new DomainPageNotifyListener(this));

		// Type
		new Label(composite, SWT.NONE).setText(Messages2.getString(2013));
		typeCombo = new Combo(composite, SWT.READ_ONLY);
		GridData typeData = new GridData(GridData.FILL_HORIZONTAL);
		typeCombo.setLayoutData(typeData);
		// Inserting at index i keeps the combo entries in TYPE_NAMES order.
		for (int i = 0; i < DatabaseNames.TYPE_NAMES.length; i++) {
			typeCombo.add(DatabaseNames.TYPE_NAMES[i], i);
		}
		// Unlike the text fields, a read-only page disables the combo, so it gets no selection
		// listener.
		typeCombo.setEnabled(editable);
		if (typeCombo.isEnabled())
			typeCombo.addSelectionListener(new DomainPageEditEnabler(this));

		// The default-value group spans both grid columns. It holds the value text, with a
		// four-column row below it: encode button, encode combo, decode button and decode combo.
		Composite defaultValueComposite = new Group(composite, SWT.NONE);
		GridLayout dvGroup = new GridLayout();
		dvGroup.numColumns = 1;
		dvGroup.marginWidth = 5;
		dvGroup.marginHeight = 5;
		defaultValueComposite.setLayout(dvGroup);

		GridData dvData = new GridData(GridData.FILL_HORIZONTAL);
		dvData.horizontalSpan = 2;
		defaultValueComposite.setLayoutData(dvData);
		((Group) defaultValueComposite).setText(Messages2.getString(2014));
		defaultValueComposite.setFont(parent.getFont());

		defaultValueText = new Text(defaultValueComposite, SWT.SINGLE
				| SWT.BORDER);
		GridData defaultValueData = new GridData(GridData.FILL_HORIZONTAL);
		defaultValueText.setLayoutData(defaultValueData);
		defaultValueText.setEditable(editable);

		Composite jdbcGroup = new Composite(defaultValueComposite, SWT.NONE);
		jdbcGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout jdbcLayout = new GridLayout();
		jdbcLayout.numColumns = 4;
		jdbcLayout.marginWidth = 0;
		jdbcGroup.setLayout(jdbcLayout);

		encodeButton = new Button(jdbcGroup, SWT.PUSH);
		encodeButton.setText(Messages2.getString(1617));
		encodeButton.setLayoutData(new GridData(3));
		encodeButton.addSelectionListener(new DomainPageNameUpdater(this));

		encodeCombo = new Combo(jdbcGroup, SWT.READ_ONLY);
		GridData encodeData = new GridData(GridData.FILL_HORIZONTAL);
		encodeCombo.setLayoutData(encodeData);
		for (int i = 0; i < encodings.length; i++) {
			encodeCombo.add(encodings[i]);
		}

		decodeButton = new Button(jdbcGroup, SWT.PUSH);
		decodeButton.setText(Messages2.getString(1618));
		decodeButton.setLayoutData(new GridData(3));
		decodeButton.addSelectionListener(new DomainPageOwnerUpdater(this));

		decodeCombo = new Combo(jdbcGroup, SWT.READ_ONLY);
		GridData decodeData = new GridData(GridData.FILL_HORIZONTAL);
		decodeCombo.setLayoutData(decodeData);
		for (int i = 0; i < encodings.length; i++) {
			decodeCombo.add(encodings[i]);
		}

		if (tabItem != null) {
			tabItem.setText(tabTitle);
			tabItem
					.setImage(ImageUtil
							.getImage(DatabasePlugin
									.getPlugin()
									.getImageDescriptor(
											Messages2.getString(2006))));
		}

		// Called last, after every widget it writes to exists.
		this.loadFromDomain();
		return composite;
	}

	/**
	 * Replaces the default value with an encoding of the trimmed text's bytes, using the platform
	 * default charset. For example, "AB" becomes "QUI=" in Base64, or "0x4142" in hex, with
	 * lowercase hex digits. Blank text, or an encoding name not in encodings, leaves the text
	 * unchanged.
	 */
	private void encodeValue(String encoding) {
		if (defaultValueText == null)
			return;
		if (defaultValueText.getText().trim().length() == 0)
			return;
		if (DatabaseNames.ENCODING_BASE64
				.equals(encoding)) {
			defaultValueText.setText(new String(Base64
					.encodeBase64(defaultValueText.getText().trim().getBytes())));
		} else if (DatabaseNames.ENCODING_HEX
				.equals(encoding)) {
			defaultValueText.setText("0x" //$NON-NLS-1$
					+ new String(Hex.encodeHex(defaultValueText.getText()
							.trim().getBytes())));
		}
	}

	/**
	 * Reverses encodeValue in place. Base64 input is checked with isArrayByteBase64 first; on
	 * failure a message is shown and the text is kept.
	 */
	private void decodeValue(String encoding) {
		if (defaultValueText == null)
			return;
		if (defaultValueText.getText().trim().length() == 0)
			return;
		if (DatabaseNames.ENCODING_BASE64
				.equals(encoding)) {
			if (Base64.isArrayByteBase64(defaultValueText.getText()
					.trim().getBytes())) {
				defaultValueText.setText(new String(Base64
						.decodeBase64(defaultValueText.getText().trim()
								.getBytes())));
			} else {
				ResourceLocator.showMessage(Messages2.getString(1619),
						Messages2.getString(1620));
			}
		} else if (DatabaseNames.ENCODING_HEX
				.equals(encoding)) {
			// An optional leading "0x" is stripped, so "0x4142" and "4142" both decode to "AB". An
			// odd digit count such as "0x414", or a non-hex character, throws DecoderException,
			// which is caught to show a message and leave the text unchanged.
			try {
				byte[] bytesData;
				if (defaultValueText.getText().trim().startsWith("0x")) { //$NON-NLS-1$
					bytesData = Hex.decodeHex(defaultValueText.getText()
							.trim().substring(2).toCharArray());
				} else {
					bytesData = Hex.decodeHex(defaultValueText.getText().trim().toCharArray());
				}
				defaultValueText.setText(new String(bytesData));
			} catch (DecoderException e) {
				ResourceLocator.showMessage(Messages2.getString(1619),
						Messages2.getString(1621));
			}
		}
	}

	/**
	 * The domain's name must be non-null, because SWT rejects null text. The other values are
	 * null-checked, so their fields keep their current text when a value is missing.
	 */
	public void loadFromDomain() {
		if (domain != null) {
			nameText.setText(domain.getName());
			if (domain.getSize() != null)
				lengthText.setText(domain.getSize());
			if (domain.getScale() != null)
				precisionText.setText(domain.getScale());
			if (domain.getType() != null) {
				typeCombo.setText(domain.getType());
				// On an editable page, a domain with a type makes the length field editable.
				if (typeCombo.isEnabled() && editable)
					lengthText.setEditable(true);
			}
			if (domain.getDefaultValue() != null) {
				defaultValueText.setText(domain.getDefaultValue());
			}
		} else {
			// With no domain, the type combo is preset from a message entry.
			typeCombo.setText(Messages2.getString(1367));
		}

		// Both combos reset to hex on every load.
		encodeCombo.setText(DatabaseNames.ENCODING_HEX);
		decodeCombo.setText(DatabaseNames.ENCODING_HEX);
	}

	/**
	 * @return An error status if the name is missing or the length or
	 *         precision is not a valid number, otherwise null.
	 */
	public IStatus validate() {
		// Checks run in order: name, then length, then precision, and the first failure is
		// returned. Length and precision may be blank; otherwise their trimmed text must parse as
		// a Java short, from -32768 to 32767. For example, " 12 " and "-5" pass, while "40000" and
		// "1.5" fail.
		if (nameText != null) {
			if (nameText.getText() == null
					|| nameText.getText().trim().length() == 0)
				return new Status(IStatus.ERROR,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
						Messages2.getString(1950), null);
		}
		if (lengthText != null) {
			if (lengthText.getText() != null
					&& lengthText.getText().trim().length() > 0) {
				try {
					new Short(lengthText.getText().trim());
				} catch (NumberFormatException e) {
					return new Status(
							IStatus.ERROR,
							DatabasePlugin.DATABASE_PLUGIN_ID,
							IStatus.ERROR,
							Messages2.getString(2020),
							null);
				}
			}
		}
		if (precisionText != null) {
			if (precisionText.getText() != null
					&& precisionText.getText().trim().length() > 0) {
				if (precisionText.getText().trim().length() > 0) {
					try {
						new Short(precisionText.getText().trim());
					} catch (NumberFormatException e) {
						return new Status(
								IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR,
								Messages2.getString(2021),
								null);
					}
				}
			}
		}
		return null;
	}

	/**
	 * @return the lengthText
	 */
	public static Text getLengthText(DatabaseDomainPage domainPage) {
		return domainPage.lengthText;
	}

	/**
	 * @return the encodeCombo
	 */
	public static Combo getEncodeCombo(DatabaseDomainPage domainPage) {
		return domainPage.encodeCombo;
	}

	/**
	 * Runs the page's private encodeValue; an encoding name outside encodings leaves the text
	 * unchanged.
	 */
	public static void encodeValueFor(DatabaseDomainPage domainPage,
			String encoding) {
		domainPage.encodeValue(encoding);
	}

	/**
	 * @return the decodeCombo
	 */
	public static Combo getDecodeCombo(DatabaseDomainPage domainPage) {
		return domainPage.decodeCombo;
	}

	/**
	 * Runs the page's private decodeValue; failures are reported by message, not by an exception.
	 */
	public static void decodeValueFor(DatabaseDomainPage domainPage,
			String decoding) {
		domainPage.decodeValue(decoding);
	}

}
