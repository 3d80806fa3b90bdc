/*
 * Computer opponent that always plays the first card left in its hand and answers truco at random.
 * It keeps its own name, hand and score. A game deals with addCartas, takes a card with getJogada
 * and updates the score with incPontuacao or setPontuacao.
 */
package Classes;

import java.util.ArrayList;

public class JogadorIAFacil extends IA implements Jogador {

    private String nome;
    private ArrayList<String> cartas;
    private int pontuacao;

    public JogadorIAFacil(String nome) {
        this.nome = nome;
        this.cartas = new ArrayList<>();
        pontuacao = 0;
    }

    public String getJogada(Processo proc) {
        return retorno(cartas.get(0));
    }

    /**
     * The card is taken out of the hand before it is returned. remove drops the first entry equal
     * to c.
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

        // Math.random is below 1, so twice it is below 2 and the cast yields 0 or 1.
        return (int) (2 * Math.random());
    }
}
