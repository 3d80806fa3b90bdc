/*
 * Plain holder for a human player's name, score and hand, with no move logic of its own; cards are
 * added one at a time and cleared together.
 */
package Classes;

import java.util.ArrayList;

public class JogadorHumano implements Jogador{
    private String nome;
    private ArrayList<String> cartas;
    private int pontuacao;

    public JogadorHumano(String nome) {
        this.nome = nome;
        this.cartas = new ArrayList<String>();
        this.pontuacao = 0;
    }

    //<editor-fold defaultstate="collapsed" desc="GETS e SETTERS">
    @Override
    public ArrayList<String> getCartas() {
        // Returns the live list rather than a copy, so callers that add or remove through it
        // change this player's hand.
        return cartas;
    }
    
    @Override
    public void limparCartas(){
        this.cartas.clear();
    }
    
    @Override
    public void addCartas(String carta) {
        this.cartas.add(carta);
    }

   @Override
    public String getNome() {
        return nome;
    }
    
    @Override
    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public int getPontuacao() {
        return pontuacao;
    }

    @Override 
    public void incPontuacao(int pontuacao) {
        // Adds a delta to the score, so 9 plus 3 gives 12, whereas setPontuacao replaces the
        // score.
        this.pontuacao += pontuacao;
    }

    @Override
    public void setPontuacao(int pontuacao) {
        this.pontuacao = pontuacao;
    }
    //</editor-fold>

   
}
