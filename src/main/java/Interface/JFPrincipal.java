/*
 * Drives the main window of a two-player truco game played over a socket, as server or client, or
 * against the computer, and keeps the card lists the table panel is built with. A 40-name deck is
 * built once, shuffled with one shared Random and dealt from its front by pegaCarta. exibirMao,
 * exibirCartaJogada and the clear methods rebuild the lists of Carta objects and repaint the Mesa
 * panel. solicitaCarta and trucoResposta block their calling thread until the player acts, and
 * hand the result to the Processo given through setaProcesso. Volatile flags such as botoes,
 * fesconder and fsolicitacarta carry what happened between the button handlers on the event thread
 * and those waiting loops.
 */
package Interface;

import Classes.Carta;
import Classes.ClienteThread;
import Classes.JogoContraIA;
import Classes.Mensagem;
import Classes.Processo;
import Classes.ServidorThread;

import InterfaceJogoIA.jFPedirDados;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

public class JFPrincipal extends JFrame {

    /**
     * Card names of the deck, two characters each (face, then suit), filled once by criaBaralho
     * and reordered in place by embaralhar.
     */
    private ArrayList<String> baralho;
    /**
     * The player's hand plus the vira card, the cards played to the centre, and the opponent's
     * face-down backs. initComponents passes these three lists to the Mesa constructor, and the
     * rest of the class only clears and refills them, never reassigns them.
     */
    private ArrayList<Carta> cartasNaMesa, cartasEmJogo, cartasDoAdversario;
    /**
     * Both stay at 5 and are only read through their getters.
     */
    private int posicialInicialX, posicialInicialY;
    private String nick;
    private ServidorThread serverSock;
    private ClienteThread clienteSock;
    private Random sementeAleatoria;
    /**
     * These flags are volatile because they are written and read from more than one thread. botoes
     * opens the Trucar, Largar Mão and Esconder buttons during the player's turn, and fesquerda
     * picks the slot of the next played card. fesconder marks the next chosen card as hidden, and
     * fsolicitacarta ends the wait in solicitaCarta without a card. fjogoIA selects where truco
     * answers come from, and maoDeOnze swaps the hand images.
     */
    private volatile boolean suaVez = false, botoes, fesquerda, fesconder, flargarmao, ftrucar, fsolicitacarta, fjogoIA, maoDeOnze;
    /**
     * Stays true while trucoResposta waits. The wait ends only when code outside that method sets
     * it false, and package visibility lets other classes of this package reach it.
     */
    volatile boolean ftrucoResp;
    /**
     * Null until setaProcesso is called; only the chat and Esconder handlers test for null before
     * using it.
     */
    private Processo proc;
    private JButton jBEsconder;
    private JButton jBLargarMao;
    private JButton jBTrucar;
    private JLabel jLBackground;
    private JLabel jLNome1;
    private JLabel jLNome2;
    private JLabel jLPont1;
    private JLabel jLPont2;
    private JMenuItem jMCaracteristicas;
    private JMenuItem jMComoJogar;
    private JMenuItem jMConectarEmJogo;
    private JMenuItem jMILicenca;
    private JMenuItem jMNJIA;
    private JMenuItem jMNJRede;
    private JMenuItem jMSair;
    private JMenu jMSobre;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenuBar jMenuBar1;
    private JPanel jPBackground;
    private JPanel jPChat;
    private JPanel jPMesa;
    private JPanel jPSistema;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea jTAChat;
    private JTextArea jTASistema;
    private JTextField jTFChatEnviar;

    /**
     * Construtor
     */
    public JFPrincipal() {
        // The card lists must exist before initComponents, which hands them to Mesa, and the deck
        // is built before any shuffle. The flags are set after the components exist; fesquerda
        // starts true so the first played card goes to the left slot.
        sementeAleatoria = new Random();
        posicialInicialX = 5;
        posicialInicialY = 5;
        baralho = new ArrayList<>();
        cartasNaMesa = new ArrayList<>();
        cartasEmJogo = new ArrayList<>();
        cartasDoAdversario = new ArrayList<>();
        criaBaralho();
        initComponents();
        this.setLocationRelativeTo(null);
        this.setResizable(false);
        this.setTitle("Truco Virtual- Desenvolvido por Paulo Andrade - Orientação por Marta Siqueira");
        botoes = false;
        fesquerda = true;
        fesconder = false;
        flargarmao = false;
        fsolicitacarta = false;
        ftrucar = false;
        fjogoIA = false;
        maoDeOnze = false;
    }

