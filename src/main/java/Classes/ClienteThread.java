/*
 * Client side of a networked match. run connects to the server, opens a second socket on the port
 * plus one that is used only for sending chat, sends the player's name and registers itself with
 * the main window. It then reads Mensagem objects and hands each one to tratarMensagem until that
 * returns false on a disconnect. tratarMensagem updates the shared state (hand and coringa,
 * rodadas, pontoPartida, onTruco) and drives the window. When an action is requested,
 * pedirCartaCliente keeps reading the game stream until a CODIGO_AO_OPCAO message arrives. That is
 * the code setaJogadorAcao uses to send the user's choice, and the card it acts on is the one
 * stored by setaCartaAcao.
 */
package Classes;

import Interface.JFPrincipal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.util.ArrayList;

public class ClienteThread extends Thread implements Processo {

    private Socket conexao;
    private JFPrincipal pai;
    private ObjectOutputStream saida;
    /**
     * Output on the separate chat socket, written only by enviarChat.
     */
    private ObjectOutputStream saidaChat;
    private ObjectInputStream entrada;

    private String nome;
    private String nome2;
    private ArrayList<String> cartas;

    private String coringa;
    private String ipServidor;
    private int porta;

    private int jogadorAcao;
    /**
     * pedirCartaCliente returns whatever card is stored here when the user confirms option 1.
     */
    private String cartaAcao;
    /**
     * Winner of each of the three rounds as sent by the server. The scans in qualRodada and
     * condEsconder treat -1 as a round not yet decided.
     */
    private int rodadas[];
    /**
     * Point value of the current hand. It is overwritten by CODIGO_TRUCO_ACEITO and
     * CODIGO_ATUALIZAR_JOGO and raised by incPontoPartida.
     */
    private int pontoPartida;
    private boolean onTruco;
    private ChatReceber chat;

    public ClienteThread(JFPrincipal pai, String nome, String ipServidor, int porta) {
        this.pai = pai;
        this.nome = nome;
        this.ipServidor = ipServidor;
        this.porta = porta;

        this.cartas = new ArrayList<String>();
        this.jogadorAcao = 0;
        this.rodadas = new int[]{-1, -1, -1};
        this.onTruco = false;
    }

    /**
     * Writes a bare String rather than a Mensagem; I/O errors are only printed.
     */
    public void enviarString(String msg) {
        try {
            this.saida.writeObject(msg);
        } catch (IOException ex) {
            System.err.println("Erro ao enviar msg: " + ex.toString());
        }
    }

    @Override
    public String getCoringa() {
        return coringa;
    }

    @Override
    public void enviar(int codigo, String cont) throws Exception {
        Mensagem msg = new Mensagem(codigo, cont);
        this.saida.writeObject(msg);
        System.out.println("Enviando mensagem para o cliente: " + msg.getCodigo() + " + " + msg.getConteudo());

    }

    @Override
    public void enviarChat(int codigo, String cont) throws Exception {
        Mensagem msg = new Mensagem(codigo, cont);
        this.saidaChat.writeObject(msg);
        System.out.println("Enviando mensagem para o cliente: " + msg.getCodigo() + " + " + msg.getConteudo());

    }

    @Override
    public int qualRodada(int[] quemLevou) {
        int i; //Identificar em qual rodada estamos
        // Scans down from the third slot and stops at the first decided round above index 0.
        // {1,-1,-1} gives 0, {1,0,-1} gives 1 and {1,0,1} gives 2. The array needs at least three
        // slots.
        for (i = 2; (i > 0 && quemLevou[i] <= -1); i--);
        return i;
    }

    @Override
    public Mensagem receber() throws IOException, ClassNotFoundException {
        // Blocks until the next object arrives. A java.lang object that is not a Mensagem, such as
        // a String, passes the stream filter but fails this cast with ClassCastException.
        return (Mensagem) this.entrada.readObject();
    }

    @Override
    public int[] getRodadas() {
        return rodadas;
    }

