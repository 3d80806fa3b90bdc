/*
 * Computer-controlled player that holds its hand as card strings and, when asked for a move,
 * scores each card through the Processo and plays the highest-scoring one. The card it plays is
 * removed from the hand. Its answer to a truco is random.
 */
package Classes;

import java.util.ArrayList;

public class JogadorIAFacil extends IA implements Jogador{
    private String nome;
    private ArrayList<String> cartas;
    private int pontuacao;
    
   //<editor-fold defaultstate="collapsed" desc="GETS e SETTERS">
    public JogadorIAFacil(String nome) {
        this.nome = nome;
        this.cartas = new ArrayList<String>();
        this.pontuacao = 0;
    }
    //estrategia do nivel facil, escolher a melhor carta sempre.  
    @Override
    public String getJogada(Processo proc) {
        int ind = this.cartas.size();
        // Room for three scores; the branches below read only the first ind slots, and unused
        // slots stay 0.
        int[] valores = new int[]{0,0,0};
        for (int i=0;i<ind;i++){
            // The cast requires the Processo to be a JogoContraIA; any other implementation throws
            // ClassCastException.
            valores[i]=((JogoContraIA)proc).valorDaCarta(this.cartas.get(i));
        }
        
        // Comparisons are strict, so ties go to the later card. With scores 5, 5, 3 the first card
        // does not beat the second, the second beats the third, and the second card is played.
        if(ind==1)  return retorno(cartas.get(0));
        else if (ind==2)   return (valores[0]>valores[1]) ? retorno(cartas.get(0)) : retorno(cartas.get(1));
        else return (valores[0]>valores[1] && valores[0]>valores[2]) ? retorno(cartas.get(0)) : ((valores[1]> valores[2]) ? retorno(cartas.get(1)) : retorno(cartas.get(2)));
        
        
    }
    
    public String retorno(String c){
        // Removes the first equal string from the hand, so a card that has been played cannot be
        // chosen again.
        this.cartas.remove(c);
        return c;
    }

    @Override
    public ArrayList<String> getCartas() {
        return cartas;
    }

    @Override
    public void limparCartas() {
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
        this.nome=nome;
    }

    @Override
    public int getPontuacao() {
        return pontuacao;
    }

    @Override
    public void incPontuacao(int pontuacao) {
        this.pontuacao += pontuacao;
    }

    @Override
    public void setPontuacao(int pontuacao) {
        this.pontuacao = pontuacao;
    }
    
    /**
     * Resposta aleatória ao truco.
     * @return 0 ou 1
     */
    @Override
    public int getTrucoResp(){
        // Math.random() is in [0,1), so doubling it and truncating gives 0 or 1 with about equal
        // odds.
        return (int)(2* Math.random());
    }

  
    
    
    //</editor-fold>
}
