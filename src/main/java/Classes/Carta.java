package Classes;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
 * Carta desenhada na Mesa: a imagem lida da pasta de cartas, o nome ("1o", "jp", ...), a posição
 * na mesa e se está virada para baixo, quando mostra o verso "fundoa.png".
 */
public class Carta {

    private Image frente;
    private Image verso;
    private boolean virada;
    private String nome;
    private int x, y;

    public Carta(String caminho, boolean virada, String nome) {
        this.frente = new ImageIcon(getClass().getResource("/resourcesCartas/" + caminho)).getImage();
        this.verso = new ImageIcon(getClass().getResource("/resourcesCartas/fundoa.png")).getImage();
        this.virada = virada;
        this.nome = nome;
    }

    public void mover(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getNome() {
        return nome;
    }

    public void virar() {
        virada = !virada;
    }

    public void desenhar(Graphics g, ImageObserver observer) {
        if (virada) {
            g.drawImage(verso, x, y, observer);
        } else {
            g.drawImage(frente, x, y, observer);
        }
    }

    /**
     * Diz se o ponto (mX, mY) da mesa cai sobre a carta.
     */
    public boolean clicouDentro(int mX, int mY) {
        return mX >= x && mX < x + frente.getWidth(null) && mY >= y && mY < y + frente.getHeight(null);
    }
}
