import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Provides information about the JCryptPad program.
 * <P>The JCryptPadAbout class provides the user JCryptPad programming information.
 */
public final class JCryptPadAbout extends WindowAdapter implements ActionListener
{
    private Button okButton;  // Button to close dialog.
    /**
     * The field is static, so each new instance replaces this reference with its own text area.
     */
    private static TextArea infoMessage; // Text area to hold text.
    /**
     * Each instance builds its own frame, so every construction opens a new window, and closing
     * one disposes only that window.
     */
    private Frame f = new Frame("About: JCryptPad"); // Frame to hold the panel.

    /** Creates a new instance of JCryptPadAbout */
    public JCryptPadAbout()
    { 
        Panel p = new Panel(); // New panel to hold gridbag layout.
        f.add(p);
        GridBagLayout g = new GridBagLayout(); // New gridbag layout.
        GridBagConstraints c = new GridBagConstraints(); // Layout constraints.
        p.setLayout(g); // Use gridbag layout on the panel.
		c.gridx = 0;
		c.gridy = 0; 
		// REMAINDER stays set for the OK button as well, so each component sits alone in its row
		// and the two stack in one column.
		c.gridwidth = GridBagConstraints.REMAINDER; // 0 put object last in row.
		c.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction.
		c.insets = new Insets(2,2,2,2);
        
        // Set up text area to hold program information.
        infoMessage =new TextArea("",17,35,TextArea.SCROLLBARS_VERTICAL_ONLY);
        infoMessage.setEditable(false); // Set text area read only.
        // The version is read each time the window is built. The text has its own line breaks
        // because the area has no horizontal scrollbar.
        infoMessage.append("JCryptPad "+JCryptPad.version() +"\n\n" +
                           "JCryptPad is a text file creation, \n" +
                           "editing, and encryption utility \n" +
                           "written for the Sharp SL5x000 Zaurus\n" +
                           "handheld computer by Alex Turner.\n" +
                           "Alex is a Sun Certified Programmer for\n" +
                           "the Java Platform,  and is available for\n" + 
                           "custom software development projects.\n" +
                           "He may be contacted via email at:\n" +
                           "alex.turner@mail.example\n\n" +
                           "The Blowfish for Java open source\n" +
                           "encryption code used in JCryptPad\n" +                           
                           "was written by Sam Porter and\n"+
                           "can be found at:\n" +
                           "http://crypto.example/bfacs.htm\n\n"+
                           "For more information on the Sharp\n"+
                           "SL5x000 Zaurus computer go to:\n"+
                           "http://more.sbc.co.jp/slj/index.asp");
        // setConstraints keeps a copy of c, so the changes made below affect only the button.
        g.setConstraints(infoMessage,c);
        p.add(infoMessage);
        
        // Set up exit button which closes dialog.
        c.gridx = 0;
        c.gridy = 1;
        // NONE keeps the button at its preferred width, centred by the default anchor, instead of
        // stretching it to the text area's width.
        c.fill = GridBagConstraints.NONE;
        okButton = new Button("OK");
        okButton.addActionListener(this); // Add action listener to button.
        g.setConstraints(okButton, c); // Put button into gridbag layout.
        p.add(okButton); // Add button to panel.
        
        // Display dialog on screen
        p.setVisible(true); // Make panel visible.
        f.addWindowListener(this); // Add a window listener to frame.
        // pack runs after both components are added, so the size covers the 17-row text area and
        // the button.
        f.pack(); // Set frame size as smallest size needed to hold objects.
        f.setVisible(true); // Show frame and objects held by frame.
        f.setResizable(false); // Don't allow user to resize the frame. 
    }
    
    /**
     * Method to implement ActionListener's interface.  Closes dialog when user hits OK button.
     * @param  e is the ActionEvent.
     */
    public void actionPerformed(ActionEvent e) 
    {
        Object source = e.getSource(); // The object that originated the event. 
        Button b; // Button used to identify which button user clicked.
        // Only okButton registers this listener, so the source is always a Button and the cast
        // holds.
        b = (Button)source;
        if (b == okButton)
            f.dispose(); // Close the dialog. 
    }
    
    /** Method to implement WindowListener's interface.  Disposes of frame. */ 
     public void windowClosing(WindowEvent e) 
     { 
         // An AWT Frame does not close itself, so without this the window's close control would do
         // nothing.
         f.dispose(); // Dispose of the frame (dialog)
     } 
}
