/*
 * Exercises the game against the computer through a real JFPrincipal window. Two tests open it
 * from the Jogo menu, fill jFPedirDados and play through Controle, reading alerts and scores while
 * a JogoContraIA thread runs the game. Three others build a JogoContraIA without starting its
 * thread over a fixed deck and call its scoring and choice methods directly.
 */
package Classes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Interface.Controle;
import Interface.JFPrincipal;
import Interface.Telas;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class JogoContraIATest {

    /** Uma janela aberta; com cartas dadas, o baralho fica arrumado: pegaCarta devolve essas cartas. */
    static JFPrincipal janela(String... baralho) throws Exception {
        return Telas.noEDT(() -> {
            // Each call returns a new list holding every given card whatever qnt is. In the decks
            // below, the first three cards go to the player, the next three to the computer and
            // the seventh is the virada.
            JFPrincipal j = baralho.length == 0 ? new JFPrincipal() : new JFPrincipal() {
                @Override
                public ArrayList<String> pegaCarta(int qnt) {
                    return new ArrayList<>(List.of(baralho));
                }
            };
            j.setVisible(true);
            return j;
        });
    }

    /** Jogo → "Novo Jogo contra I.A.", preenchendo jFPedirDados como o usuário. */
    static JogoContraIA novoJogo(JFPrincipal f, String nick1, String nick2, String dificuldade) throws Exception {
        // The click is posted with invokeLater so this thread stays free to find and fill the
        // dialog; if the dialog is modal, a direct call would not return until it closed.
        EventQueue.invokeLater(() -> Telas.clicaMenu(f, 0, "Novo Jogo contra I.A."));
        JDialog d = Telas.esperaDialogo(t -> t.contains("Nome do computador:"));
        Telas.noEDT(() -> {
            // Fields are taken by position: the first is the player's name and the second the
            // computer's, in the order jFPedirDados adds them.
            List<JTextField> campos = Telas.todos(d.getContentPane(), JTextField.class);
            campos.get(0).setText(nick1);
            campos.get(1).setText(nick2);
            Telas.um(d.getContentPane(), JComboBox.class).setSelectedItem(dificuldade);
            Telas.clica(d.getContentPane(), "Iniciar");
        });
        JogoContraIA[] jogo = new JogoContraIA[1];
        // The one-slot array lets the lambda hand the thread out, and matching pai to this window
        // skips game threads left behind by other windows.
        Telas.espera("thread do jogo", () -> (jogo[0] = Telas.thread(JogoContraIA.class, t -> t.pai == f)) != null);
        return jogo[0];
    }

    @Test
    void jogoContraIAJogaUmaMaoAtePlacarEVaiAteOFimDoJogo() throws Exception {
        JFPrincipal f = janela();
        Controle c = new Controle(f);
        JogoContraIA jogo = novoJogo(f, "Ana", "Robo", "Fácil");
        assertEquals("Jogo iniciado!", c.alerta());

        c.esperaVez();
        assertTrue(c.duploClique(465, 250), "coringa em (430, 200)");
        assertTrue(c.alerta().startsWith("Você não pode enviar o coringa!"));
        // With no truco the hand is worth 1, so exactly one side has a point and the winner named
        // in the alert is the one holding it.
        String fim = c.jogarAte("venceu a partida!");
        c.esperaVez();
        int ana = c.pontos("Ana");
        assertEquals(1, ana + c.pontos("Robo"));
        assertEquals((ana == 1 ? "Ana" : "Robo") + " venceu a partida!", fim);

        // Largar Mão depois de uma carta jogada: a mão vai para o computador.
        c.esperaVez();
        c.aperta("Largar Mão");
        assertEquals("Robo venceu a partida!", c.alerta());
        c.esperaVez();
        // Worked case: if the player took the first hand, the computer had 0 and now has 1 = 2 -
        // 1; otherwise it had 1 and now has 2 = 2 - 0.
        assertEquals(2 - ana, c.pontos("Robo"));

        // Sim restarts with the score back at 0 to 0; Não then ends the game, and its thread must
        // finish within the limit.
        c.terminar("Sim");
        c.esperaVez();
        assertEquals(0, c.pontos("Ana") + c.pontos("Robo"));
        c.terminar("Não");
        jogo.join(Telas.LIMITE_MS);
        assertTrue(!jogo.isAlive());
        Telas.noEDT(f::dispose);
    }

    @Test
    void esconderSoDaSegundaRodadaETrucoAceitoSobeAMaoERecusadoDaAMaoAQuemPediu() throws Exception {
        JFPrincipal f = janela();
        Controle c = new Controle(f);
        novoJogo(f, "Ana", "Robo", "Médio");
        assertEquals("Jogo iniciado!", c.alerta());

        c.esperaVez();
        c.aperta("Esconder");
        // Esconder is refused in the first round and accepted once a round has been decided, as
        // condEsconder also shows below.
        assertEquals("Você não pode esconder na primeira rodada!", c.alerta());
        c.jogarAte("rodada");
        c.esperaVez();
        c.aperta("Esconder");
        assertEquals("Escolha uma carta para esconder!", c.alerta());
        // A carta escondida vale 0 e perde para qualquer carta do computador.
        assertEquals("Robo venceu a rodada!", c.jogarAte("rodada"));
        c.jogarAte("venceu a partida!");

        // The test cannot choose the computer's answer to a truco, so it keeps playing hands until
        // it has seen both a refusal and an acceptance.
        boolean aceito = false, recusado = false;
        while (!(aceito && recusado)) {
            c.esperaVez();
            int ana = c.pontos("Ana"), robo = c.pontos("Robo");
            c.aperta("Trucar");
            assertEquals("Aguarde a resposta do jogador adversário!", c.alerta());
            String resposta = c.alerta();
            if (resposta.equals("Truco recusado.")) {
                recusado = true;
                assertEquals("Ana venceu a partida!", c.alerta());
                // A refused truco gives the hand, worth 1, to the side that called it, capped at
                // 12; for example 11 plus 1 reaches the cap.
                Telas.espera("placar", () -> c.pontos("Ana") == Math.min(12, ana + 1));
            } else {
                aceito = true;
                assertEquals("Truco aceito. Escolha uma carta.", resposta);
                Telas.espera("mão valendo 3", () -> f.getPontoPartida() == 3);
                c.aperta("Trucar");
                assertEquals("Você já pediu truco!", c.alerta());
                c.aperta("Largar Mão");
                assertEquals("Robo venceu a partida!", c.alerta());
                // After the acceptance the hand is worth 3, and Largar Mão gives those 3 points to
                // the computer, again capped at 12.
                Telas.espera("placar", () -> c.pontos("Robo") == Math.min(12, robo + 3));
            }
            // Reaching 12 ends the game; answering Sim to the restart question lets the loop
            // continue with a fresh score.
            if (c.pontos("Ana") == 12 || c.pontos("Robo") == 12) {
                assertTrue(c.alerta().startsWith("Fim de jogo!"));
                c.escolher("Reiniciar jogo?", "Sim");
            }
        }
        c.terminar("Não");
        Telas.noEDT(f::dispose);
    }

    /** Jogo sem thread sobre um baralho arrumado. */
    static JogoContraIA jogo(int dif, String... cartas) throws Exception {
        JFPrincipal f = janela(cartas);
        JogoContraIA j = new JogoContraIA(f, "Ana", "Robo", dif);
        j.distribuiMao();
        f.exibirMao(f.pegaCarta(3), j.getCoringa());
        return j;
    }

    @Test
    void valorDaCartaPoeAManilhaDepoisDaViradaComONaipeDecidindo() throws Exception {
        // With virada 7c the next rank, d, is the manilha, and its suffixes o, e, c, p score 11 to
        // 14. Every other rank scores its position in "4567djq123" plus one, for example 4p = 1
        // and 3p = 10, and "0o" scores 0.
        JogoContraIA sete = jogo(0, "4o", "5o", "6o", "7o", "1o", "2o", "7c");
        assertEquals(11, sete.valorDaCarta("do"));
        assertEquals(12, sete.valorDaCarta("de"));
        assertEquals(13, sete.valorDaCarta("dc"));
        assertEquals(14, sete.valorDaCarta("dp"));
        String ordem = "4567djq123";
        for (int i = 0; i < ordem.length(); i++) {
            if (ordem.charAt(i) != 'd') {
                assertEquals(i + 1, sete.valorDaCarta(ordem.charAt(i) + "p"));
            }
        }
        assertEquals(0, sete.valorDaCarta("0o"));

        // With virada 4c the manilha moves to 5, so 5p scores 14 and dp falls back to its plain
        // value of 5.
        JogoContraIA quatro = jogo(0, "4o", "5o", "6o", "7o", "1o", "2o", "4c");
        assertEquals(14, quatro.valorDaCarta("5p"));
        assertEquals(5, quatro.valorDaCarta("dp"));

        // Depois de d, j e q vêm j, q e 1.
        String[][] viradaEManilha = {{"dc", "jp"}, {"jc", "qp"}, {"qc", "1p"}};
        for (String[] v : viradaEManilha) {
            assertEquals(14, jogo(0, "4o", "5o", "6o", "7o", "1o", "2o", v[0]).valorDaCarta(v[1]), v[0]);
        }
    }

    @Test
    void rodadasEmpatadasEVencedorDaMao() throws Exception {
        JogoContraIA j = jogo(0, "4o", "5o", "6o", "7o", "1o", "2o", "7c");
        int[] r = {-1, -1, -1};
        assertArrayEquals(new int[]{5, -1, -1}, j.calculaRodada("3o", "3p", r));
        assertEquals(-1, j.testaVencedorRodada(r));
        assertArrayEquals(new int[]{5, 5, -1}, j.calculaRodada("2o", "2c", r));
        assertEquals(-1, j.testaVencedorRodada(r));
        // Três empates: o naipe decide (p > o).
        assertArrayEquals(new int[]{5, 5, 1}, j.calculaRodada("1o", "1p", r));
        assertEquals(1, j.testaVencedorRodada(r));

        // Empate depois de uma rodada ganha fica com quem a ganhou.
        assertArrayEquals(new int[]{1, 1, -1}, j.calculaRodada("3o", "3p", new int[]{1, -1, -1}));
        // A tie plus a win gives the hand to the winner, 0 here, in either order; one win each
        // with the third round unplayed stays -1 until the third round decides.
        assertEquals(0, j.testaVencedorRodada(new int[]{5, 0, -1}));
        assertEquals(0, j.testaVencedorRodada(new int[]{0, 5, -1}));
        assertEquals(-1, j.testaVencedorRodada(new int[]{0, 1, -1}));
        assertEquals(1, j.testaVencedorRodada(new int[]{0, 1, 1}));

        assertEquals(0, j.condEsconder(new int[]{-1, -1, -1}));
        assertEquals(1, j.condEsconder(new int[]{0, -1, -1}));
        assertEquals(1, j.condEsconder(new int[]{0, 1, -1}));
    }

    @Test
    void facilJogaAPrimeiraCartaEMedioAMaisForte() throws Exception {
        // O computador recebe 3o, dp (manilha com a virada 7c) e 4c.
        String[] baralho = {"4o", "5o", "6o", "3o", "dp", "4c", "7c"};
        // Fácil returns the first card of the computer's hand, 3o; Médio returns the manilha dp,
        // which scores 14 against 10 for 3o and 1 for 4c.
        assertEquals("3o", jogo(0, baralho).pedirCartaIA());
        assertEquals("dp", jogo(1, baralho).pedirCartaIA());
    }
}
