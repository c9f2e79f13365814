import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Allows program to make screen messages.
 * <P>The JMessage class allows the JCryptPad program to create screen messages.
 */
public final class JMessage extends WindowAdapter implements ActionListener
{
    private Button okButton;  // Button used to end dialog.
    /**
     * A frame built with no title stays untitled when title is null.
     */
    private Frame f = new Frame(); // Frame used to display dialog.
    
    /** Creates a dialog box showing the given message. */
    public JMessage(String title, String message)
    { 
        if (title!=null)
            f.setTitle(title); // Set title if title is present.
        Panel p = new Panel(); // New panel to hold gridbag layout.
        f.add(p);
        GridBagLayout g = new GridBagLayout(); // New gridbag layout.
        GridBagConstraints c = new GridBagConstraints(); // Layout constraints.
        p.setLayout(g); // Use gridbag layout on the panel.
		c.gridx = 0;
		c.gridy = 0; 
		c.gridwidth = GridBagConstraints.REMAINDER; // 0 put object last in row.
		c.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction.
		c.insets = new Insets(2,2,2,2);
        
        // Set up label to hold the message.
        Label l = new Label(message);
        g.setConstraints(l, c); // Put label into gridbag layout.
        p.add(l); // Add label to panel.
        
        // Set up exit button which closes dialog.
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        okButton = new Button("OK");
        okButton.addActionListener(this); // Add action listener to button.
        g.setConstraints(okButton, c); // Put button into gridbag layout.
        p.add(okButton); // Add button to panel.
        
        // Display dialog on screen
        p.setVisible(true); // Make panel visible.
        f.addWindowListener(this); // Add a window listener to frame.
        f.pack(); // Set frame size as smallest size needed to hold objects.
        f.setVisible(true); // Show frame and objects held by frame.
        f.setResizable(false); // Don't allow user to resize the frame. 
    }
    
    /**
     * Method to implement ActionListener's interface.  Closes the dialog when user hits OK button. Disposes of frame. 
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
         f.dispose(); // Dispose of the frame (dialog).
     } 
}