    private static ObjectInputStream criarEntrada(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String classe = desc.getName();
                // Same allow-list as ChatReceber: only Mensagem and java.lang classes are
                // resolved.
                if (!classe.equals(Mensagem.class.getName()) && !classe.startsWith("java.lang.")) {
                    throw new InvalidClassException(classe, "Classe não permitida");
                }
                return super.resolveClass(desc);
            }
        };
    }

    @Override
    public void run() {

        try {
            this.conexao = new Socket(this.ipServidor, this.porta);

            // The output stream is built first because the ObjectInputStream constructor blocks
            // until the peer's stream header arrives. If both ends built their input first,
            // neither would ever send a header.
            this.saida = new ObjectOutputStream(conexao.getOutputStream());
            this.entrada = criarEntrada(conexao.getInputStream());
            // O chat vai para o ChatReceber do servidor, na porta do jogo + 1.
            this.saidaChat = new ObjectOutputStream(new Socket(this.ipServidor, this.porta + 1).getOutputStream());

            // The player's name is sent before any message is read.
            this.enviar(CODIGO_INICIAR_PARTIDA, this.nome);

            // The window is registered only after all three streams exist, so its calls to
            // setaJogadorAcao or enviarChat do not meet null streams.
            pai.setaProcesso(this);
            pai.mensagem("Conexão bem sucedida!\n Jogo será iniciado...");

            boolean flag = true;
            // The loop ends only on CODIGO_DISCONNECT. Any exception, including a malformed number
            // in a message, lands in the catch below and also ends the thread.
            while (flag) {
                flag = tratarMensagem(this.receber());
            }

        } catch (Exception ex) {
            pai.mensagem("Conexão falhou!");
            System.err.println("Erro sockets: " + ex.toString());
        }

    }

    //<editor-fold defaultstate="collapsed" desc="Constantes">
    //Representacao das constantes de codigos de mensagens
    public static final int CODIGO_INICIAR_PARTIDA = 100;
    public static final int CODIGO_NOVA_MAO = 200;
    public static final int CODIGO_REQ_ACAO = 201;
    public static final int CODIGO_JOGAR_CARTA = 202;
    public static final int CODIGO_CANDIDATO_ESCONDER = 203;
    public static final int CODIGO_ESCONDER_CARTA = 204;
    public static final int CODIGO_ATUALIZAR_RODADAS = 205;
    public static final int CODIGO_LARGAR_MAO = 206;
    public static final int CODIGO_CHAMAR_TRUCO = 207;
    public static final int CODIGO_TRUCO_ACEITO = 208;
    public static final int CODIGO_VENCEDOR_RODADA = 300;
    public static final int CODIGO_ATUALIZAR_PONTUACAO = 301;
    public static final int CODIGO_EMPATE_RODADA = 302;
    public static final int CODIGO_VENCEDOR_PARTIDA = 303;
    public static final int CODIGO_RESET = 304;
    public static final int CODIGO_ATUALIZAR_JOGO = 305;
    public static final int CODIGO_IS_MAO_DE_11 = 306;
    public static final int CODIGO_NAO_MAO_DE_11 = 307;
    /**
     * This chat code is used both on the chat socket, where ChatReceber filters on it, and on the
     * game stream, where tratarMensagem and pedirCartaCliente forward it to the chat display.
     */
    public static final int CODIGO_ENVIAR_MSG_CHAT = 666;
    public static final int CODIGO_ENVIAR_MSG_ALERTA = 900;
    public static final int CODIGO_DISCONNECT = 901;
    /**
     * Carries the user's chosen option as decimal text. pedirCartaCliente waits for it and maps 1
     * to 4 to an action.
     */
    public static final int CODIGO_AO_OPCAO = 999;
    //</editor-fold>

    public boolean tratarMensagem(Mensagem mensagem) throws Exception {
        int codigo = mensagem.getCodigo();
        switch (codigo) {
            //<editor-fold>
            case CODIGO_INICIAR_PARTIDA:
                // The content is the opponent's name. It is kept in nome2 for later alerts, and
                // the scoreboard restarts at 0 to 0.
                pai.alerta(mensagem.getConteudo() + " entrou no jogo!");
                this.nome2 = mensagem.getConteudo();
                pai.setPlacar(0, this.nome2, 0);
                this.enviar(103, "");
                return true;

            case CODIGO_NOVA_MAO:
                // The content format is c1:c2:c3:coringa, parsed by setarMao.
                this.setarMao(mensagem.getConteudo());
                return true;

            case CODIGO_ESCONDER_CARTA:
                pai.alerta(this.nome2 + " tentou esconder a carta.");
                return true;

            case CODIGO_REQ_ACAO:     //o servidor pede uma acao, 
                //mas depende da decisão do usuario
                String resp = pedirCartaCliente();
                // The user's answer from pedirCartaCliente goes back under the same
                // CODIGO_REQ_ACAO; "l" means the hand was dropped.
                enviar(CODIGO_REQ_ACAO, resp);
                if (resp.equals("l")) {
                    pai.alerta("Você largou sua mão de cartas.");
                }
                return true;

            case CODIGO_JOGAR_CARTA:
                pai.exibirCartaJogada(mensagem.getConteudo());
                pai.limparUmaCartaAdver();
                return true;

            case CODIGO_CANDIDATO_ESCONDER:
                pai.alerta(this.nome2 + " escondeu a carta!");
                pai.exibirCartaJogada(mensagem.getConteudo());
                return true;

            case CODIGO_ATUALIZAR_RODADAS:
                // The content is three round winners separated by colons. For example, "1:-1:-1"
                // sets rodadas to {1, -1, -1}. Fewer than three parts throws and ends run.
                String m[] = mensagem.getConteudo().split(":");
                rodadas[0] = Integer.parseInt(m[0]);
                rodadas[1] = Integer.parseInt(m[1]);
                rodadas[2] = Integer.parseInt(m[2]);
                pai.mensagem("Recebendo rodadas: " + rodadas[0] + " " + rodadas[1] + " " + rodadas[2]);
                pai.mensagem("recebeu atualização de rodadas");
                return true;
            case CODIGO_LARGAR_MAO:
                pai.alerta(this.nome2 + " largou a mão.");
                pai.limpaCartasJogadas();
                return true;
            case CODIGO_CHAMAR_TRUCO:
                tratarTruco(mensagem.getConteudo());
                return true;

            case CODIGO_TRUCO_ACEITO:
                // The content is the new point value of the hand, as decimal text.
                this.pontoPartida = Integer.parseInt(mensagem.getConteudo());
                pai.alerta("Truco aceito! Escolha uma carta.");
                return true;

            case CODIGO_VENCEDOR_RODADA:
                pai.alerta(mensagem.getConteudo() + " venceu a rodada!");
                pai.limpaCartasJogadas();
                return true;

            case CODIGO_ATUALIZAR_PONTUACAO:
                setPlacar(mensagem.getConteudo());
                return true;

            case CODIGO_EMPATE_RODADA:
                pai.alerta("A Rodada empatou!");
                pai.limpaCartasJogadas();
                return true;

            case CODIGO_VENCEDOR_PARTIDA:
                pai.alerta(mensagem.getConteudo() + " venceu a partida!");
                return true;

            case CODIGO_RESET:
                // Only the truco flag is cleared; the hand, rounds and points are left for later
                // messages to replace.
                this.onTruco = false;
                return true;

            case CODIGO_ATUALIZAR_JOGO:
                this.pontoPartida = Integer.parseInt(mensagem.getConteudo());
                return true;

            case CODIGO_IS_MAO_DE_11:
                pai.setMaoDeOnze(true);
                return true;

            case CODIGO_NAO_MAO_DE_11:
                pai.setMaoDeOnze(false);
                return true;

            case CODIGO_DISCONNECT:
                pai.alerta(this.nome2 + " desconectou.");
                // Closes both game streams, the socket and the chat output. Returning false is
                // what stops the loop in run.
                this.saida.close();
                this.entrada.close();
                this.conexao.close();
                this.saidaChat.close();
                return false; //Encerra a thread.

            case CODIGO_ENVIAR_MSG_CHAT:
                // Chat arriving on the game stream is shown the same way as chat from ChatReceber.
                pai.enviarChat(mensagem.getConteudo());
                return true;

            case CODIGO_AO_OPCAO:
                // An option that arrives outside pedirCartaCliente is sent straight back under the
                // same code.
                this.enviar(CODIGO_AO_OPCAO, mensagem.getConteudo());
                return true;
            //</editor-fold>
            case CODIGO_ENVIAR_MSG_ALERTA:
                pai.alerta(mensagem.getConteudo());
                return true;
            // Unknown codes are ignored and reading continues.
            default:
                break;
        }

        return true;
    }

    /**
     * Aguarda a escolha do usuário e a retorna no formato de String: a carta
     * escolhida para jogar, "0o" para esconder a carta, "l" para largar a mão,
     * "Tr" para chamar truco.
     *
     * @return a ação escolhida pelo usuário
     * @throws Exception
     */
    public String pedirCartaCliente() throws Exception {

        pai.solicitaCarta(); //solicita a carta desejada do usuário

        Mensagem msg;
        // While waiting, every message other than chat is consumed and dropped without going
        // through tratarMensagem.
        do {
            msg = this.receber();
            if (msg.getCodigo() == CODIGO_ENVIAR_MSG_CHAT) {
                pai.enviarChat(msg.getConteudo());
            }
        } while (msg.getCodigo() != CODIGO_AO_OPCAO);

        // The content is the option number as text. For example, "2" shows the card back "fundoa"
        // and returns "0o". Non-numeric content throws NumberFormatException.
        switch (Integer.parseInt(msg.getConteudo())) {
            case 1:
                pai.exibirCartaJogada(this.cartaAcao);
                return this.cartaAcao;

            case 2:
                pai.exibirCartaJogada("fundoa");
                return "0o";

            case 3:
                pai.limpaCartasJogadas();
                return "l";

            case 4:

                return "Tr";

            default:
                // Any other option number yields an empty action string.
                System.out.println("Default");
                return "";

        }
    }

    public void setPlacar(String msg) {
        // The content is "mine:theirs". For example, "3:5" shows 3 for this player and 5 for
        // nome2.
        String[] pont = msg.split(":");
        pai.setPlacar(Integer.parseInt(pont[0]), this.nome2, Integer.parseInt(pont[1]));
    }

    /**
     * Pontuação da jogada
     */
    @Override
    public int getPontoPartida() {
        return pontoPartida;
    }

    /**
     * Define a mão inicial do usuário, bem como o coringa.
     */
    public void setarMao(String msg) {
        // The previous hand is discarded first. Cards are not removed from this list as they are
        // played.
        this.cartas.clear();
        // Needs at least four colon-separated parts. The fourth is the coringa, and any further
        // parts are ignored.
        String[] mao = msg.split(":");
        for (int i = 0; i < 3; i++) {
            this.cartas.add(mao[i]);
        }

        this.coringa = mao[3];

        pai.exibirMao(this.cartas, coringa);
    }

    /**
     * Envia ao servidor a ação escolhida pelo usuário.
     */
    @Override
    public void setaJogadorAcao(int acao) {
        try {
            // The option travels as decimal text with CODIGO_AO_OPCAO, the code pedirCartaCliente
            // waits for. Send failures are only printed.
            this.enviar(CODIGO_AO_OPCAO, "" + acao);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    @Override
    public void setaCartaAcao(String carta) {
        this.cartaAcao = carta;
    }

    @Override
    public int condEsconder(int[] quemLevou) {
        int i; //Identificar em qual rodada estamos
        for (i = 2; (i > 0 && quemLevou[i] <= -1); i--);//quemLevou[i] == -1: rodada ainda não terminou

        // Same scan as qualRodada, except that a decided first round gives 1 instead of 0.
        // {-1,-1,-1} gives 0, {1,-1,-1} gives 1, {1,0,-1} gives 1 and {1,0,1} gives 2.
        if (i == 0 && quemLevou[i] != -1) {  //primeira rodada já acabou
            return 1;
        }
        return i;

    }

    /**
     * Recebe o tipo do truco e envia ao servidor a resposta do usuário.
     *
     * @throws Exception
     */
    public void tratarTruco(String ti) throws Exception {

        // The window's answer is itself a message code and is sent with empty content.
        int r = pai.trucoResposta(ti);

        this.enviar(r, "");
    }

    @Override
    public void setOnTruco(boolean valor) {
        // Apart from this setter, only CODIGO_RESET clears the flag.
        this.onTruco = valor;
    }

    @Override
    public boolean getOnTruco() {
        return this.onTruco;
    }

    @Override
    public void incPontoPartida(int valor) {
        // Adds to the value last set by the server (3 plus 3 gives 6) until the next
        // CODIGO_TRUCO_ACEITO or CODIGO_ATUALIZAR_JOGO overwrites it.
        this.pontoPartida += valor;
    }

}
