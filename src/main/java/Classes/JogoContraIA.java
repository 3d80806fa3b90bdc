/*
 * Plays a truco game between a human at index 0 and a computer opponent at index 1, as a Thread
 * whose run drives the window pai for every input and display. run plays a game with iniciarJogo
 * and repeats it while the player asks to restart. iniciarJogo plays hands through iniciaPartida
 * until a score reaches 12. Each hand deals with distribuiMao, then gathers pedirCartaServer and
 * pedirCartaIA round by round. Rounds are settled by calculaRodada using valorDaCarta, and the
 * hand by testaVencedorRodada, both over one shared quemLevou array. The human's move reaches
 * pedirCartaServer through setaJogadorAcao and setaCartaAcao.
 */
package Classes;

import Interface.JFPrincipal;

import java.io.IOException;
import java.util.ArrayList;

public class JogoContraIA extends Thread implements Processo {

    /**
     * Window that supplies the deck, alerts and the human's answers; every display step goes
     * through it.
     */
    JFPrincipal pai;
    /**
     * Card turned up after dealing; valorDaCarta derives the manilha rank from its first char.
     */
    private String coringa;
    /**
     * Index 0 is the human and index 1 the computer player, which pedirCartaIA and getTrucoResp
     * cast to IA.
     */
    private ArrayList<Jogador> jogadores;
    /**
     * Must stay true for iniciarJogo to keep dealing hands.
     */
    private boolean ftermina;
    private int jogadorQCaiPrimeiro; //0 para o jogador 1 e 1 para o jogador 2
    /**
     * 0 while waiting; 1 to 4 select the human's move in pedirCartaServer. It is volatile so that
     * the value written by setaJogadorAcao is seen by the waiting loop there.
     */
    private volatile int jogadorAcao;
    /**
     * Card picked by the human, read when jogadorAcao is 1.
     */
    private volatile String cartaAcao;
    private int jogadorRodada; // 0 significa que é a vez do jogador 1, 1 do jogador 2
    /**
     * Same array object as the current hand's quemLevou, so getRodadas sees the rounds as they are
     * filled.
     */
    private int[] rodadas;
    /**
     * Points the current hand is worth, reset to 1 per hand and raised by incPontoPartida.
     */
    private int pontoPartida;
    /**
     * Truco flag, cleared at the start of each hand.
     */
    private boolean onTruco;

    /**
     * dif 0 selects JogadorIAFacil; any other value selects JogadorIAMedio.
     */
    public JogoContraIA(JFPrincipal pai, String nome1, String nome2, int dif) {
        this.pai = pai;
        jogadores = new ArrayList<Jogador>();
        jogadores.add(new JogadorHumano(nome1));
        System.out.println("Dificuldade: " + dif);

        if (dif == 0) {
            jogadores.add(new JogadorIAFacil(nome2));
        } else {
            jogadores.add(new JogadorIAMedio(nome2));
        }

        ftermina = true;
        jogadorAcao = 0;
        onTruco = false;
    }

    public void run() {
        pai.setaProcesso(this);
        pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
        pai.setMaoDeOnze(false);
        pai.alerta("Jogo iniciado!");
        int esc;
        iniciarJogo();

        // trucoResposta returning 0 means yes, and each yes plays a complete new game.
        do {
            esc = pai.trucoResposta("Reiniciar jogo?");

            if (esc == 0) {
                iniciarJogo();
            }

        } while (esc == 0);
    }

    public void enviarChat(int codigo, String cont) throws Exception {
    }

    /**
     * Scores are zeroed before the first hand, so a restart begins at 0 to 0.
     */
    public void iniciarJogo() {

        jogadorQCaiPrimeiro = sorteiaJogadorQCai();
        jogadores.get(0).setPontuacao(0);
        jogadores.get(1).setPontuacao(0);

        pai.setMaoDeOnze(false);

        pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());

        // At least one hand is played, and hands stop once either score reaches 12.
        do {
            iniciaPartida();
        } while (testaVitoria() && ftermina);

