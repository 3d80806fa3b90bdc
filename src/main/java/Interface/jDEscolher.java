/*
 * Asks a yes-or-no question whose text the caller supplies. Each button stores its answer, 0 for
 * Sim and 1 for Não, clears the ftrucoResp flag of the JFPrincipal passed in and disposes the
 * dialog, after which getResposta returns that answer. The window's close button does nothing, so
 * one of the two buttons is the only way out.
 */
package Interface;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * Pergunta de duas respostas ("TRUCO!", "Reiniciar jogo?"): 0 - Sim (aceita), 1 - Não (recusa).
 * A escolha libera a espera em JFPrincipal.trucoResposta.
 */
public class jDEscolher extends JDialog {

    private JFPrincipal pai;
    /**
     * Starts at 0, the same value as Sim, until a button overwrites it.
     */
    private int resposta;
    private JButton jBNao;
    private JButton jBSim;
    private JLabel jLTitulo;

    /**
     * The label text is set only after initComponents creates the label, and pack runs last so the
     * dialog width fits the given title.
     */
    public jDEscolher(Frame parent, boolean modal, JFPrincipal pai, String ti) {
        super(parent, modal);
        this.pai = pai;
        initComponents();
        jLTitulo.setText(ti);
        this.setTitle(ti);
        pack();
    }

    public int getResposta() {
        return resposta;
    }

    /**
     * The answer is written before the flag is cleared and the dialog disposed, so code that
     * reacts to either of them finds the answer already in place.
     */
    private void escolher(int r) {
        resposta = r;
        pai.ftrucoResp = false;
        dispose();
    }

    private void initComponents() {

        jLTitulo = new JLabel();
        jBSim = new JButton();
        jBNao = new JButton();

        // Só fecha por uma das respostas, que é o que encerra a espera.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // Style 1 is Font.BOLD.
        jLTitulo.setFont(new Font("Comic Sans MS", 1, 18));
        jLTitulo.setHorizontalAlignment(JLabel.CENTER);

        jBSim.setText("Sim");
        jBSim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBSimActionPerformed(evt);
            }
        });

        jBNao.setText("Não");
        jBNao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBNaoActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The title label prefers 220 pixels and can stretch; the two buttons stay centered under
        // it, 18 pixels apart.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(jLTitulo, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jBSim)
                                        .addGap(18, 18, 18)
                                        .addComponent(jBNao)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLTitulo)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jBSim)
                                .addComponent(jBNao))
                        .addContainerGap())
        );
    }

    private void jBSimActionPerformed(ActionEvent evt) {
        escolher(0);
    }

    private void jBNaoActionPerformed(ActionEvent evt) {
        escolher(1);
    }
}
