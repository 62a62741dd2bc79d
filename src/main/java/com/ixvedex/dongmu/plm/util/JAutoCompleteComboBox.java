/*
 * Completes what the user types in an editable combo box. Each insertion into the editor's
 * document schedules a later pass. That pass runs only when the caret is at the end of the text
 * and nothing is selected. It replaces the text with the first model entry that starts with it and
 * selects the added tail, so the next keystroke overwrites that tail.
 */
package com.ixvedex.dongmu.plm.util;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Editable combo box: the typed text is completed to the first entry starting with it, the
 * completed part selected so that typing on replaces it.
 */
public class JAutoCompleteComboBox extends JComboBox {

	public JAutoCompleteComboBox(ComboBoxModel model) {
		super(model);
		setEditable(true);
		final JTextComponent editor = (JTextComponent) getEditor().getEditorComponent();
		editor.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				// Deferred because Swing refuses to change a document from inside its own listener
				// notification, so setText here would throw.
				SwingUtilities.invokeLater(() -> complete(editor));
			}

			public void removeUpdate(DocumentEvent e) {
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	private void complete(JTextComponent editor) {
		String typed = editor.getText();
		int caret = editor.getCaretPosition();
		// After a completion the selection is non-empty, so the setText-triggered insert event
		// does not complete again.
		if (typed.isEmpty() || caret != typed.length() || editor.getSelectionStart() != editor.getSelectionEnd()) {
			return;
		}
		for (int i = 0; i < getModel().getSize(); i++) {
			Object entry = getModel().getElementAt(i);
			if (entry != null && entry.toString().startsWith(typed)) {
				if (entry.toString().equals(typed)) {
					return;
				}
				editor.setText(entry.toString());
				editor.select(typed.length(), entry.toString().length());
				return;
			}
		}
	}
}
