package ip1.u2;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * A frame showing a WebPane in the CENTER of the layout.
 */
public class URLKoppling1 extends JFrame {

    private WebPane webPane3;

    public URLKoppling1 ()  {
            initComponents ();
            setSize (640, 480);
    }

    private void initComponents ()  {//GEN-BEGIN:initComponents
        webPane3 = new ip1.u2.WebPane();

        addWindowListener (new WindowAdapter () {
                public void windowClosing (WindowEvent evt) {
                        exitForm (evt);
                }
        }
        );

        getContentPane ().add (webPane3, BorderLayout.CENTER);

            pack ();
    }//GEN-END:initComponents

    /**
     * Quit when the window is closed.
     * @param evt the window event
     */
    private void exitForm (WindowEvent evt) {//GEN-FIRST:event_exitForm
            System.exit (0);
    }//GEN-LAST:event_exitForm

    public static void main (String s[]) {
            new URLKoppling1 ().show ();
    }
}
