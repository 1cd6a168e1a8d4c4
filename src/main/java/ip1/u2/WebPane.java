/*
 * A Swing panel that downloads the text at a typed URL and shows it in a scrolling, read-only text
 * area. The constructor builds the layout, then puts a starting URL into the field. Pressing Enter
 * in the field or clicking the button both reach actionPerformed, which passes the field's current
 * text to addContent. addContent clears the area and appends each line read from the URL's stream,
 * or shows the exception text if reading fails.
 */
package ip1.u2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class WebPane extends JPanel  implements ActionListener {

    private JPanel jPanel2;
    private JTextField jTextField1;
    private JButton jButton1;
    private JScrollPane jScrollPane1;
    protected JTextComponent content;

    private String urlString;

    public WebPane ()
    {
            // initWebPane must run first, because setUrlString writes into jTextField1, which is
            // null until initWebPane creates it.
            initWebPane ();
            setUrlString ("http://www.start.example");
    }

    /**
     * addContent casts content to JTextArea, so an override that installs another component type
     * would throw ClassCastException on the first append.
     */
    protected void initTextArea ()
    {
            content = new JTextArea ();
            content.setEditable (false);
    }

    protected void addContent (String urlString)
    {
        try {
            URL url = new URL (urlString);
	    BufferedReader br=new BufferedReader(new InputStreamReader
					   (url.openStream()));
	    String line = "";
            // Clearing first makes each fetch replace the previous page instead of adding to it.
            content.setText(line);
	    while((line = br.readLine())!=null)
                ((JTextArea)(content)).append(line + '\n');
	    br.close();
            
		} catch (IOException e) {
		    // Any IOException, such as a malformed URL or a failed connection, replaces the area's
		    // text with its description.
		    content.setText(e.toString());
                }
    }

    public void actionPerformed (ActionEvent e) {
               addContent (jTextField1.getText ());
    }

    /**
     * Initialize the WebPane
     */
    private void initWebPane ()  {//GEN-BEGIN:initWebPane
        jPanel2 = new JPanel ();
        jTextField1 = new JTextField ();
        jTextField1.addActionListener (this);
        jButton1 = new JButton ();
        jButton1.addActionListener (this);
        jScrollPane1 = new JScrollPane ();
        // This must come before setViewportView below, which needs content to exist.
        initTextArea ();

        GridBagConstraints gridBagConstraints;
        
        setLayout (new GridBagLayout ());
        
        jPanel2.setLayout (new GridBagLayout ());
        
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add (jTextField1, gridBagConstraints);
        
        jButton1.setText ("Go, fetch the web");
        gridBagConstraints = new GridBagConstraints ();
        jPanel2.add (jButton1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // This has no grid position set, so it lands in row 0, above the scroll pane.
        add (jPanel2, gridBagConstraints);
        
        jScrollPane1.setViewportView (content);
        
        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add (jScrollPane1, gridBagConstraints);
        
    }//GEN-END:initWebPane

    /**
     * Returns the urlString.
     * @return String
     */
    public String getUrlString ()
    {
        return urlString;
    }

    /**
     * Sets the urlString.
     * @param urlString The urlString to set
     */
    public void setUrlString (String urlString)
    {
        this.urlString = urlString;
        // The fetch reads the text field, not this field, so editing the text field changes what
        // is loaded.
        jTextField1.setText (urlString);
    }

}
