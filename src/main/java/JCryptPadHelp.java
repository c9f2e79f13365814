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

/** Gives user help on using JCryptPad.
 * <P>The JCryptPadHelp class give the user help for JCryptPad.
 */
public final class JCryptPadHelp extends WindowAdapter implements ActionListener
{
    private Button okButton;  // Button to close dialog.
    /**
     * The field is static, so each new instance replaces this reference with its own text area.
     */
    private static TextArea helpMessage; // Text area to hold help text.
    /**
     * Each instance builds its own frame, so every Help selection that constructs one opens a new
     * window, and closing one disposes only that window.
     */
    private Frame f = new Frame("JCryptPad Help"); // Frame to hold the panel.

    /** Creates a new instance of JCryptPadHelp */
    public JCryptPadHelp()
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
		c.gridwidth = GridBagConstraints.REMAINDER; // 0 put object last in row
		c.fill = GridBagConstraints.HORIZONTAL; // fill in horizontal direction
		c.insets = new Insets(2,2,2,2);
        
        // Set up text area to hold help text.
        helpMessage =new TextArea("",17,35,TextArea.SCROLLBARS_VERTICAL_ONLY);
        helpMessage.setEditable(false); // Set text area read only.
        // This is fixed text. The menu names and items listed here do not follow labels changed in
        // JCryptPad.properties, so they must be edited by hand when the menus change. Lines are
        // broken by hand, and tabs indent the continuation lines, because the area has no
        // horizontal scrollbar. The text is longer than the 17 visible rows, so it is read by
        // scrolling vertically.
        helpMessage.append("JCryptPad " + JCryptPad.version() +"\n\n" +
                "JCryptPad is a text file creation, editing,\n" +
                "and encryption utility written for the\n" +
                "Sharp SL5x000 Zaurus handheld\n" +
                "computer. JCryptPad's main menu is\n" +
                "divided into four submenus: File, Edit,\n" +
                "Settings, and Help.  All of the menu labels\n" +
                "can be customized in the\n" +
                "JCryptPad.properties file.  Other settings\n" +
                "which can be changed in the\n" +
                "JCryptPad properties file are:  the default\n" +
                "document directory, the default settings\n" + 
                "for encryption, screen size, colors, and\n" +
                "fonts.\n\n\n" +
                "[File]\n" +
                "New - start a new document\n" +
                "Open - open an existing document\n" +
                "Save - save the document with the\n" +
                "\tcurrent file name\n" +
                "Save As - save the document with a new\n" +
                "\tfile name\n" +
                "Exit - exits the program\n\n" +
                "[Edit]\n" +
                "Undo - not currently implemented\n" +
                "Cut - cut the selected text from the\n" +
                "\tdocument into the buffer\n" +
                "Copy - copy the selected text from the\n" +
                "\tdocument into the buffer\n" +
                "Paste - insert text from the buffer into\n" +
                "\tthe current caret position\n" +
                "Delete - delete the selected text from the\n" +
                "\tdocument\n" + 
                "Find - find the given text in the document\n" +
                "Find Next - find the next occurrance of\n" +
                "\tthe given text in the document\n" +
                "Replace -  replace the found text with\n" + 
                "\tnew text\n" +
                "Go To - go to line number or character\n" + 
                "\tposition\n" + 
                "Select All - select all of the text in the\n" + 
                "\tdocument\n" + 
                "Time-Date - insert the date and time at\n" + 
                "\tthe current caret position in\n" +
                "\tthe document\n\n" +
                "[Settings]\n" +
                "Line Wrap - toggles line wrap mode\n" +
                "Font - choose the font with which to\n" +
                "\tdisplay the document\n" +
                "Debug On - toggles debug mode (debug\n" +
                "\tmode simply increases the\n" +
                "\tnumber of error messages\n" + 
                "\twhich get displayed)\n" +
                "Resizable - toggles the ability to resize\n" +
                "\tthe JCryptPad window on and\n" +
                "\toff\n" +
                "Crypt On - toggles encryption in reading\n"+
                "\tand writing text files\n" +
                "Set Key - sets the key to be used when\n" +
                "\tencrypting or decrypting text\n" +
                "\tdocuments\n\n" +
                "[Help]\n" +
                "Help  - displays this help screen\n" +
                "License - dislays the GNU Public License\n" +
                "About - general information\n\n" +
                "[JVM]\n"+
                "There is a bug in INSIGNIA's Jeode JVM\n" +
                "in Zaurus version 1.11 and earlier ROMs.\n" +
                "It  concerns the Java AWT function\n" +
                "setCaretPosition() when applied to a\n" +
                "TextArea when\n" +
                "TextArea.SCROLLBARS_VERTICAL_ONLY\n" +
                "mode is set.  This JVM bug is apparent in\n" + 
                "the JCryptPad program when performing\n" +
                "the \"Find, Find Next, Replace, and GoTo\"\n" +
                "functions when \"Wrap Lines\" is set.");
        // setConstraints keeps a copy of c, so the changes made below affect only the button.
        g.setConstraints(helpMessage,c);
        p.add(helpMessage);
        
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
     * Method to implement ActionListener's interface.  Closes help dialog when user hits OK button.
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
            f.dispose(); // Close the help dialog. 
    }
    
    /** Method to implement WindowListener's interface.  Disposes of frame. */ 
     public void windowClosing(WindowEvent e) 
     { 
         // An AWT Frame does not close itself, so without this the window's close control would do
         // nothing.
         f.dispose(); // Dispose of the frame (dialog).
     } 
}
