package Classes;

import Interface.JFPrincipal;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ServidorThread extends Thread implements Processo {

    private Socket conexao;
    private int porta;
    private JFPrincipal pai;
    private ServerSocket servidor;
    private ObjectOutputStream saida;
    private ObjectOutputStream saidaChat;
    private ObjectInputStream entrada;
    private Mensagem mensagem;
    private String coringa; //UMA STRING QUE CONTERA A CARTA DE JOGO PARA A MAO DESTA PARTIDA
    private ArrayList<Jogador> jogadores; //UM VETOR PARA GUARDAR OS JOGADORES PARTICIPANTES
    private boolean ftermina; //UM FLAG PARA INDICAR FIM DO JOGO - != FIM DA PARTIDA
    private int jogadorQCaiPrimeiro; //O JOGADOR QUE DEVE INICIAR A PARTIDA [GERADO POR SORTE]
    private int jogadorAcao;
    private String cartaAcao;
    private int jogadorRodada;
    private int rodadas[];
    private int pontoPartida;
    private boolean onTruco;
    private ChatReceber chat;

    public ServidorThread(int porta, JFPrincipal pai) throws IOException {
        this.porta = porta;
        this.pai = pai;
        this.servidor = new ServerSocket(this.porta); //AINDA NAO INICIA A SERVIR A CONEXAO
        chat = new ChatReceber(this, pai, porta); //O CHAT DO CLIENTE CHEGA NA PORTA + 1
        chat.start();
        mensagem = new Mensagem(); //DECLARANDO A MENSAGEM PARA UTILIZACAO SEM REFERENCIAS EM NULL

        this.jogadores = new ArrayList<Jogador>(); //INICIALIZA A LISTA DE JOGADORES AINDA VAZIA 0:(P1)SERVER | 1:(P2)CLIENT

        this.ftermina = true; //FIM DE JOGO == FALSE
      
        jogadorAcao = 0;
        
        onTruco = false;
    }

    @Override
    public int[] getRodadas() {
        return rodadas;
    }

    public String getIp() {
        return servidor.getInetAddress().toString();
    }

    @Override
    public String getCoringa() {
        return coringa;
    }

    @Override
    public void enviar(int codigo, String cont) throws Exception { //MÉTODO PARA ENVIAR UMA MENSAGEM
        Mensagem msg = new Mensagem(codigo, cont);
        saida.writeObject(msg);
        System.out.println("Enviando mensagem para o cliente: " + msg.getCodigo() + " + " + msg.getConteudo());
    }

    @Override
    public void enviarChat(int codigo, String cont) throws Exception { //MÉTODO PARA ENVIAR UMA MENSAGEM
        Mensagem msg = new Mensagem(codigo, cont);
        saidaChat.writeObject(msg);
        System.out.println("Enviando mensagem para o cliente: " + msg.getCodigo() + " + " + msg.getConteudo());
    }

    @Override
    public Mensagem receber() throws IOException, ClassNotFoundException {
        return (Mensagem) entrada.readObject();
    }

    @Override
    public void run() {
        try {
            conexao = servidor.accept(); //AQUI A CONEXAO COMECA A SER SERVIDA E NADA E EXECUTADO A PARTIR DAQUI ATE ALGUEM CONECTAR
            saida = new ObjectOutputStream(conexao.getOutputStream());
            saidaChat = saida; //O CHAT PARA O CLIENTE VAI PELA CONEXAO DO JOGO
            entrada = new ObjectInputStream(conexao.getInputStream());
            entrada.setObjectInputFilter(ObjectInputFilter.Config.createFilter("Classes.*;java.lang.*;!*"));
            JogadorHumano p1 = new JogadorHumano(pai.getNick());  //CRIA O JOGADOR LOCAL NA POSICAO 0 DO VETOR
            jogadores.add(p1); //0:(P1)SERVER
            enviar(ClienteThread.CODIGO_INICIAR_PARTIDA, jogadores.get(0).getNome()); //ENVIA O NOME DO JOGADOR PRO OUTRO JOGADOR
            pai.setaProcesso(this); //PASSA A REFERENCIA PARA O JFPRINCIPAL
            pai.limpaTudoNaMesa(); //TODA VEZ QUE UM OPONENTE SE CONECTAR A MESA PRECISA SER LIMPA
            boolean flag = true;
            do {
                flag = tratarMensagem(receber()); //AQUI A MENSAGEM E RECEBIDA E EM SEGUIDA TRATADA
            } while (flag);
        } catch (Exception ex) { //CASO HAJA ALGUMA EXCECAO FECHA
            System.out.println(ex.getMessage());
            try { //LIBERA A PORTA PARA UM NOVO JOGO
                servidor.close();
                conexao.close();
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    //TRATA AS MENSAGENS RECEBIDAS
    public boolean tratarMensagem(Mensagem mensagem) throws Exception {
        int codigo = mensagem.getCodigo(); //PEGA O CODIGO DA MENSAGEM RECEBIDA
        switch (codigo) {
            case ClienteThread.CODIGO_INICIAR_PARTIDA:  //PRIMEIRA MENSAGEM ENVIADA - NOME DO OPONENTE
                JogadorHumano p2 = new JogadorHumano(mensagem.getConteudo());
                this.jogadores.add(p2);
                pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
                pai.alerta(p2.getNome() + " entrou no jogo!");

                return true;
            case 103: //INICIA O JOGO E PERGUNTA SE DEVE REINICIAR APOS O FIM DO JOGO
                iniciarJogo();
                int esc = 0;
                do {
                    esc = pai.trucoResposta("Reiniciar jogo?");
                    if (esc == 0) //JOGAR CONTINUAR
                    {
                        iniciarJogo();
                    } else //FECHAR O JOGO
                    {
                        enviar(ClienteThread.CODIGO_DISCONNECT, "");
                        chat.setFlag(false);
                        entrada.close();
                        saida.close();
                        conexao.close();
                    }
                } while (esc == 0);
                return true;
            case ClienteThread.CODIGO_ESCONDER_CARTA: //JOGADOR TENTOU ESCONDER A PROPRIA CARTA
                pai.alerta(jogadores.get(1).getNome() + " tentou esconder a carta.");
                return true;
        }
        return true;
    }

    public void iniciarJogo() throws Exception { //MÉTODO PRA JOGAR UMA PARTIDA PELO SERVER
        jogadorQCaiPrimeiro = sorteiaJogadorQCai();
        jogadores.get(0).setPontuacao(0);
        jogadores.get(1).setPontuacao(0);
        enviar(ClienteThread.CODIGO_ATUALIZAR_PONTUACAO, "" + jogadores.get(1).getPontuacao() + ":" + jogadores.get(0).getPontuacao());

        pai.setMaoDeOnze(false);
        enviar(ClienteThread.CODIGO_NAO_MAO_DE_11, "");
        pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
        do { //INICIALIZA A PARTIDA
            iniciaPartida();
        } while (testaVitoria() && ftermina);

        String ms = "Fim de jogo! ";
        if (jogadores.get(0).getPontuacao() > jogadores.get(1).getPontuacao()) {
            ms = ms + jogadores.get(0).getNome() + " Venceu o Jogo!";
        } else {
            ms = ms + jogadores.get(1).getNome() + " Venceu o Jogo!";
        }
        pai.alerta(ms);
        enviar(ClienteThread.CODIGO_ENVIAR_MSG_ALERTA, ms);
    }

    public void iniciaPartida() throws Exception { //MÉTODO PARA INICIALIZAR UMA PARTIDA SEPARADAMENTE
        String[] cartas = {"", ""};
        pontoPartida = 1;
        enviar(ClienteThread.CODIGO_ATUALIZAR_JOGO, "" + getPontoPartida());
        int fLargarMao = -1;
        int[] quemLevou = {-1, -1, -1};
        onTruco = false;
        enviar(ClienteThread.CODIGO_RESET, "");

        //REGRA MAO DE 11
        if (jogadores.get(0).getPontuacao() == jogadores.get(1).getPontuacao() && jogadores.get(0).getPontuacao() == 11) {
            pai.setMaoDeOnze(true);
            enviar(ClienteThread.CODIGO_IS_MAO_DE_11, "");
        }

        distribuiMao(); //EMBARALHA, DISTRIBUI AS CARTAS E ENVIA AS CARTAS DO CLIENTE

        pai.exibirMao(jogadores.get(0).getCartas(), coringa); //EXIBE AS 3 CARTAS E O RESPECTIVO CORINGA

        jogadorRodada = jogadorQCaiPrimeiro;
        do { //LOGICA PRA ALTERNAR OS TURNOS DO JOGO
            rodadas = quemLevou;
            enviar(ClienteThread.CODIGO_ATUALIZAR_RODADAS, "" + rodadas[0] + ":" + rodadas[1] + ":" + rodadas[2]);
            pai.mensagem("Enviado rodadas: " + rodadas[0] + " " + rodadas[1] + " " + rodadas[2]);

            if (jogadorRodada == 0) { //SERVIDOR JOGA PRIMEIRO
                cartas[0] = pedirCartaServer(); //1. SERVIDOR PEDE A CARTA
                if (cartas[0].equals("l")) {
                    pai.mensagem("Largou a mão - IniciaPartida()");
                    fLargarMao = 0;
                    break;
                } else if (cartas[0].equals("Tr")) {
                    quemLevou[0] = 0;
                    quemLevou[1] = 0;
                    quemLevou[2] = 0;
                    break;
                } else {
                    cartas[1] = pedirCartaClient(); //2.CLIENTE JOGA - MANDA CARTA
                    if (cartas[1].equals("l")) {
                        fLargarMao = 1;
                        break;
                    } else if (cartas[1].equals("Tr")) {
                        quemLevou[0] = 1;
                        quemLevou[1] = 1;
                        quemLevou[2] = 1;
                        break;
                    } else {
                        quemLevou = calculaRodada(cartas[0], cartas[1], quemLevou); //DETERMINA QUEM LEVOU A RODADA
                        int vencedor = informaJogador(quemLevou); //SERVIDOR INFORMA PRO CLIENT QUEM LEVOU E EXIBE A MENSAGEM - RETORNO QUEM VENCEU
                        if (vencedor != 5) //QUEM VENCE COMECA
                        {
                            jogadorRodada = vencedor;
                        }
                    }
                }
            } else { //CLIENTE JOGA PRIMEIRO
                cartas[1] = pedirCartaClient(); //1.CLIENTE JOGA PRIMEIRO - ENVIA PRO SERVER
                if (cartas[1].equals("l")) {
                    fLargarMao = 1;
                    break;
                } else if (cartas[1].equals("Tr")) {
                    quemLevou[0] = 1;
                    quemLevou[1] = 1;
                    quemLevou[2] = 1;
                    break;
                } else {
                    cartas[0] = pedirCartaServer(); //2.SERVIDOR JOGA
                    if (cartas[0].equals("l")) {
                        pai.mensagem("Largou a mão - IniciaPartida()");
                        fLargarMao = 0;
                        break;
                    } else if (cartas[0].equals("Tr")) {
                        quemLevou[0] = 0;
                        quemLevou[1] = 0;
                        quemLevou[2] = 0;
                        break;
                    } else {
                        quemLevou = calculaRodada(cartas[0], cartas[1], quemLevou); //DETERMINA QUEM LEVOU A RODADA
                        int vencedor = informaJogador(quemLevou); //SERVIDOR INFORMA PRO CLIENT QUEM LEVOU E EXIBE A MENSAGEM - RETORNO QUEM VENCEU
                        if (vencedor != 5) //QUEM VENCE COMECA
                        {
                            jogadorRodada = vencedor;
                        }
                    }
                }
            }
            pai.limpaCartasJogadas();
        } while (testaVencedorRodada(quemLevou) == -1 && fLargarMao < 0); //SO SAI QUANDO ALGUEM VENCER OU LARGAR A MAO

        if (fLargarMao > -1) {
            if (fLargarMao == 0) { //SIGNIFICA QUE FOI O SERVER QUEM LARGOU A MAO
                jogadores.get(1).incPontuacao(pontoPartida);
                pai.alerta(jogadores.get(1).getNome() + " venceu a partida!");
                pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
                enviar(ClienteThread.CODIGO_VENCEDOR_PARTIDA, jogadores.get(1).getNome()); //INFORMA O VENCEDOR DA PARTIDA
                enviar(ClienteThread.CODIGO_ATUALIZAR_PONTUACAO, "" + jogadores.get(1).getPontuacao() + ":" + jogadores.get(0).getPontuacao());
            } else { //QUEM LARGOU A MAO FOI O CLIENT
                jogadores.get(0).incPontuacao(pontoPartida);
                pai.alerta(jogadores.get(0).getNome() + " venceu a partida!");
                pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
                enviar(ClienteThread.CODIGO_VENCEDOR_PARTIDA, jogadores.get(0).getNome()); //INFORMA O VENCEDOR DA PARTIDA
                enviar(ClienteThread.CODIGO_ATUALIZAR_PONTUACAO, "" + jogadores.get(1).getPontuacao() + ":" + jogadores.get(0).getPontuacao());
            }
            pai.limpaCartasJogadas();
        } else {
            int vencedor = testaVencedorRodada(quemLevou);
            jogadores.get(vencedor).incPontuacao(pontoPartida); //SOMA A PONTUACAO COM A QUANTIDADE DE PONTOS DA PARTIDA
            pai.alerta(jogadores.get(vencedor).getNome() + " venceu a partida!");
            pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
            enviar(ClienteThread.CODIGO_VENCEDOR_PARTIDA, jogadores.get(vencedor).getNome());
            enviar(ClienteThread.CODIGO_ATUALIZAR_PONTUACAO, "" + jogadores.get(1).getPontuacao() + ":" + jogadores.get(0).getPontuacao());
        }
        if (this.jogadorQCaiPrimeiro == 0) {
            jogadorQCaiPrimeiro = 1;
        } else if (jogadorQCaiPrimeiro == 1) {
            jogadorQCaiPrimeiro = 0;
        }
    }

    @Override
    public void incPontoPartida(int valor) {
        pontoPartida = pontoPartida + valor;
    }

    @Override
    public int getPontoPartida() {
        return pontoPartida;
    }

    public int[] calculaRodada(String cartaP1, String cartaP2, int vQuemLevou[]) {
        int p1 = valorDaCarta(cartaP1); //USADO PRA DIZER A FORCA DA CARTA DO SERVER
        int p2 = valorDaCarta(cartaP2); //USADO PRA DIZER A FORCA DA CARTA MANDADA DO CLIENT

        //Verifica quem venceu a rodada
        if (vQuemLevou[0] == -1) {
            if (p1 > p2) //proprio jogador ganhou
            {
                vQuemLevou[0] = 0;

            }
            else if (p2 > p1) {
                vQuemLevou[0] = 1;
            } else if (p1 == p2) {
                vQuemLevou[0] = 5;
            }
        } else if (vQuemLevou[1] == -1) {
            if (p1 > p2) {
                vQuemLevou[1] = 0;
            } else if (p2 > p1) {
                vQuemLevou[1] = 1;
            } else if (p1 == p2) {
                if (vQuemLevou[0] != 5) {
                    if (vQuemLevou[0] == 0) {
                        vQuemLevou[1] = 0;
                    } else {
                        vQuemLevou[1] = 1;
                    }
                } else {
                    vQuemLevou[1] = 5;
                }
            }
        } else if (vQuemLevou[2] == -1) {
            if (p1 > p2) {
                vQuemLevou[2] = 0;
            } else if (p2 > p1) {
                vQuemLevou[2] = 1;
            } else if (p1 == p2) {
                if (vQuemLevou[0] != 5) {
                    if (vQuemLevou[0] == 0) {
                        vQuemLevou[2] = 0;
                    } else {
                        vQuemLevou[2] = 1;
                    }
                } else if (vQuemLevou[1] != 5) {
                    if (vQuemLevou[1] == 0) {
                        vQuemLevou[2] = 0;
                    } else {
                        vQuemLevou[2] = 1;
                    }
                } else {
                    if (valorDoNipe(cartaP1) > valorDoNipe(cartaP2)) {
                        vQuemLevou[2] = 0;
                    } else {
                        vQuemLevou[2] = 1;
                    }
                }
            }
        }
        return vQuemLevou;
    }

    public int testaVencedorRodada(int vQuemLevou[]) {
        int p[] = {0, 0};
        if (vQuemLevou[1] == -1) {
            return -1;
        } else {
            if (vQuemLevou[0] != 5) {
                p[vQuemLevou[0]] += 1;
                if (vQuemLevou[1] != 5 && vQuemLevou[1] != vQuemLevou[0]) {
                    p[vQuemLevou[1]] += 1;
                    if (vQuemLevou[2] != -1) {
                        p[vQuemLevou[2]] += 1;
                    }
                    if (p[0] > p[1]) {
                        return 0;
                    } else if (p[1] > p[0]) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    return vQuemLevou[0];
                }
            } else {
                if (vQuemLevou[1] != 5) {
                    return vQuemLevou[1];
                } else {
                    if (vQuemLevou[2] != -1) {
                        return vQuemLevou[2];
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    public int informaJogador(int vQuemLevou[]) throws Exception { //INFORMA PRO JOGADOR QUEM LEVOU A RODADA E TAMBEM EXIBE
        //ENVIA #300 COM O NOME DE QUEM VENCEU A RODADA OU #302 SE EMPATOU
        int i = qualRodada(vQuemLevou);
        if (vQuemLevou[i] != 5) {
            enviar(ClienteThread.CODIGO_VENCEDOR_RODADA, jogadores.get(vQuemLevou[i]).getNome());
            pai.alerta(jogadores.get(vQuemLevou[i]).getNome() + " venceu a rodada!");
            return vQuemLevou[i];
        } else {
            enviar(ClienteThread.CODIGO_EMPATE_RODADA, "");
            pai.alerta("A rodada empatou!");
            return 5;
        }
    }

    @Override
    public int qualRodada(int vQuemLevou[]) {
        int i;
        for (i = 2; i > 0 && vQuemLevou[i] <= -1; i--);
        return i;
    }

    @Override
    public int condEsconder(int vQuemLevou[]) {
        int i;
        for (i = 2; i > 0 && vQuemLevou[i] <= -1; i--);
        if (i == 0 && vQuemLevou[i] != -1) {
            return 1;
        }
        return i;
    }

    public String pedirCartaServer() throws Exception { //ESPERA A JOGADA DO JOGADOR DO SERVIDOR
        pai.solicitaCarta(); //PERMITE SELECIONAR AS CARTAS POR ENQUANTO...
        Mensagem msg;
        do {
            msg = receber();
            if (msg.getCodigo() == ClienteThread.CODIGO_ENVIAR_MSG_CHAT) {
                pai.enviarChat(msg.getConteudo());
            }
        } while (msg.getCodigo() != ClienteThread.CODIGO_AO_OPCAO);

        switch (Integer.parseInt(msg.getConteudo())) { //VERIFICA A MSG RECEBIDA E TOMA AS DEVIDAS PROVIDENCIAS
            case 1: //JOGADOR ESCOLHEU ENVIAR UMA DAS 3 CARTAS QUE TEM O CONTEUDO
                enviar(ClienteThread.CODIGO_JOGAR_CARTA, cartaAcao);
                pai.exibirCartaJogada(cartaAcao);
                return cartaAcao;

            case 2: //JOGADOR ESCOLHEU ENVIAR A CARTA ESCONDIDA
                enviar(ClienteThread.CODIGO_CANDIDATO_ESCONDER, "0o");
                pai.exibirCartaJogada("0o");
                return "0o";
            case 3: //JOGADOR LARGOU A MAO
                pai.mensagem("Largou a mão-pedirCartaServer()");
                enviar(ClienteThread.CODIGO_LARGAR_MAO, "");
                return "l";
            case 4: //PEDIU TRUCO
                return "Tr";
        }
        System.out.println("Default");
        return "";
    }

    public String pedirCartaClient() throws Exception { //ESPERA A JOGADA DO CLIENTE - REPETE ATE O CLIENTE MANDAR #201
        enviar(ClienteThread.CODIGO_REQ_ACAO, ""); //NOTIFICA O CLIENT QUE E A VEZ DELE JOGAR
        Mensagem msg;
        do {
            msg = receber();
            if (msg.getCodigo() == ClienteThread.CODIGO_ESCONDER_CARTA) {
                pai.alerta(jogadores.get(1).getNome() + " tentou esconder a carta.");
            } else if (msg.getCodigo() == ClienteThread.CODIGO_CHAMAR_TRUCO) {
                //0:ACEITOU 1:RECUSOU
                switch (pai.trucoResposta("TRUCO!")) {
                    case 0:
                        //aumentar pontos da partida
                        if (pontoPartida >= 3) {
                            incPontoPartida(3);
                        } else {
                            incPontoPartida(2);
                        }

                        enviar(0, ""); //ACEITOU TRUCO
                        break;
                    case 1:
                        enviar(1, ""); //RECUSOU TRUCO
                        break;
                }
            } else if (msg.getCodigo() == ClienteThread.CODIGO_ENVIAR_MSG_CHAT) {
                pai.enviarChat(msg.getConteudo());
            } else if (msg.getCodigo() == ClienteThread.CODIGO_AO_OPCAO) {
                enviar(ClienteThread.CODIGO_AO_OPCAO, msg.getConteudo());
            }

        } while (msg.getCodigo() != ClienteThread.CODIGO_REQ_ACAO);

        if (!msg.getConteudo().equals("Tr") && !msg.getConteudo().equals("l")) {
            pai.exibirCartaJogada(msg.getConteudo());
            pai.limparUmaCartaAdver();
        }
        return msg.getConteudo();
    }

    @Override
    public void setaJogadorAcao(int acao) {
        try {
            enviar(ClienteThread.CODIGO_AO_OPCAO, acao + "");
        } catch (Exception ex) {
            Logger.getLogger(ServidorThread.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void setaCartaAcao(String cartaAc) {
        cartaAcao = cartaAc;
    }

    public int sorteiaJogadorQCai() {
        return (int) (Math.random() * 2);
    }

    public void distribuiMao() throws Exception {
        //1,2,3 PRO JOGADOR 1 - 4,5,6 PRO JOGADOR2
        //7 - CORINGA
         pai.embaralhar(); 
        jogadores.get(0).limparCartas();
        jogadores.get(1).limparCartas();

        ArrayList<String> cartas = pai.pegaCarta(7); //PEGA 7 CARTAS - A ULTIMA E O CORINGA
        for (int i = 0; i < 6; i++) {
            if (i < 3) {
                jogadores.get(0).addCartas(cartas.get(i));
            } else {
                jogadores.get(1).addCartas(cartas.get(i));

            }
        }

        coringa = cartas.get(6);

        String m = "";

        for (String c : jogadores.get(1).getCartas()) {
            m = m + c;
            m = m + ":";
        }
        m = m + coringa;
        enviar(ClienteThread.CODIGO_NOVA_MAO, m);
    }

    public boolean testaVitoria() { //MÉTODO PARA VERIFICAR SE ALGUEM VENCEU A PARTIDA
        if (jogadores.get(0).getPontuacao() < 12 && jogadores.get(1).getPontuacao() < 12) {
            return true;
        }
        return false;
    }

    public int valorDaCarta(String cartaP) { //METODO PARA REGULAR OS VALORES DAS CARTAS JOGADAS
        int C1 = 0;

        char corV = coringa.charAt(0);
        if (corV == '7') {
            corV = 'd';
        } else if (corV == 'd') {
            corV = 'j';
        } else if (corV == 'j') {
            corV = 'q';
        } else if (corV == 'q') {
            corV = '1';
        } else {
            corV++;
        }
        pai.mensagem("Coringa é " + corV);
        if (cartaP.charAt(0) == corV) {
            if (cartaP.charAt(1) == 'o') {
                C1 = 11;
            }
            if (cartaP.charAt(1) == 'e') {
                C1 = 12;
            }
            if (cartaP.charAt(1) == 'c') {
                C1 = 13;
            }
            if (cartaP.charAt(1) == 'p') {
                C1 = 14;
            }

        } else {
            if (cartaP.charAt(0) == '4') {
                C1 = 1;
            }
            if (cartaP.charAt(0) == '5') {
                C1 = 2;
            }
            if (cartaP.charAt(0) == '6') {
                C1 = 3;
            }
            if (cartaP.charAt(0) == '7') {
                C1 = 4;
            }
            if (cartaP.charAt(0) == 'd') {
                C1 = 5;
            }
            if (cartaP.charAt(0) == 'j') {
                C1 = 6;
            }
            if (cartaP.charAt(0) == 'q') {
                C1 = 7;
            }
            if (cartaP.charAt(0) == '1') {
                C1 = 8;
            }
            if (cartaP.charAt(0) == '2') {
                C1 = 9;
            }
            if (cartaP.charAt(0) == '3') {
                C1 = 10;
            }
            if (cartaP.charAt(0) == '0') {
                C1 = 0;
            }
        }
        return C1;
    }

    public int valorDoNipe(String cartaP) { //RETORNA VALORES 0 para ouros | 1 para espadas | 2 para copas | 3 para paus
        if (cartaP.charAt(1) == 'o') {
            return 0;
        }
        if (cartaP.charAt(1) == 'e') {
            return 1;
        }
        if (cartaP.charAt(1) == 'c') {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void setOnTruco(boolean on) {
        onTruco = on;
    }

    @Override
    public boolean getOnTruco() {
        return onTruco;
    }

}
