package Interface;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;

/**
 * Ajuda dos testes de interface: procura componentes e janelas e age sobre eles na thread do
 * Swing, esperando por estados da tela, nunca por tempo fixo.
 */
public final class Telas {

    public static final long LIMITE_MS = 60_000;

    private Telas() {
    }

    public static <T> T noEDT(Callable<T> c) throws Exception {
        FutureTask<T> t = new FutureTask<>(c);
        EventQueue.invokeAndWait(t);
        return t.get();
    }

    public static void noEDT(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }

    public static <T extends Component> List<T> todos(Container raiz, Class<T> tipo) {
        List<T> achados = new ArrayList<>();
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) {
                achados.add(tipo.cast(c));
            }
            if (c instanceof Container) {
                achados.addAll(todos((Container) c, tipo));
            }
        }
        return achados;
    }

    public static <T extends Component> T um(Container raiz, Class<T> tipo) {
        return todos(raiz, tipo).get(0);
    }

    /** Todo o texto de rótulos, campos e botões de uma janela. */
    public static String texto(Container raiz) {
        StringBuilder sb = new StringBuilder();
        for (Component c : todos(raiz, Component.class)) {
            if (c instanceof JLabel) {
                sb.append(((JLabel) c).getText()).append('\n');
            } else if (c instanceof JTextComponent) {
                sb.append(((JTextComponent) c).getText()).append('\n');
            } else if (c instanceof AbstractButton) {
                sb.append(((AbstractButton) c).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    public static List<JDialog> dialogosVisiveis() throws Exception {
        return noEDT(() -> {
            List<JDialog> d = new ArrayList<>();
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    d.add((JDialog) w);
                }
            }
            return d;
        });
    }

    /** Espera até que a condição valha, verificando o estado a cada volta. */
    public static void espera(String oque, Callable<Boolean> condicao) throws Exception {
        long fim = System.currentTimeMillis() + LIMITE_MS;
        while (!condicao.call()) {
            if (System.currentTimeMillis() > fim) {
                throw new AssertionError("Tempo esgotado esperando: " + oque);
            }
            Thread.sleep(20);
        }
    }

    public static JDialog esperaDialogo(Predicate<String> texto) throws Exception {
        JDialog[] achado = new JDialog[1];
        espera("diálogo", () -> {
            for (JDialog d : dialogosVisiveis()) {
                if (texto.test(noEDT(() -> texto(d)))) {
                    achado[0] = d;
                    return true;
                }
            }
            return false;
        });
        return achado[0];
    }

    /** Clica no item de rótulo dado do menu de índice dado; chamado na thread do Swing. */
    public static void clicaMenu(JFrame f, int menu, String item) {
        for (JMenuItem i : todos(f.getJMenuBar().getMenu(menu).getPopupMenu(), JMenuItem.class)) {
            if (i.getText().equals(item)) {
                i.doClick();
            }
        }
    }

    /** Uma thread viva do tipo dado que satisfaz a condição, ou null. */
    public static <T extends Thread> T thread(Class<T> tipo, Predicate<T> condicao) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (tipo.isInstance(t) && t.isAlive() && condicao.test(tipo.cast(t))) {
                return tipo.cast(t);
            }
        }
        return null;
    }

    /** Clica no botão de rótulo dado; chamado na thread do Swing. */
    public static void clica(Container raiz, String rotulo) {
        for (AbstractButton b : todos(raiz, AbstractButton.class)) {
            if (rotulo.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("Botão não achado: " + rotulo);
    }
}
