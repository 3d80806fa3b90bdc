/*
 * A Swing panel that acts as the card table: it draws three lists of cards (deck, cards in play,
 * opponent's cards) and reacts to the mouse. While the active flag is set, a press finds the
 * topmost deck card under the pointer and records it with the click offset. A double click also
 * stores that card's name as the focused card, which cartaSelecionada returns until limparFoco
 * clears it. Shuffling and flipping act only on the deck and then repaint.
 */
package Interface;

import Classes.Carta;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class Mesa extends JPanel {
    private JFPrincipal pai;
    private Random sementeAleatoria;
    private ArrayList<Carta> baralho;
    private ArrayList<Carta> cartasEmJogo;
    private ArrayList<Carta> cartasDoAdversario;
    /**
     * Last deck card hit by acharCartaClicada; a miss leaves the previous value in place.
     */
    private Carta cartaAMover;
    private boolean ativo;
    public volatile String cartaEmFoco;

    /**
     * Pointer offset inside the hit card; stays -1 until the first hit.
     */
    private int coordCartaAMoverX;
    private int coordCartaAMoverY;

    /**
     * The three lists are kept by reference, so changes the caller makes to them show on the next
     * paint.
     */
    public Mesa(JFPrincipal principal, ArrayList<Carta> baralho, boolean suaVez, ArrayList<Carta> cartasEmJogo, ArrayList<Carta> cartasDoAdversario) {
        this.initComponents();

        this.pai = principal;
        this.baralho = baralho;
        this.cartasEmJogo = cartasEmJogo;
        this.sementeAleatoria = new Random();
        this.cartaAMover = null;
        this.ativo = suaVez;
        this.cartaEmFoco = "";

        this.coordCartaAMoverX = -1;
        this.coordCartaAMoverY = -1;

        this.cartasDoAdversario = cartasDoAdversario;

    }

    /**
     * Gates the mouse handlers: while false, presses and clicks are ignored.
     */
    public void turn(boolean t) {
        this.ativo = t;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);

        // Cards are drawn in list order, and the deck comes before the other two lists, so later
        // cards overlap earlier ones.
        for (Carta c : this.baralho) {
            c.desenhar(g, this);
        }

        for (Carta c : this.cartasEmJogo) {
            c.desenhar(g, this);
        }

        for (Carta c : this.cartasDoAdversario) {
            c.desenhar(g, this);
        }



        g.dispose();
    }

    /**
     * The same Random instance, created in the constructor, is reused for every shuffle.
     */
    public void embaralhar() {
        Collections.shuffle(this.baralho, this.sementeAleatoria);
        this.repaint();
    }

    public void virarCartas() {
        for (Carta carta : this.baralho) {
            carta.virar();
        }

        this.repaint();
    }

    /**
     * Only the name is kept, not the card object.
     */
    public void selecionarCarta(Carta carta) {
        this.cartaEmFoco = carta.getNome();
    }

    public String cartaSelecionada() {
        return this.cartaEmFoco;
    }

    public void limparFoco() {

        this.cartaEmFoco = "";
    }

    private void initComponents() {

        this.setBackground(new Color(1, 100, 0));
        this.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }

            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }

            public void mouseClicked(MouseEvent evt) {
                formMouseClicked(evt);
            }
        });

        this.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                formMouseDragged(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 640, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 403, Short.MAX_VALUE)
        );
    }

    private void formMouseClicked(MouseEvent evt) {
        if (!this.ativo) {
            return;
        }

        // A double click runs the hit test again, because the press may have hit a different card
        // or missed.
        if (evt.getClickCount() > 1) {
            if (this.acharCartaClicada(evt.getX(), evt.getY())) {
                this.selecionarCarta(this.cartaAMover);
                this.repaint();
            }
        }
    }

    private void formMousePressed(MouseEvent evt) {
        if (!this.ativo) {
            return;
        }

        // The result is ignored here; a hit only records cartaAMover and its offset.
        this.acharCartaClicada(evt.getX(), evt.getY());
    }

    private void formMouseDragged(MouseEvent evt) {
    }

    private void formMouseReleased(MouseEvent evt) {
    }

    /**
     * Only the deck is searched. For example, a deck [A, B, C] becomes [C, B, A], so C, which is
     * drawn last and lies on top, is tested first.
     */
    private boolean acharCartaClicada(int mX, int mY) {
        // Search from the last card (drawn on top) down, then restore the original order
        Collections.reverse(this.baralho);

        for (Carta carta : this.baralho) {
            if (carta.clicouDentro(mX, mY)) {
                this.cartaAMover = carta;
                // A click at (110, 60) on a card at (100, 50) stores an offset of (10, 10).
                this.coordCartaAMoverX = mX - carta.getX();
                this.coordCartaAMoverY = mY - carta.getY();

                // The order is restored before each return so that paint and shuffle see the deck
                // unchanged.
                Collections.reverse(this.baralho);
                return true;
            }
        }

        Collections.reverse(this.baralho);
        return false;
    }
}
