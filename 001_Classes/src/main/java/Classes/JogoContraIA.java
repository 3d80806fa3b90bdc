/*
 * Runs a two-player card game between a human and an AI on its own thread, using the window held
 * in pai for all display and input. run starts games through iniciarJogo, which repeats
 * iniciaPartida hands until a score reaches 12. Each hand deals cards and then plays up to three
 * rounds; calculaRodada records each round's winner in a three-cell array, and testaVencedorRodada
 * decides the hand from it. The human's move comes from outside: setaCartaAcao and setaJogadorAcao
 * fill fields that pedirCartaServer polls, while the AI is asked directly. The wild card, round
 * array, stake and truco flag are exposed through Processo so other code can read them during a
 * hand.
 */
package Classes;

import Interface.JFPrincipal;

import java.io.IOException;
import java.util.ArrayList;

public class JogoContraIA extends Thread implements Processo {

    JFPrincipal pai;
    private String coringa;
    private ArrayList<Jogador> jogadores;
    /**
     * Second condition of the game loop in iniciarJogo; hands keep being played only while it is
     * true.
     */
    private boolean ftermina;
    /**
     * jogadorQCaiPrimeiro leads the first round of a hand and alternates after every hand;
     * jogadorRodada leads the current round; jogadorAcao is the pending human action code read by
     * pedirCartaServer, where 0 means no action yet. Volatile because the interface thread
     * writes jogadorAcao while pedirCartaServer spins on it.
     */
    private volatile int jogadorQCaiPrimeiro, jogadorAcao, jogadorRodada;
    /**
     * Card the human chose; pedirCartaServer reads it when the action code is 1, so it has to be
     * set before that code.
     */
    private volatile String cartaAcao;
    /**
     * Refers to the same array as the hand's quemLevou, because calculaRodada writes into that
     * array and returns it, so getRodadas sees results as they are written.
     */
    private int[] rodadas;
    /**
     * Points the current hand is worth; iniciaPartida resets it to 1 and incPontoPartida raises
     * it.
     */
    private int pontoPartida;
    private boolean onTruco;

    /**
     * Player 0 is the human and player 1 the AI; every index-based lookup in this class depends on
     * that order.
     */
    public JogoContraIA(JFPrincipal pai, String nome1, String nome2) {
        this.pai = pai;
        this.jogadores = new ArrayList<Jogador>();
        this.jogadores.add(new JogadorHumano(nome1));
        this.jogadores.add(new JogadorIAFacil(nome2));
        this.ftermina = true;
        this.jogadorAcao = 0;
        this.onTruco = false;
    }

    /**
     * Registers this game with the window and shows the score, then plays one game; new games
     * follow for as long as trucoResposta returns 0 to the restart question.
     */
    @Override
    public void run() {
        pai.setaProcesso(this);
        pai.setPlacar(this.jogadores.get(0).getPontuacao(), this.jogadores.get(1).getNome(), this.jogadores.get(1).getPontuacao());
        pai.setMaoDeOnze(false);
        pai.alerta("Jogo iniciado!");
        iniciarJogo();
        int esc;
        do {
            esc = pai.trucoResposta("Reiniciar jogo?");
            if (esc == 0) {
                iniciarJogo();
            }
        } while (esc == 0);

    }

    @Override
    public void enviar(int codigo, String cont) {
    }

    @Override
    public void enviarChat(int codigo, String cont) throws Exception {
    }

    @Override
    public Mensagem receber() throws IOException, ClassNotFoundException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Picks the first leader at random, zeroes both scores and plays hands until testaVitoria
     * reports a score of 12 or more or ftermina is false; when the scores are equal, player 1 is
     * named the winner.
     */
    public void iniciarJogo() {
        jogadorQCaiPrimeiro = sorteiaJogadorQCai();
        jogadores.get(0).setPontuacao(0);
        jogadores.get(1).setPontuacao(0);
        pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
        do {
            iniciaPartida();

        } while (testaVitoria() && ftermina);
        String ms = "Fim de jogo! ";
        if (jogadores.get(0).getPontuacao() > jogadores.get(1).getPontuacao()) {
            ms += jogadores.get(0).getNome() + " Venceu o Jogo!";
        } else {
            ms += jogadores.get(1).getNome() + " Venceu o Jogo!";
        }
        pai.alerta(ms);
    }

