package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import java.io.CharArrayWriter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;

public class ActivationChecker {
	/** Prefs Store's name for email */
	private static final String EMAIL_KEY = "com.obvelin.uml.email";//$NON-NLS-1$
	/** Prefs Store's name for activation key */
	private static final String ACTIVATION_KEY_KEY = "com.obvelin.uml.activationKey";//$NON-NLS-1$
	/** String that must appear when uncrypted */
	private static final String CHECK_TEXT = "mettre un autre texte !!!!";//$NON-NLS-1$

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		String email = "tester@mail.exampletester@mail.exampletester@mail.exampletester@mail.exampletester@mail.exampletester@mail.example";
		
		String s = crypt(
				email,
				"Class Templates options"
						+ "Class Templates options");

		System.out.println(s);
		s = encodeText(s);
		System.out.println(s);

		
		System.out.println(crypt(email, decodeText(s)));
	}

	/**
	 * Shows a simple input dialog and prints whether it was confirmed.
	 */
	public static void showActivationDialog() {
		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();

		InputDialog input = new InputDialog(shell, "title", "message",
				"initial value", null);

		input.create();

		if (input.open() == InputDialog.OK) {

			System.out.println("OK");

		} else {

			System.out.println("CANCEL");

		}
	}
	
	/**
	 * Returns true if email/activationKey are valid.
	 * 
	 * @param email
	 * @param activationKey
	 * @return true, if is valid key
	 */
	public static boolean isValidKey(String email, String activationKey) {
		if ((email == null) || (activationKey == null)) {
			throw new NullPointerException();
		}
		return crypt(email, activationKey).equals(CHECK_TEXT);
	}

	/**
	 * Decrypt or crypt given text with given key.
	 * 
	 * @param strKey
	 * @param strText
	 * @return crypted or send text
	 */
	public static String crypt(String strKey, String strText) {

		int i = 0;
		int x = 0;
		int t = 0;
		char[] k = strKey.toCharArray();
		char[] m = strText.toCharArray();
		int[] s = new int[256];

		int y = 0;
		char[] cypher;

		for (i = 0; i < 256; i++) {
			s[i] = i;
		}

		for (i = 0; i < 256; i++) {
			x = (x + s[i] + k[i % k.length]) % 256;

			t = s[i];
			s[i] = s[x];
			s[x] = t;
		}

		x = 0;
		cypher = new char[m.length];

		for (i = 0; i < m.length; i++) {
			x = i % 256;
			y = (y + s[x]) % 256;

			t = s[x];
			s[x] = s[y];
			s[y] = t;

			//xor
			cypher[i] = (char) (m[i] ^ s[(s[x] + s[y]) % 256]);
		}
		return new String(cypher);
	}

	/**
	 * Encodes given text.
	 * 
	 * @param text
	 * @return encoded text
	 */
	private static String encodeText(String text) {
		int i;
		CharArrayWriter writer = new CharArrayWriter();
		int n = text.length() - 1;
		int pos = 0;
		int bit = 0;
		int carry = 0;
		int[] alphabet = alphabet();

		for (i = 0; i <= n; i++) {
			char c = (char) text.charAt(i);
			int c1 = (int) ((c << bit) | carry) & (alphabet.length - 1);
			writer.write(alphabet[c1]);
			carry = c >> (6 - bit);
			bit += 2;

			if (bit == 6 || i == n) {
				writer.write(alphabet[carry]);
				bit = 0;
				carry = 0;
			}
		}
		return writer.toString();
	}

	/**
	 * Returns used alphabet.
	 * 
	 * @return char table
	 */
	private static int[] alphabet() {
		int i;
		int[] t2;
		char[] t1 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_\"".toCharArray();

		t2 = new int[t1.length];
		for (i = 0; i < t1.length; i++) {
			t2[i] = (int) t1[i];
		}
		return t2;
	}

	/**
	 * decode the given text.
	 * 
	 * @param text
	 * @return decoded text
	 */
	private static String decodeText(String text) {
		CharArrayWriter writer = new CharArrayWriter();
		int pos = 0;
		int bit = 0;
		int carry = 0;
		int[] alphabet = alphabet();

		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int index = indexInAlphabet(alphabet, c);

			if (index >= 0) {
				if (bit != 0) {
					writer.write((((index << (8 - bit)) & 0xff) | carry));
				}
				carry = index >> bit;
				bit += 2;

				if (bit == 8)
					bit = 0;
			}
		}
		return writer.toString();
	}

	/**
	 * Return index in alphabet.
	 * 
	 * @param alphabet
	 * @param c
	 * @return int alphabet's index
	 */
	private static int indexInAlphabet(int[] alphabet, int c) {
		for (int i = 0; i < alphabet.length; i++) {
			if (alphabet[i] == c)
				return i;
		}
		throw new IllegalStateException();
	}

	/**
	 * Reads user's email and key from UMLPlugin's Prefs Store and shows the
	 * activation dialog when one of them is missing. Always returns true.
	 * 
	 * @param store
	 * @return true
	 * @throws CoreException
	 */
	public static boolean checkActivation(IPreferenceStore store)
			throws CoreException {

		String email = (String) store.getString(EMAIL_KEY);
		String activationKey = (String) store.getString(ACTIVATION_KEY_KEY);
		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		if (email.equals("") || activationKey.equals("")) {//$NON-NLS-1$	 //$NON-NLS-2$
			PluginActivationDialog paDialog = new PluginActivationDialog(
					shell, email, activationKey);
			paDialog.open();
			paDialog.open();
		}

		return true;
	}
}
