/*
 * Computer opponent that always plays its strongest card, rating each card through the game's
 * valorDaCarta. Name, hand and score are kept through the same calls as the easy opponent. The
 * Processo passed to getJogada must be a JogoContraIA, since it is cast to one to score the cards.
 */
package Classes;

import java.util.ArrayList;

public class JogadorIAMedio extends IA implements Jogador {

    private String nome;
    private ArrayList<String> cartas;
    private int pontuacao;

    public JogadorIAMedio(String nome) {
        this.nome = nome;
        this.cartas = new ArrayList<>();
        pontuacao = 0;
    }

    /**
     * Expects one to three cards in the hand, and v gets one value per card. On equal values the
     * later card is chosen. Values {5,5,3} play the second card, and {7,3,7} play the third.
     */
    public String getJogada(Processo proc) {
        int ind = cartas.size();
        int[] v = {0, 0, 0};
        for (int i = 0; i < ind; i++) {
            v[i] = ((JogoContraIA) proc).valorDaCarta(cartas.get(i));
        }
        if (ind == 1) {
            return retorno(cartas.get(0));
        } else if (ind == 2) {
            if (v[0] > v[1]) {
                return retorno(cartas.get(0));
            } else {
                return retorno(cartas.get(1));
            }
        } else {
            if ((v[0] > v[1]) && (v[0] > v[2])) {
                return retorno(cartas.get(0));
            } else if (v[1] > v[2]) {
                return retorno(cartas.get(1));
            } else {
                return retorno(cartas.get(2));
            }
        }
    }

    /**
     * The chosen card leaves the hand before it goes to the table. remove drops the first entry
     * equal to c.
     */
    public String retorno(String c) {
        cartas.remove(c);
        return c;
    }

    @Override
    public ArrayList<String> getCartas() {
        return this.cartas;
    }

    @Override
    public void limparCartas() {
        cartas.clear();
    }

    @Override
    public void addCartas(String carta) {
        cartas.add(carta);
    }

    @Override
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public int getPontuacao() {
        return pontuacao;
    }

    @Override
    public void incPontuacao(int pontuacao) {
        this.pontuacao += pontuacao;
    }

    public void setPontuacao(int pontuacao) {
        this.pontuacao = pontuacao;
    }

    @Override
    public int getTrucoResp() {

        return (int) (2 * Math.random());
    }
}
