/*
 * Builds a read-only help dialog with the game rules in a word-wrapped, scrollable text area sized
 * for 45 columns by 15 rows: card order, manilha, rounds, truco values, hiding a card, giving up a
 * hand and the hand of eleven.
 */
package Interface;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Janela do menu Ajuda - Como jogar.
 */
public class jDComoJogar extends JDialog {

    private JScrollPane jScrollPane1;
    private JTextArea jTATexto;

    public jDComoJogar(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Como jogar");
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
        // Nothing in this dialog reads these rules from the game logic, so this text has to be
        // edited by hand whenever the rules change.
        jTATexto.setText("Cada jogador recebe três cartas e uma carta é virada na mesa.\n\n"
                + "Das mais fracas para as mais fortes: 4, 5, 6, 7, dama, rei, valete, ás, 2 e 3.\n"
                + "A manilha é a carta seguinte à virada (depois do 7 vem a dama) e vence todas as "
                + "outras; entre manilhas vence o naipe: ouros < espadas < copas < paus.\n\n"
                + "Para jogar uma carta, clique duas vezes sobre ela. A virada não pode ser jogada.\n"
                + "A mão tem três rodadas e quem vence duas leva a mão, que vale 1 ponto. "
                + "Quem vence uma rodada começa a seguinte.\n\n"
                + "Trucar: se o adversário aceitar, a mão passa a valer 3, depois 6, 9 e 12; "
                + "se recusar, quem pediu leva a mão.\n"
                + "Esconder: da segunda rodada em diante, a carta vai virada para baixo e vale 0.\n"
                + "Largar Mão: os pontos da mão vão para o adversário.\n"
                + "Mão de onze: com 11 a 11, as cartas são jogadas sem serem vistas.\n\n"
                + "Vence o jogo quem fizer 12 pontos.");
        // Moves the caret back to the start so the scroll pane opens at the first line instead of
        // the end of the text.
        jTATexto.setCaretPosition(0);
        jScrollPane1.setViewportView(jTATexto);

        getContentPane().add(jScrollPane1);

        // pack sizes the dialog from the text area's preferred size of 45 columns by 15 rows.
        pack();
    }
}
