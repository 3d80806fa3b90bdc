/*
 * Collects a player name, a server IP and a port for joining a network game, and when Conectar is
 * pressed hands them to novoCliente on the JFPrincipal given at construction. The panel stores
 * nothing besides its own fields, and the port text is converted only at click time.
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
 * Painel "Conectar em jogo": nome, IP e porta do jogo criado por outro jogador.
 */
public class jPConectarEmJogo extends JPanel {

    /**
     * Owning window; this panel only gathers input and leaves the connection itself to this
     * object.
     */
    private JFPrincipal pai;
    private JButton jBConectar;
    private JLabel jLIp;
    private JLabel jLNick;
    private JLabel jLPorta;
    private JTextField jTFIp;
    private JTextField jTFNick;
    private JTextField jTFPorta;

    /**
     * The owner is stored before initComponents, and the button listener reads it only when
     * clicked.
     */
    public jPConectarEmJogo(JFPrincipal pai) {
        this.pai = pai;
        initComponents();
    }

    private void initComponents() {

        jLNick = new JLabel();
        jTFNick = new JTextField();
        jLIp = new JLabel();
        jTFIp = new JTextField();
        jLPorta = new JLabel();
        jTFPorta = new JTextField();
        jBConectar = new JButton();

        jLNick.setText("Seu nome:");

        jLIp.setText("IP do servidor:");

        jLPorta.setText("Porta:");

        jBConectar.setText("Conectar");
        jBConectar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBConectarActionPerformed(evt);
            }
        });

        // Lays out a column of labels and a column of fields, the fields fixed at 200, 200 and 80
        // pixels, with the button under the port field.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The text fields join the panel in name, IP, port order, the same order in which the
        // network tests fill them by position.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLNick)
                                .addComponent(jLIp)
                                .addComponent(jLPorta))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jTFNick, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTFIp, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTFPorta, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jBConectar))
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
                                .addComponent(jLIp)
                                .addComponent(jTFIp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLPorta)
                                .addComponent(jTFPorta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addComponent(jBConectar)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Integer.parseInt throws NumberFormatException on an empty or non-numeric port, so
     * novoCliente is not reached in that case. The arguments go as name, port, IP, not in
     * on-screen order: port text "5000" becomes the int 5000 passed second, ahead of the IP text.
     */
    private void jBConectarActionPerformed(ActionEvent evt) {
        pai.novoCliente(jTFNick.getText(), Integer.parseInt(jTFPorta.getText()), jTFIp.getText());
    }
}
