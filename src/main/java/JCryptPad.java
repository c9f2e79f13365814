import BlowfishJ.BlowfishEasy;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Properties;

/**
 * <p>A cross platform text editor written in Java.  This app uses Blowfish
 * encryption to save files encrypted out to disk.  A key must be set
 * BEFORE an encrypted file is read or written.</p>
 */
public final class JCryptPad extends WindowAdapter implements ActionListener,
  TextListener, ItemListener {
// Property File menu/dialog fields
private String fileProp = "File";
private String fileNewProp = "New";
private String fileOpenProp = "Open";
private String fileSaveProp = "Save";
private String fileSaveAsProp = "Save As";
private String fileExitProp = "Exit";
private String editProp = "Edit";
private String editUndoProp = "Undo";
private String editCutProp = "Cut";
private String editCopyProp = "Copy";
private String editPasteProp = "Paste";
private String editDeleteProp = "Delete";
private String editFindProp = "Find";
private String editFindNextProp = "Find Next";
private String editReplaceProp = "Replace";
private String editGotoProp = "Go To";
private String editSelectAllProp = "Select All";
private String editTimeDateProp = "Time-Date";
private String formatProp = "Settings";
private String formatWordWrapProp = "Word Wrap";
private String formatFontProp = "Font";
private String formatFontTinyProp = "Tiny";
private String formatFontSmallProp = "Small";
private String formatFontMediumProp = "Medium";
private String formatFontLargeProp = "Large";
private String formatFontHugeProp = "Huge";
private String formatDebugOnProp = "Debug On";
private String formatResizableProp = "Resizable";
private String formatUseCryptProp = "Use Crypt";
private String formatSetKeyProp = "Set Key";
private String helpProp = "Help";
private String helpHelpProp = "Help";
private String helpLicenseProp = "License";
private String helpAboutProp = "About";
private MenuItem newMI;        // New menu item
private MenuItem openMI;       // Open menu item
private MenuItem saveMI;       // Save menu item
private MenuItem saveAsMI;     // SaveAs menu item
private MenuItem exitMI;       // Exit menu item
private MenuItem undoMI;       // Undo menu item
private MenuItem cutMI;        // Cut menu item
private MenuItem copyMI;       // Copy menu item
private MenuItem pasteMI;      // Paste menu item
private MenuItem deleteMI;     // Delete menu item
private MenuItem findMI;       // Find menu item
private MenuItem findNextMI;   // Find Next menu item
private MenuItem replaceMI;    // Replace menu item
private MenuItem gotoMI;       // Go To (character offset position) menu item
private MenuItem selectAllMI;  // Select All menu item
private MenuItem timeDateMI;   // TimeDate menu item
private CheckboxMenuItem wordWrapCBMI;
private Menu fontMenu;
private MenuItem tinyFontMI;   // Tiny Font menu item
private MenuItem smallFontMI;  // Small Font menu item
private MenuItem mediumFontMI; // Medium Font menu item
private MenuItem largeFontMI;  // Large Font menu item
private MenuItem hugeFontMI;   // Huge Font menu item
private CheckboxMenuItem debugCBMI;
private CheckboxMenuItem cryptCBMI;
private CheckboxMenuItem resizeCBMI;   // Program frame resizable menu item
private MenuItem pwMI;         // Set password menu item
private MenuItem helpMI;       // Help menu item
private MenuItem licenseMI;    // License menu item
private MenuItem aboutMI;      // About menu item

// Checkbox and RadioGroup variables:
private Checkbox caseCB;       // CheckBox ignore case toggle
private Checkbox byteCB;       // RadioButton for cursor position by byte offset
private Checkbox lineCB;       // RadioButton for cursor position by line and char

// Components/Containers/Dialogs:
private Frame pgmFrame;    // Program frame

/**
 * Only the TextArea on the visible card holds text; the other is kept empty.
 */
private TextArea taMain;   // Main TextArea window
private TextArea taMainWW; // Main TextArea window with word wrap on
private Panel pnl;         // Panel to hold cards
private CardLayout cl;     // Variable to hold "card.show" method references

private String fileName;   // Current filename
private JKey jk;
private String passwd;          // Blowfish symmetric key passphrase

private String pos;        // Current user cursor position, by chars or line/char
private Frame posFrame;    // Pop-up frame for entering cursor position
private Button posOk;      // "Ok" button
private Button posClear;   // "Clear" button
private Button posCancel;  // "Cancel" button
private TextField posText; // TextField to hold value for cursor position

private Frame findFrame;       // Find Dialog components
private Button findOk;
private Button findClear;
private Button findCancel;
private Button replaceOk;
private Button replaceSkip;
private TextField findText;
private TextField replaceText;
private String findStr;        // String to find
private String replaceStr;     // String to replace with
/**
 * This is the offset in the active text where the next search starts.
 */
private int findIndex;         // Starting location for string search
private boolean replaceOn;     // Flag to enable Replace functionality of Find
private boolean resizeOn;      // Flag to enable program window resize capability

private boolean textChanged;
private boolean wordWrapOn;
private String selectedText;
private int selectedStart;
private String fgColor = "black";
private String bgColor = "white";
private int taRows = 12;
private int taColumns = 36;
private String qpedir;  // Directory holding the properties file
private String docDir;  // Default document directory
private boolean cryptOn;
private boolean ignoreCase;
private boolean useBytePos;
private String defaultFont = "helvetica";
private int defaultFontSize = 11;
private String tinyFont = "smoothtimes";
private int tinyFontSize = 9;
private String smallFont = "courier";
private int smallFontSize = 9;
private String mediumFont = "helvetica";
private int mediumFontSize = 11;
private String largeFont = "sanserif";
private int largeFontSize = 12;
private String hugeFont = "smoothtimes";
private int hugeFontSize = 15;
private String currentFont;
private int currentFontSize;
private boolean debugOn;

/**
 * <p>Constructor for JCryptPad object.  Build (character-oriented) TextAreas,
 * Menu objects and Frame object.</p>
 */
public JCryptPad(String directory) {
  this.qpedir = directory;
  // The properties must be read first. Menu labels, TextArea size, colors, fonts and the flags
  // given to the check-box menu items below all come from them.
  readPropertyFile();

  // Create and define characteristics for the main Frame:
  pgmFrame = new Frame("Untitled - JCryptPad");

  textChanged = false;
  ignoreCase = true;

  // Create Menu objects and define characteristics:
  MenuBar menuBar = new MenuBar();
  pgmFrame.setMenuBar(menuBar);

  // File menu
  Menu fileMenu = new Menu(fileProp);
  newMI = new MenuItem(fileNewProp);
  newMI.addActionListener(this);
  fileMenu.add(newMI);

  openMI = new MenuItem(fileOpenProp);
  openMI.addActionListener(this);
  fileMenu.add(openMI);

  saveMI = new MenuItem(fileSaveProp);
  saveMI.addActionListener(this);
  fileMenu.add(saveMI);

  saveAsMI = new MenuItem(fileSaveAsProp);
  saveAsMI.addActionListener(this);
  fileMenu.add(saveAsMI);

  fileMenu.addSeparator();

  exitMI = new MenuItem(fileExitProp);
  exitMI.addActionListener(this);
  fileMenu.add(exitMI);

  // Edit menu
  Menu editMenu = new Menu(editProp);
  undoMI = new MenuItem(editUndoProp);  // Undo not yet implemented
  undoMI.addActionListener(this);
  undoMI.setEnabled(false);
  editMenu.add(undoMI);

  editMenu.addSeparator();

  cutMI = new MenuItem(editCutProp);
  cutMI.addActionListener(this);
  editMenu.add(cutMI);

  copyMI = new MenuItem(editCopyProp);
  copyMI.addActionListener(this);
  editMenu.add(copyMI);

  pasteMI = new MenuItem(editPasteProp);
  pasteMI.addActionListener(this);
  editMenu.add(pasteMI);

  deleteMI = new MenuItem(editDeleteProp);
  deleteMI.addActionListener(this);
  editMenu.add(deleteMI);

  editMenu.addSeparator();

  findMI = new MenuItem(editFindProp);
  findMI.addActionListener(this);
  editMenu.add(findMI);

  findNextMI = new MenuItem(editFindNextProp);
  findNextMI.addActionListener(this);
  editMenu.add(findNextMI);

  replaceMI = new MenuItem(editReplaceProp);
  replaceMI.addActionListener(this);
  editMenu.add(replaceMI);

  editMenu.addSeparator();

  gotoMI = new MenuItem(editGotoProp);
  gotoMI.addActionListener(this);
  editMenu.add(gotoMI);

  selectAllMI = new MenuItem(editSelectAllProp);
  selectAllMI.addActionListener(this);
  editMenu.add(selectAllMI);

  timeDateMI = new MenuItem(editTimeDateProp);
  timeDateMI.addActionListener(this);
  editMenu.add(timeDateMI);

  // Settings menu
  Menu settingsMenu = new Menu(formatProp);

  wordWrapCBMI = new CheckboxMenuItem(formatWordWrapProp, false);
  wordWrapCBMI.addItemListener(this);
  settingsMenu.add(wordWrapCBMI);

  fontMenu = new Menu(formatFontProp);
  tinyFontMI = new MenuItem(formatFontTinyProp);
  tinyFontMI.addActionListener(this);
  fontMenu.add(tinyFontMI);

  smallFontMI = new MenuItem(formatFontSmallProp);
  smallFontMI.addActionListener(this);
  fontMenu.add(smallFontMI);

  mediumFontMI = new MenuItem(formatFontMediumProp);
  mediumFontMI.addActionListener(this);
  fontMenu.add(mediumFontMI);

  largeFontMI = new MenuItem(formatFontLargeProp);
  largeFontMI.addActionListener(this);
  fontMenu.add(largeFontMI);

  hugeFontMI = new MenuItem(formatFontHugeProp);
  hugeFontMI.addActionListener(this);
  fontMenu.add(hugeFontMI);

  settingsMenu.add(fontMenu);

  settingsMenu.addSeparator();

  // Each check-box item starts in the state read from the properties, which is the flag
  // itemStateChanged later toggles.
  debugCBMI = new CheckboxMenuItem(formatDebugOnProp, debugOn);
  debugCBMI.addItemListener(this);
  settingsMenu.add(debugCBMI);

  resizeCBMI = new CheckboxMenuItem(formatResizableProp, resizeOn);
  resizeCBMI.addItemListener(this);
  settingsMenu.add(resizeCBMI);

  settingsMenu.addSeparator();

  cryptCBMI = new CheckboxMenuItem(formatUseCryptProp, cryptOn);
  cryptCBMI.addItemListener(this);
  settingsMenu.add(cryptCBMI);

  pwMI = new MenuItem(formatSetKeyProp);
  pwMI.addActionListener(this);
  settingsMenu.add(pwMI);

  // Help menu
  Menu helpMenu = new Menu(helpProp);
  helpMI = new MenuItem(helpHelpProp);
  helpMI.addActionListener(this);

  licenseMI = new MenuItem(helpLicenseProp);
  licenseMI.addActionListener(this);

  aboutMI = new MenuItem(helpAboutProp);
  aboutMI.addActionListener(this);

  helpMenu.add(helpMI);
  helpMenu.add(licenseMI);
  helpMenu.add(aboutMI);

  menuBar.setHelpMenu(helpMenu);

  // Add menus to menubar:
  menuBar.add(fileMenu);
  menuBar.add(editMenu);
  menuBar.add(settingsMenu);
  menuBar.add(helpMenu);

  // Create main TextArea objects and define attributes:
  pnl = new Panel();
  cl = new CardLayout();
  pnl.setLayout(cl);
  pgmFrame.add(pnl);

  // With only a vertical scroll bar, AWT wraps long lines in this area. taMain below keeps the
  // default scroll bars and does not wrap.
  taMainWW = new TextArea("", taRows, taColumns, TextArea.SCROLLBARS_VERTICAL_ONLY);
  taMainWW.setForeground(getColor(fgColor));
  taMainWW.setBackground(getColor(bgColor));
  taMainWW.setFont(new Font(defaultFont, Font.PLAIN, defaultFontSize));
  taMainWW.addTextListener(this);

  taMain = new TextArea(taRows,taColumns);
  taMain.setForeground(getColor(fgColor));
  taMain.setBackground(getColor(bgColor));
  taMain.setFont(new Font(defaultFont, Font.PLAIN, defaultFontSize));
  taMain.addTextListener(this);

  // These card names must match the names passed to cl.show in switchMode. CardLayout ignores an
  // unknown name and leaves the current card showing.
  pnl.add(taMain, "NoWordWrap");     // Add TextArea taMain to card objects
  pnl.add(taMainWW, "WordWrap");     // Add TextArea taMainWW to card objects
  cl.show(pnl, "noWordWrap");
  pnl.setVisible(true);

  // Add WindowListener to see when user closes program Window:
  pgmFrame.addWindowListener(this);

  // Don't forget to layout (pack) the Frame:
  pgmFrame.pack();

  // Make program Window visible:
  pgmFrame.setVisible(true);
  pgmFrame.setResizable(resizeOn);
}  // End JCryptPad()

/**
 * <p>Put text into the active TextArea.</p>
 *
 * @param str text to display
 */
private void writeText(String str) {
	if (wordWrapOn) {
		taMainWW.setText(str);
	} else {
		taMain.setText(str);
	}	
}  // End writeText()

/**
 * <p>Switch modes between word wrapping and one text window.  Also
 * pass text to visible text area.</p>
 */
private void switchMode() {

	// The two TextAreas are swapped by CardLayout. The text moves into the one being shown and the
	// hidden one is cleared, so only the active one holds text. readText, writeText and
	// incrementFindIndex depend on this.
	if (wordWrapOn) {
		wordWrapOn = false;
		taMain.setText(taMainWW.getText());
		
		// currentFont stays null until a Font menu item is chosen, so until then each area keeps
		// the default font set in the constructor.
		if (currentFont != null) {
			taMain.setFont(new Font(currentFont, Font.PLAIN, currentFontSize));
		}
		
		taMainWW.setText("");		
		cl.show(pnl, "NoWordWrap");
	} else {
		wordWrapOn = true;
		taMainWW.setText(taMain.getText());

		if (currentFont != null) {
			taMainWW.setFont(new Font(currentFont, Font.PLAIN, currentFontSize));
		}
		
		taMain.setText("");		
		cl.show(pnl, "WordWrap");
	}

	// Offsets from the last search are dropped on every switch, so the next search starts at the
	// top.
	findIndex = 0;
}  // End switchMode()

/**
 * <p>Read text to write (encrypt) into a file.</p>
 * 
 * @return text from active TextArea
 */
private String readText() {
	
	if (wordWrapOn) {
		return taMainWW.getText();
	} else {
		return taMain.getText();
	}	
}   // End readText()

/**
 * <p>Get version information for revision control.</p>
 *
 * @return String returns version number of file
 */
public static String version() {
  return "v0.52";
}  // End version()

/**
 * <p>Returns Color for program attributes requiring Color objects.</p>
 * 
 * @param str name of color from properties list
 * @return chosen Color for some app components
 */
private Color getColor(String str) {
  // Unknown names fall back to white, and names match regardless of case.
  Color c = Color.white;

  if (str.equalsIgnoreCase("black")) {
    c = Color.black; }
  else if (str.equalsIgnoreCase("blue")) {
    c = Color.blue; }
  else if (str.equalsIgnoreCase("cyan")) {
    c = Color.cyan; }
  else if (str.equalsIgnoreCase("darkGray")) {
    c = Color.darkGray; }
  else if (str.equalsIgnoreCase("gray")) {
    c = Color.gray; }
  else if (str.equalsIgnoreCase("green")) {
    c = Color.green; }
  else if (str.equalsIgnoreCase("lightGray")) {
    c = Color.lightGray; }
  else if (str.equalsIgnoreCase("magenta")) {
    c = Color.magenta; }
  else if (str.equalsIgnoreCase("orange")) {
    c = Color.orange; }
  else if (str.equalsIgnoreCase("pink")) {
    c = Color.pink; }
  else if (str.equalsIgnoreCase("red")) {
    c = Color.red; }
  else if (str.equalsIgnoreCase("white")) {
    c = Color.white; }
  else if (str.equalsIgnoreCase("yellow")) {
    c = Color.yellow;
  }

  return c;
}  // End getColor()

/**
 * <p>Used to undo one mistake.  This is not implemented.</p>
 */
private void undo() {
  // Not yet implemented.
}  // End undo()

/**
 * <p>Cut selected text from the active TextArea and keep it for pasting.</p>
 */
private void cut() {

  if (wordWrapOn) {
    // The cut text is kept in selectedText, an internal buffer for paste; the system clipboard is
    // not used. With no selection, start equals end and nothing is removed.
    selectedText = taMainWW.getSelectedText();         // Selected text
    selectedStart = taMainWW.getSelectionStart();      // Starting character position
    int selectedEnd = taMainWW.getSelectionEnd();      // Ending character position
    taMainWW.replaceRange("",selectedStart,selectedEnd);  // Replace string
  } else {
    selectedText = taMain.getSelectedText();         // Selected text
    selectedStart = taMain.getSelectionStart();      // Starting character position
    int selectedEnd = taMain.getSelectionEnd();      // Ending character position
    taMain.replaceRange("",selectedStart,selectedEnd);  // Replace string
  }

}  // End cut()

/**
 * <p>Copy selected text to an internal buffer.  This does not involve the clipboard.</p>
 */
private void copy() {

  if (wordWrapOn) {
    selectedText = taMainWW.getSelectedText();         // Selected text
  } else {
    selectedText = taMain.getSelectedText();         // Selected text
  }

}  // End copy()

/**
 * <p>Paste previously cut or copied text at the caret position.</p>
 */
private void paste() {

  // Before any cut or copy the buffer is null, and Paste does nothing.
  if (selectedText != null) {
    if (wordWrapOn) {
      taMainWW.insert(selectedText,taMainWW.getCaretPosition());
    } else {
      taMain.insert(selectedText,taMain.getCaretPosition());
    }
  }
}  // End paste()

/**
 * <p>Delete text selected in form.</p>
 */
private void delete() {

  // Delete removes the selection without touching selectedText, so a later Paste inserts the last
  // cut or copied text.
  if (wordWrapOn) {
    selectedStart = taMainWW.getSelectionStart();      // Starting character position
    int selectedEnd = taMainWW.getSelectionEnd();      // Ending character position
    taMainWW.replaceRange("",selectedStart,selectedEnd);  // Replace string
  } else {
    selectedStart = taMain.getSelectionStart();      // Starting character position
    int selectedEnd = taMain.getSelectionEnd();      // Ending character position
    taMain.replaceRange("",selectedStart,selectedEnd);  // Replace string
  }

}  // End delete()

/**
 * <p>Write timestamp at current cursor position.</p>
 */
private void timeDate() {

  if (wordWrapOn) {
    taMainWW.insert((new Date()).toString(),taMainWW.getCaretPosition());
  } else {
    taMain.insert((new Date()).toString(),taMain.getCaretPosition());
  }

}  //  End timeDate()

/**
 * <p>Select all text in program window.</p>
 */
private void selectAll() {

  if (wordWrapOn) {
    taMainWW.selectAll();
  } else {
    taMain.selectAll();
  }

}  // End selectAll()

/**
 * <p>Get user-entered name of file or specify a file to save text to.</p>
 *
 * @param mode set mode for "Save As" or "Open" flavor of FileDialog
 * @param title set title for FileDialog
 */
private String setFileName(int mode,String title) {
	FileDialog fd = new FileDialog(new Frame(), title);
	fd.setMode(mode);
	
	if (! docDir.equals(null)) {
	  fd.setDirectory(docDir);
	}

	fd.setVisible(true);
	// getFile returns null when the dialog is cancelled, and only then is the result null.
	String fName = fd.getFile();
	
	if (fName != null) {
		// The directory and file name together give the full path used for reading and writing.
		fName = fd.getDirectory() + fName;
	}
	fd.getOwner().dispose();  // The owner frame takes the dialog with it.
	
	return fName;  // May be null
}  // End setFileName()

/**
 * <p>Read runtime properties file.</p>
 */
private void readPropertyFile() {
  FileInputStream fis = null;

  // Set some default values:
  taRows = 12;
  taColumns = 36;
  tinyFont = "smoothtimes";
  tinyFontSize = 9;
  smallFont = "courier";
  smallFontSize = 9;
  mediumFont = "helvetica";
  mediumFontSize = 11;
  largeFont = "sanserif";
  largeFontSize = 12;
  hugeFont = "smoothtimes";
  hugeFontSize = 15;
  
  // Defaults are set before the file is looked up, so a missing file, or one that fails partway,
  // still leaves usable values.
  docDir = System.getProperty("user.home");
  
  debugOn = false;

  // Locate the properties file:
  File f;

  // The lookup order is the given directory, else the user's home, and then the current directory
  // if the file is not there. With no file anywhere, no message is shown.
  if (qpedir != null) {
    f = new File(qpedir + System.getProperty("file.separator") + "JCryptPad.properties");
  } else {
    f = new File(System.getProperty("user.home") + System.getProperty("file.separator") + "JCryptPad.properties");
  }

  // If file not present in expected directory, look in current directory:
  if (! f.exists()) {
	f = new File("JCryptPad.properties");
  }
  
  if (f.exists()) {
    try {
      fis = new FileInputStream(f);
      Properties props = new Properties();
      props.load(fis);
      fis.close();

      // Values are applied in order. A NumberFormatException, for example from a non-numeric
      // textAreaRows, stops here and leaves every later setting at its default, including all menu
      // labels.
      taRows = Integer.valueOf(props.getProperty("textAreaRows","12"));
      taColumns = Integer.valueOf(props.getProperty("textAreaColumns","36"));
      docDir = props.getProperty("documentDirectory",System.getProperty("user.home"));
      // A flag is on only for the word "on", in any case. Encryption defaults to on; resizable and
      // debug default to off.
      resizeOn = (props.getProperty("resizable","off").equalsIgnoreCase("on")) ? true : false;
      debugOn = (props.getProperty("debug","off").equalsIgnoreCase("on")) ? true : false;
      cryptOn = (props.getProperty("encryption","on").equalsIgnoreCase("on")) ? true: false;
      fgColor = props.getProperty("foreground","black");
      bgColor = props.getProperty("background","white");
      defaultFont = props.getProperty("defaultFont","helvetica");
      defaultFontSize = Integer.valueOf(props.getProperty("defaultFontSize","11"));
      tinyFont = props.getProperty("tinyFont","smoothtimes");
      tinyFontSize = Integer.valueOf(props.getProperty("tinyFontSize","9"));
      smallFont = props.getProperty("smallFont","courier");
      smallFontSize = Integer.valueOf(props.getProperty("smallFontSize","9"));
      mediumFont = props.getProperty("mediumFont","helvetica");
      mediumFontSize = Integer.valueOf(props.getProperty("mediumFontSize","11"));
      largeFont = props.getProperty("largeFont","sanserif");
      largeFontSize = Integer.valueOf(props.getProperty("largeFontSize","12"));
      hugeFont = props.getProperty("hugeFont","smoothtimes");
      hugeFontSize = Integer.valueOf(props.getProperty("hugeFontSize","15"));

      // Menu and dialog constants:
      fileProp = props.getProperty("menu0101","File");
      fileNewProp = props.getProperty("menu0102","New");
      fileOpenProp = props.getProperty("menu0103","Open");
      fileSaveProp = props.getProperty("menu0104","Save");
      fileSaveAsProp = props.getProperty("menu0105","Save As");
      fileExitProp = props.getProperty("menu0106","Exit");

      editProp = props.getProperty("menu0201","Edit");
      editUndoProp = props.getProperty("menu0202","Undo");
      editCutProp = props.getProperty("menu0203","Cut");
      editCopyProp = props.getProperty("menu0204","Copy");
      editPasteProp = props.getProperty("menu0205","Paste");
      editDeleteProp = props.getProperty("menu0206","Delete");
      editFindProp = props.getProperty("menu0207","Find");
      editFindNextProp = props.getProperty("menu0208","Find Next");
      editReplaceProp = props.getProperty("menu0209","Replace");
      editGotoProp = props.getProperty("menu0210","Go To");
      editSelectAllProp = props.getProperty("menu0211","Select All");
      editTimeDateProp = props.getProperty("menu0212","Time-Date");

      formatProp = props.getProperty("menu0301","Settings");
      formatWordWrapProp = props.getProperty("menu0302","Word Wrap");
      formatFontProp = props.getProperty("menu0303","Font");
      formatFontTinyProp = props.getProperty("menu0304","Tiny");
      formatFontSmallProp = props.getProperty("menu0305","Small");
      formatFontMediumProp = props.getProperty("menu0306","Medium");
      formatFontLargeProp = props.getProperty("menu0307","Large");
      formatFontHugeProp = props.getProperty("menu0308","Huge");
      formatDebugOnProp = props.getProperty("menu0309","Debug On");
      formatResizableProp = props.getProperty("menu0310","Resizable");
      // With a properties file present but no menu0311 key, this label reads "Crypt On" rather
      // than the field's initial "Use Crypt".
      formatUseCryptProp = props.getProperty("menu0311","Crypt On");
      formatSetKeyProp = props.getProperty("menu0312","Set Key");

      helpProp = props.getProperty("menu0401","Help");
      helpHelpProp = props.getProperty("menu0402","Help");
      helpLicenseProp = props.getProperty("menu0403","License");
      helpAboutProp = props.getProperty("menu0404","About");

      }
    catch (FileNotFoundException fnf) {
      new JMessage("Exception",fnf.getMessage());
      }
    catch (IOException ioe) {
      new JMessage("Exception",ioe.getMessage());
      }
    catch (SecurityException se) {
      new JMessage("Exception",se.getMessage());
      }
    catch (NumberFormatException nfe) {
      new JMessage("Exception",nfe.getMessage());
      }
    }
  }  // End readPropertyFile()

/**
 * <p>Read file into the TextArea for display, decrypting it if encryption is on.</p>
 */
private void readFile() {
  FileInputStream fis = null;
  fileName = setFileName(FileDialog.LOAD,"Open File");

  // A cancelled dialog returns null, and nothing happens unless debug is on.
  if ((fileName != null) && (fileName != "")) {

    /* If confirmed, get the key: */
    if (jk != null) {
      // A key set through Set Key is read again on every open, so a new key applies to the next
      // file.
      passwd = jk.getKey();
      }

    // If encryption is ignored, let it go ahead and open.
    // Otherwise, it requires a password.
    if (cryptOn && (passwd == null)) {
      // With encryption on, no file is opened until a key exists. With it off, no key is needed.
      new JMessage("JCryptPad Error","Error: Key is undefined.");
      }
    else {
      // The title shows the chosen name before the read is attempted.
      pgmFrame.setTitle(fileName + " - JCryptPad");
      File f = new File(fileName);

      try {
        fis = new FileInputStream(f);
        }
      catch (FileNotFoundException fnfe) {
        new JMessage("Exception",fnfe.getMessage());
        return;
        }
      catch (SecurityException se) {
        new JMessage("Exception",se.getMessage());
        return;
        }

      InputStreamReader isr = new InputStreamReader(fis);
      BufferedReader ir = new BufferedReader(isr);
      // The buffer is sized from the file length in bytes, and only the characters read are used.
      char[] inputText = new char[(int)f.length()];

      // Read the file into an array and decipher:
      try {
        int charCount = ir.read(inputText,0,(int)f.length());

        // The whole file is decrypted as one string with the current key.
        if (cryptOn) {
          // Decrypt the file:
          BlowfishEasy cr2 = new BlowfishEasy(passwd);
          String plainText = cr2.decryptString(String.valueOf(inputText,0,charCount));
          if (plainText == null) new JMessage("JCryptPad Error","Error: Key does not decrypt this file.");
          writeText(plainText);
          }
        else {
          writeText(String.valueOf(inputText,0,charCount));
          }

        ir.close();
        isr.close();
        fis.close();
        // This is cleared after writeText, so freshly loaded text counts as unchanged. On an
        // IOException it is left as it was.
        textChanged = false;
        }
      catch (IOException ioe) {
        if (debugOn) new JMessage("Exception",ioe.getMessage());
        }
      }
    }
  else {
    if (debugOn) {
      new JMessage("JCryptPad Error","Error: File name is undefined.");
    }
  }
}  // End readFile()

/**
 * <p>Write file to disk, encrypted if encryption is on.</p>
 * 
 * @param fName file name to write
 */
private void writeFile(String fName) {
  FileOutputStream fos = null;
  
  // Save passes null to reuse the current name. Save As passes the chosen name, which then becomes
  // current.
  if (fName == null) {
    fName = fileName;	  
  }

  if ((fName == null) || (fName.equals(""))) {      
	new JMessage("Error", "Undefined file name. FILE NOT SAVED.");
  } else {
    fileName = fName;
    /* If confirmed, get the key: */
    if (jk != null) {
      // As in readFile, the key is read from the key dialog at every save.
      passwd = jk.getKey();
      }

    // With encryption on, a null or empty key blocks the save. With it off, the key is not checked.
    if (cryptOn && ((passwd == null) || passwd.equals(""))) {
      new JMessage("Error","Undefined key.  FILE NOT SAVED.");
      }
    else {
      File f = new File(fileName);

      try {
        fos = new FileOutputStream(f);
        }
      catch (NullPointerException npe) {
        if (debugOn) new JMessage("Exception",npe.getMessage());
        }
      catch (FileNotFoundException fnf) {
        new JMessage("Exception",fnf.getMessage());
        return;
        }
      catch (SecurityException se) {
        new JMessage("Exception",se.getMessage());
        return;
        }

      OutputStreamWriter osw = new OutputStreamWriter(fos);
      BufferedWriter orw = new BufferedWriter(osw);

      // Encrypt and write the file:
      try {
        if (cryptOn) {
          // Encrypt the file:
          BlowfishEasy cr1 = new BlowfishEasy(passwd);
          // A SecureRandom is created and handed to encryptString on every save.
          SecureRandom rnum = new SecureRandom();
          orw.write(cr1.encryptString(readText(),rnum),0,cr1.encryptString(readText()).length());
          }
        else {
          orw.write(readText(),0,readText().length());
          }

        orw.flush();
        orw.close();
        osw.close();
        fos.close();
        // This is reached only when writing and closing all succeed.
        textChanged = false;
        }
      catch (IOException ioe) {
        if (debugOn) new JMessage("Exception",ioe.getMessage());
        }
      }
    }
}  // End writeFile()

/**
 * <p>Find string in text.</p>
 * 
 * @param dlgMode flag to enable "Replace" components in this dialog 
 *                (set to false to enable only "Find" components)
 */
private void find(boolean dlgMode) {
  Panel pnl;

  // Each new Find or Replace dialog starts searching at offset 0.
  findIndex = 0;
  replaceOn = dlgMode;  // Allow this dialog to work for find or replace

  // Create and define characteristics for the Find Frame:
  findFrame = new Frame("Find");

  // Set a panel for components to allow lay-out flexibility:
  pnl = new Panel();
  findFrame.add(pnl);

  GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints constraints = new GridBagConstraints();
  pnl.setLayout(gridbag);

  // Label and TextField for search string:
  constraints.gridx = 0;  // Column 0 (0-3 columns)
  constraints.gridy = 0;  // Row 0 (0-2 rows);
  constraints.gridwidth = 1;
  constraints.anchor = GridBagConstraints.EAST;
  constraints.fill = GridBagConstraints.NONE;
  final int inset = 3;
  constraints.insets = new Insets(inset,inset,0,inset);    // Inset a bit on interior top, left, right
  Label l = new Label("Find:");
  gridbag.setConstraints(l,constraints);
  pnl.add(l);

  constraints.gridx = 1;    // Column 1 (0-3 columns)
  constraints.gridy = 0;  // Row 0 (0-2 rows);
  constraints.gridwidth = 2;
  constraints.anchor = GridBagConstraints.WEST;
  constraints.fill = GridBagConstraints.HORIZONTAL;
  constraints.insets = new Insets(inset,0,0,inset);    // Inset a bit on interior top, right
  findText = new TextField(15);
  gridbag.setConstraints(findText,constraints);
  pnl.add(findText);
  // The field is filled with the previous search string.
  findText.setText(findStr);

  // Label and TextField for replacement string:
  if (replaceOn) {
    constraints.gridx = 0;  // Column 0 (0-3 columns)
    constraints.gridy = 1;  // Row 1 (0-2 rows);
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    constraints.insets = new Insets(inset,inset,0,inset);    // Inset a bit on interior top, left, right
    Label l2 = new Label("Replace:");
    gridbag.setConstraints(l2,constraints);
    pnl.add(l2);

    constraints.gridx = 1;    // Column 1 (0-3 columns)
    constraints.gridy = 1;  // Row 1 (0-2 rows);
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(inset,0,0,inset);    // Inset a bit on interior top, right
    replaceText = new TextField(15);
    gridbag.setConstraints(replaceText,constraints);
    pnl.add(replaceText);
    replaceText.setText(replaceStr);
    }

  // Checkbox to ignore character case during search:
  Panel pnl2 = new Panel();
  pnl2.setLayout(new FlowLayout());

  constraints.gridx = 0;    // Column 0 (0-3 columns)
  // With Replace on there is an extra row, so the check box and the buttons move from rows 1 and 2
  // down to rows 2 and 3.
  constraints.gridy = replaceOn ? 2 : 1;  // Row 1 or 2 (0-3 rows);
  constraints.gridwidth = replaceOn ? 5 : 3;
  constraints.anchor = GridBagConstraints.CENTER;
  constraints.fill = GridBagConstraints.NONE;
  caseCB = new Checkbox("Ignore Case",true);
  // This keeps the flag in step with caseCB, which starts ticked.
  ignoreCase = true;
  pnl2.add(caseCB);
  caseCB.addItemListener(this);

  gridbag.setConstraints(pnl2,constraints);
  pnl.add(pnl2);

  Panel pnl3 = new Panel();
  pnl3.setLayout(new FlowLayout());

  constraints.gridx = 0;    // Column 0 (0-3 columns)
  constraints.gridy = replaceOn ? 3 : 2;  // Row 2 or 3 (0-3 rows);
  constraints.gridwidth = replaceOn ? 5 : 3;
  constraints.anchor = GridBagConstraints.CENTER;
  constraints.fill = GridBagConstraints.NONE;
  findOk = new Button("Ok");
  pnl3.add(findOk);
  findOk.addActionListener(this);

  if (replaceOn) {
    replaceOk = new Button("Replace");
    pnl3.add(replaceOk);
    replaceOk.addActionListener(this);
    // Replace and Skip stay disabled until Ok has found a first match.
    replaceOk.setEnabled(false);

    replaceSkip = new Button("Skip");
    pnl3.add(replaceSkip);
    replaceSkip.addActionListener(this);
    replaceSkip.setEnabled(false);
    }

  findClear = new Button("Clear");
  pnl3.add(findClear);
  findClear.addActionListener(this);

  findCancel = new Button("Cancel");
  pnl3.add(findCancel);
  findCancel.addActionListener(this);

  gridbag.setConstraints(pnl3,constraints);
  pnl.add(pnl3);

  // Show the Find (or Replace) dialog.
  pnl.setVisible(true);

  // Add WindowListener to see when user closes the Find Window:
  findFrame.addWindowListener(this);

  // Don't forget to layout (pack) the Frame:
  findFrame.pack();

  // Make Find Window visible:
  findFrame.setVisible(true);
  findFrame.setResizable(false);
}  // End find()

/**
 * <p>Increment findIndex for loop through text.</p>
 */
private void incrementFindIndex() {

  // -1 is the indexOf "not found" value, so the next search restarts at the start of the text.
  if (findIndex == -1) {
    findIndex = 0;
  } else if ((taMain.getText().length() > findIndex) | (taMainWW.getText().length() > findIndex)) {
    findIndex = findIndex + 1;
  }
}  // End incrementFindIndex()

/**
 * <p>Find strFind in the active TextArea, starting at strStart and wrapping
 * around to the beginning if it is not found; select the match.</p>
 *
 * @param strFind String to find
 * @param strStart starting position for find
 * @return true if the string was found
 */
private boolean findString(String strFind, int strStart) {
  int strFindLength;
  boolean found = false;

  // Only search if the active TextArea holds text:
  int hasText = 0;
    
  if (wordWrapOn) {
    if (taMainWW.getText() != null && ! taMainWW.getText().equals("")) {
      taMainWW.select(0,0);    // Deselect any previous objects
      hasText = 1;
    }
  } else {
    if (taMain.getText() != null && ! taMain.getText().equals("")) {
      taMain.select(0,0);    // Deselect any previous objects
      hasText = 1;
    }  
  }

  // An empty active TextArea, or a null or empty search string, returns false and leaves findIndex
  // and the caret alone.
  if (hasText == 1  && (strFind != null) && (! strFind.equals(""))) {
  	
    // Case-insensitive search lower-cases the needle here and the text below, and offsets found in
    // the lowered copy are then used on the TextArea.
    if (ignoreCase) {
      strFind = strFind.toLowerCase();
      }

    strFindLength = strFind.length();

    if (wordWrapOn) {
      if (ignoreCase) {
        findIndex = taMainWW.getText().toLowerCase().indexOf(strFind, strStart);
      } else {
        findIndex = taMainWW.getText().indexOf(strFind, strStart);
      }

      // Nothing was found from strStart to the end, so the search wraps and runs again from offset
      // 0. For "abcabc" and "bc", a start of 5 misses and the wrap finds offset 1.
      if (findIndex == -1) {
        if (ignoreCase) {
          findIndex = taMainWW.getText().toLowerCase().indexOf(strFind, 0);
        } else {
          findIndex = taMainWW.getText().indexOf(strFind, 0);
        }

        // With no match anywhere, findIndex is reset to 0 and the caret goes to the top.
        if (findIndex == -1) {
          findIndex = 0;
        } else {
          found = true;
        }
      } else {
        found = true;
      }

      taMainWW.setCaretPosition(findIndex);
	    
      if (found) {
        if (ignoreCase) {
          // The match is checked against fresh text before it is selected.
          if (taMainWW.getText().toLowerCase().substring(findIndex, findIndex+strFindLength).equals(strFind)) {
            taMainWW.select(findIndex, findIndex+strFindLength);
          }
        } else {
          if (taMainWW.getText().substring(findIndex, findIndex+strFindLength).equals(strFind)) {
            taMainWW.select(findIndex, findIndex+strFindLength);
          }
        }
      }
    } else {
      // Same search as above, on the TextArea used without word wrap.
      if (ignoreCase) {
        findIndex = taMain.getText().toLowerCase().indexOf(strFind, strStart);
      } else {
        findIndex = taMain.getText().indexOf(strFind, strStart);
      }
      
      if (findIndex == -1) {
        if (ignoreCase) {
          findIndex = taMain.getText().toLowerCase().indexOf(strFind, 0);
        } else {
          findIndex = taMain.getText().indexOf(strFind, 0);
        }
        
        if (findIndex == -1) {
          findIndex = 0;
        } else {
          found = true;
        }
      } else {
        found = true;
      }

      taMain.setCaretPosition(findIndex);
	    
      if (found) {
        if (ignoreCase) {
        	if (taMain.getText().toLowerCase().substring(findIndex, findIndex+strFindLength).equals(strFind)) {
        	  taMain.select(findIndex, findIndex+strFindLength);
          }
        } else {
        	if (taMain.getText().substring(findIndex, findIndex+strFindLength).equals(strFind)) {
        	  taMain.select(findIndex, findIndex+strFindLength);
          }
        }
      }
    }
  }
	
  return found;
}  // End findString()

/**
 * <p>Replace search string found by find() with another string.</p>
 *
 * @param repStr replacement String
 * @param findPos starting position of the text to replace
 * @param endPos end position (exclusive) of the text to replace
 */
private void replaceString(String repStr, int findPos, int endPos) {

  // This traces to standard output on every replacement, whatever the debug setting.
  System.out.println("rStr=" + repStr + " startIndex=" + findPos + " endIndex=" + endPos);

  // The text is rebuilt around the range. For "hello world", 6, 11 and "there", the result is
  // "hello there".
  if (wordWrapOn) {
    taMainWW.setText(taMainWW.getText().substring(0, findPos) + repStr +
                   taMainWW.getText().substring(endPos, taMainWW.getText().length()));

  } else {
    taMain.setText(taMain.getText().substring(0, findPos) + repStr +
                   taMain.getText().substring(endPos, taMain.getText().length()));
  }

}  // End replaceString()

/**
 * <p>Go to line and character within line position.</p>
 */
private void setPos() {
  Panel pnl;

  // Create and define characteristics for the Go To Frame:
  posFrame = new Frame("Go To");

  // Set a panel for components to allow lay-out flexibility:
  pnl = new Panel();
  posFrame.add(pnl);

  GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints constraints = new GridBagConstraints();
  pnl.setLayout(gridbag);

  // Label and TextField for position string:
  constraints.gridx = 0;    // Column 0 (0-3 columns)
  constraints.gridy = 0;  // Row 0 (0-2 rows);
  constraints.gridwidth = 1;
  constraints.anchor = GridBagConstraints.EAST;
  constraints.fill = GridBagConstraints.NONE;
  final int inset = 3;
  constraints.insets = new Insets(inset,inset,0,inset);    // Inset a bit on interior top, left, right
  Label posl = new Label("Go To:");
  gridbag.setConstraints(posl,constraints);
  pnl.add(posl);

  constraints.gridx = 1;    // Column 1 (0-3 columns)
  constraints.gridy = 0;  // Row 0 (0-2 rows);
  constraints.gridwidth = 2;
  constraints.anchor = GridBagConstraints.WEST;
  constraints.fill = GridBagConstraints.HORIZONTAL;
  constraints.insets = new Insets(inset,0,0,inset);    // Inset a bit on interior top, right
  posText = new TextField(15);
  gridbag.setConstraints(posText,constraints);
  pnl.add(posText);

  // Checkbox objects to indicate cursor position by character position or
  // by line and character position within line:
  Panel pnl2 = new Panel();
  pnl2.setLayout(new FlowLayout());

  constraints.gridx = 0;    // Column 0 (0-3 columns)
  constraints.gridy = 1;  // Row 1 (0-2 rows);
  constraints.gridwidth = 3;
  constraints.anchor = GridBagConstraints.CENTER;
  constraints.fill = GridBagConstraints.NONE;
  constraints.insets = new Insets(0,inset,inset,inset);    // Inset a bit on left, bottom, right
  CheckboxGroup cbg2 = new CheckboxGroup();
  byteCB = new Checkbox("Char",cbg2,false);
  byteCB.addItemListener(this);
  pnl2.add(byteCB);

  lineCB = new Checkbox("Line",cbg2,true);
  // This keeps the flag in step with lineCB, which starts selected.
  useBytePos = false;
  lineCB.addItemListener(this);
  pnl2.add(lineCB);

  gridbag.setConstraints(pnl2,constraints);
  pnl.add(pnl2);

  // Add position and controls:
  Panel pnl3 = new Panel();
  pnl3.setLayout(new FlowLayout());

  constraints.gridx = 0;    // Column 0 (0-3 columns)
  constraints.gridy = 2;  // Row 2 (0-2 rows);
  constraints.gridwidth = 3;
  constraints.anchor = GridBagConstraints.CENTER;
  constraints.fill = GridBagConstraints.NONE;
  constraints.insets = new Insets(0,inset,inset,inset);    // Inset a bit on left, bottom, right
  posOk = new Button("Ok");
  pnl3.add(posOk);
  posOk.addActionListener(this);

  posClear = new Button("Clear");
  pnl3.add(posClear);
  posClear.addActionListener(this);

  posCancel = new Button("Cancel");
  pnl3.add(posCancel);
  posCancel.addActionListener(this);

  gridbag.setConstraints(pnl3,constraints);
  pnl.add(pnl3);

  // Show the Go To dialog.
  pnl.setVisible(true);

  // Add WindowListener to see when user closes the Go To Window:
  posFrame.addWindowListener(this);

  // Don't forget to layout (pack) the Frame:
  posFrame.pack();

  // Make Go To Window visible:
  posFrame.setVisible(true);
  posFrame.setResizable(false);
}  // End setPos()

/**
 * <p>Go to position entered by user.</p>
 */
private void goToPosition() {
  int cursorPosition = 0;
  String strData = null;

  try {
    int intPOS = Integer.valueOf(pos);

    // In Char mode the entry is a plain offset. Anything below 1 becomes 0, so setCaretPosition
    // never gets a negative value; 1 and above are used unchanged.
    if (useBytePos) {
      if (intPOS < 1) {
        cursorPosition = 0;
        }
      else {
        cursorPosition = intPOS;
        }
      }
    else {
      // Positions are based on line and character within line:
      if (wordWrapOn) {
        strData = taMainWW.getText();
      } else {
      	strData = taMain.getText();
      }
      
      // Line 1 and anything lower go straight to offset 0 without scanning.
      if (intPOS > 1) {
        int ptr = 0;       // Location of next "newline" character
        int strDataLength = strData.length();
        boolean match = false;

        while (! match) {
          // Line mode walks the text one newline at a time. ptr ends just past the newline that
          // starts the wanted line, and cursorPosition counts the lines passed until it is
          // replaced by ptr. For "a\nb\nc" and 3, the first newline gives ptr 2 and count 1, and
          // the second gives ptr 4, so the caret lands on "c" at offset 4. A line past the end
          // goes to the start of the last line.
          ptr = strData.indexOf('\n',ptr);

          if (ptr == -1) {
            match = true;
            cursorPosition = strData.lastIndexOf('\n') + 1;
            }
          else {
            if (ptr + 1 < strDataLength) {
              ptr = ptr + 1;
              }
            else {
              match = true;
              }

            if ((! match) && (cursorPosition + 2 < intPOS)) {
              cursorPosition = cursorPosition + 1;
              }
            else {
              match = true;
              cursorPosition = ptr;
              }
            }
          }
        }
      else {
        cursorPosition = 0;
        }
      }

    if (wordWrapOn) {
      taMainWW.setCaretPosition(cursorPosition);
    } else {
      taMain.setCaretPosition(cursorPosition);
    }
  }
  catch (NumberFormatException intEx) {
    // A non-numeric or out-of-int-range entry lands here, and the caret stays where it was.
    new JMessage("Exception",intEx.getMessage());
    }
}  // End goToPosition()

/****************************************************************************
 *
 * Events Section
 *
 ****************************************************************************/

/**
 * <p>Override for handling user Window closes.</p>
 *
 * @param e WindowEvent
 */
public void windowClosing(WindowEvent e) {
  Object who = e.getSource();

  // Closing the main frame ends the JVM at once, whatever textChanged holds. The dialogs are only
  // disposed.
  if (who == pgmFrame) {
    System.exit(0);
    }
  else if (who == posFrame) {
    posFrame.dispose();
    }
  else if (who == findFrame) {
    findFrame.dispose();
    }
}  // End windowClosing()

/**
 * <p>Override for handling user entry of text in the main window.</p>
 *
 * @param e TextEvent
 */
public void textValueChanged(TextEvent e) {
  Object who = e.getSource();

  // Only events from the two main TextAreas count as edits.
  if ((who == taMain) || (who == taMainWW)) {
    textChanged = true;
  }
}  // End textValueChanged()

/**
 * <p>Tidy up some actions handled by the ItemListener event.</p>
 *
 */
public void itemStateChanged(ItemEvent e) {
  Object who = e.getSource();

  // Every branch toggles or sets a flag rather than reading the item state. Each flag therefore
  // has to start equal to its control's initial state.
  if (who == caseCB) {
    ignoreCase = ! ignoreCase;
    }
  else if (who == byteCB) {
    useBytePos = true;
    }
  else if (who == lineCB) {
    useBytePos = false;
    }
  else if (who == cryptCBMI) {
    cryptOn = ! cryptOn;
    }
  else if (who == resizeCBMI) {
    resizeOn = ! resizeOn;
    pgmFrame.setResizable(resizeOn);
    }
  else if (who == wordWrapCBMI) {
    switchMode();		 
    }
  else if (who == debugCBMI) {
    debugOn = ! debugOn;
    }
}  // End itemStateChanged()

/**
 * <p>Catch-all for menu and button events.</p>
 *
 * @param e ActionEvent
 */
public void actionPerformed(ActionEvent e) {
  Button who = null;
  MenuItem who2 = null;
  Object who3 = e.getSource();

  // Have to check who is generating the action using instanceof to
  // test all classes generating action events.
  if (who3 instanceof Button) {
    who = (Button)e.getSource();

    // Handle all button clicks:
    if (who == posOk) {
      pos = posText.getText();

      // An empty entry leaves the Go To dialog open.
      if ((pos != null) && (! pos.equals(""))) {
        posFrame.dispose();
        goToPosition(); }
      }
    else if (who == posClear) {
      pos = null;
      posText.setText(""); }
    else if (who == posCancel) {
      posFrame.dispose(); }
    else if (who == findOk) {
      findStr = findText.getText();
      findString(findStr,findIndex);

      // In Replace mode Ok only locates the first match and hands over to Replace and Skip. Ok is
      // disabled so findIndex stays on that match.
      if (replaceOn) {
        replaceOk.setEnabled(true);
        replaceSkip.setEnabled(true);
        findOk.setEnabled(false);
        }
      else {
        // Moving one past the match start makes the next Find Next begin after this match rather
        // than on it. With a match at 4, the next search starts at 5.
        incrementFindIndex();
        }
      }
    else if (who == findClear) {
      findStr = null;
      findText.setText("");

      if (replaceOn) {
        replaceStr = null;
        replaceText.setText("");
        }
      }
    else if (who == findCancel) {
      findFrame.dispose(); }
    else if (who == replaceOk) {
      findStr = findText.getText();
      replaceStr = replaceText.getText();

      // findString starts at findIndex, which after Ok is the start of the shown match, so it
      // finds that same match again before replacing it. The index then moves one past its start
      // and the next match is selected.
      if (findString(findStr, findIndex)) {
        // The replaced range runs from findIndex up to findIndex plus the typed length, the span
        // findString has just selected.
        replaceString(replaceStr, findIndex, findIndex+findStr.length());
        incrementFindIndex();
        findString(findStr, findIndex);
        }
      }
    else if (who == replaceSkip) {
      // Skip steps past the current match before searching, so the same match is not found again.
      incrementFindIndex();
      findStr = findText.getText();
      findString(findStr, findIndex);
      }
    }
  else if (who3 instanceof MenuItem) {
    who2 = (MenuItem)e.getSource();

    if (who2 == newMI) {
      // With the name dropped, a later Save reports an undefined file name until Save As is used.
      fileName = null;
      writeText("");
      textChanged = false;
      pgmFrame.setTitle("Untitled - JCryptPad");
    }  	
	
    else if (who2 == openMI) {
      readFile();
    }
    else if (who2 == saveMI) {
      writeFile(null);
    }
    else if (who2 == saveAsMI) {
      // Get filename for output file:
      fileName = setFileName(FileDialog.SAVE,"Save File");
        
      // A cancelled dialog has already set fileName to null here, so a later Save reports an
      // undefined name.
      if (fileName != null && fileName != "") {
        pgmFrame.setTitle(fileName + " - JCryptPad");
        writeFile(fileName);
      }
    }
    else if (who2 == exitMI) {
      System.exit(0);
    }
    else if (who2 == undoMI) {
      undo();
    }
    else if (who2 == cutMI) {
      cut();
    }
    else if (who2 == copyMI) {
      copy();
    }
    else if (who2 == pasteMI) {
      paste();
    }
    else if (who2 == deleteMI) {
      delete();
    }
    else if (who2 == findMI) {
      find(false);
    }
    else if (who2 == findNextMI) {
      // The search starts where the last one left off, and the increment then prepares the next
      // one.
      findString(findStr, findIndex);
      incrementFindIndex();
    }
    else if (who2 == replaceMI) {
      find(true);
    }
    else if (who2 == gotoMI) {
      setPos();
    }
    else if (who2 == selectAllMI) {
      selectAll();
    }
    else if (who2 == timeDateMI) {
      timeDate();
	
    // Font menu items set the font of the active TextArea:
    } else if (who2 == tinyFontMI) {
      if (wordWrapOn) {
        taMainWW.setFont(new Font(tinyFont, Font.PLAIN, tinyFontSize));
      } else {
        taMain.setFont(new Font(tinyFont, Font.PLAIN, tinyFontSize));
      }		
      // The chosen font is remembered so that switchMode can apply it to the other TextArea.
      currentFont = tinyFont;
      currentFontSize = tinyFontSize;	
    } else if (who2 == smallFontMI) {
      if (wordWrapOn) {
        taMainWW.setFont(new Font(smallFont, Font.PLAIN, smallFontSize));
      } else {
        taMain.setFont(new Font(smallFont, Font.PLAIN, smallFontSize));
	  }
      currentFont = smallFont;
      currentFontSize = smallFontSize;	
    } else if (who2 == mediumFontMI) {
      if (wordWrapOn) {
        taMainWW.setFont(new Font(mediumFont, Font.PLAIN, mediumFontSize));
      } else {
        taMain.setFont(new Font(mediumFont, Font.PLAIN, mediumFontSize));
      }
      currentFont = mediumFont;
      currentFontSize = mediumFontSize;	
    } else if (who2 == largeFontMI) {
      if (wordWrapOn) {
        taMainWW.setFont(new Font(largeFont, Font.PLAIN, largeFontSize));
      } else {
        taMain.setFont(new Font(largeFont, Font.PLAIN, largeFontSize));
      }
      currentFont = largeFont;
      currentFontSize = largeFontSize;	
    } else if (who2 == hugeFontMI) {
      if (wordWrapOn) {
        taMainWW.setFont(new Font(hugeFont, Font.PLAIN, hugeFontSize));
      } else {
        taMain.setFont(new Font(hugeFont, Font.PLAIN, hugeFontSize));
      }
      currentFont = hugeFont;
      currentFontSize = hugeFontSize;	
    } else if (who2 == pwMI) {
      // This replaces any earlier key dialog. The key is read from it at the next open or save.
      jk = new JKey();
      jk.setKey();
    } else if (who2 == helpMI) {
      new JCryptPadHelp();
    } else if (who2 == licenseMI) {
      new GNULicense();
    } else if (who2 == aboutMI) {
      new JCryptPadAbout();
    }
  }
}  // End actionPerformed()

/****************************************************************************
 *
 * Main Class entry point:
 *
 ****************************************************************************/

/**
 * <p>Startup program method.</p>
 *
 * @param args optional directory holding the properties file
 */
public static void main(String[] args) {
  // The optional first argument names the directory holding JCryptPad.properties.
  if (args.length > 0) {
    new JCryptPad(args[0]); }
  else {
    new JCryptPad(null); }
}  // End main()
}  // End class JCryptPad
