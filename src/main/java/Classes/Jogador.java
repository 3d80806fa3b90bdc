/*
 * Contract for a player: a name, a score that can be set or increased, and a list of card strings
 * that can be added to or cleared.
 */
package Classes;

import java.util.ArrayList;

public interface Jogador {
    //<editor-fold defaultstate="collapsed" desc="GETS e SETTERS">
    public ArrayList<String> getCartas();

    public void addCartas(String carta);
    
    public String getNome();
    
    public void setNome(String nome);
    
    public void setPontuacao(int pontuacao);

    public void incPontuacao(int pontuacao);

    public int getPontuacao();
    
    public void limparCartas();
   //</editor-fold>
}
