import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Allows the user to enter the key to use the encrypt and decrypt a document.
 * <P>The JKey class allows the user to enter the password or key that is used to encrypt or decrypt a document.
 */
public final class JKey extends WindowAdapter implements ActionListener
{
    private Frame kFrame; // Frame used to hold the dialog components
    /**
     * Stays null until OK confirms a key, and becomes null again after Clear.
     */
    private String key; // String holding the key the user typed in.
    private String key2; // The users confirmation key 
    private Button keyOk; // Button to approve or end dialog.
    private Button keyClear; // Button to clear key.
    private Button keyCancel; // Button to cancel dialog.
    private TextField kText; // The text field for the key dialog.
    private TextField k2Text; // Second text field to confirm key.
    private boolean kRemember;  // Holds whether or not the user wishes to remember the key.
    
    /** Closes dialog when frame is closed. */
    public void windowClosing(WindowEvent e) 
    { 
        // Only the frame built by the latest setKey call matches kFrame.
        if (e.getSource() == kFrame) // See which frame is closing and close it.
            kFrame.dispose(); // Close the frame.
    } 
    
    /** Responds to user actions on the JKey dialog screens. */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource(); // The object that originated the event. 
        // All three buttons share this listener, so they are told apart by identity against the
        // current fields.
        if (source instanceof Button)
        {
            Button k;
            k = (Button)source;
            if (k == keyOk)
            {
                String newKey = kText.getText(); // Get the field text holding the key and put in a string 
                key2 = k2Text.getText();
                // A rejected key shows a message and leaves this dialog open, so the user can
                // correct either field and press OK again. Until then the key confirmed before stays.
                if ((newKey == null) || (newKey.equals("")) || (!newKey.equals(key2)))
                    new JMessage("JCryptPad Error","Error: Key does not match,\nis empty, or is null."); // If invalid output error dialog          
                else
                {
                    key = newKey; // Only a confirmed key is kept.
                    kFrame.dispose(); // Else close dialog.
                }
            }
            else if (k == keyClear)
            {
                // Clearing does not close the dialog, and getKey returns null until a new key is
                // confirmed.
                key2 = null;
                key = null; // Set key String to null.
                kText.setText(""); // Clear key dialog.
                k2Text.setText("");
            }
            else if (k == keyCancel)
                kFrame.dispose(); // Cancel the key dialog.
        }
    }
    
    /** Gives the String holding the key.
     * <P>Returns the String holding the key.
     * @return          a string containing the key.
     */
    public String getKey()
    {
        // Returns null if no key has been entered yet or after Clear.
        return key; // Return the user entered key string.
    }
    
    /** Provides dialog for user to set the key used in to encrypt and decrypt documents. */
    public void setKey() // Allows the user to enter the key to be used to encrypt and decrypt the documents.
    {
        // A Frame is not modal, so this method returns as soon as the dialog is shown. A getKey
        // call made right after it still returns the previous key.
        kFrame = new Frame("Set Key"); // Creates the frame to hold the dialog components.
        Panel p = new Panel(); // Create a panel to hold the Gridbag layout.
        kFrame.add(p);
        GridBagLayout g = new GridBagLayout(); // Set up layout manager and constraints.
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(g); // Set gridbag layout.
		c.gridx = 0;
		c.gridy = 0; 
		// Labels take column 0 and the text fields span columns 1 and 2, so the fields line up
		// beside their labels.
		c.gridwidth = 1; // Object takes one column.
		c.anchor = GridBagConstraints.EAST; // Stick object to right.
		c.fill = GridBagConstraints.NONE; // Don't resize object.
		// A bottom inset of 0 keeps the rows close together. The fields below use a left inset of
		// 0 so they sit against their labels.
		c.insets = new Insets(3,3,0,3); // Top, left, bottom, right.
		Label keyLabel = new Label("Key:");
        g.setConstraints(keyLabel,c);
        p.add(keyLabel);
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 2;
        c.anchor = GridBagConstraints.WEST; // Stick object to left.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(3,0,0,3);
        kText = new TextField(15); // Create text field for key.
        // The echo character only changes what is shown. getText still returns the typed
        // characters.
        kText.setEchoChar('*'); // Set character to show
        g.setConstraints(kText, c);
        p.add(kText);
        c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
        c.anchor = GridBagConstraints.EAST;  // Stick object to right.
        c.insets = new Insets(3,3,0,3); // Top, left, bottom, right.
        Label key2Label = new Label("Confirm Key:");
        g.setConstraints(key2Label,c);
        p.add(key2Label);
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 2;
        c.anchor = GridBagConstraints.WEST; // Stick object to left.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(3,0,0,3);
        k2Text = new TextField(15); // Create text field for confirmation key.
        k2Text.setEchoChar('*'); // Set character to show.
        g.setConstraints(k2Text, c);
        p.add(k2Text);
        
        // The nested FlowLayout panel lets the three buttons share one grid cell that spans all
        // three columns.
        Container b = new Panel(); // Panel to hold buttons.
        b.setLayout(new FlowLayout()); // Create flow for buttons in button panel.
        c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 3;
        c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.NONE;
        keyOk = new Button("Ok"); // Create ok button.
        b.add(keyOk);
        keyOk.addActionListener(this);
        keyClear = new Button("Clear"); // Create clear button.
        b.add(keyClear);
        keyClear.addActionListener(this);
        keyCancel = new Button("Cancel"); // Create cancel button.
        b.add(keyCancel);
        keyCancel.addActionListener(this);
        g.setConstraints(b,c);
        p.add(b);
        p.setVisible(true); // Display components on panel.
        kFrame.addWindowListener(this); // Watch for JKey frame closing.
        kFrame.pack(); // Pack with appropriate size.
        kFrame.setVisible(true); // Make frame visible.
        kFrame.setResizable(false); // Don't allow frame to be resized.
    }
}
