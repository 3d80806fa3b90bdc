/*
 * Builds a read-only help dialog that lists the game's features in a word-wrapped, scrollable text
 * area; the constructor lays out and packs the components before it sets the title.
 */
package Interface;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Janela do menu Ajuda - Características.
 */
public class jDCaracteristicas extends JDialog {

    private JScrollPane jScrollPane1;
    private JTextArea jTATexto;

    public jDCaracteristicas(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Características");
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTATexto = new JTextArea();

        // Closing the window disposes the dialog rather than only hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jTATexto.setEditable(false);
        jTATexto.setColumns(45);
        jTATexto.setRows(15);
        jTATexto.setLineWrap(true);
        jTATexto.setWrapStyleWord(true);
        jTATexto.setText("Jogo de truco para dois jogadores.\n\n"
                + "- Jogo contra o computador (I.A.), nos níveis Fácil e Médio.\n"
                + "- Jogo em rede entre dois computadores: um cria o jogo e o outro se conecta.\n"
                + "- Chat entre os jogadores no jogo em rede.\n"
                + "- Pedido de truco, esconder a carta, largar a mão e mão de onze.");
        // setText leaves the caret at the end of the text, which would scroll the view to the
        // bottom; resetting it makes the dialog open on the first line.
        jTATexto.setCaretPosition(0);
        jScrollPane1.setViewportView(jTATexto);

        getContentPane().add(jScrollPane1);

        pack();
    }
}