    /**
     * Cria Baralho
     */
    public void criaBaralho() {
        String naipe = "oecp"; // o - ouro, e - espadilha, c - copa, p - paus
        String frente = "1234567dqj"; // d - dama, q - valete, j - rei

        // Suit-major order: the ten faces of 'o' come first, so the list runs "1o", "2o" … "jo",
        // then "1e" and so on, giving 4 × 10 = 40 names. Each call appends another 40, so it runs
        // once, from the constructor.
        for (int n = 0; n < naipe.length(); n++) {
            for (int f = 0; f < frente.length(); f++) {
                baralho.add("" + frente.charAt(f) + naipe.charAt(n));
            }
        }
    }

    public int getPosicialInicialX() {
        return posicialInicialX;
    }

    public int getPosicialInicialY() {
        return posicialInicialY;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Mensagens do sistema
     *
     * @param msg mensagem
     */
    public void mensagem(String msg) {
        // exibe a mensagem
        msg += "\n";
        // Each message gets its own trailing newline before it is appended to the system text
        // area, so callers pass text without one.
        jTASistema.append(msg);
    }

    /**
     * Alerta
     *
     * @param msg
     */
    public void alerta(String msg) {
        // A modal warning dialog with the heart icon loaded from the classpath; it returns only
        // after the player closes it, so every caller waits here.
        JOptionPane.showMessageDialog(this,
                msg,
                "Alerta", JOptionPane.WARNING_MESSAGE, new ImageIcon(getClass().getResource("/resourcesEtc/Coração-icone.gif")));
    }

    /**
     * Vai embaralhar o baralho
     *
     */
    public void embaralhar() {

        // The hand is cleared and the table repainted before shuffling, so no card of the last
        // hand stays drawn. The same Random instance serves every deal.
        cartasNaMesa.clear();
        ((Mesa) jPMesa).repaint();
        //embaralha as cartas
        Collections.shuffle(baralho, sementeAleatoria);
    }

    public ArrayList<String> pegaCarta(int qnt) {
        // Returns the first qnt names of the shuffled deck without removing them, so two calls
        // between shuffles give the same cards. For qnt 3 the result is baralho[0], [1] and [2]; a
        // qnt above 40 throws IndexOutOfBoundsException from ArrayList.get.
        ArrayList<String> cartas = new ArrayList<>();
        for (int i = 0; i < qnt; i++) {
            cartas.add(baralho.get(i));
        }
        return cartas;
    }
    
    public void setMaoDeOnze(boolean t) {
        // Only exibirMao reads it, so a change takes effect at the next deal.
        this.maoDeOnze = t;
    }
    
    public void exibirMao(ArrayList<String> cartas, String coringa) {
        // Expects three hand cards: the vira is appended after them and moved with get(3), so with
        // three cards index 3 is the vira. During mão de onze each hand card keeps its real name
        // but gets the image path "0o.png" instead of its own.
        cartasNaMesa.clear();
        int i = 0, px = 5, py = 5;
        for (String mao : cartas) {
            String caminho;
            if(maoDeOnze) {
                caminho = "0o" + ".png";
            } else {
                caminho = mao + ".png";
            }
            Carta ca = new Carta(caminho, false, mao);
            ca.mover(px, py);
            px += 10;
            py += 4;
            cartasNaMesa.add(ca);
        }
        //Colocando as cartas no desenhante..        
        for (Carta c : cartasNaMesa) {
            // These positions replace the ones set in the first loop. Card i sits at x 150 + 80·i,
            // y 350, so three cards land at x 150, 230 and 310.
            c.mover(150 + 80 * i, 350);
            i++;
        }
        // Coringa - carta vira ---------------------------------
        String caminho = coringa + ".png";
        Carta cor = new Carta(caminho, false, coringa);
        cartasNaMesa.add(cor);
        // The vira sits at (430, 200), to the right of the two played-card slots at x 160 and 270
        // that exibirCartaJogada uses.
        cartasNaMesa.get(3).mover(430, 200);
        //----------------------------------------------------------        
        // Cartas do adversário
        cartasDoAdversario.clear();
        // Three backs named "0o" at y 50 and x 150, 230 and 310, the same columns as the player's
        // own hand. limparUmaCartaAdver later removes them from the left.
        for (int a = 0; a < 3; a++) {
            caminho = "fundoa.png";
            Carta ca = new Carta(caminho, false, "0o");
            ca.mover(150 + 80 * a, 50);
            cartasDoAdversario.add(ca);
        }
        ((Mesa) jPMesa).repaint();
        mensagem("Cartas distribuidas.\n Aguarde...");
    }

    /**
     * Set placar
     *
     * @param pont placar do jogador 1
     * @param nick2 jogador 2
     * @param pont2 placar do jogador 2
     */
    public void setPlacar(int pont, String nick2, int pont2) {
        // Each score is capped at 12 for display only; the passed value is not stored, so a pont
        // of 14 shows as 12. The first name comes from the nick field set when a game starts.
        jLNome1.setText(nick + ":");
        if (pont > 12) {
            pont = 12;
        }
        jLPont1.setText("" + pont);
        jLNome2.setText(nick2 + ":");
        if (pont2 > 12) {
            pont2 = 12;
        }
        jLPont2.setText("" + pont2);
    }

    /**
     * Limpar as cartas jogadas
     */
    public void limpaCartasJogadas() {
        // Clears only the centre cards; the hand, the vira and the opponent backs stay.
        cartasEmJogo.clear();
        ((Mesa) jPMesa).repaint();
    }

    /**
     * Remove a carta da esquerda do adversário;
     */
    public void limparUmaCartaAdver() {
        // Removes the leftmost back. On an empty list ArrayList.remove throws
        // IndexOutOfBoundsException, so calls must not outnumber the three backs of a deal.
        cartasDoAdversario.remove(0);
        ((Mesa) jPMesa).repaint();
    }

    /**
     * limpa tudo...
     */
    public void limpaTudoNaMesa() {
        // Clears the hand with the vira and the centre cards, but leaves the opponent backs.
        cartasNaMesa.clear();
        cartasEmJogo.clear();
        ((Mesa) jPMesa).repaint();
    }

    /**
     * desenha a carta que caiu na mesa
     *
     * @param carta nome da carta
     */
    public void exibirCartaJogada(String carta) {
        // The Carta name is the plain card name and the image path adds ".png"; for example, "7c"
        // gives "7c.png".
        String caminho = carta + ".png";
        Carta ca = new Carta(caminho, false, carta);
        // fesquerda alternates the landing spot of played cards: the first goes to x 160, the next
        // to x 270, then back again. It starts true in the constructor and is never reset, so the
        // order holds across hands.
        if (fesquerda) {
            ca.mover(160, 200);
            fesquerda = false;
        } else {
            ca.mover(270, 200);
            fesquerda = true;
        }
        cartasEmJogo.add(ca);
        ((Mesa) jPMesa).repaint();
    }

    /**
     * SetaProcesso
     *
     * @param p
     */
    public void setaProcesso(Processo p) {
        // Every game action below goes to this object, so it must be set before solicitaCarta,
        // trucar or the Trucar and Largar Mão buttons are used.
        proc = p;
    }

    /**
     * solicita carta;
     *
     */
    public void solicitaCarta() {

        // Enables the table for picking and clears any old selection, then opens the buttons for
        // this turn. fsolicitacarta is cleared before the loop, so a value left from an earlier
        // turn does not end this one at once.
        mensagem("Sua vez de cair!\n Escolha uma carta.");
        ((Mesa) jPMesa).turn(true);
        ((Mesa) jPMesa).limparFoco();

        botoes = true;
        fsolicitacarta = false;
        // Polls on the calling thread until Mesa reports a selected card name or fsolicitacarta
        // turns true, as largarMao and a refused truco make it. This must not run on the event
        // thread, or the button handlers that set the flag could never run.
        while (true) {
            if (((Mesa) jPMesa).cartaSelecionada().length() > 0) {
                // The vira cannot be played. The alert blocks until dismissed, then the selection
                // is cleared and the loop waits again.
                if (((Mesa) jPMesa).cartaSelecionada().equals(proc.getCoringa())){
                    alerta("Você não pode enviar o coringa! Escolha outra carta. =)");
                    ((Mesa) jPMesa).limparFoco();
                } else {
                    // A hidden play and a normal play differ only in the action code: 2 for a
                    // hidden card, 1 for a normal one. After a hide, fesconder is reset so the
                    // next turn plays normally.
                    if (fesconder) { // ----------- tentiva de esconder...
                        // removendo carta da mesa
                        Iterator<Carta> car = cartasNaMesa.iterator();
                        // Removes every Carta whose name matches the selection. It goes through
                        // the iterator, because removing inside a for-each loop would throw
                        // ConcurrentModificationException.
                        while (car.hasNext()) {
                            Carta n = car.next();
                            if (n.getNome().equals(((Mesa) jPMesa).cartaSelecionada())) {
                                car.remove();
                            }
                        }

                        proc.setaJogadorAcao(2);
                        proc.setaCartaAcao(((Mesa) jPMesa).cartaSelecionada());
                        mensagem("Carta selecionada: " + ((Mesa) jPMesa).cartaSelecionada());
                        botoes = false;
                        fesconder = false;
                    } else { // --------- jogada normal
                        //removendo carta da mesa
                        Iterator<Carta> car = cartasNaMesa.iterator();
                        while (car.hasNext()) {
                            Carta n = car.next();
                            if (n.getNome().equals(((Mesa) jPMesa).cartaSelecionada())) {
                                car.remove();
                            }
                        }

                        proc.setaJogadorAcao(1);
                        proc.setaCartaAcao(((Mesa) jPMesa).cartaSelecionada());
                        mensagem("Carta selecionada: " + ((Mesa) jPMesa).cartaSelecionada());
                        botoes = false;
                    }
                    // The loop is left only once a card other than the vira has been taken.
                    break;
                }
            } else { // se não solicitou carta, ele volta e aguarda ser setada.
                // With no selection yet, the loop ends only if something else set fsolicitacarta;
                // otherwise it keeps polling.
                if (fsolicitacarta) {
                    break;
                }
            }
        } // aguarda selecionar a carta...
    }

    /**
     * largar a mão
     *
     */
    public void largarMao() {

        // Action code 3 marks the fold. Setting fsolicitacarta makes a waiting solicitaCarta
        // return without a card, and closing botoes stops further button use this turn.
        mensagem("Largou a Mão - largarMao()");

        proc.setaJogadorAcao(3);

        fsolicitacarta = true;

        botoes = false;
    }

    /**
     * trucar
     *
     */
    public void trucar() throws Exception {
        // No card or button of this turn is taken until the answer arrives.
        botoes = false;
        ((Mesa) jPMesa).turn(false);
        // The alert is modal, so the truco call is sent only after the player dismisses it.
        alerta("Aguarde a resposta do jogador adversário!");
        proc.enviar(ClienteThread.CODIGO_CHAMAR_TRUCO, "TRUCO!");
        int a;
        // Against the AI the answer is read straight from the JogoContraIA object; in a network
        // game it is the code of the next received message. This blocks until the opponent
        // answers, so the Trucar button runs it on its own thread.
        if (fjogoIA) {
            a = ((JogoContraIA) proc).getTrucoResp();
        } else {
            Mensagem m = proc.receber();
            a = m.getCodigo();
        }
        botoes = true;
        ((Mesa) jPMesa).turn(true);

        // Answer code 0 means accepted and 1 means refused. Any other value matches no case,
        // leaving only the re-enabled buttons and table.
        switch (a) {
            case 0: // truco aceito
                proc.setOnTruco(true);
                alerta("Truco aceito. Escolha uma carta.");
                // The argument is 3 when the hand is already worth 3 or more, otherwise 2. From a
                // stake of 1 the call passes 2; from 3 or 6 it passes 3. The resulting stake is
                // then sent to the other side.
                if (getPontoPartida() >= 3) {
                    proc.incPontoPartida(3);
                } else {
                    proc.incPontoPartida(2);
                }
                proc.enviar(ClienteThread.CODIGO_ATUALIZAR_JOGO, "" + proc.getPontoPartida());
                break;
            case 1: // truco recusado
                // Action code 4 records the refusal, and fsolicitacarta ends the waiting
                // solicitaCarta without a card.
                proc.setaJogadorAcao(4);
                alerta("Truco recusado.");
                fsolicitacarta = true;
                break;
        }
    }

    public int getPontoPartida() {
        return proc.getPontoPartida();
    }

    public void setOnTruco(boolean a) {
        proc.setOnTruco(a);
    }

    /**
     * Resposta ao pedido de truco
     *
     * @param ti
     * @return
     */
    public int trucoResposta(String ti) {
        // The flag is set before the dialog opens, so the loop below cannot pass before an answer.
        // The loop spins on the calling thread, and the return value is whatever the dialog's
        // getResposta holds once the flag drops.
        ftrucoResp = true;
        jDEscolher escolha = new jDEscolher(this, botoes, this, ti);
        escolha.setLocationRelativeTo(null);
        escolha.setVisible(true);
        // aguarda a escolha ser feita
        while (ftrucoResp) {
        }
        return escolha.getResposta();
    }

    /**
     * back
     *
     * @param f (boolean)
     */
    public void back(boolean f) {
        // true shows the splash image on a white table; false hides it and paints the table green
        // (0, 102, 0). The menu handlers call back(false) before replacing the content pane.
        if (f) {
            jLBackground.setVisible(true);
            jPMesa.setBackground(Color.white);
        } else {
            jLBackground.setVisible(false);
            jPMesa.setBackground(new Color(0, 102, 0));
        }
    }

    /**
     * enviarChat
     *
     * @param msg
     */
    public void enviarChat(String msg) {
        // Only appends to the local chat area. Sending to the opponent goes through
        // proc.enviarChat in the chat field handler.
        jTAChat.append(msg + "\n");
    }

    /**
     * novoServer
     *
     * @param nick
     * @param porta
     */
    public void novoServer(String nick, int porta) {
        try {
            // Puts the game panel back as the content pane, replacing the form set by the menu
            // handler, and places it below the menu bar at y 20.
            jPBackground.setBounds(0, 20, getWidth(), getHeight());
            setContentPane(jPBackground);
            jPBackground.setVisible(true);
            this.nick = nick; // seta o nick
            fjogoIA = false;

            // fjogoIA is cleared before the server thread starts, so truco answers come from the
            // network. Any exception, including one from getLocalHost, is only printed, so a
            // failure leaves the game panel showing without the waiting message.
            serverSock = new ServidorThread(porta, this);
            serverSock.start();

            mensagem("Aguarde a conexão do jogador cliente!");
            alerta("Parâmetros da conexão: IP:" + InetAddress.getLocalHost().getHostAddress() + " Porta:" + porta);
            this.setTitle("Truco  -  Jogador: " + nick + "  IP:" + InetAddress.getLocalHost().getHostAddress() + " Porta:" + porta);
        } catch (Exception e) {
            System.out.println("Erro: " + e.toString());
        }
    }

    /**
     * NovoCliente
     *
     * @param nick
     * @param porta
     * @param ipServidor
     */
    public void novoCliente(String nick, int porta, String ipServidor) {
        try {
            jPBackground.setBounds(0, 20, getWidth(), getHeight());
            setContentPane(jPBackground);
            jPBackground.setVisible(true);
            this.nick = nick;
            fjogoIA = false;

            // Makes the same panel swap as novoServer, then starts the client thread with the
            // nick, the server address and the port; any exception only prints its message.
            clienteSock = new ClienteThread(this, nick, ipServidor, porta);
            clienteSock.start();
            this.setTitle("Truco  -  Jogador: " + nick + "  Conectado em: IP:" + InetAddress.getLocalHost().getHostAddress() + " Porta:" + porta);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Componentes
     *
     */
    private void initComponents() {

        // Builds the window layout: the table panel on the left, with the score panel, system log
        // and chat stacked on the right. Mesa receives the card lists here, which is why the
        // constructor creates them first.
        jPBackground = new JPanel();
        jPChat = new JPanel();
        jScrollPane2 = new JScrollPane();
        jTAChat = new JTextArea();
        jTFChatEnviar = new JTextField();
        jPMesa = new Mesa(this, cartasNaMesa, suaVez, cartasEmJogo, cartasDoAdversario);
        jLBackground = new JLabel();
        jPanel1 = new JPanel();
        jLNome1 = new JLabel();
        jLNome2 = new JLabel();
        jLPont1 = new JLabel();
        jLPont2 = new JLabel();
        jBTrucar = new JButton();
        jBLargarMao = new JButton();
        jBEsconder = new JButton();
        jPSistema = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTASistema = new JTextArea();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMNJRede = new JMenuItem();
        jMNJIA = new JMenuItem();
        jMConectarEmJogo = new JMenuItem();
        jMSair = new JMenuItem();
        jMenu2 = new JMenu();
        jMCaracteristicas = new JMenuItem();
        jMComoJogar = new JMenuItem();
        jMILicenca = new JMenuItem();
        jMSobre = new JMenu();

        // Closing the window ends the whole JVM, as the Sair item does.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        jPChat.setBorder(BorderFactory.createTitledBorder(null, "Chat", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Comic Sans MS", 1, 12)));

        jTAChat.setColumns(10);
        jTAChat.setEditable(false);
        jTAChat.setLineWrap(true);
        jTAChat.setRows(5);
        jTAChat.setWrapStyleWord(true);
        jScrollPane2.setViewportView(jTAChat);

        // Pressing Enter in the chat field sends the line.
        jTFChatEnviar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTFChatEnviarActionPerformed(evt);
            }
        });

        GroupLayout jPChatLayout = new GroupLayout(jPChat);
        jPChat.setLayout(jPChatLayout);
        jPChatLayout.setHorizontalGroup(
                jPChatLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
                .addComponent(jTFChatEnviar, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
        );
        jPChatLayout.setVerticalGroup(
                jPChatLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPChatLayout.createSequentialGroup()
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                        .addComponent(jTFChatEnviar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The preferred size is 640×403, but the background layout below fixes the table width at
        // 521.
        jPMesa.setBackground(new Color(255, 255, 255));
        jPMesa.setBorder(BorderFactory.createEtchedBorder());
        jPMesa.setForeground(new Color(255, 255, 255));
        jPMesa.setPreferredSize(new Dimension(640, 403));

        jLBackground.setBackground(new Color(255, 255, 255));
        jLBackground.setForeground(new Color(255, 255, 255));
        // The splash image, shown or hidden by back.
        jLBackground.setIcon(new ImageIcon(getClass().getResource("/resourcesEtc/truco-no-iphone.jpg"))); // NOI18N

        GroupLayout jPMesaLayout = new GroupLayout(jPMesa);
        jPMesa.setLayout(jPMesaLayout);
        jPMesaLayout.setHorizontalGroup(
                jPMesaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPMesaLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLBackground)
                        .addGap(65, 65, 65))
        );
        jPMesaLayout.setVerticalGroup(
                jPMesaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPMesaLayout.createSequentialGroup()
                        .addComponent(jLBackground)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Pontuação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Comic Sans MS", 1, 18)));

        jLNome1.setText("P1:");

        jLNome2.setText("P2:");

        jLPont1.setText("0");

        jLPont2.setText("0");

        // The three buttons are never disabled through Swing; each handler checks botoes itself
        // and returns outside the turn.
        jBTrucar.setText("Trucar");
        jBTrucar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBTrucarActionPerformed(evt);
            }
        });

