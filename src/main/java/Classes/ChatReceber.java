/*
 * Background receiver for chat. The constructor binds a server socket on the game port plus one.
 * In run it accepts a single connection and reads Mensagem objects, passing the text of each
 * chat-coded one to the main window's enviarChat. Reading stops once setFlag(false) has been
 * called or a read fails, and then both sockets are closed. The sending side is the chat socket
 * that ClienteThread opens on that same port plus one.
 */
package Classes;

import Interface.JFPrincipal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChatReceber extends Thread {

    Processo proc;
    JFPrincipal pai; //Classe principal
    /**
     * Checked only after a message has been read, so clearing it takes effect when the next
     * message arrives or the read fails.
     */
    private volatile boolean flag;

    private int porta;
    private ServerSocket servidor;
    private Socket conexao;
    private ObjectInputStream entrada;

    public ChatReceber(Processo proc, JFPrincipal pai, int porta) throws IOException {
        this.proc = proc;
        this.pai = pai;
        flag = true;
        this.porta = porta;
        // The port is bound here, so a port already in use makes the constructor throw before the
        // thread starts.
        servidor = new ServerSocket(porta + 1);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            conexao = servidor.accept();
            entrada = criarEntrada(conexao.getInputStream());
            Mensagem msg = new Mensagem();

            do {
                try {
                    msg = (Mensagem) entrada.readObject();
                } catch (Exception ex) {
                    // A failed read means the peer is gone, so the loop ends.
                    Logger.getLogger(ChatReceber.class.getName()).log(Level.SEVERE, null, ex);
                    break;
                }
                // Messages with any other code are read and then ignored.
                if (msg.getCodigo() == ClienteThread.CODIGO_ENVIAR_MSG_CHAT) {
                    pai.enviarChat(msg.getConteudo());
                }

            } while (flag);
            // This is reached both when the flag is cleared and after the break on a failed read.
            // If accept itself fails, nothing is closed.
            conexao.close();
            servidor.close();

        } catch (IOException ex) {
            Logger.getLogger(ChatReceber.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static ObjectInputStream criarEntrada(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String classe = desc.getName();
                // Only Mensagem and java.lang classes resolve. Any other class raises
                // InvalidClassException, which the read loop catches and ends on.
                if (!classe.equals(Mensagem.class.getName()) && !classe.startsWith("java.lang.")) {
                    throw new InvalidClassException(classe, "Classe não permitida");
                }
                return super.resolveClass(desc);
            }
        };
    }

}