        String ms = "Fim de jogo! ";
        // Equal scores name the second player as winner.
        if (jogadores.get(0).getPontuacao() > jogadores.get(1).getPontuacao()) {
            ms += jogadores.get(0).getNome() + " Venceu o Jogo!";
        } else {
            ms += jogadores.get(1).getNome() + " Venceu o Jogo!";
        }
        pai.alerta(ms);
    }

    /**
     * Plays one hand of up to three rounds and gives pontoPartida to its winner. Each slot of
     * quemLevou is -1 until its round is played.
     */
    public void iniciaPartida() {

        // Only column 0 is used, holding the card each player just played.
        String[][] cartas = {{"", "", ""}, {"", "", ""}};

        pontoPartida = 1;
        // Stays -1 unless a player returns "l". It then holds that player's index, and the other
        // player gets the points.
        int fEsconder = -1;
        int quemLevou[] = {-1, -1, -1};
        onTruco = false;

        // Both scores at 11 switch the window into MaoDeOnze mode; only run and iniciarJogo switch
        // it off.
        if (jogadores.get(0).getPontuacao() == jogadores.get(1).getPontuacao()
                && jogadores.get(0).getPontuacao() == 11) {
            pai.setMaoDeOnze(true);
        }

        distribuiMao();
        pai.exibirMao(jogadores.get(0).getCartas(), coringa);
        // The player who leads the first round.
        jogadorRodada = jogadorQCaiPrimeiro;
        do {
            rodadas = quemLevou;
            // Player 0 leads, so the human plays before the computer.
            if (jogadorRodada == 0) {
                cartas[0][0] = pedirCartaServer();
                if (cartas[0][0].equals("l")) {
                    fEsconder = 0;
                    break;
                } else if (cartas[0][0].equals("Tr")) {
                    quemLevou[0] = 0;
                    quemLevou[1] = 0;
                    quemLevou[2] = 0;
                    break;
                }

                cartas[1][0] = pedirCartaIA();

                if (cartas[1][0].equals("l")) {
                    fEsconder = 1;
                    break;
                } else if (cartas[1][0].equals("Tr")) {
                    quemLevou[0] = 1;
                    quemLevou[1] = 1;
                    quemLevou[2] = 1;
                    break;
                }

                quemLevou = calculaRodada(cartas[0][0], cartas[1][0], quemLevou);
                // The round winner leads the next round. A tie returns 5, which keeps the same
                // leader.
                int a = informaJogador(quemLevou);
                if (a != 5) {
                    jogadorRodada = a;
                }

            } else { // vez do jogador 2

                cartas[1][0] = pedirCartaIA();

                if (cartas[1][0].equals("l")) {
                    fEsconder = 1;
                    break;
                } else if (cartas[1][0].equals("Tr")) {
                    quemLevou[0] = 1;
                    quemLevou[1] = 1;
                    quemLevou[2] = 1;
                    break;
                }
                cartas[0][0] = pedirCartaServer();
                if (cartas[0][0].equals("l")) {
                    fEsconder = 0;
                    break;
                } else if (cartas[0][0].equals("Tr")) {
                    quemLevou[0] = 0;
                    quemLevou[1] = 0;
                    quemLevou[2] = 0;
                    break;
                }

                quemLevou = calculaRodada(cartas[0][0], cartas[1][0], quemLevou);
                int a = informaJogador(quemLevou);
                if (a != 5) {
                    jogadorRodada = a;
                }
            }
            // The loop ends when testaVencedorRodada finds a hand winner or when someone returned
            // "l".
            pai.limpaCartasJogadas();
        } while (testaVencedorRodada(quemLevou) == -1 && fEsconder < 0);

        // After "l" the points go to the other player.
        if (fEsconder > -1) {
            if (fEsconder == 0) {
                jogadores.get(1).incPontuacao(pontoPartida);
                pai.alerta(jogadores.get(1).getNome() + " venceu a partida!");
                pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(),
                        jogadores.get(1).getPontuacao());
            } else {
                jogadores.get(0).incPontuacao(pontoPartida);
                pai.alerta(jogadores.get(0).getNome() + " venceu a partida!");
                pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(),
                        jogadores.get(1).getPontuacao());
            }
            pai.limpaCartasJogadas();
        } else {
            // The loop left without "l", so this is a winner index, not -1.
            int a = testaVencedorRodada(quemLevou);
            jogadores.get(a).incPontuacao(pontoPartida);
            pai.alerta(jogadores.get(a).getNome() + " venceu a partida!");
            pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(),
                    jogadores.get(1).getPontuacao());
            pai.limpaCartasJogadas();
        }

        // Alternates who leads the first round of the next hand.
        if (jogadorQCaiPrimeiro == 0) {
            jogadorQCaiPrimeiro = 1;
        } else if (jogadorQCaiPrimeiro == 1) {
            jogadorQCaiPrimeiro = 0;
        }
    }

    public void incPontoPartida(int valor) {
        this.pontoPartida += valor;
    }

    public int sorteiaJogadorQCai() {
        return (int) (2 * Math.random());
    }

    /**
     * True while both scores are below 12, meaning the game goes on.
     */
    public boolean testaVitoria() {
        if (jogadores.get(0).getPontuacao() < 12 && jogadores.get(1).getPontuacao() < 12) {
            return true;
        } else {
            return false;
        }
    }

    public void enviar(int codigo, String cont) {
    }

    public Mensagem receber() throws IOException, ClassNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Enables the buttons, then spins until setaJogadorAcao stores a nonzero action. Action 1
     * plays cartaAcao, and 2 plays the covered card "0o", which valorDaCarta rates 0. Action 3
     * returns "l" and 4 returns "Tr".
     */
    public String pedirCartaServer() {

        pai.solicitaCarta(); // habilita botões

        while (jogadorAcao == 0) {
        } // Aguarda algum botão ser acionado

        switch (jogadorAcao) {
            case 1:
                pai.exibirCartaJogada(cartaAcao);
                return cartaAcao;
            case 2:
                pai.exibirCartaJogada("0o");
                return "0o";
            case 3:
                return "l";
            case 4:
                return "Tr";

            default:
                System.out.println("Default");
                return "";
        }
    }

    /**
     * Takes the computer's card through the IA cast, shows it and removes one face-down card from
     * the opponent's hand on screen.
     */
    public String pedirCartaIA() {
        String ca = ((IA) jogadores.get(1)).getJogada(this);
        pai.exibirCartaJogada(ca); // exibir a carta da IA
        pai.limparUmaCartaAdver();// remover uma carta da mao da IA que vai ser exibida no centro
        return ca;
    }

    /**
     * Reports the latest played round, located by qualRodada, and returns its winner 0 or 1, or 5
     * for a tie.
     */
    public int informaJogador(int[] quemLevou) {

        int i = qualRodada(quemLevou);

        if (quemLevou[i] != 5) {

            pai.alerta(jogadores.get(quemLevou[i]).getNome() + " venceu a rodada!");
            return quemLevou[i];

        } else {
            pai.alerta("A rodada empatou!");
            return 5;
        }
    }

    /**
     * Writes the result of the round just played into the first -1 slot of quemLevou and returns
     * the same array; the higher valorDaCarta wins.
     */
    public int[] calculaRodada(String cartaP1, String cartaP2, int[] quemLevou) {
        int p1 = valorDaCarta(cartaP1);
        int p2 = valorDaCarta(cartaP2);

        if (quemLevou[0] == -1) {
            if (p1 > p2) {
                quemLevou[0] = 0; //Levou o jogador 1
            } else if (p2 > p1) {
                quemLevou[0] = 1; //Levou o jogador 2
            } else if (p1 == p2) {
                quemLevou[0] = 5;
            }
        } else if (quemLevou[1] == -1) {
            if (p1 > p2) {
                quemLevou[1] = 0; //Levou o jogador 1
            } else if (p2 > p1) {
                quemLevou[1] = 1; //Levou o jogador 2
            } else if (p1 == p2) {
                // A tie in round 2 goes to the round 1 winner, and stays 5 if round 1 also tied.
                if (quemLevou[0] != 5) {

                    if (quemLevou[0] == 0) {
                        quemLevou[1] = 0;
                    } else {
                        quemLevou[1] = 1;
                    }
                } else {
                    quemLevou[1] = 5;
                }
            }
        } else if (quemLevou[2] == -1) {

            if (p1 > p2) {
                quemLevou[2] = 0; //Levou o jogador 1
            } else if (p2 > p1) {
                quemLevou[2] = 1; //Levou o jogador 2
            } else if (p1 == p2) {
                // A tie in round 3 goes to the first untied earlier round. After two ties the suit
                // decides, and player 2 wins on equal or lower suit. With {5,5,-1}, a 'p' card
                // against an 'o' card gives 0.
                if (quemLevou[0] != 5) {
                    if (quemLevou[0] == 0) {
                        quemLevou[2] = 0; //Levou quem venceu a 1a rodada
                    } else {
                        quemLevou[2] = 1; //Levou quem venceu a 1a rodada
                    }

                } else if (quemLevou[1] != 5) {
                    if (quemLevou[1] == 0) {
                        quemLevou[2] = 0; //Levou quem venceu a 2a rodada
                    } else {
                        quemLevou[2] = 1; //Levou quem venceu a 2a rodada
                    }

                } else {
                    if (valorDoNipe(cartaP1) > valorDoNipe(cartaP2)) {
                        quemLevou[2] = 0;
                    } else {
                        quemLevou[2] = 1;
                    }
                }
            }
        }
        return quemLevou; //quem levou cada rodada (0: jogador 1, 1: jogador 2) ou 5 se empatou
    }

    /**
     * Delegates the truco answer to the computer player.
     */
    public int getTrucoResp() {
        return ((IA) jogadores.get(1)).getTrucoResp();
    }

    public String getCoringa() {
        return coringa;
    }

    public int[] getRodadas() {
        return rodadas;
    }

    /**
     * Returns the hand winner, or -1 while undecided; at least two rounds must be played. {0,1,-1}
     * gives -1 and {0,1,1} gives 1. {0,5,-1} gives 0, {5,0,-1} gives 0 and {5,5,-1} gives -1.
     */
    public int testaVencedorRodada(int quemLevou[]) {
        int[] p = {0, 0};
        if (quemLevou[1] == -1) {
            return -1;
        } else {
            if (quemLevou[0] != 5) {
                p[quemLevou[0]]++;
                if (quemLevou[1] != 5 && quemLevou[1] != quemLevou[0]) {
                    p[quemLevou[1]]++;
                    if (quemLevou[2] != -1) {
                        p[quemLevou[2]]++;
                    }

                    //Retorna o vencedor
                    if (p[0] > p[1]) {
                        return 0;
                    } else if (p[1] > p[0]) {
                        return 1;
                    } else {
                        return -1; //deu empate
                    }
                } else {
                    return quemLevou[0];
                }
            } else {
                if (quemLevou[1] != 5) {
                    return quemLevou[1];
                } else {
                    if (quemLevou[2] != -1) {
                        return quemLevou[2];
                    } else {
                        return -1; //deu empate
                    }
                }
            }
        }
    }

    /**
     * Counts down from 2 to the last played round and returns 0 when none is played; {1,5,-1}
     * gives 1.
     */
    public int qualRodada(int[] quemLevou) {
        int i = 2;
        while (i > 0) {
            if (quemLevou[i] > -1) {
                break;
            } else {
                i--;
            }
        }
        return i;
    }

    /**
     * Shuffles and takes seven cards. Cards 0 to 2 go to the human, 3 to 5 to the computer, and
     * the seventh becomes coringa.
     */
    public void distribuiMao() {
        pai.embaralhar();
        jogadores.get(0).limparCartas();
        jogadores.get(1).limparCartas();

        ArrayList<String> cartas = pai.pegaCarta(7);

        for (int i = 0; i < 6; i++) {
            if (i < 3) {
                jogadores.get(0).addCartas(cartas.get(i));
            } else {
                jogadores.get(1).addCartas(cartas.get(i));
            }
        }
        coringa = cartas.get(6);

    }

    /**
     * Ranks the suit char at index 1: 'o' 0, 'e' 1, 'c' 2, any other 3. calculaRodada uses it to
     * break a third-round tie after two tied rounds.
     */
    public int valorDoNipe(String cartaP) {
        if (cartaP.charAt(1) == 'o') {
            return 0; //mais fraco
        } else if (cartaP.charAt(1) == 'e') {
            return 1;
        } else if (cartaP.charAt(1) == 'c') {
            return 2;
        } else {
            return 3; //mais forte
        }
    }

    /**
     * A card is a rank char followed by a suit char. Manilhas score 11 to 14 by suit o, e, c, p,
     * and other ranks score 1 to 10 from 4 up to 3. '0' and unknown chars score 0. With a coringa
     * of rank '7' the manilha is 'd', so "dc" scores 13 and "3o" scores 10.
     */
    public int valorDaCarta(String cartaP) {
        int C1 = 0;
        char corV = coringa.charAt(0);
        // The manilha is the rank after the turned card in the order 4 5 6 7 d j q 1 2 3, and 3
        // wraps to 4; the remaining ranks take the next char code, e.g. '4' gives '5'.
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

        if (cartaP.charAt(0) == corV) { //Caso a carta seja manilha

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

        } else { //Cartas normais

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

    /**
     * A nonzero value releases the wait in pedirCartaServer.
     */
    public void setaJogadorAcao(int acao) {
        this.jogadorAcao = acao;
    }

    public void setaCartaAcao(String carta) {
        this.cartaAcao = carta;
    }

    /**
     * Works like qualRodada but reports 1 when only round 1 is played. {-1,-1,-1} gives 0,
     * {0,-1,-1} gives 1 and {0,1,0} gives 2.
     */
    public int condEsconder(int[] quemLevou) {
        int i = 2;
        while (i > 0) {
            if (quemLevou[i] > -1) {
                break;
            } else {
                i--;
            }
        }
        if (i == 0 && quemLevou[i] != -1) {
            i = 1;
        }
        return i;
    }

    public int getPontoPartida() {
        return this.pontoPartida;
    }

    public void setOnTruco(boolean a) {
        this.onTruco = a;
    }

    public boolean getOnTruco() {
        return this.onTruco;
    }

}
