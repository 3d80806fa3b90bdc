/*
 * Contract that JogoContraIA implements: it takes the player's action and card, sends and receives
 * Mensagem objects, and exposes hand state such as the wild card, round results, stake and truco
 * flag.
 */
package Classes;

import java.io.IOException;

public interface Processo {

    public void setaJogadorAcao(int acao);

    public void setaCartaAcao(String carta);

    public void enviar(int cod, String cont) throws Exception;

    public void enviarChat(int cod, String cont) throws Exception;

    public Mensagem receber() throws IOException, ClassNotFoundException;

    public String getCoringa();

    public int[] getRodadas();

    public int qualRodada(int quemLevou[]);

    public int condEsconder(int quemLevou[]);

    public int getPontoPartida();

    public boolean getOnTruco();

    public void setOnTruco(boolean truco);

    public void incPontoPartida(int a);
}