    /**
     * Deals, then plays rounds with the current leader moving first until the hand is decided or
     * someone concedes. Awards pontoPartida to the winner and gives the first lead of the next
     * hand to the other player.
     */
    public void iniciaPartida() {
        // Only column 0 is written, and each round overwrites it with the new pair of cards.
        String cartas[][] = {{"", "", ""}, {"", "", ""}};//usado para verificar qual a carta de cada jogador
        pontoPartida = 1;
        // Index of the player who answered "l", or -1 while nobody has; the other player then
        // takes the points.
        int fEsconder = -1;
        // One cell per round: -1 means not played, 0 or 1 names the winner, and 5 marks a tie.
        int quemLevou[] = {-1, -1, -1};
        onTruco = false;
        if (jogadores.get(0).getPontuacao() == jogadores.get(1).getPontuacao()) {
            if (jogadores.get(0).getPontuacao() == 11) {
                pai.setMaoDeOnze(true);
            }
        }
        distribuiMao();
        pai.exibirMao(jogadores.get(0).getCartas(), coringa);
        jogadorRodada = jogadorQCaiPrimeiro;
        do {
            rodadas = quemLevou;
            if (jogadorRodada == 0) {
                // The special answers end the hand at once: "l" concedes it, and "Tr" fills all
                // three cells with the caller's index, so testaVencedorRodada later gives that
                // player the hand, for example {0,0,0} gives 0.
                cartas[0][0] = pedirCartaServer();//usuario
                if (cartas[0][0].equals("l")) {
                    fEsconder = 0;
                    break;
                } else if (cartas[0][0].equals("Tr")) {
                    quemLevou[0] = 0;
                    quemLevou[1] = 0;
                    quemLevou[2] = 0;
                    break;
                }

                cartas[1][0] = pedirCartaIA();//ia joga como se fosse outro cliente do servidor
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
                // On a tie informaJogador returns 5 and the same player leads again; otherwise the
                // round winner leads the next round.
                int a = informaJogador(quemLevou);
                if (a != 5) {
                    jogadorRodada = a;
                }
            } else {
                cartas[1][0] = pedirCartaIA();//ia joga como se fosse outro cliente do servidor
                if (cartas[1][0].equals("l")) {
                    fEsconder = 1;
                    break;
                } else if (cartas[1][0].equals("Tr")) {
                    quemLevou[0] = 1;
                    quemLevou[1] = 1;
                    quemLevou[2] = 1;
                    break;
                }
                cartas[0][0] = pedirCartaServer();//usuario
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
            pai.limpaCartasJogadas();
        } while (testaVencedorRodada(quemLevou) == -1 && fEsconder < 0);
        if (fEsconder > -1) {
            if (fEsconder == 0) {
                jogadores.get(1).incPontuacao(pontoPartida);
                pai.alerta(jogadores.get(1).getNome() + " venceu a partida!");
                pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
            } else {
                jogadores.get(0).incPontuacao(pontoPartida);
                pai.alerta(jogadores.get(0).getNome() + " venceu a partida!");
                pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
            }
            pai.limpaCartasJogadas();
        } else {
            // The loop ended on a decided hand or on "Tr", so this call returns 0 or 1 and never
            // -1.
            int a = testaVencedorRodada(quemLevou);
            jogadores.get(a).incPontuacao(pontoPartida);
            pai.alerta(jogadores.get(a).getNome() + " venceu a partida!");
            pai.setPlacar(jogadores.get(0).getPontuacao(), jogadores.get(1).getNome(), jogadores.get(1).getPontuacao());
            pai.limpaCartasJogadas();
        }
        if (jogadorQCaiPrimeiro == 0) {
            jogadorQCaiPrimeiro = 1;
        } else if (jogadorQCaiPrimeiro == 1) {
            jogadorQCaiPrimeiro = 0;
        }
    }

    @Override
    public void incPontoPartida(int valor) {
        this.pontoPartida += valor;
    }

    /**
     * Math.random() lies in [0,1), so doubling it and truncating gives 0 or 1 with equal chance.
     */
    public int sorteiaJogadorQCai() {
        return (int) (Math.random() * 2);
    }

    /**
     * True means neither score has reached 12 yet, so the game goes on.
     */
    public boolean testaVitoria() {
        if (jogadores.get(0).getPontuacao() < 12 && jogadores.get(1).getPontuacao() < 12) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Busy-waits until setaJogadorAcao stores a nonzero code, then maps it. Code 1 plays
     * cartaAcao, 2 plays the face-down "0o" that valorDaCarta scores 0, 3 gives up with "l", and 4
     * answers "Tr"; any other code yields an empty string.
     */
    public String pedirCartaServer() {
        pai.solicitaCarta();
        while (this.jogadorAcao == 0) {
        }
        switch (this.jogadorAcao) {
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
     * Player 1 has to be an IA; this game is passed in so the AI can read hand state. The card is
     * then shown, and one card is removed from the opponent's displayed hand.
     */
    public String pedirCartaIA() {
        String ca = ((IA) jogadores.get(1)).getJogada(this);
        pai.exibirCartaJogada(ca);
        pai.limparUmaCartaAdver();
        return ca;
    }

    /**
     * Announces the latest round, as found by qualRodada, and returns its winner, or 5 for a tie.
     */
    public int informaJogador(int quemLevou[]) {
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
     * Writes the result of the current pair into the first -1 cell and returns the same array. A
     * tie in round two or three goes to the first earlier round that was not tied; if both earlier
     * rounds tied, valorDoNipe settles the third. Example: {1,-1,-1} with equal cards gives
     * {1,1,-1}, and {5,-1,-1} gives {5,5,-1}.
     */
    public int[] calculaRodada(String cartaP1, String cartaP2, int quemLevou[]) {
        int p1 = valorDaCarta(cartaP1),
                p2 = valorDaCarta(cartaP2);
        if (quemLevou[0] == -1) {
            if (p1 > p2) {
                quemLevou[0] = 0;
            } else if (p2 > p1) {
                quemLevou[0] = 1;
            } else if (p1 == p2) {
                quemLevou[0] = 5;
            }
        } else if (quemLevou[1] == -1) {
            if (p1 > p2) {
                quemLevou[1] = 0;
            } else if (p2 > p1) {
                quemLevou[1] = 1;
            } else if (p1 == p2) {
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
                quemLevou[2] = 0;
            } else if (p2 > p1) {
                quemLevou[2] = 1;
            } else if (p1 == p2) {
                if (quemLevou[0] != 5) {
                    if (quemLevou[0] == 0) {
                        quemLevou[2] = 0;
                    } else {
                        quemLevou[2] = 1;
                    }
                } else if (quemLevou[1] != 5) {
                    if (quemLevou[1] == 0) {
                        quemLevou[2] = 0;
                    } else {
                        quemLevou[2] = 1;
                    }
                } else if (valorDoNipe(cartaP1) > valorDoNipe(cartaP2)) {
                    quemLevou[2] = 0;
                } else {
                    quemLevou[2] = 1;
                }
            }
        }
        return quemLevou;
    }

    /**
     * Returns 0 or 1 for the hand winner, or -1 when another round is needed. A decided first
     * round wins when the second ties or agrees with it; split rounds go to the third. Examples:
     * {0,0,-1} gives 0, {0,1,-1} gives -1, {0,1,1} gives 1, {5,1,-1} gives 1, {5,5,-1} gives -1.
     */
    public int testaVencedorRodada(int quemLevou[]) {
        int[] p = {0, 0};
        if (quemLevou[1] == -1) {
            return -1;
        }
        if (quemLevou[0] != 5) {
            p[quemLevou[0]]++;
            if (quemLevou[1] == 5 || quemLevou[1] == quemLevou[0]) {
                return quemLevou[0];
            } else {
                p[quemLevou[1]]++;
                if (quemLevou[2] != -1) {
                    p[quemLevou[2]]++;
                }
                if (p[0] > p[1]) {
                    return 0;
                } else if (p[1] > p[0]) {
                    return 1;
                }
            }
        } else if (quemLevou[1] != 5) {
            return quemLevou[1];
        } else if (quemLevou[2] != -1) {
            return quemLevou[2];
        }
        return -1;
    }

    /**
     * Shuffles, empties both hands and draws seven cards: indexes 0 to 2 go to the human, 3 to 5
     * to the AI, and 6 becomes the coringa, so pegaCarta must supply at least seven.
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
        this.coringa = cartas.get(6);

    }//gera as cartas para os jogadores e coringa

    /**
     * Suit rank from the second character: o is 0, e is 1, c is 2 and anything else is 3; in this
     * class it only settles a tie in the third round after two tied rounds.
     */
    public int valorDoNipe(String cartaP) {
        if (cartaP.charAt(1) == 'o') {
            return 0;
        } else if (cartaP.charAt(1) == 'e') {
            return 1;
        } else if (cartaP.charAt(1) == 'c') {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Cards are two characters, rank then suit. The rank after the coringa's rank (d after 7) is
     * the strongest and scores 11 to 14 by suit order o, e, c, p. Other ranks score from 1 for 4
     * up to 10 for 3, and 0 for the face-down 0 or an unknown rank. Example: coringa "4o" makes
     * "5p" score 14, while "3o" scores 10.
     */
    public int valorDaCarta(String cartaP) {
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
    }//retorna valor da carta

    /**
     * Delegates to player 1, which has to be an IA.
     */
    public int getTrucoResp() {
        return ((IA) jogadores.get(1)).getTrucoResp();
    }

    /**
     * A nonzero code releases the wait in pedirCartaServer; when sending code 1, set cartaAcao
     * first.
     */
    @Override
    public void setaJogadorAcao(int acao) {
        this.jogadorAcao = acao;
    }

    @Override
    public void setaCartaAcao(String carta) {
        this.cartaAcao = carta;
    }

    @Override
    public String getCoringa() {
        return this.coringa;
    }

    /**
     * Returns the live round array of the current hand, not a copy; it is null until the first
     * hand starts.
     */
    @Override
    public int[] getRodadas() {
        return this.rodadas;
    }

    /**
     * Scans from round three down and stops at index 0 without checking it, so {-1,-1,-1} and
     * {0,-1,-1} both give 0, and {0,1,-1} gives 1.
     */
    @Override
    public int qualRodada(int quemLevou[]) {
        int i;
        for (i = 2; i > 0; i--) {
            if (quemLevou[i] > -1) {
                break;
            }
        }
        return i;
    }

    /**
     * Same scan as qualRodada, but a decided first round alone reports 1: {-1,-1,-1} gives 0,
     * {0,-1,-1} gives 1, {0,1,-1} gives 1 and {0,1,0} gives 2.
     */
    @Override
    public int condEsconder(int quemLevou[]) {
        int i;
        for (i = 2; i > 0; i--) {
            if (quemLevou[i] > -1) {
                break;
            }
        }
        if(i == 0 && quemLevou[i] != -1){
            return 1;
        }
        return i;
    }

    @Override
    public int getPontoPartida() {
        return this.pontoPartida;
    }

    @Override
    public void setOnTruco(boolean a) {
        this.onTruco = a;
    }

    @Override
    public boolean getOnTruco() {
        return this.onTruco;
    }
}
