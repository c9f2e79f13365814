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

/** Gives the user the GNU public licence and related information.
 * <P>The GNULicense class gives the user information about JCryptPad and the GNU public licence.
 */
public final class GNULicense extends WindowAdapter implements ActionListener
{
    private Button okButton;  // Button to close dialog.
    /**
     * The field is static, so each new instance replaces this reference with its own text area.
     */
    private static TextArea gnuMessage; // Text area to hold the GNU license.
    /**
     * Each instance builds its own frame, so every construction opens a new window, and closing
     * one disposes only that window.
     */
    private Frame f = new Frame("GNU Public License"); // Frame to hold the panel.

    /** Creates a new instance of GNULicense */
    public GNULicense()
    { 
        Panel p = new Panel(); // New panel to hold gridbag layout
        f.add(p);
        GridBagLayout g = new GridBagLayout(); // New gridbag layout
        GridBagConstraints c = new GridBagConstraints(); // Layout constraints
        p.setLayout(g); // Use gridbag layout on the panel
		c.gridx = 0;
		c.gridy = 0; 
		// REMAINDER stays set for the OK button as well, so each component sits alone in its row
		// and the two stack in one column.
		c.gridwidth = GridBagConstraints.REMAINDER; // 0 put object last in row
		c.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction
		c.insets = new Insets(2,2,2,2);
        
        // Set up text area to hold GNU licence.
        gnuMessage =new TextArea("",17,35,TextArea.SCROLLBARS_VERTICAL_ONLY);
        gnuMessage.setEditable(false); // Set text area read only
        // The version is read each time the window is built. The text has its own line breaks,
        // kept close to the 35-column width, because the area has no horizontal scrollbar.
        gnuMessage.append("GNU Public License\n\n" +
                           "JCryptPad "+JCryptPad.version() +"\n"+
                           "Copyright (C) 2002  Alex Turner\n\n" +
                           "This program is free software; you can\n" +
                           "redistribute it and/or modify it under the\n" +
                           "terms of the GNU General Public License\n" +
                           "as published by the Free Software\n" +
                           "Foundation; either version 2 of the\n" +
                           "License, or (at your option) any later\n" +
                           "version.\n\n" +
                           "This program is distributed in the hope\n" +
                           "that it will be useful, but WITHOUT ANY\n" +
                           "WARRANTY; without even the implied\n" +
                           "warranty of MERCHANTABILITY or\n" +
                           "FITNESS FOR A PARTICULAR\n" +
                           "PURPOSE.  See the GNU General Public \n" + 
                           "License for more details.\n\n" +
                           "You should have received a copy of the\n" +
                           "GNU General Public License along with\n" +
                           "this program; if not, write to the Free\n" +
                           "Software Foundation, Inc., 59 Temple\n" +
                           "Place - Suite 330, Boston, MA\n" +
                           "02111-1307, USA.");
        // setConstraints keeps a copy of c, so the changes made below affect only the button.
        g.setConstraints(gnuMessage,c);
        p.add(gnuMessage);
        
        // Set up exit button which closes dialog
        c.gridx = 0;
        c.gridy = 1;
        // NONE keeps the button at its preferred width, centred by the default anchor, instead of
        // stretching it to the text area's width.
        c.fill = GridBagConstraints.NONE;
        okButton = new Button("OK");
        okButton.addActionListener(this); // Add action listener to button.
        g.setConstraints(okButton, c); // Put button into gridbag layout.
        p.add(okButton); // Add button to panel
        
        // Display dialog on screen
        p.setVisible(true); // Make panel visible
        f.addWindowListener(this); // Add a window listener to frame
        // pack runs after both components are added, so the size covers the 17-row text area and
        // the button.
        f.pack(); // Set frame size as smallest size needed to hold objects.
        f.setVisible(true); // Show frame and objects held by frame
        f.setResizable(false); // Don't allow user to resize the frame
    }
    
    /**
     * Method to implement ActionListener's interface.  Closes dialog when user hits OK button.
     * @param  e is the ActionEvent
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
