/*
 * Collects a player name and a port for hosting a network game and, when Criar jogo is pressed,
 * passes them to novoServer on the JFPrincipal given at construction. Only the port text is
 * converted, and only at click time.
 */
package Interface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Painel "Novo Jogo em Rede": nome e porta do jogo que este jogador vai servir.
 */
public class jPNovoJogoEmRede extends JPanel {

    /**
     * Owning window that actually opens the game; the panel only reads its two fields.
     */
    private JFPrincipal pai;
    private JButton jBCriar;
    private JLabel jLNick;
    private JLabel jLPorta;
    private JTextField jTFNick;
    private JTextField jTFPorta;

    public jPNovoJogoEmRede(JFPrincipal pai) {
        this.pai = pai;
        initComponents();
    }

    private void initComponents() {

        jLNick = new JLabel();
        jTFNick = new JTextField();
        jLPorta = new JLabel();
        jTFPorta = new JTextField();
        jBCriar = new JButton();

        jLNick.setText("Seu nome:");

        jLPorta.setText("Porta:");

        jBCriar.setText("Criar jogo");
        jBCriar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBCriarActionPerformed(evt);
            }
        });

        // Same two-column layout as the join panel: labels on the left, fields of 200 and 80
        // pixels on the right, and the button under the port field.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The name field is added before the port field, and the network tests rely on that order
        // when they fill the fields by position.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLNick)
                                .addComponent(jLPorta))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jTFNick, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTFPorta, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jBCriar))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLNick)
                                .addComponent(jTFNick, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLPorta)
                                .addComponent(jTFPorta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(jBCriar)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * An empty or non-numeric port makes Integer.parseInt throw NumberFormatException, so
     * novoServer is not called. The network tests pick a port whose successor is also free,
     * because the chat uses that next port.
     */
    private void jBCriarActionPerformed(ActionEvent evt) {
        pai.novoServer(jTFNick.getText(), Integer.parseInt(jTFPorta.getText()));
    }
}
