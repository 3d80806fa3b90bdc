/*
 * Plays network games between two JFPrincipal windows in one JVM over the loopback address, each
 * window wrapped in a Controle; one test reuses a window that has just finished a game against the
 * computer. Two tests play one side by hand with raw sockets and object streams of Mensagem to
 * check ChatReceber and ClienteThread on their own. The game listens on a port and the chat on the
 * port after it, so each test starts from portaLivre.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Interface.Controle;
import Interface.JFPrincipal;
import Interface.Telas;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class JogoEmRedeTest {

    /**
     * The loopback address as text keeps both ends on this machine.
     */
    static final String IP = InetAddress.getLoopbackAddress().getHostAddress();

    /** Uma porta livre cuja seguinte (a do chat) também está livre. */
    static int portaLivre() throws IOException {
        while (true) {
            try (ServerSocket a = new ServerSocket(0)) {
                int p = a.getLocalPort();
                try (ServerSocket b = new ServerSocket(p + 1)) {
                    return p;
                } catch (IOException ocupada) {
                    // tenta outra
                }
            }
        }
    }

    /** Jogo → item, preenche os campos do painel na ordem e clica no botão. */
    static void menu(JFPrincipal f, String item, String botao, String... campos) throws Exception {
        // A single posted task opens the panel from the menu, fills its fields in order and
        // presses the button, so the fields exist before they are filled.
        EventQueue.invokeLater(() -> {
            Telas.clicaMenu(f, 0, item);
            List<JTextField> t = Telas.todos(f.getContentPane(), JTextField.class);
            for (int i = 0; i < campos.length; i++) {
                t.get(i).setText(campos[i]);
            }
            Telas.clica(f.getContentPane(), botao);
        });
    }

    /** A ClienteThread viva, que novoCliente criou. */
    static ClienteThread cliente() {
        ClienteThread t = Telas.thread(ClienteThread.class, c -> true);
        if (t == null) {
            throw new AssertionError("Nenhuma ClienteThread");
        }
        return t;
    }

    /** Servidor "Sam", na janela dada, e cliente "Cid" conectados em 127.0.0.1. */
    static Controle[] conectar(JFPrincipal servidor) throws Exception {
        int porta = portaLivre();
        Controle s = new Controle(servidor);
        Controle c = new Controle(JogoContraIATest.janela());
        // Both menu tasks go to the same event queue, so the server's menu runs before the
        // client's.
        menu(s.f, "Novo Jogo em Rede", "Criar jogo", "Sam", "" + porta);
        menu(c.f, "Conectar em jogo", "Conectar", "Cid", IP, "" + porta);
        // Both windows are stepped together until each has seen the other's entry alert.
        Telas.espera("entrada dos dois", () -> {
            s.passo(false);
            c.passo(false);
            return s.viuDesde(0, "Cid entrou no jogo!") && c.viuDesde(0, "Sam entrou no jogo!");
        });
        return new Controle[]{s, c};
    }

    /** Os dois largam a mão até o fim; o servidor não reinicia e o cliente é avisado. */
    static void encerrar(Controle s, Controle c) throws Exception {
        // Alert counts taken now make the later checks ignore alerts from earlier in the session.
        int ns = s.alertas.size(), nc = c.alertas.size();
        Telas.espera("fim de jogo", () -> {
            s.passo(true);
            c.passo(true);
            return s.viuDesde(ns, "Fim de jogo!");
        });
        // The server refuses the restart, and the client is then expected to report that the
        // server left.
        s.escolher("Reiniciar jogo?", "Não");
        Telas.espera("aviso ao cliente", () -> {
            c.passo(true);
            return c.viuDesde(nc, "Sam desconectou.");
        });
        Telas.noEDT(s.f::dispose);
        Telas.noEDT(c.f::dispose);
    }

    @Test
    void servidorEClienteJogamUmaMaoComOPlacarNosDoisEOServidorEncerra() throws Exception {
        // Com a virada q a manilha é o 1: os 1 do servidor vencem os 3 do cliente.
        Controle[] sc = conectar(JogoContraIATest.janela("1o", "1e", "1p", "3o", "3e", "3c", "qc"));
        Controle s = sc[0], c = sc[1];
        Telas.espera("uma mão", () -> {
            s.passo(false);
            c.passo(false);
            return s.viuDesde(0, "venceu a partida!") && c.viuDesde(0, "venceu a partida!");
        });
        assertTrue(s.viuDesde(0, "Sam venceu a partida!") && c.viuDesde(0, "Sam venceu a partida!"));
        // Both windows must show the same score: 1 for the server and 0 for the client.
        Telas.espera("placar nos dois", () -> s.pontos("Sam") == 1 && s.pontos("Cid") == 0
                && c.pontos("Sam") == 1 && c.pontos("Cid") == 0);
        encerrar(s, c);
    }

    @Test
    void trucoEmRedeDepoisDeUmJogoContraIAEsperaARespostaSemTravarAJanela() throws Exception {
        // The network game here runs in a window that has already hosted and ended a game against
        // the computer.
        JFPrincipal f = JogoContraIATest.janela();
        Controle ia = new Controle(f);
        JogoContraIA jogo = JogoContraIATest.novoJogo(f, "Sam", "Robo", "Fácil");
        assertEquals("Jogo iniciado!", ia.alerta());
        ia.terminar("Não");
        jogo.join(Telas.LIMITE_MS);

        Controle[] sc = conectar(f);
        Controle s = sc[0], c = sc[1];
        // Only the client is stepped here; the wait ends once it is the server's turn.
        Telas.espera("vez do servidor", () -> {
            c.passo(false);
            return s.suaVez();
        });
        s.aperta("Trucar");
        assertEquals("Aguarde a resposta do jogador adversário!", s.alerta());
        // Enquanto o cliente não responde, a janela do servidor segue atendendo.
        CountDownLatch livre = new CountDownLatch(1);
        // The task counts down only when the event thread is free; if that thread were blocked
        // waiting for the client's answer, await would give up after 10 seconds and the assertion
        // would fail.
        EventQueue.invokeLater(livre::countDown);
        assertTrue(livre.await(10, TimeUnit.SECONDS), "janela do servidor travada esperando a resposta");
        c.escolher("TRUCO!", "Sim");
        assertEquals("Truco aceito. Escolha uma carta.", s.alerta());
        // Once the client accepts, the hand is worth 3 in both windows.
        Telas.espera("mão valendo 3 nos dois", () -> s.f.getPontoPartida() == 3 && c.f.getPontoPartida() == 3);
        encerrar(s, c);
    }

    @Test
    void chatCruzaNosDoisSentidos() throws Exception {
        Controle sozinho = new Controle(JogoContraIATest.janela());
        // With no connection the chat answers locally with a waiting notice.
        sozinho.falar("alguém?");
        assertEquals("Aguarde alguém conectar-se.\n", sozinho.chat());
        Telas.noEDT(sozinho.f::dispose);

        Controle[] sc = conectar(JogoContraIATest.janela());
        Controle s = sc[0], c = sc[1];
        // Na vez do servidor a thread dele espera a carta: não lê nem escreve na conexão do jogo.
        Telas.espera("vez do servidor", () -> {
            c.passo(false);
            return s.suaVez();
        });
        c.falar("oi, servidor");
        Telas.espera("chat no servidor", () -> s.chat().contains("Cid: oi, servidor"));
        s.falar("oi, cliente");
        Telas.espera("chat no cliente", () -> {
            c.passo(false);
            return c.chat().contains("Sam: oi, cliente");
        });
        // The client's own line comes first in its chat, ahead of the server's reply.
        assertTrue(c.chat().startsWith("Cid: oi, servidor\n"));
        encerrar(s, c);
    }

    @Test
    void chatReceberMostraCadaMensagemUmaVezEParaQuandoOOutroLadoSai() throws Exception {
        int porta = portaLivre();
        Controle c = new Controle(JogoContraIATest.janela());
        // The receiver runs alone here, and the test connects to porta + 1 as the other player
        // would.
        ChatReceber chat = new ChatReceber(null, c.f, porta);
        chat.start();
        try (Socket s = new Socket(IP, porta + 1)) {
            new ObjectOutputStream(s.getOutputStream()).writeObject(new Mensagem(666, "Cid: oi"));
            Telas.espera("chat", () -> c.chat().contains("Cid: oi"));
        }
        // Closing the socket at the end of the try block must end the receiver thread, and the
        // chat must show the line exactly once.
        chat.join(Telas.LIMITE_MS);
        assertFalse(chat.isAlive());
        assertEquals("Cid: oi\n", c.chat());
        Telas.noEDT(c.f::dispose);
    }

    @Test
    void clienteTrataMaoRodadasPlacarTrucoEDesconexaoERecusaOutraClasse() throws Exception {
        int porta = portaLivre();
        Controle c = new Controle(JogoContraIATest.janela());
        // The test plays the server itself, binding the game port and the chat port after it so
        // that the client's connections succeed.
        try (ServerSocket jogo = new ServerSocket(porta); ServerSocket chat = new ServerSocket(porta + 1)) {
            menu(c.f, "Conectar em jogo", "Conectar", "Cid", IP, "" + porta);
            try (Socket s = jogo.accept()) {
                ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                ObjectInputStream in = new ObjectInputStream(s.getInputStream());
                // The exchange order is fixed: the client's name comes first, then the server's
                // name goes back, then one message from the client whose code must be 103.
                assertEquals("Cid", ((Mensagem) in.readObject()).getConteudo());
                out.writeObject(new Mensagem(100, "Sam"));
                assertEquals("Sam entrou no jogo!", c.alerta());
                assertEquals(103, ((Mensagem) in.readObject()).getCodigo());
                ClienteThread cli = cliente();

                // Expected effects: 4c, the last card in the list, becomes the coringa, "0:5:-1"
                // becomes the rounds array, and "3:5" sets the client's score to 3 and the
                // server's to 5.
                out.writeObject(new Mensagem(200, "1o:2o:3o:4c"));
                out.writeObject(new Mensagem(205, "0:5:-1"));
                out.writeObject(new Mensagem(301, "3:5"));
                Telas.espera("placar", () -> c.pontos("Cid") == 3 && c.pontos("Sam") == 5);
                assertEquals("4c", cli.getCoringa());
                assertArrayEquals(new int[]{0, 5, -1}, cli.getRodadas());

                out.writeObject(new Mensagem(207, "TRUCO!"));
                // Não in jDEscolher gives 1, and 1 is the code the client must send back.
                c.escolher("TRUCO!", "Não");
                assertEquals(1, ((Mensagem) in.readObject()).getCodigo());

                out.writeObject(new Mensagem(901, ""));
                assertEquals("Sam desconectou.", c.alerta());
                // After the disconnect alert, the client thread must end on its own.
                cli.join(Telas.LIMITE_MS);
                assertFalse(cli.isAlive());
            }

            menu(c.f, "Conectar em jogo", "Conectar", "Cid", IP, "" + porta);
            try (Socket s = jogo.accept()) {
                ClienteThread outro = cliente();
                // A Date sent in place of a Mensagem must end the new client thread and leave
                // "Conexão falhou!" at the end of the Sistema area.
                new ObjectOutputStream(s.getOutputStream()).writeObject(new Date());
                outro.join(Telas.LIMITE_MS);
                assertFalse(outro.isAlive());
                Telas.espera("falha", () -> c.area("Sistema").getText().endsWith("Conexão falhou!\n"));
            }
        }
        Telas.noEDT(c.f::dispose);
    }
}
