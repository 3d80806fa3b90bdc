/*
 * Shows the main window on the Swing thread and checks that its play buttons appear. It then opens
 * each help dialog in turn, checking the title and the text area, and disposes each dialog and
 * finally the window.
 */
package Interface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class JFPrincipalTest {

    @Test
    void janelaPrincipalAbreEOsMenusDeAjudaESobreMostramSeusTextos() throws Exception {
        JFPrincipal f = Telas.noEDT(() -> {
            JFPrincipal j = new JFPrincipal();
            j.setVisible(true);
            return j;
        });
        try {
            assertTrue(Telas.noEDT(() -> f.isShowing()));
            String tela = Telas.noEDT(() -> Telas.texto(f.getContentPane()));
            assertTrue(tela.contains("Trucar") && tela.contains("Largar Mão") && tela.contains("Esconder"), tela);

            String[][] esperados = {
                {"Características", "Chat"},
                {"Como jogar", "manilha"},
                {"Licença", "direitos reservados"},
                {"Sobre", "Paulo Andrade"}};
            for (String[] e : esperados) {
                Telas.noEDT(() -> {
                    // For "Sobre" the test sends a click straight to menu 2 itself; the other
                    // entries are items of menu 1, looked up by label.
                    if (e[0].equals("Sobre")) {
                        JMenu sobre = f.getJMenuBar().getMenu(2);
                        sobre.dispatchEvent(new MouseEvent(sobre, MouseEvent.MOUSE_CLICKED,
                                System.currentTimeMillis(), 0, 5, 5, 1, false));
                    } else {
                        Telas.clicaMenu(f, 1, e[0]);
                    }
                });
                // The dialog is found by its text, polling up to sixty seconds, because it may
                // appear only after the click has returned.
                JDialog d = Telas.esperaDialogo(t -> t.contains(e[1]));
                assertEquals(e[0], d.getTitle());
                assertTrue(Telas.noEDT(() -> Telas.um(d.getContentPane(), JTextArea.class).isShowing()));
                Telas.noEDT(d::dispose);
            }
        } finally {
            // This runs even when an assertion fails, so the frame never stays open.
            Telas.noEDT(f::dispose);
        }
    }
}
