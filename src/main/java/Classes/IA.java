package Classes;

/**
 * Classe abstrata para jogadores controlados pelo computador.
 */
public abstract class IA {


    /**
     * Escolhe a carta a ser jogada.
     */
    public abstract String getJogada(Processo proc);

    /**
     * Answer to a truco call.
     */
    public abstract int getTrucoResp();
}
