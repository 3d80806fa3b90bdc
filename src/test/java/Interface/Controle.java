package Interface;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Joga numa JFPrincipal como um usuário: responde aos alertas, escolhe cartas com duplo clique
 * na Mesa e aperta os botões do painel de pontuação.
 */
public final class Controle {

    public final JFPrincipal f;
    public final Mesa mesa;
    private final JTextArea sistema;
    private int proxima;
    /** Todos os alertas respondidos, em ordem. */
    public final List<String> alertas = new CopyOnWriteArrayList<>();

    public Controle(JFPrincipal f) throws Exception {
        this.f = f;
        this.mesa = Telas.noEDT(() -> Telas.um(f.getContentPane(), Mesa.class));
        this.sistema = area("Sistema");
    }

    private JPanel painel(String titulo) {
        for (JPanel p : Telas.todos(f.getContentPane(), JPanel.class)) {
            if (p.getBorder() instanceof TitledBorder && ((TitledBorder) p.getBorder()).getTitle().equals(titulo)) {
                return p;
            }
        }
        throw new AssertionError("Painel não achado: " + titulo);
    }

    public JTextArea area(String titulo) throws Exception {
        return Telas.noEDT(() -> Telas.um(painel(titulo), JTextArea.class));
    }

    public String chat() throws Exception {
        return Telas.noEDT(() -> Telas.um(painel("Chat"), JTextArea.class).getText());
    }

    /** Escreve no campo do Chat e tecla Enter. */
    public void falar(String texto) throws Exception {
        Telas.noEDT(() -> {
            JTextField campo = Telas.um(painel("Chat"), JTextField.class);
            campo.setText(texto);
            campo.postActionEvent();
        });
    }

    /** Pontos mostrados ao lado do nome no painel "Pontuação". */
    public int pontos(String nome) throws Exception {
        return Telas.noEDT(() -> {
            List<JLabel> l = Telas.todos(f.getContentPane(), JLabel.class);
            for (int i = 0; i < l.size() - 1; i++) {
                if (l.get(i).getText().equals(nome + ":")) {
                    return Integer.parseInt(l.get(i + 1).getText());
                }
            }
            throw new AssertionError("Nome fora do placar: " + nome);
        });
    }

    /** Aperta um botão da janela sem esperar, pois ele pode abrir um alerta modal. */
    public void aperta(String rotulo) {
        EventQueue.invokeLater(() -> Telas.clica(f.getContentPane(), rotulo));
    }

    /**
     * É a vez do jogador, os botões já valem e nenhuma carta foi escolhida ainda. botoes e
     * fsolicitacarta são lidos como a própria solicitaCarta os deixa antes de esperar a carta.
     */
    public boolean suaVez() throws Exception {
        return Telas.noEDT(() -> sistema.getText().endsWith("Escolha uma carta.\n") && mesa.cartaSelecionada().isEmpty())
                && campo("botoes") && !campo("fsolicitacarta");
    }

    private boolean campo(String nome) throws Exception {
        Field c = JFPrincipal.class.getDeclaredField(nome);
        c.setAccessible(true);
        return c.getBoolean(f);
    }

    public void esperaVez() throws Exception {
        Telas.espera("vez do jogador", this::suaVez);
    }

    /** Duplo clique num ponto da mesa. Diz se uma carta ficou escolhida. */
    public boolean duploClique(int x, int y) throws Exception {
        return Telas.noEDT(() -> {
            mesa.dispatchEvent(new MouseEvent(mesa, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    x, y, 2, false, MouseEvent.BUTTON1));
            return !mesa.cartaSelecionada().isEmpty();
        });
    }

    /** Joga uma das cartas da mão, que ficam em x = 150, 230 e 310, y = 350. */
    public void jogarCarta() throws Exception {
        if (!duploClique(185 + 80 * proxima, 400)) {
            proxima = (proxima + 1) % 3;
        }
    }

    private JDialog dialogo(Class<?> tipo) throws Exception {
        for (JDialog d : Telas.dialogosVisiveis()) {
            boolean alerta = Telas.noEDT(() -> !Telas.todos(d.getContentPane(), JOptionPane.class).isEmpty());
            if (d.getOwner() == f && (tipo == JOptionPane.class ? alerta : tipo.isInstance(d))) {
                return d;
            }
        }
        return null;
    }

    /** Se há um alerta aberto, clica OK e devolve a mensagem; senão devolve null. */
    public String alertaAberto() throws Exception {
        JDialog d = dialogo(JOptionPane.class);
        if (d == null) {
            return null;
        }
        return Telas.noEDT(() -> {
            JOptionPane op = Telas.um(d.getContentPane(), JOptionPane.class);
            String msg = String.valueOf(op.getMessage());
            Telas.clica(op, "OK");
            alertas.add(msg);
            return msg;
        });
    }

    public String alerta() throws Exception {
        String[] msg = new String[1];
        Telas.espera("alerta", () -> (msg[0] = alertaAberto()) != null);
        return msg[0];
    }

    /** Responde a um jDEscolher com o título dado. */
    public void escolher(String titulo, String botao) throws Exception {
        Telas.espera("escolha " + titulo, () -> {
            JDialog d = dialogo(jDEscolher.class);
            return d != null && d.getTitle().equals(titulo);
        });
        JDialog d = dialogo(jDEscolher.class);
        Telas.noEDT(() -> Telas.clica(d.getContentPane(), botao));
    }

    /** Um passo do jogador: responde a um alerta aberto ou, na sua vez, joga uma carta ou larga a mão. */
    public String passo(boolean largar) throws Exception {
        String msg = alertaAberto();
        if (msg == null && suaVez()) {
            if (largar) {
                Telas.noEDT(() -> Telas.clica(f.getContentPane(), "Largar Mão"));
            } else {
                jogarCarta();
            }
        }
        return msg;
    }

    /** Algum alerta respondido a partir do n-ésimo contém o trecho. */
    public boolean viuDesde(int n, String trecho) {
        return alertas.subList(n, alertas.size()).stream().anyMatch(m -> m.contains(trecho));
    }

    /** Joga as cartas da vez, respondendo aos alertas, até um alerta que contenha fim. */
    public String jogarAte(String fim) throws Exception {
        String[] msg = new String[1];
        Telas.espera("alerta com " + fim, () -> (msg[0] = passo(false)) != null && msg[0].contains(fim));
        return msg[0];
    }

    /** Larga a mão até o fim do jogo e responde "Reiniciar jogo?". */
    public void terminar(String reiniciar) throws Exception {
        int n = alertas.size();
        Telas.espera("fim de jogo", () -> {
            passo(true);
            return viuDesde(n, "Fim de jogo!");
        });
        escolher("Reiniciar jogo?", reiniciar);
    }
}
