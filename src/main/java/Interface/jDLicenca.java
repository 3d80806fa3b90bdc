/*
 * Builds a read-only dialog that shows the licence text in a word-wrapped, scrollable text area
 * and is released when closed.
 */
package Interface;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Janela do menu Ajuda - Licença.
 */
public class jDLicenca extends JDialog {

    private JScrollPane jScrollPane1;
    private JTextArea jTATexto;

    public jDLicenca(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Licença");
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTATexto = new JTextArea();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jTATexto.setEditable(false);
        jTATexto.setColumns(45);
        jTATexto.setRows(15);
        jTATexto.setLineWrap(true);
        jTATexto.setWrapStyleWord(true);
        jTATexto.setText("Nenhuma licença de uso foi concedida.\n\n"
                + "Todos os direitos reservados aos autores.");
        // Puts the caret at the start so the view opens on the first line, not scrolled to where
        // setText left the caret.
        jTATexto.setCaretPosition(0);
        jScrollPane1.setViewportView(jTATexto);

        getContentPane().add(jScrollPane1);

        // pack sizes the dialog from the text area's 45 columns by 15 rows.
        pack();
    }
}
