/*
 * Builds the read-only About dialog: a short credits text in a word-wrapped, scrollable area that
 * is released when the window closes.
 */
package Interface;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Janela do menu Sobre.
 */
public class jDSobre extends JDialog {

    private JScrollPane jScrollPane1;
    private JTextArea jTATexto;

    public jDSobre(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Sobre");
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
        jTATexto.setText("Jogo de truco para dois jogadores.\n\n"
                + "Desenvolvido por Paulo Andrade.\n"
                + "Orientação por Marta Siqueira.");
        // Returns the caret to the first character so the scroll pane opens at the top of the
        // credits.
        jTATexto.setCaretPosition(0);
        jScrollPane1.setViewportView(jTATexto);

        getContentPane().add(jScrollPane1);

        // pack takes the dialog size from the text area's preferred size of 45 columns by 15 rows.
        pack();
    }
}
