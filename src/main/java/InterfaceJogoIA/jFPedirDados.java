/*
 * Asks for the player's name, the computer's name and a difficulty before a game against the
 * computer. Iniciar only disposes the dialog; whoever opened it reads the answers afterwards
 * through the three getters, which query the components directly and so still return what was
 * entered. The difficulty is the combo index, so the order of the list defines its numbers.
 */
package InterfaceJogoIA;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Pede os dados do jogo contra a I.A.: o nome do jogador, o nome do computador e a dificuldade
 * (0 - Fácil, 1 - Médio).
 */
public class jFPedirDados extends JDialog {

    private JButton jBIniciar;
    private JComboBox<String> jCBDificuldade;
    private JLabel jLDificuldade;
    private JLabel jLNick1;
    private JLabel jLNick2;
    private JTextField jTFNick1;
    private JTextField jTFNick2;

    /**
     * All components exist once initComponents returns, so the getters can be called at any time
     * after construction.
     */
    public jFPedirDados(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setTitle("Novo Jogo contra I.A.");
    }

    public String getNick1() {
        return jTFNick1.getText();
    }

    public String getNick2() {
        return jTFNick2.getText();
    }

    /**
     * Returns 0 for Fácil or 1 for Médio; the combo starts on index 0, so a dialog left untouched
     * yields Fácil.
     */
    public int getDificuldade() {
        return jCBDificuldade.getSelectedIndex();
    }

    private void initComponents() {

        jLNick1 = new JLabel();
        jTFNick1 = new JTextField();
        jLNick2 = new JLabel();
        jTFNick2 = new JTextField();
        jLDificuldade = new JLabel();
        jCBDificuldade = new JComboBox<>();
        jBIniciar = new JButton();

        // Closing with the window button disposes the dialog exactly as Iniciar does, so the
        // dialog itself records nothing about which of the two ended it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jLNick1.setText("Seu nome:");

        jLNick2.setText("Nome do computador:");

        jLDificuldade.setText("Dificuldade:");

        // The item order fixes the values getDificuldade returns; inserting or reordering items
        // changes the difficulty numbers callers receive.
        jCBDificuldade.setModel(new DefaultComboBoxModel<>(new String[]{"Fácil", "Médio"}));

        jBIniciar.setText("Iniciar");
        jBIniciar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBIniciarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The name fields and the combo prefer 180 pixels and may grow, and Iniciar is
        // right-aligned in the fields column. The player field is added before the computer field,
        // which is the order the tests use when they fill them by position.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLNick1)
                                .addComponent(jLNick2)
                                .addComponent(jLDificuldade))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jTFNick1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                .addComponent(jTFNick2, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                .addComponent(jCBDificuldade, 0, 180, Short.MAX_VALUE)
                                .addComponent(jBIniciar, Alignment.TRAILING))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLNick1)
                                .addComponent(jTFNick1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLNick2)
                                .addComponent(jTFNick2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLDificuldade)
                                .addComponent(jCBDificuldade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(jBIniciar)
                        .addContainerGap())
        );

        // pack runs after the layout is set, so the dialog takes its size from the preferred sizes
        // above.
        pack();
    }

    /**
     * Only closes the window; the values stay in the fields for the getters to read.
     */
    private void jBIniciarActionPerformed(ActionEvent evt) {
        dispose();
    }
}