        jBLargarMao.setText("Largar Mão");
        jBLargarMao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBLargarMaoActionPerformed(evt);
            }
        });

        jBEsconder.setText("Esconder");
        jBEsconder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBEsconderActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jBLargarMao, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLNome1)
                                        .addGap(18, 18, 18)
                                        .addComponent(jLPont1))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLNome2)
                                        .addGap(18, 18, 18)
                                        .addComponent(jLPont2))
                                .addComponent(jBTrucar, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE)
                                .addComponent(jBEsconder, GroupLayout.DEFAULT_SIZE, 204, Short.MAX_VALUE))
                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLNome1)
                                .addComponent(jLPont1))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLNome2)
                                .addComponent(jLPont2))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jBEsconder)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jBTrucar, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                        .addComponent(jBLargarMao)
                        .addContainerGap())
        );

        jPSistema.setBorder(BorderFactory.createTitledBorder(null, "Sistema", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Comic Sans MS", 1, 12)));

        jTASistema.setColumns(10);
        jTASistema.setEditable(false);
        jTASistema.setLineWrap(true);
        jTASistema.setRows(5);
        jTASistema.setWrapStyleWord(true);
        jTASistema.setDropMode(DropMode.INSERT);
        jScrollPane1.setViewportView(jTASistema);

        GroupLayout jPSistemaLayout = new GroupLayout(jPSistema);
        jPSistema.setLayout(jPSistemaLayout);
        jPSistemaLayout.setHorizontalGroup(
                jPSistemaLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
        );
        jPSistemaLayout.setVerticalGroup(
                jPSistemaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPSistemaLayout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout jPBackgroundLayout = new GroupLayout(jPBackground);
        jPBackground.setLayout(jPBackgroundLayout);
        jPBackgroundLayout.setHorizontalGroup(
                jPBackgroundLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPBackgroundLayout.createSequentialGroup()
                        .addComponent(jPMesa, GroupLayout.PREFERRED_SIZE, 521, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPBackgroundLayout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jPChat, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPSistema, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                )
        );
        jPBackgroundLayout.setVerticalGroup(
                jPBackgroundLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPBackgroundLayout.createSequentialGroup()
                        .addGroup(jPBackgroundLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jPMesa, GroupLayout.DEFAULT_SIZE, 493, Short.MAX_VALUE)
                                .addGroup(jPBackgroundLayout.createSequentialGroup()
                                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jPSistema, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jPChat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );

        jMenu1.setText("Jogo");

        jMNJRede.setText("Novo Jogo em Rede");
        jMNJRede.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMNJRedeActionPerformed(evt);
            }
        });
        jMenu1.add(jMNJRede);

        jMNJIA.setText("Novo Jogo contra I.A.");
        jMNJIA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMNJIAActionPerformed(evt);
            }
        });
        jMenu1.add(jMNJIA);

        jMConectarEmJogo.setText("Conectar em jogo");
        jMConectarEmJogo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMConectarEmJogoActionPerformed(evt);
            }
        });
        jMenu1.add(jMConectarEmJogo);

        jMSair.setText("Sair");
        jMSair.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMSairActionPerformed(evt);
            }
        });
        jMenu1.add(jMSair);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Ajuda");

        jMCaracteristicas.setText("Características");
        jMCaracteristicas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMCaracteristicasActionPerformed(evt);
            }
        });
        jMenu2.add(jMCaracteristicas);

        jMComoJogar.setText("Como jogar");
        jMComoJogar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMComoJogarActionPerformed(evt);
            }
        });
        jMenu2.add(jMComoJogar);

        jMILicenca.setText("Licença");
        jMILicenca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMILicencaActionPerformed(evt);
            }
        });
        jMenu2.add(jMILicenca);

        jMenuBar1.add(jMenu2);

        jMSobre.setText("Sobre");
        // Sobre is a JMenu, not an item, so it gets a mouse-click listener as well as an action
        // listener; each one opens a new jDSobre.
        jMSobre.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jMSobreMouseClicked(evt);
            }
        });
        jMSobre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMSobreActionPerformed(evt);
            }
        });
        jMenuBar1.add(jMSobre);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPBackground, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // jPBackground is fixed at 482 high here; novoServer and novoCliente later set its bounds
        // directly when they make it the content pane again.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(jPBackground, GroupLayout.PREFERRED_SIZE, 482, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame to these preferred sizes before the constructor centres it.
        pack();
    }

    private void jMSairActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    private void jMNJRedeActionPerformed(ActionEvent evt) {
        // Hides the splash and replaces the content pane with the network-game form; the game
        // panel returns only when novoServer or novoCliente puts jPBackground back.
        back(false);
        jPNovoJogoEmRede pNovoJogo = new jPNovoJogoEmRede(this);
        pNovoJogo.setBounds(0, 20, getWidth(), getHeight());
        setContentPane(pNovoJogo);
        pNovoJogo.setVisible(true);
    }

    private void jMConectarEmJogoActionPerformed(ActionEvent evt) {
        // Same pane swap as the network-game item, but with the form for joining an existing game.
        back(false);
        jPConectarEmJogo conectarJogo = new jPConectarEmJogo(this);
        conectarJogo.setBounds(0, 20, getWidth(), getHeight());
        setContentPane(conectarJogo);
        conectarJogo.setVisible(true);
    }

    private void jBTrucarActionPerformed(ActionEvent evt) {
        // The click is ignored outside the player's turn. At a stake of 12 no further truco is
        // allowed. A repeated call while one is already running is refused locally and reported to
        // the opponent as an alert message.
        if (!botoes) {
            return;
        }
        if (proc.getPontoPartida() >= 12) {
            alerta("Partida já está valendo 12 pontos.");
            return;
        }

        if (proc.getOnTruco()) {
            alerta("Você já pediu truco!");
            try {
                proc.enviar(ClienteThread.CODIGO_ENVIAR_MSG_ALERTA, nick + " tentou pedir truco novamente.");
            } catch (Exception ex) {
                Logger.getLogger(JFPrincipal.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // The stake and onTruco checks run here on the event thread; only the exchange itself
            // moves to the new thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        trucar();
                    } catch (Exception ex) {
                        Logger.getLogger(JFPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }.start();
        }
    }

    private void jBLargarMaoActionPerformed(ActionEvent evt) {
        // Same turn gate as the Trucar button; the fold itself is done by largarMao.
        if (!botoes) {
            return;
        }

        mensagem("Largou a Mão - Botão Largar a mão");
        largarMao();
    }

    private void jBEsconderActionPerformed(ActionEvent evt) {
        // Before any game there is no process to ask.
        if (proc == null) {
            return;
        }
        // Outside the turn the button stays silent only when condEsconder gives 0. With a nonzero
        // result it still toggles fesconder, which the next solicitaCarta then uses.
        if (!botoes) {
            if (proc.condEsconder(proc.getRodadas()) == 0) {
                return;
            }
        }

        // A result of 0 from condEsconder for the current round count means hiding is not allowed;
        // the opponent is then sent CODIGO_ESCONDER_CARTA with empty text.
        if (proc.condEsconder(proc.getRodadas()) == 0) {
            alerta("Você não pode esconder na primeira rodada!");

            try {
                proc.enviar(ClienteThread.CODIGO_ESCONDER_CARTA, "");
            } catch (Exception ex) {
                Logger.getLogger(JFPrincipal.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {

            // Each press flips the mode, so pressing twice returns to a normal play; the alert
            // tells the player which mode is now active.
            if (!fesconder) {
                fesconder = true;
                alerta("Escolha uma carta para esconder!");
            } else {
                fesconder = false;
                alerta("Escolha uma carta para jogar!");
            }
        }
    }

    private void jMNJIAActionPerformed(ActionEvent evt) {
        back(false);
        // The dialog data are read right after setVisible returns. The first nick is kept here,
        // and both nicks and the difficulty go to the JogoContraIA thread together with the frame.
        jFPedirDados dados = new jFPedirDados(this, true);
        dados.setLocationRelativeTo(null);
        dados.setVisible(true);

        nick = dados.getNick1();
        // From here on trucar reads the answer from JogoContraIA instead of the network, until
        // novoServer or novoCliente sets the flag back to false.
        fjogoIA = true;
        JogoContraIA jogoIa = new JogoContraIA(this, dados.getNick1(), dados.getNick2(), dados.getDificuldade());
        jogoIa.start();
    }

    private void jMComoJogarActionPerformed(ActionEvent evt) {
        // Each help item builds a new dialog on every click, centres it and shows it.
        jDComoJogar comoJogar = new jDComoJogar(this, false);
        comoJogar.setLocationRelativeTo(null);
        comoJogar.setVisible(true);
    }

    private void jTFChatEnviarActionPerformed(ActionEvent evt) {
        // Before a game no process exists, so the note goes only to the local chat area.
        if (proc == null) {
            enviarChat("Aguarde alguém conectar-se.");
            return;
        }
        try {
            // The line sent and the line echoed are both built as "nick: text"; with nick "P1" and
            // text "oi", both read "P1: oi".
            proc.enviarChat(ClienteThread.CODIGO_ENVIAR_MSG_CHAT, nick + ": " + jTFChatEnviar.getText());
            // The chat echo and the field clear happen only after enviarChat succeeds. On failure
            // the typed text stays in the field.
            enviarChat(nick + ": " + jTFChatEnviar.getText());
            jTFChatEnviar.setText("");
        } catch (Exception ex) {
            Logger.getLogger(JFPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jMILicencaActionPerformed(ActionEvent evt) {
        jDLicenca lic = new jDLicenca(this, false);
        lic.setLocationRelativeTo(null);
        lic.setVisible(true);
    }

    private void jMSobreActionPerformed(ActionEvent evt) {
        // The same three steps as the mouse-click handler below, so either event opens its own
        // dialog.
        jDSobre sobre = new jDSobre(this, false);
        sobre.setLocationRelativeTo(null);
        sobre.setVisible(true);
    }

    private void jMSobreMouseClicked(MouseEvent evt) {
        jDSobre sobre = new jDSobre(this, false);
        sobre.setLocationRelativeTo(null);
        sobre.setVisible(true);
    }

    private void jMCaracteristicasActionPerformed(ActionEvent evt) {
        jDCaracteristicas cara = new jDCaracteristicas(this, false);
        cara.setLocationRelativeTo(null);
        cara.setVisible(true);
    }

    /**
     * Main
     *
     * @param args
     */
    public static void main(String args[]) {
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new JFPrincipal().setVisible(true);
            }
        });
    }
}
